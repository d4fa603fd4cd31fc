/*
 * Binds the share-confirmation dialog layout to typed fields for its cancel and yes buttons,
 * receiver name text, circular receiver image and confirmation message. Either inflate overload
 * builds the layout and hands its root to bind. bind checks the five ids in order and throws on
 * the first one it cannot find, so a returned instance has every field set.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrino.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogConfirmShareBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView receiverNameText;

  /**
   * Typed as the library's CircleImageView, so the view with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final CircleImageView receiverProfileImage;

  @NonNull
  public final TextView shareConfirmMessage;

  @NonNull
  public final MaterialButton yesButton;

  /**
   * Private, so construction only happens in bind once all five views are non-null.
   */
  private DialogConfirmShareBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull TextView receiverNameText,
      @NonNull CircleImageView receiverProfileImage, @NonNull TextView shareConfirmMessage,
      @NonNull MaterialButton yesButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.receiverNameText = receiverNameText;
    this.receiverProfileImage = receiverProfileImage;
    this.shareConfirmMessage = shareConfirmMessage;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is never delegated to the inflater; when attachToParent is true this method calls
   * addView itself, so parent must then be non-null.
   */
  @NonNull
  public static DialogConfirmShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root holding the five ids below it, whether inflated here or elsewhere.
   */
  @NonNull
  public static DialogConfirmShareBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.receiver_name_text;
      TextView receiverNameText = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameText == null) {
        break missingId;
      }

      id = R.id.receiver_profile_image;
      CircleImageView receiverProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (receiverProfileImage == null) {
        break missingId;
      }

      id = R.id.share_confirm_message;
      TextView shareConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (shareConfirmMessage == null) {
        break missingId;
      }

      id = R.id.yes_button;
      MaterialButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new DialogConfirmShareBinding((LinearLayout) rootView, cancelButton, receiverNameText,
          receiverProfileImage, shareConfirmMessage, yesButton);
    }
    // With only yes_button absent, the four earlier lookups pass and the message ends in
    // ":id/yes_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
