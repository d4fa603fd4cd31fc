/*
 * Binds one active-session row in a CardView root, exposing four text views for device model,
 * device name, login time and status. bind resolves them in that order and, if any is missing,
 * throws with the resource name of the first one absent. A returned binding therefore always has
 * all four. The views belong to the inflated card, and the binding only keeps references to them.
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

import com.valrino.app.R;

public final class ItemActiveSessionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvSessionDeviceModel;

  @NonNull
  public final TextView tvSessionDeviceName;

  @NonNull
  public final TextView tvSessionLoginTime;

  @NonNull
  public final TextView tvSessionStatus;

  /**
   * All four parameters share the TextView type, so their order must match the fields they fill.
   * bind passes them in the same order it looks them up.
   */
  private ItemActiveSessionBinding(@NonNull CardView rootView,
      @NonNull TextView tvSessionDeviceModel, @NonNull TextView tvSessionDeviceName,
      @NonNull TextView tvSessionLoginTime, @NonNull TextView tvSessionStatus) {
    this.rootView = rootView;
    this.tvSessionDeviceModel = tvSessionDeviceModel;
    this.tvSessionDeviceName = tvSessionDeviceName;
    this.tvSessionLoginTime = tvSessionLoginTime;
    this.tvSessionStatus = tvSessionStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned root is the CardView itself, which bind then casts.
    View root = inflater.inflate(R.layout.item_active_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveSessionBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this block with id set to the id just looked up. This lets the code after
    // the block name the missing view without a separate variable for each child.
    missingId: {
      id = R.id.tv_session_device_model;
      TextView tvSessionDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_session_device_name;
      TextView tvSessionDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_session_login_time;
      TextView tvSessionLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionLoginTime == null) {
        break missingId;
      }

      id = R.id.tv_session_status;
      TextView tvSessionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionStatus == null) {
        break missingId;
      }

      return new ItemActiveSessionBinding((CardView) rootView, tvSessionDeviceModel,
          tvSessionDeviceName, tvSessionLoginTime, tvSessionStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
