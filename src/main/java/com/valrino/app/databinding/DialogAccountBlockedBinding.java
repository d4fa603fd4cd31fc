/*
 * Binds the account-blocked dialog layout, whose root is a CardView, to typed fields for its
 * animation, OK button, reason card, reason text, subtitle and title. Either inflate overload
 * creates the tree and passes its root to bind. bind checks six ids in a fixed order and throws on
 * the first missing one, so an instance exists only when all six were found.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.valrino.app.R;

public final class DialogAccountBlockedBinding implements ViewBinding {
  /**
   * Typed as CardView, matching the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LottieAnimationView blockedAnimation;

  @NonNull
  public final MaterialButton okButton;

  /**
   * The reason card is a second CardView found below the root by id, like the other views.
   */
  @NonNull
  public final CardView reasonCard;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Reached only from bind, with every argument already checked against null.
   */
  private DialogAccountBlockedBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView blockedAnimation, @NonNull MaterialButton okButton,
      @NonNull CardView reasonCard, @NonNull TextView reasonText, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.blockedAnimation = blockedAnimation;
    this.okButton = okButton;
    this.reasonCard = reasonCard;
    this.reasonText = reasonText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach false; attaching, when asked, is done here and needs
   * a non-null parent.
   */
  @NonNull
  public static DialogAccountBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_account_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for a view tree inflated elsewhere too, as long as all six ids exist below the given
   * root.
   */
  @NonNull
  public static DialogAccountBlockedBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.blocked_animation;
      LottieAnimationView blockedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (blockedAnimation == null) {
        break missingId;
      }

      id = R.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.reason_card;
      CardView reasonCard = ViewBindings.findChildViewById(rootView, id);
      if (reasonCard == null) {
        break missingId;
      }

      id = R.id.reason_text;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a CardView, even when every child
      // was found.
      return new DialogAccountBlockedBinding((CardView) rootView, blockedAnimation, okButton,
          reasonCard, reasonText, subtitleText, titleText);
    }
    // If both reason_text and title_text are absent, reason_text is reported, because the search
    // stops at the first gap in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
