/*
 * Holds an inflated list_item_attend_floorworkercount_edit row: a text view for the floor and an
 * editable field under the id tv_workercount. inflate builds the row and passes it to bind. bind
 * looks up both children by id and, if either is missing, throws naming the first one absent.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListItemAttendFloorworkercountEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final EditText tvWorkercount;

  private ListItemAttendFloorworkercountEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFloor, @NonNull EditText tvWorkercount) {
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
  public static ListItemAttendFloorworkercountEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAttendFloorworkercountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params and addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.list_item_attend_floorworkercount_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAttendFloorworkercountEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_floor;
      TextView tvFloor = (TextView) rootView.findViewById(id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tv_workercount;
      // The cast to EditText throws ClassCastException if this id resolves to a different widget
      // type.
      EditText tvWorkercount = (EditText) rootView.findViewById(id);
      if (tvWorkercount == null) {
        break missingId;
      }

      return new ListItemAttendFloorworkercountEditBinding((LinearLayout) rootView, tvFloor,
          tvWorkercount);
    }
    // Reached only via a break, with id holding whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
