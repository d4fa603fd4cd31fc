/*
 * Holds typed references to the views of the activity_wallet layout, so callers can reach them
 * without doing their own id lookups. Either inflate overload creates the view tree and hands its
 * root to bind, and bind can also be called directly on a tree inflated elsewhere. bind looks up
 * every required id under the root and builds an instance through the private constructor only
 * when all of them are present. Otherwise it throws before any instance exists. The root and every
 * public field are final and fixed for the life of the binding, so a new tree needs a new bind
 * call.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valrino.app.R;

/**
 * Meets ViewBinding only through getRoot; all other access goes through the public final fields,
 * which are assigned once and are non-null once bind returns.
 */
public final class ActivityWalletBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private, so callers reach it only through getRoot, which returns
   * it typed as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LinearLayout buttonRow1;

  @NonNull
  public final LinearLayout buttonRow2;

  @NonNull
  public final MaterialCardView cardDepositBalance;

  @NonNull
  public final MaterialCardView cardExchangeRate;

  @NonNull
  public final MaterialCardView cardWinningBalance;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final MaterialButton convertButton;

  /**
   * convertSection, depositSection, historySection, shareSection and withdrawSection all share the
   * NestedScrollView type, so each scrolls its own content; nothing in this class shows or hides
   * them.
   */
  @NonNull
  public final NestedScrollView convertSection;

  @NonNull
  public final TextView depositBalanceText;

  @NonNull
  public final MaterialButton depositButton;

  @NonNull
  public final RadioGroup depositOptionsGroup;

  @NonNull
  public final NestedScrollView depositSection;

  @NonNull
  public final TextView exchangeRateText;

  @NonNull
  public final MaterialButton historyButton;

  @NonNull
  public final NestedScrollView historySection;

  @NonNull
  public final LinearLayout layoutAddDiamond;

  @NonNull
  public final LinearLayout layoutNoMethodsAvailable;

  /**
   * Unlike the other fields, this holds a binding rather than a View. bind builds it by passing
   * the view found under R.id.layout_no_withdrawal_methods to
   * LayoutNoWithdrawalMethodsBinding.bind.
   */
  @NonNull
  public final LayoutNoWithdrawalMethodsBinding layoutNoWithdrawalMethods;

  @NonNull
  public final LinearLayout layoutPaymentId;

  @NonNull
  public final LinearLayout layoutWithdrawalForm;

  @NonNull
  public final RadioButton radioAddDiamond;

  @NonNull
  public final RadioButton radioPaymentId;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final NestedScrollView shareSection;

  @NonNull
  public final LinearLayout topSection;

  @NonNull
  public final TextView winningBalanceText;

  @NonNull
  public final MaterialButton withdrawButton;

  @NonNull
  public final NestedScrollView withdrawSection;

  /**
   * Private, so instances come only from bind, which passes arguments it has already checked for
   * null; the constructor only stores them and does no lookup or check of its own.
   */
  private ActivityWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull BottomNavigationView bottomNavigation,
      @NonNull LinearLayout buttonRow1, @NonNull LinearLayout buttonRow2,
      @NonNull MaterialCardView cardDepositBalance, @NonNull MaterialCardView cardExchangeRate,
      @NonNull MaterialCardView cardWinningBalance, @NonNull FrameLayout contentContainer,
      @NonNull MaterialButton convertButton, @NonNull NestedScrollView convertSection,
      @NonNull TextView depositBalanceText, @NonNull MaterialButton depositButton,
      @NonNull RadioGroup depositOptionsGroup, @NonNull NestedScrollView depositSection,
      @NonNull TextView exchangeRateText, @NonNull MaterialButton historyButton,
      @NonNull NestedScrollView historySection, @NonNull LinearLayout layoutAddDiamond,
      @NonNull LinearLayout layoutNoMethodsAvailable,
      @NonNull LayoutNoWithdrawalMethodsBinding layoutNoWithdrawalMethods,
      @NonNull LinearLayout layoutPaymentId, @NonNull LinearLayout layoutWithdrawalForm,
      @NonNull RadioButton radioAddDiamond, @NonNull RadioButton radioPaymentId,
      @NonNull MaterialButton shareButton, @NonNull NestedScrollView shareSection,
      @NonNull LinearLayout topSection, @NonNull TextView winningBalanceText,
      @NonNull MaterialButton withdrawButton, @NonNull NestedScrollView withdrawSection) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bottomNavigation = bottomNavigation;
    this.buttonRow1 = buttonRow1;
    this.buttonRow2 = buttonRow2;
    this.cardDepositBalance = cardDepositBalance;
    this.cardExchangeRate = cardExchangeRate;
    this.cardWinningBalance = cardWinningBalance;
    this.contentContainer = contentContainer;
    this.convertButton = convertButton;
    this.convertSection = convertSection;
    this.depositBalanceText = depositBalanceText;
    this.depositButton = depositButton;
    this.depositOptionsGroup = depositOptionsGroup;
    this.depositSection = depositSection;
    this.exchangeRateText = exchangeRateText;
    this.historyButton = historyButton;
    this.historySection = historySection;
    this.layoutAddDiamond = layoutAddDiamond;
    this.layoutNoMethodsAvailable = layoutNoMethodsAvailable;
    this.layoutNoWithdrawalMethods = layoutNoWithdrawalMethods;
    this.layoutPaymentId = layoutPaymentId;
    this.layoutWithdrawalForm = layoutWithdrawalForm;
    this.radioAddDiamond = radioAddDiamond;
    this.radioPaymentId = radioPaymentId;
    this.shareButton = shareButton;
    this.shareSection = shareSection;
    this.topSection = topSection;
    this.winningBalanceText = winningBalanceText;
    this.withdrawButton = withdrawButton;
    this.withdrawSection = withdrawSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root and nothing is
    // attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params for the root.
    // Attaching happens separately below, so bind always receives the layout's own root rather
    // than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of an activity_wallet tree with every listed id present
   * beneath it. The final cast also requires the root itself to be a ConstraintLayout; otherwise a
   * ClassCastException is thrown after all lookups succeed.
   */
  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in alphabetical order of their names, so when several views are missing the
    // error names the alphabetically first one, not the one earliest in the layout. For example,
    // if bottom_navigation and top_section are both absent, banner_ad_container is found, id is
    // then set to R.id.bottom_navigation, that lookup returns null, and the break skips every
    // later lookup.
    missingId: {
      // Each id is assigned before its lookup so that, after a break, id still holds the one that
      // failed.
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.button_row_1;
      LinearLayout buttonRow1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow1 == null) {
        break missingId;
      }

      id = R.id.button_row_2;
      LinearLayout buttonRow2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow2 == null) {
        break missingId;
      }

      id = R.id.card_deposit_balance;
      MaterialCardView cardDepositBalance = ViewBindings.findChildViewById(rootView, id);
      if (cardDepositBalance == null) {
        break missingId;
      }

      id = R.id.card_exchange_rate;
      MaterialCardView cardExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (cardExchangeRate == null) {
        break missingId;
      }

      id = R.id.card_winning_balance;
      MaterialCardView cardWinningBalance = ViewBindings.findChildViewById(rootView, id);
      if (cardWinningBalance == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.convert_button;
      MaterialButton convertButton = ViewBindings.findChildViewById(rootView, id);
      if (convertButton == null) {
        break missingId;
      }

      id = R.id.convert_section;
      NestedScrollView convertSection = ViewBindings.findChildViewById(rootView, id);
      if (convertSection == null) {
        break missingId;
      }

      id = R.id.deposit_balance_text;
      TextView depositBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (depositBalanceText == null) {
        break missingId;
      }

      id = R.id.deposit_button;
      MaterialButton depositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.deposit_options_group;
      RadioGroup depositOptionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (depositOptionsGroup == null) {
        break missingId;
      }

      id = R.id.deposit_section;
      NestedScrollView depositSection = ViewBindings.findChildViewById(rootView, id);
      if (depositSection == null) {
        break missingId;
      }

      id = R.id.exchange_rate_text;
      TextView exchangeRateText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateText == null) {
        break missingId;
      }

      id = R.id.history_button;
      MaterialButton historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.history_section;
      NestedScrollView historySection = ViewBindings.findChildViewById(rootView, id);
      if (historySection == null) {
        break missingId;
      }

      id = R.id.layout_add_diamond;
      LinearLayout layoutAddDiamond = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddDiamond == null) {
        break missingId;
      }

      id = R.id.layout_no_methods_available;
      LinearLayout layoutNoMethodsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoMethodsAvailable == null) {
        break missingId;
      }

      id = R.id.layout_no_withdrawal_methods;
      View layoutNoWithdrawalMethods = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoWithdrawalMethods == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups, so
      // a later missing id still throws and the nested binding is discarded.
      LayoutNoWithdrawalMethodsBinding binding_layoutNoWithdrawalMethods = LayoutNoWithdrawalMethodsBinding.bind(layoutNoWithdrawalMethods);

      id = R.id.layout_payment_id;
      LinearLayout layoutPaymentId = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentId == null) {
        break missingId;
      }

      id = R.id.layout_withdrawal_form;
      LinearLayout layoutWithdrawalForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithdrawalForm == null) {
        break missingId;
      }

      id = R.id.radio_add_diamond;
      RadioButton radioAddDiamond = ViewBindings.findChildViewById(rootView, id);
      if (radioAddDiamond == null) {
        break missingId;
      }

      id = R.id.radio_payment_id;
      RadioButton radioPaymentId = ViewBindings.findChildViewById(rootView, id);
      if (radioPaymentId == null) {
        break missingId;
      }

      id = R.id.share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_section;
      NestedScrollView shareSection = ViewBindings.findChildViewById(rootView, id);
      if (shareSection == null) {
        break missingId;
      }

      id = R.id.top_section;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.winning_balance_text;
      TextView winningBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (winningBalanceText == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      MaterialButton withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.withdraw_section;
      NestedScrollView withdrawSection = ViewBindings.findChildViewById(rootView, id);
      if (withdrawSection == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every argument here is non-null, matching the
      // @NonNull fields.
      return new ActivityWalletBinding((ConstraintLayout) rootView, bannerAdContainer,
          bottomNavigation, buttonRow1, buttonRow2, cardDepositBalance, cardExchangeRate,
          cardWinningBalance, contentContainer, convertButton, convertSection, depositBalanceText,
          depositButton, depositOptionsGroup, depositSection, exchangeRateText, historyButton,
          historySection, layoutAddDiamond, layoutNoMethodsAvailable,
          binding_layoutNoWithdrawalMethods, layoutPaymentId, layoutWithdrawalForm, radioAddDiamond,
          radioPaymentId, shareButton, shareSection, topSection, winningBalanceText, withdrawButton,
          withdrawSection);
    }
    // getResourceName turns the numeric id into its package:type/entry form. In the example above,
    // the message reads "Missing required view with ID: <package>:id/bottom_navigation".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as a NullPointerException. bind declares no
    // checked exception, so a caller that wants to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
