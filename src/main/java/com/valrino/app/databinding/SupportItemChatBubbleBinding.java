/*
 * Gives typed access to a layout whose FrameLayout root holds ImageViews, TextViews,
 * LinearLayouts, FrameLayouts, a MaterialCardView and a SeekBar, 22 fields in all. inflate expands
 * R.layout.support_item_chat_bubble and forwards the root to bind. bind resolves twenty-one
 * children by id in a fixed order and takes the root itself as the message container. Every field
 * is set once through the private constructor, so a binding exists only if every lookup succeeded.
 * Otherwise bind throws, naming the first missing id.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valrino.app.R;

public final class SupportItemChatBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView supportBtnDocDownload;

  @NonNull
  public final ImageView supportBtnVoicePlay;

  @NonNull
  public final LinearLayout supportBubbleLayout;

  @NonNull
  public final LinearLayout supportDocumentContainer;

  @NonNull
  public final ImageView supportImgAttachment;

  @NonNull
  public final ImageView supportImgPlayIcon;

  @NonNull
  public final ImageView supportImgTick;

  @NonNull
  public final ImageView supportImgVideoThumb;

  @NonNull
  public final ImageView supportIvDocIcon;

  @NonNull
  public final ImageView supportIvMicIcon;

  @NonNull
  public final MaterialCardView supportMediaCard;

  /**
   * Not a separate child: bind assigns the root view here, so this field and getRoot() return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout supportMessageContainer;

  @NonNull
  public final FrameLayout supportPlayOverlay;

  @NonNull
  public final TextView supportTvDocName;

  @NonNull
  public final TextView supportTvDocSize;

  @NonNull
  public final TextView supportTvMessage;

  @NonNull
  public final TextView supportTvTime;

  @NonNull
  public final TextView supportTvVideoSize;

  @NonNull
  public final TextView supportTvVoiceDuration;

  @NonNull
  public final FrameLayout supportVideoContainer;

  @NonNull
  public final LinearLayout supportVoiceContainer;

  @NonNull
  public final SeekBar supportVoiceSeekBar;

  /**
   * Private, because bind is the only caller. bind passes the root twice, once as rootView and
   * once as supportMessageContainer.
   */
  private SupportItemChatBubbleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView supportBtnDocDownload, @NonNull ImageView supportBtnVoicePlay,
      @NonNull LinearLayout supportBubbleLayout, @NonNull LinearLayout supportDocumentContainer,
      @NonNull ImageView supportImgAttachment, @NonNull ImageView supportImgPlayIcon,
      @NonNull ImageView supportImgTick, @NonNull ImageView supportImgVideoThumb,
      @NonNull ImageView supportIvDocIcon, @NonNull ImageView supportIvMicIcon,
      @NonNull MaterialCardView supportMediaCard,
      @NonNull FrameLayout supportMessageContainer, @NonNull FrameLayout supportPlayOverlay,
      @NonNull TextView supportTvDocName, @NonNull TextView supportTvDocSize,
      @NonNull TextView supportTvMessage, @NonNull TextView supportTvTime,
      @NonNull TextView supportTvVideoSize, @NonNull TextView supportTvVoiceDuration,
      @NonNull FrameLayout supportVideoContainer, @NonNull LinearLayout supportVoiceContainer,
      @NonNull SeekBar supportVoiceSeekBar) {
    this.rootView = rootView;
    this.supportBtnDocDownload = supportBtnDocDownload;
    this.supportBtnVoicePlay = supportBtnVoicePlay;
    this.supportBubbleLayout = supportBubbleLayout;
    this.supportDocumentContainer = supportDocumentContainer;
    this.supportImgAttachment = supportImgAttachment;
    this.supportImgPlayIcon = supportImgPlayIcon;
    this.supportImgTick = supportImgTick;
    this.supportImgVideoThumb = supportImgVideoThumb;
    this.supportIvDocIcon = supportIvDocIcon;
    this.supportIvMicIcon = supportIvMicIcon;
    this.supportMediaCard = supportMediaCard;
    this.supportMessageContainer = supportMessageContainer;
    this.supportPlayOverlay = supportPlayOverlay;
    this.supportTvDocName = supportTvDocName;
    this.supportTvDocSize = supportTvDocSize;
    this.supportTvMessage = supportTvMessage;
    this.supportTvTime = supportTvTime;
    this.supportTvVideoSize = supportTvVideoSize;
    this.supportTvVoiceDuration = supportTvVoiceDuration;
    this.supportVideoContainer = supportVideoContainer;
    this.supportVoiceContainer = supportVoiceContainer;
    this.supportVoiceSeekBar = supportVoiceSeekBar;
  }

  /**
   * Returns the FrameLayout root, the same instance as supportMessageContainer.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportItemChatBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportItemChatBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is this layout's root. With
    // true, the inflater would return parent, and the casts in bind would act on the wrong view.
    View root = inflater.inflate(R.layout.support_item_chat_bubble, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportItemChatBubbleBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Lookups follow this fixed order. When several views are missing, only the earliest in this
      // order reaches the exception message.
      id = R.id.support_btnDocDownload;
      ImageView supportBtnDocDownload = ViewBindings.findChildViewById(rootView, id);
      if (supportBtnDocDownload == null) {
        break missingId;
      }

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

      id = R.id.support_documentContainer;
      LinearLayout supportDocumentContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportDocumentContainer == null) {
        break missingId;
      }

      id = R.id.support_imgAttachment;
      ImageView supportImgAttachment = ViewBindings.findChildViewById(rootView, id);
      if (supportImgAttachment == null) {
        break missingId;
      }

      id = R.id.support_imgPlayIcon;
      ImageView supportImgPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportImgPlayIcon == null) {
        break missingId;
      }

      id = R.id.support_imgTick;
      ImageView supportImgTick = ViewBindings.findChildViewById(rootView, id);
      if (supportImgTick == null) {
        break missingId;
      }

      id = R.id.support_imgVideoThumb;
      ImageView supportImgVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (supportImgVideoThumb == null) {
        break missingId;
      }

      id = R.id.support_ivDocIcon;
      ImageView supportIvDocIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportIvDocIcon == null) {
        break missingId;
      }

      id = R.id.support_ivMicIcon;
      ImageView supportIvMicIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportIvMicIcon == null) {
        break missingId;
      }

      id = R.id.support_mediaCard;
      // The generic lookup's result is cast to the declared type. A view with this id but another
      // class therefore throws ClassCastException rather than breaking out.
      MaterialCardView supportMediaCard = ViewBindings.findChildViewById(rootView, id);
      if (supportMediaCard == null) {
        break missingId;
      }

      // The root itself serves as this container, so no id is set and no lookup can fail here. The
      // cast throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout supportMessageContainer = (FrameLayout) rootView;

      // id is set again before this lookup, so a miss here reports support_playOverlay, not the id
      // of the media card found just before.
      id = R.id.support_playOverlay;
      FrameLayout supportPlayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (supportPlayOverlay == null) {
        break missingId;
      }

      id = R.id.support_tvDocName;
      TextView supportTvDocName = ViewBindings.findChildViewById(rootView, id);
      if (supportTvDocName == null) {
        break missingId;
      }

      id = R.id.support_tvDocSize;
      TextView supportTvDocSize = ViewBindings.findChildViewById(rootView, id);
      if (supportTvDocSize == null) {
        break missingId;
      }

      id = R.id.support_tvMessage;
      TextView supportTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (supportTvMessage == null) {
        break missingId;
      }

      id = R.id.support_tvTime;
      TextView supportTvTime = ViewBindings.findChildViewById(rootView, id);
      if (supportTvTime == null) {
        break missingId;
      }

      id = R.id.support_tvVideoSize;
      TextView supportTvVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (supportTvVideoSize == null) {
        break missingId;
      }

      id = R.id.support_tvVoiceDuration;
      TextView supportTvVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (supportTvVoiceDuration == null) {
        break missingId;
      }

      id = R.id.support_videoContainer;
      FrameLayout supportVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportVideoContainer == null) {
        break missingId;
      }

      id = R.id.support_voiceContainer;
      LinearLayout supportVoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportVoiceContainer == null) {
        break missingId;
      }

      id = R.id.support_voiceSeekBar;
      SeekBar supportVoiceSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (supportVoiceSeekBar == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly. Neighbours often share a
      // type, such as the six TextViews or the eight ImageViews, so a swap would still compile but
      // bind views to the wrong fields.
      return new SupportItemChatBubbleBinding((FrameLayout) rootView, supportBtnDocDownload,
          supportBtnVoicePlay, supportBubbleLayout, supportDocumentContainer, supportImgAttachment,
          supportImgPlayIcon, supportImgTick, supportImgVideoThumb, supportIvDocIcon,
          supportIvMicIcon, supportMediaCard, supportMessageContainer, supportPlayOverlay,
          supportTvDocName, supportTvDocSize, supportTvMessage, supportTvTime, supportTvVideoSize,
          supportTvVoiceDuration, supportVideoContainer, supportVoiceContainer, supportVoiceSeekBar);
    }
    // Reached only by a break, and id then holds the first missing view's id. For example, if
    // every earlier lookup succeeded but support_tvTime is absent, getResourceName renders it as
    // package:id/support_tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises an unchecked exception, so callers need no try block and an incomplete
    // layout fails inside bind, before any field can be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
