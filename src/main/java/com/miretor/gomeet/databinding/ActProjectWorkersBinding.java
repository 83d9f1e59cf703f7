/*
 * Binds the act_project_workers layout: a search icon, a back-style image button, a title
 * container, a tab layout and a view pager under a LinearLayout root. inflate always routes
 * through bind, which checks the five views one at a time in declaration order. It returns the
 * holder only when every view exists and has the expected type, and otherwise throws before any
 * instance is created.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miretor.gomeet.R;

public final class ActProjectWorkersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final LinearLayout linTitles;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  private ActProjectWorkersBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearch,
      @NonNull ImageButton leftView, @NonNull LinearLayout linTitles,
      @NonNull TabLayout tablayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.leftView = leftView;
    this.linTitles = linTitles;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProjectWorkersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProjectWorkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to resolve the root's layout parameters; if attachToParent is true
    // the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.act_project_workers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProjectWorkersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.left_view;
      // The left_view id is also used by other layouts, so it is only ever looked up under this
      // rootView.
      ImageButton leftView = (ImageButton) rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.lin_titles;
      LinearLayout linTitles = (LinearLayout) rootView.findViewById(id);
      if (linTitles == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = (TabLayout) rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Every argument was null-checked above, which is what makes the non-null annotations on the
      // fields hold for each returned instance.
      return new ActProjectWorkersBinding((LinearLayout) rootView, ivSearch, leftView, linTitles,
          tablayout, viewpager);
    }
    // For example, if lin_titles is missing but tablayout and viewpager exist, the block breaks
    // with id set to lin_titles, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
