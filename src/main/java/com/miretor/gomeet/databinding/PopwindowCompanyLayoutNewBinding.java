/*
 * Binds popwindow_company_layout_new, a LinearLayout root, to three children of the app's
 * LineTextView type. inflate builds the tree and calls bind. bind finds each child by id in order,
 * throws on the first one that is absent, and otherwise returns an immutable holder. No field
 * exposes the root, so getRoot is the only way to reach it.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.LineTextView;

public final class PopwindowCompanyLayoutNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineTextView measuredQuantity;

  @NonNull
  public final LineTextView newProject;

  @NonNull
  public final LineTextView newRejectionWorker;

  private PopwindowCompanyLayoutNewBinding(@NonNull LinearLayout rootView,
      @NonNull LineTextView measuredQuantity, @NonNull LineTextView newProject,
      @NonNull LineTextView newRejectionWorker) {
    this.rootView = rootView;
    this.measuredQuantity = measuredQuantity;
    this.newProject = newProject;
    this.newRejectionWorker = newRejectionWorker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowCompanyLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowCompanyLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, which guarantees that root is this layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.popwindow_company_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowCompanyLayoutNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById takes its return type from the variable, so a view with this id that is not a
      // LineTextView fails with ClassCastException at this assignment instead of the missing-view
      // exception.
      id = R.id.measured_quantity;
      LineTextView measuredQuantity = rootView.findViewById(id);
      if (measuredQuantity == null) {
        break missingId;
      }

      id = R.id.new_project;
      LineTextView newProject = rootView.findViewById(id);
      if (newProject == null) {
        break missingId;
      }

      id = R.id.new_rejection_worker;
      LineTextView newRejectionWorker = rootView.findViewById(id);
      if (newRejectionWorker == null) {
        break missingId;
      }

      // The root is cast only after all three children resolve, so a root of another type is the
      // last check to fail.
      return new PopwindowCompanyLayoutNewBinding((LinearLayout) rootView, measuredQuantity,
          newProject, newRejectionWorker);
    }
    // Names the first absent id in lookup order, e.g. "com.miretor.gomeet:id/new_project".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
