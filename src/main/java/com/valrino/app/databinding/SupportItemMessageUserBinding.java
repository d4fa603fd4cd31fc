/*
 * Binds the 18 child views of the support_item_message_user layout, whose root is a FrameLayout,
 * to typed public fields. It matches SupportItemMessageAdminBinding except for one extra image
 * view, supportImgTick. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each child by id in field order and stops at the first one missing, throwing an
 * exception that names it. Only a full set of 18 views reaches the private constructor, so no
 * field of an instance is ever null.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valrino.app.R;

public final class SupportItemMessageUserBinding implements ViewBinding {
  /**
   * The inflated root, reachable only through getRoot, which keeps its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView supportBtnDocDownload;

  @NonNull
  public final LinearLayout supportBubbleLayout;

  @NonNull
  public final LinearLayout supportDocumentContainer;

  @NonNull
  public final FrameLayout supportDownloadOverlay;

  @NonNull
  public final ImageView supportImgAttachment;

  @NonNull
  public final ImageView supportImgDownloadIcon;

  /**
   * Present in this binding but absent from SupportItemMessageAdminBinding. A layout used with
   * this class must therefore contain a view with this id.
   */
  @NonNull
  public final ImageView supportImgTick;

  @NonNull
  public final ImageView supportImgVideoThumb;

  @NonNull
  public final ImageView supportIvDocIcon;

  /**
   * Held as a MaterialCardView, so the view with this id in the layout must be a card. Otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView supportMediaCard;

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
  public final FrameLayout supportVideoContainer;

  @NonNull
  public final ProgressBar supportVideoDownloadProgress;

  /**
   * Receives the root and all 18 child views in field order. It is private, so bind is the only
   * caller, and it calls this only after all null checks pass.
   */
  private SupportItemMessageUserBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView supportBtnDocDownload, @NonNull LinearLayout supportBubbleLayout,
      @NonNull LinearLayout supportDocumentContainer, @NonNull FrameLayout supportDownloadOverlay,
      @NonNull ImageView supportImgAttachment, @NonNull ImageView supportImgDownloadIcon,
      @NonNull ImageView supportImgTick, @NonNull ImageView supportImgVideoThumb,
      @NonNull ImageView supportIvDocIcon, @NonNull MaterialCardView supportMediaCard,
      @NonNull FrameLayout supportPlayOverlay, @NonNull TextView supportTvDocName,
      @NonNull TextView supportTvDocSize, @NonNull TextView supportTvMessage,
      @NonNull TextView supportTvTime, @NonNull TextView supportTvVideoSize,
      @NonNull FrameLayout supportVideoContainer,
      @NonNull ProgressBar supportVideoDownloadProgress) {
    this.rootView = rootView;
    this.supportBtnDocDownload = supportBtnDocDownload;
    this.supportBubbleLayout = supportBubbleLayout;
    this.supportDocumentContainer = supportDocumentContainer;
    this.supportDownloadOverlay = supportDownloadOverlay;
    this.supportImgAttachment = supportImgAttachment;
    this.supportImgDownloadIcon = supportImgDownloadIcon;
    this.supportImgTick = supportImgTick;
    this.supportImgVideoThumb = supportImgVideoThumb;
    this.supportIvDocIcon = supportIvDocIcon;
    this.supportMediaCard = supportMediaCard;
    this.supportPlayOverlay = supportPlayOverlay;
    this.supportTvDocName = supportTvDocName;
    this.supportTvDocSize = supportTvDocSize;
    this.supportTvMessage = supportTvMessage;
    this.supportTvTime = supportTvTime;
    this.supportTvVideoSize = supportTvVideoSize;
    this.supportVideoContainer = supportVideoContainer;
    this.supportVideoDownloadProgress = supportVideoDownloadProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportItemMessageUserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams from LayoutInflater,
    // and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportItemMessageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent resolves the root's layout attributes without attaching it.
    // Attaching is done below only on request, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.support_item_message_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportItemMessageUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks to the throw after this block. Since the block ends in a
    // return, the throw runs only after a break.
    missingId: {
      id = R.id.support_btnDocDownload;
      ImageView supportBtnDocDownload = ViewBindings.findChildViewById(rootView, id);
      if (supportBtnDocDownload == null) {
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

      id = R.id.support_downloadOverlay;
      FrameLayout supportDownloadOverlay = ViewBindings.findChildViewById(rootView, id);
      if (supportDownloadOverlay == null) {
        break missingId;
      }

      id = R.id.support_imgAttachment;
      ImageView supportImgAttachment = ViewBindings.findChildViewById(rootView, id);
      if (supportImgAttachment == null) {
        break missingId;
      }

      id = R.id.support_imgDownloadIcon;
      ImageView supportImgDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportImgDownloadIcon == null) {
        break missingId;
      }

      // Reached only when the first six views were found. If this lookup fails, id holds
      // support_imgTick, the message names it, and the 11 lookups after it are skipped.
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

      id = R.id.support_mediaCard;
      // The assignment to MaterialCardView checks the found view's type at this point.
      MaterialCardView supportMediaCard = ViewBindings.findChildViewById(rootView, id);
      if (supportMediaCard == null) {
        break missingId;
      }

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

      id = R.id.support_videoContainer;
      FrameLayout supportVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportVideoContainer == null) {
        break missingId;
      }

      id = R.id.support_videoDownloadProgress;
      ProgressBar supportVideoDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (supportVideoDownloadProgress == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. The arguments must follow the constructor's
      // parameter order; many neighbours share ImageView or TextView, so a swap would compile but
      // bind the wrong views.
      return new SupportItemMessageUserBinding((FrameLayout) rootView, supportBtnDocDownload,
          supportBubbleLayout, supportDocumentContainer, supportDownloadOverlay,
          supportImgAttachment, supportImgDownloadIcon, supportImgTick, supportImgVideoThumb,
          supportIvDocIcon, supportMediaCard, supportPlayOverlay, supportTvDocName, supportTvDocSize,
          supportTvMessage, supportTvTime, supportTvVideoSize, supportVideoContainer,
          supportVideoDownloadProgress);
    }
    // Converts the int id left by the failed lookup into its full package:id/name form, so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception rather than a null result means a caller never holds a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
