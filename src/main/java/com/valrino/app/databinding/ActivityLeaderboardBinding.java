/*
 * Holds typed references to the five ID-bearing views of activity_leaderboard plus its
 * LinearLayout root. Both inflate overloads end in bind, which can also be called on a layout
 * inflated elsewhere. bind resolves every view by ID and either returns an instance with all
 * fields set or throws, so a binding is never half-filled.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valrino.app.R;

/**
 * Binds activity_leaderboard; every field is required.
 */
public final class ActivityLeaderboardBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; its type is LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final RecyclerView leaderboardRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvEmpty;

  private ActivityLeaderboardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerAdContainer, @NonNull BottomNavigationView bottomNavigation, @NonNull RecyclerView leaderboardRecyclerView, @NonNull ProgressBar progressBar, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bottomNavigation = bottomNavigation;
    this.leaderboardRecyclerView = leaderboardRecyclerView;
    this.progressBar = progressBar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand below, so the parent only supplies layout
    // params; attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming exactly the view that was not found.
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

      id = R.id.leaderboardRecyclerView;
      RecyclerView leaderboardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityLeaderboardBinding((LinearLayout) rootView, bannerAdContainer, bottomNavigation, leaderboardRecyclerView, progressBar, tvEmpty);
    }
    // Example: if bottom_navigation is absent, the lookups stop there and the message ends with
    // its full resource name, in the package:id/bottom_navigation form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
