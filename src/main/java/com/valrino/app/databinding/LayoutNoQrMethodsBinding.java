/*
 * Binds the layout_no_qr_methods layout to typed fields. inflate builds the view tree detached,
 * adds it to the parent if asked, then hands the root to bind. bind takes the root LinearLayout as
 * layoutNoQrAvailable1, looks up the animation view and the message text by ID, and throws if
 * either is absent. As a result, a returned binding never holds a null field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.valrino.app.R;

public final class LayoutNoQrMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutNoQrAvailable1;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView tvNoQrMessage1;

  private LayoutNoQrMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNoQrAvailable1, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView tvNoQrMessage1) {
    this.rootView = rootView;
    this.layoutNoQrAvailable1 = layoutNoQrAvailable1;
    this.lottieAnimationView = lottieAnimationView;
    this.tvNoQrMessage1 = tvNoQrMessage1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoQrMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoQrMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the returned view is the
    // layout's own root rather than the parent. The parent still supplies layout params, and the
    // real attach happens below.
    View root = inflater.inflate(R.layout.layout_no_qr_methods, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoQrMethodsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break out of this labelled block it still
    // holds the ID that was not found.
    missingId: {
      // No lookup is done here: this field and rootView are the same LinearLayout, and the cast
      // throws ClassCastException if the root is another class.
      LinearLayout layoutNoQrAvailable1 = (LinearLayout) rootView;

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_no_qr_message1;
      TextView tvNoQrMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoQrMessage1 == null) {
        break missingId;
      }

      return new LayoutNoQrMethodsBinding((LinearLayout) rootView, layoutNoQrAvailable1,
          lottieAnimationView, tvNoQrMessage1);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name so
    // the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
