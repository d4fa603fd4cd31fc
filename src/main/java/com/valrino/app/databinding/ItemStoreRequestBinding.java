/*
 * Holds references to the seven text views of a card layout, found once by id so callers read them
 * as plain fields instead of searching the view tree each time. A caller either calls inflate,
 * which builds the layout and passes its root to bind, or hands an already inflated root straight
 * to bind. bind looks up each child in a fixed order and either builds the object or throws,
 * naming the first id it could not find.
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

/**
 * The constructor is private, so instances exist only through bind, and every field is final and
 * non-null once built.
 */
public final class ItemStoreRequestBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFfId;

  @NonNull
  public final TextView tvGarenaCode;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  private ItemStoreRequestBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvCategory, @NonNull TextView tvDate, @NonNull TextView tvFfId,
      @NonNull TextView tvGarenaCode, @NonNull TextView tvItemName, @NonNull TextView tvPrice,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.tvDate = tvDate;
    this.tvFfId = tvFfId;
    this.tvGarenaCode = tvGarenaCode;
    this.tvItemName = tvItemName;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below keeps the returned view as the inflated
    // card; with true the inflater would return the parent, and bind would then search the wrong
    // view. A given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_store_request, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreRequestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order, so only the first absent view is reported: if tv_category exists
    // but tv_date does not, id still holds R.id.tv_date when the block is left.
    missingId: {
      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_ff_id;
      TextView tvFfId = ViewBindings.findChildViewById(rootView, id);
      if (tvFfId == null) {
        break missingId;
      }

      id = R.id.tv_garena_code;
      TextView tvGarenaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGarenaCode == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a MaterialCardView.
      return new ItemStoreRequestBinding((MaterialCardView) rootView, tvCategory, tvDate, tvFfId,
          tvGarenaCode, tvItemName, tvPrice, tvStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
