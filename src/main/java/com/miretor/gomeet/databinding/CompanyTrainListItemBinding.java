/*
 * Binds the company training list row layout: the root LinearLayout, exposed also as item, plus an
 * ImageView and four TextViews found by ID. inflate builds the tree from company_train_list_item
 * and passes it to bind, which casts the root first and then resolves the five children in order,
 * throwing NullPointerException that names the first absent one.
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
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class CompanyTrainListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, not a separate child.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView nextStep;

  @NonNull
  public final TextView trainLevel;

  @NonNull
  public final TextView trainName;

  @NonNull
  public final TextView trainRequirement;

  @NonNull
  public final TextView trainType;

  private CompanyTrainListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull ImageView nextStep, @NonNull TextView trainLevel, @NonNull TextView trainName,
      @NonNull TextView trainRequirement, @NonNull TextView trainType) {
    this.rootView = rootView;
    this.item = item;
    this.nextStep = nextStep;
    this.trainLevel = trainLevel;
    this.trainName = trainName;
    this.trainRequirement = trainRequirement;
    this.trainType = trainType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyTrainListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyTrainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below; a true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.company_train_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyTrainListItemBinding bind(@NonNull View rootView) {
    // The cast comes before the ID checks, so a non-LinearLayout root fails with
    // ClassCastException even when a child ID is also missing.
    LinearLayout item = (LinearLayout) rootView;

    int id;
    // A break leaves id set to the lookup that failed; with nextStep and trainLevel present but
    // trainName absent, the message names trainName and the last two lookups are skipped.
    missingId: {
      id = R.id.nextStep;
      ImageView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.trainLevel;
      TextView trainLevel = rootView.findViewById(id);
      if (trainLevel == null) {
        break missingId;
      }

      id = R.id.trainName;
      TextView trainName = rootView.findViewById(id);
      if (trainName == null) {
        break missingId;
      }

      id = R.id.trainRequirement;
      TextView trainRequirement = rootView.findViewById(id);
      if (trainRequirement == null) {
        break missingId;
      }

      id = R.id.trainType;
      TextView trainType = rootView.findViewById(id);
      if (trainType == null) {
        break missingId;
      }

      return new CompanyTrainListItemBinding(item, item, nextStep, trainLevel,
          trainName, trainRequirement, trainType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
