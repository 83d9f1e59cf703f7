/*
 * Wraps the activity_safety_side_station_list layout in a holder whose public fields are its
 * project name TextView, RecyclerView, SwipeRefreshLayout and title binding. Both inflate paths go
 * through bind. bind resolves each id in a set order, hands the title view to
 * TitlebarByBtntextviewBinding.bind, and returns the holder only when all four lookups found a
 * view. The first id that comes back null stops the work, and its resource name is put into the
 * thrown exception.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivitySafetySideStationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitlebarByBtntextviewBinding title;

  private ActivitySafetySideStationListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView projectName, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TitlebarByBtntextviewBinding title) {
    this.rootView = rootView;
    this.projectName = projectName;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetySideStationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafetySideStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that parent only supplies layout params, then it is added
    // explicitly. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_safety_side_station_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetySideStationListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow this order. When several views are missing, the message names the earliest
      // one, for example project_name rather than recycler_view.
      id = R.id.project_name;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id is camel-cased, unlike its siblings, and the lookup matches it exactly as written.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout, even
      // when every id was found.
      return new ActivitySafetySideStationListBinding((LinearLayout) rootView, projectName,
          recyclerView, swipeRefreshLayout, binding_title);
    }
    // getResourceName turns the int id kept from the failed step into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
