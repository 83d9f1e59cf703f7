/*
 * Binds a layout of two LineTextView entries under a LinearLayout root, one for adding a machine
 * and one for managing machines. inflate creates the views and passes the root to bind, which
 * requires both entries to be present. Callers attach click handling through the public fields.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.LineTextView;

public final class ChooseAddItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineTextView addNewMachine;

  @NonNull
  public final LineTextView managerMachine;

  private ChooseAddItemBinding(@NonNull LinearLayout rootView,
      @NonNull LineTextView addNewMachine, @NonNull LineTextView managerMachine) {
    this.rootView = rootView;
    this.addNewMachine = addNewMachine;
    this.managerMachine = managerMachine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below performs the attach when requested
    // and needs a non-null parent then.
    View root = inflater.inflate(R.layout.choose_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseAddItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_new_machine;
      // findViewById returns the declared type by inference, so the layout element must be a
      // LineTextView or a ClassCastException follows.
      LineTextView addNewMachine = rootView.findViewById(id);
      if (addNewMachine == null) {
        break missingId;
      }

      id = R.id.manager_machine;
      LineTextView managerMachine = rootView.findViewById(id);
      if (managerMachine == null) {
        break missingId;
      }

      // The return is reached only after both lookups succeed; otherwise control goes to the throw
      // with the failing ID.
      return new ChooseAddItemBinding((LinearLayout) rootView, addNewMachine, managerMachine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
