/*
 * Gives typed access to the team_leader_check_list layout: a LinearLayout root with a check box,
 * an image and a worker name text view. Instances come from inflate, which inflates the layout and
 * then calls bind, or from bind on an existing tree. bind checks the three children in order and
 * throws on the first one missing. The id field is the root itself, not a separate child.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class TeamLeaderCheckListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * The same object as getRoot returns; bind stores the root here with no lookup.
   */
  @NonNull
  public final LinearLayout id;

  @NonNull
  public final ImageView showWorker;

  @NonNull
  public final TextView workerName;

  private TeamLeaderCheckListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout id, @NonNull ImageView showWorker, @NonNull TextView workerName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.id = id;
    this.showWorker = showWorker;
    this.workerName = workerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamLeaderCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamLeaderCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.team_leader_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamLeaderCheckListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // The suffix keeps this name apart from the int local id, which tracks the current lookup
      // for error reporting.
      LinearLayout id_ = (LinearLayout) rootView;

      id = R.id.show_worker;
      ImageView showWorker = rootView.findViewById(id);
      if (showWorker == null) {
        break missingId;
      }

      id = R.id.workerName;
      TextView workerName = rootView.findViewById(id);
      if (workerName == null) {
        break missingId;
      }

      return new TeamLeaderCheckListBinding((LinearLayout) rootView, checkBox, id_, showWorker,
          workerName);
    }
    // id is the id of the lookup that returned null, so the message names the first missing view
    // among checkBox, show_worker and workerName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
