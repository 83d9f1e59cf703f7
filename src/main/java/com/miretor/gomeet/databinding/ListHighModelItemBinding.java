/*
 * Holds an inflated list_high_model_item row and direct references to its image view and four text
 * views, so row content can be set without repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind finds each child by id before calling the private constructor,
 * and a missing child makes it throw rather than return a partial binding.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListHighModelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvTestcode;

  @NonNull
  public final TextView tvTestvalue;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final TextView type;

  private ListHighModelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWarning,
      @NonNull TextView tvTestcode, @NonNull TextView tvTestvalue, @NonNull TextView tvWarning,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.ivWarning = ivWarning;
    this.tvTestcode = tvTestcode;
    this.tvTestvalue = tvTestvalue;
    this.tvWarning = tvWarning;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHighModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHighModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When a parent is given it only supplies layout params
    // for the root, and any attaching happens through addView below.
    View root = inflater.inflate(R.layout.list_high_model_item, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHighModelItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break leaves this block with id set to the first child not found and skips the return,
    // so later children are not searched.
    missingId: {
      id = R.id.iv_warning;
      ImageView ivWarning = (ImageView) rootView.findViewById(id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_testcode;
      TextView tvTestcode = (TextView) rootView.findViewById(id);
      if (tvTestcode == null) {
        break missingId;
      }

      id = R.id.tv_testvalue;
      TextView tvTestvalue = (TextView) rootView.findViewById(id);
      if (tvTestvalue == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = (TextView) rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = (TextView) rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new ListHighModelItemBinding((LinearLayout) rootView, ivWarning, tvTestcode,
          tvTestvalue, tvWarning, type);
    }
    // The int id becomes a resource name such as com.miretor.gomeet:id/tv_warning, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
