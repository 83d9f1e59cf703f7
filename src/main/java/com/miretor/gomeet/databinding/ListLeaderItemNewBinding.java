/*
 * Binds the list_leader_item_new row: an action LinearLayout, a status TextView, an ImageView, a
 * nested RecyclerView, a team TextView and llWorker. Unlike the other children, llWorker is not
 * looked up by id; bind reuses the root view for it, so llWorker and getRoot() return the same
 * object. inflate builds the tree, and bind checks each required id in turn, throwing with the
 * name of the first one absent.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListLeaderItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout action;

  /**
   * Holds the same LinearLayout as rootView, so code that changes llWorker's children or
   * visibility is changing the whole row.
   */
  @NonNull
  public final LinearLayout llWorker;

  @NonNull
  public final TextView showStatus;

  @NonNull
  public final ImageView showWorker;

  /**
   * A RecyclerView nested inside the row. Like any RecyclerView, it shows nothing until a caller
   * gives it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView teamRecyclerView;

  @NonNull
  public final TextView tvTeam;

  private ListLeaderItemNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout action,
      @NonNull LinearLayout llWorker, @NonNull TextView showStatus, @NonNull ImageView showWorker,
      @NonNull RecyclerView teamRecyclerView, @NonNull TextView tvTeam) {
    this.rootView = rootView;
    this.action = action;
    this.llWorker = llWorker;
    this.showStatus = showStatus;
    this.showWorker = showWorker;
    this.teamRecyclerView = teamRecyclerView;
    this.tvTeam = tvTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLeaderItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLeaderItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_leader_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLeaderItemNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action;
      LinearLayout action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      // The root layout itself is the worker container.
      LinearLayout llWorker = (LinearLayout) rootView;

      // By this point the root has already been cast for llWorker, so a root that is not a
      // LinearLayout fails with ClassCastException before show_status and the later ids are
      // checked.
      id = R.id.show_status;
      TextView showStatus = rootView.findViewById(id);
      if (showStatus == null) {
        break missingId;
      }

      id = R.id.show_worker;
      ImageView showWorker = rootView.findViewById(id);
      if (showWorker == null) {
        break missingId;
      }

      id = R.id.team_recyclerView;
      RecyclerView teamRecyclerView = rootView.findViewById(id);
      if (teamRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_team;
      TextView tvTeam = rootView.findViewById(id);
      if (tvTeam == null) {
        break missingId;
      }

      return new ListLeaderItemNewBinding((LinearLayout) rootView, action, llWorker, showStatus,
          showWorker, teamRecyclerView, tvTeam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
