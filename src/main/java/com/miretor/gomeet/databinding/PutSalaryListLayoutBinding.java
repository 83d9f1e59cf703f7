/*
 * Wraps the put_salary_list_layout view tree. The inflate overloads build the tree from the layout
 * resource and pass its root to bind, which finds the return button, the salary-notes list and the
 * title text by ID and stores them in final fields. Callers then reach these widgets through the
 * fields, and the LinearLayout root through getRoot, without searching the tree again.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class PutSalaryListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final ListView lvSalaryNotes;

  @NonNull
  public final TextView tvTitle;

  private PutSalaryListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnReturn, @NonNull ListView lvSalaryNotes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.lvSalaryNotes = lvSalaryNotes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PutSalaryListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout params have no parent to resolve
    // against and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PutSalaryListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can come from it. Attaching is done separately
    // below, so inflate returns the layout root that bind needs rather than the parent.
    View root = inflater.inflate(R.layout.put_salary_list_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PutSalaryListLayoutBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported after the block.
    int id;
    missingId: {
      id = R.id.btn_return;
      ImageButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.lv_salary_notes;
      ListView lvSalaryNotes = rootView.findViewById(id);
      if (lvSalaryNotes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of any other type throws ClassCastException here,
      // not the missing-view error.
      return new PutSalaryListLayoutBinding((LinearLayout) rootView, btnReturn, lvSalaryNotes,
          tvTitle);
    }
    // id still holds the ID of the failed lookup. For example, when only the list is absent it
    // holds R.id.lv_salary_notes, and getResourceName turns that into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
