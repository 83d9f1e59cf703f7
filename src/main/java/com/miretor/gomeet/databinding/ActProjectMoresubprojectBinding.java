/*
 * Holds typed references to the act_project_moresubproject layout, which has the same four views
 * as the moresub layout: left and right image buttons, a tab layout and a view pager. Callers go
 * through inflate, which inflates and then calls bind, or call bind on an existing root. bind
 * checks the views in a fixed order and stops at the first one that is absent.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miretor.gomeet.R;

public final class ActProjectMoresubprojectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final ImageButton rightView;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  private ActProjectMoresubprojectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton leftView, @NonNull ImageButton rightView,
      @NonNull TabLayout tablayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.rightView = rightView;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProjectMoresubprojectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root view's layout_ attributes have no parent to be resolved
    // against, so they are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProjectMoresubprojectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_project_moresubproject, parent, false);
    // Attaching here, rather than passing attachToParent to the inflater, keeps root as the
    // inflated layout itself instead of the parent, which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProjectMoresubprojectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.left_view;
      ImageButton leftView = (ImageButton) rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.right_view;
      ImageButton rightView = (ImageButton) rootView.findViewById(id);
      if (rightView == null) {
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

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException even
      // though every child view was found.
      return new ActProjectMoresubprojectBinding((LinearLayout) rootView, leftView, rightView,
          tablayout, viewpager);
    }
    // For example, if both tablayout and viewpager are absent, id was last set to tablayout before
    // the break, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
