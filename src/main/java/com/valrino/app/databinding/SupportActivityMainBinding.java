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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valrino.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the support_activity_main layout: a LinearLayout root with the conversation list, empty
 * state, progress bar, profile image, back button and new-chat button. All six views are required.
 */
public final class SupportActivityMainBinding implements ViewBinding {
  /**
   * The root view of this binding which is returned by [# getRoot][.getRoot] to conform to the [ViewBinding] API.
   */
  @NonNull
  private final LinearLayout rootView;


  /**
   * A view of type [android.widget.ImageView].
   * <p>This is the view with the ID {@code support_btnBack} in the layout resource file.
   */
  @NonNull
  public final ImageView supportBtnBack;

  /**
   * A view of type [android.widget.LinearLayout].
   * <p>This is the view with the ID {@code support_emptyState} in the layout resource file.
   */
  @NonNull
  public final LinearLayout supportEmptyState;

  /**
   * A view of type [com.google.android.material.floatingactionbutton.FloatingActionButton].
   * <p>This is the view with the ID {@code support_fabNewChat} in the layout resource file.
   */
  @NonNull
  public final FloatingActionButton supportFabNewChat;

  /**
   * A view of type [de.hdodenhof.circleimageview.CircleImageView].
   * <p>This is the view with the ID {@code support_imgProfile} in the layout resource file.
   */
  @NonNull
  public final CircleImageView supportImgProfile;

  /**
   * A view of type [android.widget.ProgressBar].
   * <p>This is the view with the ID {@code support_progressBar} in the layout resource file.
   */
  @NonNull
  public final ProgressBar supportProgressBar;

  /**
   * A view of type [androidx.recyclerview.widget.RecyclerView].
   * <p>This is the view with the ID {@code support_recyclerConversations} in the layout resource file.
   */
  @NonNull
  public final RecyclerView supportRecyclerConversations;

  private SupportActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView supportBtnBack, @NonNull LinearLayout supportEmptyState,
      @NonNull FloatingActionButton supportFabNewChat, @NonNull CircleImageView supportImgProfile,
      @NonNull ProgressBar supportProgressBar,
      @NonNull RecyclerView supportRecyclerConversations) {
    this.rootView = rootView;
    this.supportBtnBack = supportBtnBack;
    this.supportEmptyState = supportEmptyState;
    this.supportFabNewChat = supportFabNewChat;
    this.supportImgProfile = supportImgProfile;
    this.supportProgressBar = supportProgressBar;
    this.supportRecyclerConversations = supportRecyclerConversations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so bind always receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.support_activity_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID below.
    int id;
    // The id is set before each lookup, so after a break it still names the missing view. Only the
    // first missing view in this order is reported.
    missingId: {
      id = R.id.support_btnBack;
      ImageView supportBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (supportBtnBack == null) {
        break missingId;
      }

      id = R.id.support_emptyState;
      LinearLayout supportEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (supportEmptyState == null) {
        break missingId;
      }

      id = R.id.support_fabNewChat;
      FloatingActionButton supportFabNewChat = ViewBindings.findChildViewById(rootView, id);
      if (supportFabNewChat == null) {
        break missingId;
      }

      id = R.id.support_imgProfile;
      CircleImageView supportImgProfile = ViewBindings.findChildViewById(rootView, id);
      if (supportImgProfile == null) {
        break missingId;
      }

      id = R.id.support_progressBar;
      ProgressBar supportProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (supportProgressBar == null) {
        break missingId;
      }

      id = R.id.support_recyclerConversations;
      RecyclerView supportRecyclerConversations = ViewBindings.findChildViewById(rootView, id);
      if (supportRecyclerConversations == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast needs the root to be a LinearLayout.
      return new SupportActivityMainBinding((LinearLayout) rootView, supportBtnBack,
          supportEmptyState, supportFabNewChat, supportImgProfile, supportProgressBar,
          supportRecyclerConversations);
    }
    // Turns the id of the view not found into its resource name, so the exception shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
