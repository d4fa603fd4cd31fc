/*
 * Binds the deposit success dialog layout, whose root is a LinearLayout, to typed fields for its
 * button, its animation view and its two text views. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each child by id, then either builds the binding through
 * the private constructor or throws, naming the first id it could not find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.valrino.app.R;

public final class DialogDepositSuccessBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final LottieAnimationView successAnimation;

  @NonNull
  public final TextView tvSuccessMessage;

  @NonNull
  public final TextView tvSuccessTitle;

  /**
   * Private so that every instance comes from bind, after all four lookups returned non-null
   * views.
   */
  private DialogDepositSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton okButton, @NonNull LottieAnimationView successAnimation,
      @NonNull TextView tvSuccessMessage, @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.successAnimation = successAnimation;
    this.tvSuccessMessage = tvSuccessMessage;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepositSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached and without container layout params, so the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDepositSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate with true returns the parent rather than the inflated
    // layout, and bind would then search the wrong view. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_deposit_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepositSuccessBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.success_animation;
      LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = R.id.tv_success_message;
      TextView tvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogDepositSuccessBinding((LinearLayout) rootView, okButton, successAnimation,
          tvSuccessMessage, tvSuccessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
