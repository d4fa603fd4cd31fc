/*
 * Holds direct references to the views of one leaderboard row so callers can set them without
 * repeated id lookups. Both inflate overloads build the view tree from
 * R.layout.item_leaderboard_player and pass its root to bind. bind finds the five child views by
 * id and either returns a binding or throws, naming the first id it could not find. Every field is
 * final and set once in the private constructor, so bind is the only way to get an instance.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrino.app.R;

public final class ItemLeaderboardPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivRankMedal;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvRankNumber;

  @NonNull
  public final TextView tvWinnings;

  private ItemLeaderboardPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoin,
      @NonNull ImageView ivRankMedal, @NonNull TextView tvPlayerName,
      @NonNull TextView tvRankNumber, @NonNull TextView tvWinnings) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.ivRankMedal = ivRankMedal;
    this.tvPlayerName = tvPlayerName;
    this.tvRankNumber = tvRankNumber;
    this.tvWinnings = tvWinnings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderboardPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderboardPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the row's own root rather than the
    // parent, which bind needs. A given parent still supplies layout parameters. Attaching is done
    // by hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_leaderboard_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderboardPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and id is overwritten before each one, so after a break it
    // holds the first missing id. For example, if ivCoin and ivRankMedal are found but
    // tvPlayerName is not, the message names tvPlayerName and the two views already found are
    // dropped.
    missingId: {
      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivRankMedal;
      ImageView ivRankMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivRankMedal == null) {
        break missingId;
      }

      id = R.id.tvPlayerName;
      TextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tvRankNumber;
      TextView tvRankNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNumber == null) {
        break missingId;
      }

      id = R.id.tvWinnings;
      TextView tvWinnings = ViewBindings.findChildViewById(rootView, id);
      if (tvWinnings == null) {
        break missingId;
      }

      return new ItemLeaderboardPlayerBinding((ConstraintLayout) rootView, ivCoin, ivRankMedal,
          tvPlayerName, tvRankNumber, tvWinnings);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
