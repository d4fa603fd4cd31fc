/*
 * Holds references to the notifications screen views: two TextViews, the banner ad container, the
 * empty-state layout with its Lottie animation, the notification list, a progress bar and the
 * toolbar. Instances come from the inflate overloads, which inflate the layout and pass its root
 * to bind, or from calling bind on an existing root. bind checks the eight views in a fixed order
 * and throws on the first one missing, so any returned binding has every field set.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valrino.app.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  /**
   * bind casts the passed root to LinearLayout, and getRoot returns it with that type so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adminNotificationsButton;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final TextView myNotificationsButton;

  @NonNull
  public final LottieAnimationView noNotificationAnimation;

  @NonNull
  public final LinearLayout noNotificationsView;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adminNotificationsButton, @NonNull FrameLayout bannerAdContainer,
      @NonNull TextView myNotificationsButton, @NonNull LottieAnimationView noNotificationAnimation,
      @NonNull LinearLayout noNotificationsView, @NonNull RecyclerView notificationsRecyclerView,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adminNotificationsButton = adminNotificationsButton;
    this.bannerAdContainer = bannerAdContainer;
    this.myNotificationsButton = myNotificationsButton;
    this.noNotificationAnimation = noNotificationAnimation;
    this.noNotificationsView = noNotificationsView;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating into a null parent without attaching. The caller must add getRoot() to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because with true it would return the
    // parent instead of this layout's root, and bind would search from the wrong view. Attaching
    // happens afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each null result breaks out of the labeled block
    // with id still set to that view's ID.
    int id;
    missingId: {
      id = R.id.admin_notifications_button;
      TextView adminNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (adminNotificationsButton == null) {
        break missingId;
      }

      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.my_notifications_button;
      TextView myNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (myNotificationsButton == null) {
        break missingId;
      }

      id = R.id.no_notification_animation;
      // The result is assigned to a LottieAnimationView, so the view under this ID in the layout
      // must be of that class, or the assignment fails with ClassCastException.
      LottieAnimationView noNotificationAnimation = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationAnimation == null) {
        break missingId;
      }

      id = R.id.no_notifications_view;
      LinearLayout noNotificationsView = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationsView == null) {
        break missingId;
      }

      id = R.id.notifications_recycler_view;
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight views exist.
      return new ActivityNotificationsBinding((LinearLayout) rootView, adminNotificationsButton,
          bannerAdContainer, myNotificationsButton, noNotificationAnimation, noNotificationsView,
          notificationsRecyclerView, progressBar, toolbar);
    }
    // Turns the last ID tried into its resource name for the message; for example,
    // com.valrino.app:id/toolbar if only the toolbar was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
