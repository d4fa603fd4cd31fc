/*
 * Binds a store product card to six child views: a MaterialButton, an ImageView and four
 * TextViews. The ids are those of ItemMembershipBinding without tv_duration, but the layout is
 * R.layout.item_store_product. Either inflate overload builds the layout and hands its root to
 * bind. bind resolves each view in order and returns a binding with every field set, or throws a
 * NullPointerException naming the first id it could not find.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valrino.app.R;

public final class ItemStoreProductBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBuy;

  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSoldOut;

  private ItemStoreProductBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnBuy, @NonNull ImageView ivItemImage,
      @NonNull TextView tvDescription, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvSoldOut) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivItemImage = ivItemImage;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSoldOut = tvSoldOut;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the card itself is returned, which the cast in bind needs. Attaching
    // is done by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_store_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Six lookups in fixed order, with id overwritten before each. If, say, tv_name and
    // tv_sold_out are both missing, the message names tv_name, because the block is left at the
    // first failure and tv_sold_out is never searched.
    missingId: {
      id = R.id.btn_buy;
      MaterialButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sold_out;
      TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      // Reached only after all six views were found.
      return new ItemStoreProductBinding((MaterialCardView) rootView, btnBuy, ivItemImage,
          tvDescription, tvName, tvPrice, tvSoldOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
