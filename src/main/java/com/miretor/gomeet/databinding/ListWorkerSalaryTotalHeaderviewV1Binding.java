/*
 * Wraps the list_worker_salary_total_headerview_v1 layout, holding only its RelativeLayout root
 * because it binds no child views.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListWorkerSalaryTotalHeaderviewV1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ListWorkerSalaryTotalHeaderviewV1Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWorkerSalaryTotalHeaderviewV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWorkerSalaryTotalHeaderviewV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout's own root, which
    // bind casts below.
    View root = inflater.inflate(R.layout.list_worker_salary_total_headerview_v1, parent, false);
    // A null parent with attachToParent true throws on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWorkerSalaryTotalHeaderviewV1Binding bind(@NonNull View rootView) {
    // No child lookups run here, so without this check a null root would pass the cast and yield a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RelativeLayout.
    return new ListWorkerSalaryTotalHeaderviewV1Binding((RelativeLayout) rootView);
  }
}
