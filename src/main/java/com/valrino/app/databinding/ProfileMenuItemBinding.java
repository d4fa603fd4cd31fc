/*
 * Binds the profile_menu_item row, a RelativeLayout root with one icon and one title text. inflate
 * builds the row detached, optionally adds it to a parent, and passes the root to bind. bind looks
 * up both children and throws, naming the ID, if either is missing.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrino.app.R;

public final class ProfileMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final TextView menuItemTitle;

  /**
   * Private, so bind is the only way to create an instance, after both views were found.
   */
  private ProfileMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView menuItemIcon,
      @NonNull TextView menuItemTitle) {
    this.rootView = rootView;
    this.menuItemIcon = menuItemIcon;
    this.menuItemTitle = menuItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the row's RelativeLayout, which bind needs; the attach to parent
    // happens below.
    View root = inflater.inflate(R.layout.profile_menu_item, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked first, so if both views are absent the exception names menu_item_icon.
      id = R.id.menu_item_icon;
      ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      id = R.id.menu_item_title;
      TextView menuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ProfileMenuItemBinding((RelativeLayout) rootView, menuItemIcon, menuItemTitle);
    }
    // Reached only after a break; id holds the ID whose lookup returned null, and getResourceName
    // makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
