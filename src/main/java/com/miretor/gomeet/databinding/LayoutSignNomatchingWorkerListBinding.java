/*
 * Binds the views of layout_sign_nomatching_worker_list: an edit text, a PullToRefreshListView
 * from the pull-to-refresh library and a text view, all held in final fields beside the
 * LinearLayout root. Both inflate overloads end in bind, which finds each child by ID in a fixed
 * order and fails on the first one that is absent.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class LayoutSignNomatchingWorkerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText actWorkerAllEtSerach;

  @NonNull
  public final PullToRefreshListView actWorkerAllLvList;

  @NonNull
  public final TextView tvWorkerprojectname;

  private LayoutSignNomatchingWorkerListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText actWorkerAllEtSerach,
      @NonNull PullToRefreshListView actWorkerAllLvList,
      @NonNull TextView tvWorkerprojectname) {
    this.rootView = rootView;
    this.actWorkerAllEtSerach = actWorkerAllEtSerach;
    this.actWorkerAllLvList = actWorkerAllLvList;
    this.tvWorkerprojectname = tvWorkerprojectname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignNomatchingWorkerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignNomatchingWorkerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; attachToParent true with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_sign_nomatching_worker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignNomatchingWorkerListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order search field, list, project name, and id always holds the ID of the
    // view just searched, which is what the code after the block reports.
    missingId: {
      id = R.id.act_worker_all_et_serach;
      EditText actWorkerAllEtSerach = (EditText) rootView.findViewById(id);
      if (actWorkerAllEtSerach == null) {
        break missingId;
      }

      id = R.id.act_worker_all_lv_list;
      // The cast requires the view with this ID to be a PullToRefreshListView or a subclass;
      // otherwise ClassCastException is thrown instead of the missing-view error.
      PullToRefreshListView actWorkerAllLvList = (PullToRefreshListView) rootView.findViewById(id);
      if (actWorkerAllLvList == null) {
        break missingId;
      }

      id = R.id.tv_workerprojectname;
      TextView tvWorkerprojectname = (TextView) rootView.findViewById(id);
      if (tvWorkerprojectname == null) {
        break missingId;
      }

      return new LayoutSignNomatchingWorkerListBinding((LinearLayout) rootView, actWorkerAllEtSerach,
          actWorkerAllLvList, tvWorkerprojectname);
    }
    // Only reached through a break, so id names a view for which findViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
