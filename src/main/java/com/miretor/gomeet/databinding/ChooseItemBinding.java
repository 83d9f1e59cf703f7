/*
 * Binds a row whose LinearLayout root doubles as the item field, with one TextView child for the
 * name. bind casts the root once for item, then looks up itemName by ID and throws if it is
 * absent. item and getRoot return the same view.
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

public final class ChooseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView itemName;

  private ChooseItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.item = item;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives parent-typed layout params, and it is attached only by addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before the missing-ID check.
    LinearLayout item = (LinearLayout) rootView;

    int id;
    missingId: {
      // This is the only required child, so a break always names item_name.
      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      return new ChooseItemBinding((LinearLayout) rootView, item, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
