/*
 * Binds the force link email dialog layout, a CardView root with a later text view and a link-now
 * button, to two public fields. inflate creates the tree and passes its root to bind. bind finds
 * both children by id and builds the binding, or throws naming the first id not found.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrino.app.R;

public final class DialogForceLinkEmailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final MaterialButton btnLinkNow;

  /**
   * Only bind calls this, after both lookups succeeded.
   */
  private DialogForceLinkEmailBinding(@NonNull CardView rootView, @NonNull TextView btnLater,
      @NonNull MaterialButton btnLinkNow) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnLinkNow = btnLinkNow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForceLinkEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForceLinkEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root itself, which bind needs. The
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_force_link_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForceLinkEmailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // If btn_later is absent, the block exits at once and btn_link_now is never looked up, so
      // only btn_later is reported.
      id = R.id.btn_later;
      TextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_link_now;
      MaterialButton btnLinkNow = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkNow == null) {
        break missingId;
      }

      return new DialogForceLinkEmailBinding((CardView) rootView, btnLater, btnLinkNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
