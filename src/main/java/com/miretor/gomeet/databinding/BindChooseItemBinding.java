/*
 * Binds a selectable row layout made of a CheckBox plus name and phone TextViews under a
 * LinearLayout root. inflate builds the tree and calls bind, which resolves the three children and
 * then constructs the holder. The CheckBox field is the row's selection control, and callers read
 * and set its state through check.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class BindChooseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView phoneNumber;

  private BindChooseItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check,
      @NonNull TextView itemName, @NonNull TextView phoneNumber) {
    this.rootView = rootView;
    this.check = check;
    this.itemName = itemName;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root fitting layout params. The
    // optional addView afterward is the only attach, so a null parent is fine unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bind_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindChooseItemBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups share one id variable; whichever fails first leaves its ID there for the
    // error after the block.
    missingId: {
      id = R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout.
      return new BindChooseItemBinding((LinearLayout) rootView, check, itemName, phoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
