/*
 * Binds one referral card to its seven child views: a Button and six TextViews. Both inflate
 * overloads create R.layout.item_referral and defer to bind. bind resolves each view by id in a
 * fixed order and passes them all to the private constructor, so a returned binding never holds a
 * null field. A missing view stops the lookups and raises a NullPointerException naming that
 * view's id.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valrino.app.R;

public final class ItemReferralBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button buttonClaimReward;

  @NonNull
  public final TextView textClaimStatus;

  @NonNull
  public final TextView textClaimedStatus;

  @NonNull
  public final TextView textMatchStatus;

  @NonNull
  public final TextView textReferredUserName;

  @NonNull
  public final TextView textRewardCoins;

  @NonNull
  public final TextView textUserInitial;

  private ItemReferralBinding(@NonNull MaterialCardView rootView,
      @NonNull Button buttonClaimReward, @NonNull TextView textClaimStatus,
      @NonNull TextView textClaimedStatus, @NonNull TextView textMatchStatus,
      @NonNull TextView textReferredUserName, @NonNull TextView textRewardCoins,
      @NonNull TextView textUserInitial) {
    this.rootView = rootView;
    this.buttonClaimReward = buttonClaimReward;
    this.textClaimStatus = textClaimStatus;
    this.textClaimedStatus = textClaimedStatus;
    this.textMatchStatus = textMatchStatus;
    this.textReferredUserName = textReferredUserName;
    this.textRewardCoins = textRewardCoins;
    this.textUserInitial = textUserInitial;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the card itself comes back for bind. The parent, if
    // any, only supplies layout parameters until the manual addView below.
    View root = inflater.inflate(R.layout.item_referral, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The seven lookups share id, which each step overwrites before searching. On a break, id
    // holds the view that failed; for example, if the first four are found and
    // text_referred_user_name is missing, the message names text_referred_user_name and the last
    // two ids are never searched.
    missingId: {
      id = R.id.button_claim_reward;
      Button buttonClaimReward = ViewBindings.findChildViewById(rootView, id);
      if (buttonClaimReward == null) {
        break missingId;
      }

      id = R.id.text_claim_status;
      TextView textClaimStatus = ViewBindings.findChildViewById(rootView, id);
      if (textClaimStatus == null) {
        break missingId;
      }

      id = R.id.text_claimed_status;
      TextView textClaimedStatus = ViewBindings.findChildViewById(rootView, id);
      if (textClaimedStatus == null) {
        break missingId;
      }

      id = R.id.text_match_status;
      TextView textMatchStatus = ViewBindings.findChildViewById(rootView, id);
      if (textMatchStatus == null) {
        break missingId;
      }

      id = R.id.text_referred_user_name;
      TextView textReferredUserName = ViewBindings.findChildViewById(rootView, id);
      if (textReferredUserName == null) {
        break missingId;
      }

      id = R.id.text_reward_coins;
      TextView textRewardCoins = ViewBindings.findChildViewById(rootView, id);
      if (textRewardCoins == null) {
        break missingId;
      }

      id = R.id.text_user_initial;
      TextView textUserInitial = ViewBindings.findChildViewById(rootView, id);
      if (textUserInitial == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new ItemReferralBinding((MaterialCardView) rootView, buttonClaimReward,
          textClaimStatus, textClaimedStatus, textMatchStatus, textReferredUserName,
          textRewardCoins, textUserInitial);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
