/*
 * Binds one inflated list_item_line_attendstory row, exposing a nested LinearLayout container and
 * a time-name text view. inflate builds the row and calls bind. bind returns only when both
 * children exist, so callers can use either field without a null check.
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

public final class ListItemLineAttendstoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ViewGroup child, exposed so callers can add, remove or change the views inside it at run
   * time.
   */
  @NonNull
  public final LinearLayout linAttendsignTemp;

  @NonNull
  public final TextView tvAttendsignTimeName;

  private ListItemLineAttendstoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linAttendsignTemp, @NonNull TextView tvAttendsignTimeName) {
    this.rootView = rootView;
    this.linAttendsignTemp = linAttendsignTemp;
    this.tvAttendsignTimeName = tvAttendsignTimeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLineAttendstoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLineAttendstoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the row root, not a parent, for bind to wrap.
    View root = inflater.inflate(R.layout.list_item_line_attendstory, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLineAttendstoryBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // The container is looked up first. If it is missing, the text view is never searched for.
    missingId: {
      id = R.id.lin_attendsign_temp;
      LinearLayout linAttendsignTemp = rootView.findViewById(id);
      if (linAttendsignTemp == null) {
        break missingId;
      }

      id = R.id.tv_attendsign_time_name;
      TextView tvAttendsignTimeName = rootView.findViewById(id);
      if (tvAttendsignTimeName == null) {
        break missingId;
      }

      // The root, not the nested container, is what the LinearLayout cast applies to. It throws if
      // the root has another type.
      return new ListItemLineAttendstoryBinding((LinearLayout) rootView, linAttendsignTemp,
          tvAttendsignTimeName);
    }
    // For example, if lin_attendsign_temp is found but tv_attendsign_time_name is not, id was last
    // set to the latter and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
