/*
 * Wraps one row of the list_item_wagesbill_all layout, either inflating it or accepting one
 * already inflated, then finds its four TextViews by id and keeps them in final fields beside the
 * root LinearLayout. Both inflate overloads funnel into bind, which is the only path to the
 * private constructor. If a child is missing, bind throws instead of returning a partly filled
 * holder.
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

public final class ListItemWagesbillAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWagesmoney;

  @NonNull
  public final TextView tvWagestimeearly;

  @NonNull
  public final TextView tvWagestimelater;

  @NonNull
  public final TextView tvWorkername;

  private ListItemWagesbillAllBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWagesmoney, @NonNull TextView tvWagestimeearly,
      @NonNull TextView tvWagestimelater, @NonNull TextView tvWorkername) {
    this.rootView = rootView;
    this.tvWagesmoney = tvWagesmoney;
    this.tvWagestimeearly = tvWagestimeearly;
    this.tvWagestimelater = tvWagestimelater;
    this.tvWorkername = tvWorkername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWagesbillAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWagesbillAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is left
    // to the check below, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.list_item_wagesbill_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWagesbillAllBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this labeled block leaves id naming the
    // view that was absent; with several absent, the earliest in this order is the one reported.
    missingId: {
      id = R.id.tv_wagesmoney;
      TextView tvWagesmoney = rootView.findViewById(id);
      if (tvWagesmoney == null) {
        break missingId;
      }

      id = R.id.tv_wagestimeearly;
      TextView tvWagestimeearly = rootView.findViewById(id);
      if (tvWagestimeearly == null) {
        break missingId;
      }

      id = R.id.tv_wagestimelater;
      TextView tvWagestimelater = rootView.findViewById(id);
      if (tvWagestimelater == null) {
        break missingId;
      }

      id = R.id.tv_workername;
      TextView tvWorkername = rootView.findViewById(id);
      if (tvWorkername == null) {
        break missingId;
      }

      return new ListItemWagesbillAllBinding((LinearLayout) rootView, tvWagesmoney,
          tvWagestimeearly, tvWagestimelater, tvWorkername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
