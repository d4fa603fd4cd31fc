/*
 * Wraps the root of the layout_no_withdrawal_methods layout, which exposes no child views, so bind
 * only checks and casts the root. Creation goes inflate, optional addView on the parent, then
 * bind.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrino.app.R;

public final class LayoutNoWithdrawalMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutNoWithdrawalMethodsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoWithdrawalMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoWithdrawalMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout's root, which is what bind needs; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_no_withdrawal_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoWithdrawalMethodsBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and yield a binding whose getRoot returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutNoWithdrawalMethodsBinding((LinearLayout) rootView);
  }
}
