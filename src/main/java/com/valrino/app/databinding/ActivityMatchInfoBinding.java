/*
 * Holds direct references to the views of the match info layout: the app bar, banner ad slot,
 * upload button, banner image, participant list with its loading and empty views, toolbar and
 * rules text. Callers get an instance from either inflate overload, which inflates the layout and
 * hands its root to bind, or by calling bind on a root that is already inflated. bind looks up
 * each of the nine required views by ID and builds the object only when all are found. Otherwise
 * it throws, naming the first ID it could not find. All references are final and fixed at
 * construction.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.valrino.app.R;

public final class ActivityMatchInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * CoordinatorLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final MaterialButton btnUploadScreenshot;

  @NonNull
  public final ImageView ivMatchBannerDetail;

  @NonNull
  public final ProgressBar pbLoadingParticipants;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMatchRules;

  @NonNull
  public final TextView tvNoParticipants;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. No null checks happen here.
   */
  private ActivityMatchInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout bannerAdContainer, @NonNull MaterialButton btnUploadScreenshot,
      @NonNull ImageView ivMatchBannerDetail, @NonNull ProgressBar pbLoadingParticipants,
      @NonNull RecyclerView rvParticipants, @NonNull Toolbar toolbar,
      @NonNull TextView tvMatchRules, @NonNull TextView tvNoParticipants) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerAdContainer = bannerAdContainer;
    this.btnUploadScreenshot = btnUploadScreenshot;
    this.ivMatchBannerDetail = ivMatchBannerDetail;
    this.pbLoadingParticipants = pbLoadingParticipants;
    this.rvParticipants = rvParticipants;
    this.toolbar = toolbar;
    this.tvMatchRules = tvMatchRules;
    this.tvNoParticipants = tvNoParticipants;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached. The caller must attach it, for example by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the parent only supplies layout
    // params and the inflater returns this layout's own root rather than the parent. Attaching
    // then happens by hand, so the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_match_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchInfoBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up. When the labeled block is left early, it still names
    // the missing view. Lookups run in this fixed order, so only the first missing view is
    // reported.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.btn_upload_screenshot;
      MaterialButton btnUploadScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_match_banner_detail;
      ImageView ivMatchBannerDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchBannerDetail == null) {
        break missingId;
      }

      id = R.id.pb_loading_participants;
      ProgressBar pbLoadingParticipants = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingParticipants == null) {
        break missingId;
      }

      id = R.id.rv_participants;
      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_match_rules;
      TextView tvMatchRules = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchRules == null) {
        break missingId;
      }

      id = R.id.tv_no_participants;
      TextView tvNoParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvNoParticipants == null) {
        break missingId;
      }

      // Reached only if all nine lookups succeeded.
      return new ActivityMatchInfoBinding((CoordinatorLayout) rootView, appBar, bannerAdContainer,
          btnUploadScreenshot, ivMatchBannerDetail, pbLoadingParticipants, rvParticipants, toolbar,
          tvMatchRules, tvNoParticipants);
    }
    // getResourceName turns the numeric ID into its full name, such as com.valrino.app:id/toolbar,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
