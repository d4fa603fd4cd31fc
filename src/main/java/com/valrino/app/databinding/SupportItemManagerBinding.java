/*
 * Binds the three child views of the support_item_manager layout, whose root is a
 * MaterialCardView, to typed public fields. Both inflate overloads inflate that layout and pass
 * its root to bind. bind looks up the children by id in a fixed order, then either builds the
 * binding or throws an exception naming the first id it could not find. The constructor is
 * private, so every instance comes from bind with all three fields non-null.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valrino.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SupportItemManagerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CircleImageView supportImgManagerAvatar;

  @NonNull
  public final TextView supportTvManagerDesc;

  @NonNull
  public final TextView supportTvManagerName;

  /**
   * Only bind calls this, and only after each child has passed its null check.
   */
  private SupportItemManagerBinding(@NonNull MaterialCardView rootView,
      @NonNull CircleImageView supportImgManagerAvatar, @NonNull TextView supportTvManagerDesc,
      @NonNull TextView supportTvManagerName) {
    this.rootView = rootView;
    this.supportImgManagerAvatar = supportImgManagerAvatar;
    this.supportTvManagerDesc = supportTvManagerDesc;
    this.supportTvManagerName = supportTvManagerName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportItemManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot turn the root's layout_ attributes into
    // LayoutParams, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportItemManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved against it, while attaching
    // stays off here. Attaching happens below instead, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.support_item_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportItemManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.support_imgManagerAvatar;
      CircleImageView supportImgManagerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (supportImgManagerAvatar == null) {
        break missingId;
      }

      // Reached only if the avatar was found. If this lookup fails, id still holds
      // support_tvManagerDesc, so the message names that view and the name view is never looked
      // up.
      id = R.id.support_tvManagerDesc;
      TextView supportTvManagerDesc = ViewBindings.findChildViewById(rootView, id);
      if (supportTvManagerDesc == null) {
        break missingId;
      }

      id = R.id.support_tvManagerName;
      TextView supportTvManagerName = ViewBindings.findChildViewById(rootView, id);
      if (supportTvManagerName == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView; a root of any other type throws
      // ClassCastException here.
      return new SupportItemManagerBinding((MaterialCardView) rootView, supportImgManagerAvatar,
          supportTvManagerDesc, supportTvManagerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
