/*
 * Binds the notification_item row: a ConstraintLayout root with an arrow icon, an icon card, a
 * Lottie animation, a title, a timestamp and a text container. Creation runs inflate, an optional
 * attach to the parent, then bind. bind finds the six children in order and throws on the first
 * missing one, so a returned binding has all fields set.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.valrino.app.R;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final MaterialCardView iconContainer;

  @NonNull
  public final LottieAnimationView notificationLottie;

  @NonNull
  public final TextView notificationTimestamp;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * Reachable only from bind, after each view has been found non-null.
   */
  private NotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull MaterialCardView iconContainer,
      @NonNull LottieAnimationView notificationLottie,
      @NonNull TextView notificationTimestamp, @NonNull TextView notificationTitle,
      @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.iconContainer = iconContainer;
    this.notificationLottie = notificationLottie;
    this.notificationTimestamp = notificationTimestamp;
    this.notificationTitle = notificationTitle;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the row's own root; if it were attached here, inflate
    // would return the parent instead.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips construction and falls through to the exception, with id
    // naming the view that failed.
    missingId: {
      // Order matters only for reporting: the first absent ID in this sequence is the one named in
      // the exception.
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      MaterialCardView iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.notification_lottie;
      // The declared type is enforced by the assignment; a view with this ID of another class
      // throws ClassCastException instead of producing null.
      LottieAnimationView notificationLottie = ViewBindings.findChildViewById(rootView, id);
      if (notificationLottie == null) {
        break missingId;
      }

      id = R.id.notification_timestamp;
      TextView notificationTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (notificationTimestamp == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root class fails here
      // after all children were found.
      return new NotificationItemBinding((ConstraintLayout) rootView, arrowIcon, iconContainer,
          notificationLottie, notificationTimestamp, notificationTitle, textLayout);
    }
    // getResourceName converts the stored int ID into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
