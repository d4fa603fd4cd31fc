/*
 * Binds the room-details dialog layout, rooted at a LinearLayout, to typed fields for two copy
 * icons and three text views. Either inflate overload inflates the layout and passes the root to
 * bind. bind checks five ids in order and throws on the first one it cannot find. The fields are
 * final and set once, so the holder reflects the view tree exactly as it was when bind ran.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrino.app.R;

public final class DialogRoomDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCopyRoomId;

  @NonNull
  public final ImageView btnCopyRoomPass;

  @NonNull
  public final TextView tvMatchTitle;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomPass;

  private DialogRoomDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCopyRoomId, @NonNull ImageView btnCopyRoomPass,
      @NonNull TextView tvMatchTitle, @NonNull TextView tvRoomId, @NonNull TextView tvRoomPass) {
    this.rootView = rootView;
    this.btnCopyRoomId = btnCopyRoomId;
    this.btnCopyRoomPass = btnCopyRoomPass;
    this.tvMatchTitle = tvMatchTitle;
    this.tvRoomId = tvRoomId;
    this.tvRoomPass = tvRoomPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; the root is added by hand afterwards, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_room_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the first missing view.
    int id;
    // With btnCopyRoomId and btnCopyRoomPass present but tvMatchTitle absent, the break leaves id
    // at R.id.tvMatchTitle, and tvRoomId and tvRoomPass are never looked up.
    missingId: {
      id = R.id.btnCopyRoomId;
      ImageView btnCopyRoomId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyRoomId == null) {
        break missingId;
      }

      id = R.id.btnCopyRoomPass;
      ImageView btnCopyRoomPass = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyRoomPass == null) {
        break missingId;
      }

      id = R.id.tvMatchTitle;
      TextView tvMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      id = R.id.tvRoomId;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tvRoomPass;
      TextView tvRoomPass = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPass == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise this cast fails with
      // ClassCastException.
      return new DialogRoomDetailsBinding((LinearLayout) rootView, btnCopyRoomId, btnCopyRoomPass,
          tvMatchTitle, tvRoomId, tvRoomPass);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message points
    // at the exact id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
