/*
 * Binds a row layout with a LinearLayout root and six TextViews, using the same cost_* IDs as
 * ListCostAuditV1Binding but without lin_content or tv_divider_top. Because the R.id values are
 * shared, any view tree that satisfies ListCostAuditV1Binding.bind also satisfies this bind. The
 * reverse needs the two extra IDs. inflate loads list_cost_audit_v_1_mine, and both inflate
 * overloads finish in bind.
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

public final class ListCostAuditV1MineBinding implements ViewBinding {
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
   * Six references are stored as given; since the constructor is private, every instance comes
   * from bind with all six found.
   */
  private ListCostAuditV1MineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView costAlreadypayItem, @NonNull TextView costImageItem,
      @NonNull TextView costNameItem, @NonNull TextView costNeedpayItem,
      @NonNull TextView costProportionItem, @NonNull TextView costTobepayItem) {
    this.rootView = rootView;
    this.costAlreadypayItem = costAlreadypayItem;
    this.costImageItem = costImageItem;
    this.costNameItem = costNameItem;
    this.costNeedpayItem = costNeedpayItem;
    this.costProportionItem = costProportionItem;
    this.costTobepayItem = costTobepayItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCostAuditV1MineBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row, since attachToParent is false and there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCostAuditV1MineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only provides layout params at this step.
    View root = inflater.inflate(R.layout.list_cost_audit_v_1_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCostAuditV1MineBinding bind(@NonNull View rootView) {
    int id;
    // Same order as the first six steps of the other cost binding: alreadypay, image, name,
    // needpay, proportion, tobepay. A missing cost_name_item is reported even when
    // cost_tobepay_item is also absent.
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

      return new ListCostAuditV1MineBinding((LinearLayout) rootView, costAlreadypayItem,
          costImageItem, costNameItem, costNeedpayItem, costProportionItem, costTobepayItem);
    }
    // The message carries the full resource name of id, which is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
