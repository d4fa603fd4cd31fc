/*
 * Binds the my store requests layout and exposes its back button image, progress bar, request
 * list, top bar and empty-state text as final fields. The inflate overloads inflate the layout and
 * pass the root to bind. bind looks up the five required views in turn, then either builds the
 * binding or throws with the first ID it did not find.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrino.app.R;

public final class ActivityMyStoreRequestsBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot. bind casts the given view to ConstraintLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvRequests;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvEmpty;

  private ActivityMyStoreRequestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvRequests, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.rvRequests = rvRequests;
    this.topBar = topBar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyStoreRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStoreRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and attaching is done below, so bind receives the
    // layout's own root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_my_store_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStoreRequestsBinding bind(@NonNull View rootView) {
    // Tracks the ID being checked, so the exception after the block names exactly the view that
    // was absent.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_requests;
      RecyclerView rvRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvRequests == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // All five views were found at this point.
      return new ActivityMyStoreRequestsBinding((ConstraintLayout) rootView, btnBack, progressBar,
          rvRequests, topBar, tvEmpty);
    }
    // Every early break lands here. The message reads "Missing required view with ID: " followed
    // by the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
