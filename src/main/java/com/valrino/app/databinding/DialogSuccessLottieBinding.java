/*
 * Holds typed references to the animated success dialog: an OK button, a Lottie animation view and
 * a message text, all under a LinearLayout root. Both inflate overloads end in bind, which looks
 * up the three required views in order and throws on the first one missing. The holder only stores
 * the views, so starting the animation and setting the message is left to the caller.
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

public final class DialogSuccessLottieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSuccessOk;

  /**
   * A LottieAnimationView from the Lottie library; nothing here starts or stops its playback.
   */
  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final TextView tvSuccessMessage;

  private DialogSuccessLottieBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSuccessOk, @NonNull LottieAnimationView lottieSuccess,
      @NonNull TextView tvSuccessMessage) {
    this.rootView = rootView;
    this.btnSuccessOk = btnSuccessOk;
    this.lottieSuccess = lottieSuccess;
    this.tvSuccessMessage = tvSuccessMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessLottieBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that leaves the root without a parent, so its XML layout attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately through addView, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_success_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessLottieBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the first missing view.
    int id;
    // If btn_success_ok is found but lottie_success is not, id stays at R.id.lottie_success, and
    // tv_success_message is never looked up.
    missingId: {
      id = R.id.btn_success_ok;
      MaterialButton btnSuccessOk = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccessOk == null) {
        break missingId;
      }

      id = R.id.lottie_success;
      LottieAnimationView lottieSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottieSuccess == null) {
        break missingId;
      }

      id = R.id.tv_success_message;
      TextView tvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after all
      // three children were found.
      return new DialogSuccessLottieBinding((LinearLayout) rootView, btnSuccessOk, lottieSuccess,
          tvSuccessMessage);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
