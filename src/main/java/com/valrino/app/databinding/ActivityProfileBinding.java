/*
 * Binds the views of the profile screen layout to typed final fields, so callers can reach them
 * without looking each one up. The inflate methods build the view tree from the layout resource,
 * add it to a parent if asked, and pass the root to bind. bind finds each required child by id,
 * wraps the included menu rows in ProfileMenuItemBinding, and hands everything to the private
 * constructor. The constructor sets every field once, and nothing changes them afterwards. If any
 * required view is absent, bind returns no binding at all and throws a NullPointerException naming
 * the first id it failed to find.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valrino.app.R;

/**
 * The constructor is private, so instances come only from inflate or bind, and each one holds
 * exactly the views found under one root.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Each ProfileMenuItemBinding field is a nested binding for an included row; that row's own
   * child views are reached through it, not through this class.
   */
  @NonNull
  public final ProfileMenuItemBinding layoutAboutUs;

  @NonNull
  public final ProfileMenuItemBinding layoutCustomerSupport;

  @NonNull
  public final ProfileMenuItemBinding layoutDeleteAccount;

  @NonNull
  public final ProfileMenuItemBinding layoutEarn;

  @NonNull
  public final ProfileMenuItemBinding layoutEditProfile;

  @NonNull
  public final ProfileMenuItemBinding layoutFaq;

  @NonNull
  public final ProfileMenuItemBinding layoutLinkEmail;

  @NonNull
  public final ProfileMenuItemBinding layoutLogout;

  @NonNull
  public final ProfileMenuItemBinding layoutMyWallet;

  @NonNull
  public final ProfileMenuItemBinding layoutNotifications;

  @NonNull
  public final ProfileMenuItemBinding layoutPrivacyPolicy;

  @NonNull
  public final ProfileMenuItemBinding layoutRateApp;

  @NonNull
  public final ProfileMenuItemBinding layoutReferEarn;

  @NonNull
  public final ProfileMenuItemBinding layoutSecuritySettings;

  @NonNull
  public final ProfileMenuItemBinding layoutShareApp;

  @NonNull
  public final ProfileMenuItemBinding layoutTerms;

  /**
   * Unlike the menu rows, this is a plain LinearLayout, so bind stores the view itself with no
   * nested binding.
   */
  @NonNull
  public final LinearLayout layoutUserCoins;

  @NonNull
  public final ProfileMenuItemBinding layoutWebsite;

  @NonNull
  public final ProfileMenuItemBinding layoutYoutube;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView textKillsCount;

  @NonNull
  public final TextView textMatchesCount;

  @NonNull
  public final TextView textUserCoins;

  @NonNull
  public final TextView textUserInitial;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView textUserPhone;

  @NonNull
  public final TextView textWinningsCount;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Arguments are positional, and many share the type ProfileMenuItemBinding, so swapping two in
   * the call from bind would still compile but would wire the wrong rows to fields; keep this
   * order and the call's order in step.
   */
  private ActivityProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull BottomNavigationView bottomNavigation,
      @NonNull ProfileMenuItemBinding layoutAboutUs,
      @NonNull ProfileMenuItemBinding layoutCustomerSupport,
      @NonNull ProfileMenuItemBinding layoutDeleteAccount, @NonNull ProfileMenuItemBinding layoutEarn,
      @NonNull ProfileMenuItemBinding layoutEditProfile, @NonNull ProfileMenuItemBinding layoutFaq,
      @NonNull ProfileMenuItemBinding layoutLinkEmail, @NonNull ProfileMenuItemBinding layoutLogout,
      @NonNull ProfileMenuItemBinding layoutMyWallet,
      @NonNull ProfileMenuItemBinding layoutNotifications,
      @NonNull ProfileMenuItemBinding layoutPrivacyPolicy,
      @NonNull ProfileMenuItemBinding layoutRateApp,
      @NonNull ProfileMenuItemBinding layoutReferEarn,
      @NonNull ProfileMenuItemBinding layoutSecuritySettings,
      @NonNull ProfileMenuItemBinding layoutShareApp, @NonNull ProfileMenuItemBinding layoutTerms,
      @NonNull LinearLayout layoutUserCoins, @NonNull ProfileMenuItemBinding layoutWebsite,
      @NonNull ProfileMenuItemBinding layoutYoutube, @NonNull ImageView logoImage,
      @NonNull TextView textKillsCount, @NonNull TextView textMatchesCount,
      @NonNull TextView textUserCoins, @NonNull TextView textUserInitial,
      @NonNull TextView textUserName, @NonNull TextView textUserPhone,
      @NonNull TextView textWinningsCount, @NonNull RelativeLayout topBar) {
    // Only stores references; bind has already checked that every argument is non-null.
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bottomNavigation = bottomNavigation;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutCustomerSupport = layoutCustomerSupport;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.layoutEarn = layoutEarn;
    this.layoutEditProfile = layoutEditProfile;
    this.layoutFaq = layoutFaq;
    this.layoutLinkEmail = layoutLinkEmail;
    this.layoutLogout = layoutLogout;
    this.layoutMyWallet = layoutMyWallet;
    this.layoutNotifications = layoutNotifications;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutRateApp = layoutRateApp;
    this.layoutReferEarn = layoutReferEarn;
    this.layoutSecuritySettings = layoutSecuritySettings;
    this.layoutShareApp = layoutShareApp;
    this.layoutTerms = layoutTerms;
    this.layoutUserCoins = layoutUserCoins;
    this.layoutWebsite = layoutWebsite;
    this.layoutYoutube = layoutYoutube;
    this.logoImage = logoImage;
    this.textKillsCount = textKillsCount;
    this.textMatchesCount = textMatchesCount;
    this.textUserCoins = textUserCoins;
    this.textUserInitial = textUserInitial;
    this.textUserName = textUserName;
    this.textUserPhone = textUserPhone;
    this.textWinningsCount = textWinningsCount;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout, matching the cast done in bind.
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attachToRoot false so that LayoutInflater can build the
    // root's layout params from the parent's type; adding the root is left to the next step.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the subtree under root, so the result is the same whether or not root was
    // just added to a parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The block ends in a return, so the code after it runs only when a break leaves the block
    // early.
    missingId: {
      id = R.id.banner_ad_container;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when no view has the id.
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // Example: if layout_about_us is absent, id holds its value, the lookup returns null, and
      // the break skips every later lookup, so the message names layout_about_us even when further
      // views are also missing.
      id = R.id.layout_about_us;
      View layoutAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutUs == null) {
        break missingId;
      }
      // The included row is found as a plain View and then bound by its own binding class, which
      // looks up that row's children.
      ProfileMenuItemBinding binding_layoutAboutUs = ProfileMenuItemBinding.bind(layoutAboutUs);

      id = R.id.layout_customer_support;
      View layoutCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerSupport == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutCustomerSupport = ProfileMenuItemBinding.bind(layoutCustomerSupport);

      id = R.id.layout_delete_account;
      View layoutDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAccount == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutDeleteAccount = ProfileMenuItemBinding.bind(layoutDeleteAccount);

      id = R.id.layout_earn;
      View layoutEarn = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarn == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutEarn = ProfileMenuItemBinding.bind(layoutEarn);

      id = R.id.layout_edit_profile;
      View layoutEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditProfile == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutEditProfile = ProfileMenuItemBinding.bind(layoutEditProfile);

      id = R.id.layout_faq;
      View layoutFaq = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaq == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutFaq = ProfileMenuItemBinding.bind(layoutFaq);

      id = R.id.layout_link_email;
      View layoutLinkEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkEmail == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutLinkEmail = ProfileMenuItemBinding.bind(layoutLinkEmail);

      id = R.id.layout_logout;
      View layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutLogout = ProfileMenuItemBinding.bind(layoutLogout);

      id = R.id.layout_my_wallet;
      View layoutMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyWallet == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutMyWallet = ProfileMenuItemBinding.bind(layoutMyWallet);

      id = R.id.layout_notifications;
      View layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutNotifications = ProfileMenuItemBinding.bind(layoutNotifications);

      id = R.id.layout_privacy_policy;
      View layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutPrivacyPolicy = ProfileMenuItemBinding.bind(layoutPrivacyPolicy);

      id = R.id.layout_rate_app;
      View layoutRateApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateApp == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutRateApp = ProfileMenuItemBinding.bind(layoutRateApp);

      id = R.id.layout_refer_earn;
      View layoutReferEarn = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferEarn == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutReferEarn = ProfileMenuItemBinding.bind(layoutReferEarn);

      id = R.id.layout_security_settings;
      View layoutSecuritySettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecuritySettings == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutSecuritySettings = ProfileMenuItemBinding.bind(layoutSecuritySettings);

      id = R.id.layout_share_app;
      View layoutShareApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareApp == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutShareApp = ProfileMenuItemBinding.bind(layoutShareApp);

      id = R.id.layout_terms;
      View layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutTerms = ProfileMenuItemBinding.bind(layoutTerms);

      id = R.id.layout_user_coins;
      // The generic lookup result is cast to LinearLayout on assignment, so a view with this id of
      // another class throws ClassCastException here rather than reaching the missing-view
      // message.
      LinearLayout layoutUserCoins = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserCoins == null) {
        break missingId;
      }

      id = R.id.layout_website;
      View layoutWebsite = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebsite == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutWebsite = ProfileMenuItemBinding.bind(layoutWebsite);

      id = R.id.layout_youtube;
      View layoutYoutube = ViewBindings.findChildViewById(rootView, id);
      if (layoutYoutube == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutYoutube = ProfileMenuItemBinding.bind(layoutYoutube);

      // ImageView and TextView lookups need no wrapping; the found view goes into the constructor
      // as it is.
      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.text_kills_count;
      TextView textKillsCount = ViewBindings.findChildViewById(rootView, id);
      if (textKillsCount == null) {
        break missingId;
      }

      id = R.id.text_matches_count;
      TextView textMatchesCount = ViewBindings.findChildViewById(rootView, id);
      if (textMatchesCount == null) {
        break missingId;
      }

      id = R.id.text_user_coins;
      TextView textUserCoins = ViewBindings.findChildViewById(rootView, id);
      if (textUserCoins == null) {
        break missingId;
      }

      id = R.id.text_user_initial;
      TextView textUserInitial = ViewBindings.findChildViewById(rootView, id);
      if (textUserInitial == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.text_user_phone;
      TextView textUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (textUserPhone == null) {
        break missingId;
      }

      id = R.id.text_winnings_count;
      TextView textWinningsCount = ViewBindings.findChildViewById(rootView, id);
      if (textWinningsCount == null) {
        break missingId;
      }

      // Checked last, so this lookup runs only if every earlier view was found.
      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast is not checked beforehand: a root that is not a RelativeLayout throws
      // ClassCastException even when all children were found.
      return new ActivityProfileBinding((RelativeLayout) rootView, bannerAdContainer,
          bottomNavigation, binding_layoutAboutUs, binding_layoutCustomerSupport,
          binding_layoutDeleteAccount, binding_layoutEarn, binding_layoutEditProfile,
          binding_layoutFaq, binding_layoutLinkEmail, binding_layoutLogout, binding_layoutMyWallet,
          binding_layoutNotifications, binding_layoutPrivacyPolicy, binding_layoutRateApp,
          binding_layoutReferEarn, binding_layoutSecuritySettings, binding_layoutShareApp,
          binding_layoutTerms, layoutUserCoins, binding_layoutWebsite, binding_layoutYoutube,
          logoImage, textKillsCount, textMatchesCount, textUserCoins, textUserInitial, textUserName,
          textUserPhone, textWinningsCount, topBar);
    }
    // id still holds the last id tried, which is the one that was not found. The resource name
    // makes the message readable, for example "Missing required view with ID:
    // com.valrino.app:id/top_bar".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a lookup error, so callers
    // catching that type will also catch layout mismatches.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
