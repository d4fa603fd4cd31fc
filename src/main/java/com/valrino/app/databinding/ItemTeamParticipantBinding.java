/*
 * Holds a card's player list container and three text views, found once by id so callers use plain
 * fields. inflate builds the layout and passes its root to bind. bind resolves the four children
 * in order and constructs the object, or throws with the name of the first id it cannot find.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valrino.app.R;

public final class ItemTeamParticipantBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The only child typed as a container; the view with this id must be a LinearLayout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutPlayersList;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTeamNumber;

  @NonNull
  public final TextView tvTotalSlots;

  private ItemTeamParticipantBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout layoutPlayersList, @NonNull TextView tvTeamName,
      @NonNull TextView tvTeamNumber, @NonNull TextView tvTotalSlots) {
    this.rootView = rootView;
    this.layoutPlayersList = layoutPlayersList;
    this.tvTeamName = tvTeamName;
    this.tvTeamNumber = tvTeamNumber;
    this.tvTotalSlots = tvTotalSlots;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself, which bind needs as its search
    // root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_team_participant, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamParticipantBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first lookup that returns null leaves the block with id still set to that view's id, so
    // the views after it are not searched.
    missingId: {
      id = R.id.layout_players_list;
      LinearLayout layoutPlayersList = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayersList == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_team_number;
      TextView tvTeamNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNumber == null) {
        break missingId;
      }

      id = R.id.tv_total_slots;
      TextView tvTotalSlots = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSlots == null) {
        break missingId;
      }

      // rootView must be a MaterialCardView, or this cast throws ClassCastException.
      return new ItemTeamParticipantBinding((MaterialCardView) rootView, layoutPlayersList,
          tvTeamName, tvTeamNumber, tvTotalSlots);
    }
    // The exception is a NullPointerException carrying the resource name; if tv_team_number were
    // the first absent view, its name would appear here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
