/*
 * Binds the link email OTP dialog layout to public final fields. Its CardView root holds go-back
 * and resend text views, a verify button, an email display, an OTP field, a sent-to text and a
 * countdown. inflate hands the inflated root to bind, which resolves the seven ids in a fixed
 * order. All seven must be present for the binding to be constructed, and the first missing one is
 * named in the thrown exception.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrino.app.R;

public final class DialogLinkEmailOtpBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnGoBack;

  @NonNull
  public final TextView btnResendOtp;

  @NonNull
  public final MaterialButton btnVerifyOtp;

  /**
   * otpEmailDisplay and otpSentToText are separate TextViews with their own ids, and bind requires
   * both.
   */
  @NonNull
  public final TextView otpEmailDisplay;

  @NonNull
  public final EditText otpInput;

  @NonNull
  public final TextView otpSentToText;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Five parameters are TextViews, so their order must match the single call in bind; a swapped
   * pair would compile and bind the wrong views.
   */
  private DialogLinkEmailOtpBinding(@NonNull CardView rootView, @NonNull TextView btnGoBack,
      @NonNull TextView btnResendOtp, @NonNull MaterialButton btnVerifyOtp,
      @NonNull TextView otpEmailDisplay, @NonNull EditText otpInput,
      @NonNull TextView otpSentToText, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.btnResendOtp = btnResendOtp;
    this.btnVerifyOtp = btnVerifyOtp;
    this.otpEmailDisplay = otpEmailDisplay;
    this.otpInput = otpInput;
    this.otpSentToText = otpSentToText;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkEmailOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkEmailOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the return value is the layout root, not the parent, and bind searches
    // below that root.
    View root = inflater.inflate(R.layout.dialog_link_email_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkEmailOtpBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_go_back;
      TextView btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.btn_resend_otp;
      TextView btnResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOtp == null) {
        break missingId;
      }

      id = R.id.btn_verify_otp;
      MaterialButton btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtp == null) {
        break missingId;
      }

      // Each lookup only searches the descendants of rootView, so a view with this id elsewhere in
      // the window does not count.
      id = R.id.otp_email_display;
      TextView otpEmailDisplay = ViewBindings.findChildViewById(rootView, id);
      if (otpEmailDisplay == null) {
        break missingId;
      }

      id = R.id.otp_input;
      EditText otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.otp_sent_to_text;
      TextView otpSentToText = ViewBindings.findChildViewById(rootView, id);
      if (otpSentToText == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new DialogLinkEmailOtpBinding((CardView) rootView, btnGoBack, btnResendOtp,
          btnVerifyOtp, otpEmailDisplay, otpInput, otpSentToText, tvCountdown);
    }
    // id names the failed lookup. For example, a missing tv_countdown after six successful lookups
    // puts its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
