/*
 * Binds a card listing one request through four text views, each looked up once by id and exposed
 * as a final field. inflate creates the card without attaching it, optionally adds it to a parent,
 * and then calls bind. bind returns an instance only when all four views exist, and otherwise
 * throws with the name of the first missing one.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valrino.app.R;

public final class ItemWithdrawRequestBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvRequestAmount;

  @NonNull
  public final TextView tvRequestDate;

  @NonNull
  public final TextView tvRequestGameUid;

  @NonNull
  public final TextView tvRequestStatus;

  /**
   * Private, so construction always goes through bind's lookups.
   */
  private ItemWithdrawRequestBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvRequestAmount, @NonNull TextView tvRequestDate,
      @NonNull TextView tvRequestGameUid, @NonNull TextView tvRequestStatus) {
    this.rootView = rootView;
    this.tvRequestAmount = tvRequestAmount;
    this.tvRequestDate = tvRequestDate;
    this.tvRequestGameUid = tvRequestGameUid;
    this.tvRequestStatus = tvRequestStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the card and not the parent, which keeps bind's
    // search rooted at the card.
    View root = inflater.inflate(R.layout.item_withdraw_request, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawRequestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Views are checked in the order amount, date, game uid, status; if date and status are both
    // absent, only tv_request_date is reported.
    missingId: {
      id = R.id.tv_request_amount;
      TextView tvRequestAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestAmount == null) {
        break missingId;
      }

      id = R.id.tv_request_date;
      TextView tvRequestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestDate == null) {
        break missingId;
      }

      id = R.id.tv_request_game_uid;
      TextView tvRequestGameUid = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestGameUid == null) {
        break missingId;
      }

      id = R.id.tv_request_status;
      TextView tvRequestStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a MaterialCardView.
      return new ItemWithdrawRequestBinding((MaterialCardView) rootView, tvRequestAmount,
          tvRequestDate, tvRequestGameUid, tvRequestStatus);
    }
    // id still holds the failed lookup's value, which is turned into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
