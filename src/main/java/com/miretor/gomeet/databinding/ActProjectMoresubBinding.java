/*
 * Binds the act_project_moresub layout to typed fields: two image buttons, a tab layout and a view
 * pager under a LinearLayout root. Both inflate overloads end in bind, and bind can also be called
 * on a hierarchy the caller already holds. bind either fills every field or throws, so a returned
 * instance never carries a null view.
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

public final class ActProjectMoresubBinding implements ViewBinding {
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

  private ActProjectMoresubBinding(@NonNull LinearLayout rootView,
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
  public static ActProjectMoresubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProjectMoresubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout parameters resolve against it;
    // attaching happens by hand below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_project_moresub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProjectMoresubBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.left_view;
      // The cast throws ClassCastException if a view with this id exists but is not an
      // ImageButton; that is a different failure from the missing-view path.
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

      return new ActProjectMoresubBinding((LinearLayout) rootView, leftView, rightView, tablayout,
          viewpager);
    }
    // Reached only through a break, when id still holds the first id in lookup order whose view
    // was absent; getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
