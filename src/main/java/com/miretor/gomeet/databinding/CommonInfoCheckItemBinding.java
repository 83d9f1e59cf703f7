/*
 * Binds the info check item layout, whose root LinearLayout is exposed both as the root and as
 * item, plus one nested LinearLayout found by ID; bind throws if that nested view is absent.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class CommonInfoCheckItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final LinearLayout listLin;

  private CommonInfoCheckItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull LinearLayout listLin) {
    this.rootView = rootView;
    this.item = item;
    this.listLin = listLin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInfoCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInfoCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_info_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInfoCheckItemBinding bind(@NonNull View rootView) {
    // The root itself serves as item, so this cast runs before any lookup and a non-LinearLayout
    // root throws ClassCastException first.
    LinearLayout item = (LinearLayout) rootView;

    int id = R.id.listLin;
    LinearLayout listLin = rootView.findViewById(id);
    if (listLin == null) {
      // Only one ID can be missing here, so it is reported directly without a labeled block.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and item hold the same object.
    return new CommonInfoCheckItemBinding(item, item, listLin);
  }
}
