/*
 * Binds a layout to typed fields: a MaterialCardView root holding a CircleImageView and four
 * TextViews. inflate expands R.layout.support_item_chat_list and passes the root to bind. bind
 * reuses the root as supportContainer and looks up the five children by id in order. It either
 * builds the binding or throws, naming the first missing id.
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

public final class SupportItemChatListBinding implements ViewBinding {
  /**
   * Same instance as supportContainer; both come from the single root cast in bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not looked up by id: it is the card at the root of the layout.
   */
  @NonNull
  public final MaterialCardView supportContainer;

  @NonNull
  public final CircleImageView supportImgAvatar;

  @NonNull
  public final TextView supportTvLastMessage;

  @NonNull
  public final TextView supportTvManagerName;

  @NonNull
  public final TextView supportTvTime;

  @NonNull
  public final TextView supportTvUnread;

  private SupportItemChatListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView supportContainer, @NonNull CircleImageView supportImgAvatar,
      @NonNull TextView supportTvLastMessage, @NonNull TextView supportTvManagerName,
      @NonNull TextView supportTvTime, @NonNull TextView supportTvUnread) {
    this.rootView = rootView;
    this.supportContainer = supportContainer;
    this.supportImgAvatar = supportImgAvatar;
    this.supportTvLastMessage = supportTvLastMessage;
    this.supportTvManagerName = supportTvManagerName;
    this.supportTvTime = supportTvTime;
    this.supportTvUnread = supportTvUnread;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportItemChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportItemChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the card itself. Attaching to parent, if
    // requested, is done separately, and then parent must be non-null.
    View root = inflater.inflate(R.layout.support_item_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportItemChatListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Taken before any id is assigned, so this step can never break out. A root that is not a
      // MaterialCardView throws ClassCastException here instead.
      MaterialCardView supportContainer = (MaterialCardView) rootView;

      id = R.id.support_imgAvatar;
      // The lookup's generic result is cast to CircleImageView, so a view with this id but another
      // class throws ClassCastException instead of breaking out.
      CircleImageView supportImgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (supportImgAvatar == null) {
        break missingId;
      }

      id = R.id.support_tvLastMessage;
      TextView supportTvLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (supportTvLastMessage == null) {
        break missingId;
      }

      id = R.id.support_tvManagerName;
      TextView supportTvManagerName = ViewBindings.findChildViewById(rootView, id);
      if (supportTvManagerName == null) {
        break missingId;
      }

      id = R.id.support_tvTime;
      TextView supportTvTime = ViewBindings.findChildViewById(rootView, id);
      if (supportTvTime == null) {
        break missingId;
      }

      id = R.id.support_tvUnread;
      TextView supportTvUnread = ViewBindings.findChildViewById(rootView, id);
      if (supportTvUnread == null) {
        break missingId;
      }

      return new SupportItemChatListBinding((MaterialCardView) rootView, supportContainer,
          supportImgAvatar, supportTvLastMessage, supportTvManagerName, supportTvTime,
          supportTvUnread);
    }
    // id holds whichever id failed first. For example, if the avatar, last-message and
    // manager-name views were found but support_tvTime was not, the message ends in
    // id/support_tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
