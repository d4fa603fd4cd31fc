/*
 * Provides typed handles to the dialog_notification_details layout, a MaterialCardView root with a
 * close button and text views for the title, message and date. inflate creates the tree and calls
 * bind. bind resolves all four children, fails fast on the first missing one, and otherwise builds
 * the binding around the existing views. No text is set here; the fields are only final references
 * to the views.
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

public final class DialogNotificationDetailsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnDialogNotifClose;

  @NonNull
  public final TextView tvDialogNotifDate;

  @NonNull
  public final TextView tvDialogNotifMessage;

  @NonNull
  public final TextView tvDialogNotifTitle;

  private DialogNotificationDetailsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnDialogNotifClose, @NonNull TextView tvDialogNotifDate,
      @NonNull TextView tvDialogNotifMessage, @NonNull TextView tvDialogNotifTitle) {
    this.rootView = rootView;
    this.btnDialogNotifClose = btnDialogNotifClose;
    this.tvDialogNotifDate = tvDialogNotifDate;
    this.tvDialogNotifMessage = tvDialogNotifMessage;
    this.tvDialogNotifTitle = tvDialogNotifTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so when it is true, parent
    // may not be null.
    View root = inflater.inflate(R.layout.dialog_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block ends with a return, so the code after it runs only when a break fires. Example: a
    // layout without tv_dialog_notif_message breaks with id at that view, and the title view is
    // never looked up.
    missingId: {
      id = R.id.btn_dialog_notif_close;
      MaterialButton btnDialogNotifClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNotifClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_notif_date;
      TextView tvDialogNotifDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNotifDate == null) {
        break missingId;
      }

      id = R.id.tv_dialog_notif_message;
      TextView tvDialogNotifMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNotifMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_notif_title;
      TextView tvDialogNotifTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNotifTitle == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, and any other root type throws here.
      return new DialogNotificationDetailsBinding((MaterialCardView) rootView, btnDialogNotifClose,
          tvDialogNotifDate, tvDialogNotifMessage, tvDialogNotifTitle);
    }
    // The thrown message names only the first missing view, as its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
