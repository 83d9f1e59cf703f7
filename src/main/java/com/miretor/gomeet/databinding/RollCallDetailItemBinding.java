/*
 * Inflates the roll_call_detail_item layout and binds three text views, with the LinearLayout root
 * also exposed as item. inflate creates the tree detached, attaches it only when asked, and then
 * calls bind. bind checks roll_call_name, roll_call_status and roll_call_time in that order. It
 * either returns a full holder or throws with the resource name of the first one missing.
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

public final class RollCallDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView and getRoot, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView rollCallName;

  @NonNull
  public final TextView rollCallStatus;

  @NonNull
  public final TextView rollCallTime;

  private RollCallDetailItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView rollCallName, @NonNull TextView rollCallStatus,
      @NonNull TextView rollCallTime) {
    this.rootView = rootView;
    this.item = item;
    this.rollCallName = rollCallName;
    this.rollCallStatus = rollCallStatus;
    this.rollCallTime = rollCallTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RollCallDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RollCallDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the tree. Attaching afterwards requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.roll_call_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RollCallDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root cast comes first here, so a root that is not a LinearLayout throws
      // ClassCastException before any id is searched for.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.roll_call_name;
      TextView rollCallName = rootView.findViewById(id);
      if (rollCallName == null) {
        break missingId;
      }

      id = R.id.roll_call_status;
      TextView rollCallStatus = rootView.findViewById(id);
      if (rollCallStatus == null) {
        break missingId;
      }

      id = R.id.roll_call_time;
      TextView rollCallTime = rootView.findViewById(id);
      if (rollCallTime == null) {
        break missingId;
      }

      return new RollCallDetailItemBinding((LinearLayout) rootView, item, rollCallName,
          rollCallStatus, rollCallTime);
    }
    // For example, if only roll_call_time is absent, the two earlier lookups succeed, id stays
    // R.id.roll_call_time, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
