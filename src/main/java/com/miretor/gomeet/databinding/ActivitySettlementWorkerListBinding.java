/*
 * Wraps a LinearLayout screen built from a submit label, a select-all check box, a secondary
 * worker row, an included title bar and a worker list RecyclerView. inflate builds the layout from
 * its resource and hands the root to bind. bind looks up the five children in a fixed order and
 * returns an instance only when all are found; otherwise it throws, so callers never see a null
 * field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivitySettlementWorkerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final LinearLayout otherWorker;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final RecyclerView workerListRecyclerview;

  private ActivitySettlementWorkerListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull CheckBox cbAll, @NonNull LinearLayout otherWorker,
      @NonNull TitlebarBinding titlebar, @NonNull RecyclerView workerListRecyclerview) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbAll = cbAll;
    this.otherWorker = otherWorker;
    this.titlebar = titlebar;
    this.workerListRecyclerview = workerListRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettlementWorkerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettlementWorkerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the parent's layout params while
    // leaving attachment to the caller. A null parent with attachToParent true fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_settlement_worker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettlementWorkerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_all;
      // findViewById's result is cast to the local's type, so a view under this id that is not a
      // CheckBox raises ClassCastException rather than being skipped.
      CheckBox cbAll = rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.other_worker;
      LinearLayout otherWorker = rootView.findViewById(id);
      if (otherWorker == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The include is passed to TitlebarBinding.bind only after it is found, and that call builds
      // the nested binding from that subtree.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.worker_list_recyclerview;
      RecyclerView workerListRecyclerview = rootView.findViewById(id);
      if (workerListRecyclerview == null) {
        break missingId;
      }

      return new ActivitySettlementWorkerListBinding((LinearLayout) rootView, btnSubmit, cbAll,
          otherWorker, binding_titlebar, workerListRecyclerview);
    }
    // Lookups run top to bottom. If both other_worker and titlebar are absent, only other_worker
    // is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
