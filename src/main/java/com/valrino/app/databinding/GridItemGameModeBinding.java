/*
 * Binds a grid item card whose MaterialCardView root holds an image and a title for one game mode.
 * bind requires both children, looking up the image first and the title second, and throws naming
 * whichever is absent. The inflate overloads create the card, optionally add it to a parent, then
 * bind it.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valrino.app.R;

public final class GridItemGameModeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView gameModeImage;

  @NonNull
  public final TextView gameModeTitle;

  private GridItemGameModeBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView gameModeImage, @NonNull TextView gameModeTitle) {
    this.rootView = rootView;
    this.gameModeImage = gameModeImage;
    this.gameModeTitle = gameModeTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemGameModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemGameModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the card pick up that container's layout params, even though it is
    // not attached here. If attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.grid_item_game_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemGameModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_mode_image;
      ImageView gameModeImage = ViewBindings.findChildViewById(rootView, id);
      if (gameModeImage == null) {
        break missingId;
      }

      id = R.id.game_mode_title;
      TextView gameModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameModeTitle == null) {
        break missingId;
      }

      // The cast requires the root of grid_item_game_mode to be a MaterialCardView. getRoot
      // returns this same object with that type.
      return new GridItemGameModeBinding((MaterialCardView) rootView, gameModeImage, gameModeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
