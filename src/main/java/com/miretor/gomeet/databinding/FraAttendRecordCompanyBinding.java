/*
 * Binds the tree of layout R.layout.fra_attend_record_company to twenty final fields: one
 * RecyclerView, five ImageViews, two LinearLayouts and twelve TextViews, each stored under a
 * LinearLayout root. Both inflate overloads inflate that layout and hand the result to bind. bind
 * checks the twenty children in a fixed order and either returns a binding with every field set or
 * throws, naming the first absent id. The object has no state beyond these references and does no
 * work after it is built, so callers fill and wire the views through the public fields.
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

public final class FraAttendRecordCompanyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to LinearLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first id bind looks up. If it is absent, the error names it, even when later views
   * are missing too.
   */
  @NonNull
  public final RecyclerView attendRecyclerView;

  @NonNull
  public final ImageView btnTvSignInStillDateLeft;

  @NonNull
  public final ImageView btnTvSignInStillDateRight;

  @NonNull
  public final ImageView btnTvSignInStillDatemonthLeft;

  @NonNull
  public final ImageView btnTvSignInStillDatemonthRight;

  @NonNull
  public final TextView earlyCount;

  /**
   * Looked up by id like any other child. findViewById searches the whole subtree, so bind works
   * the same whether or not first and second contain other bound views.
   */
  @NonNull
  public final LinearLayout first;

  @NonNull
  public final ImageView ivExplain;

  @NonNull
  public final TextView laterCount;

  @NonNull
  public final TextView missingSignCount;

  @NonNull
  public final TextView projectCount;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final LinearLayout second;

  @NonNull
  public final TextView showProjectDetail;

  @NonNull
  public final TextView signCount;

  @NonNull
  public final TextView signPecent;

  @NonNull
  public final TextView teamCount;

  @NonNull
  public final TextView tvProjectScope;

  @NonNull
  public final TextView tvSignInStillDate;

  @NonNull
  public final TextView workerCount;

  /**
   * Private. Only bind calls it, after all twenty lookups have succeeded, and the argument order
   * must match that call exactly, because most of the parameters share the TextView type and a
   * swap would still compile.
   */
  private FraAttendRecordCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attendRecyclerView, @NonNull ImageView btnTvSignInStillDateLeft,
      @NonNull ImageView btnTvSignInStillDateRight,
      @NonNull ImageView btnTvSignInStillDatemonthLeft,
      @NonNull ImageView btnTvSignInStillDatemonthRight, @NonNull TextView earlyCount,
      @NonNull LinearLayout first, @NonNull ImageView ivExplain, @NonNull TextView laterCount,
      @NonNull TextView missingSignCount, @NonNull TextView projectCount,
      @NonNull TextView projectName, @NonNull LinearLayout second,
      @NonNull TextView showProjectDetail, @NonNull TextView signCount,
      @NonNull TextView signPecent, @NonNull TextView teamCount, @NonNull TextView tvProjectScope,
      @NonNull TextView tvSignInStillDate, @NonNull TextView workerCount) {
    this.rootView = rootView;
    this.attendRecyclerView = attendRecyclerView;
    this.btnTvSignInStillDateLeft = btnTvSignInStillDateLeft;
    this.btnTvSignInStillDateRight = btnTvSignInStillDateRight;
    this.btnTvSignInStillDatemonthLeft = btnTvSignInStillDatemonthLeft;
    this.btnTvSignInStillDatemonthRight = btnTvSignInStillDatemonthRight;
    this.earlyCount = earlyCount;
    this.first = first;
    this.ivExplain = ivExplain;
    this.laterCount = laterCount;
    this.missingSignCount = missingSignCount;
    this.projectCount = projectCount;
    this.projectName = projectName;
    this.second = second;
    this.showProjectDetail = showProjectDetail;
    this.signCount = signCount;
    this.signPecent = signPecent;
    this.teamCount = teamCount;
    this.tvProjectScope = tvProjectScope;
    this.tvSignInStillDate = tvSignInStillDate;
    this.workerCount = workerCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraAttendRecordCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraAttendRecordCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always gets false here, so the root is never attached twice. When attachToParent is
    // true, addView attaches it and parent must not be null. When it is false, parent only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.fra_attend_record_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraAttendRecordCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookups run in field order, which fixes the id the error reports. Adding a view means
      // adding a lookup here, a constructor parameter and a field together.
      id = R.id.attendRecyclerView;
      RecyclerView attendRecyclerView = rootView.findViewById(id);
      if (attendRecyclerView == null) {
        break missingId;
      }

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

      id = R.id.earlyCount;
      TextView earlyCount = rootView.findViewById(id);
      if (earlyCount == null) {
        break missingId;
      }

      id = R.id.first;
      LinearLayout first = rootView.findViewById(id);
      if (first == null) {
        break missingId;
      }

      id = R.id.iv_explain;
      ImageView ivExplain = rootView.findViewById(id);
      if (ivExplain == null) {
        break missingId;
      }

      id = R.id.laterCount;
      TextView laterCount = rootView.findViewById(id);
      if (laterCount == null) {
        break missingId;
      }

      id = R.id.missingSignCount;
      TextView missingSignCount = rootView.findViewById(id);
      if (missingSignCount == null) {
        break missingId;
      }

      id = R.id.projectCount;
      TextView projectCount = rootView.findViewById(id);
      if (projectCount == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.second;
      LinearLayout second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.showProjectDetail;
      TextView showProjectDetail = rootView.findViewById(id);
      if (showProjectDetail == null) {
        break missingId;
      }

      id = R.id.signCount;
      TextView signCount = rootView.findViewById(id);
      if (signCount == null) {
        break missingId;
      }

      // The field and the resource id share this exact spelling, so renaming one without the other
      // makes this lookup fail to compile.
      id = R.id.signPecent;
      TextView signPecent = rootView.findViewById(id);
      if (signPecent == null) {
        break missingId;
      }

      id = R.id.teamCount;
      TextView teamCount = rootView.findViewById(id);
      if (teamCount == null) {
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

      // Reached only after every lookup has returned a view, so a binding with a null field can
      // never escape from bind.
      return new FraAttendRecordCompanyBinding((LinearLayout) rootView, attendRecyclerView,
          btnTvSignInStillDateLeft, btnTvSignInStillDateRight, btnTvSignInStillDatemonthLeft,
          btnTvSignInStillDatemonthRight, earlyCount, first, ivExplain, laterCount,
          missingSignCount, projectCount, projectName, second, showProjectDetail, signCount,
          signPecent, teamCount, tvProjectScope, tvSignInStillDate, workerCount);
    }
    // The reported id is the first absent one in lookup order. For example, if only workerCount is
    // absent, the message ends in "com.miretor.gomeet:id/workerCount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
