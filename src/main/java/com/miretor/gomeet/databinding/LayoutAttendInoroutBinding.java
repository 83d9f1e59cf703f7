/*
 * Wraps a layout whose root is a RadioGroup holding two RadioButtons, rbAttendIn and rbAttendOut.
 * Both inflate overloads inflate the layout and pass its root to bind, which finds the two buttons
 * by id. The group itself is not looked up, because it is the root.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class LayoutAttendInoroutBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbAttendIn;

  @NonNull
  public final RadioButton rbAttendOut;

  @NonNull
  public final RadioGroup rgRadiogroup;

  private LayoutAttendInoroutBinding(@NonNull RadioGroup rootView, @NonNull RadioButton rbAttendIn,
      @NonNull RadioButton rbAttendOut, @NonNull RadioGroup rgRadiogroup) {
    this.rootView = rootView;
    this.rbAttendIn = rbAttendIn;
    this.rbAttendOut = rbAttendOut;
    this.rgRadiogroup = rgRadiogroup;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttendInoroutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttendInoroutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below only when attachToParent is true. parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_attend_inorout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttendInoroutBinding bind(@NonNull View rootView) {
    int id;
    // Only the two buttons can fail here. A break leaves id naming whichever of them was not found
    // first.
    missingId: {
      id = R.id.rb_attendIn;
      RadioButton rbAttendIn = rootView.findViewById(id);
      if (rbAttendIn == null) {
        break missingId;
      }

      id = R.id.rb_attendOut;
      RadioButton rbAttendOut = rootView.findViewById(id);
      if (rbAttendOut == null) {
        break missingId;
      }

      // No lookup is needed, since the group is the root. rgRadiogroup and rootView end up as the
      // same object, so a listener set on either applies to both.
      RadioGroup rgRadiogroup = (RadioGroup) rootView;

      // Both casts require the root to be a RadioGroup, or a ClassCastException is thrown.
      return new LayoutAttendInoroutBinding((RadioGroup) rootView, rbAttendIn, rbAttendOut,
          rgRadiogroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
