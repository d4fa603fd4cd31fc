/*
 * Wraps a layout whose root is itself a single TextView, so bind does no child lookup. bind casts
 * the root and uses that same object as both the root and tvSlotNumber.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrino.app.R;

public final class ItemSlotBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSlotNumber;

  private ItemSlotBinding(@NonNull TextView rootView, @NonNull TextView tvSlotNumber) {
    this.rootView = rootView;
    this.tvSlotNumber = tvSlotNumber;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlotBinding bind(@NonNull View rootView) {
    // Gives a null root a NullPointerException with the message "rootView"; the @NonNull mark
    // alone does not stop null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvSlotNumber and rootView are the same object; a root that is not a TextView fails this cast
    // with a ClassCastException.
    TextView tvSlotNumber = (TextView) rootView;

    return new ItemSlotBinding((TextView) rootView, tvSlotNumber);
  }
}
