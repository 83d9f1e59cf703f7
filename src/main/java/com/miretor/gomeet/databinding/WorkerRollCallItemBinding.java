/*
 * Binds one worker_roll_call_item row, keeping its root LinearLayout, the same object again as
 * item, and two TextViews. The inflate overloads create the row and route it through bind, which
 * requires both TextViews to exist and otherwise throws with the missing id's name.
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

public final class WorkerRollCallItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView todayRolllCall;

  @NonNull
  public final TextView workerName;

  private WorkerRollCallItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView todayRolllCall, @NonNull TextView workerName) {
    this.rootView = rootView;
    this.item = item;
    this.todayRolllCall = todayRolllCall;
    this.workerName = workerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkerRollCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkerRollCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the optional addView below relies on parent being
    // non-null.
    View root = inflater.inflate(R.layout.worker_roll_call_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkerRollCallItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is first assigned, so a root that is not a LinearLayout fails here
      // with ClassCastException; every break below comes after id has been set, which the code
      // after the block relies on.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.todayRolllCall;
      TextView todayRolllCall = rootView.findViewById(id);
      if (todayRolllCall == null) {
        break missingId;
      }

      id = R.id.workerName;
      TextView workerName = rootView.findViewById(id);
      if (workerName == null) {
        break missingId;
      }

      return new WorkerRollCallItemBinding((LinearLayout) rootView, item, todayRolllCall,
          workerName);
    }
    // If todayRolllCall is absent, id still holds R.id.todayRolllCall, workerName is never looked
    // up, and the message names the todayRolllCall entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
