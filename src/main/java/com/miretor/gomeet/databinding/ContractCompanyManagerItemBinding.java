/*
 * Holds typed references to the views of the contract_company_manager_item layout, so callers
 * avoid repeated findViewById lookups. Both inflate overloads end in bind. bind can also take a
 * root view that already exists. It looks up the six child views by id in a fixed order, casts the
 * root to LinearLayout, and passes everything to the private constructor. If any view is absent it
 * throws instead of returning a partly filled object.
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

public final class ContractCompanyManagerItemBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind; it is private and reachable only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout binded;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView contractNumber;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView unBindCompany;

  @NonNull
  public final TextView wait;

  private ContractCompanyManagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout binded, @NonNull TextView companyName,
      @NonNull TextView contractNumber, @NonNull TextView number, @NonNull TextView unBindCompany,
      @NonNull TextView wait) {
    this.rootView = rootView;
    this.binded = binded;
    this.companyName = companyName;
    this.contractNumber = contractNumber;
    this.number = number;
    this.unBindCompany = unBindCompany;
    this.wait = wait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractCompanyManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractCompanyManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false whatever attachToParent says, so here parent only supplies
    // layout params. Attaching happens through the addView below, which means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.contract_company_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractCompanyManagerItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.binded;
      LinearLayout binded = rootView.findViewById(R.id.binded);
      if (binded == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = rootView.findViewById(R.id.companyName);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.contractNumber;
      TextView contractNumber = rootView.findViewById(R.id.contractNumber);
      if (contractNumber == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(R.id.number);
      if (number == null) {
        break missingId;
      }

      id = R.id.unBindCompany;
      TextView unBindCompany = rootView.findViewById(R.id.unBindCompany);
      if (unBindCompany == null) {
        break missingId;
      }

      id = R.id.wait;
      TextView wait = rootView.findViewById(R.id.wait);
      if (wait == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ContractCompanyManagerItemBinding((LinearLayout) rootView, binded, companyName,
          contractNumber, number, unBindCompany, wait);
    }
    // For example, if companyName is absent, id still holds R.id.companyName. getResourceName then
    // yields its full name in package:type/entry form, and the message ends with that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
