/*
 * Binds a deposit-method card: a MaterialCardView root with a logo image and a method-name text.
 * bind takes the root itself as cardRoot, then looks up only the logo and the name, in that order,
 * and throws on the first one missing.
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

public final class ItemDepositMethodBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object that getRoot returns. It is taken from the root directly and is never looked
   * up.
   */
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final ImageView ivMethodLogo;

  @NonNull
  public final TextView tvMethodName;

  private ItemDepositMethodBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardRoot, @NonNull ImageView ivMethodLogo,
      @NonNull TextView tvMethodName) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.ivMethodLogo = ivMethodLogo;
    this.tvMethodName = tvMethodName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_deposit_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, so cardRoot can never be reported missing. A
      // root that is not a MaterialCardView throws ClassCastException here, before either lookup
      // and before id is assigned.
      MaterialCardView cardRoot = (MaterialCardView) rootView;

      id = R.id.iv_method_logo;
      ImageView ivMethodLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMethodLogo == null) {
        break missingId;
      }

      id = R.id.tv_method_name;
      TextView tvMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodName == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, which gives two references to one card.
      return new ItemDepositMethodBinding((MaterialCardView) rootView, cardRoot, ivMethodLogo,
          tvMethodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
