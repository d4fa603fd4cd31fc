/*
 * Wraps the fragment_payment_id layout, giving typed access to its contact-admin button,
 * payment-id field and submit button under a LinearLayout root. Both inflate overloads build the
 * view tree and hand its root to bind. bind finds each child by id in a fixed order, and either
 * returns a binding holding all three views or throws naming the first id it could not find.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrino.app.R;

public final class FragmentPaymentIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton contactAdminButton;

  @NonNull
  public final EditText paymentIdInput;

  @NonNull
  public final MaterialButton submitPaymentIdButton;

  private FragmentPaymentIdBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton contactAdminButton, @NonNull EditText paymentIdInput,
      @NonNull MaterialButton submitPaymentIdButton) {
    this.rootView = rootView;
    this.contactAdminButton = contactAdminButton;
    this.paymentIdInput = paymentIdInput;
    this.submitPaymentIdButton = submitPaymentIdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the call returns the layout root and not the parent,
    // and the parent only supplies layout params. If attachToParent is true with a null parent,
    // the call ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_payment_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentIdBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id of the absent view. For
    // example, if payment_id_input is missing, the message ends in a resource name of the form
    // package:id/payment_id_input.
    int id;
    missingId: {
      id = R.id.contact_admin_button;
      MaterialButton contactAdminButton = ViewBindings.findChildViewById(rootView, id);
      if (contactAdminButton == null) {
        break missingId;
      }

      id = R.id.payment_id_input;
      EditText paymentIdInput = ViewBindings.findChildViewById(rootView, id);
      if (paymentIdInput == null) {
        break missingId;
      }

      id = R.id.submit_payment_id_button;
      MaterialButton submitPaymentIdButton = ViewBindings.findChildViewById(rootView, id);
      if (submitPaymentIdButton == null) {
        break missingId;
      }

      return new FragmentPaymentIdBinding((LinearLayout) rootView, contactAdminButton,
          paymentIdInput, submitPaymentIdButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
