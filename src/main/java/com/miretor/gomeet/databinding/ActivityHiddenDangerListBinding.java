/*
 * Binds the hidden danger list screen to typed fields: a RecyclerView and an included title bar
 * wrapped in its own binding. Inflation creates the layout, and bind resolves both views by id
 * before the private constructor runs. A missing view makes bind throw a NullPointerException
 * whose message names that view's resource, so no partly bound instance is returned.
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

public final class ActivityHiddenDangerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitlebarByBtntextviewBinding title;

  private ActivityHiddenDangerListBinding(@NonNull LinearLayout rootView,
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
  public static ActivityHiddenDangerListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHiddenDangerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is done by hand below, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_hidden_danger_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHiddenDangerListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the id that failed.
    missingId: {
      id = R.id.recycler_view;
      // The assignment casts to RecyclerView, so a view of another class with this id throws
      // ClassCastException.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The nested binding takes the title view as its root and resolves the title bar's own
      // children from there.
      TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

      // Requires the layout root to be a LinearLayout; any other root makes this cast throw.
      return new ActivityHiddenDangerListBinding((LinearLayout) rootView, recyclerView,
          binding_title);
    }
    // Example: with the recycler view present but no title view, the message ends with the full
    // resource name of title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
