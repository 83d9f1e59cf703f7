/*
 * Binds a layout whose root is itself a single TextView, used as one city entry. bind makes no
 * child lookups; it casts the root and stores it in both rootView and textView, so the two fields
 * refer to the same view.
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

public final class ChooseCityItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ChooseCityItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCityItemBinding bind(@NonNull View rootView) {
    // Fails early with a plain rootView message, because this path has no resource ID to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no children to search, so the root itself serves as the text field; a root
    // that is not a TextView throws ClassCastException.
    TextView textView = (TextView) rootView;

    return new ChooseCityItemBinding((TextView) rootView, textView);
  }
}
