/*
 * Binds the activity_alarm_audit_list layout, whose LinearLayout root contains three TextViews, a
 * RecyclerView and a title view. Inflation goes through inflate and then bind. bind resolves each
 * id in turn, wraps the title in a TitlebarByBtntextviewBinding, and only then constructs the
 * object, so a binding exists only when every lookup succeeded.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityAlarmAuditListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView disposeStatus;

  @NonNull
  public final TextView disposeTime;

  @NonNull
  public final TextView machineName;

  /**
   * Exposes only the RecyclerView itself. No adapter or layout manager is set here, so the caller
   * must attach them before any items can show.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitlebarByBtntextviewBinding title;

  private ActivityAlarmAuditListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView disposeStatus, @NonNull TextView disposeTime, @NonNull TextView machineName,
      @NonNull RecyclerView recyclerView, @NonNull TitlebarByBtntextviewBinding title) {
    this.rootView = rootView;
    this.disposeStatus = disposeStatus;
    this.disposeTime = disposeTime;
    this.machineName = machineName;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmAuditListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmAuditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the inflated root, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_alarm_audit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmAuditListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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

      id = R.id.machine_name;
      TextView machineName = rootView.findViewById(id);
      if (machineName == null) {
        break missingId;
      }

      // The id is recycler_view while the field is recyclerView. A layout whose RecyclerView uses
      // another id fails this lookup, and the message names recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

      return new ActivityAlarmAuditListBinding((LinearLayout) rootView, disposeStatus, disposeTime,
          machineName, recyclerView, binding_title);
    }
    // id still holds the value set just before the failing lookup. For example, a layout lacking
    // machine_name stops after dispose_time and reports machine_name, leaving recycler_view and
    // title unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
