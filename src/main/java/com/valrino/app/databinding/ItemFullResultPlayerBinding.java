/*
 * Binds one player row of a full result list: a LinearLayout root that also serves as
 * playerRowBackground, plus text views for kills, name, rank and winnings. bind takes the root
 * directly, then looks up the four text views in the order kills, name, rank, winnings and throws
 * on the first one missing. Both inflate overloads end in bind, so every binding holds all five
 * views.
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

import com.valrino.app.R;

public final class ItemFullResultPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself, so any change made through it, such as to its
   * background, also applies to the view returned by getRoot.
   */
  @NonNull
  public final LinearLayout playerRowBackground;

  @NonNull
  public final TextView tvPlayerKills;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvPlayerRank;

  @NonNull
  public final TextView tvPlayerWinnings;

  private ItemFullResultPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playerRowBackground, @NonNull TextView tvPlayerKills,
      @NonNull TextView tvPlayerName, @NonNull TextView tvPlayerRank,
      @NonNull TextView tvPlayerWinnings) {
    this.rootView = rootView;
    this.playerRowBackground = playerRowBackground;
    this.tvPlayerKills = tvPlayerKills;
    this.tvPlayerName = tvPlayerName;
    this.tvPlayerRank = tvPlayerRank;
    this.tvPlayerWinnings = tvPlayerWinnings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullResultPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullResultPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_full_result_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullResultPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for the row background because it is the root, and findChildViewById
      // only searches below the root. This cast fails with ClassCastException if the layout root
      // is not a LinearLayout.
      LinearLayout playerRowBackground = (LinearLayout) rootView;

      id = R.id.tv_player_kills;
      TextView tvPlayerKills = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerKills == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_player_rank;
      TextView tvPlayerRank = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerRank == null) {
        break missingId;
      }

      id = R.id.tv_player_winnings;
      TextView tvPlayerWinnings = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerWinnings == null) {
        break missingId;
      }

      return new ItemFullResultPlayerBinding((LinearLayout) rootView, playerRowBackground,
          tvPlayerKills, tvPlayerName, tvPlayerRank, tvPlayerWinnings);
    }
    // For example, if tv_player_rank is absent, kills and name were already found and id holds
    // R.id.tv_player_rank. The message is then the fixed prefix followed by a resource name ending
    // in id/tv_player_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
