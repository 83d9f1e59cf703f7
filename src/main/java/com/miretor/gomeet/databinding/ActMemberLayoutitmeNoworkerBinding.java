/*
 * Binds act_member_layoutitme_noworker, whose RelativeLayout root holds two text views. inflate
 * builds the tree and passes it to bind. bind finds both ids in order and throws naming the first
 * one absent, so a returned binding always has both fields set.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActMemberLayoutitmeNoworkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNoworkerTitle;

  @NonNull
  public final TextView tvNoworkerknow;

  private ActMemberLayoutitmeNoworkerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNoworkerTitle, @NonNull TextView tvNoworkerknow) {
    this.rootView = rootView;
    this.tvNoworkerTitle = tvNoworkerTitle;
    this.tvNoworkerknow = tvNoworkerknow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMemberLayoutitmeNoworkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMemberLayoutitmeNoworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. Passing false to the inflater avoids
    // attaching twice, since addView below does the attaching.
    View root = inflater.inflate(R.layout.act_member_layoutitme_noworker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMemberLayoutitmeNoworkerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With two lookups, a layout lacking both views reports tv_noworker_title only, because the
    // block leaves before tv_noworkerknow is searched.
    missingId: {
      id = R.id.tv_noworker_title;
      TextView tvNoworkerTitle = rootView.findViewById(id);
      if (tvNoworkerTitle == null) {
        break missingId;
      }

      id = R.id.tv_noworkerknow;
      TextView tvNoworkerknow = rootView.findViewById(id);
      if (tvNoworkerknow == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type, such as LinearLayout,
      // throws ClassCastException here.
      return new ActMemberLayoutitmeNoworkerBinding((RelativeLayout) rootView, tvNoworkerTitle,
          tvNoworkerknow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
