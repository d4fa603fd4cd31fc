/*
 * Holds typed references to the views of the activity_app_update layout, whose root is a
 * LinearLayout. inflate builds the view tree and hands its root to bind, and bind can also be
 * called on a tree inflated elsewhere. bind looks up each required child by id and calls the
 * private constructor only when all ten are found, so every public field is set once and is never
 * null. The first lookup that fails ends bind with a NullPointerException naming that id, and no
 * binding is returned.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.valrino.app.R;

public final class ActivityAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDownloadUpdate;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final LottieAnimationView lottieUpdate;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvLatestVersion;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUpdateDesc;

  @NonNull
  public final TextView tvUpdateTitle;

  private ActivityAppUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDownloadUpdate, @NonNull LinearLayout layoutProgress,
      @NonNull LottieAnimationView lottieUpdate, @NonNull ProgressBar progressDownload,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvLatestVersion,
      @NonNull TextView tvProgressText, @NonNull TextView tvStatus, @NonNull TextView tvUpdateDesc,
      @NonNull TextView tvUpdateTitle) {
    this.rootView = rootView;
    this.btnDownloadUpdate = btnDownloadUpdate;
    this.layoutProgress = layoutProgress;
    this.lottieUpdate = lottieUpdate;
    this.progressDownload = progressDownload;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvLatestVersion = tvLatestVersion;
    this.tvProgressText = tvProgressText;
    this.tvStatus = tvStatus;
    this.tvUpdateDesc = tvUpdateDesc;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  /**
   * Overrides the View-returning getRoot of ViewBinding with the narrower LinearLayout type, so
   * callers get layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root from its layout_
    // attributes. Passing false keeps the returned view as the layout's own root rather than
    // parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and stop at the first miss: with tv_status and tv_update_title
    // both absent, only tv_status is named.
    missingId: {
      id = R.id.btn_download_update;
      // findChildViewById searches the subtree below rootView, not rootView itself, and yields
      // null when no view has the id.
      MaterialButton btnDownloadUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadUpdate == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.lottie_update;
      LottieAnimationView lottieUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lottieUpdate == null) {
        break missingId;
      }

      id = R.id.progress_download;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_latest_version;
      TextView tvLatestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestVersion == null) {
        break missingId;
      }

      id = R.id.tv_progress_text;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_update_desc;
      TextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root throws ClassCastException here even
      // when all children were found.
      return new ActivityAppUpdateBinding((LinearLayout) rootView, btnDownloadUpdate,
          layoutProgress, lottieUpdate, progressDownload, tvCurrentVersion, tvLatestVersion,
          tvProgressText, tvStatus, tvUpdateDesc, tvUpdateTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
