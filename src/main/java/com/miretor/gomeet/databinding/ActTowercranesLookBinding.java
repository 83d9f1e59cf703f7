/*
 * Gathers the views of layout act_towercranes_look: a TabLayout, a ViewPager and a nested
 * TitlebarBinding. inflate builds the tree and hands it to bind. bind looks up tablayout, titlebar
 * and vp_viewPager in that order and throws on the first one missing. No link between the tabs and
 * the pager is made here; the binding only holds references.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miretor.gomeet.R;

public final class ActTowercranesLookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final ViewPager vpViewPager;

  private ActTowercranesLookBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tablayout, @NonNull TitlebarBinding titlebar,
      @NonNull ViewPager vpViewPager) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.titlebar = titlebar;
    this.vpViewPager = vpViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTowercranesLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTowercranesLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params during inflation. When attachToParent is true, the addView
    // call below needs a non-null parent.
    View root = inflater.inflate(R.layout.act_towercranes_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTowercranesLookBinding bind(@NonNull View rootView) {
    // The first required view that is not found is reported by its resource name.
    int id;
    // The title bar is bound before vp_viewPager is looked up. If vp_viewPager is missing, id
    // holds R.id.vp_viewPager at the break, and the tab layout and title bar already found are
    // discarded.
    missingId: {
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
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.vp_viewPager;
      ViewPager vpViewPager = rootView.findViewById(id);
      if (vpViewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActTowercranesLookBinding((LinearLayout) rootView, tablayout, binding_titlebar,
          vpViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
