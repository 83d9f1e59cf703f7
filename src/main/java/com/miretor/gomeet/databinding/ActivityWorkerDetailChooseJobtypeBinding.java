/*
 * Keeps typed references to the activity_worker_detail_choose_jobtype layout: a FrameLayout and a
 * RecyclerView under a LinearLayout root. inflate builds the view tree and passes it to bind. bind
 * resolves both IDs in order and either returns the holder or throws an exception naming the first
 * missing ID.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityWorkerDetailChooseJobtypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout jobtypeFragment;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityWorkerDetailChooseJobtypeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout jobtypeFragment, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.jobtypeFragment = jobtypeFragment;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkerDetailChooseJobtypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkerDetailChooseJobtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_worker_detail_choose_jobtype, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkerDetailChooseJobtypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name a missing one.
    int id;
    missingId: {
      id = R.id.jobtype_fragment;
      // findViewById searches the whole subtree, so jobtype_fragment can sit at any depth under
      // the root, not only as a direct child.
      FrameLayout jobtypeFragment = rootView.findViewById(id);
      if (jobtypeFragment == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The generic result is cast on assignment, so the view at recycler_view must be a
      // RecyclerView or a subclass of it. Any other class fails with ClassCastException, not the
      // missing-view exception.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed. If jobtype_fragment is missing,
      // recycler_view is never looked up.
      return new ActivityWorkerDetailChooseJobtypeBinding((LinearLayout) rootView, jobtypeFragment,
          recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
