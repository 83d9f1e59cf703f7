/*
 * Holds typed references to the three children of the act_workertype_updata layout: a
 * RecyclerView, a SearchView, and a titlebar kept as a nested TitlebarBinding. inflate creates the
 * views and calls bind. bind looks each child up under the root and builds the instance only when
 * all are found; otherwise it throws a NullPointerException that names the absent id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActWorkertypeUpdataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lvListview;

  /**
   * This is the framework android.widget.SearchView, so the view with id searchView must be of
   * that class for the assignment in bind to succeed.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActWorkertypeUpdataBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lvListview, @NonNull SearchView searchView,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.lvListview = lvListview;
    this.searchView = searchView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWorkertypeUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkertypeUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than parent depends on the false argument; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.act_workertype_updata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkertypeUpdataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A missing list, search view or titlebar breaks out here with id set to its id; when several
    // are absent, this order decides which one is reported.
    missingId: {
      id = R.id.lv_listview;
      RecyclerView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActWorkertypeUpdataBinding((LinearLayout) rootView, lvListview, searchView,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
