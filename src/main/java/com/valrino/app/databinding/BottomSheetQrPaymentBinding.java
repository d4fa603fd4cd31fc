/*
 * Holds typed references to the views of the QR payment bottom sheet layout, so callers reach them
 * as fields instead of repeated id lookups. Either inflate overload builds the layout and hands
 * its root to bind. bind looks up the thirteen child views in a fixed order and throws at the
 * first one that is absent. bind can also be called directly on a view tree that already exists.
 * Every field is final and set once in the private constructor, so an instance stays tied to one
 * root view and its descendants.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valrino.app.R;

public final class BottomSheetQrPaymentBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts the given view to
   * LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are never null once an instance exists, because bind throws before
   * constructing if any lookup comes back empty.
   */
  @NonNull
  public final MaterialButton btnDownloadQr;

  @NonNull
  public final MaterialButton btnSelectScreenshot;

  @NonNull
  public final MaterialButton btnSubmitQrDeposit;

  @NonNull
  public final TextInputEditText etAmountQr;

  @NonNull
  public final ImageView ivQrCodePopup;

  @NonNull
  public final ImageView ivUploadedScreenshotPreview;

  @NonNull
  public final LinearLayout llUploadScreenshot;

  @NonNull
  public final RadioGroup rgDepositMethods;

  @NonNull
  public final NestedScrollView scrollViewQrContent;

  @NonNull
  public final TextInputLayout tilAmountQr;

  @NonNull
  public final TextView tvQrStatus;

  @NonNull
  public final TextView tvQrTitle;

  @NonNull
  public final TextView tvUploadStatus;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private BottomSheetQrPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDownloadQr, @NonNull MaterialButton btnSelectScreenshot,
      @NonNull MaterialButton btnSubmitQrDeposit, @NonNull TextInputEditText etAmountQr,
      @NonNull ImageView ivQrCodePopup, @NonNull ImageView ivUploadedScreenshotPreview,
      @NonNull LinearLayout llUploadScreenshot, @NonNull RadioGroup rgDepositMethods,
      @NonNull NestedScrollView scrollViewQrContent, @NonNull TextInputLayout tilAmountQr,
      @NonNull TextView tvQrStatus, @NonNull TextView tvQrTitle, @NonNull TextView tvUploadStatus) {
    this.rootView = rootView;
    this.btnDownloadQr = btnDownloadQr;
    this.btnSelectScreenshot = btnSelectScreenshot;
    this.btnSubmitQrDeposit = btnSubmitQrDeposit;
    this.etAmountQr = etAmountQr;
    this.ivQrCodePopup = ivQrCodePopup;
    this.ivUploadedScreenshotPreview = ivUploadedScreenshotPreview;
    this.llUploadScreenshot = llUploadScreenshot;
    this.rgDepositMethods = rgDepositMethods;
    this.scrollViewQrContent = scrollViewQrContent;
    this.tilAmountQr = tilAmountQr;
    this.tvQrStatus = tvQrStatus;
    this.tvQrTitle = tvQrTitle;
    this.tvUploadStatus = tvUploadStatus;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied against any
   * container; the caller adds the root somewhere later.
   */
  @NonNull
  public static BottomSheetQrPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false lets the inflater build layout params for that parent while
   * this method decides on attaching; a true attachToParent needs a non-null parent, since addView
   * is then called on it.
   */
  @NonNull
  public static BottomSheetQrPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_qr_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned fields refer to the same views that now
    // sit in the parent.
    return bind(root);
  }

  /**
   * Searches under rootView for each required id; the check order below decides which id is
   * reported when several are absent.
   */
  @NonNull
  public static BottomSheetQrPaymentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btn_download_qr;
      MaterialButton btnDownloadQr = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadQr == null) {
        break missingId;
      }

      id = R.id.btn_select_screenshot;
      MaterialButton btnSelectScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectScreenshot == null) {
        break missingId;
      }

      id = R.id.btn_submit_qr_deposit;
      MaterialButton btnSubmitQrDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitQrDeposit == null) {
        break missingId;
      }

      id = R.id.et_amount_qr;
      TextInputEditText etAmountQr = ViewBindings.findChildViewById(rootView, id);
      if (etAmountQr == null) {
        break missingId;
      }

      id = R.id.iv_qr_code_popup;
      ImageView ivQrCodePopup = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCodePopup == null) {
        break missingId;
      }

      id = R.id.iv_uploaded_screenshot_preview;
      ImageView ivUploadedScreenshotPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadedScreenshotPreview == null) {
        break missingId;
      }

      id = R.id.ll_upload_screenshot;
      LinearLayout llUploadScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (llUploadScreenshot == null) {
        break missingId;
      }

      id = R.id.rg_deposit_methods;
      RadioGroup rgDepositMethods = ViewBindings.findChildViewById(rootView, id);
      if (rgDepositMethods == null) {
        break missingId;
      }

      id = R.id.scroll_view_qr_content;
      NestedScrollView scrollViewQrContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewQrContent == null) {
        break missingId;
      }

      id = R.id.til_amount_qr;
      TextInputLayout tilAmountQr = ViewBindings.findChildViewById(rootView, id);
      if (tilAmountQr == null) {
        break missingId;
      }

      id = R.id.tv_qr_status;
      TextView tvQrStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvQrStatus == null) {
        break missingId;
      }

      id = R.id.tv_qr_title;
      TextView tvQrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_status;
      TextView tvUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStatus == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new BottomSheetQrPaymentBinding((LinearLayout) rootView, btnDownloadQr,
          btnSelectScreenshot, btnSubmitQrDeposit, etAmountQr, ivQrCodePopup,
          ivUploadedScreenshotPreview, llUploadScreenshot, rgDepositMethods, scrollViewQrContent,
          tilAmountQr, tvQrStatus, tvQrTitle, tvUploadStatus);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_qr_title with every
    // earlier view present reports "Missing required view with ID: " followed by the package and
    // ":id/tv_qr_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
