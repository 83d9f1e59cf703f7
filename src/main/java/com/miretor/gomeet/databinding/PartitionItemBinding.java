/*
 * Wraps the partition_item layout so callers reach its root LinearLayout and six child views
 * through typed final fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind resolves each child id in a fixed order and creates the instance
 * through the private constructor. bind can also be called on a view tree that was inflated
 * elsewhere. A binding holds only these references, each set once at construction, so it has no
 * other state to keep in sync.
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

public final class PartitionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allLinerLayout;

  @NonNull
  public final TextView dongProjectNum;

  @NonNull
  public final TextView managerNum;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView todayWorkerNum;

  @NonNull
  public final TextView workerNum;

  private PartitionItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allLinerLayout,
      @NonNull TextView dongProjectNum, @NonNull TextView managerNum, @NonNull TextView name,
      @NonNull TextView todayWorkerNum, @NonNull TextView workerNum) {
    this.rootView = rootView;
    this.allLinerLayout = allLinerLayout;
    this.dongProjectNum = dongProjectNum;
    this.managerNum = managerNum;
    this.name = name;
    this.todayWorkerNum = todayWorkerNum;
    this.workerNum = workerNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartitionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and the inflater has no container from which
    // to build layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartitionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root, but attaching is
    // always deferred to addView below. That keeps the returned root the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.partition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartitionItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still identifies the view
    // that was absent.
    int id;
    missingId: {
      id = R.id.allLinerLayout;
      LinearLayout allLinerLayout = rootView.findViewById(id);
      if (allLinerLayout == null) {
        break missingId;
      }

      id = R.id.dongProjectNum;
      TextView dongProjectNum = rootView.findViewById(id);
      if (dongProjectNum == null) {
        break missingId;
      }

      id = R.id.managerNum;
      TextView managerNum = rootView.findViewById(id);
      if (managerNum == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.todayWorkerNum;
      TextView todayWorkerNum = rootView.findViewById(id);
      if (todayWorkerNum == null) {
        break missingId;
      }

      id = R.id.workerNum;
      TextView workerNum = rootView.findViewById(id);
      if (workerNum == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException, and only after all six children were found.
      return new PartitionItemBinding((LinearLayout) rootView, allLinerLayout, dongProjectNum,
          managerNum, name, todayWorkerNum, workerNum);
    }
    // Gives, for example, "Missing required view with ID: com.miretor.gomeet:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
