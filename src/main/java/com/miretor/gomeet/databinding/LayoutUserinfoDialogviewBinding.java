/*
 * Binds layout_userinfo_dialogview, two text views under a LinearLayout root, to typed fields.
 * inflate builds the tree and delegates to bind, which fetches tv_content and then tv_title and
 * either constructs the binding or throws with the name of the missing ID.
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

public final class LayoutUserinfoDialogviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutUserinfoDialogviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserinfoDialogviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserinfoDialogviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_userinfo_dialogview, parent, false);
    // Adds the root only after inflation; parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserinfoDialogviewBinding bind(@NonNull View rootView) {
    int id;
    // If tv_content is missing, tv_title is never looked up and the error names tv_content.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast, so a tree whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new LayoutUserinfoDialogviewBinding((LinearLayout) rootView, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
