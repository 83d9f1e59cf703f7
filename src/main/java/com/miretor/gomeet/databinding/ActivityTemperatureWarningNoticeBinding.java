/*
 * Binds the activity_temperature_warning_notice layout to typed view references. inflate turns the
 * layout resource into a view tree, and bind looks up five required child views by ID. The private
 * constructor then stores them in final fields that callers read directly. Both inflate overloads
 * end in bind, so any instance holds every view. A missing ID stops construction with an exception
 * rather than yielding a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.DefaultTitleBar;

public final class ActivityTemperatureWarningNoticeBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, handed out by getRoot; the other fields are descendants
   * found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerView;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton rightView;

  @NonNull
  public final DefaultTitleBar titleBar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityTemperatureWarningNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView centerView, @NonNull ImageButton leftView,
      @NonNull RecyclerView recyclerView, @NonNull ImageButton rightView,
      @NonNull DefaultTitleBar titleBar) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.leftView = leftView;
    this.recyclerView = recyclerView;
    this.rightView = rightView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureWarningNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureWarningNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with true would return the parent
    // instead of the layout's root. A given parent still supplies layout parameters for the root,
    // and attaching is done separately below so that bind receives the root itself.
    View root = inflater.inflate(R.layout.activity_temperature_warning_notice, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureWarningNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out past the return with id still holding the ID being
    // searched. The exception therefore names the first missing view in the order checked.
    missingId: {
      id = R.id.center_view;
      TextView centerView = (TextView) rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.left_view;
      ImageButton leftView = (ImageButton) rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_view;
      ImageButton rightView = (ImageButton) rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      DefaultTitleBar titleBar = (DefaultTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose outermost element is another type
      // fails here with ClassCastException.
      return new ActivityTemperatureWarningNoticeBinding((LinearLayout) rootView, centerView,
          leftView, recyclerView, rightView, titleBar);
    }
    // getResourceName gives the full package:type/entry name, so a missing left_view yields a
    // message ending in id/left_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
