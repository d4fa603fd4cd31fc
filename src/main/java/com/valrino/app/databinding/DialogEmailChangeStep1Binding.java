/*
 * Binds the first email change dialog layout, a CardView root holding cancel and resend text
 * views, a verify button, an OTP field and two text views, to public final fields. inflate creates
 * the view tree and forwards its root to bind. bind resolves each of the six ids in turn and
 * either returns a fully populated binding or throws, so no field is left null.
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

public final class DialogEmailChangeStep1Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnResendOtp;

  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final EditText otpInput;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCurrentEmail;

  private DialogEmailChangeStep1Binding(@NonNull CardView rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnResendOtp, @NonNull MaterialButton btnVerify,
      @NonNull EditText otpInput, @NonNull TextView tvCountdown,
      @NonNull TextView tvCurrentEmail) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnResendOtp = btnResendOtp;
    this.btnVerify = btnVerify;
    this.otpInput = otpInput;
    this.tvCountdown = tvCountdown;
    this.tvCurrentEmail = tvCurrentEmail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailChangeStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailChangeStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_email_change_step1, parent, false);
    // Precondition: parent must be non-null when attachToParent is true. The null-parent overload
    // always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailChangeStep1Binding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each findChildViewById result is cast to the declared type on assignment. An id that
      // exists but names a view of another class therefore throws ClassCastException instead of
      // reaching the missing-id error.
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

      id = R.id.btn_verify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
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

      id = R.id.tv_current_email;
      TextView tvCurrentEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentEmail == null) {
        break missingId;
      }

      // All six views were found non-null by this point, and the root itself must be a CardView
      // for this cast to succeed.
      return new DialogEmailChangeStep1Binding((CardView) rootView, btnCancel, btnResendOtp,
          btnVerify, otpInput, tvCountdown, tvCurrentEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
