/*
 * Binds the act_project_detail_layout layout, whose root is a RelativeLayout, to eleven typed
 * fields: an AppBarLayout, two ImageViews, a TabLayout, a nested TitlebarBinding, four TextViews,
 * a ViewPager and a LinearLayout. Both inflate overloads inflate the layout and hand the root to
 * bind, which resolves each id in field order. The title bar is wrapped partway through that
 * sequence, and the remaining lookups continue after it. A missing id stops binding with a
 * NullPointerException naming the first absent view; only when all eleven resolve is the immutable
 * holder returned.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.miretor.gomeet.R;

public final class ActProjectDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivBackgroud;

  @NonNull
  public final ImageView ivQcode;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Holds a nested binding for the included title bar, not the raw included View.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvProjectPay;

  @NonNull
  public final TextView tvProjectScope;

  @NonNull
  public final TextView tvUpContractorInfo;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Resolved from the worker_registration id; it is the last lookup bind performs.
   */
  @NonNull
  public final LinearLayout workerRegistration;

  private ActProjectDetailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView ivBackgroud, @NonNull ImageView ivQcode,
      @NonNull TabLayout tablayout, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvProjectName, @NonNull TextView tvProjectPay,
      @NonNull TextView tvProjectScope, @NonNull TextView tvUpContractorInfo,
      @NonNull ViewPager viewpager, @NonNull LinearLayout workerRegistration) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivBackgroud = ivBackgroud;
    this.ivQcode = ivQcode;
    this.tablayout = tablayout;
    this.titlebar = titlebar;
    this.tvProjectName = tvProjectName;
    this.tvProjectPay = tvProjectPay;
    this.tvProjectScope = tvProjectScope;
    this.tvUpContractorInfo = tvUpContractorInfo;
    this.viewpager = viewpager;
    this.workerRegistration = workerRegistration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProjectDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProjectDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params; attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.act_project_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProjectDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.app_bar;
      // Lookups follow field order: a layout missing both app_bar and viewpager fails on app_bar,
      // because it is checked first.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_backgroud;
      ImageView ivBackgroud = rootView.findViewById(id);
      if (ivBackgroud == null) {
        break missingId;
      }

      id = R.id.iv_qcode;
      ImageView ivQcode = rootView.findViewById(id);
      if (ivQcode == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Bound mid-sequence: if a later view such as tv_projectPay is missing, TitlebarBinding.bind
      // has already run, yet bind still throws and the nested binding is discarded.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_projectName;
      TextView tvProjectName = rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_projectPay;
      TextView tvProjectPay = rootView.findViewById(id);
      if (tvProjectPay == null) {
        break missingId;
      }

      id = R.id.tv_projectScope;
      TextView tvProjectScope = rootView.findViewById(id);
      if (tvProjectScope == null) {
        break missingId;
      }

      id = R.id.tv_upContractorInfo;
      TextView tvUpContractorInfo = rootView.findViewById(id);
      if (tvUpContractorInfo == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.worker_registration;
      LinearLayout workerRegistration = rootView.findViewById(id);
      if (workerRegistration == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; a LinearLayout root would throw
      // ClassCastException.
      return new ActProjectDetailLayoutBinding((RelativeLayout) rootView, appBar, ivBackgroud,
          ivQcode, tablayout, binding_titlebar, tvProjectName, tvProjectPay, tvProjectScope,
          tvUpContractorInfo, viewpager, workerRegistration);
    }
    // Only a break reaches here, so id is the first of the eleven ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID:
    // com.miretor.gomeet:id/worker_registration".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
