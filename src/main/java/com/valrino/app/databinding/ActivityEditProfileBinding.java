/*
 * Holds typed references to the views of the activity_edit_profile layout, whose root is a
 * LinearLayout. inflate creates the tree and passes its root to bind. bind looks up the eight
 * required children by id and builds the binding only when all exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrino.app.R;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSaveChanges;

  @NonNull
  public final Button btnUpdatePassword;

  /**
   * The four EditText fields share one type, so bind must pass them to the constructor in
   * parameter order. Swapped arguments still compile and bind one field to another field's input.
   */
  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etInGameName;

  @NonNull
  public final EditText etInGameUid;

  @NonNull
  public final EditText etPassword;

  private ActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull ImageView btnBack,
      @NonNull Button btnSaveChanges, @NonNull Button btnUpdatePassword,
      @NonNull EditText etFullName, @NonNull EditText etInGameName, @NonNull EditText etInGameUid,
      @NonNull EditText etPassword) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.btnBack = btnBack;
    this.btnSaveChanges = btnSaveChanges;
    this.btnUpdatePassword = btnUpdatePassword;
    this.etFullName = etFullName;
    this.etInGameName = etInGameName;
    this.etInGameUid = etInGameUid;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is unattached and has no layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned view is the layout root that bind expects.
    // Attaching, when asked, happens on the next line and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checks run top to bottom, so a layout lacking banner_ad_container fails here even if every
      // other view is present.
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save_changes;
      // The found view is cast to Button on assignment; a different view class under
      // btn_save_changes throws ClassCastException instead of breaking out.
      Button btnSaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveChanges == null) {
        break missingId;
      }

      id = R.id.btn_update_password;
      Button btnUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePassword == null) {
        break missingId;
      }

      id = R.id.et_full_name;
      EditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.et_in_game_name;
      EditText etInGameName = ViewBindings.findChildViewById(rootView, id);
      if (etInGameName == null) {
        break missingId;
      }

      id = R.id.et_in_game_uid;
      EditText etInGameUid = ViewBindings.findChildViewById(rootView, id);
      if (etInGameUid == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivityEditProfileBinding((LinearLayout) rootView, bannerAdContainer, btnBack,
          btnSaveChanges, btnUpdatePassword, etFullName, etInGameName, etInGameUid, etPassword);
    }
    // The message gives the full resource name of the first missing id, for example ending in
    // id/et_password when only that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
