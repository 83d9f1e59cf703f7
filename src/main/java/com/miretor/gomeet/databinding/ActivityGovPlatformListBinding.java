/*
 * Binds the government platform list screen, a RecyclerView under a title bar that has its own
 * binding class. Both inflate overloads create the layout and pass the root to bind. bind checks
 * that each required view exists before the private constructor runs. A returned instance is
 * therefore complete; otherwise bind throws with the first missing id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityGovPlatformListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitlebarByBtntextviewBinding title;

  private ActivityGovPlatformListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TitlebarByBtntextviewBinding title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGovPlatformListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGovPlatformListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params; the root is added on the next step, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gov_platform_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGovPlatformListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id still naming the view that was not found.
    missingId: {
      id = R.id.recycler_view;
      // Assigning to a RecyclerView local casts the found view; a different view class under this
      // id throws ClassCastException.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The title view is handed to its own binding class as a root, which resolves the title
      // bar's children.
      TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ActivityGovPlatformListBinding((LinearLayout) rootView, recyclerView,
          binding_title);
    }
    // Example: without recycler_view the first check fails, and the message ends with its full
    // resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
