/*
 * Binds the fragment_share layout, exposing its amount field, mobile-number field and share button
 * under a LinearLayout root. Callers either inflate through one of the two factory methods or pass
 * an existing root to bind. Either way, each listed child is checked once, and the binding keeps
 * those same view objects for its lifetime.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrino.app.R;

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText shareAmountInput;

  @NonNull
  public final EditText shareMobileInput;

  @NonNull
  public final MaterialButton shareNowButton;

  private FragmentShareBinding(@NonNull LinearLayout rootView,
      @NonNull EditText shareAmountInput, @NonNull EditText shareMobileInput,
      @NonNull MaterialButton shareNowButton) {
    this.rootView = rootView;
    this.shareAmountInput = shareAmountInput;
    this.shareMobileInput = shareMobileInput;
    this.shareNowButton = shareNowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Lookups run
    // in the order amount, mobile, button, so only the first missing view is reported even when
    // several are absent.
    missingId: {
      id = R.id.share_amount_input;
      EditText shareAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (shareAmountInput == null) {
        break missingId;
      }

      id = R.id.share_mobile_input;
      EditText shareMobileInput = ViewBindings.findChildViewById(rootView, id);
      if (shareMobileInput == null) {
        break missingId;
      }

      id = R.id.share_now_button;
      MaterialButton shareNowButton = ViewBindings.findChildViewById(rootView, id);
      if (shareNowButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A root of another type throws
      // ClassCastException here, after all three children were already found.
      return new FragmentShareBinding((LinearLayout) rootView, shareAmountInput, shareMobileInput,
          shareNowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
