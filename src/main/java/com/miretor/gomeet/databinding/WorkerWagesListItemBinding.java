/*
 * Wraps one worker_wages_list_item row, keeping the root LinearLayout, the same root again as
 * item, and six TextViews. Both inflate overloads inflate the layout and pass the tree to bind.
 * bind resolves the TextViews one by one and returns an instance only when all six exist;
 * otherwise it throws, naming the first missing id.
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

public final class WorkerWagesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankNumber;

  @NonNull
  public final TextView branchName;

  @NonNull
  public final TextView idNumber;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView wagesNum;

  private WorkerWagesListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bankNumber, @NonNull TextView branchName, @NonNull TextView idNumber,
      @NonNull LinearLayout item, @NonNull TextView name, @NonNull TextView phoneNumber,
      @NonNull TextView wagesNum) {
    this.rootView = rootView;
    this.bankNumber = bankNumber;
    this.branchName = branchName;
    this.idNumber = idNumber;
    this.item = item;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.wagesNum = wagesNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkerWagesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, leaving the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkerWagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if given, only shapes layout params; addView below
    // runs only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.worker_wages_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkerWagesListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bankNumber, branchName, idNumber, name, phoneNumber, then wagesNum; each break
    // leaves id at the failing view.
    missingId: {
      id = R.id.bankNumber;
      TextView bankNumber = rootView.findViewById(id);
      if (bankNumber == null) {
        break missingId;
      }

      id = R.id.branchName;
      TextView branchName = rootView.findViewById(id);
      if (branchName == null) {
        break missingId;
      }

      id = R.id.idNumber;
      TextView idNumber = rootView.findViewById(id);
      if (idNumber == null) {
        break missingId;
      }

      // item takes the root by cast, not by lookup, so a root that is not a LinearLayout throws
      // ClassCastException here, after the first three TextViews were found.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.wagesNum;
      TextView wagesNum = rootView.findViewById(id);
      if (wagesNum == null) {
        break missingId;
      }

      return new WorkerWagesListItemBinding((LinearLayout) rootView, bankNumber, branchName,
          idNumber, item, name, phoneNumber, wagesNum);
    }
    // Example: if only wagesNum is absent, the first five lookups succeed, id ends at
    // R.id.wagesNum, and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
