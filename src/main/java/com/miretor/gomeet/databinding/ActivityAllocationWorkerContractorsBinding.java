/*
 * Binds the activity_allocation_worker_contractors layout under a LinearLayout root. It holds a
 * search EditText and ImageView, a PullToRefreshListView, a title bar wrapped in TitlebarBinding,
 * and a project-name TextView. Both inflate overloads end in bind, which looks up the five ids in
 * field order and constructs the object only after all are found. The fields are final, so the
 * binding refers to the same views for its whole lifetime.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActivityAllocationWorkerContractorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final ImageView ivSearchworker;

  /**
   * Typed as the pull-to-refresh library's list view, so the lookup in bind casts to that class
   * and throws ClassCastException if the view with id lv_listview is of another type.
   */
  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * Holds the nested TitlebarBinding built from the titlebar view, not the view itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvProjectName;

  private ActivityAllocationWorkerContractorsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNameSerach, @NonNull ImageView ivSearchworker,
      @NonNull PullToRefreshListView lvListview, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvProjectName) {
    this.rootView = rootView;
    this.etNameSerach = etNameSerach;
    this.ivSearchworker = ivSearchworker;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
    this.tvProjectName = tvProjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllocationWorkerContractorsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllocationWorkerContractorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so its layout params apply while inflate still
    // returns this layout's root.
    View root = inflater.inflate(R.layout.activity_allocation_worker_contractors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllocationWorkerContractorsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_name_serach;
      EditText etNameSerach = rootView.findViewById(id);
      if (etNameSerach == null) {
        break missingId;
      }

      id = R.id.iv_searchworker;
      ImageView ivSearchworker = rootView.findViewById(id);
      if (ivSearchworker == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Built before tv_projectName is checked. If that last lookup fails, this nested binding is
      // created and then dropped when the exception is thrown.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_projectName;
      TextView tvProjectName = rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      return new ActivityAllocationWorkerContractorsBinding((LinearLayout) rootView, etNameSerach,
          ivSearchworker, lvListview, binding_titlebar, tvProjectName);
    }
    // With every view present except tv_projectName, id ends as R.id.tv_projectName and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
