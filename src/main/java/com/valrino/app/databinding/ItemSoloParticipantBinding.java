/*
 * Binds a solo participant card to two TextViews. It uses the same ids as ItemParticipantBinding,
 * tv_participant_ign and tv_slot_number_participant, but inflates a different layout,
 * R.layout.item_solo_participant. Both inflate overloads end in bind, which finds the two views
 * and builds the binding, or throws a NullPointerException naming the first missing id.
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

public final class ItemSoloParticipantBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvParticipantIgn;

  @NonNull
  public final TextView tvSlotNumberParticipant;

  private ItemSoloParticipantBinding(@NonNull MaterialCardView rootView,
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
  public static ItemSoloParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoloParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the card, not the parent, is returned for bind. A requested attach
    // is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_solo_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoloParticipantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // tv_participant_ign is checked first; if it is absent, tv_slot_number_participant is never
    // searched and the message names tv_participant_ign.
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

      // Both views were found, so the constructor's @NonNull arguments hold.
      return new ItemSoloParticipantBinding((MaterialCardView) rootView, tvParticipantIgn,
          tvSlotNumberParticipant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
