/*
 * Binds one inflated list_item_mine_supplier row and exposes a check box, a rating bar and four
 * text views. inflate creates the row from its layout and always finishes in bind. bind looks up
 * the six children in declaration order and returns a binding only if every one is present;
 * otherwise it throws, naming the first ID not found.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListItemMineSupplierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CheckBox, so its checked state lives in the view itself. That state stays with the view when
   * a recycled row is bound to new data.
   */
  @NonNull
  public final CheckBox cbMineItemSupplier;

  /**
   * A RatingBar taken directly from the layout. Its star count and step size come from the layout,
   * not from this binding.
   */
  @NonNull
  public final RatingBar ratingBarProDetai;

  @NonNull
  public final TextView tvMineSupplierComitem;

  @NonNull
  public final TextView tvMineSupplierCompany;

  @NonNull
  public final TextView tvMineSupplierName;

  @NonNull
  public final TextView tvMineSupplierRevcopitem;

  private ListItemMineSupplierBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbMineItemSupplier, @NonNull RatingBar ratingBarProDetai,
      @NonNull TextView tvMineSupplierComitem, @NonNull TextView tvMineSupplierCompany,
      @NonNull TextView tvMineSupplierName, @NonNull TextView tvMineSupplierRevcopitem) {
    this.rootView = rootView;
    this.cbMineItemSupplier = cbMineItemSupplier;
    this.ratingBarProDetai = ratingBarProDetai;
    this.tvMineSupplierComitem = tvMineSupplierComitem;
    this.tvMineSupplierCompany = tvMineSupplierCompany;
    this.tvMineSupplierName = tvMineSupplierName;
    this.tvMineSupplierRevcopitem = tvMineSupplierRevcopitem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMineSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMineSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root. Attaching, if requested, is done
    // next.
    View root = inflater.inflate(R.layout.list_item_mine_supplier, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMineSupplierBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each lookup casts its result by assignment. A view of another class under one of these IDs
      // throws ClassCastException instead of the missing-view exception.
      id = R.id.cb_mine_item_supplier;
      CheckBox cbMineItemSupplier = rootView.findViewById(id);
      if (cbMineItemSupplier == null) {
        break missingId;
      }

      id = R.id.ratingBar_pro_detai;
      RatingBar ratingBarProDetai = rootView.findViewById(id);
      if (ratingBarProDetai == null) {
        break missingId;
      }

      id = R.id.tv_mine_supplier_comitem;
      TextView tvMineSupplierComitem = rootView.findViewById(id);
      if (tvMineSupplierComitem == null) {
        break missingId;
      }

      id = R.id.tv_mine_supplier_company;
      TextView tvMineSupplierCompany = rootView.findViewById(id);
      if (tvMineSupplierCompany == null) {
        break missingId;
      }

      id = R.id.tv_mine_supplier_name;
      TextView tvMineSupplierName = rootView.findViewById(id);
      if (tvMineSupplierName == null) {
        break missingId;
      }

      id = R.id.tv_mine_supplier_revcopitem;
      TextView tvMineSupplierRevcopitem = rootView.findViewById(id);
      if (tvMineSupplierRevcopitem == null) {
        break missingId;
      }

      // The six children are already checked for null. Only the LinearLayout cast on the root can
      // still fail here.
      return new ListItemMineSupplierBinding((LinearLayout) rootView, cbMineItemSupplier,
          ratingBarProDetai, tvMineSupplierComitem, tvMineSupplierCompany, tvMineSupplierName,
          tvMineSupplierRevcopitem);
    }
    // For example, if the check box and rating bar are found but tv_mine_supplier_comitem is
    // missing, id holds that constant. The three later IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
