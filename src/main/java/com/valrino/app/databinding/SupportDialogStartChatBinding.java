/*
 * Binds a layout to public final fields: a ScrollView root holding one Button, four EditTexts and
 * a TextView. inflate expands R.layout.support_dialog_start_chat, optionally adds it to a parent,
 * and then calls bind. bind looks up the six children in a fixed order and either constructs the
 * binding or throws for the first one absent. Callers then reach the views through the fields,
 * with no further lookups.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrino.app.R;

public final class SupportDialogStartChatBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button supportBtnStartChat;

  @NonNull
  public final EditText supportEtInitialMessage;

  @NonNull
  public final EditText supportEtUserEmail;

  @NonNull
  public final EditText supportEtUserName;

  @NonNull
  public final EditText supportEtUserPhone;

  @NonNull
  public final TextView supportTvChatWith;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private SupportDialogStartChatBinding(@NonNull ScrollView rootView,
      @NonNull Button supportBtnStartChat, @NonNull EditText supportEtInitialMessage,
      @NonNull EditText supportEtUserEmail, @NonNull EditText supportEtUserName,
      @NonNull EditText supportEtUserPhone, @NonNull TextView supportTvChatWith) {
    this.rootView = rootView;
    this.supportBtnStartChat = supportBtnStartChat;
    this.supportEtInitialMessage = supportEtInitialMessage;
    this.supportEtUserEmail = supportEtUserEmail;
    this.supportEtUserName = supportEtUserName;
    this.supportEtUserPhone = supportEtUserPhone;
    this.supportTvChatWith = supportTvChatWith;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportDialogStartChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportDialogStartChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true. With true, the inflater would
    // return parent itself, and bind would then search and cast the wrong view. Attaching
    // therefore happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.support_dialog_start_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportDialogStartChatBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the earliest one
      // is reported; support_btnStartChat comes before support_etInitialMessage, and so on.
      id = R.id.support_btnStartChat;
      Button supportBtnStartChat = ViewBindings.findChildViewById(rootView, id);
      if (supportBtnStartChat == null) {
        break missingId;
      }

      id = R.id.support_etInitialMessage;
      EditText supportEtInitialMessage = ViewBindings.findChildViewById(rootView, id);
      if (supportEtInitialMessage == null) {
        break missingId;
      }

      id = R.id.support_etUserEmail;
      EditText supportEtUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (supportEtUserEmail == null) {
        break missingId;
      }

      id = R.id.support_etUserName;
      EditText supportEtUserName = ViewBindings.findChildViewById(rootView, id);
      if (supportEtUserName == null) {
        break missingId;
      }

      id = R.id.support_etUserPhone;
      EditText supportEtUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (supportEtUserPhone == null) {
        break missingId;
      }

      id = R.id.support_tvChatWith;
      TextView supportTvChatWith = ViewBindings.findChildViewById(rootView, id);
      if (supportTvChatWith == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null. The cast assumes the layout root is
      // a ScrollView; any other type throws ClassCastException.
      return new SupportDialogStartChatBinding((ScrollView) rootView, supportBtnStartChat,
          supportEtInitialMessage, supportEtUserEmail, supportEtUserName, supportEtUserPhone,
          supportTvChatWith);
    }
    // getResourceName turns the integer id into a package:type/entry name. For example, an absent
    // support_etUserPhone yields a message ending in id/support_etUserPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
