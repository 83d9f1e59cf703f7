/*
 * Holds typed references to the activity_message_new_approval layout: a RecyclerView, a
 * SwipeRefreshLayout and the nested title bar binding. Either inflate overload inflates the layout
 * and calls bind, and bind can also take a root inflated elsewhere. bind checks the ids in the
 * order recycleView, swipeRefreshLayout, titlebar. It builds the binding when all three exist and
 * otherwise throws a NullPointerException naming the first one missing.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityMessageNewApprovalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById searches the whole tree under the root, so this class checks only the presence
   * and type of the view, not where it sits relative to the SwipeRefreshLayout.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the binding produced from the view with id titlebar, giving typed access to the title
   * bar.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  private ActivityMessageNewApprovalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNewApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout parameters are not taken from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageNewApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout parameters. Attaching happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_new_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNewApprovalBinding bind(@NonNull View rootView) {
    // Each lookup records the id that failed so the exception below can name it.
    int id;
    missingId: {
      // If recycleView is missing, it is the id reported, even when the other two ids are also
      // absent, because it is checked first.
      RecyclerView recycleView = rootView.findViewById(R.id.recycleView);
      if (recycleView == null) {
        id = R.id.recycleView;
        break missingId;
      }
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        id = R.id.swipeRefreshLayout;
        break missingId;
      }
      View titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        id = R.id.titlebar;
        break missingId;
      }
      // The title bar is bound only after both list views are found, so a missing recycleView or
      // swipeRefreshLayout is reported before TitlebarBinding.bind runs.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast requires a LinearLayout as the layout's top element; any other root type fails
      // with ClassCastException rather than the missing-view message.
      return new ActivityMessageNewApprovalBinding((LinearLayout) rootView, recycleView,
          swipeRefreshLayout, binding_titlebar);
    }
    // Reached only through a break, with id set to the first absent view; its resource name
    // becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
