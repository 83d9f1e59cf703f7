/*
 * Binds act_member_layoutitme_noworkerhas: a RelativeLayout root holding one image view. inflate
 * builds the tree and passes it to bind, which returns a binding only when that image view is
 * found.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActMemberLayoutitmeNoworkerhasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMemberAddHas;

  private ActMemberLayoutitmeNoworkerhasBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMemberAddHas) {
    this.rootView = rootView;
    this.ivMemberAddHas = ivMemberAddHas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMemberLayoutitmeNoworkerhasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMemberLayoutitmeNoworkerhasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.act_member_layoutitme_noworkerhas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMemberLayoutitmeNoworkerhasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, the block breaks at most once, and any exception always names
    // iv_member_add_has.
    missingId: {
      id = R.id.iv_member_add_has;
      ImageView ivMemberAddHas = rootView.findViewById(id);
      if (ivMemberAddHas == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even when the image
      // view was found.
      return new ActMemberLayoutitmeNoworkerhasBinding((RelativeLayout) rootView, ivMemberAddHas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
