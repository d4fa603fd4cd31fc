/*
 * Binds the 17 child views of the support_item_message_admin layout, whose root is a FrameLayout,
 * to typed public fields: text views, images, overlays, a media card and a progress bar. Both
 * inflate overloads inflate the layout and hand its root to bind. bind looks up each child by id
 * in the order its fields are declared. The first lookup that returns null stops the search and
 * raises an exception naming that id. Otherwise bind passes every view to the private constructor,
 * so an instance exists only when all 17 views were found.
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

public final class SupportItemMessageAdminBinding implements ViewBinding {
  /**
   * The root of the inflated layout. It is exposed only through getRoot, which keeps its
   * FrameLayout type.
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

  @NonNull
  public final ImageView supportImgVideoThumb;

  @NonNull
  public final ImageView supportIvDocIcon;

  /**
   * The only child held as a MaterialCardView. The view with this id in the layout must be one, or
   * the assignment in bind fails with ClassCastException.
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

  /**
   * Like the other fields, this is final and set once in the constructor, so it refers to the same
   * view for the binding's whole life.
   */
  @NonNull
  public final ProgressBar supportVideoDownloadProgress;

  /**
   * Takes the root and all 17 child views in field order. It is private, so only bind calls it,
   * and only after every view has passed its null check.
   */
  private SupportItemMessageAdminBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView supportBtnDocDownload, @NonNull LinearLayout supportBubbleLayout,
      @NonNull LinearLayout supportDocumentContainer, @NonNull FrameLayout supportDownloadOverlay,
      @NonNull ImageView supportImgAttachment, @NonNull ImageView supportImgDownloadIcon,
      @NonNull ImageView supportImgVideoThumb, @NonNull ImageView supportIvDocIcon,
      @NonNull MaterialCardView supportMediaCard, @NonNull FrameLayout supportPlayOverlay,
      @NonNull TextView supportTvDocName, @NonNull TextView supportTvDocSize,
      @NonNull TextView supportTvMessage, @NonNull TextView supportTvTime,
      @NonNull TextView supportTvVideoSize, @NonNull FrameLayout supportVideoContainer,
      @NonNull ProgressBar supportVideoDownloadProgress) {
    this.rootView = rootView;
    this.supportBtnDocDownload = supportBtnDocDownload;
    this.supportBubbleLayout = supportBubbleLayout;
    this.supportDocumentContainer = supportDocumentContainer;
    this.supportDownloadOverlay = supportDownloadOverlay;
    this.supportImgAttachment = supportImgAttachment;
    this.supportImgDownloadIcon = supportImgDownloadIcon;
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
  public static SupportItemMessageAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build LayoutParams from the root's layout_
    // attributes, and the returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportItemMessageAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root's layout attributes be resolved, while attachment is
    // left to the step below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.support_item_message_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportItemMessageAdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block straight to the throw below. The block
    // ends in a return, so the throw runs only after a break.
    missingId: {
      id = R.id.support_btnDocDownload;
      ImageView supportBtnDocDownload = ViewBindings.findChildViewById(rootView, id);
      if (supportBtnDocDownload == null) {
        break missingId;
      }

      // Reached only if support_btnDocDownload was found. If this lookup fails, id holds
      // support_bubbleLayout, the message names it, and the 15 lookups after it are skipped.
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
      // Assigning to MaterialCardView checks the found view's type here, before the constructor is
      // reached.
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

      // The cast requires a FrameLayout root. The arguments must stay in the constructor's
      // parameter order, because several neighbours share a type and a swap would still compile.
      return new SupportItemMessageAdminBinding((FrameLayout) rootView, supportBtnDocDownload,
          supportBubbleLayout, supportDocumentContainer, supportDownloadOverlay,
          supportImgAttachment, supportImgDownloadIcon, supportImgVideoThumb, supportIvDocIcon,
          supportMediaCard, supportPlayOverlay, supportTvDocName, supportTvDocSize,
          supportTvMessage, supportTvTime, supportTvVideoSize, supportVideoContainer,
          supportVideoDownloadProgress);
    }
    // Turns the int id left by the failed lookup into its full package:id/name form, so the
    // message shows a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
