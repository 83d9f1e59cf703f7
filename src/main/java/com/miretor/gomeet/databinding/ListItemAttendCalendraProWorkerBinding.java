/*
 * Holds an inflated list_item_attend_calendra_pro_worker row and its three text views. Both
 * inflate paths end in bind, which resolves tv_eatt, tv_hatt and tv_signDate in that order. It
 * either returns a complete binding or throws, naming the first id it could not find.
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

public final class ListItemAttendCalendraProWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEatt;

  @NonNull
  public final TextView tvHatt;

  @NonNull
  public final TextView tvSignDate;

  private ListItemAttendCalendraProWorkerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEatt, @NonNull TextView tvHatt, @NonNull TextView tvSignDate) {
    this.rootView = rootView;
    this.tvEatt = tvEatt;
    this.tvHatt = tvHatt;
    this.tvSignDate = tvSignDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAttendCalendraProWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAttendCalendraProWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control, while the parent, if any, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.list_item_attend_calendra_pro_worker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAttendCalendraProWorkerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if only tv_hatt were absent, tv_eatt is found, the second lookup breaks with id
    // set to tv_hatt, and tv_signDate is never searched.
    missingId: {
      id = R.id.tv_eatt;
      TextView tvEatt = (TextView) rootView.findViewById(id);
      if (tvEatt == null) {
        break missingId;
      }

      id = R.id.tv_hatt;
      TextView tvHatt = (TextView) rootView.findViewById(id);
      if (tvHatt == null) {
        break missingId;
      }

      id = R.id.tv_signDate;
      TextView tvSignDate = (TextView) rootView.findViewById(id);
      if (tvSignDate == null) {
        break missingId;
      }

      return new ListItemAttendCalendraProWorkerBinding((LinearLayout) rootView, tvEatt, tvHatt,
          tvSignDate);
    }
    // Runs only after a break; the name comes from the Resources of the root view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
