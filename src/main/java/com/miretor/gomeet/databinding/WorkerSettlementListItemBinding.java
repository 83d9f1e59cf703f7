/*
 * Holds the views of one worker_settlement__list_item row: the root LinearLayout, a LinearLayout
 * looked up as item, an ImageView and two TextViews. The inflate overloads build the row and hand
 * it to bind. bind looks up the four children in field order and returns an instance only when all
 * are found; otherwise it throws with the first missing id.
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

public final class WorkerSettlementListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView nextStep;

  @NonNull
  public final TextView settlementMoney;

  @NonNull
  public final TextView settlementTime;

  private WorkerSettlementListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout item, @NonNull ImageView nextStep,
      @NonNull TextView settlementMoney, @NonNull TextView settlementTime) {
    this.rootView = rootView;
    this.item = item;
    this.nextStep = nextStep;
    this.settlementMoney = settlementMoney;
    this.settlementTime = settlementTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkerSettlementListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkerSettlementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done next on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.worker_settlement__list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkerSettlementListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here item is found by id instead of by casting the root; findViewById also checks the view
      // it is called on, so the lookup succeeds whether the item id sits on the root or on a
      // descendant.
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

      id = R.id.settlementMoney;
      TextView settlementMoney = rootView.findViewById(id);
      if (settlementMoney == null) {
        break missingId;
      }

      id = R.id.settlementTime;
      TextView settlementTime = rootView.findViewById(id);
      if (settlementTime == null) {
        break missingId;
      }

      // Only the root is cast, so a root that is not a LinearLayout throws ClassCastException
      // after all four lookups succeed.
      return new WorkerSettlementListItemBinding((LinearLayout) rootView, item, nextStep,
          settlementMoney, settlementTime);
    }
    // For example, a row lacking nextStep breaks with id equal to R.id.nextStep, skipping the
    // money and time lookups, and the message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
