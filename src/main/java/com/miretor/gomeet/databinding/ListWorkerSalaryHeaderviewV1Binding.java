/*
 * Wraps the list_worker_salary_headerview_v1 layout, binding only its LinearLayout root because no
 * child views are looked up.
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

public final class ListWorkerSalaryHeaderviewV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListWorkerSalaryHeaderviewV1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWorkerSalaryHeaderviewV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWorkerSalaryHeaderviewV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, so bind receives the
    // LinearLayout itself.
    View root = inflater.inflate(R.layout.list_worker_salary_headerview_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWorkerSalaryHeaderviewV1Binding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is what stops a null root from producing a binding
    // whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting to LinearLayout throws ClassCastException if the layout's root is of another type.
    return new ListWorkerSalaryHeaderviewV1Binding((LinearLayout) rootView);
  }
}
