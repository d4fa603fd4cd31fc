/*
 * Binds one prize row, a LinearLayout root with two TextViews found under prize_amount and
 * prize_position. The inflate overloads build R.layout.item_prize_entry and hand the root to bind.
 * bind looks up both views and builds the binding, or throws a NullPointerException naming the
 * first missing id.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrino.app.R;

public final class ItemPrizeEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView prizeAmount;

  @NonNull
  public final TextView prizePosition;

  private ItemPrizeEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView prizeAmount,
      @NonNull TextView prizePosition) {
    this.rootView = rootView;
    this.prizeAmount = prizeAmount;
    this.prizePosition = prizePosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrizeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrizeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the row rather than the parent. An
    // attach requested by the caller happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_prize_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrizeEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // prize_amount is searched first; if it is missing, prize_position is never searched and the
    // message names prize_amount.
    missingId: {
      id = R.id.prize_amount;
      TextView prizeAmount = ViewBindings.findChildViewById(rootView, id);
      if (prizeAmount == null) {
        break missingId;
      }

      id = R.id.prize_position;
      TextView prizePosition = ViewBindings.findChildViewById(rootView, id);
      if (prizePosition == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new ItemPrizeEntryBinding((LinearLayout) rootView, prizeAmount, prizePosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
