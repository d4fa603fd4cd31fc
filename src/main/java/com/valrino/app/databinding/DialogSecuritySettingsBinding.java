/*
 * Gives typed access to the security-settings dialog: two buttons, two switches and two text views
 * under a CardView root. inflate builds the view tree and hands the root to bind. bind finds each
 * required child by id in a set order and either returns the holder or throws an exception naming
 * the first missing id. The holder only stores references, so reading or setting switch states and
 * text is left to the caller.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrino.app.R;

public final class DialogSecuritySettingsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnLogoutAllDevices;

  /**
   * Looked up under R.id.switch_2fa; the field name drops the underscore, but the id keeps it.
   */
  @NonNull
  public final SwitchCompat switch2fa;

  @NonNull
  public final SwitchCompat switchTrustedDevice;

  @NonNull
  public final TextView tvLinkedEmail;

  @NonNull
  public final TextView tvTrustedStatus;

  private DialogSecuritySettingsBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnLogoutAllDevices,
      @NonNull SwitchCompat switch2fa, @NonNull SwitchCompat switchTrustedDevice,
      @NonNull TextView tvLinkedEmail, @NonNull TextView tvTrustedStatus) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLogoutAllDevices = btnLogoutAllDevices;
    this.switch2fa = switch2fa;
    this.switchTrustedDevice = switchTrustedDevice;
    this.tvLinkedEmail = tvLinkedEmail;
    this.tvTrustedStatus = tvTrustedStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers that attach the root themselves, such as when passing it to a dialog as
    // its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; when attachToParent is true, addView below does it,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_security_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecuritySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the first missing view.
    int id;
    // If btn_close and btn_logout_all_devices are found but switch_2fa is missing, the break
    // leaves id at R.id.switch_2fa and the remaining three lookups are skipped.
    missingId: {
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_logout_all_devices;
      MaterialButton btnLogoutAllDevices = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoutAllDevices == null) {
        break missingId;
      }

      id = R.id.switch_2fa;
      SwitchCompat switch2fa = ViewBindings.findChildViewById(rootView, id);
      if (switch2fa == null) {
        break missingId;
      }

      id = R.id.switch_trusted_device;
      SwitchCompat switchTrustedDevice = ViewBindings.findChildViewById(rootView, id);
      if (switchTrustedDevice == null) {
        break missingId;
      }

      id = R.id.tv_linked_email;
      TextView tvLinkedEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedEmail == null) {
        break missingId;
      }

      id = R.id.tv_trusted_status;
      TextView tvTrustedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTrustedStatus == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all six children were
      // found.
      return new DialogSecuritySettingsBinding((CardView) rootView, btnClose, btnLogoutAllDevices,
          switch2fa, switchTrustedDevice, tvLinkedEmail, tvTrustedStatus);
    }
    // The thrown NullPointerException carries the id's full resource name rather than its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
