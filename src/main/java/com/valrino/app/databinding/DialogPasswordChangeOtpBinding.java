/*
 * Binds the dialog_password_change_otp layout, exposing its CardView root, cancel and resend text
 * views, verify button, OTP entry field, countdown text and masked email text. Its fields, IDs and
 * lookup order match those of the login OTP dialog binding, though the two share no type beyond
 * ViewBinding. inflate builds the tree and defers to bind, and bind checks all six children before
 * anything is constructed.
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

public final class DialogPasswordChangeOtpBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnResendOtp;

  /**
   * This is the only MaterialButton here; cancel and resend are bound as TextView.
   */
  @NonNull
  public final MaterialButton btnVerifyOtp;

  @NonNull
  public final EditText otpInput;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvMaskedEmail;

  private DialogPasswordChangeOtpBinding(@NonNull CardView rootView, @NonNull TextView btnCancel,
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
  public static DialogPasswordChangeOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordChangeOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching is deferred to addView. attachToParent true
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_password_change_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordChangeOtpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first so that a break reports the right view. Example: with
    // btn_verify_otp missing, the first two lookups succeed, id stays at R.id.btn_verify_otp, and
    // the last three are skipped.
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

      // A root that is not a CardView makes this cast throw.
      return new DialogPasswordChangeOtpBinding((CardView) rootView, btnCancel, btnResendOtp,
          btnVerifyOtp, otpInput, tvCountdown, tvMaskedEmail);
    }
    // The ID becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
