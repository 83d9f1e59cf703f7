/*
 * Binds other_wages_list_item, a LinearLayout row with five TextViews, to typed fields. inflate
 * creates the row and passes its root to bind. bind resolves bankNumber, branchName, name,
 * wagesName and wagesNum in that order, and takes item from the root. When a lookup returns null,
 * the loop of checks stops and a NullPointerException is thrown with that view's resource name.
 * item and getRoot() are the same LinearLayout.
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

public final class OtherWagesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankNumber;

  @NonNull
  public final TextView branchName;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView wagesName;

  @NonNull
  public final TextView wagesNum;

  private OtherWagesListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bankNumber,
      @NonNull TextView branchName, @NonNull LinearLayout item, @NonNull TextView name,
      @NonNull TextView wagesName, @NonNull TextView wagesNum) {
    this.rootView = rootView;
    this.bankNumber = bankNumber;
    this.branchName = branchName;
    this.item = item;
    this.name = name;
    this.wagesName = wagesName;
    this.wagesNum = wagesNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherWagesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherWagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the row root, which bind needs. The parent is
    // still used to build the root's layout params when it is non-null.
    View root = inflater.inflate(R.layout.other_wages_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherWagesListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each assignment casts through findViewById's generic result. A view with this id that is
      // not a TextView throws a ClassCastException instead of being reported as missing.
      TextView bankNumber = rootView.findViewById(R.id.bankNumber);
      if (bankNumber == null) {
        id = R.id.bankNumber;
        break missingId;
      }

      TextView branchName = rootView.findViewById(R.id.branchName);
      if (branchName == null) {
        id = R.id.branchName;
        break missingId;
      }

      // item is the root cast to LinearLayout, so it sits between branchName and name in the order
      // without a null check. A root of another type fails here, before name is checked.
      LinearLayout item = (LinearLayout) rootView;

      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      TextView wagesName = rootView.findViewById(R.id.wagesName);
      if (wagesName == null) {
        id = R.id.wagesName;
        break missingId;
      }

      // wagesNum is the final required view. If it alone is absent, the exception names wagesNum,
      // even though the other four TextViews were found.
      TextView wagesNum = rootView.findViewById(R.id.wagesNum);
      if (wagesNum == null) {
        id = R.id.wagesNum;
        break missingId;
      }

      return new OtherWagesListItemBinding((LinearLayout) rootView, bankNumber, branchName, item,
          name, wagesName, wagesNum);
    }
    // This is reached only by a break from the block above. id always holds the R.id value of the
    // first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
