/*
 * Holds an inflated list_item_attend_floorworkercount row and its two text views. The inflate
 * overloads create the row and pass it to bind, which looks up tv_floor, then tv_workercount, and
 * returns the binding only when both exist.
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

public final class ListItemAttendFloorworkercountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvWorkercount;

  private ListItemAttendFloorworkercountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFloor, @NonNull TextView tvWorkercount) {
    this.rootView = rootView;
    this.tvFloor = tvFloor;
    this.tvWorkercount = tvWorkercount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAttendFloorworkercountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAttendFloorworkercountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_attend_floorworkercount, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAttendFloorworkercountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips construction and falls through to the throw, with id
    // naming the absent view.
    missingId: {
      id = R.id.tv_floor;
      TextView tvFloor = (TextView) rootView.findViewById(id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tv_workercount;
      TextView tvWorkercount = (TextView) rootView.findViewById(id);
      if (tvWorkercount == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ListItemAttendFloorworkercountBinding((LinearLayout) rootView, tvFloor,
          tvWorkercount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
