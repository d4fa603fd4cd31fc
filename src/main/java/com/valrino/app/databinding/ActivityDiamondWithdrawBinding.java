/*
 * Holds typed references to the views of the activity_diamond_withdraw layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes its root to bind. bind finds the eight
 * required children by id before calling the private constructor, so no field is left null. If any
 * child is missing, bind throws a NullPointerException naming the first missing id and returns
 * nothing.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valrino.app.R;

public final class ActivityDiamondWithdrawBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnMyRequests;

  @NonNull
  public final MaterialButton btnSubmitRequest;

  @NonNull
  public final TextInputEditText etGameUid;

  /**
   * A RelativeLayout child, distinct from the root even though both share a type; getRoot returns
   * the root, not this.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvDiamondBalance;

  @NonNull
  public final TextView tvMinWithdraw;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private ActivityDiamondWithdrawBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnMyRequests, @NonNull MaterialButton btnSubmitRequest,
      @NonNull TextInputEditText etGameUid, @NonNull RelativeLayout topBar,
      @NonNull TextView tvDiamondBalance, @NonNull TextView tvMinWithdraw) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.btnBack = btnBack;
    this.btnMyRequests = btnMyRequests;
    this.btnSubmitRequest = btnSubmitRequest;
    this.etGameUid = etGameUid;
    this.topBar = topBar;
    this.tvDiamondBalance = tvDiamondBalance;
    this.tvMinWithdraw = tvMinWithdraw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiamondWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params; the
    // caller places it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiamondWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diamond_withdraw, parent, false);
    // Attaching after inflation keeps root pointing at the layout's own root for bind; a null
    // parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiamondWithdrawBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // btnMyRequests and btnSubmitRequest share a type, so swapping their ids or their
      // constructor arguments would still compile but wire each field to the other button.
      id = R.id.btn_my_requests;
      MaterialButton btnMyRequests = ViewBindings.findChildViewById(rootView, id);
      if (btnMyRequests == null) {
        break missingId;
      }

      id = R.id.btn_submit_request;
      MaterialButton btnSubmitRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitRequest == null) {
        break missingId;
      }

      id = R.id.et_game_uid;
      TextInputEditText etGameUid = ViewBindings.findChildViewById(rootView, id);
      if (etGameUid == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_diamond_balance;
      TextView tvDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondBalance == null) {
        break missingId;
      }

      id = R.id.tv_min_withdraw;
      TextView tvMinWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvMinWithdraw == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, and the cast throws
      // ClassCastException if the bound root is not a RelativeLayout.
      return new ActivityDiamondWithdrawBinding((RelativeLayout) rootView, bannerAdContainer,
          btnBack, btnMyRequests, btnSubmitRequest, etGameUid, topBar, tvDiamondBalance,
          tvMinWithdraw);
    }
    // id still holds the id that failed, so the message carries that view's resource name.
    // getResourceName throws Resources.NotFoundException on an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
