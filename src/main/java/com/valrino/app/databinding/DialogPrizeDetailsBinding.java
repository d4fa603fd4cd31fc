/*
 * Binds the dialog_prize_details layout, a LinearLayout root holding a title text view and a
 * nested LinearLayout container. Both inflate overloads finish in bind, which finds the two
 * children and builds the binding, or throws if either is absent.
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

import com.valrino.app.R;

public final class DialogPrizeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogPrizeTitle;

  /**
   * This is a LinearLayout separate from the root, and the binding adds no children to it.
   */
  @NonNull
  public final LinearLayout prizeDetailsContainer;

  private DialogPrizeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogPrizeTitle, @NonNull LinearLayout prizeDetailsContainer) {
    this.rootView = rootView;
    this.dialogPrizeTitle = dialogPrizeTitle;
    this.prizeDetailsContainer = prizeDetailsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrizeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrizeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that addView below controls attaching. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_prize_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrizeDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If dialog_prize_title is found but prize_details_container is not, the break leaves id at
    // the container ID and the exception names it.
    missingId: {
      id = R.id.dialog_prize_title;
      TextView dialogPrizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrizeTitle == null) {
        break missingId;
      }

      id = R.id.prize_details_container;
      LinearLayout prizeDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (prizeDetailsContainer == null) {
        break missingId;
      }

      // Both the root and the container are LinearLayouts, and the root cast fails on any other
      // root type.
      return new DialogPrizeDetailsBinding((LinearLayout) rootView, dialogPrizeTitle,
          prizeDetailsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
