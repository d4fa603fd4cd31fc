/*
 * Binds activity_main into nine typed view fields under a LinearLayout root. inflate produces the
 * layout and passes it to bind, which finds every view by ID in a fixed order and throws on the
 * first that is absent. The private constructor is reached only once all nine lookups succeed, so
 * no field of a returned binding is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valrino.app.R;

/**
 * Binds activity_main: the home screen with its top bar, notice, slider, game cards, banner and bottom navigation.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout rather than a button, so click handling is attached to the whole container.
   */
  @NonNull
  public final FrameLayout alertsButton;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final RecyclerView gameModesRecyclerView;

  @NonNull
  public final ViewPager2 imageSlider;

  @NonNull
  public final ImageView logoutButton;

  /**
   * Typed as plain View, so callers can use only View members such as visibility or background
   * without a cast.
   */
  @NonNull
  public final View notificationIndicator;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final LinearLayout topBar;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout alertsButton, @NonNull FrameLayout bannerAdContainer, @NonNull BottomNavigationView bottomNavigation, @NonNull RecyclerView gameModesRecyclerView, @NonNull ViewPager2 imageSlider, @NonNull ImageView logoutButton, @NonNull View notificationIndicator, @NonNull TextView notificationText, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.alertsButton = alertsButton;
    this.bannerAdContainer = bannerAdContainer;
    this.bottomNavigation = bottomNavigation;
    this.gameModesRecyclerView = gameModesRecyclerView;
    this.imageSlider = imageSlider;
    this.logoutButton = logoutButton;
    this.notificationIndicator = notificationIndicator;
    this.notificationText = notificationText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching happens through addView below,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id on the view that failed and the code
    // after the block can report it.
    missingId: {
      // Lookups run in alphabetical order of ID name and stop at the first miss, so with several
      // views absent only the first in this order is reported.
      id = R.id.alerts_button;
      FrameLayout alertsButton = ViewBindings.findChildViewById(rootView, id);
      if (alertsButton == null) {
        break missingId;
      }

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

      id = R.id.game_modes_recycler_view;
      RecyclerView gameModesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gameModesRecyclerView == null) {
        break missingId;
      }

      id = R.id.image_slider;
      ViewPager2 imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.logout_button;
      ImageView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.notification_indicator;
      // findChildViewById searches below the root at any depth, so nested views are found wherever
      // they sit under it.
      View notificationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notificationIndicator == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another class fails here with
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, alertsButton, bannerAdContainer, bottomNavigation, gameModesRecyclerView, imageSlider, logoutButton, notificationIndicator, notificationText, topBar);
    }
    // Example: an absent top_bar gives a message ending in its full resource name,
    // package:id/top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
