package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrino.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the support_activity_chat layout: a LinearLayout root holding the message list, input bar,
 * buttons and a voice recording overlay with twelve wave views. Every view is required; bind fails
 * if any one is absent.
 */
public final class SupportActivityChatBinding implements ViewBinding {
  /**
   * The root view of this binding which is returned by [# getRoot][.getRoot] to conform to the [ViewBinding] API.
   */
  @NonNull
  private final LinearLayout rootView;


  /**
   * A view of type [android.widget.ImageView].
   * <p>This is the view with the ID {@code support_btnAttach} in the layout resource file.
   */
  @NonNull
  public final ImageView supportBtnAttach;

  /**
   * A view of type [android.widget.LinearLayout].
   * <p>This is the view with the ID {@code support_btnCancelRecording} in the layout resource file.
   */
  @NonNull
  public final LinearLayout supportBtnCancelRecording;

  /**
   * A view of type [android.widget.FrameLayout].
   * <p>This is the view with the ID {@code support_btnMic} in the layout resource file.
   */
  @NonNull
  public final FrameLayout supportBtnMic;

  /**
   * A view of type [android.widget.FrameLayout].
   * <p>This is the view with the ID {@code support_btnSend} in the layout resource file.
   */
  @NonNull
  public final FrameLayout supportBtnSend;

  /**
   * A view of type [android.widget.FrameLayout].
   * <p>This is the view with the ID {@code support_btnSendVoice} in the layout resource file.
   */
  @NonNull
  public final FrameLayout supportBtnSendVoice;

  /**
   * A view of type [android.widget.ImageView].
   * <p>This is the view with the ID {@code support_chat_btnBack} in the layout resource file.
   */
  @NonNull
  public final ImageView supportChatBtnBack;

  /**
   * A view of type [de.hdodenhof.circleimageview.CircleImageView].
   * <p>This is the view with the ID {@code support_chat_imgManagerAvatar} in the layout resource file.
   */
  @NonNull
  public final CircleImageView supportChatImgManagerAvatar;

  /**
   * A view of type [android.widget.ProgressBar].
   * <p>This is the view with the ID {@code support_chat_progressBar} in the layout resource file.
   */
  @NonNull
  public final ProgressBar supportChatProgressBar;

  /**
   * A view of type [android.widget.TextView].
   * <p>This is the view with the ID {@code support_chat_tvManagerName} in the layout resource file.
   */
  @NonNull
  public final TextView supportChatTvManagerName;

  /**
   * A view of type [android.widget.EditText].
   * <p>This is the view with the ID {@code support_etMessage} in the layout resource file.
   */
  @NonNull
  public final EditText supportEtMessage;

  /**
   * A view of type [android.widget.LinearLayout].
   * <p>This is the view with the ID {@code support_inputBar} in the layout resource file.
   */
  @NonNull
  public final LinearLayout supportInputBar;

  /**
   * A view of type [android.widget.ImageView].
   * <p>This is the view with the ID {@code support_ivMicIcon} in the layout resource file.
   */
  @NonNull
  public final ImageView supportIvMicIcon;

  /**
   * A view of type [android.view.View].
   * <p>This is the view with the ID {@code support_recordingDot} in the layout resource file.
   */
  @NonNull
  public final View supportRecordingDot;

  /**
   * A view of type [androidx.recyclerview.widget.RecyclerView].
   * <p>This is the view with the ID {@code support_recyclerMessages} in the layout resource file.
   */
  @NonNull
  public final RecyclerView supportRecyclerMessages;

  /**
   * A view of type [android.widget.TextView].
   * <p>This is the view with the ID {@code support_tvRecordingTimer} in the layout resource file.
   */
  @NonNull
  public final TextView supportTvRecordingTimer;

  /**
   * A view of type [android.widget.LinearLayout].
   * <p>This is the view with the ID {@code support_voiceRecordingOverlay} in the layout resource file.
   */
  @NonNull
  public final LinearLayout supportVoiceRecordingOverlay;

  /**
   * A view of type [android.view.View].
   * <p>This is the view with the ID {@code support_wave1} in the layout resource file.
   */
  @NonNull
  public final View supportWave1;

  /**
   * A view of type [android.view.View].
   * <p>This is the view with the ID {@code support_wave10} in the layout resource file.
   */
  @NonNull
  public final View supportWave10;

  /**
   * A view of type [android.view.View].
   * <p>This is the view with the ID {@code support_wave11} in the layout resource file.
   */
  @NonNull
  public final View supportWave11;

  /**
   * A view of type [android.view.View].
   * <p>This is the view with the ID {@code support_wave12} in the layout resource file.
   */
  @NonNull
  public final View supportWave12;

  /**
   * A view of type [android.view.View].
   * <p>This is the view with the ID {@code support_wave2} in the layout resource file.
   */
  @NonNull
  public final View supportWave2;

  /**
   * A view of type [android.view.View].
   * <p>This is the view with the ID {@code support_wave3} in the layout resource file.
   */
  @NonNull
  public final View supportWave3;

  /**
   * A view of type [android.view.View].
   * <p>This is the view with the ID {@code support_wave4} in the layout resource file.
   */
  @NonNull
  public final View supportWave4;

  /**
   * A view of type [android.view.View].
   * <p>This is the view with the ID {@code support_wave5} in the layout resource file.
   */
  @NonNull
  public final View supportWave5;

  /**
   * A view of type [android.view.View].
   * <p>This is the view with the ID {@code support_wave6} in the layout resource file.
   */
  @NonNull
  public final View supportWave6;

  /**
   * A view of type [android.view.View].
   * <p>This is the view with the ID {@code support_wave7} in the layout resource file.
   */
  @NonNull
  public final View supportWave7;

  /**
   * A view of type [android.view.View].
   * <p>This is the view with the ID {@code support_wave8} in the layout resource file.
   */
  @NonNull
  public final View supportWave8;

  /**
   * A view of type [android.view.View].
   * <p>This is the view with the ID {@code support_wave9} in the layout resource file.
   */
  @NonNull
  public final View supportWave9;

  private SupportActivityChatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView supportBtnAttach, @NonNull LinearLayout supportBtnCancelRecording,
      @NonNull FrameLayout supportBtnMic, @NonNull FrameLayout supportBtnSend,
      @NonNull FrameLayout supportBtnSendVoice, @NonNull ImageView supportChatBtnBack,
      @NonNull CircleImageView supportChatImgManagerAvatar, @NonNull ProgressBar supportChatProgressBar,
      @NonNull TextView supportChatTvManagerName, @NonNull EditText supportEtMessage,
      @NonNull LinearLayout supportInputBar, @NonNull ImageView supportIvMicIcon,
      @NonNull View supportRecordingDot, @NonNull RecyclerView supportRecyclerMessages,
      @NonNull TextView supportTvRecordingTimer, @NonNull LinearLayout supportVoiceRecordingOverlay,
      @NonNull View supportWave1, @NonNull View supportWave10, @NonNull View supportWave11,
      @NonNull View supportWave12, @NonNull View supportWave2, @NonNull View supportWave3,
      @NonNull View supportWave4, @NonNull View supportWave5, @NonNull View supportWave6,
      @NonNull View supportWave7, @NonNull View supportWave8, @NonNull View supportWave9) {
    this.rootView = rootView;
    this.supportBtnAttach = supportBtnAttach;
    this.supportBtnCancelRecording = supportBtnCancelRecording;
    this.supportBtnMic = supportBtnMic;
    this.supportBtnSend = supportBtnSend;
    this.supportBtnSendVoice = supportBtnSendVoice;
    this.supportChatBtnBack = supportChatBtnBack;
    this.supportChatImgManagerAvatar = supportChatImgManagerAvatar;
    this.supportChatProgressBar = supportChatProgressBar;
    this.supportChatTvManagerName = supportChatTvManagerName;
    this.supportEtMessage = supportEtMessage;
    this.supportInputBar = supportInputBar;
    this.supportIvMicIcon = supportIvMicIcon;
    this.supportRecordingDot = supportRecordingDot;
    this.supportRecyclerMessages = supportRecyclerMessages;
    this.supportTvRecordingTimer = supportTvRecordingTimer;
    this.supportVoiceRecordingOverlay = supportVoiceRecordingOverlay;
    this.supportWave1 = supportWave1;
    this.supportWave10 = supportWave10;
    this.supportWave11 = supportWave11;
    this.supportWave12 = supportWave12;
    this.supportWave2 = supportWave2;
    this.supportWave3 = supportWave3;
    this.supportWave4 = supportWave4;
    this.supportWave5 = supportWave5;
    this.supportWave6 = supportWave6;
    this.supportWave7 = supportWave7;
    this.supportWave8 = supportWave8;
    this.supportWave9 = supportWave9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so bind receives the inflated LinearLayout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.support_activity_chat, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportActivityChatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID below.
    int id;
    // The id is set before each lookup, so after a break it still names the missing view. Only the
    // first missing view in this order is reported, even if several are absent.
    missingId: {
      id = R.id.support_btnAttach;
      ImageView supportBtnAttach = ViewBindings.findChildViewById(rootView, id);
      if (supportBtnAttach == null) {
        break missingId;
      }

      id = R.id.support_btnCancelRecording;
      LinearLayout supportBtnCancelRecording = ViewBindings.findChildViewById(rootView, id);
      if (supportBtnCancelRecording == null) {
        break missingId;
      }

      id = R.id.support_btnMic;
      FrameLayout supportBtnMic = ViewBindings.findChildViewById(rootView, id);
      if (supportBtnMic == null) {
        break missingId;
      }

      id = R.id.support_btnSend;
      FrameLayout supportBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (supportBtnSend == null) {
        break missingId;
      }

      id = R.id.support_btnSendVoice;
      FrameLayout supportBtnSendVoice = ViewBindings.findChildViewById(rootView, id);
      if (supportBtnSendVoice == null) {
        break missingId;
      }

      id = R.id.support_chat_btnBack;
      ImageView supportChatBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (supportChatBtnBack == null) {
        break missingId;
      }

      id = R.id.support_chat_imgManagerAvatar;
      CircleImageView supportChatImgManagerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (supportChatImgManagerAvatar == null) {
        break missingId;
      }

      id = R.id.support_chat_progressBar;
      ProgressBar supportChatProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (supportChatProgressBar == null) {
        break missingId;
      }

      id = R.id.support_chat_tvManagerName;
      TextView supportChatTvManagerName = ViewBindings.findChildViewById(rootView, id);
      if (supportChatTvManagerName == null) {
        break missingId;
      }

      id = R.id.support_etMessage;
      EditText supportEtMessage = ViewBindings.findChildViewById(rootView, id);
      if (supportEtMessage == null) {
        break missingId;
      }

      id = R.id.support_inputBar;
      LinearLayout supportInputBar = ViewBindings.findChildViewById(rootView, id);
      if (supportInputBar == null) {
        break missingId;
      }

      id = R.id.support_ivMicIcon;
      ImageView supportIvMicIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportIvMicIcon == null) {
        break missingId;
      }

      id = R.id.support_recordingDot;
      View supportRecordingDot = ViewBindings.findChildViewById(rootView, id);
      if (supportRecordingDot == null) {
        break missingId;
      }

      id = R.id.support_recyclerMessages;
      RecyclerView supportRecyclerMessages = ViewBindings.findChildViewById(rootView, id);
      if (supportRecyclerMessages == null) {
        break missingId;
      }

      id = R.id.support_tvRecordingTimer;
      TextView supportTvRecordingTimer = ViewBindings.findChildViewById(rootView, id);
      if (supportTvRecordingTimer == null) {
        break missingId;
      }

      id = R.id.support_voiceRecordingOverlay;
      LinearLayout supportVoiceRecordingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (supportVoiceRecordingOverlay == null) {
        break missingId;
      }

      // The wave lookups run in the order 1, 10, 11, 12, 2 through 9. This is why a missing
      // support_wave10 is reported before a missing support_wave2.
      id = R.id.support_wave1;
      View supportWave1 = ViewBindings.findChildViewById(rootView, id);
      if (supportWave1 == null) {
        break missingId;
      }

      id = R.id.support_wave10;
      View supportWave10 = ViewBindings.findChildViewById(rootView, id);
      if (supportWave10 == null) {
        break missingId;
      }

      id = R.id.support_wave11;
      View supportWave11 = ViewBindings.findChildViewById(rootView, id);
      if (supportWave11 == null) {
        break missingId;
      }

      id = R.id.support_wave12;
      View supportWave12 = ViewBindings.findChildViewById(rootView, id);
      if (supportWave12 == null) {
        break missingId;
      }

      id = R.id.support_wave2;
      View supportWave2 = ViewBindings.findChildViewById(rootView, id);
      if (supportWave2 == null) {
        break missingId;
      }

      id = R.id.support_wave3;
      View supportWave3 = ViewBindings.findChildViewById(rootView, id);
      if (supportWave3 == null) {
        break missingId;
      }

      id = R.id.support_wave4;
      View supportWave4 = ViewBindings.findChildViewById(rootView, id);
      if (supportWave4 == null) {
        break missingId;
      }

      id = R.id.support_wave5;
      View supportWave5 = ViewBindings.findChildViewById(rootView, id);
      if (supportWave5 == null) {
        break missingId;
      }

      id = R.id.support_wave6;
      View supportWave6 = ViewBindings.findChildViewById(rootView, id);
      if (supportWave6 == null) {
        break missingId;
      }

      id = R.id.support_wave7;
      View supportWave7 = ViewBindings.findChildViewById(rootView, id);
      if (supportWave7 == null) {
        break missingId;
      }

      id = R.id.support_wave8;
      View supportWave8 = ViewBindings.findChildViewById(rootView, id);
      if (supportWave8 == null) {
        break missingId;
      }

      id = R.id.support_wave9;
      View supportWave9 = ViewBindings.findChildViewById(rootView, id);
      if (supportWave9 == null) {
        break missingId;
      }

      // Reached only when all twenty-eight views were found; the root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new SupportActivityChatBinding((LinearLayout) rootView, supportBtnAttach,
          supportBtnCancelRecording, supportBtnMic, supportBtnSend, supportBtnSendVoice,
          supportChatBtnBack, supportChatImgManagerAvatar, supportChatProgressBar,
          supportChatTvManagerName, supportEtMessage, supportInputBar, supportIvMicIcon,
          supportRecordingDot, supportRecyclerMessages, supportTvRecordingTimer,
          supportVoiceRecordingOverlay, supportWave1, supportWave10, supportWave11, supportWave12,
          supportWave2, supportWave3, supportWave4, supportWave5, supportWave6, supportWave7,
          supportWave8, supportWave9);
    }
    // Resolves the id of the first view not found into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
