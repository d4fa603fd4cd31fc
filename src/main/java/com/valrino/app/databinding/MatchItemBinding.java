/*
 * Binds the match_item card to typed fields. The card is a MaterialCardView root holding banner
 * and logo images, title, date, countdown, fee, per-kill, prize, map, type and slot texts, a slot
 * progress bar, two containers and the join and screenshot-upload buttons. inflate builds the tree
 * detached, optionally adds it to a parent, and passes the root to bind. bind resolves all
 * seventeen children in a fixed order and throws on the first one not found. So an instance exists
 * only when every public field is non-null.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valrino.app.R;

public final class MatchItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnUploadScreenshotCard;

  @NonNull
  public final TextView countdownTimer;

  @NonNull
  public final TextView entryFeeText;

  @NonNull
  public final MaterialButton joinButton;

  @NonNull
  public final TextView mapText;

  @NonNull
  public final ImageView matchBanner;

  @NonNull
  public final TextView matchDatetime;

  @NonNull
  public final ImageView matchLogo;

  @NonNull
  public final TextView matchTitle;

  @NonNull
  public final TextView perKillText;

  @NonNull
  public final LinearLayout prizePoolLayout;

  @NonNull
  public final TextView prizePoolText;

  @NonNull
  public final TextView slotsLeftText;

  @NonNull
  public final ProgressBar slotsProgress;

  @NonNull
  public final TextView slotsText;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView typeText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private MatchItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnUploadScreenshotCard, @NonNull TextView countdownTimer,
      @NonNull TextView entryFeeText, @NonNull MaterialButton joinButton,
      @NonNull TextView mapText, @NonNull ImageView matchBanner, @NonNull TextView matchDatetime,
      @NonNull ImageView matchLogo, @NonNull TextView matchTitle, @NonNull TextView perKillText,
      @NonNull LinearLayout prizePoolLayout, @NonNull TextView prizePoolText,
      @NonNull TextView slotsLeftText, @NonNull ProgressBar slotsProgress,
      @NonNull TextView slotsText, @NonNull LinearLayout titleContainer,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.btnUploadScreenshotCard = btnUploadScreenshotCard;
    this.countdownTimer = countdownTimer;
    this.entryFeeText = entryFeeText;
    this.joinButton = joinButton;
    this.mapText = mapText;
    this.matchBanner = matchBanner;
    this.matchDatetime = matchDatetime;
    this.matchLogo = matchLogo;
    this.matchTitle = matchTitle;
    this.perKillText = perKillText;
    this.prizePoolLayout = prizePoolLayout;
    this.prizePoolText = prizePoolText;
    this.slotsLeftText = slotsLeftText;
    this.slotsProgress = slotsProgress;
    this.slotsText = slotsText;
    this.titleContainer = titleContainer;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the inflated card rather than the parent; the
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.match_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; a break leaves it pointing at the view that failed, and the
    // code after the block uses that value.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one in this
      // sequence is reported, here the upload button.
      id = R.id.btn_upload_screenshot_card;
      MaterialButton btnUploadScreenshotCard = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadScreenshotCard == null) {
        break missingId;
      }

      id = R.id.countdown_timer;
      TextView countdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimer == null) {
        break missingId;
      }

      id = R.id.entry_fee_text;
      TextView entryFeeText = ViewBindings.findChildViewById(rootView, id);
      if (entryFeeText == null) {
        break missingId;
      }

      id = R.id.join_button;
      MaterialButton joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.map_text;
      TextView mapText = ViewBindings.findChildViewById(rootView, id);
      if (mapText == null) {
        break missingId;
      }

      id = R.id.match_banner;
      ImageView matchBanner = ViewBindings.findChildViewById(rootView, id);
      if (matchBanner == null) {
        break missingId;
      }

      id = R.id.match_datetime;
      TextView matchDatetime = ViewBindings.findChildViewById(rootView, id);
      if (matchDatetime == null) {
        break missingId;
      }

      id = R.id.match_logo;
      ImageView matchLogo = ViewBindings.findChildViewById(rootView, id);
      if (matchLogo == null) {
        break missingId;
      }

      id = R.id.match_title;
      TextView matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      id = R.id.per_kill_text;
      TextView perKillText = ViewBindings.findChildViewById(rootView, id);
      if (perKillText == null) {
        break missingId;
      }

      id = R.id.prize_pool_layout;
      LinearLayout prizePoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (prizePoolLayout == null) {
        break missingId;
      }

      id = R.id.prize_pool_text;
      TextView prizePoolText = ViewBindings.findChildViewById(rootView, id);
      if (prizePoolText == null) {
        break missingId;
      }

      id = R.id.slots_left_text;
      TextView slotsLeftText = ViewBindings.findChildViewById(rootView, id);
      if (slotsLeftText == null) {
        break missingId;
      }

      id = R.id.slots_progress;
      // findChildViewById is generic, so a view with this ID but a different class fails with
      // ClassCastException at this assignment rather than returning null.
      ProgressBar slotsProgress = ViewBindings.findChildViewById(rootView, id);
      if (slotsProgress == null) {
        break missingId;
      }

      id = R.id.slots_text;
      TextView slotsText = ViewBindings.findChildViewById(rootView, id);
      if (slotsText == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // All seventeen lookups succeeded at this point. The root cast still throws
      // ClassCastException if the layout's root is not a MaterialCardView.
      return new MatchItemBinding((MaterialCardView) rootView, btnUploadScreenshotCard,
          countdownTimer, entryFeeText, joinButton, mapText, matchBanner, matchDatetime, matchLogo,
          matchTitle, perKillText, prizePoolLayout, prizePoolText, slotsLeftText, slotsProgress,
          slotsText, titleContainer, typeText);
    }
    // Only a break gets here. For example, if match_logo is absent, id holds R.id.match_logo and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
