/*
 * Binds layout_wages_item_header, whose RelativeLayout root holds a RoundProgressBar from the
 * app's view package and four text views. inflate creates the tree and calls bind. bind finds the
 * five children by ID in declaration order, stopping at the first missing one and throwing a
 * NullPointerException whose message carries that ID's resource name. A successful bind keeps all
 * six views in final fields, so the binding stays tied to that one tree.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.RoundProgressBar;

public final class LayoutWagesItemHeaderBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns the root without a further cast by callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundProgressBar roundProgressBar;

  @NonNull
  public final TextView tvCostprototalalreadypay;

  @NonNull
  public final TextView tvCostprototalneedpay;

  @NonNull
  public final TextView tvCostprototalperpay;

  @NonNull
  public final TextView tvCostprototaltobepay;

  private LayoutWagesItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundProgressBar roundProgressBar, @NonNull TextView tvCostprototalalreadypay,
      @NonNull TextView tvCostprototalneedpay, @NonNull TextView tvCostprototalperpay,
      @NonNull TextView tvCostprototaltobepay) {
    this.rootView = rootView;
    this.roundProgressBar = roundProgressBar;
    this.tvCostprototalalreadypay = tvCostprototalalreadypay;
    this.tvCostprototalneedpay = tvCostprototalneedpay;
    this.tvCostprototalperpay = tvCostprototalperpay;
    this.tvCostprototaltobepay = tvCostprototaltobepay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWagesItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWagesItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wages_item_header, parent, false);
    // The inflater never attaches; when requested, the root is added here, which needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWagesItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a forward jump: any break lands after the block with id set to the
    // view that was not found.
    missingId: {
      id = R.id.roundProgressBar;
      // Cast to the custom RoundProgressBar; a view of another type with this ID throws
      // ClassCastException rather than reaching the missing-ID path.
      RoundProgressBar roundProgressBar = (RoundProgressBar) rootView.findViewById(id);
      if (roundProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_costprototalalreadypay;
      TextView tvCostprototalalreadypay = (TextView) rootView.findViewById(id);
      if (tvCostprototalalreadypay == null) {
        break missingId;
      }

      id = R.id.tv_costprototalneedpay;
      TextView tvCostprototalneedpay = (TextView) rootView.findViewById(id);
      if (tvCostprototalneedpay == null) {
        break missingId;
      }

      id = R.id.tv_costprototalperpay;
      TextView tvCostprototalperpay = (TextView) rootView.findViewById(id);
      if (tvCostprototalperpay == null) {
        break missingId;
      }

      id = R.id.tv_costprototaltobepay;
      TextView tvCostprototaltobepay = (TextView) rootView.findViewById(id);
      if (tvCostprototaltobepay == null) {
        break missingId;
      }

      // All five children are non-null here, matching the @NonNull fields.
      return new LayoutWagesItemHeaderBinding((RelativeLayout) rootView, roundProgressBar,
          tvCostprototalalreadypay, tvCostprototalneedpay, tvCostprototalperpay,
          tvCostprototaltobepay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
