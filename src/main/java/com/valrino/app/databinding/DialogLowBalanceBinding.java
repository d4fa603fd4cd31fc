/*
 * Binds the dialog_low_balance layout, whose LinearLayout root holds an add-now button, a Lottie
 * animation view and a message text view. Callers get an instance only from inflate or bind. Both
 * inflate overloads finish in bind, which resolves the three children and hands them to the
 * private constructor.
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

public final class DialogLowBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddNow;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView tvLowBalanceMessage;

  /**
   * Private, so every instance passes through bind's checks and no field can be null.
   */
  private DialogLowBalanceBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAddNow,
      @NonNull LottieAnimationView lottieAnimation,
      @NonNull TextView tvLowBalanceMessage) {
    this.rootView = rootView;
    this.btnAddNow = btnAddNow;
    this.lottieAnimation = lottieAnimation;
    this.tvLowBalanceMessage = tvLowBalanceMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLowBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLowBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it shape the root's layout params without adding the
    // root to it. addView below does the attaching when asked, and fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_low_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLowBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks btn_add_now, then lottie_animation, then tv_low_balance_message, and the first null
    // breaks out with id on that view. For example, a missing animation view leaves id at
    // R.id.lottie_animation.
    missingId: {
      id = R.id.btn_add_now;
      MaterialButton btnAddNow = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNow == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.tv_low_balance_message;
      TextView tvLowBalanceMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLowBalanceMessage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new DialogLowBalanceBinding((LinearLayout) rootView, btnAddNow, lottieAnimation,
          tvLowBalanceMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
