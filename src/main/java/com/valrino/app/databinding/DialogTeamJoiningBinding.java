/*
 * Binds the team-joining dialog layout, rooted at a CardView, to ten typed views. These are a
 * submit button, three text-input fields, two LinearLayout sections, a progress bar and three text
 * views. Both inflate overloads pass the inflated root to bind. bind looks up all ten ids in a
 * fixed order and either builds the holder or throws an exception naming the first missing id. The
 * fields are final and only reference the views, so showing or hiding sections, filling the
 * teammate area and reading input are done by the caller through these fields.
 */
package com.valrino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valrino.app.R;

public final class DialogTeamJoiningBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnSubmitTeam;

  /**
   * TextInputEditText fields come from the Material library; their text is read by the caller, not
   * checked here.
   */
  @NonNull
  public final TextInputEditText etLeaderIgn;

  @NonNull
  public final TextInputEditText etLeaderUid;

  @NonNull
  public final TextInputEditText etTeamName;

  @NonNull
  public final LinearLayout layoutTeamDetails;

  /**
   * Held as a plain container; bind adds no children to it, so any per-teammate rows must be added
   * by the caller.
   */
  @NonNull
  public final LinearLayout layoutTeammates;

  @NonNull
  public final ProgressBar pbTeamLoading;

  @NonNull
  public final TextView tvTeamDialogTitle;

  @NonNull
  public final TextView tvTeamError;

  @NonNull
  public final TextView tvTeammatesHeader;

  /**
   * Private, so every instance comes from bind with all ten views already known to be non-null.
   */
  private DialogTeamJoiningBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnSubmitTeam, @NonNull TextInputEditText etLeaderIgn,
      @NonNull TextInputEditText etLeaderUid, @NonNull TextInputEditText etTeamName,
      @NonNull LinearLayout layoutTeamDetails, @NonNull LinearLayout layoutTeammates,
      @NonNull ProgressBar pbTeamLoading, @NonNull TextView tvTeamDialogTitle,
      @NonNull TextView tvTeamError, @NonNull TextView tvTeammatesHeader) {
    this.rootView = rootView;
    this.btnSubmitTeam = btnSubmitTeam;
    this.etLeaderIgn = etLeaderIgn;
    this.etLeaderUid = etLeaderUid;
    this.etTeamName = etTeamName;
    this.layoutTeamDetails = layoutTeamDetails;
    this.layoutTeammates = layoutTeammates;
    this.pbTeamLoading = pbTeamLoading;
    this.tvTeamDialogTitle = tvTeamDialogTitle;
    this.tvTeamError = tvTeamError;
    this.tvTeammatesHeader = tvTeammatesHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamJoiningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamJoiningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView does it, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.dialog_team_joining, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamJoiningBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the first missing view.
    int id;
    // Worked case: if the first nine ids resolve but tv_teammates_header does not, id ends at
    // R.id.tv_teammates_header. The nine found views are discarded when the exception is thrown,
    // and no partial holder is returned.
    missingId: {
      id = R.id.btn_submit_team;
      MaterialButton btnSubmitTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitTeam == null) {
        break missingId;
      }

      id = R.id.et_leader_ign;
      TextInputEditText etLeaderIgn = ViewBindings.findChildViewById(rootView, id);
      if (etLeaderIgn == null) {
        break missingId;
      }

      id = R.id.et_leader_uid;
      TextInputEditText etLeaderUid = ViewBindings.findChildViewById(rootView, id);
      if (etLeaderUid == null) {
        break missingId;
      }

      id = R.id.et_team_name;
      TextInputEditText etTeamName = ViewBindings.findChildViewById(rootView, id);
      if (etTeamName == null) {
        break missingId;
      }

      id = R.id.layout_team_details;
      LinearLayout layoutTeamDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeamDetails == null) {
        break missingId;
      }

      id = R.id.layout_teammates;
      LinearLayout layoutTeammates = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeammates == null) {
        break missingId;
      }

      id = R.id.pb_team_loading;
      ProgressBar pbTeamLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbTeamLoading == null) {
        break missingId;
      }

      id = R.id.tv_team_dialog_title;
      TextView tvTeamDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_team_error;
      TextView tvTeamError = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamError == null) {
        break missingId;
      }

      id = R.id.tv_teammates_header;
      TextView tvTeammatesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTeammatesHeader == null) {
        break missingId;
      }

      // Requires the layout root to be a CardView; any other root type throws ClassCastException
      // here.
      return new DialogTeamJoiningBinding((CardView) rootView, btnSubmitTeam, etLeaderIgn,
          etLeaderUid, etTeamName, layoutTeamDetails, layoutTeammates, pbTeamLoading,
          tvTeamDialogTitle, tvTeamError, tvTeammatesHeader);
    }
    // The thrown message names the id by its package:type/entry resource name rather than its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
