/*
 * Holds typed references to the views of the alarm_audit_item_layout layout. inflate turns the
 * resource into a view tree and hands its root to bind. bind checks each required child ID in
 * turn, fails on the first one absent, and only then builds the instance, so none of the public
 * fields is ever null.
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

public final class AlarmAuditItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView disposeStatus;

  @NonNull
  public final TextView disposeTime;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView machineName;

  private AlarmAuditItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView disposeStatus, @NonNull TextView disposeTime, @NonNull LinearLayout item,
      @NonNull TextView machineName) {
    this.rootView = rootView;
    this.disposeStatus = disposeStatus;
    this.disposeTime = disposeTime;
    this.item = item;
    this.machineName = machineName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmAuditItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmAuditItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout parameters be applied to the root. Attaching is done by
    // hand afterwards, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.alarm_audit_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmAuditItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource ID.
    int id;
    missingId: {
      id = R.id.dispose_status;
      TextView disposeStatus = rootView.findViewById(id);
      if (disposeStatus == null) {
        break missingId;
      }

      id = R.id.dispose_time;
      TextView disposeTime = rootView.findViewById(id);
      if (disposeTime == null) {
        break missingId;
      }

      // item is the root view cast to LinearLayout, not a child found by ID, so it and getRoot()
      // return the same object.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.machine_name;
      TextView machineName = rootView.findViewById(id);
      if (machineName == null) {
        break missingId;
      }

      return new AlarmAuditItemLayoutBinding((LinearLayout) rootView, disposeStatus, disposeTime,
          item, machineName);
    }
    // If dispose_time is absent, id still holds R.id.dispose_time here, and the message ends with
    // id/dispose_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
