/*
 * Binds the second email change dialog layout to public final fields. Its CardView root holds
 * cancel and resend text views, send and verify buttons, a new email field, an OTP field and a
 * countdown text view. inflate hands the inflated root to bind, which resolves the seven ids one
 * by one. It constructs the binding only when all seven are present, and otherwise reports the
 * first absent id through an exception.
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

public final class DialogEmailChangeStep2Binding implements ViewBinding {
  /**
   * Returned by getRoot typed as CardView; it is the same view bind received.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnResendOtp;

  @NonNull
  public final MaterialButton btnSendOtp;

  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final EditText newEmailInput;

  @NonNull
  public final EditText otpInput;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Stores the references bind found. The parameter order must match the single call in bind,
   * because several parameters share a type and a swap would still compile.
   */
  private DialogEmailChangeStep2Binding(@NonNull CardView rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnResendOtp, @NonNull MaterialButton btnSendOtp,
      @NonNull MaterialButton btnVerify, @NonNull EditText newEmailInput,
      @NonNull EditText otpInput, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnResendOtp = btnResendOtp;
    this.btnSendOtp = btnSendOtp;
    this.btnVerify = btnVerify;
    this.newEmailInput = newEmailInput;
    this.otpInput = otpInput;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailChangeStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root; the caller decides where to place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailChangeStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view, which bind requires.
    // Attaching, if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_email_change_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailChangeStep2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are absent only the earliest is
      // named. For example, if btn_send_otp and tv_countdown are both missing, the message names
      // btn_send_otp.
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

      id = R.id.btn_send_otp;
      MaterialButton btnSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOtp == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.new_email_input;
      EditText newEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (newEmailInput == null) {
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

      return new DialogEmailChangeStep2Binding((CardView) rootView, btnCancel, btnResendOtp,
          btnSendOtp, btnVerify, newEmailInput, otpInput, tvCountdown);
    }
    // Turns the int id back into its resource name, so the message carries a name of the form
    // package:id/otp_input rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
