/*
 * Holds an inflated list_item_add_attendmanager row and references to its seven children: a delete
 * image, four editable text fields and two plain text views. The inflate overloads build the row
 * and pass it to bind, which finds each child by id and casts it to its widget type before calling
 * the private constructor. A binding is returned only once all seven are found; otherwise bind
 * throws and names the missing id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListItemAddAttendmanagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final EditText tvAfterendTime;

  @NonNull
  public final EditText tvBeforestartTime;

  @NonNull
  public final EditText tvDependenceName;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final EditText tvTimelength;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ListItemAddAttendmanagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDelete, @NonNull EditText tvAfterendTime,
      @NonNull EditText tvBeforestartTime, @NonNull EditText tvDependenceName,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime, @NonNull EditText tvTimelength) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvAfterendTime = tvAfterendTime;
    this.tvBeforestartTime = tvBeforestartTime;
    this.tvDependenceName = tvDependenceName;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTimelength = tvTimelength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddAttendmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the caller to add the root and give
    // it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddAttendmanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed here is always false. Attaching is done only by the addView below, so a
    // parent given with false only lends layout params.
    View root = inflater.inflate(R.layout.list_item_add_attendmanager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddAttendmanagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if
    // tv_dependenceName is absent, tv_endTime and later ids are never searched, and the message
    // names tv_dependenceName.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_afterendTime;
      // The cast to EditText throws ClassCastException if the layout declares this id on a
      // different widget type.
      EditText tvAfterendTime = (EditText) rootView.findViewById(id);
      if (tvAfterendTime == null) {
        break missingId;
      }

      id = R.id.tv_beforestartTime;
      EditText tvBeforestartTime = (EditText) rootView.findViewById(id);
      if (tvBeforestartTime == null) {
        break missingId;
      }

      id = R.id.tv_dependenceName;
      EditText tvDependenceName = (EditText) rootView.findViewById(id);
      if (tvDependenceName == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      TextView tvEndTime = (TextView) rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = (TextView) rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_timelength;
      EditText tvTimelength = (EditText) rootView.findViewById(id);
      if (tvTimelength == null) {
        break missingId;
      }

      return new ListItemAddAttendmanagerBinding((LinearLayout) rootView, ivDelete, tvAfterendTime,
          tvBeforestartTime, tvDependenceName, tvEndTime, tvStartTime, tvTimelength);
    }
    // Turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
