/*
 * Binds a participant card to its two TextViews, found under tv_participant_ign and
 * tv_slot_number_participant. Either inflate overload builds R.layout.item_participant and passes
 * the root to bind. bind looks up both views by id and returns a binding, or throws a
 * NullPointerException naming the id it could not find.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valrino.app.R;

public final class ItemParticipantBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvParticipantIgn;

  @NonNull
  public final TextView tvSlotNumberParticipant;

  private ItemParticipantBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvParticipantIgn, @NonNull TextView tvSlotNumberParticipant) {
    this.rootView = rootView;
    this.tvParticipantIgn = tvParticipantIgn;
    this.tvSlotNumberParticipant = tvSlotNumberParticipant;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the card itself, not the parent, reaches bind. Attaching,
    // when asked for, follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParticipantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in order, so if both views are absent only tv_participant_ign is
    // reported.
    missingId: {
      id = R.id.tv_participant_ign;
      TextView tvParticipantIgn = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantIgn == null) {
        break missingId;
      }

      id = R.id.tv_slot_number_participant;
      TextView tvSlotNumberParticipant = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotNumberParticipant == null) {
        break missingId;
      }

      // Both lookups returned non-null views, so the constructor's @NonNull arguments hold.
      return new ItemParticipantBinding((MaterialCardView) rootView, tvParticipantIgn,
          tvSlotNumberParticipant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
