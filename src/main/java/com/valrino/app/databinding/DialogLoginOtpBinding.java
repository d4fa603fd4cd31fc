/*
 * Wraps the dialog_login_otp layout in typed references to its CardView root, cancel and resend
 * text views, verify button, OTP input field, countdown text and masked email text. Either inflate
 * overload builds the view tree and passes it to bind, and bind can also be called on a root
 * inflated elsewhere. All six children are resolved in one pass, and because the fields are final,
 * a binding's references never change after construction.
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

public final class DialogLoginOtpBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as TextView, not MaterialButton, so MaterialButton-specific methods are not available on
   * it.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnResendOtp;

  @NonNull
  public final MaterialButton btnVerifyOtp;

  @NonNull
  public final EditText otpInput;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvMaskedEmail;

  private DialogLoginOtpBinding(@NonNull CardView rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnResendOtp, @NonNull MaterialButton btnVerifyOtp,
      @NonNull EditText otpInput, @NonNull TextView tvCountdown, @NonNull TextView tvMaskedEmail) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnResendOtp = btnResendOtp;
    this.btnVerifyOtp = btnVerifyOtp;
    this.otpInput = otpInput;
    this.tvCountdown = tvCountdown;
    this.tvMaskedEmail = tvMaskedEmail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. addView below handles attaching, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_login_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginOtpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss. Example: if otp_input is absent, the
    // three earlier views are found, id is left at R.id.otp_input, and tv_countdown and
    // tv_masked_email are not tried.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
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

      id = R.id.otp_input;
      EditText otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_masked_email;
      TextView tvMaskedEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskedEmail == null) {
        break missingId;
      }

      return new DialogLoginOtpBinding((CardView) rootView, btnCancel, btnResendOtp, btnVerifyOtp,
          otpInput, tvCountdown, tvMaskedEmail);
    }
    // Only the first missing ID is reported, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
