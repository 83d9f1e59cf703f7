/*
 * Binds the my_date_data_item layout, exposing an ImageView, a RelativeLayout and a text view
 * under a LinearLayout root. bind resolves iv_flag, rl_date_data_item_bg and tv_day in that order
 * and then constructs the object. Both inflate overloads feed their result into bind.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class MyDateDataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final RelativeLayout rlDateDataItemBg;

  @NonNull
  public final TextView tvDay;

  private MyDateDataItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlag,
      @NonNull RelativeLayout rlDateDataItemBg, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.rlDateDataItemBg = rlDateDataItemBg;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDateDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, addView appends the inflated root as the last child of parent, so
   * parent must not be null in that case.
   */
  @NonNull
  public static MyDateDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_date_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDateDataItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // findViewById also checks the root itself, so an ID placed on the root element satisfies the
    // matching lookup.
    missingId: {
      id = R.id.iv_flag;
      ImageView ivFlag = rootView.findViewById(id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.rl_date_data_item_bg;
      RelativeLayout rlDateDataItemBg = rootView.findViewById(id);
      if (rlDateDataItemBg == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      return new MyDateDataItemBinding((LinearLayout) rootView, ivFlag, rlDateDataItemBg, tvDay);
    }
    // Example: if iv_flag and rl_date_data_item_bg resolve but tv_day does not, the message names
    // tv_day in the form package:id/tv_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
