/*
 * Binds the defined worker job type screen, a ListView under a plain title bar, to typed fields.
 * Either inflate overload creates the views and hands the root to bind. bind looks up both
 * children by id, wraps the title bar in its own binding, and only then calls the private
 * constructor, so a returned instance never holds a missing view.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityDefinedWorkerJobTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActivityDefinedWorkerJobTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvListview, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefinedWorkerJobTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefinedWorkerJobTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; the root is added by the next step, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_defined_worker_job_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefinedWorkerJobTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.lv_listview;
      // The assignment casts the found view to ListView; a view of another class under this id
      // throws ClassCastException.
      ListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The found title bar view becomes the root of a nested binding that resolves the title
      // bar's own children.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActivityDefinedWorkerJobTypeBinding((LinearLayout) rootView, lvListview,
          binding_titlebar);
    }
    // Example: a layout without lv_listview stops at the first check, and the message ends with
    // the full resource name from getResourceName for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
