/*
 * Binds one row of a wage list whose seven texts hold a bank number, branch, ID number, memo,
 * name, phone number and wage figure. The LinearLayout root doubles as the item field. bind
 * resolves the texts alphabetically by field name, checks each for null, and only then builds the
 * holder. The inflate overloads feed their root into bind, and callers fill the texts and attach
 * the row via getRoot or item.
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

/**
 * A view binding class for the layout {@code wages_list_item.xml}. Provides access to the data and
 * views of the layout.
 */
public final class WagesListItemBinding implements ViewBinding {
  /**
   * Shared with the item field: bind passes the same view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankNumber;

  @NonNull
  public final TextView branchName;

  @NonNull
  public final TextView idNumber;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView memo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView wagesNum;

  /**
   * Private, so all nine references are set only after bind has verified the seven texts.
   */
  private WagesListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bankNumber,
      @NonNull TextView branchName, @NonNull TextView idNumber, @NonNull LinearLayout item,
      @NonNull TextView memo, @NonNull TextView name, @NonNull TextView phoneNumber,
      @NonNull TextView wagesNum) {
    this.rootView = rootView;
    this.bankNumber = bankNumber;
    this.branchName = branchName;
    this.idNumber = idNumber;
    this.item = item;
    this.memo = memo;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.wagesNum = wagesNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WagesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path that inflates with no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params and leaves attaching to the addView step below. That step
    // throws a NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.wages_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WagesListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order of checks is bankNumber, branchName, idNumber, memo, name, phoneNumber, wagesNum.
      // With both idNumber and wagesNum missing, the message names idNumber.
      id = R.id.bankNumber;
      TextView bankNumber = rootView.findViewById(id);
      if (bankNumber == null) {
        break missingId;
      }

      id = R.id.branchName;
      TextView branchName = rootView.findViewById(id);
      if (branchName == null) {
        break missingId;
      }

      id = R.id.idNumber;
      TextView idNumber = rootView.findViewById(id);
      if (idNumber == null) {
        break missingId;
      }

      // The root stands in for item instead of a lookup. A root of another type throws
      // ClassCastException once the first three texts are found.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.memo;
      TextView memo = rootView.findViewById(id);
      if (memo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.wagesNum;
      TextView wagesNum = rootView.findViewById(id);
      if (wagesNum == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as item.
      return new WagesListItemBinding((LinearLayout) rootView, bankNumber, branchName, idNumber,
          item, memo, name, phoneNumber, wagesNum);
    }
    // Converts the failing id into its package:id/entry name; a missing wage text, for example,
    // gives a message ending in id/wagesNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
