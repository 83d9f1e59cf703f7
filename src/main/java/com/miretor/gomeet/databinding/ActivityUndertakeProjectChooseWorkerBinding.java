/*
 * Binds the activity_undertake_project_choose_worker layout to typed references. These cover a
 * submit text view, a select-all check box, a search field and icon, a PullToRefreshListView, an
 * included title bar and two name text views. inflate creates the view tree and hands its root to
 * bind. bind finds eight IDs in sequence and turns the title bar include into its own binding. If
 * all are found, the private constructor keeps them in final fields. Otherwise the first missing
 * ID is reported in an exception and no binding is returned.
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

public final class ActivityUndertakeProjectChooseWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView, so it is whatever element in the layout carries btn_submit, cast without
   * checking its class.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final ImageView ivSearchworker;

  /**
   * List view from the pull-to-refresh library; bind casts the found view to this exact class.
   */
  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * Nested binding for the included title bar, built from the include's root view.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvConctractorName;

  @NonNull
  public final TextView tvProjectName;

  /**
   * Private; callers get instances from bind or inflate, never with null arguments.
   */
  private ActivityUndertakeProjectChooseWorkerBinding(@NonNull LinearLayout rootView,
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
  public static ActivityUndertakeProjectChooseWorkerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUndertakeProjectChooseWorkerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root. That is what bind
    // requires, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_undertake_project_choose_worker, parent, false);
    // A true flag with a null parent fails at addView; supply a parent whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUndertakeProjectChooseWorkerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first and then breaks on null, so after the block id identifies the
    // view that was absent.
    missingId: {
      id = R.id.btn_submit;
      // findViewById returns View; each cast throws ClassCastException if the element with that ID
      // is of another class, for example if cb_all were not a CheckBox.
      TextView btnSubmit = (TextView) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = (CheckBox) rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.et_name_serach;
      EditText etNameSerach = (EditText) rootView.findViewById(id);
      if (etNameSerach == null) {
        break missingId;
      }

      id = R.id.iv_searchworker;
      ImageView ivSearchworker = (ImageView) rootView.findViewById(id);
      if (ivSearchworker == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      PullToRefreshListView lvListview = (PullToRefreshListView) rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Fetched as a plain View and passed to the title bar binding instead of being cast.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested bind happens before tv_conctractorName and tv_projectName are checked, so
      // failures inside the title bar surface first.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_conctractorName;
      TextView tvConctractorName = (TextView) rootView.findViewById(id);
      if (tvConctractorName == null) {
        break missingId;
      }

      id = R.id.tv_projectName;
      TextView tvProjectName = (TextView) rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a LinearLayout.
      return new ActivityUndertakeProjectChooseWorkerBinding((LinearLayout) rootView, btnSubmit,
          cbAll, etNameSerach, ivSearchworker, lvListview, binding_titlebar, tvConctractorName,
          tvProjectName);
    }
    // The reported name is the full package:id/entry string from the root's Resources, for
    // instance one ending in id/lv_listview when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
