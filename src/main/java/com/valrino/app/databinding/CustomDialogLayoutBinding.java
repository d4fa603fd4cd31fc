/*
 * Gives typed access to the title, message, button and animation view of the custom dialog layout.
 * An inflate overload builds the layout and passes its root to bind, which resolves the four child
 * ids in order and throws naming the first one it cannot find.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valrino.app.R;

public final class CustomDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the layout root to be a LinearLayout because it casts to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogButton;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LottieAnimationView lottieIcon;

  /**
   * Only bind calls this, after each of the four views is known to be non-null.
   */
  private CustomDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button dialogButton,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle,
      @NonNull LottieAnimationView lottieIcon) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.lottieIcon = lottieIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, as addView is called on it; the inflater
   * itself is always told not to attach.
   */
  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException rather than returning null, so callers never receive a partly
   * bound instance.
   */
  @NonNull
  public static CustomDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.dialog_button;
      Button dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.lottie_icon;
      LottieAnimationView lottieIcon = ViewBindings.findChildViewById(rootView, id);
      if (lottieIcon == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if a different kind of root view is
      // passed in.
      return new CustomDialogLayoutBinding((LinearLayout) rootView, dialogButton, dialogMessage,
          dialogTitle, lottieIcon);
    }
    // For example, with lottie_icon absent but the other three present, id ends as
    // R.id.lottie_icon and the message ends in ":id/lottie_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
