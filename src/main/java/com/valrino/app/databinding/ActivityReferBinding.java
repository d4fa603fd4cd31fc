/*
 * Binds the views of the refer screen layout to typed final fields, following the same
 * inflate-then-bind path as the other binding classes. inflate builds the tree from the layout
 * resource and may add it to a parent. bind then finds seventeen required children under a
 * ConstraintLayout root and passes them to the private constructor. No child here is an included
 * layout, so every field holds the found view directly. A missing child makes bind throw a
 * NullPointerException naming the first absent id.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valrino.app.R;

/**
 * Instances come only from the static inflate and bind methods; every field is final and set once.
 */
public final class ActivityReferBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as the ConstraintLayout that bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ImageButton buttonCopyCode;

  @NonNull
  public final Button buttonReferList;

  @NonNull
  public final Button buttonReferNow;

  @NonNull
  public final LinearLayout layoutHowItWorks;

  @NonNull
  public final LinearLayout layoutReferCode;

  /**
   * The four animation views are only stored here; nothing in this class starts or configures an
   * animation.
   */
  @NonNull
  public final LottieAnimationView lottieGetReward;

  @NonNull
  public final LottieAnimationView lottieJoinMatch;

  @NonNull
  public final LottieAnimationView lottieReferHeader;

  @NonNull
  public final LottieAnimationView lottieUserRegister;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textHowItWorksLabel;

  @NonNull
  public final TextView textReferCode;

  @NonNull
  public final TextView textReferDescription;

  @NonNull
  public final TextView textReferNote;

  @NonNull
  public final TextView textReferTitle;

  @NonNull
  public final TextView textYourCodeLabel;

  /**
   * Arguments are positional, and several share a type (two Buttons, four animation views, six
   * TextViews), so a swapped pair would compile but bind the wrong views; keep this order matched
   * to the call in bind.
   */
  private ActivityReferBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull ImageButton buttonCopyCode,
      @NonNull Button buttonReferList, @NonNull Button buttonReferNow,
      @NonNull LinearLayout layoutHowItWorks, @NonNull LinearLayout layoutReferCode,
      @NonNull LottieAnimationView lottieGetReward, @NonNull LottieAnimationView lottieJoinMatch,
      @NonNull LottieAnimationView lottieReferHeader, @NonNull LottieAnimationView lottieUserRegister,
      @NonNull ScrollView scrollView, @NonNull TextView textHowItWorksLabel,
      @NonNull TextView textReferCode, @NonNull TextView textReferDescription,
      @NonNull TextView textReferNote, @NonNull TextView textReferTitle,
      @NonNull TextView textYourCodeLabel) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.buttonCopyCode = buttonCopyCode;
    this.buttonReferList = buttonReferList;
    this.buttonReferNow = buttonReferNow;
    this.layoutHowItWorks = layoutHowItWorks;
    this.layoutReferCode = layoutReferCode;
    this.lottieGetReward = lottieGetReward;
    this.lottieJoinMatch = lottieJoinMatch;
    this.lottieReferHeader = lottieReferHeader;
    this.lottieUserRegister = lottieUserRegister;
    this.scrollView = scrollView;
    this.textHowItWorksLabel = textHowItWorksLabel;
    this.textReferCode = textReferCode;
    this.textReferDescription = textReferDescription;
    this.textReferNote = textReferNote;
    this.textReferTitle = textReferTitle;
    this.textYourCodeLabel = textYourCodeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to create the root's layout params; attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.activity_refer, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Reaching the code after this block is only possible through a break, because the block ends
    // with a return.
    missingId: {
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      // ImageButton is not a subclass of Button, so a plain Button with this id fails the cast on
      // assignment with ClassCastException.
      id = R.id.button_copy_code;
      ImageButton buttonCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyCode == null) {
        break missingId;
      }

      id = R.id.button_refer_list;
      Button buttonReferList = ViewBindings.findChildViewById(rootView, id);
      if (buttonReferList == null) {
        break missingId;
      }

      id = R.id.button_refer_now;
      Button buttonReferNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonReferNow == null) {
        break missingId;
      }

      id = R.id.layout_how_it_works;
      LinearLayout layoutHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (layoutHowItWorks == null) {
        break missingId;
      }

      id = R.id.layout_refer_code;
      LinearLayout layoutReferCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferCode == null) {
        break missingId;
      }

      id = R.id.lottie_get_reward;
      LottieAnimationView lottieGetReward = ViewBindings.findChildViewById(rootView, id);
      if (lottieGetReward == null) {
        break missingId;
      }

      id = R.id.lottie_join_match;
      LottieAnimationView lottieJoinMatch = ViewBindings.findChildViewById(rootView, id);
      if (lottieJoinMatch == null) {
        break missingId;
      }

      id = R.id.lottie_refer_header;
      LottieAnimationView lottieReferHeader = ViewBindings.findChildViewById(rootView, id);
      if (lottieReferHeader == null) {
        break missingId;
      }

      id = R.id.lottie_user_register;
      LottieAnimationView lottieUserRegister = ViewBindings.findChildViewById(rootView, id);
      if (lottieUserRegister == null) {
        break missingId;
      }

      // Like every other lookup, this searches only below the root, so the root itself can never
      // satisfy it.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_how_it_works_label;
      TextView textHowItWorksLabel = ViewBindings.findChildViewById(rootView, id);
      if (textHowItWorksLabel == null) {
        break missingId;
      }

      id = R.id.text_refer_code;
      TextView textReferCode = ViewBindings.findChildViewById(rootView, id);
      if (textReferCode == null) {
        break missingId;
      }

      id = R.id.text_refer_description;
      TextView textReferDescription = ViewBindings.findChildViewById(rootView, id);
      if (textReferDescription == null) {
        break missingId;
      }

      id = R.id.text_refer_note;
      TextView textReferNote = ViewBindings.findChildViewById(rootView, id);
      if (textReferNote == null) {
        break missingId;
      }

      id = R.id.text_refer_title;
      TextView textReferTitle = ViewBindings.findChildViewById(rootView, id);
      if (textReferTitle == null) {
        break missingId;
      }

      // The last lookup, reached only when the sixteen before it succeeded.
      id = R.id.text_your_code_label;
      TextView textYourCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textYourCodeLabel == null) {
        break missingId;
      }

      // The cast is not checked first, so a root of any other class throws ClassCastException
      // after all lookups pass.
      return new ActivityReferBinding((ConstraintLayout) rootView, bannerAdContainer,
          buttonCopyCode, buttonReferList, buttonReferNow, layoutHowItWorks, layoutReferCode,
          lottieGetReward, lottieJoinMatch, lottieReferHeader, lottieUserRegister, scrollView,
          textHowItWorksLabel, textReferCode, textReferDescription, textReferNote, textReferTitle,
          textYourCodeLabel);
    }
    // id still holds the value whose lookup returned null; for example, a missing copy button
    // gives a name such as com.valrino.app:id/button_copy_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
