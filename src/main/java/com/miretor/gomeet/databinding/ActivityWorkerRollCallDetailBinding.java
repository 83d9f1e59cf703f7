/*
 * Keeps typed references to the activity_worker_roll_call_detail layout: a LinearLayout, a
 * RecyclerView, four TextViews and an included title bar wrapped as a nested
 * TitlebarByBtntextviewBinding, all under a LinearLayout root. inflate builds the view tree and
 * hands it to bind. bind resolves the seven IDs in a fixed order and either builds the holder or
 * throws an exception naming the first ID not found. The nested binding is created during that
 * same pass, between the other lookups.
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

public final class ActivityWorkerRollCallDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changeRollCall;

  @NonNull
  public final RecyclerView lvPulllistview;

  @NonNull
  public final TextView rollCall;

  /**
   * The ID R.id.titlebar also appears in another layout, but the binding type here is
   * TitlebarByBtntextviewBinding. The class that wraps a view depends on the layout being bound,
   * not on the ID.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  @NonNull
  public final TextView tvContratorName;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvTimedate;

  private ActivityWorkerRollCallDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changeRollCall, @NonNull RecyclerView lvPulllistview,
      @NonNull TextView rollCall, @NonNull TitlebarByBtntextviewBinding titlebar,
      @NonNull TextView tvContratorName, @NonNull TextView tvProjectName,
      @NonNull TextView tvTimedate) {
    this.rootView = rootView;
    this.changeRollCall = changeRollCall;
    this.lvPulllistview = lvPulllistview;
    this.rollCall = rollCall;
    this.titlebar = titlebar;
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
  public static ActivityWorkerRollCallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkerRollCallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_worker_roll_call_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkerRollCallDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name a missing one.
    int id;
    missingId: {
      id = R.id.change_roll_call;
      LinearLayout changeRollCall = rootView.findViewById(id);
      if (changeRollCall == null) {
        break missingId;
      }

      id = R.id.lv_pulllistview;
      RecyclerView lvPulllistview = rootView.findViewById(id);
      if (lvPulllistview == null) {
        break missingId;
      }

      id = R.id.roll_call;
      TextView rollCall = rootView.findViewById(id);
      if (rollCall == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // This is looked up as a plain View because the field keeps the nested binding made from it.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested binding is built in the middle of the pass. If tv_contratorName is missing
      // afterwards, the method still throws, and this binding is dropped along with the
      // half-finished holder.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      id = R.id.tv_contratorName;
      TextView tvContratorName = rootView.findViewById(id);
      if (tvContratorName == null) {
        break missingId;
      }

      id = R.id.tv_projectName;
      TextView tvProjectName = rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_timedate;
      TextView tvTimedate = rootView.findViewById(id);
      if (tvTimedate == null) {
        break missingId;
      }

      // All seven references are non-null here. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ActivityWorkerRollCallDetailBinding((LinearLayout) rootView, changeRollCall,
          lvPulllistview, rollCall, binding_titlebar, tvContratorName, tvProjectName, tvTimedate);
    }
    // In the order above, a layout missing both roll_call and tv_timedate reports roll_call,
    // because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
