/*
 * Binds the slot-selection dialog layout, rooted at a ScrollView, to its submit button, loading
 * spinner, slot list and three text views. Either inflate overload inflates the layout and sends
 * the root through bind. bind checks six ids in order and throws on the first missing one. The
 * holder only keeps references; filling the list and switching between the loading, error and list
 * states is left to the caller.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrino.app.R;

public final class DialogSlotSelectionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSubmitJoining;

  @NonNull
  public final ProgressBar pbLoadingSlots;

  /**
   * Only stored here; a RecyclerView shows no items until the caller gives it an adapter and a
   * layout manager.
   */
  @NonNull
  public final RecyclerView rvSlots;

  @NonNull
  public final TextView tvAvailableSlotsInfo;

  @NonNull
  public final TextView tvSlotDialogTitle;

  @NonNull
  public final TextView tvSlotErrorMessage;

  private DialogSlotSelectionBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSubmitJoining, @NonNull ProgressBar pbLoadingSlots,
      @NonNull RecyclerView rvSlots, @NonNull TextView tvAvailableSlotsInfo,
      @NonNull TextView tvSlotDialogTitle, @NonNull TextView tvSlotErrorMessage) {
    this.rootView = rootView;
    this.btnSubmitJoining = btnSubmitJoining;
    this.pbLoadingSlots = pbLoadingSlots;
    this.rvSlots = rvSlots;
    this.tvAvailableSlotsInfo = tvAvailableSlotsInfo;
    this.tvSlotDialogTitle = tvSlotDialogTitle;
    this.tvSlotErrorMessage = tvSlotErrorMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlotSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlotSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout root; attachment, if
    // asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_slot_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlotSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the first missing view.
    int id;
    // Worked case: if btn_submit_joining, pb_loading_slots and rv_slots are found but
    // tv_available_slots_info is not, id stays at that id, and the title and error lookups never
    // run.
    missingId: {
      id = R.id.btn_submit_joining;
      MaterialButton btnSubmitJoining = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitJoining == null) {
        break missingId;
      }

      id = R.id.pb_loading_slots;
      ProgressBar pbLoadingSlots = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingSlots == null) {
        break missingId;
      }

      id = R.id.rv_slots;
      RecyclerView rvSlots = ViewBindings.findChildViewById(rootView, id);
      if (rvSlots == null) {
        break missingId;
      }

      id = R.id.tv_available_slots_info;
      TextView tvAvailableSlotsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableSlotsInfo == null) {
        break missingId;
      }

      id = R.id.tv_slot_dialog_title;
      TextView tvSlotDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_slot_error_message;
      TextView tvSlotErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotErrorMessage == null) {
        break missingId;
      }

      // The layout root must be a ScrollView, otherwise this cast throws ClassCastException.
      return new DialogSlotSelectionBinding((ScrollView) rootView, btnSubmitJoining, pbLoadingSlots,
          rvSlots, tvAvailableSlotsInfo, tvSlotDialogTitle, tvSlotErrorMessage);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
