/*
 * Binds a LinearLayout row holding two text input fields and a label, so callers reach them as
 * fields instead of searching by id. inflate produces the row and always ends in bind. bind looks
 * up the three children in a fixed order and throws, naming the first missing id, if any is
 * absent.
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

import com.google.android.material.textfield.TextInputEditText;
import com.valrino.app.R;

/**
 * Fields are assigned once in the private constructor and stay non-null for the life of the
 * object.
 */
public final class ItemTeammateInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etTeammateIgn;

  @NonNull
  public final TextInputEditText etTeammateUid;

  @NonNull
  public final TextView tvPlayerLabel;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ItemTeammateInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etTeammateIgn, @NonNull TextInputEditText etTeammateUid,
      @NonNull TextView tvPlayerLabel) {
    this.rootView = rootView;
    this.etTeammateIgn = etTeammateIgn;
    this.etTeammateUid = etTeammateUid;
    this.tvPlayerLabel = tvPlayerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeammateInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeammateInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the row rather than the parent, so bind searches the row's
    // children; the parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.item_teammate_input, parent, false);
    // Requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeammateInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Order matters only for the error: if both input fields are absent, only et_teammate_ign is
    // named, because it is checked first.
    missingId: {
      id = R.id.et_teammate_ign;
      TextInputEditText etTeammateIgn = ViewBindings.findChildViewById(rootView, id);
      if (etTeammateIgn == null) {
        break missingId;
      }

      id = R.id.et_teammate_uid;
      TextInputEditText etTeammateUid = ViewBindings.findChildViewById(rootView, id);
      if (etTeammateUid == null) {
        break missingId;
      }

      id = R.id.tv_player_label;
      TextView tvPlayerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerLabel == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new ItemTeammateInputBinding((LinearLayout) rootView, etTeammateIgn, etTeammateUid,
          tvPlayerLabel);
    }
    // The id left set by the failed lookup is turned into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
