/*
 * Exposes eight activity_store views under a LinearLayout root. Callers get an instance from
 * inflate, which inflates the layout detached and optionally adds it to a parent before calling
 * bind, or from bind on an existing root. bind finds each view by ID in a fixed order and throws
 * at the first one it cannot find, so every field of a returned binding is set.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.valrino.app.R;

/**
 * Binds activity_store; every field is required.
 */
public final class ActivityStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * The back control is an ImageView and the my-orders control a TextView, so neither is a Button
   * and both take plain click listeners.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnMyOrders;

  /**
   * tabLayout and viewPager are only bound here; nothing in this class links the tabs to the
   * pages.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvCoinBalance;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityStoreBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerAdContainer, @NonNull BottomNavigationView bottomNavigation, @NonNull ImageView btnBack, @NonNull TextView btnMyOrders, @NonNull TabLayout tabLayout, @NonNull LinearLayout topBar, @NonNull TextView tvCoinBalance, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bottomNavigation = bottomNavigation;
    this.btnBack = btnBack;
    this.btnMyOrders = btnMyOrders;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.tvCoinBalance = tvCoinBalance;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps attaching under this method's
    // control; true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups in alphabetical ID order; each sets id first, so a miss breaks out with that
    // ID and skips the constructor below.
    missingId: {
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

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_my_orders;
      TextView btnMyOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnMyOrders == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_coin_balance;
      TextView tvCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinBalance == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root cast throws ClassCastException for
      // a non-LinearLayout root.
      return new ActivityStoreBinding((LinearLayout) rootView, bannerAdContainer, bottomNavigation, btnBack, btnMyOrders, tabLayout, topBar, tvCoinBalance, viewPager);
    }
    // Example: with no tab_layout the exception message ends with the full resource name,
    // package:id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
