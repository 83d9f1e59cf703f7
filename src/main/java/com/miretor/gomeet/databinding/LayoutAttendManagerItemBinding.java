/*
 * Wraps a CardView-rooted layout and exposes a LinearLayout, linDetails, and three TextViews,
 * tvIsTimeCard, tvShiftsName and tvShiftsTime. Both inflate overloads funnel into bind after
 * inflating without attaching. bind resolves the four views by id in a fixed order and throws a
 * NullPointerException naming the first one missing. Each instance holds the views of one inflated
 * root.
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

public final class LayoutAttendManagerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linDetails;

  @NonNull
  public final TextView tvIsTimeCard;

  @NonNull
  public final TextView tvShiftsName;

  @NonNull
  public final TextView tvShiftsTime;

  private LayoutAttendManagerItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linDetails, @NonNull TextView tvIsTimeCard,
      @NonNull TextView tvShiftsName, @NonNull TextView tvShiftsTime) {
    this.rootView = rootView;
    this.linDetails = linDetails;
    this.tvIsTimeCard = tvIsTimeCard;
    this.tvShiftsName = tvShiftsName;
    this.tvShiftsTime = tvShiftsTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttendManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttendManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching is done by the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_attend_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttendManagerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the id of the view that came back null.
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

      // tv_shiftsTime is checked last. If only it is missing, the other three have been found and
      // the error still names tv_shiftsTime.
      id = R.id.tv_shiftsTime;
      TextView tvShiftsTime = rootView.findViewById(id);
      if (tvShiftsTime == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. The cast needs the root to be a CardView.
      return new LayoutAttendManagerItemBinding((CardView) rootView, linDetails, tvIsTimeCard,
          tvShiftsName, tvShiftsTime);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
