/*
 * Binds the join match dialog layout, a LinearLayout root with a confirm button, four
 * TextInputEditText fields and a message text view, to typed public fields. inflate creates the
 * tree and passes its root to bind, which resolves the six ids in order. If all are found it
 * returns the binding built by the private constructor; otherwise it throws on the first missing
 * one.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valrino.app.R;

public final class DialogJoinMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as android.widget.Button, so any Button subclass in the layout, including a
   * MaterialButton, satisfies the lookup.
   */
  @NonNull
  public final Button btnJoinConfirm;

  /**
   * The four input fields are TextInputEditText; a plain EditText at these ids would fail the cast
   * in bind.
   */
  @NonNull
  public final TextInputEditText etJoinAccount;

  @NonNull
  public final TextInputEditText etJoinIgn;

  @NonNull
  public final TextInputEditText etJoinSlot;

  @NonNull
  public final TextInputEditText etJoinUid;

  @NonNull
  public final TextView tvJoinMessage;

  /**
   * Parameters mirror the public fields one to one. Four share the TextInputEditText type, so
   * their order must match the call in bind, or values would land in the wrong fields without a
   * compile error.
   */
  private DialogJoinMatchBinding(@NonNull LinearLayout rootView, @NonNull Button btnJoinConfirm,
      @NonNull TextInputEditText etJoinAccount, @NonNull TextInputEditText etJoinIgn,
      @NonNull TextInputEditText etJoinSlot, @NonNull TextInputEditText etJoinUid,
      @NonNull TextView tvJoinMessage) {
    this.rootView = rootView;
    this.btnJoinConfirm = btnJoinConfirm;
    this.etJoinAccount = etJoinAccount;
    this.etJoinIgn = etJoinIgn;
    this.etJoinSlot = etJoinSlot;
    this.etJoinUid = etJoinUid;
    this.tvJoinMessage = tvJoinMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach false returns the layout's own LinearLayout, which is the view the later
    // cast expects.
    View root = inflater.inflate(R.layout.dialog_join_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinMatchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Because each lookup breaks out on null, a layout missing both et_join_ign and et_join_uid
      // reports only et_join_ign.
      id = R.id.btn_join_confirm;
      Button btnJoinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinConfirm == null) {
        break missingId;
      }

      id = R.id.et_join_account;
      TextInputEditText etJoinAccount = ViewBindings.findChildViewById(rootView, id);
      if (etJoinAccount == null) {
        break missingId;
      }

      id = R.id.et_join_ign;
      TextInputEditText etJoinIgn = ViewBindings.findChildViewById(rootView, id);
      if (etJoinIgn == null) {
        break missingId;
      }

      id = R.id.et_join_slot;
      TextInputEditText etJoinSlot = ViewBindings.findChildViewById(rootView, id);
      if (etJoinSlot == null) {
        break missingId;
      }

      id = R.id.et_join_uid;
      TextInputEditText etJoinUid = ViewBindings.findChildViewById(rootView, id);
      if (etJoinUid == null) {
        break missingId;
      }

      id = R.id.tv_join_message;
      TextView tvJoinMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMessage == null) {
        break missingId;
      }

      return new DialogJoinMatchBinding((LinearLayout) rootView, btnJoinConfirm, etJoinAccount,
          etJoinIgn, etJoinSlot, etJoinUid, tvJoinMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
