/*
 * Binds the complete-profile dialog layout to typed fields for a save button, two
 * TextInputEditText fields, two TextInputLayout fields and an error text view. An inflate overload
 * builds the layout and passes its root to bind. bind checks six ids in order and throws on the
 * first missing one, so callers either get every field or an exception naming the missing id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valrino.app.R;

public final class DialogCompleteProfileBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the given view to LinearLayout, so the root must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSaveProfile;

  @NonNull
  public final TextInputEditText etGameUid;

  @NonNull
  public final TextInputEditText etIgn;

  @NonNull
  public final TextInputLayout tilGameUid;

  @NonNull
  public final TextInputLayout tilIgn;

  @NonNull
  public final TextView tvProfileError;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private DialogCompleteProfileBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSaveProfile, @NonNull TextInputEditText etGameUid,
      @NonNull TextInputEditText etIgn, @NonNull TextInputLayout tilGameUid,
      @NonNull TextInputLayout tilIgn, @NonNull TextView tvProfileError) {
    this.rootView = rootView;
    this.btnSaveProfile = btnSaveProfile;
    this.etGameUid = etGameUid;
    this.etIgn = etIgn;
    this.tilGameUid = tilGameUid;
    this.tilIgn = tilIgn;
    this.tvProfileError = tvProfileError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied to any container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static DialogCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; this method adds the root itself when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static DialogCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_complete_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated anywhere, as long as all six ids exist below it; the order of checks
   * decides which id is reported when several are missing.
   */
  @NonNull
  public static DialogCompleteProfileBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btn_save_profile;
      MaterialButton btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfile == null) {
        break missingId;
      }

      id = R.id.et_game_uid;
      TextInputEditText etGameUid = ViewBindings.findChildViewById(rootView, id);
      if (etGameUid == null) {
        break missingId;
      }

      id = R.id.et_ign;
      TextInputEditText etIgn = ViewBindings.findChildViewById(rootView, id);
      if (etIgn == null) {
        break missingId;
      }

      id = R.id.til_game_uid;
      TextInputLayout tilGameUid = ViewBindings.findChildViewById(rootView, id);
      if (tilGameUid == null) {
        break missingId;
      }

      id = R.id.til_ign;
      TextInputLayout tilIgn = ViewBindings.findChildViewById(rootView, id);
      if (tilIgn == null) {
        break missingId;
      }

      id = R.id.tv_profile_error;
      TextView tvProfileError = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileError == null) {
        break missingId;
      }

      // All six lookups found a view; the cast fails with ClassCastException if rootView is not a
      // LinearLayout.
      return new DialogCompleteProfileBinding((LinearLayout) rootView, btnSaveProfile, etGameUid,
          etIgn, tilGameUid, tilIgn, tvProfileError);
    }
    // For example, when only til_ign is missing, the four checks before it pass, tv_profile_error
    // is never looked up, and the message ends in ":id/til_ign".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
