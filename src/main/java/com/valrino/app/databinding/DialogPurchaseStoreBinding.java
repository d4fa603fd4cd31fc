/*
 * Gives typed access to the dialog_purchase_store layout, a LinearLayout root with cancel and
 * confirm buttons, a text input field, an image view and four text views for balance, item name,
 * price and title. inflate creates the tree and calls bind. bind resolves all eight children in
 * turn and throws on the first one it cannot find, so a binding always carries every view. The
 * fields are final and public, while the root is reached only through getRoot.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valrino.app.R;

public final class DialogPurchaseStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * A TextInputEditText, unlike the plain EditText used by the OTP dialogs.
   */
  @NonNull
  public final TextInputEditText etFfId;

  @NonNull
  public final ImageView ivDialogImage;

  @NonNull
  public final TextView tvBalanceInfo;

  @NonNull
  public final TextView tvDialogItemName;

  @NonNull
  public final TextView tvDialogPrice;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so only bind creates instances, and only after all eight lookups succeed.
   */
  private DialogPurchaseStoreBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull TextInputEditText etFfId, @NonNull ImageView ivDialogImage,
      @NonNull TextView tvBalanceInfo, @NonNull TextView tvDialogItemName,
      @NonNull TextView tvDialogPrice, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etFfId = etFfId;
    this.ivDialogImage = ivDialogImage;
    this.tvBalanceInfo = tvBalanceInfo;
    this.tvDialogItemName = tvDialogItemName;
    this.tvDialogPrice = tvDialogPrice;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent but never attaches. addView below does that when attachToParent
    // is true, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_purchase_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With eight lookups in sequence, one missing view hides any later ones. Example: if
    // iv_dialog_image is absent, id is left at R.id.iv_dialog_image and the four text views after
    // it are never checked, so fixing that one may reveal another.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_ff_id;
      TextInputEditText etFfId = ViewBindings.findChildViewById(rootView, id);
      if (etFfId == null) {
        break missingId;
      }

      id = R.id.iv_dialog_image;
      ImageView ivDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogImage == null) {
        break missingId;
      }

      id = R.id.tv_balance_info;
      TextView tvBalanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceInfo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_item_name;
      TextView tvDialogItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogItemName == null) {
        break missingId;
      }

      id = R.id.tv_dialog_price;
      TextView tvDialogPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPrice == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogPurchaseStoreBinding((LinearLayout) rootView, btnCancel, btnConfirm, etFfId,
          ivDialogImage, tvBalanceInfo, tvDialogItemName, tvDialogPrice, tvDialogTitle);
    }
    // getResourceName maps the stored ID to a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
