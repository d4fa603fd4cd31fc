/*
 * Binds the link email dialog layout, a CardView root with a cancel text view, a send OTP button
 * and an email field, to public final fields. inflate produces the tree and passes its root to
 * bind. bind either finds all three children and constructs the binding, or throws naming the
 * first absent id.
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

public final class DialogLinkEmailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final MaterialButton btnSendOtp;

  @NonNull
  public final EditText emailInput;

  /**
   * Called only from bind, after each of the three views has been found.
   */
  private DialogLinkEmailBinding(@NonNull CardView rootView, @NonNull TextView btnCancel,
      @NonNull MaterialButton btnSendOtp, @NonNull EditText emailInput) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSendOtp = btnSendOtp;
    this.emailInput = emailInput;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params; the caller places getRoot() wherever
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_link_email, parent, false);
    // parent is required to be non-null on this path, and the view is added only after inflation
    // completes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkEmailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send_otp;
      MaterialButton btnSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOtp == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // Succeeds only if the layout's top element is a CardView; otherwise the cast throws
      // ClassCastException.
      return new DialogLinkEmailBinding((CardView) rootView, btnCancel, btnSendOtp, emailInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
