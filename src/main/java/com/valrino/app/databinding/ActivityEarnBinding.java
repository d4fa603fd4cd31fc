/*
 * Holds typed references to the 23 required views of the activity_earn layout, whose root is a
 * RelativeLayout; among them are paired coin and diamond buttons, progress bars, status texts and
 * timers. inflate builds the tree and passes its root to bind. bind looks up each child by id in a
 * fixed order and calls the private constructor only when all are found, so every public field is
 * non-null for the binding's life. A missing child stops bind at that id with a
 * NullPointerException naming it.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.valrino.app.R;

public final class ActivityEarnBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is typed RelativeLayout because bind casts
   * the view it is given to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ImageView btnBack;

  /**
   * The coin and diamond widgets come in same-typed pairs. A mix-up between a coins id and a
   * diamonds id therefore compiles, and only shows up as the wrong view reacting.
   */
  @NonNull
  public final MaterialButton btnClaimCoins;

  @NonNull
  public final MaterialButton btnClaimDiamonds;

  @NonNull
  public final MaterialButton btnWatchAdCoins;

  @NonNull
  public final MaterialButton btnWatchAdDiamonds;

  @NonNull
  public final MaterialButton btnWithdrawDiamonds;

  @NonNull
  public final LinearLayout layoutDiamondBalance;

  @NonNull
  public final LottieAnimationView lottieHero;

  @NonNull
  public final ProgressBar pbCoins;

  @NonNull
  public final ProgressBar pbDailyProgress;

  @NonNull
  public final ProgressBar pbDiamonds;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvCoinsDescription;

  @NonNull
  public final TextView tvCoinsStatus;

  /**
   * This field and tvDiamondsTimer are LinearLayouts, not TextViews, so TextView methods such as
   * setText are not available on them. The TextViews bound beside them are tvCoinsTimerText and
   * tvDiamondsTimerText.
   */
  @NonNull
  public final LinearLayout tvCoinsTimer;

  @NonNull
  public final TextView tvCoinsTimerText;

  @NonNull
  public final TextView tvDailyProgress;

  @NonNull
  public final TextView tvDiamondBalance;

  @NonNull
  public final TextView tvDiamondsDescription;

  @NonNull
  public final TextView tvDiamondsStatus;

  @NonNull
  public final LinearLayout tvDiamondsTimer;

  @NonNull
  public final TextView tvDiamondsTimerText;

  /**
   * Private, with 24 parameters whose order bind must match exactly. Five MaterialButtons, three
   * ProgressBars, three LinearLayouts and eight TextViews share types, so a misordered argument is
   * not caught by the compiler.
   */
  private ActivityEarnBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnClaimCoins, @NonNull MaterialButton btnClaimDiamonds,
      @NonNull MaterialButton btnWatchAdCoins, @NonNull MaterialButton btnWatchAdDiamonds,
      @NonNull MaterialButton btnWithdrawDiamonds, @NonNull LinearLayout layoutDiamondBalance,
      @NonNull LottieAnimationView lottieHero, @NonNull ProgressBar pbCoins,
      @NonNull ProgressBar pbDailyProgress, @NonNull ProgressBar pbDiamonds,
      @NonNull RelativeLayout topBar, @NonNull TextView tvCoinsDescription,
      @NonNull TextView tvCoinsStatus, @NonNull LinearLayout tvCoinsTimer,
      @NonNull TextView tvCoinsTimerText, @NonNull TextView tvDailyProgress,
      @NonNull TextView tvDiamondBalance, @NonNull TextView tvDiamondsDescription,
      @NonNull TextView tvDiamondsStatus, @NonNull LinearLayout tvDiamondsTimer,
      @NonNull TextView tvDiamondsTimerText) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.btnBack = btnBack;
    this.btnClaimCoins = btnClaimCoins;
    this.btnClaimDiamonds = btnClaimDiamonds;
    this.btnWatchAdCoins = btnWatchAdCoins;
    this.btnWatchAdDiamonds = btnWatchAdDiamonds;
    this.btnWithdrawDiamonds = btnWithdrawDiamonds;
    this.layoutDiamondBalance = layoutDiamondBalance;
    this.lottieHero = lottieHero;
    this.pbCoins = pbCoins;
    this.pbDailyProgress = pbDailyProgress;
    this.pbDiamonds = pbDiamonds;
    this.topBar = topBar;
    this.tvCoinsDescription = tvCoinsDescription;
    this.tvCoinsStatus = tvCoinsStatus;
    this.tvCoinsTimer = tvCoinsTimer;
    this.tvCoinsTimerText = tvCoinsTimerText;
    this.tvDailyProgress = tvDailyProgress;
    this.tvDiamondBalance = tvDiamondBalance;
    this.tvDiamondsDescription = tvDiamondsDescription;
    this.tvDiamondsStatus = tvDiamondsStatus;
    this.tvDiamondsTimer = tvDiamondsTimer;
    this.tvDiamondsTimerText = tvDiamondsTimerText;
  }

  /**
   * Returns the same RelativeLayout on every call; the ViewBinding interface declares View, and
   * this override narrows it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached and gets no layout params from a container;
    // the caller adds it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root, which bind needs,
    // while a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_earn, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEarnBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of these blocks decides which id is reported when several views are missing:
      // with pb_coins and tv_diamonds_status both absent, bind stops at pb_coins.
      id = R.id.banner_ad_container;
      // findChildViewById searches every descendant of rootView at any depth, but not rootView
      // itself. It returns null for an absent id, which triggers the break.
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_claim_coins;
      MaterialButton btnClaimCoins = ViewBindings.findChildViewById(rootView, id);
      if (btnClaimCoins == null) {
        break missingId;
      }

      id = R.id.btn_claim_diamonds;
      MaterialButton btnClaimDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (btnClaimDiamonds == null) {
        break missingId;
      }

      id = R.id.btn_watch_ad_coins;
      MaterialButton btnWatchAdCoins = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAdCoins == null) {
        break missingId;
      }

      id = R.id.btn_watch_ad_diamonds;
      MaterialButton btnWatchAdDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAdDiamonds == null) {
        break missingId;
      }

      id = R.id.btn_withdraw_diamonds;
      MaterialButton btnWithdrawDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawDiamonds == null) {
        break missingId;
      }

      id = R.id.layout_diamond_balance;
      LinearLayout layoutDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiamondBalance == null) {
        break missingId;
      }

      id = R.id.lottie_hero;
      LottieAnimationView lottieHero = ViewBindings.findChildViewById(rootView, id);
      if (lottieHero == null) {
        break missingId;
      }

      id = R.id.pb_coins;
      ProgressBar pbCoins = ViewBindings.findChildViewById(rootView, id);
      if (pbCoins == null) {
        break missingId;
      }

      id = R.id.pb_daily_progress;
      ProgressBar pbDailyProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbDailyProgress == null) {
        break missingId;
      }

      id = R.id.pb_diamonds;
      ProgressBar pbDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (pbDiamonds == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_coins_description;
      TextView tvCoinsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsDescription == null) {
        break missingId;
      }

      id = R.id.tv_coins_status;
      TextView tvCoinsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsStatus == null) {
        break missingId;
      }

      // The target type comes from the variable: a view found under tv_coins_timer that is not a
      // LinearLayout throws ClassCastException here rather than breaking out.
      id = R.id.tv_coins_timer;
      LinearLayout tvCoinsTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsTimer == null) {
        break missingId;
      }

      id = R.id.tv_coins_timer_text;
      TextView tvCoinsTimerText = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsTimerText == null) {
        break missingId;
      }

      id = R.id.tv_daily_progress;
      TextView tvDailyProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyProgress == null) {
        break missingId;
      }

      id = R.id.tv_diamond_balance;
      TextView tvDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondBalance == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_description;
      TextView tvDiamondsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsDescription == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_status;
      TextView tvDiamondsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsStatus == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_timer;
      LinearLayout tvDiamondsTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsTimer == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_timer_text;
      TextView tvDiamondsTimerText = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsTimerText == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException when bind is given a root of
      // another type, even after all 23 lookups succeed.
      return new ActivityEarnBinding((RelativeLayout) rootView, bannerAdContainer, btnBack,
          btnClaimCoins, btnClaimDiamonds, btnWatchAdCoins, btnWatchAdDiamonds,
          btnWithdrawDiamonds, layoutDiamondBalance, lottieHero, pbCoins, pbDailyProgress,
          pbDiamonds, topBar, tvCoinsDescription, tvCoinsStatus, tvCoinsTimer, tvCoinsTimerText,
          tvDailyProgress, tvDiamondBalance, tvDiamondsDescription, tvDiamondsStatus,
          tvDiamondsTimer, tvDiamondsTimerText);
    }
    // Reached only by a break, with id left at the failed lookup. getResourceName expands it to
    // the resource's full name, and would itself throw Resources.NotFoundException for an id
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
