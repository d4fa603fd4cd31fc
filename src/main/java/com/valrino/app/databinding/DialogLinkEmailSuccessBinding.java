/*
 * Wraps the dialog_link_email_success layout in typed, final references to its CardView root, done
 * button, email text and Lottie animation view. Both inflate overloads end in bind, which looks
 * each child up once and builds the binding, so a binding either holds every view or is never
 * created.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.valrino.app.R;

public final class DialogLinkEmailSuccessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final TextView linkedEmailText;

  @NonNull
  public final LottieAnimationView successAnimation;

  private DialogLinkEmailSuccessBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnDone, @NonNull TextView linkedEmailText,
      @NonNull LottieAnimationView successAnimation) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.linkedEmailText = linkedEmailText;
    this.successAnimation = successAnimation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkEmailSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkEmailSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the parent only supplies layout params. Attaching
    // happens below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_link_email_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkEmailSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out here with id still set to the view being sought. If
    // linked_email_text is absent, the error names it and success_animation is never checked.
    missingId: {
      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.linked_email_text;
      TextView linkedEmailText = ViewBindings.findChildViewById(rootView, id);
      if (linkedEmailText == null) {
        break missingId;
      }

      id = R.id.success_animation;
      LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast.
      return new DialogLinkEmailSuccessBinding((CardView) rootView, btnDone, linkedEmailText,
          successAnimation);
    }
    // getResourceName gives the ID's readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
