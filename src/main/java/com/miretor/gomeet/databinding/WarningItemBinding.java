/*
 * Holds typed references to the three TextViews of the warning_item layout and to its LinearLayout
 * root. inflate builds the tree and calls bind, which finds projectDate, projectName and
 * projectValue by id and constructs the binding only when all three exist.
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

public final class WarningItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView projectDate;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView projectValue;

  /**
   * Private; bind is the only caller and passes views it has checked for null.
   */
  private WarningItemBinding(@NonNull LinearLayout rootView, @NonNull TextView projectDate,
      @NonNull TextView projectName, @NonNull TextView projectValue) {
    this.rootView = rootView;
    this.projectDate = projectDate;
    this.projectName = projectName;
    this.projectValue = projectValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.warning_item, parent, false);
    // attachToParent true with a null parent fails at addView; the inflater call itself never
    // attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in field order, so when several views are missing the exception reports the
    // first of projectDate, projectName, projectValue.
    missingId: {
      id = R.id.projectDate;
      TextView projectDate = rootView.findViewById(id);
      if (projectDate == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.projectValue;
      TextView projectValue = rootView.findViewById(id);
      if (projectValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException only when every child exists.
      return new WarningItemBinding((LinearLayout) rootView, projectDate, projectName, projectValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
