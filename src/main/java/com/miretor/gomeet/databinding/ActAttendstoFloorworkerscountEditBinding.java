/*
 * Binds a layout whose root is a LinearLayout and exposes seven of its views and a nested
 * TitlebarBinding as final fields. inflate builds the tree from its layout resource and passes it
 * to bind. bind looks the ids up in a fixed order and constructs the instance only if all of them
 * are found; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActAttendstoFloorworkerscountEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView, so whatever the layout places under btn_submit must be a TextView or a
   * subclass of it, or the assignment in bind fails.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final PullToRefreshListView lvPulllistview;

  /**
   * Built by TitlebarBinding.bind from the view found under the titlebar id.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvProjectscope;

  @NonNull
  public final TextView tvSubname;

  @NonNull
  public final TextView tvWorkercount;

  /**
   * Reachable only from bind, which supplies eight non-null views and the cast root.
   */
  private ActAttendstoFloorworkerscountEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull PullToRefreshListView lvPulllistview,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvFloor, @NonNull TextView tvProjectname,
      @NonNull TextView tvProjectscope, @NonNull TextView tvSubname,
      @NonNull TextView tvWorkercount) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.lvPulllistview = lvPulllistview;
    this.titlebar = titlebar;
    this.tvFloor = tvFloor;
    this.tvProjectname = tvProjectname;
    this.tvProjectscope = tvProjectscope;
    this.tvSubname = tvSubname;
    this.tvWorkercount = tvWorkercount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActAttendstoFloorworkerscountEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and its root layout attributes are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttendstoFloorworkerscountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens by hand below, so bind still sees
    // the layout's own root.
    View root = inflater.inflate(R.layout.act_attendsto_floorworkerscount_edit, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttendstoFloorworkerscountEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here with id set to the view that was not found.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lv_pulllistview;
      PullToRefreshListView lvPulllistview = rootView.findViewById(id);
      if (lvPulllistview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Built before tv_floor and the later views are checked, so it exists even if one of those
      // later lookups fails.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_floor;
      TextView tvFloor = rootView.findViewById(id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_projectscope;
      TextView tvProjectscope = rootView.findViewById(id);
      if (tvProjectscope == null) {
        break missingId;
      }

      id = R.id.tv_subname;
      TextView tvSubname = rootView.findViewById(id);
      if (tvSubname == null) {
        break missingId;
      }

      id = R.id.tv_workercount;
      TextView tvWorkercount = rootView.findViewById(id);
      if (tvWorkercount == null) {
        break missingId;
      }

      // Reached only when all eight lookups found their views.
      return new ActAttendstoFloorworkerscountEditBinding((LinearLayout) rootView, btnSubmit,
          lvPulllistview, binding_titlebar, tvFloor, tvProjectname, tvProjectscope, tvSubname,
          tvWorkercount);
    }
    // Example: if tv_workercount alone is absent, every earlier check passes and id is left at
    // R.id.tv_workercount. That resource name is what the exception message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
