/*
 * Holds typed references to the views of the bank_card_management_item layout. inflate builds the
 * tree and passes its root to bind. bind finds the card number and bank name texts by ID, uses the
 * root itself as the item, and throws naming the first missing text. Only bind can call the
 * private constructor.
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

public final class BankCardManagementItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankCardNo;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final LinearLayout item;

  private BankCardManagementItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bankCardNo, @NonNull TextView bankName, @NonNull LinearLayout item) {
    this.rootView = rootView;
    this.bankCardNo = bankCardNo;
    this.bankName = bankName;
    this.item = item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters while attach stays false, so bind gets the root
    // itself; addView attaches it afterwards if requested.
    View root = inflater.inflate(R.layout.bank_card_management_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardManagementItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource ID.
    int id;
    missingId: {
      id = R.id.bankCardNo;
      TextView bankCardNo = rootView.findViewById(id);
      if (bankCardNo == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextView bankName = rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      // item is the root cast to LinearLayout, taken after both text lookups, so a missing text is
      // reported before a wrong root type.
      LinearLayout item = (LinearLayout) rootView;

      return new BankCardManagementItemBinding((LinearLayout) rootView, bankCardNo, bankName, item);
    }
    // A missing bankName leaves id at R.id.bankName, giving a message that ends with id/bankName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
