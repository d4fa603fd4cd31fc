/*
 * Binds the bottom_sheet_full_result layout: its one required view, the RecyclerView with id
 * rv_full_result_list, goes into a final field alongside the LinearLayout root. inflate builds the
 * tree and passes its root to bind. bind throws NullPointerException naming that id when it is
 * absent.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrino.app.R;

public final class BottomSheetFullResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFullResultList;

  private BottomSheetFullResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFullResultList) {
    this.rootView = rootView;
    this.rvFullResultList = rvFullResultList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFullResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFullResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The optional addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_full_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFullResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.rv_full_result_list;
      RecyclerView rvFullResultList = ViewBindings.findChildViewById(rootView, id);
      if (rvFullResultList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though the
      // list was found.
      return new BottomSheetFullResultBinding((LinearLayout) rootView, rvFullResultList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
