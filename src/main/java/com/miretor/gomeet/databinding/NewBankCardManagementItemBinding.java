/*
 * Binds new_bank_card_management_item, a LinearLayout row with four TextViews, to typed fields.
 * The static inflate overloads create the row and pass its root to bind. bind resolves accOpen,
 * bankCardNo, bankName and bindCard in that order and, at the first null, turns that id into its
 * resource name for the exception. item is the root itself rather than a child lookup.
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

public final class NewBankCardManagementItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accOpen;

  @NonNull
  public final TextView bankCardNo;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView bindCard;

  @NonNull
  public final LinearLayout item;

  private NewBankCardManagementItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accOpen, @NonNull TextView bankCardNo, @NonNull TextView bankName,
      @NonNull TextView bindCard, @NonNull LinearLayout item) {
    this.rootView = rootView;
    this.accOpen = accOpen;
    this.bankCardNo = bankCardNo;
    this.bankName = bankName;
    this.bindCard = bindCard;
    this.item = item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBankCardManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewBankCardManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the manual addView below, so the inflater returns the row root, not the
    // parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.new_bank_card_management_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewBankCardManagementItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches the root and its descendants. The four TextViews are checked one by
      // one, and the first missing one decides which id is reported.
      TextView accOpen = rootView.findViewById(R.id.accOpen);
      if (accOpen == null) {
        id = R.id.accOpen;
        break missingId;
      }

      TextView bankCardNo = rootView.findViewById(R.id.bankCardNo);
      if (bankCardNo == null) {
        id = R.id.bankCardNo;
        break missingId;
      }

      TextView bankName = rootView.findViewById(R.id.bankName);
      if (bankName == null) {
        id = R.id.bankName;
        break missingId;
      }

      TextView bindCard = rootView.findViewById(R.id.bindCard);
      if (bindCard == null) {
        id = R.id.bindCard;
        break missingId;
      }

      // The root doubles as item, so getRoot() and item refer to the same LinearLayout and need no
      // separate id in the layout.
      LinearLayout item = (LinearLayout) rootView;

      return new NewBankCardManagementItemBinding((LinearLayout) rootView, accOpen, bankCardNo,
          bankName, bindCard, item);
    }
    // This is reached only when one of the four lookups returned null. getResourceName gives the
    // full package:type/entry name, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
