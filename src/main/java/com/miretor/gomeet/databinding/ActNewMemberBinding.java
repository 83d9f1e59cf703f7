/*
 * Binds the act_new_member layout to a PullToRefreshListView and a titlebar binding under a
 * LinearLayout root. Inflating passes the tree to bind, which resolves lv_list_new_member and then
 * titlebar. It returns the binding only when both exist, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActNewMemberBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  /**
   * Typed as the pull-to-refresh library's list class, so a view with this id of another class
   * throws ClassCastException in bind.
   */
  @NotNull
  public final PullToRefreshListView lvListNewMember;

  @NotNull
  public final TitlebarBinding titlebar;

  private ActNewMemberBinding(@NotNull LinearLayout rootView,
      @NotNull PullToRefreshListView lvListNewMember, @NotNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.lvListNewMember = lvListNewMember;
    this.titlebar = titlebar;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ActNewMemberBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ActNewMemberBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation plus manual addView keeps the returned root the inflated layout, while
    // the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.act_new_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ActNewMemberBinding bind(@NotNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.lv_list_new_member;
      // Checked before titlebar, so a layout missing both views reports lv_list_new_member.
      PullToRefreshListView lvListNewMember = rootView.findViewById(id);
      if (lvListNewMember == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActNewMemberBinding((LinearLayout) rootView, lvListNewMember, binding_titlebar);
    }
    // Example: with the list present and no titlebar view, id is R.id.titlebar here and
    // TitlebarBinding.bind was never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
