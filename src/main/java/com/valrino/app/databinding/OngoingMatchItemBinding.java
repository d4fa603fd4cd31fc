/*
 * Binds the ongoing_match_item card: a MaterialCardView root with text views for fee, map, date,
 * title, per-kill, prize and type, plus a watch button. inflate builds the tree without attaching,
 * optionally adds it to a parent, and calls bind. bind looks up the eight children in a fixed
 * order and throws a NullPointerException naming the first ID it cannot find. So a constructed
 * binding never has a null field. The shape matches the match card binding but with fewer views,
 * and it has no images, progress bar or join button.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valrino.app.R;

public final class OngoingMatchItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView entryFeeText;

  @NonNull
  public final TextView mapText;

  @NonNull
  public final TextView ongoingMatchDatetime;

  @NonNull
  public final TextView ongoingMatchTitle;

  @NonNull
  public final TextView perKillText;

  @NonNull
  public final TextView prizePoolText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final MaterialButton watchButton;

  /**
   * Private constructor; bind is the only caller and passes views it has already confirmed are
   * non-null.
   */
  private OngoingMatchItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView entryFeeText, @NonNull TextView mapText,
      @NonNull TextView ongoingMatchDatetime, @NonNull TextView ongoingMatchTitle,
      @NonNull TextView perKillText, @NonNull TextView prizePoolText, @NonNull TextView typeText,
      @NonNull MaterialButton watchButton) {
    this.rootView = rootView;
    this.entryFeeText = entryFeeText;
    this.mapText = mapText;
    this.ongoingMatchDatetime = ongoingMatchDatetime;
    this.ongoingMatchTitle = ongoingMatchTitle;
    this.perKillText = perKillText;
    this.prizePoolText = prizePoolText;
    this.typeText = typeText;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OngoingMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the card itself, which bind casts to MaterialCardView;
    // attaching here would return the parent and break that cast.
    View root = inflater.inflate(R.layout.ongoing_match_item, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingMatchItemBinding bind(@NonNull View rootView) {
    // Set before every lookup so the exception path after the block knows which ID was missing.
    int id;
    missingId: {
      // Lookups run in declaration order; with several views absent, the earliest here,
      // entry_fee_text, is the one reported.
      id = R.id.entry_fee_text;
      TextView entryFeeText = ViewBindings.findChildViewById(rootView, id);
      if (entryFeeText == null) {
        break missingId;
      }

      id = R.id.map_text;
      TextView mapText = ViewBindings.findChildViewById(rootView, id);
      if (mapText == null) {
        break missingId;
      }

      id = R.id.ongoing_match_datetime;
      TextView ongoingMatchDatetime = ViewBindings.findChildViewById(rootView, id);
      if (ongoingMatchDatetime == null) {
        break missingId;
      }

      id = R.id.ongoing_match_title;
      TextView ongoingMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (ongoingMatchTitle == null) {
        break missingId;
      }

      id = R.id.per_kill_text;
      TextView perKillText = ViewBindings.findChildViewById(rootView, id);
      if (perKillText == null) {
        break missingId;
      }

      id = R.id.prize_pool_text;
      TextView prizePoolText = ViewBindings.findChildViewById(rootView, id);
      if (prizePoolText == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Last lookup: once the watch button is found, every field is known to be non-null.
      id = R.id.watch_button;
      MaterialButton watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a MaterialCardView, even
      // though all children were found.
      return new OngoingMatchItemBinding((MaterialCardView) rootView, entryFeeText, mapText,
          ongoingMatchDatetime, ongoingMatchTitle, perKillText, prizePoolText, typeText,
          watchButton);
    }
    // Only a break reaches this line. For example, if watch_button is absent, id still equals
    // R.id.watch_button and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
