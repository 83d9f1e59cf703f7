/*
 * Holds typed references to the nine child views of layout R.layout.fra_company_fragment, whose
 * root is a LinearLayout. The children are a TabLayout and a ViewPager, two ImageButtons, two
 * TextViews, two LinearLayouts and a DefaultTitleBar. Both inflate overloads inflate the layout
 * and delegate to bind. bind finds each child by id in a fixed order and builds the binding only
 * when none is missing. Otherwise it throws, naming the first id it could not find.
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

public final class FraCompanyFragmentBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerView;

  @NonNull
  public final TabLayout companyTablayout;

  @NonNull
  public final ViewPager companyViewpager;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final LinearLayout linHintNologin;

  @NonNull
  public final LinearLayout mainShow;

  @NonNull
  public final ImageButton rightView;

  /**
   * A custom view type. bind finds it by id like the other children, and the binding does nothing
   * with it beyond storing the reference.
   */
  @NonNull
  public final DefaultTitleBar titleBar;

  @NonNull
  public final TextView tvNologin;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FraCompanyFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView centerView,
      @NonNull TabLayout companyTablayout, @NonNull ViewPager companyViewpager,
      @NonNull ImageButton leftView, @NonNull LinearLayout linHintNologin,
      @NonNull LinearLayout mainShow, @NonNull ImageButton rightView,
      @NonNull DefaultTitleBar titleBar, @NonNull TextView tvNologin) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.companyTablayout = companyTablayout;
    this.companyViewpager = companyViewpager;
    this.leftView = leftView;
    this.linHintNologin = linHintNologin;
    this.mainShow = mainShow;
    this.rightView = rightView;
    this.titleBar = titleBar;
    this.tvNologin = tvNologin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so inflate always gets false. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fra_company_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraCompanyFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.center_view;
      TextView centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.companyTablayout;
      TabLayout companyTablayout = rootView.findViewById(id);
      if (companyTablayout == null) {
        break missingId;
      }

      id = R.id.companyViewpager;
      ViewPager companyViewpager = rootView.findViewById(id);
      if (companyViewpager == null) {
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

      // Reached only after all nine lookups have succeeded.
      return new FraCompanyFragmentBinding((LinearLayout) rootView, centerView, companyTablayout,
          companyViewpager, leftView, linHintNologin, mainShow, rightView, titleBar, tvNologin);
    }
    // The id still holds the lookup that failed. If both tv_nologin and main_show are absent,
    // main_show comes first in the order above, so the message ends in
    // "com.miretor.gomeet:id/main_show".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
