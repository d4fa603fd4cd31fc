/*
 * Binds a card showing one history entry: an icon image plus four text views, each resolved once
 * by id into a final field. inflate produces the card and hands it to bind, which is the only path
 * to the private constructor. bind checks the children in a fixed order and throws on the first
 * one it cannot find, so a returned object always has every view.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valrino.app.R;

public final class ItemTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Must be an ImageView or subclass in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView ivTransactionIcon;

  @NonNull
  public final TextView tvTransactionDate;

  @NonNull
  public final TextView tvTransactionStatus;

  @NonNull
  public final TextView tvTransactionSubtitle;

  @NonNull
  public final TextView tvTransactionTitle;

  /**
   * Receives views that bind has already found; nothing here checks them again.
   */
  private ItemTransactionHistoryBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivTransactionIcon, @NonNull TextView tvTransactionDate,
      @NonNull TextView tvTransactionStatus, @NonNull TextView tvTransactionSubtitle,
      @NonNull TextView tvTransactionTitle) {
    this.rootView = rootView;
    this.ivTransactionIcon = ivTransactionIcon;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionStatus = tvTransactionStatus;
    this.tvTransactionSubtitle = tvTransactionSubtitle;
    this.tvTransactionTitle = tvTransactionTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the card itself, the root bind must search; the optional
    // parent only sets layout params.
    View root = inflater.inflate(R.layout.item_transaction_history, parent, false);
    // With true the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The icon is checked first, then the texts in this order; the first null lookup leaves the
    // block with id set to that view's id, and later views are skipped.
    missingId: {
      id = R.id.iv_transaction_icon;
      ImageView ivTransactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTransactionIcon == null) {
        break missingId;
      }

      id = R.id.tv_transaction_date;
      TextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = R.id.tv_transaction_status;
      TextView tvTransactionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionStatus == null) {
        break missingId;
      }

      id = R.id.tv_transaction_subtitle;
      TextView tvTransactionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_transaction_title;
      TextView tvTransactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionTitle == null) {
        break missingId;
      }

      // Casting the root requires a MaterialCardView, otherwise ClassCastException.
      return new ItemTransactionHistoryBinding((MaterialCardView) rootView, ivTransactionIcon,
          tvTransactionDate, tvTransactionStatus, tvTransactionSubtitle, tvTransactionTitle);
    }
    // getResourceName converts the leftover id into its resource name, so a missing
    // tv_transaction_title would be reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
