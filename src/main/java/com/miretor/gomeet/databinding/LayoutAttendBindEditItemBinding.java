/*
 * Wraps a layout whose root is a CardView and exposes a LinearLayout, linDetails, and two
 * TextViews, tvIsTimeCard and tvShiftsName. Both inflate overloads inflate the layout unattached
 * and then call bind. bind checks the three views in order and returns a binding only if all are
 * found, so a caller never gets one with missing fields.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class LayoutAttendBindEditItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linDetails;

  @NonNull
  public final TextView tvIsTimeCard;

  @NonNull
  public final TextView tvShiftsName;

  private LayoutAttendBindEditItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linDetails, @NonNull TextView tvIsTimeCard,
      @NonNull TextView tvShiftsName) {
    this.rootView = rootView;
    this.linDetails = linDetails;
    this.tvIsTimeCard = tvIsTimeCard;
    this.tvShiftsName = tvShiftsName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttendBindEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttendBindEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. The view is added to it below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_attend_bind_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttendBindEditItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go lin_details, tv_isTimeCard, then tv_shiftsName, and the first miss ends the
    // search.
    missingId: {
      id = R.id.lin_details;
      LinearLayout linDetails = rootView.findViewById(id);
      if (linDetails == null) {
        break missingId;
      }

      id = R.id.tv_isTimeCard;
      TextView tvIsTimeCard = rootView.findViewById(id);
      if (tvIsTimeCard == null) {
        break missingId;
      }

      id = R.id.tv_shiftsName;
      TextView tvShiftsName = rootView.findViewById(id);
      if (tvShiftsName == null) {
        break missingId;
      }

      // The root is cast to CardView, not LinearLayout, and throws ClassCastException if the
      // inflated root has another type.
      return new LayoutAttendBindEditItemBinding((CardView) rootView, linDetails, tvIsTimeCard,
          tvShiftsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the id held at the break, for example tv_shiftsName
    // when only that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
