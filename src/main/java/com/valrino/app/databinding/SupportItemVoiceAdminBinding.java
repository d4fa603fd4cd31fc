/*
 * Binds the seven child views of the support_item_voice_admin layout, whose root is a FrameLayout,
 * to typed public fields. These include a play image, a loading ProgressBar, a SeekBar and text
 * views for time, duration and initials. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up the children by id in field order and throws at the first id it
 * cannot find, naming it. Otherwise bind passes all seven to the private constructor, so no field
 * of an instance is null.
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

public final class SupportItemVoiceAdminBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView supportBtnVoicePlay;

  @NonNull
  public final LinearLayout supportBubbleLayout;

  @NonNull
  public final ProgressBar supportPbVoiceLoading;

  @NonNull
  public final TextView supportTvAvatarInitials;

  @NonNull
  public final TextView supportTvTime;

  @NonNull
  public final TextView supportTvVoiceDuration;

  /**
   * The only SeekBar in this binding. The view with this id in the layout must be a SeekBar, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SeekBar supportVoiceSeekBar;

  /**
   * Private, so bind is the only caller, and it passes the root plus the seven children in field
   * order once all were found.
   */
  private SupportItemVoiceAdminBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView supportBtnVoicePlay, @NonNull LinearLayout supportBubbleLayout,
      @NonNull ProgressBar supportPbVoiceLoading, @NonNull TextView supportTvAvatarInitials,
      @NonNull TextView supportTvTime, @NonNull TextView supportTvVoiceDuration,
      @NonNull SeekBar supportVoiceSeekBar) {
    this.rootView = rootView;
    this.supportBtnVoicePlay = supportBtnVoicePlay;
    this.supportBubbleLayout = supportBubbleLayout;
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
  public static SupportItemVoiceAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no LayoutParams from the root's layout_ attributes,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportItemVoiceAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent resolves the root's layout attributes without attaching. The attach below
    // runs only on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.support_item_voice_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportItemVoiceAdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out to the throw after this block, and the block ends in a return, so
    // the throw runs only after a break.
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

      // Reached only if the play button and bubble layout were found. If this lookup fails, id
      // holds support_pbVoiceLoading, the message names it, and the four lookups after it are
      // skipped.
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

      // The cast requires a FrameLayout root. The arguments must follow the constructor's order,
      // since the three TextViews would compile in any order.
      return new SupportItemVoiceAdminBinding((FrameLayout) rootView, supportBtnVoicePlay,
          supportBubbleLayout, supportPbVoiceLoading, supportTvAvatarInitials, supportTvTime,
          supportTvVoiceDuration, supportVoiceSeekBar);
    }
    // Converts the int id of the failed lookup into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
