/*
 * Wraps R.layout.activity_not_determined_type_worker_list: a submit TextView, a CheckBox, a
 * LinearLayout, a TitlebarBinding and a RecyclerView. The two inflate overloads produce the root
 * and pass it to bind. bind checks btn_submit, cb_all, other_worker, titlebar and
 * worker_list_recyclerview in that order and throws on the first one absent; otherwise it builds
 * the binding.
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

public final class ActivityNotDeterminedTypeWorkerListBinding implements ViewBinding {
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

  private ActivityNotDeterminedTypeWorkerListBinding(@NonNull LinearLayout rootView,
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
  public static ActivityNotDeterminedTypeWorkerListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the full overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotDeterminedTypeWorkerListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this call return the layout's own root, which bind
    // later casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_not_determined_type_worker_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotDeterminedTypeWorkerListBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    // Each break leaves id at the lookup that failed. For example, a layout without cb_all throws
    // with the name of cb_all even if later views are also absent.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_all;
      // A view with this id that is not a CheckBox throws ClassCastException on this assignment
      // instead of taking the missing-view path.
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
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.worker_list_recyclerview;
      RecyclerView workerListRecyclerview = rootView.findViewById(id);
      if (workerListRecyclerview == null) {
        break missingId;
      }

      return new ActivityNotDeterminedTypeWorkerListBinding((LinearLayout) rootView, btnSubmit,
          cbAll, otherWorker, binding_titlebar, workerListRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
