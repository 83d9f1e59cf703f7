/*
 * Gives typed access to the settlement_worker_item layout: a LinearLayout root holding a check
 * box, a worker name, an image and a nested RecyclerView. Callers get an instance from inflate,
 * which inflates the layout and then calls bind, or from bind on an existing tree. bind checks
 * each required child in turn and throws on the first one absent, so every public field of a built
 * instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class SettlementWorkerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Holds the same LinearLayout object as getRoot, not a child found by lookup.
   */
  @NonNull
  public final LinearLayout id;

  @NonNull
  public final ImageView showWorker;

  /**
   * Only the RecyclerView itself is bound here; its adapter and rows are set up elsewhere.
   */
  @NonNull
  public final RecyclerView teamRecyclerView;

  @NonNull
  public final TextView workerName;

  private SettlementWorkerItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout id, @NonNull ImageView showWorker,
      @NonNull RecyclerView teamRecyclerView, @NonNull TextView workerName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.id = id;
    this.showWorker = showWorker;
    this.teamRecyclerView = teamRecyclerView;
    this.workerName = workerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettlementWorkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettlementWorkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the addView below is the only place
    // the view is attached.
    View root = inflater.inflate(R.layout.settlement_worker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettlementWorkerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // Named id_ because the int local id tracks the current lookup for the error message; the
      // root is cast here without any lookup.
      LinearLayout id_ = (LinearLayout) rootView;

      // The resource ids use underscores while the fields use camel case, so show_worker becomes
      // showWorker and team_recyclerView becomes teamRecyclerView.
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

      id = R.id.workerName;
      TextView workerName = rootView.findViewById(id);
      if (workerName == null) {
        break missingId;
      }

      return new SettlementWorkerItemBinding((LinearLayout) rootView, checkBox, id_, showWorker,
          teamRecyclerView, workerName);
    }
    // id still holds the id of the lookup that broke out, so the message names that one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
