package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrino.app.R;

/**
 * Binds the support_activity_select_manager layout: a LinearLayout root with the manager list,
 * back button and progress bar, all required.
 */
public final class SupportActivitySelectManagerBinding implements ViewBinding {
  /**
   * The root view of this binding which is returned by [# getRoot][.getRoot] to conform to the [ViewBinding] API.
   */
  @NonNull
  private final LinearLayout rootView;


  /**
   * A view of type [androidx.recyclerview.widget.RecyclerView].
   * <p>This is the view with the ID {@code support_recyclerManagers} in the layout resource file.
   */
  @NonNull
  public final RecyclerView supportRecyclerManagers;

  /**
   * A view of type [android.widget.ImageView].
   * <p>This is the view with the ID {@code support_select_btnBack} in the layout resource file.
   */
  @NonNull
  public final ImageView supportSelectBtnBack;

  /**
   * A view of type [android.widget.ProgressBar].
   * <p>This is the view with the ID {@code support_select_progressBar} in the layout resource file.
   */
  @NonNull
  public final ProgressBar supportSelectProgressBar;

  private SupportActivitySelectManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView supportRecyclerManagers, @NonNull ImageView supportSelectBtnBack,
      @NonNull ProgressBar supportSelectProgressBar) {
    this.rootView = rootView;
    this.supportRecyclerManagers = supportRecyclerManagers;
    this.supportSelectBtnBack = supportSelectBtnBack;
    this.supportSelectProgressBar = supportSelectProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportActivitySelectManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportActivitySelectManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.support_activity_select_manager, parent, false);
    if (attachToParent) {
      // With attachToParent true this requires a non-null parent, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportActivitySelectManagerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID below.
    int id;
    // The id is set before each lookup, so after a break it still names the missing view. Only the
    // first one in this order is reported.
    missingId: {
      id = R.id.support_recyclerManagers;
      RecyclerView supportRecyclerManagers = ViewBindings.findChildViewById(rootView, id);
      if (supportRecyclerManagers == null) {
        break missingId;
      }

      id = R.id.support_select_btnBack;
      ImageView supportSelectBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (supportSelectBtnBack == null) {
        break missingId;
      }

      id = R.id.support_select_progressBar;
      ProgressBar supportSelectProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (supportSelectProgressBar == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new SupportActivitySelectManagerBinding((LinearLayout) rootView,
          supportRecyclerManagers, supportSelectBtnBack, supportSelectProgressBar);
    }
    // Resolves the numeric id of the view not found into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
