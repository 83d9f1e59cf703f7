/*
 * Binds the activity_alarm_deal_detail layout, exposing its LinearLayout root, one inner
 * LinearLayout and the title as a nested TitlebarByBtntextviewBinding. Both inflate overloads
 * funnel into bind, which checks the two ids in order and builds the object only if both are
 * found.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityAlarmDealDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TitlebarByBtntextviewBinding title;

  private ActivityAlarmDealDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TitlebarByBtntextviewBinding title) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmDealDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmDealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false attaches nothing yet still lets the parent shape the root's layout
    // params; attaching, if requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_alarm_deal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmDealDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The title view is wrapped by its own binding's bind before construction, so this object
      // stores the wrapper, not the raw view.
      TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

      return new ActivityAlarmDealDetailBinding((LinearLayout) rootView, linearLayout,
          binding_title);
    }
    // Reached only by a break. If linear_layout is missing, id is R.id.linear_layout and title is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
