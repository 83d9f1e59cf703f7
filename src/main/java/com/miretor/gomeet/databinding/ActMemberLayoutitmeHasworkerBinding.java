/*
 * Binds the act_member_layoutitme_hasworker layout: two image views and a pull-to-refresh list
 * inside a LinearLayout root. inflate builds the tree and hands it to bind. bind resolves the
 * three ids in a fixed order and either returns a fully populated binding or throws, naming the
 * first id it could not find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActMemberLayoutitmeHasworkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMemberAdd;

  @NonNull
  public final ImageView ivMemberRemove;

  @NonNull
  public final PullToRefreshListView lvListMember;

  private ActMemberLayoutitmeHasworkerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMemberAdd, @NonNull ImageView ivMemberRemove,
      @NonNull PullToRefreshListView lvListMember) {
    this.rootView = rootView;
    this.ivMemberAdd = ivMemberAdd;
    this.ivMemberRemove = ivMemberRemove;
    this.lvListMember = lvListMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMemberLayoutitmeHasworkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMemberLayoutitmeHasworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_member_layoutitme_hasworker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMemberLayoutitmeHasworkerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so a missing iv_member_remove stops the search before
    // lv_list_member is checked. The error reports only the first gap, even when several views are
    // absent.
    missingId: {
      id = R.id.iv_member_add;
      ImageView ivMemberAdd = rootView.findViewById(id);
      if (ivMemberAdd == null) {
        break missingId;
      }

      id = R.id.iv_member_remove;
      ImageView ivMemberRemove = rootView.findViewById(id);
      if (ivMemberRemove == null) {
        break missingId;
      }

      id = R.id.lv_list_member;
      PullToRefreshListView lvListMember = rootView.findViewById(id);
      if (lvListMember == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActMemberLayoutitmeHasworkerBinding((LinearLayout) rootView, ivMemberAdd,
          ivMemberRemove, lvListMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
