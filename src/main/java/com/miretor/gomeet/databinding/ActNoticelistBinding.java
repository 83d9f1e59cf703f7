package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActNoticelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final PullToRefreshListView lvListReceive;

  @NonNull
  public final PullToRefreshListView lvListSend;

  @NonNull
  public final RadioButton rbtnMyacPutLeft;

  @NonNull
  public final RadioButton rbtnMyacPutRight;

  @NonNull
  public final ImageButton rightView;

  private ActNoticelistBinding(@NonNull LinearLayout rootView, @NonNull ImageButton leftView,
      @NonNull PullToRefreshListView lvListReceive, @NonNull PullToRefreshListView lvListSend,
      @NonNull RadioButton rbtnMyacPutLeft, @NonNull RadioButton rbtnMyacPutRight,
      @NonNull ImageButton rightView) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.lvListReceive = lvListReceive;
    this.lvListSend = lvListSend;
    this.rbtnMyacPutLeft = rbtnMyacPutLeft;
    this.rbtnMyacPutRight = rbtnMyacPutRight;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNoticelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNoticelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets its layout params apply, yet still
    // returns the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.act_noticelist, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView is called on null
      // and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNoticelistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order decides the error: if lv_list_send and right_view are both absent, the exception
    // reports lv_list_send.
    missingId: {
      id = R.id.left_view;
      ImageButton leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.lv_list_receive;
      PullToRefreshListView lvListReceive = rootView.findViewById(id);
      if (lvListReceive == null) {
        break missingId;
      }

      id = R.id.lv_list_send;
      PullToRefreshListView lvListSend = rootView.findViewById(id);
      if (lvListSend == null) {
        break missingId;
      }

      id = R.id.rbtn_myac_put_left;
      RadioButton rbtnMyacPutLeft = rootView.findViewById(id);
      if (rbtnMyacPutLeft == null) {
        break missingId;
      }

      id = R.id.rbtn_myac_put_right;
      RadioButton rbtnMyacPutRight = rootView.findViewById(id);
      if (rbtnMyacPutRight == null) {
        break missingId;
      }

      id = R.id.right_view;
      ImageButton rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      // Casts without checking, so a root of any other view type fails here with
      // ClassCastException.
      return new ActNoticelistBinding((LinearLayout) rootView, leftView, lvListReceive, lvListSend,
          rbtnMyacPutLeft, rbtnMyacPutRight, rightView);
    }
    // Resolves the id left by the labeled block to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
