/*
 * Binds the block-device dialog layout to typed fields for its OK button, icon and message. The
 * inflate overloads build the layout and pass the root to bind, which resolves the three ids in
 * order and throws naming the first absent one; otherwise it returns an instance whose fields are
 * all non-null.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrino.app.R;

public final class DialogBlockDeviceBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot and required by bind's cast to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id dialog_button_ok must be an AppCompatButton, since bind assigns the lookup
   * result to that type.
   */
  @NonNull
  public final AppCompatButton dialogButtonOk;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogMessage;

  private DialogBlockDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton dialogButtonOk, @NonNull ImageView dialogIcon,
      @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.dialogButtonOk = dialogButtonOk;
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static DialogBlockDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_block_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks dialog_button_ok, then dialog_icon, then dialog_message; if none exist,
   * dialog_button_ok is the one reported.
   */
  @NonNull
  public static DialogBlockDeviceBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.dialog_button_ok;
      AppCompatButton dialogButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonOk == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      return new DialogBlockDeviceBinding((LinearLayout) rootView, dialogButtonOk, dialogIcon,
          dialogMessage);
    }
    // The resource name is looked up only here, on the failure path, so a successful bind never
    // touches resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
