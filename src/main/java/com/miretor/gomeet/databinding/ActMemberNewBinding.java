/*
 * Binds act_member_new, a LinearLayout root holding four sub-layouts and a title bar, each exposed
 * as its own binding rather than as a raw view. bind finds each container by id and immediately
 * runs that sub-binding's bind on it, so lookups go two levels deep. The outer ids are checked in
 * field order, and each inner bind checks its own children. A returned binding therefore means
 * every view of all four item layouts, plus the title bar, was present at once.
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

public final class ActMemberNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActMemberLayoutitmeAddandremoveworkerBinding memberLayoutAddandremoveworker;

  @NonNull
  public final ActMemberLayoutitmeHasworkerBinding memberLayoutHasworker;

  @NonNull
  public final ActMemberLayoutitmeNoworkerBinding memberLayoutNoworker;

  @NonNull
  public final ActMemberLayoutitmeNoworkerhasBinding memberLayoutNoworkerhas;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActMemberNewBinding(@NonNull LinearLayout rootView,
      @NonNull ActMemberLayoutitmeAddandremoveworkerBinding memberLayoutAddandremoveworker,
      @NonNull ActMemberLayoutitmeHasworkerBinding memberLayoutHasworker,
      @NonNull ActMemberLayoutitmeNoworkerBinding memberLayoutNoworker,
      @NonNull ActMemberLayoutitmeNoworkerhasBinding memberLayoutNoworkerhas,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.memberLayoutAddandremoveworker = memberLayoutAddandremoveworker;
    this.memberLayoutHasworker = memberLayoutHasworker;
    this.memberLayoutNoworker = memberLayoutNoworker;
    this.memberLayoutNoworkerhas = memberLayoutNoworkerhas;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMemberNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMemberNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView below does the
    // attaching that the inflater was told to skip.
    View root = inflater.inflate(R.layout.act_member_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMemberNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the five outer container ids can reach the break below. A missing child inside a
    // container is reported by the nested bind instead.
    missingId: {
      id = R.id.member_layout_addandremoveworker;
      View memberLayoutAddandremoveworker = rootView.findViewById(id);
      if (memberLayoutAddandremoveworker == null) {
        break missingId;
      }
      // If the container is found but lacks a child, the nested bind throws naming that child. For
      // example, a missing cb_all inside member_layout_addandremoveworker yields a message naming
      // cb_all. That exception is not caught here and skips all later outer lookups. The nested
      // bind also casts this container to LinearLayout.
      ActMemberLayoutitmeAddandremoveworkerBinding binding_memberLayoutAddandremoveworker = ActMemberLayoutitmeAddandremoveworkerBinding.bind(memberLayoutAddandremoveworker);

      id = R.id.member_layout_hasworker;
      View memberLayoutHasworker = rootView.findViewById(id);
      if (memberLayoutHasworker == null) {
        break missingId;
      }
      ActMemberLayoutitmeHasworkerBinding binding_memberLayoutHasworker = ActMemberLayoutitmeHasworkerBinding.bind(memberLayoutHasworker);

      id = R.id.member_layout_noworker;
      View memberLayoutNoworker = rootView.findViewById(id);
      if (memberLayoutNoworker == null) {
        break missingId;
      }
      // The nested bind casts this container to RelativeLayout, unlike the two LinearLayout
      // containers above, so each container's view type must match its own binding.
      ActMemberLayoutitmeNoworkerBinding binding_memberLayoutNoworker = ActMemberLayoutitmeNoworkerBinding.bind(memberLayoutNoworker);

      id = R.id.member_layout_noworkerhas;
      View memberLayoutNoworkerhas = rootView.findViewById(id);
      if (memberLayoutNoworkerhas == null) {
        break missingId;
      }
      ActMemberLayoutitmeNoworkerhasBinding binding_memberLayoutNoworkerhas = ActMemberLayoutitmeNoworkerhasBinding.bind(memberLayoutNoworkerhas);

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // Reached only after all five nested binds have returned, so every field of the new binding
      // is fully populated.
      return new ActMemberNewBinding((LinearLayout) rootView, binding_memberLayoutAddandremoveworker,
          binding_memberLayoutHasworker, binding_memberLayoutNoworker,
          binding_memberLayoutNoworkerhas, binding_titlebar);
    }
    // The message can name only an outer container id; failures inside containers have already
    // thrown from their own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
