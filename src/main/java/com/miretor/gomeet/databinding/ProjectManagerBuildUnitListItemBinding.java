/*
 * Binds the project_manager_build_unit_list_item layout, whose LinearLayout root holds a TextView,
 * a RecyclerView and an ImageView, to typed fields. inflate creates the root and hands it to bind.
 * bind finds the three children by id and constructs the binding only when all exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ProjectManagerBuildUnitListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buildUnitName;

  /**
   * Handed back as found; bind sets no adapter or layout manager on it, so the caller has to do
   * that before it can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView showWorker;

  private ProjectManagerBuildUnitListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buildUnitName, @NonNull RecyclerView recyclerView,
      @NonNull ImageView showWorker) {
    this.rootView = rootView;
    this.buildUnitName = buildUnitName;
    this.recyclerView = recyclerView;
    this.showWorker = showWorker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectManagerBuildUnitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectManagerBuildUnitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.project_manager_build_unit_list_item, parent, false);
    // Done after inflating with attachToParent false so that the returned view is the root for
    // bind to search; a null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectManagerBuildUnitListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.buildUnitName;
      TextView buildUnitName = (TextView) rootView.findViewById(id);
      if (buildUnitName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.show_worker;
      ImageView showWorker = (ImageView) rootView.findViewById(id);
      if (showWorker == null) {
        break missingId;
      }

      // Cast last, after all three children are found; a root of another type throws
      // ClassCastException here.
      return new ProjectManagerBuildUnitListItemBinding((LinearLayout) rootView, buildUnitName,
          recyclerView, showWorker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
