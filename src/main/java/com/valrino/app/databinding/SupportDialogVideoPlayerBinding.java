/*
 * Wraps a layout whose RelativeLayout root holds an ImageView, a VideoView and a ProgressBar,
 * exposing each view through a field. Both inflate overloads end in bind, which resolves each
 * child id in turn. bind returns the filled binding, or throws NullPointerException naming the
 * first id with no matching view.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrino.app.R;

public final class SupportDialogVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView supportBtnCloseVideo;

  @NonNull
  public final VideoView supportFullscreenVideo;

  @NonNull
  public final ProgressBar supportVideoProgressBar;

  private SupportDialogVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView supportBtnCloseVideo, @NonNull VideoView supportFullscreenVideo,
      @NonNull ProgressBar supportVideoProgressBar) {
    this.rootView = rootView;
    this.supportBtnCloseVideo = supportBtnCloseVideo;
    this.supportFullscreenVideo = supportFullscreenVideo;
    this.supportVideoProgressBar = supportVideoProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportDialogVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportDialogVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the layout params come from parent.
    // Attaching is left to addView so that bind receives this layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.support_dialog_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportDialogVideoPlayerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, and the code after the block reports its value. It
      // must therefore stay in step with the view being searched, or the message would name the
      // wrong id.
      id = R.id.support_btnCloseVideo;
      ImageView supportBtnCloseVideo = ViewBindings.findChildViewById(rootView, id);
      if (supportBtnCloseVideo == null) {
        break missingId;
      }

      id = R.id.support_fullscreenVideo;
      VideoView supportFullscreenVideo = ViewBindings.findChildViewById(rootView, id);
      if (supportFullscreenVideo == null) {
        break missingId;
      }

      id = R.id.support_videoProgressBar;
      ProgressBar supportVideoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (supportVideoProgressBar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The root is cast to RelativeLayout,
      // which throws ClassCastException if the layout root is another type.
      return new SupportDialogVideoPlayerBinding((RelativeLayout) rootView, supportBtnCloseVideo,
          supportFullscreenVideo, supportVideoProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
