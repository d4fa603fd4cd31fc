/*
 * Turns the result-match card layout into one object holding typed references to its logo image,
 * its full-result button and its seven text views, rooted at a MaterialCardView. Both inflate
 * overloads end in bind, which looks up each child by ID once and hands them all to the private
 * constructor, so every reference is fixed for the object's lifetime. The layout is always
 * inflated detached and is added to the parent afterwards only when asked. A missing child stops
 * binding with a NullPointerException that names that view's resource.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valrino.app.R;

public final class ResultMatchItemBinding implements ViewBinding {
  /**
   * The card that bind received, cast to MaterialCardView; getRoot returns this same view.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView appLogoImage;

  @NonNull
  public final MaterialButton btnShowFullResult;

  @NonNull
  public final TextView entryFeeText;

  @NonNull
  public final TextView mapText;

  @NonNull
  public final TextView perKillText;

  @NonNull
  public final TextView prizePoolText;

  @NonNull
  public final TextView resultMatchDatetime;

  @NonNull
  public final TextView resultMatchTitle;

  @NonNull
  public final TextView typeText;

  private ResultMatchItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView appLogoImage, @NonNull MaterialButton btnShowFullResult,
      @NonNull TextView entryFeeText, @NonNull TextView mapText, @NonNull TextView perKillText,
      @NonNull TextView prizePoolText, @NonNull TextView resultMatchDatetime,
      @NonNull TextView resultMatchTitle, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.appLogoImage = appLogoImage;
    this.btnShowFullResult = btnShowFullResult;
    this.entryFeeText = entryFeeText;
    this.mapText = mapText;
    this.perKillText = perKillText;
    this.prizePoolText = prizePoolText;
    this.resultMatchDatetime = resultMatchDatetime;
    this.resultMatchTitle = resultMatchTitle;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build the root's layout params from, so
    // layout attributes set on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here so the root gets layout params that fit it, while false keeps it
    // detached; when attachToParent is true, parent must be non-null, or addView below throws.
    View root = inflater.inflate(R.layout.result_match_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultMatchItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so the first absent view is the one reported; if map_text
      // and type_text were both absent, map_text's name would appear in the message.
      id = R.id.app_logo_image;
      ImageView appLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (appLogoImage == null) {
        break missingId;
      }

      id = R.id.btn_show_full_result;
      MaterialButton btnShowFullResult = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFullResult == null) {
        break missingId;
      }

      id = R.id.entry_fee_text;
      TextView entryFeeText = ViewBindings.findChildViewById(rootView, id);
      if (entryFeeText == null) {
        break missingId;
      }

      id = R.id.map_text;
      TextView mapText = ViewBindings.findChildViewById(rootView, id);
      if (mapText == null) {
        break missingId;
      }

      id = R.id.per_kill_text;
      TextView perKillText = ViewBindings.findChildViewById(rootView, id);
      if (perKillText == null) {
        break missingId;
      }

      id = R.id.prize_pool_text;
      TextView prizePoolText = ViewBindings.findChildViewById(rootView, id);
      if (prizePoolText == null) {
        break missingId;
      }

      id = R.id.result_match_datetime;
      TextView resultMatchDatetime = ViewBindings.findChildViewById(rootView, id);
      if (resultMatchDatetime == null) {
        break missingId;
      }

      id = R.id.result_match_title;
      TextView resultMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultMatchTitle == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The cast happens only after all nine children are found; a root that is not a
      // MaterialCardView throws ClassCastException here.
      return new ResultMatchItemBinding((MaterialCardView) rootView, appLogoImage,
          btnShowFullResult, entryFeeText, mapText, perKillText, prizePoolText, resultMatchDatetime,
          resultMatchTitle, typeText);
    }
    // id still holds the ID assigned just before the break, so getResourceName yields the full
    // name of the missing view, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
