/*
 * Binds a team-leader choice row of a CheckBox, a name TextView and a job-type TextView under a
 * LinearLayout root. inflate builds the tree and calls bind, which checks each child in turn
 * before constructing the holder. Callers reach the selection state through check and fill the two
 * text fields.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ChooseTeamLeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView jobType;

  private ChooseTeamLeaderItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check,
      @NonNull TextView itemName, @NonNull TextView jobType) {
    this.rootView = rootView;
    this.check = check;
    this.itemName = itemName;
    this.jobType = jobType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseTeamLeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseTeamLeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sets fitting layout params; attachToParent then
    // decides whether addView is called, which needs a non-null parent.
    View root = inflater.inflate(R.layout.choose_team_leader_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseTeamLeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is check, item_name, job_type; the first one that is missing is the one
      // named in the exception.
      id = R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.job_type;
      TextView jobType = rootView.findViewById(id);
      if (jobType == null) {
        break missingId;
      }

      // Reached only after all three children resolve; the cast needs a LinearLayout root.
      return new ChooseTeamLeaderItemBinding((LinearLayout) rootView, check, itemName, jobType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
