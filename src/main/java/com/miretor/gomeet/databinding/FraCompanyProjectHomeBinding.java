/*
 * Binds the nine child views of layout R.layout.fra_company_project_home, whose root is a
 * LinearLayout, to final fields: a TabLayout, a ViewPager, a DefaultTitleBar, two ImageButtons,
 * two TextViews and two LinearLayouts. Both inflate overloads inflate that layout and pass the
 * tree to bind. bind searches the tree for each id in a fixed order, returns a binding only when
 * every view is present, and otherwise throws, naming the first one it could not find. The fields
 * are public and final, so callers read them directly and cannot repoint them.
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
import com.miretor.gomeet.view.DefaultTitleBar;

public final class FraCompanyProjectHomeBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot. bind casts to LinearLayout, so a root of
   * another type fails with a cast error rather than the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerView;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final LinearLayout linHintNologin;

  @NonNull
  public final LinearLayout mainShow;

  @NonNull
  public final ImageButton rightView;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final DefaultTitleBar titleBar;

  @NonNull
  public final TextView tvNologin;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so bind is the sole caller and every argument it passes has already been found.
   */
  private FraCompanyProjectHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView centerView, @NonNull ImageButton leftView,
      @NonNull LinearLayout linHintNologin, @NonNull LinearLayout mainShow,
      @NonNull ImageButton rightView, @NonNull TabLayout tablayout,
      @NonNull DefaultTitleBar titleBar, @NonNull TextView tvNologin,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.leftView = leftView;
    this.linHintNologin = linHintNologin;
    this.mainShow = mainShow;
    this.rightView = rightView;
    this.tablayout = tablayout;
    this.titleBar = titleBar;
    this.tvNologin = tvNologin;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraCompanyProjectHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraCompanyProjectHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching the root, and addView attaches it only when asked. A true
    // attachToParent with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.fra_company_project_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraCompanyProjectHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in field order. That order decides which id the error reports when several are
      // absent.
      id = R.id.center_view;
      TextView centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.left_view;
      ImageButton leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.lin_hint_nologin;
      LinearLayout linHintNologin = rootView.findViewById(id);
      if (linHintNologin == null) {
        break missingId;
      }

      id = R.id.main_show;
      LinearLayout mainShow = rootView.findViewById(id);
      if (mainShow == null) {
        break missingId;
      }

      id = R.id.right_view;
      ImageButton rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      DefaultTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_nologin;
      TextView tvNologin = rootView.findViewById(id);
      if (tvNologin == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when no lookup returned null.
      return new FraCompanyProjectHomeBinding((LinearLayout) rootView, centerView, leftView,
          linHintNologin, mainShow, rightView, tablayout, titleBar, tvNologin, viewpager);
    }
    // The message names the first absent id, such as "com.miretor.gomeet:id/viewpager" if only
    // the viewpager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
