/*
 * Gives typed, non-null access to the fourteen child views of the attend_record_company_item
 * layout: twelve TextViews and two LinearLayouts. inflate creates the view tree and passes its
 * root to bind. bind looks up each child by ID in a fixed order and stops at the first one missing
 * with a NullPointerException naming it. Otherwise it hands all fourteen to the private
 * constructor. Callers reach the root through getRoot; no field stands for it.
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

import com.miretor.gomeet.R;

public final class AttendRecordCompanyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once by the constructor and is non-null, because bind refuses to
   * construct with any lookup missing.
   */
  @NonNull
  public final TextView earlyCount;

  @NonNull
  public final LinearLayout first;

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
  public final TextView showNext;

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
  public final TextView workerCount;

  private AttendRecordCompanyItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView earlyCount, @NonNull LinearLayout first, @NonNull TextView laterCount,
      @NonNull TextView missingSignCount, @NonNull TextView projectCount,
      @NonNull TextView projectName, @NonNull LinearLayout second, @NonNull TextView showNext,
      @NonNull TextView showProjectDetail, @NonNull TextView signCount,
      @NonNull TextView signPecent, @NonNull TextView teamCount, @NonNull TextView tvProjectScope,
      @NonNull TextView workerCount) {
    this.rootView = rootView;
    this.earlyCount = earlyCount;
    this.first = first;
    this.laterCount = laterCount;
    this.missingSignCount = missingSignCount;
    this.projectCount = projectCount;
    this.projectName = projectName;
    this.second = second;
    this.showNext = showNext;
    this.showProjectDetail = showProjectDetail;
    this.signCount = signCount;
    this.signPecent = signPecent;
    this.teamCount = teamCount;
    this.tvProjectScope = tvProjectScope;
    this.workerCount = workerCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendRecordCompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from the resource and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendRecordCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so LayoutInflater returns the new root rather than the parent. It is
    // attached by addView only when the caller asks.
    View root = inflater.inflate(R.layout.attend_record_company_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendRecordCompanyItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource ID.
    int id;
    // id is assigned before each lookup and declared outside the block, so on a break it names the
    // lookup that failed.
    missingId: {
      id = R.id.earlyCount;
      TextView earlyCount = rootView.findViewById(id);
      if (earlyCount == null) {
        break missingId;
      }

      // first and second are LinearLayouts found by ID inside the tree, not the root, so both must
      // be present in the layout.
      id = R.id.first;
      LinearLayout first = rootView.findViewById(id);
      if (first == null) {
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

      id = R.id.showNext;
      TextView showNext = rootView.findViewById(id);
      if (showNext == null) {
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

      id = R.id.workerCount;
      TextView workerCount = rootView.findViewById(id);
      if (workerCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fourteen lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new AttendRecordCompanyItemBinding((LinearLayout) rootView, earlyCount, first,
          laterCount, missingSignCount, projectCount, projectName, second, showNext,
          showProjectDetail, signCount, signPecent, teamCount, tvProjectScope, workerCount);
    }
    // With showNext missing, for instance, id equals R.id.showNext, and getResourceName gives a
    // name ending with id/showNext for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
