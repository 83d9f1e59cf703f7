/*
 * Gives typed access to the settlement_worker_item_list_item layout: a LinearLayout root holding a
 * check box, three text views, an image and an inner LinearLayout. Instances come from inflate,
 * which inflates the layout and then calls bind, or from bind applied to a tree already built.
 * bind looks up all six children in declaration order and stops at the first absent one with an
 * exception. A returned instance therefore has every field set.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class SettlementWorkerItemListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView idNumber;

  /**
   * Unlike the rows where item is the root, this one is found by its own id lookup.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView nextStep;

  @NonNull
  public final TextView workerName;

  @NonNull
  public final TextView workerType;

  private SettlementWorkerItemListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView idNumber, @NonNull LinearLayout item,
      @NonNull ImageView nextStep, @NonNull TextView workerName, @NonNull TextView workerType) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.idNumber = idNumber;
    this.item = item;
    this.nextStep = nextStep;
    this.workerName = workerName;
    this.workerType = workerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettlementWorkerItemListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettlementWorkerItemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters at this point; attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settlement_worker_item_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettlementWorkerItemListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, skipping
    // the constructor call.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.idNumber;
      TextView idNumber = rootView.findViewById(id);
      if (idNumber == null) {
        break missingId;
      }

      // This lookup returns null if no view in the tree carries R.id.item, and then the error
      // message names item.
      id = R.id.item;
      LinearLayout item = rootView.findViewById(id);
      if (item == null) {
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

      id = R.id.workerType;
      TextView workerType = rootView.findViewById(id);
      if (workerType == null) {
        break missingId;
      }

      return new SettlementWorkerItemListItemBinding((LinearLayout) rootView, checkBox, idNumber,
          item, nextStep, workerName, workerType);
    }
    // Builds the message from the last id tried, for example the resource name of workerType if
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
