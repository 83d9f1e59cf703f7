/*
 * Gives typed access to the seven TextViews of one inflated row layout, so callers don't have to
 * look each one up by ID. Both inflate methods build the view tree and pass it to bind. bind looks
 * up every required child in a fixed order and either builds the holder or throws. Every field is
 * set once in the private constructor, so a binding stays tied to the single view tree it was
 * bound from.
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

public final class BaogongItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etPrice;

  @NonNull
  public final TextView etTotalPrice;

  @NonNull
  public final TextView idNumber;

  @NonNull
  public final TextView latestMoney;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView workerName;

  @NonNull
  public final TextView workerType;

  private BaogongItemBinding(@NonNull LinearLayout rootView, @NonNull TextView etPrice,
      @NonNull TextView etTotalPrice, @NonNull TextView idNumber, @NonNull TextView latestMoney,
      @NonNull TextView time, @NonNull TextView workerName, @NonNull TextView workerType) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.etTotalPrice = etTotalPrice;
    this.idNumber = idNumber;
    this.latestMoney = latestMoney;
    this.time = time;
    this.workerName = workerName;
    this.workerType = workerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaogongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaogongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that fit the
    // parent's type. Attaching is left to the explicit addView below, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.baogong_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaogongItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried, so after a break it names the first view that was
    // not found.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the throw.
    // The return is reached only when all seven lookups succeed.
    missingId: {
      id = R.id.et_price;
      TextView etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_total_price;
      TextView etTotalPrice = rootView.findViewById(id);
      if (etTotalPrice == null) {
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

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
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

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // here with a ClassCastException, not with the missing-view error.
      return new BaogongItemBinding((LinearLayout) rootView, etPrice, etTotalPrice, idNumber,
          latestMoney, time, workerName, workerType);
    }
    // Turns the numeric ID into its readable resource name, so a missing time view is reported by
    // the name of R.id.time and not by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
