/*
 * Binds layout_historyrw_bill_pop_item, whose root is a single TextView, so sortItem and the root
 * are the same view. bind does no ID lookup; it only checks for null and casts.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class LayoutHistoryrwBillPopItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView sortItem;

  private LayoutHistoryrwBillPopItemBinding(@NonNull TextView rootView,
      @NonNull TextView sortItem) {
    this.rootView = rootView;
    this.sortItem = sortItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // Returns the same object held in sortItem.
    return rootView;
  }

  @NonNull
  public static LayoutHistoryrwBillPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryrwBillPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_historyrw_bill_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryrwBillPopItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView, before any cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView; no child search is done because the
    // root is the only view bound.
    TextView sortItem = (TextView) rootView;

    return new LayoutHistoryrwBillPopItemBinding((TextView) rootView, sortItem);
  }
}
