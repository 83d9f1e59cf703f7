/*
 * Wraps the views of the approach_worker_choose_item layout in typed fields. inflate creates the
 * tree and calls bind, which finds the check box and name text by ID, throws naming the first
 * missing one, and otherwise constructs the binding. The private constructor is reached only
 * through bind.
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
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ApproachWorkerChooseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView workerName;

  private ApproachWorkerChooseItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull LinearLayout item, @NonNull TextView workerName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.item = item;
    this.workerName = workerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApproachWorkerChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApproachWorkerChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that the return value is the new root; addView attaches it
    // afterwards when asked.
    View root = inflater.inflate(R.layout.approach_worker_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApproachWorkerChooseItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource ID.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // The item is the root itself, cast rather than looked up; a root of another type throws
      // ClassCastException once checkBox has been found.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.workerName;
      TextView workerName = rootView.findViewById(id);
      if (workerName == null) {
        break missingId;
      }

      return new ApproachWorkerChooseItemBinding((LinearLayout) rootView, checkBox, item,
          workerName);
    }
    // The order of lookups decides which view is reported when several are missing: checkBox is
    // checked before workerName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
