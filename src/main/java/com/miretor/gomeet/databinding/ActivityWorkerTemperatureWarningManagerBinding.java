/*
 * Keeps typed references to the activity_worker_temperature_warning_manager layout: fourteen child
 * views under a LinearLayout root, mixing ImageViews, ImageButtons, TextViews, a RecyclerView and
 * a DefaultTitleBar. inflate builds the view tree and passes it to bind. bind looks up every ID
 * once, in a fixed order, and either returns the holder or throws an exception naming the first ID
 * that is absent. Unlike the sibling holders, the title bar here is referenced directly as a
 * custom view class, not as a nested binding object.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.DefaultTitleBar;

public final class ActivityWorkerTemperatureWarningManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is one of four ImageViews whose IDs differ only in date versus datemonth and left versus
   * right. Each needs its own lookup, and each is reported separately if missing.
   */
  @NonNull
  public final ImageView btnTvSignInStillDateLeft;

  @NonNull
  public final ImageView btnTvSignInStillDateRight;

  @NonNull
  public final ImageView btnTvSignInStillDatemonthLeft;

  @NonNull
  public final ImageView btnTvSignInStillDatemonthRight;

  @NonNull
  public final TextView centerView;

  @NonNull
  public final TextView commonTemperature;

  /**
   * leftView, centerView and rightView are separate IDs found with subtree searches, so they may
   * sit anywhere under the root, including inside the title bar.
   */
  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton rightView;

  @NonNull
  public final TextView subcontractorName;

  /**
   * The view is held directly as DefaultTitleBar, so the layout must declare that class or a
   * subclass at title_bar. Any other type fails the assignment cast with ClassCastException.
   */
  @NonNull
  public final DefaultTitleBar titleBar;

  @NonNull
  public final TextView tvSignInStillDate;

  @NonNull
  public final TextView workerName;

  private ActivityWorkerTemperatureWarningManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnTvSignInStillDateLeft, @NonNull ImageView btnTvSignInStillDateRight,
      @NonNull ImageView btnTvSignInStillDatemonthLeft,
      @NonNull ImageView btnTvSignInStillDatemonthRight, @NonNull TextView centerView,
      @NonNull TextView commonTemperature, @NonNull ImageButton leftView,
      @NonNull TextView projectName, @NonNull RecyclerView recyclerView,
      @NonNull ImageButton rightView, @NonNull TextView subcontractorName,
      @NonNull DefaultTitleBar titleBar, @NonNull TextView tvSignInStillDate,
      @NonNull TextView workerName) {
    this.rootView = rootView;
    this.btnTvSignInStillDateLeft = btnTvSignInStillDateLeft;
    this.btnTvSignInStillDateRight = btnTvSignInStillDateRight;
    this.btnTvSignInStillDatemonthLeft = btnTvSignInStillDatemonthLeft;
    this.btnTvSignInStillDatemonthRight = btnTvSignInStillDatemonthRight;
    this.centerView = centerView;
    this.commonTemperature = commonTemperature;
    this.leftView = leftView;
    this.projectName = projectName;
    this.recyclerView = recyclerView;
    this.rightView = rightView;
    this.subcontractorName = subcontractorName;
    this.titleBar = titleBar;
    this.tvSignInStillDate = tvSignInStillDate;
    this.workerName = workerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkerTemperatureWarningManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkerTemperatureWarningManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_worker_temperature_warning_manager, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkerTemperatureWarningManagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name a missing one.
    int id;
    // The fourteen lookups run in the order written, and the first null ends the block. For
    // example, if only workerName is missing, all thirteen earlier lookups succeed, id ends as
    // R.id.workerName, and that is the ID the exception names.
    missingId: {
      id = R.id.btn_tv_sign_in_still_date_left;
      ImageView btnTvSignInStillDateLeft = rootView.findViewById(id);
      if (btnTvSignInStillDateLeft == null) {
        break missingId;
      }

      id = R.id.btn_tv_sign_in_still_date_right;
      ImageView btnTvSignInStillDateRight = rootView.findViewById(id);
      if (btnTvSignInStillDateRight == null) {
        break missingId;
      }

      id = R.id.btn_tv_sign_in_still_datemonth_left;
      ImageView btnTvSignInStillDatemonthLeft = rootView.findViewById(id);
      if (btnTvSignInStillDatemonthLeft == null) {
        break missingId;
      }

      id = R.id.btn_tv_sign_in_still_datemonth_right;
      ImageView btnTvSignInStillDatemonthRight = rootView.findViewById(id);
      if (btnTvSignInStillDatemonthRight == null) {
        break missingId;
      }

      id = R.id.center_view;
      TextView centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.common_temperature;
      TextView commonTemperature = rootView.findViewById(id);
      if (commonTemperature == null) {
        break missingId;
      }

      id = R.id.left_view;
      ImageButton leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_view;
      ImageButton rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.subcontractorName;
      TextView subcontractorName = rootView.findViewById(id);
      if (subcontractorName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Each lookup casts findViewById's generic result to the declared type on assignment. So a
      // wrong widget class at any of these IDs raises ClassCastException, not the missing-view
      // exception.
      DefaultTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_still_date;
      TextView tvSignInStillDate = rootView.findViewById(id);
      if (tvSignInStillDate == null) {
        break missingId;
      }

      id = R.id.workerName;
      TextView workerName = rootView.findViewById(id);
      if (workerName == null) {
        break missingId;
      }

      // This is reached only when all fourteen views were found. The arguments follow the
      // constructor's parameter order, so reordering either side without the other would put views
      // into the wrong fields where the types match, such as the four ImageViews.
      return new ActivityWorkerTemperatureWarningManagerBinding((LinearLayout) rootView,
          btnTvSignInStillDateLeft, btnTvSignInStillDateRight, btnTvSignInStillDatemonthLeft,
          btnTvSignInStillDatemonthRight, centerView, commonTemperature, leftView, projectName,
          recyclerView, rightView, subcontractorName, titleBar, tvSignInStillDate, workerName);
    }
    // getResourceName converts the leftover id into a readable package:type/entry name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
