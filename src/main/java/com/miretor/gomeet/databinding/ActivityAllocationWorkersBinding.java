/*
 * Binds the activity_allocation_workers layout under a LinearLayout root. It holds a submit
 * TextView, a select-all CheckBox, a search EditText and ImageView, a PullToRefreshListView, a
 * TitlebarBinding, and two name TextViews. Callers inflate the layout with either inflate overload
 * or pass an existing tree to bind. bind looks up the eight ids in field order and builds the
 * object only when every one is present. Nothing here links the checkbox to the list, so any such
 * link is left to the caller.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActivityAllocationWorkersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView rather than a Button, so any click listener must be set on it by the caller.
   */
  @NonNull
  public final TextView btnSubmit;

  /**
   * The lookup casts to CheckBox, so a different widget under cb_all throws ClassCastException in
   * bind.
   */
  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final ImageView ivSearchworker;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvConctractorName;

  @NonNull
  public final TextView tvProjectName;

  private ActivityAllocationWorkersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull CheckBox cbAll, @NonNull EditText etNameSerach,
      @NonNull ImageView ivSearchworker, @NonNull PullToRefreshListView lvListview,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvConctractorName,
      @NonNull TextView tvProjectName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbAll = cbAll;
    this.etNameSerach = etNameSerach;
    this.ivSearchworker = ivSearchworker;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
    this.tvConctractorName = tvConctractorName;
    this.tvProjectName = tvProjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllocationWorkersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllocationWorkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params, while attachToRoot false keeps inflate returning this layout's
    // root, which bind needs.
    View root = inflater.inflate(R.layout.activity_allocation_workers, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllocationWorkersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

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
      // Built right after the titlebar null check. If tv_conctractorName or tv_projectName is
      // missing afterwards, this nested binding is dropped when bind throws.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The id keeps the layout's spelling tv_conctractorName, and the lookup matches only that
      // exact id.
      id = R.id.tv_conctractorName;
      TextView tvConctractorName = rootView.findViewById(id);
      if (tvConctractorName == null) {
        break missingId;
      }

      id = R.id.tv_projectName;
      TextView tvProjectName = rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. All eight views are non-null
      // at this point, matching the @NonNull fields.
      return new ActivityAllocationWorkersBinding((LinearLayout) rootView, btnSubmit, cbAll,
          etNameSerach, ivSearchworker, lvListview, binding_titlebar, tvConctractorName,
          tvProjectName);
    }
    // The message names the resource in full, e.g. "com.miretor.gomeet:id/btn_submit", rather
    // than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so no binding is ever returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
