/*
 * Binds the name_count_next_item row, a LinearLayout with two TextViews, to typed fields. inflate
 * creates the row and hands its root to bind, which resolves count and then name. The public item
 * field is the root view itself, so item and getRoot() return the same object.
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

public final class NameCountNextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView name;

  private NameCountNextItemBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull LinearLayout item, @NonNull TextView name) {
    this.rootView = rootView;
    this.count = count;
    this.item = item;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameCountNextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied until the caller adds the row somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NameCountNextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here, so it always returns the row's own root, never
    // the parent. That root is what bind needs and what addView attaches when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.name_count_next_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameCountNextItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      TextView count = rootView.findViewById(R.id.count);
      // Lookups run in a fixed order and stop at the first null, so if both count and name are
      // absent the exception names only count.
      if (count == null) {
        id = R.id.count;
        break missingId;
      }

      // item is not looked up. It is the root cast to LinearLayout, so it can never be the missing
      // view.
      LinearLayout item = (LinearLayout) rootView;

      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      return new NameCountNextItemBinding((LinearLayout) rootView, count, item, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
