/*
 * Binds the fragment_withdraw layout to eight typed children under a LinearLayout root. They are a
 * send button, three TextInputEditText fields for account name, account number and amount, an
 * ImageView for the selected method, a RadioGroup of methods, a limit TextView and the FrameLayout
 * withdrawBannerAdContainer. bind checks the eight ids one after another in declaration order and
 * stops at the first gap, so the constructor only ever receives a complete set. The two inflate
 * overloads differ only in whether a parent is given for layout params and attachment.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valrino.app.R;

public final class FragmentWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSendWithdrawalRequest;

  @NonNull
  public final TextInputEditText etWithdrawalAccountName;

  @NonNull
  public final TextInputEditText etWithdrawalAccountNumber;

  @NonNull
  public final TextInputEditText etWithdrawalAmount;

  @NonNull
  public final ImageView ivSelectedWithdrawalMethod;

  @NonNull
  public final RadioGroup rgWithdrawalMethods;

  @NonNull
  public final TextView tvWithdrawLimit;

  @NonNull
  public final FrameLayout withdrawBannerAdContainer;

  /**
   * Parameter order follows the lookup order in bind. Three parameters share the TextInputEditText
   * type, so swapping two of them would still compile but would bind the wrong fields.
   */
  private FragmentWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSendWithdrawalRequest,
      @NonNull TextInputEditText etWithdrawalAccountName,
      @NonNull TextInputEditText etWithdrawalAccountNumber,
      @NonNull TextInputEditText etWithdrawalAmount,
      @NonNull ImageView ivSelectedWithdrawalMethod, @NonNull RadioGroup rgWithdrawalMethods,
      @NonNull TextView tvWithdrawLimit, @NonNull FrameLayout withdrawBannerAdContainer) {
    this.rootView = rootView;
    this.btnSendWithdrawalRequest = btnSendWithdrawalRequest;
    this.etWithdrawalAccountName = etWithdrawalAccountName;
    this.etWithdrawalAccountNumber = etWithdrawalAccountNumber;
    this.etWithdrawalAmount = etWithdrawalAmount;
    this.ivSelectedWithdrawalMethod = ivSelectedWithdrawalMethod;
    this.rgWithdrawalMethods = rgWithdrawalMethods;
    this.tvWithdrawLimit = tvWithdrawLimit;
    this.withdrawBannerAdContainer = withdrawBannerAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but without attaching gives the root correct layout params, while
    // the returned view stays the root itself.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    // Holds the id being searched for. It is rewritten before each of the eight lookups, so the
    // error path reports exactly which one failed.
    int id;
    missingId: {
      id = R.id.btn_send_withdrawal_request;
      MaterialButton btnSendWithdrawalRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSendWithdrawalRequest == null) {
        break missingId;
      }

      id = R.id.et_withdrawal_account_name;
      TextInputEditText etWithdrawalAccountName = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawalAccountName == null) {
        break missingId;
      }

      id = R.id.et_withdrawal_account_number;
      TextInputEditText etWithdrawalAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawalAccountNumber == null) {
        break missingId;
      }

      id = R.id.et_withdrawal_amount;
      TextInputEditText etWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawalAmount == null) {
        break missingId;
      }

      id = R.id.iv_selected_withdrawal_method;
      ImageView ivSelectedWithdrawalMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedWithdrawalMethod == null) {
        break missingId;
      }

      id = R.id.rg_withdrawal_methods;
      RadioGroup rgWithdrawalMethods = ViewBindings.findChildViewById(rootView, id);
      if (rgWithdrawalMethods == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_limit;
      TextView tvWithdrawLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawLimit == null) {
        break missingId;
      }

      id = R.id.withdraw_banner_ad_container;
      FrameLayout withdrawBannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (withdrawBannerAdContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which is what allows every field to
      // be marked NonNull.
      return new FragmentWithdrawBinding((LinearLayout) rootView, btnSendWithdrawalRequest,
          etWithdrawalAccountName, etWithdrawalAccountNumber, etWithdrawalAmount,
          ivSelectedWithdrawalMethod, rgWithdrawalMethods, tvWithdrawLimit,
          withdrawBannerAdContainer);
    }
    // Thrown at the first missing view. For example, if tv_withdraw_limit is absent, the first six
    // lookups have succeeded, withdraw_banner_ad_container is never checked, and the message ends
    // in id/tv_withdraw_limit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
