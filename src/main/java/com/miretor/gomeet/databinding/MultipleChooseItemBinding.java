/*
 * Binds the multiple_choose_item layout, a LinearLayout holding a CheckBox and a text view.
 * inflate creates the view, and bind looks up check and then item_name, building the object only
 * when both exist.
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

public final class MultipleChooseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView itemName;

  private MultipleChooseItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.check = check;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the returned root carries no parent-derived layout
   * parameters until it is added somewhere.
   */
  @NonNull
  public static MultipleChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multiple_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleChooseItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If check is missing, id stays R.id.check and the item_name lookup never runs, so only the
    // first failure is reported.
    missingId: {
      id = R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded, but the cast of the root can still fail
      // if the layout's top element is not a LinearLayout.
      return new MultipleChooseItemBinding((LinearLayout) rootView, check, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
