/*
 * Binds the activity_choose_station_part layout: inflate builds the tree, and bind looks up the
 * recycler_view list and the title bar include. The private constructor then stores them with the
 * root. The title bar is exposed through its own TitlebarByBtntextviewBinding.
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

public final class ActivityChooseStationPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitlebarByBtntextviewBinding title;

  private ActivityChooseStationPartBinding(@NonNull LinearLayout rootView,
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
  public static ActivityChooseStationPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added explicitly, so parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityChooseStationPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_station_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * recycler_view is looked up before title, so when both are missing the exception names
   * recycler_view.
   */
  @NonNull
  public static ActivityChooseStationPartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ActivityChooseStationPartBinding((LinearLayout) rootView, recyclerView,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
