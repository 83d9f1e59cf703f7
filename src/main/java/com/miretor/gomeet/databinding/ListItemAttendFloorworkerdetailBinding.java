/*
 * Holds an inflated list_item_attend_floorworkerdetail row and its two text views. Both inflate
 * overloads funnel into bind, which finds tv_workerleader, then tv_workername, and builds the
 * binding only if neither is null. Otherwise it throws with the missing id's resource name.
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

public final class ListItemAttendFloorworkerdetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWorkerleader;

  @NonNull
  public final TextView tvWorkername;

  private ListItemAttendFloorworkerdetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWorkerleader, @NonNull TextView tvWorkername) {
    this.rootView = rootView;
    this.tvWorkerleader = tvWorkerleader;
    this.tvWorkername = tvWorkername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAttendFloorworkerdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAttendFloorworkerdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only for layout params, since attachToRoot is false.
    View root = inflater.inflate(R.layout.list_item_attend_floorworkerdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAttendFloorworkerdetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, so tv_workername is searched only after
    // tv_workerleader is found.
    missingId: {
      id = R.id.tv_workerleader;
      TextView tvWorkerleader = (TextView) rootView.findViewById(id);
      if (tvWorkerleader == null) {
        break missingId;
      }

      id = R.id.tv_workername;
      TextView tvWorkername = (TextView) rootView.findViewById(id);
      if (tvWorkername == null) {
        break missingId;
      }

      // Both children are non-null here; the root is cast to LinearLayout.
      return new ListItemAttendFloorworkerdetailBinding((LinearLayout) rootView, tvWorkerleader,
          tvWorkername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
