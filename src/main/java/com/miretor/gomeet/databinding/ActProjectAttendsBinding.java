/*
 * Binds the act_project_attends layout to typed fields for a back ImageButton, a TabLayout, a
 * TextView and a ViewPager, with no nested bindings. The inflate overloads inflate the layout
 * detached, attach it by hand when asked, and then defer to bind. bind resolves the four ids in
 * order and returns the holder, or throws NullPointerException naming the first id that is absent.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miretor.gomeet.R;

public final class ActProjectAttendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton leftView;

  /**
   * The TabLayout and ViewPager are held as separate fields, and nothing in this class links them
   * to each other.
   */
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvEndproject;

  @NonNull
  public final ViewPager viewpager;

  private ActProjectAttendsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton leftView,
      @NonNull TabLayout tablayout, @NonNull TextView tvEndproject, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.tablayout = tablayout;
    this.tvEndproject = tvEndproject;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProjectAttendsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a root that is unattached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProjectAttendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; parent is used only for layout params,
    // and the following addView is the sole attachment step.
    View root = inflater.inflate(R.layout.act_project_attends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProjectAttendsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.left_view;
      // Resolved first, so its id appears in the error whenever left_view is missing, no matter
      // which later views are also missing.
      ImageButton leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_endproject;
      TextView tvEndproject = rootView.findViewById(id);
      if (tvEndproject == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Checked last: the message names viewpager only when the three earlier lookups all
      // succeeded.
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or bind throws ClassCastException here.
      return new ActProjectAttendsBinding((LinearLayout) rootView, leftView, tablayout,
          tvEndproject, viewpager);
    }
    // id still holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.miretor.gomeet:id/viewpager".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
