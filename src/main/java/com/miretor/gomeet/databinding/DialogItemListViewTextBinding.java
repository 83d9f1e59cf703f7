/*
 * Wraps the dialog_item_list_view_text layout, whose single root is a LineTextView with no child
 * views to look up. The inflate overloads inflate the layout and hand the root to bind, which
 * checks it for null and casts it.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.LineTextView;

public final class DialogItemListViewTextBinding implements ViewBinding {
  @NonNull
  private final LineTextView rootView;

  private DialogItemListViewTextBinding(@NonNull LineTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LineTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemListViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemListViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_item_list_view_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemListViewTextBinding bind(@NonNull View rootView) {
    // With no child lookups, the only check is on the root itself; a null root throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a LineTextView; any other view type throws ClassCastException
    // here.
    return new DialogItemListViewTextBinding((LineTextView) rootView);
  }
}
