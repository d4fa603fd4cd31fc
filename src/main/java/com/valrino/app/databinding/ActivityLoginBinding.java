/*
 * Gives typed access to the activity_login views under a LinearLayout root: the mobile-number and
 * password EditTexts, the login and create-account Buttons, and a TextView used as the
 * forgot-password control. inflate builds the layout and hands its root to bind, which resolves
 * the five views by ID or throws, so the constructor only ever receives non-null views.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrino.app.R;

/**
 * Binds activity_login; every field is required.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createAccountButton;

  /**
   * Typed TextView, not Button, so only TextView members are available without a cast.
   */
  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final EditText password;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button createAccountButton, @NonNull TextView forgotPasswordButton, @NonNull Button loginButton, @NonNull EditText mobileNumber, @NonNull EditText password) {
    this.rootView = rootView;
    this.createAccountButton = createAccountButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.mobileNumber = mobileNumber;
    this.password = password;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation, so a true attachToParent needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first miss; if both login_button and password
    // were absent, the exception would name login_button only.
    missingId: {
      id = R.id.create_account_button;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      TextView forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.mobile_number;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, createAccountButton, forgotPasswordButton, loginButton, mobileNumber, password);
    }
    // getResourceName turns the int ID back into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
