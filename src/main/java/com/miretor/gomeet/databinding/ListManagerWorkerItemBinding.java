/*
 * Wraps one inflated row whose root is a LinearLayout and exposes typed references to its eleven
 * child views, so callers reach widgets through fields rather than repeated id lookups. Both
 * inflate methods build the view tree and pass it to bind. bind resolves every child id once, then
 * either returns a fully populated binding or throws, naming the first id it could not find. The
 * fields are final, so a binding keeps pointing at the same views for its whole life.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListManagerWorkerItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that bind received,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbManagerItem;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout linTitleHint;

  @NonNull
  public final RelativeLayout relContentHint;

  @NonNull
  public final TextView tvDividerBottom;

  @NonNull
  public final TextView tvDividerLeft;

  @NonNull
  public final TextView tvDividerRight;

  @NonNull
  public final TextView tvManagerName;

  @NonNull
  public final TextView tvManagerProname;

  @NonNull
  public final TextView tvProjectScope;

  @NonNull
  public final TextView tvRemark;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree.
   * Seven parameters share the TextView type, so swapping two arguments would still compile and
   * would silently mix up those views.
   */
  private ListManagerWorkerItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbManagerItem, @NonNull ImageView ivHeader,
      @NonNull LinearLayout linTitleHint, @NonNull RelativeLayout relContentHint,
      @NonNull TextView tvDividerBottom, @NonNull TextView tvDividerLeft,
      @NonNull TextView tvDividerRight, @NonNull TextView tvManagerName,
      @NonNull TextView tvManagerProname, @NonNull TextView tvProjectScope,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.cbManagerItem = cbManagerItem;
    this.ivHeader = ivHeader;
    this.linTitleHint = linTitleHint;
    this.relContentHint = relContentHint;
    this.tvDividerBottom = tvDividerBottom;
    this.tvDividerLeft = tvDividerLeft;
    this.tvDividerRight = tvDividerRight;
    this.tvManagerName = tvManagerName;
    this.tvManagerProname = tvManagerProname;
    this.tvProjectScope = tvProjectScope;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListManagerWorkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent and no attachment; with a null parent, LayoutInflater has no
    // container from which to create layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListManagerWorkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller wants attachment. When
    // attaching, LayoutInflater returns the parent rather than the new view, and bind needs the
    // row's own root.
    View root = inflater.inflate(R.layout.list_manager_worker_item, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListManagerWorkerItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are tried in a fixed order and id is overwritten before each lookup, so after a break
      // it holds the one that failed. For example, if cb_manager_item is found but iv_header is
      // not, id equals R.id.iv_header when the block exits.
      id = R.id.cb_manager_item;
      // findViewById searches the root and its descendants, and the generic result is cast to the
      // declared type on assignment. A view of another class under this id therefore raises
      // ClassCastException.
      CheckBox cbManagerItem = rootView.findViewById(id);
      if (cbManagerItem == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.lin_title_hint;
      LinearLayout linTitleHint = rootView.findViewById(id);
      if (linTitleHint == null) {
        break missingId;
      }

      id = R.id.rel_content_hint;
      RelativeLayout relContentHint = rootView.findViewById(id);
      if (relContentHint == null) {
        break missingId;
      }

      id = R.id.tv_divider_bottom;
      TextView tvDividerBottom = rootView.findViewById(id);
      if (tvDividerBottom == null) {
        break missingId;
      }

      id = R.id.tv_divider_left;
      TextView tvDividerLeft = rootView.findViewById(id);
      if (tvDividerLeft == null) {
        break missingId;
      }

      id = R.id.tv_divider_right;
      TextView tvDividerRight = rootView.findViewById(id);
      if (tvDividerRight == null) {
        break missingId;
      }

      id = R.id.tv_manager_name;
      TextView tvManagerName = rootView.findViewById(id);
      if (tvManagerName == null) {
        break missingId;
      }

      id = R.id.tv_manager_proname;
      TextView tvManagerProname = rootView.findViewById(id);
      if (tvManagerProname == null) {
        break missingId;
      }

      id = R.id.tv_projectScope;
      TextView tvProjectScope = rootView.findViewById(id);
      if (tvProjectScope == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException even when every
      // child id was found.
      return new ListManagerWorkerItemBinding((LinearLayout) rootView, cbManagerItem, ivHeader,
          linTitleHint, relContentHint, tvDividerBottom, tvDividerLeft, tvDividerRight,
          tvManagerName, tvManagerProname, tvProjectScope, tvRemark);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
