/*
 * Binds popwindow_power_manager_record, a LinearLayout root, to four children of the app's
 * LineTextView type. inflate builds the tree and calls bind. bind looks up each child by id in a
 * fixed order, aborts at the first one that is missing, and otherwise creates the holder through
 * the private constructor. The root is reachable only through getRoot.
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

public final class PopwindowPowerManagerRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineTextView addNewMachine;

  @NonNull
  public final LineTextView managerMachine;

  @NonNull
  public final LineTextView newRecord;

  @NonNull
  public final LineTextView warningRecord;

  private PopwindowPowerManagerRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LineTextView addNewMachine, @NonNull LineTextView managerMachine,
      @NonNull LineTextView newRecord, @NonNull LineTextView warningRecord) {
    this.rootView = rootView;
    this.addNewMachine = addNewMachine;
    this.managerMachine = managerMachine;
    this.newRecord = newRecord;
    this.warningRecord = warningRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowPowerManagerRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form yields a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowPowerManagerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is handled by the explicit addView that
    // follows.
    View root = inflater.inflate(R.layout.popwindow_power_manager_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowPowerManagerRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids mix underscore and camel-case names, such as add_new_machine and newRecord, and
      // the error message shows whichever spelling the layout uses.
      id = R.id.add_new_machine;
      // The variable's type drives findViewById's generic cast, so a view with this id that is not
      // a LineTextView throws ClassCastException here.
      LineTextView addNewMachine = rootView.findViewById(id);
      if (addNewMachine == null) {
        break missingId;
      }

      id = R.id.manager_machine;
      LineTextView managerMachine = rootView.findViewById(id);
      if (managerMachine == null) {
        break missingId;
      }

      id = R.id.newRecord;
      LineTextView newRecord = rootView.findViewById(id);
      if (newRecord == null) {
        break missingId;
      }

      id = R.id.warningRecord;
      LineTextView warningRecord = rootView.findViewById(id);
      if (warningRecord == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a root of another type is reported only
      // when every child exists.
      return new PopwindowPowerManagerRecordBinding((LinearLayout) rootView, addNewMachine,
          managerMachine, newRecord, warningRecord);
    }
    // id is the last value set before the break, so this resolves the absent view's name, e.g.
    // "com.miretor.gomeet:id/warningRecord".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
