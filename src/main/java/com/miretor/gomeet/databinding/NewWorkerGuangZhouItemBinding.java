/*
 * Binds new_worker_guang_zhou_item, a LinearLayout row with two TextViews and an ImageView, to
 * typed fields. inflate creates the row and hands its root to bind. bind looks up idNumber,
 * iv_arrow and workerName, and uses the root itself for item. The first missing lookup produces a
 * NullPointerException that names its resource, so a layout edit that drops an id fails at bind
 * time.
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
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class NewWorkerGuangZhouItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idNumber;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView workerName;

  private NewWorkerGuangZhouItemBinding(@NonNull LinearLayout rootView, @NonNull TextView idNumber,
      @NonNull LinearLayout item, @NonNull ImageView ivArrow, @NonNull TextView workerName) {
    this.rootView = rootView;
    this.idNumber = idNumber;
    this.item = item;
    this.ivArrow = ivArrow;
    this.workerName = workerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWorkerGuangZhouItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWorkerGuangZhouItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches, root is always the row, not the parent. The row is
    // added to parent afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.new_worker_guang_zhou_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWorkerGuangZhouItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      TextView idNumber = rootView.findViewById(R.id.idNumber);
      if (idNumber == null) {
        id = R.id.idNumber;
        break missingId;
      }

      // item is the root cast to LinearLayout, not a looked-up child, so it needs no null check. A
      // non-LinearLayout root fails with a ClassCastException at this step, before iv_arrow is
      // checked.
      LinearLayout item = (LinearLayout) rootView;

      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        id = R.id.iv_arrow;
        break missingId;
      }

      // workerName is the last check. The constructor below runs only when idNumber, iv_arrow and
      // workerName were all found.
      TextView workerName = rootView.findViewById(R.id.workerName);
      if (workerName == null) {
        id = R.id.workerName;
        break missingId;
      }

      return new NewWorkerGuangZhouItemBinding((LinearLayout) rootView, idNumber, item, ivArrow,
          workerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
