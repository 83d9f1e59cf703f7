/*
 * Binds a row layout with a LinearLayout root and five TextViews. Callers get the view either from
 * inflate, which loads list_cost_audit2 and optionally attaches it, or by passing an existing view
 * to bind. bind resolves the five IDs in order and returns a holder only when all of them exist.
 * The first missing one is reported by resource name in a NullPointerException. The binding keeps
 * no state beyond these references.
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

public final class ListCostAudit2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCostAutoPut;

  @NonNull
  public final TextView tvCostProName;

  @NonNull
  public final TextView tvCostReplacePut;

  @NonNull
  public final TextView tvCostSignMoney;

  @NonNull
  public final TextView tvCostSumPut;

  /**
   * Parameters follow the order in which bind looks the views up, so adding a view means changing
   * this constructor and bind together.
   */
  private ListCostAudit2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvCostAutoPut,
      @NonNull TextView tvCostProName, @NonNull TextView tvCostReplacePut,
      @NonNull TextView tvCostSignMoney, @NonNull TextView tvCostSumPut) {
    this.rootView = rootView;
    this.tvCostAutoPut = tvCostAutoPut;
    this.tvCostProName = tvCostProName;
    this.tvCostReplacePut = tvCostReplacePut;
    this.tvCostSignMoney = tvCostSignMoney;
    this.tvCostSumPut = tvCostSumPut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCostAudit2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCostAudit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the root's layout_ attributes are resolved
    // against it.
    View root = inflater.inflate(R.layout.list_cost_audit2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCostAudit2Binding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw below, and the success path returns from inside, so
    // code after the block runs only on failure.
    missingId: {
      id = R.id.tv_cost_auto_put;
      TextView tvCostAutoPut = rootView.findViewById(id);
      if (tvCostAutoPut == null) {
        break missingId;
      }

      id = R.id.tv_cost_pro_name;
      TextView tvCostProName = rootView.findViewById(id);
      if (tvCostProName == null) {
        break missingId;
      }

      id = R.id.tv_cost_replace_put;
      TextView tvCostReplacePut = rootView.findViewById(id);
      if (tvCostReplacePut == null) {
        break missingId;
      }

      id = R.id.tv_cost_sign_money;
      TextView tvCostSignMoney = rootView.findViewById(id);
      if (tvCostSignMoney == null) {
        break missingId;
      }

      id = R.id.tv_cost_sum_put;
      TextView tvCostSumPut = rootView.findViewById(id);
      if (tvCostSumPut == null) {
        break missingId;
      }

      // The root is cast only after all five children are found.
      return new ListCostAudit2Binding((LinearLayout) rootView, tvCostAutoPut, tvCostProName,
          tvCostReplacePut, tvCostSignMoney, tvCostSumPut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
