/*
 * Gives typed access to the settlement_detail_item_list_item layout, a LinearLayout row with three
 * worker text views, a money text view and an image. Instances come from inflate, which inflates
 * the layout and then calls bind, or from bind on an existing tree. bind fills the fields in a
 * fixed order and stops at the first missing view, so a finished instance never holds a null
 * field. The item field and getRoot return the same LinearLayout object.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class SettlementDetailItemListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind stores the root view itself here.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView monthMoney;

  @NonNull
  public final ImageView nextStep;

  @NonNull
  public final TextView workerName;

  @NonNull
  public final TextView workerStatus;

  @NonNull
  public final TextView workerType;

  private SettlementDetailItemListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout item, @NonNull TextView monthMoney, @NonNull ImageView nextStep,
      @NonNull TextView workerName, @NonNull TextView workerStatus, @NonNull TextView workerType) {
    this.rootView = rootView;
    this.item = item;
    this.monthMoney = monthMoney;
    this.nextStep = nextStep;
    this.workerName = workerName;
    this.workerStatus = workerStatus;
    this.workerType = workerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettlementDetailItemListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettlementDetailItemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters, while attaching is
    // left to the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.settlement_detail_item_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettlementDetailItemListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any id is assigned, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view error at the end.
      LinearLayout item = (LinearLayout) rootView;

      // findViewById searches the root and all its descendants. Lookups run in the order
      // monthMoney, nextStep, workerName, workerStatus, workerType.
      id = R.id.monthMoney;
      TextView monthMoney = rootView.findViewById(id);
      if (monthMoney == null) {
        break missingId;
      }

      id = R.id.nextStep;
      ImageView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.workerName;
      TextView workerName = rootView.findViewById(id);
      if (workerName == null) {
        break missingId;
      }

      id = R.id.workerStatus;
      TextView workerStatus = rootView.findViewById(id);
      if (workerStatus == null) {
        break missingId;
      }

      id = R.id.workerType;
      TextView workerType = rootView.findViewById(id);
      if (workerType == null) {
        break missingId;
      }

      return new SettlementDetailItemListItemBinding((LinearLayout) rootView, item, monthMoney,
          nextStep, workerName, workerStatus, workerType);
    }
    // Reached only through a break, when id holds the first lookup that returned null; the
    // exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
