/*
 * Holds typed references into the activity_choose_worker layout: a submit text view, a check box,
 * a text field, an image view, a nested title bar binding and an ExpandableListView. Inflation
 * always ends in bind, which checks the six children in field order and builds the instance only
 * when all are present. Otherwise it throws, naming the first absent id. The title bar is wrapped
 * by TitlebarBinding instead of being stored as a plain view.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityChooseWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final ImageView ivSearchworker;

  /**
   * Binding for the included title bar, created in bind from the view with id titlebar.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * Typed ExpandableListView: findViewById's generic result is cast to this type on assignment, so
   * a view of another class at this id fails with ClassCastException.
   */
  @NonNull
  public final ExpandableListView workerListRecyclerview;

  private ActivityChooseWorkerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull CheckBox cbAll, @NonNull EditText etNameSerach, @NonNull ImageView ivSearchworker,
      @NonNull TitlebarBinding titlebar, @NonNull ExpandableListView workerListRecyclerview) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbAll = cbAll;
    this.etNameSerach = etNameSerach;
    this.ivSearchworker = ivSearchworker;
    this.titlebar = titlebar;
    this.workerListRecyclerview = workerListRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; the root is added with addView after
   * inflation, never by the inflater itself.
   */
  @NonNull
  public static ActivityChooseWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_worker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only after all six lookups pass; for example, with cb_all missing, btn_submit
   * succeeds, id stays R.id.cb_all, and the message names cb_all.
   */
  @NonNull
  public static ActivityChooseWorkerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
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

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.worker_list_recyclerview;
      ExpandableListView workerListRecyclerview = rootView.findViewById(id);
      if (workerListRecyclerview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ActivityChooseWorkerBinding((LinearLayout) rootView, btnSubmit, cbAll,
          etNameSerach, ivSearchworker, binding_titlebar, workerListRecyclerview);
    }
    // Reached only through a break, so id always names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
