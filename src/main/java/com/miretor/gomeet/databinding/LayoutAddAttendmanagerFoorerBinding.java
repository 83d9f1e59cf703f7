/*
 * Wraps a layout whose root is a LinearLayout and exposes its two child LinearLayouts,
 * addCommonLin and addSpecialLin, as typed fields. Both inflate overloads end in bind, and bind
 * can also be called on a view that already exists. bind looks up each child by id and builds the
 * object only when every lookup succeeds.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class LayoutAddAttendmanagerFoorerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addCommonLin;

  @NonNull
  public final LinearLayout addSpecialLin;

  private LayoutAddAttendmanagerFoorerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCommonLin, @NonNull LinearLayout addSpecialLin) {
    this.rootView = rootView;
    this.addCommonLin = addCommonLin;
    this.addSpecialLin = addSpecialLin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddAttendmanagerFoorerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root gets no layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddAttendmanagerFoorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters resolve against it, and false stops the
    // inflater from attaching it. Attaching happens below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_add_attendmanager_foorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddAttendmanagerFoorerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id that was not found.
    missingId: {
      id = R.id.addCommonLin;
      LinearLayout addCommonLin = rootView.findViewById(id);
      if (addCommonLin == null) {
        break missingId;
      }

      id = R.id.addSpecialLin;
      LinearLayout addSpecialLin = rootView.findViewById(id);
      if (addSpecialLin == null) {
        break missingId;
      }

      return new LayoutAddAttendmanagerFoorerBinding((LinearLayout) rootView, addCommonLin,
          addSpecialLin);
    }
    // Turns the numeric id into its resource name so the message names the first absent child in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
