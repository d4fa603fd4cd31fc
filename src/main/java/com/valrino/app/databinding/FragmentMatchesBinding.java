/*
 * Binds fragment_matches into a FrameLayout root plus four views: the emptyView LinearLayout, the
 * emptyText TextView, a RecyclerView and a ProgressBar. bind, reached from both inflate overloads
 * or called directly on an existing root, looks the four views up by ID and throws at the first
 * one not found, so a returned binding has every field set.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrino.app.R;

/**
 * Binds fragment_matches: one list, its empty state and a progress bar.
 */
public final class FragmentMatchesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * emptyText and emptyView are separate fields, so changing emptyView's visibility leaves
   * emptyText's own visibility flag as it was.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView matchesRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentMatchesBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText, @NonNull LinearLayout emptyView, @NonNull RecyclerView matchesRecyclerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.matchesRecyclerView = matchesRecyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs below; a null parent with true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first; breaking out skips the constructor and leaves id on the view
    // that was not found.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.matchesRecyclerView;
      RecyclerView matchesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (matchesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast to FrameLayout throws ClassCastException for any other root class.
      return new FragmentMatchesBinding((FrameLayout) rootView, emptyText, emptyView, matchesRecyclerView, progressBar);
    }
    // Example: without matchesRecyclerView the message ends with package:id/matchesRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
