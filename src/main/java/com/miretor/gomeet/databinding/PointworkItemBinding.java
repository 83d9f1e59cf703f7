/*
 * Binds pointwork_item, a LinearLayout root, to nine TextView fields. Both inflate overloads build
 * the tree and call bind. bind looks each view up by id in a fixed sequence and stops at the first
 * one that is absent. Unlike some sibling bindings, the root is not exposed as a public field;
 * getRoot is the only way to reach it. Instances are built only by bind, so every public field is
 * non-null once a binding exists.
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

public final class PointworkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etPrice;

  @NonNull
  public final TextView idNumber;

  @NonNull
  public final TextView latestMoney;

  @NonNull
  public final TextView priceStandard;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView totalNumber;

  @NonNull
  public final TextView workerDaily;

  @NonNull
  public final TextView workerName;

  @NonNull
  public final TextView workerType;

  /**
   * Called only from bind, with nine already-found views, so the argument order must match the
   * lookup results exactly.
   */
  private PointworkItemBinding(@NonNull LinearLayout rootView, @NonNull TextView etPrice,
      @NonNull TextView idNumber, @NonNull TextView latestMoney, @NonNull TextView priceStandard,
      @NonNull TextView time, @NonNull TextView totalNumber, @NonNull TextView workerDaily,
      @NonNull TextView workerName, @NonNull TextView workerType) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.idNumber = idNumber;
    this.latestMoney = latestMoney;
    this.priceStandard = priceStandard;
    this.time = time;
    this.totalNumber = totalNumber;
    this.workerDaily = workerDaily;
    this.workerName = workerName;
    this.workerType = workerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing false lets the inflater size the root for that container
    // without attaching it. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.pointwork_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointworkItemBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the labeled block so the error can name the view
    // that was missing.
    int id;
    missingId: {
      // Resource ids keep the layout's spelling, such as et_price, while fields use camel case, so
      // an error for this view names et_price, not etPrice.
      id = R.id.et_price;
      TextView etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.idNumber;
      TextView idNumber = rootView.findViewById(id);
      if (idNumber == null) {
        break missingId;
      }

      id = R.id.latestMoney;
      TextView latestMoney = rootView.findViewById(id);
      if (latestMoney == null) {
        break missingId;
      }

      id = R.id.priceStandard;
      TextView priceStandard = rootView.findViewById(id);
      if (priceStandard == null) {
        break missingId;
      }

      // Lookups run in this sequence, so if both time and workerName were absent, the message
      // would name only time.
      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.totalNumber;
      TextView totalNumber = rootView.findViewById(id);
      if (totalNumber == null) {
        break missingId;
      }

      id = R.id.workerDaily;
      TextView workerDaily = rootView.findViewById(id);
      if (workerDaily == null) {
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

      // The root cast happens only after all nine lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      return new PointworkItemBinding((LinearLayout) rootView, etPrice, idNumber, latestMoney,
          priceStandard, time, totalNumber, workerDaily, workerName, workerType);
    }
    // id still holds the failed lookup's value; getResourceName turns it into a package-qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
