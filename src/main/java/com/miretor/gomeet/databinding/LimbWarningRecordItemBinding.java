/*
 * Binds limb_warning_record_item, a layout whose only bound view is its LinearLayout root, exposed
 * both through getRoot and as item. bind does no ID lookups, so it cannot fail with a missing-view
 * error.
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

public final class LimbWarningRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, not a child.
   */
  @NonNull
  public final LinearLayout item;

  private LimbWarningRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimbWarningRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimbWarningRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.limb_warning_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimbWarningRecordItemBinding bind(@NonNull View rootView) {
    // With no lookups to fail on a null root, this explicit check rejects it; the exception
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout item = (LinearLayout) rootView;

    return new LimbWarningRecordItemBinding((LinearLayout) rootView, item);
  }
}
