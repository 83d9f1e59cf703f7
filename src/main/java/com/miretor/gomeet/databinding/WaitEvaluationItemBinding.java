/*
 * Gives typed access to the wait_evaluation_item layout: both inflate overloads build the view
 * tree and end in bind, which resolves three TextViews by id and wraps them together with the
 * root. The root LinearLayout is stored twice, as rootView for getRoot and as the public item
 * field.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class WaitEvaluationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView evaluationTime;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView jobType;

  @NonNull
  public final TextView name;

  private WaitEvaluationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView evaluationTime, @NonNull LinearLayout item, @NonNull TextView jobType,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.evaluationTime = evaluationTime;
    this.item = item;
    this.jobType = jobType;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitEvaluationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitEvaluationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; when attachToParent is true the root is added
    // with addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wait_evaluation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitEvaluationItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.evaluationTime;
      TextView evaluationTime = rootView.findViewById(id);
      if (evaluationTime == null) {
        break missingId;
      }

      // No id is set for item because it is the root, not a child; if a later lookup fails, id
      // already points at that later view.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.jobType;
      TextView jobType = rootView.findViewById(id);
      if (jobType == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new WaitEvaluationItemBinding((LinearLayout) rootView, evaluationTime, item, jobType,
          name);
    }
    // Reached only by a break, with id naming the first absent view in the order evaluationTime,
    // jobType, name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
