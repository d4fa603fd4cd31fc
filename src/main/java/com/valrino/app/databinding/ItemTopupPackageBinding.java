/*
 * Holds a card's buy button, an animation view and four text views, each found once by id and
 * exposed as a final field. inflate creates the card and passes it to bind. bind checks the six
 * children in a fixed order and builds the object only when all are found; otherwise it throws a
 * NullPointerException that names the first missing id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valrino.app.R;

public final class ItemTopupPackageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBuy;

  /**
   * Typed as LottieAnimationView, so the view with this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivItemImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDiamondAmount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSoldOut;

  /**
   * Private, so every instance has passed through bind and holds six non-null children.
   */
  private ItemTopupPackageBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnBuy, @NonNull LottieAnimationView ivItemImage,
      @NonNull TextView tvDescription, @NonNull TextView tvDiamondAmount, @NonNull TextView tvPrice,
      @NonNull TextView tvSoldOut) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivItemImage = ivItemImage;
    this.tvDescription = tvDescription;
    this.tvDiamondAmount = tvDiamondAmount;
    this.tvPrice = tvPrice;
    this.tvSoldOut = tvSoldOut;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopupPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopupPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the card; were it true, the parent would come back and bind
    // would search it instead of the card.
    View root = inflater.inflate(R.layout.item_topup_package, parent, false);
    // Requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopupPackageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup leaves the block at once; if btn_buy and tv_price are both absent, only
    // btn_buy is reported, since it is checked first.
    missingId: {
      id = R.id.btn_buy;
      MaterialButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      LottieAnimationView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_diamond_amount;
      TextView tvDiamondAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondAmount == null) {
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

      // The root must be a MaterialCardView, or the cast throws ClassCastException.
      return new ItemTopupPackageBinding((MaterialCardView) rootView, btnBuy, ivItemImage,
          tvDescription, tvDiamondAmount, tvPrice, tvSoldOut);
    }
    // Reached only through a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
