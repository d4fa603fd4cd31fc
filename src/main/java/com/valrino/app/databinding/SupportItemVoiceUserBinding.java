/*
 * Holds typed references to the views of one voice-message row layout whose root is a FrameLayout.
 * Callers get an instance through inflate, which inflates the layout and hands the root to bind.
 * bind looks up eight child views by id and either builds the binding or throws, naming the first
 * id it could not find. All references are final, so a binding keeps the views found at bind time.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrino.app.R;

public final class SupportItemVoiceUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView supportBtnVoicePlay;

  @NonNull
  public final LinearLayout supportBubbleLayout;

  @NonNull
  public final ImageView supportImgTick;

  @NonNull
  public final ProgressBar supportPbVoiceLoading;

  @NonNull
  public final TextView supportTvAvatarInitials;

  @NonNull
  public final TextView supportTvTime;

  @NonNull
  public final TextView supportTvVoiceDuration;

  @NonNull
  public final SeekBar supportVoiceSeekBar;

  private SupportItemVoiceUserBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView supportBtnVoicePlay, @NonNull LinearLayout supportBubbleLayout,
      @NonNull ImageView supportImgTick, @NonNull ProgressBar supportPbVoiceLoading,
      @NonNull TextView supportTvAvatarInitials, @NonNull TextView supportTvTime,
      @NonNull TextView supportTvVoiceDuration, @NonNull SeekBar supportVoiceSeekBar) {
    this.rootView = rootView;
    this.supportBtnVoicePlay = supportBtnVoicePlay;
    this.supportBubbleLayout = supportBubbleLayout;
    this.supportImgTick = supportImgTick;
    this.supportPbVoiceLoading = supportPbVoiceLoading;
    this.supportTvAvatarInitials = supportTvAvatarInitials;
    this.supportTvTime = supportTvTime;
    this.supportTvVoiceDuration = supportTvVoiceDuration;
    this.supportVoiceSeekBar = supportVoiceSeekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportItemVoiceUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a container, and the
    // row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportItemVoiceUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate makes it return the layout root itself; with true it would return
    // the parent, and bind would then search the wrong view. The parent is still passed so layout
    // params can be generated for it.
    View root = inflater.inflate(R.layout.support_item_voice_user, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportItemVoiceUserBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so the order of these checks decides which id is
    // reported when several views are absent. findChildViewById searches the descendants of
    // rootView.
    missingId: {
      id = R.id.support_btnVoicePlay;
      ImageView supportBtnVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (supportBtnVoicePlay == null) {
        break missingId;
      }

      id = R.id.support_bubbleLayout;
      LinearLayout supportBubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportBubbleLayout == null) {
        break missingId;
      }

      id = R.id.support_imgTick;
      ImageView supportImgTick = ViewBindings.findChildViewById(rootView, id);
      if (supportImgTick == null) {
        break missingId;
      }

      id = R.id.support_pbVoiceLoading;
      ProgressBar supportPbVoiceLoading = ViewBindings.findChildViewById(rootView, id);
      if (supportPbVoiceLoading == null) {
        break missingId;
      }

      id = R.id.support_tvAvatarInitials;
      TextView supportTvAvatarInitials = ViewBindings.findChildViewById(rootView, id);
      if (supportTvAvatarInitials == null) {
        break missingId;
      }

      id = R.id.support_tvTime;
      TextView supportTvTime = ViewBindings.findChildViewById(rootView, id);
      if (supportTvTime == null) {
        break missingId;
      }

      id = R.id.support_tvVoiceDuration;
      TextView supportTvVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (supportTvVoiceDuration == null) {
        break missingId;
      }

      id = R.id.support_voiceSeekBar;
      SeekBar supportVoiceSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (supportVoiceSeekBar == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast requires the given root to be a
      // FrameLayout; any other root type throws ClassCastException.
      return new SupportItemVoiceUserBinding((FrameLayout) rootView, supportBtnVoicePlay,
          supportBubbleLayout, supportImgTick, supportPbVoiceLoading, supportTvAvatarInitials,
          supportTvTime, supportTvVoiceDuration, supportVoiceSeekBar);
    }
    // getResourceName turns the integer id into its full resource name (package, type and entry),
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
