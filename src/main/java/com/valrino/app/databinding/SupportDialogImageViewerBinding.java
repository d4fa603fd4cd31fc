/*
 * Holds typed references to a RelativeLayout root and its two ImageViews, so callers reach them
 * without their own lookups. Both inflate overloads expand R.layout.support_dialog_image_viewer
 * and hand the root to bind. bind finds each child by id and builds the instance, or throws naming
 * the first id it could not find. Every field is final, so an instance keeps the same views for
 * its whole life.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrino.app.R;

public final class SupportDialogImageViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView supportBtnCloseImage;

  @NonNull
  public final ImageView supportFullscreenImage;

  private SupportDialogImageViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView supportBtnCloseImage, @NonNull ImageView supportFullscreenImage) {
    this.rootView = rootView;
    this.supportBtnCloseImage = supportBtnCloseImage;
    this.supportFullscreenImage = supportFullscreenImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportDialogImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportDialogImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout params. Attaching is done by
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.support_dialog_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportDialogImageViewerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so a break leaves id set to the view that was
      // missing. For example, if support_btnCloseImage is found but support_fullscreenImage is
      // not, the error names support_fullscreenImage.
      id = R.id.support_btnCloseImage;
      ImageView supportBtnCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (supportBtnCloseImage == null) {
        break missingId;
      }

      id = R.id.support_fullscreenImage;
      ImageView supportFullscreenImage = ViewBindings.findChildViewById(rootView, id);
      if (supportFullscreenImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new SupportDialogImageViewerBinding((RelativeLayout) rootView, supportBtnCloseImage,
          supportFullscreenImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
