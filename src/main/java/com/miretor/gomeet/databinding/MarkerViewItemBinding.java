/*
 * Wraps the marker_view_item layout as a LinearLayout root and one TextView. The field item refers
 * to the same object as the root. The inflate overloads inflate the layout and delegate to bind,
 * which resolves the TextView or throws.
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

public final class MarkerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * item and getRoot return the same view, so changes made through either field affect both.
   */
  @NonNull
  public final LinearLayout item;

  private MarkerViewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout item) {
    this.rootView = rootView;
    this.content = content;
    this.item = item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; attaching is done below only if
    // requested.
    View root = inflater.inflate(R.layout.marker_view_item, parent, false);
    // attachToParent true requires a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerViewItemBinding bind(@NonNull View rootView) {
    // Only content is looked up, so a direct null check takes the place of the labeled block used
    // for several children.
    TextView content = rootView.findViewById(R.id.content);
    if (content == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.content);
      // A missing content view is reported as a NullPointerException naming its resource.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // the root layout itself is the "item" view
    return new MarkerViewItemBinding((LinearLayout) rootView, content, (LinearLayout) rootView);
  }
}
