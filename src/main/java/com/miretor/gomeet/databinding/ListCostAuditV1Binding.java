/*
 * Binds a row layout with a LinearLayout root that holds six TextViews, a nested LinearLayout
 * lin_content and a TextView tv_divider_top. bind walks eight IDs in a fixed order and stops at
 * the first one not found, throwing with its name. Otherwise it returns a holder of typed
 * references. The six cost_* IDs are shared with ListCostAuditV1MineBinding, so one R.id value
 * names views in both layouts; each lookup searches only under the root it is given.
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

public final class ListCostAuditV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView costAlreadypayItem;

  @NonNull
  public final TextView costImageItem;

  @NonNull
  public final TextView costNameItem;

  @NonNull
  public final TextView costNeedpayItem;

  @NonNull
  public final TextView costProportionItem;

  @NonNull
  public final TextView costTobepayItem;

  /**
   * A nested container found by ID, unlike the root, which is reached only through getRoot.
   */
  @NonNull
  public final LinearLayout linContent;

  /**
   * The layout must declare a TextView, or a subclass, under tv_divider_top; otherwise bind fails
   * with ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final TextView tvDividerTop;

  private ListCostAuditV1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView costAlreadypayItem, @NonNull TextView costImageItem,
      @NonNull TextView costNameItem, @NonNull TextView costNeedpayItem,
      @NonNull TextView costProportionItem, @NonNull TextView costTobepayItem,
      @NonNull LinearLayout linContent, @NonNull TextView tvDividerTop) {
    this.rootView = rootView;
    this.costAlreadypayItem = costAlreadypayItem;
    this.costImageItem = costImageItem;
    this.costNameItem = costNameItem;
    this.costNeedpayItem = costNeedpayItem;
    this.costProportionItem = costProportionItem;
    this.costTobepayItem = costTobepayItem;
    this.linContent = linContent;
    this.tvDividerTop = tvDividerTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCostAuditV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCostAuditV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Loads list_cost_audit_v_1; the inflater does not attach, leaving that to addView below.
    View root = inflater.inflate(R.layout.list_cost_audit_v_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCostAuditV1Binding bind(@NonNull View rootView) {
    int id;
    // The order is the six cost_* IDs, then lin_content, then tv_divider_top. If lin_content and
    // tv_divider_top are both missing, id holds lin_content when the block breaks.
    missingId: {
      id = R.id.cost_alreadypay_item;
      TextView costAlreadypayItem = rootView.findViewById(id);
      if (costAlreadypayItem == null) {
        break missingId;
      }

      id = R.id.cost_image_item;
      TextView costImageItem = rootView.findViewById(id);
      if (costImageItem == null) {
        break missingId;
      }

      id = R.id.cost_name_item;
      TextView costNameItem = rootView.findViewById(id);
      if (costNameItem == null) {
        break missingId;
      }

      id = R.id.cost_needpay_item;
      TextView costNeedpayItem = rootView.findViewById(id);
      if (costNeedpayItem == null) {
        break missingId;
      }

      id = R.id.cost_proportion_item;
      TextView costProportionItem = rootView.findViewById(id);
      if (costProportionItem == null) {
        break missingId;
      }

      id = R.id.cost_tobepay_item;
      TextView costTobepayItem = rootView.findViewById(id);
      if (costTobepayItem == null) {
        break missingId;
      }

      id = R.id.lin_content;
      // findViewById searches rootView and all its descendants, so lin_content is found however
      // deeply it is nested.
      LinearLayout linContent = rootView.findViewById(id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.tv_divider_top;
      TextView tvDividerTop = rootView.findViewById(id);
      if (tvDividerTop == null) {
        break missingId;
      }

      return new ListCostAuditV1Binding((LinearLayout) rootView, costAlreadypayItem, costImageItem,
          costNameItem, costNeedpayItem, costProportionItem, costTobepayItem, linContent,
          tvDividerTop);
    }
    // Runs only after a break, never for a layout where every view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
