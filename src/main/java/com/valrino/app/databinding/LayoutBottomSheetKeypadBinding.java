/*
 * Binds a bottom-sheet LinearLayout holding a done button, ten digit keys, a dot key and a
 * backspace button, so callers reach each one as a final field. inflate creates the layout and
 * passes its root to bind, the only way to reach the private constructor. bind looks up the
 * thirteen children in a fixed order and builds the object only if all are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrino.app.R;

public final class LayoutBottomSheetKeypadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child typed as MaterialButton; the view with this id must be one, or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final MaterialButton btnDone;

  /**
   * The digit keys key0 through key9 and keyDot are typed as TextView, so any TextView subclass in
   * the layout satisfies them.
   */
  @NonNull
  public final TextView key0;

  @NonNull
  public final TextView key1;

  @NonNull
  public final TextView key2;

  @NonNull
  public final TextView key3;

  @NonNull
  public final TextView key4;

  @NonNull
  public final TextView key5;

  @NonNull
  public final TextView key6;

  @NonNull
  public final TextView key7;

  @NonNull
  public final TextView key8;

  @NonNull
  public final TextView key9;

  /**
   * The one key typed as ImageButton; the layout's view with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final ImageButton keyBackspace;

  @NonNull
  public final TextView keyDot;

  /**
   * Takes its fourteen views in the same order bind finds them; a swapped argument of the same
   * type, such as key3 for key4, would still compile.
   */
  private LayoutBottomSheetKeypadBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDone, @NonNull TextView key0, @NonNull TextView key1,
      @NonNull TextView key2, @NonNull TextView key3, @NonNull TextView key4,
      @NonNull TextView key5, @NonNull TextView key6, @NonNull TextView key7,
      @NonNull TextView key8, @NonNull TextView key9, @NonNull ImageButton keyBackspace,
      @NonNull TextView keyDot) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyBackspace = keyBackspace;
    this.keyDot = keyDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the sheet's LinearLayout itself, the root bind must search; the
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_keypad, parent, false);
    // With true the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetKeypadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order is btnDone, key0 to key9, keyBackspace, then keyDot; if key5 and keyDot are
    // both absent, only key5 is reported because the block is left at the first null.
    missingId: {
      id = R.id.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // Unlike the button, the key ids here use the same spelling as their fields, so R.id.key0
      // fills key0.
      id = R.id.key0;
      TextView key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key1;
      TextView key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key2;
      TextView key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key3;
      TextView key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key4;
      TextView key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key5;
      TextView key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key6;
      TextView key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key7;
      TextView key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key8;
      TextView key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key9;
      TextView key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.keyBackspace;
      ImageButton keyBackspace = ViewBindings.findChildViewById(rootView, id);
      if (keyBackspace == null) {
        break missingId;
      }

      id = R.id.keyDot;
      TextView keyDot = ViewBindings.findChildViewById(rootView, id);
      if (keyDot == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LayoutBottomSheetKeypadBinding((LinearLayout) rootView, btnDone, key0, key1, key2,
          key3, key4, key5, key6, key7, key8, key9, keyBackspace, keyDot);
    }
    // Reached only by a break, so id is the missing view's id; getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
