/*
 * Binds a LinearLayout screen to eighteen typed child views: four image views, ten text views, two
 * image buttons, a RecyclerView and a DefaultTitleBar. The inflate overloads build the layout and
 * pass the root to bind. bind resolves the ids one after another and constructs the instance only
 * once every view has been found. The first absent id ends the search with an exception that names
 * it, so a returned binding never carries a null field.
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

public final class ActivityTemperatureWarningManagerBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. It is the same view that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnTvSignInStillDateLeft;

  @NonNull
  public final ImageView btnTvSignInStillDateRight;

  @NonNull
  public final ImageView btnTvSignInStillDatemonthLeft;

  @NonNull
  public final ImageView btnTvSignInStillDatemonthRight;

  /**
   * firstPersonNum, secondPersonNum and thirdPersonNum are three separate TextViews. Nothing here
   * sets their content, so that is left to the caller.
   */
  @NonNull
  public final TextView firstPersonNum;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final TextView leftWindow;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton rightView;

  @NonNull
  public final TextView rightWindow;

  @NonNull
  public final TextView secondPersonNum;

  @NonNull
  public final TextView showDetail;

  @NonNull
  public final TextView signCountText;

  @NonNull
  public final TextView thirdPersonNum;

  @NonNull
  public final DefaultTitleBar titleBar;

  @NonNull
  public final TextView tvSignInStillDate;

  @NonNull
  public final TextView workerCountText;

  /**
   * Takes the root plus eighteen views and stores them without checks, because bind has already
   * rejected nulls.
   */
  private ActivityTemperatureWarningManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnTvSignInStillDateLeft, @NonNull ImageView btnTvSignInStillDateRight,
      @NonNull ImageView btnTvSignInStillDatemonthLeft,
      @NonNull ImageView btnTvSignInStillDatemonthRight, @NonNull TextView firstPersonNum,
      @NonNull ImageButton leftView, @NonNull TextView leftWindow, @NonNull TextView projectName,
      @NonNull RecyclerView recyclerView, @NonNull ImageButton rightView,
      @NonNull TextView rightWindow, @NonNull TextView secondPersonNum,
      @NonNull TextView showDetail, @NonNull TextView signCountText,
      @NonNull TextView thirdPersonNum, @NonNull DefaultTitleBar titleBar,
      @NonNull TextView tvSignInStillDate, @NonNull TextView workerCountText) {
    this.rootView = rootView;
    this.btnTvSignInStillDateLeft = btnTvSignInStillDateLeft;
    this.btnTvSignInStillDateRight = btnTvSignInStillDateRight;
    this.btnTvSignInStillDatemonthLeft = btnTvSignInStillDatemonthLeft;
    this.btnTvSignInStillDatemonthRight = btnTvSignInStillDatemonthRight;
    this.firstPersonNum = firstPersonNum;
    this.leftView = leftView;
    this.leftWindow = leftWindow;
    this.projectName = projectName;
    this.recyclerView = recyclerView;
    this.rightView = rightView;
    this.rightWindow = rightWindow;
    this.secondPersonNum = secondPersonNum;
    this.showDetail = showDetail;
    this.signCountText = signCountText;
    this.thirdPersonNum = thirdPersonNum;
    this.titleBar = titleBar;
    this.tvSignInStillDate = tvSignInStillDate;
    this.workerCountText = workerCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureWarningManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root carries no layout params
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureWarningManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is a separate step below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_temperature_warning_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached. If a lookup fails after addView,
    // the root is still added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureWarningManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_tv_sign_in_still_date_left;
      // Each findViewById searches the root and all its descendants, so these ids may sit at any
      // depth. A duplicated id yields the first match found in that search.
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

      id = R.id.firstPersonNum;
      TextView firstPersonNum = rootView.findViewById(id);
      if (firstPersonNum == null) {
        break missingId;
      }

      id = R.id.left_view;
      ImageButton leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.left_window;
      TextView leftWindow = rootView.findViewById(id);
      if (leftWindow == null) {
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

      id = R.id.right_window;
      TextView rightWindow = rootView.findViewById(id);
      if (rightWindow == null) {
        break missingId;
      }

      id = R.id.secondPersonNum;
      TextView secondPersonNum = rootView.findViewById(id);
      if (secondPersonNum == null) {
        break missingId;
      }

      id = R.id.showDetail;
      TextView showDetail = rootView.findViewById(id);
      if (showDetail == null) {
        break missingId;
      }

      id = R.id.signCountText;
      TextView signCountText = rootView.findViewById(id);
      if (signCountText == null) {
        break missingId;
      }

      id = R.id.thirdPersonNum;
      TextView thirdPersonNum = rootView.findViewById(id);
      if (thirdPersonNum == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Held as the DefaultTitleBar view itself rather than wrapped in a binding. A view of
      // another class under title_bar fails this assignment with ClassCastException.
      DefaultTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_still_date;
      TextView tvSignInStillDate = rootView.findViewById(id);
      if (tvSignInStillDate == null) {
        break missingId;
      }

      id = R.id.workerCountText;
      // This is the last lookup. Reaching the return below requires this view and the seventeen
      // before it to be non-null.
      TextView workerCountText = rootView.findViewById(id);
      if (workerCountText == null) {
        break missingId;
      }

      // Arguments must stay in constructor order, since many neighbouring parameters share the
      // TextView type and a swap would still compile.
      return new ActivityTemperatureWarningManagerBinding((LinearLayout) rootView,
          btnTvSignInStillDateLeft, btnTvSignInStillDateRight, btnTvSignInStillDatemonthLeft,
          btnTvSignInStillDatemonthRight, firstPersonNum, leftView, leftWindow, projectName,
          recyclerView, rightView, rightWindow, secondPersonNum, showDetail, signCountText,
          thirdPersonNum, titleBar, tvSignInStillDate, workerCountText);
    }
    // For example, with firstPersonNum and workerCountText both absent, the fifth lookup breaks
    // first. The message then names firstPersonNum's id, and workerCountText is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
