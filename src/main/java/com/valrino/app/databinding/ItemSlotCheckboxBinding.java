/*
 * Wraps a layout whose root is a single CheckBox, so the root and cbSlot are the same view. Both
 * inflate overloads build R.layout.item_slot_checkbox and pass the root to bind. bind only
 * null-checks and casts the root, with no id lookup.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrino.app.R;

public final class ItemSlotCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox cbSlot;

  private ItemSlotCheckboxBinding(@NonNull CheckBox rootView, @NonNull CheckBox cbSlot) {
    this.rootView = rootView;
    this.cbSlot = cbSlot;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlotCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlotCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here so that the CheckBox itself is returned. Attaching follows by hand and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_slot_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlotCheckboxBinding bind(@NonNull View rootView) {
    // Throws for a null root with the message "rootView", since @NonNull is not checked at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object serves as cbSlot and as the root; a root of any other type fails this cast.
    CheckBox cbSlot = (CheckBox) rootView;

    return new ItemSlotCheckboxBinding((CheckBox) rootView, cbSlot);
  }
}
