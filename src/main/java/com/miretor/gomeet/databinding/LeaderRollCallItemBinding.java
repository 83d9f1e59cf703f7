/*
 * Binds leader_roll_call_item: three text views under a LinearLayout root that is exposed twice,
 * through getRoot and as the item field. inflate produces the tree and passes it to bind, which
 * performs the lookups and either constructs the binding or reports the first missing ID.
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

public final class LeaderRollCallItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, assigned in bind by a cast rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView leaderName;

  @NonNull
  public final TextView rollCallNumber;

  @NonNull
  public final TextView workerNumber;

  private LeaderRollCallItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView leaderName, @NonNull TextView rollCallNumber,
      @NonNull TextView workerNumber) {
    this.rootView = rootView;
    this.item = item;
    this.leaderName = leaderName;
    this.rollCallNumber = rollCallNumber;
    this.workerNumber = workerNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderRollCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderRollCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView, not by the inflater; a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.leader_roll_call_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderRollCallItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check; a null root passes the cast and fails
      // with NullPointerException at the first findViewById.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.leader_name;
      TextView leaderName = (TextView) rootView.findViewById(id);
      if (leaderName == null) {
        break missingId;
      }

      id = R.id.roll_call_number;
      TextView rollCallNumber = (TextView) rootView.findViewById(id);
      if (rollCallNumber == null) {
        break missingId;
      }

      id = R.id.worker_number;
      TextView workerNumber = (TextView) rootView.findViewById(id);
      if (workerNumber == null) {
        break missingId;
      }

      return new LeaderRollCallItemBinding((LinearLayout) rootView, item, leaderName,
          rollCallNumber, workerNumber);
    }
    // id holds leader_name, roll_call_number or worker_number, whichever lookup came back null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
