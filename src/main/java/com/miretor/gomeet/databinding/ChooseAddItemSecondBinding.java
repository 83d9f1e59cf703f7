/*
 * Binds a three-entry LineTextView layout under a LinearLayout root: add machine, manage machines
 * and a warning record entry. inflate creates the tree and calls bind, which resolves the three
 * entries in order and throws on the first one missing. It reuses the add_new_machine and
 * manager_machine IDs, but each lookup is scoped to this root, so it finds only this layout's
 * views.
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

public final class ChooseAddItemSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineTextView addNewMachine;

  @NonNull
  public final LineTextView managerMachine;

  @NonNull
  public final LineTextView warningRecord;

  private ChooseAddItemSecondBinding(@NonNull LinearLayout rootView,
      @NonNull LineTextView addNewMachine, @NonNull LineTextView managerMachine,
      @NonNull LineTextView warningRecord) {
    this.rootView = rootView;
    this.addNewMachine = addNewMachine;
    this.managerMachine = managerMachine;
    this.warningRecord = warningRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseAddItemSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseAddItemSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives parent-typed layout params without attaching. The explicit
    // addView keeps attaching optional and needs a non-null parent.
    View root = inflater.inflate(R.layout.choose_add_item_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseAddItemSecondBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break reports the exact entry that was
      // not found.
      id = R.id.add_new_machine;
      LineTextView addNewMachine = rootView.findViewById(id);
      if (addNewMachine == null) {
        break missingId;
      }

      id = R.id.manager_machine;
      LineTextView managerMachine = rootView.findViewById(id);
      if (managerMachine == null) {
        break missingId;
      }

      id = R.id.warning_record;
      LineTextView warningRecord = rootView.findViewById(id);
      if (warningRecord == null) {
        break missingId;
      }

      // All three entries were found; the cast needs the root to be a LinearLayout.
      return new ChooseAddItemSecondBinding((LinearLayout) rootView, addNewMachine, managerMachine,
          warningRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
