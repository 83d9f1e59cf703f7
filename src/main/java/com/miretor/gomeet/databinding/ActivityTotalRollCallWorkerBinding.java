/*
 * Binds the activity_total_roll_call_worker layout to typed references: a RecyclerView, an
 * included title bar and four text views. Both inflate overloads create the view tree and delegate
 * to bind. bind resolves six IDs one after another, converting the title bar include into its own
 * binding. Only when all six are found does the private constructor build the object. Otherwise an
 * exception names the first ID that was not found.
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
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityTotalRollCallWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lvPulllistview;

  /**
   * Binding object for the included title bar, giving typed access to its inner views.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  @NonNull
  public final TextView tvAttend;

  @NonNull
  public final TextView tvContratorName;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvTimedate;

  /**
   * Reachable only through bind, which guarantees every argument is non-null.
   */
  private ActivityTotalRollCallWorkerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lvPulllistview, @NonNull TitlebarByBtntextviewBinding titlebar,
      @NonNull TextView tvAttend, @NonNull TextView tvContratorName,
      @NonNull TextView tvProjectName, @NonNull TextView tvTimedate) {
    this.rootView = rootView;
    this.lvPulllistview = lvPulllistview;
    this.titlebar = titlebar;
    this.tvAttend = tvAttend;
    this.tvContratorName = tvContratorName;
    this.tvProjectName = tvProjectName;
    this.tvTimedate = tvTimedate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTotalRollCallWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTotalRollCallWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, so bind always gets the layout root and
    // not the parent ViewGroup.
    View root = inflater.inflate(R.layout.activity_total_roll_call_worker, parent, false);
    // Attaching needs a parent: with attachToParent true and parent null, addView is invoked on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTotalRollCallWorkerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run inside a labeled block. On the first null, break skips the return and falls
    // through to the error code with id naming that view.
    missingId: {
      id = R.id.lv_pulllistview;
      RecyclerView lvPulllistview = (RecyclerView) rootView.findViewById(id);
      if (lvPulllistview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Kept untyped here, since only the nested binding needs its structure.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Must come after the null check, because the nested bind receives this view as its root.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      // The check order decides which ID is reported. If both tv_attend and tv_timedate are
      // absent, only tv_attend appears in the message.
      id = R.id.tv_attend;
      TextView tvAttend = (TextView) rootView.findViewById(id);
      if (tvAttend == null) {
        break missingId;
      }

      id = R.id.tv_contratorName;
      TextView tvContratorName = (TextView) rootView.findViewById(id);
      if (tvContratorName == null) {
        break missingId;
      }

      id = R.id.tv_projectName;
      TextView tvProjectName = (TextView) rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_timedate;
      TextView tvTimedate = (TextView) rootView.findViewById(id);
      if (tvTimedate == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // a different type.
      return new ActivityTotalRollCallWorkerBinding((LinearLayout) rootView, lvPulllistview,
          binding_titlebar, tvAttend, tvContratorName, tvProjectName, tvTimedate);
    }
    // The resource name comes from the root's Resources, so the message shows the full
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
