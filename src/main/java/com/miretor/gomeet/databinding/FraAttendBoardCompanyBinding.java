/*
 * Caches typed references to the views of a LinearLayout-rooted layout that combines an
 * ArcProgressView, a RecyclerView, two image views, a clickable-looking LinearLayout and several
 * text views. The inflate overloads inflate the layout, optionally attach it to a parent, and hand
 * the root to bind. bind resolves every required id in a fixed order and constructs the binding
 * only when all are present, so every field of a returned instance is non-null. The first absent
 * id aborts binding with a NullPointerException that carries its resource name.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.ArcProgressView;

public final class FraAttendBoardCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArcProgressView attendProgress;

  @NonNull
  public final RecyclerView attendRecyclerView;

  @NonNull
  public final ImageView btnTvSignInStillDatemonthLeft;

  @NonNull
  public final ImageView btnTvSignInStillDatemonthRight;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final ImageView question;

  @NonNull
  public final LinearLayout showDetail;

  @NonNull
  public final TextView signCount;

  @NonNull
  public final TextView tvProjectScope;

  @NonNull
  public final TextView tvSignInStillDate;

  @NonNull
  public final TextView workerCount;

  /**
   * Private and called only from bind, which has already checked every view for null; each field
   * is assigned exactly once.
   */
  private FraAttendBoardCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull ArcProgressView attendProgress, @NonNull RecyclerView attendRecyclerView,
      @NonNull ImageView btnTvSignInStillDatemonthLeft,
      @NonNull ImageView btnTvSignInStillDatemonthRight, @NonNull TextView progressText,
      @NonNull TextView projectName, @NonNull ImageView question, @NonNull LinearLayout showDetail,
      @NonNull TextView signCount, @NonNull TextView tvProjectScope,
      @NonNull TextView tvSignInStillDate, @NonNull TextView workerCount) {
    this.rootView = rootView;
    this.attendProgress = attendProgress;
    this.attendRecyclerView = attendRecyclerView;
    this.btnTvSignInStillDatemonthLeft = btnTvSignInStillDatemonthLeft;
    this.btnTvSignInStillDatemonthRight = btnTvSignInStillDatemonthRight;
    this.progressText = progressText;
    this.projectName = projectName;
    this.question = question;
    this.showDetail = showDetail;
    this.signCount = signCount;
    this.tvProjectScope = tvProjectScope;
    this.tvSignInStillDate = tvSignInStillDate;
    this.workerCount = workerCount;
  }

  /**
   * Returns the LinearLayout that bind received; every other field refers to one of its
   * descendants.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraAttendBoardCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on
   * parent; passing false to inflate keeps its return value equal to the layout root.
   */
  @NonNull
  public static FraAttendBoardCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_attend_board_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was attached above stays in parent.
    return bind(root);
  }

  /**
   * rootView is cast to LinearLayout only when the instance is built, after all twelve child
   * lookups, so a root of another type throws ClassCastException at that point.
   */
  @NonNull
  public static FraAttendBoardCompanyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Ids here mix naming styles, such as attendProgress and tv_projectScope, so each R.id name
      // must match the layout's id exactly.
      id = R.id.attendProgress;
      // The view with attendProgress must be an ArcProgressView or a subclass, or this typed
      // assignment throws ClassCastException.
      ArcProgressView attendProgress = rootView.findViewById(id);
      if (attendProgress == null) {
        break missingId;
      }

      id = R.id.attendRecyclerView;
      // Must be an androidx RecyclerView or a subclass.
      RecyclerView attendRecyclerView = rootView.findViewById(id);
      if (attendRecyclerView == null) {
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

      id = R.id.progressText;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      // question is an ImageView here, so the view with this id must be one too.
      id = R.id.question;
      ImageView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      // showDetail must be a LinearLayout or a subclass for this assignment to succeed.
      id = R.id.showDetail;
      LinearLayout showDetail = rootView.findViewById(id);
      if (showDetail == null) {
        break missingId;
      }

      id = R.id.signCount;
      TextView signCount = rootView.findViewById(id);
      if (signCount == null) {
        break missingId;
      }

      id = R.id.tv_projectScope;
      TextView tvProjectScope = rootView.findViewById(id);
      if (tvProjectScope == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_still_date;
      TextView tvSignInStillDate = rootView.findViewById(id);
      if (tvSignInStillDate == null) {
        break missingId;
      }

      id = R.id.workerCount;
      TextView workerCount = rootView.findViewById(id);
      if (workerCount == null) {
        break missingId;
      }

      // Reached only after every lookup found a view, so every argument passed here is non-null.
      return new FraAttendBoardCompanyBinding((LinearLayout) rootView, attendProgress,
          attendRecyclerView, btnTvSignInStillDatemonthLeft, btnTvSignInStillDatemonthRight,
          progressText, projectName, question, showDetail, signCount, tvProjectScope,
          tvSignInStillDate, workerCount);
    }
    // id is the first absent id in lookup order; for example, with progressText, signCount and
    // workerCount all absent, the block stops at progressText and the message names it in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
