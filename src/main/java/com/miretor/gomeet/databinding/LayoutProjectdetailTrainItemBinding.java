/*
 * Gives typed access to the layout_projectdetail_train_item tree: a LinearLayout named
 * linSubjectlist and four TextViews under a LinearLayout root. The inflate overloads inflate the
 * layout and pass it to bind. bind resolves each child once, in order, and either builds the
 * binding or throws for the first ID that is absent. The binding holds only these final references
 * and keeps no other state.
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

public final class LayoutProjectdetailTrainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linSubjectlist;

  @NonNull
  public final TextView tvContractName;

  @NonNull
  public final TextView tvNotTrainPre;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvTitleMessage;

  /**
   * The constructor is private, so every instance has passed through bind's null checks.
   */
  private LayoutProjectdetailTrainItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linSubjectlist, @NonNull TextView tvContractName,
      @NonNull TextView tvNotTrainPre, @NonNull TextView tvProjectName,
      @NonNull TextView tvTitleMessage) {
    this.rootView = rootView;
    this.linSubjectlist = linSubjectlist;
    this.tvContractName = tvContractName;
    this.tvNotTrainPre = tvNotTrainPre;
    this.tvProjectName = tvProjectName;
    this.tvTitleMessage = tvTitleMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProjectdetailTrainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProjectdetailTrainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachToRoot is false, so the root is not added here.
    View root = inflater.inflate(R.layout.layout_projectdetail_train_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProjectdetailTrainItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order of the fields, so when several views are missing, the error
    // names the first one in that order.
    missingId: {
      id = R.id.lin_subjectlist;
      // linSubjectlist is cast to LinearLayout, so the view with this ID must be a LinearLayout or
      // one of its subclasses.
      LinearLayout linSubjectlist = (LinearLayout) rootView.findViewById(id);
      if (linSubjectlist == null) {
        break missingId;
      }

      id = R.id.tv_contractName;
      TextView tvContractName = (TextView) rootView.findViewById(id);
      if (tvContractName == null) {
        break missingId;
      }

      id = R.id.tv_notTrainPre;
      TextView tvNotTrainPre = (TextView) rootView.findViewById(id);
      if (tvNotTrainPre == null) {
        break missingId;
      }

      id = R.id.tv_ProjectName;
      TextView tvProjectName = (TextView) rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_titleMessage;
      TextView tvTitleMessage = (TextView) rootView.findViewById(id);
      if (tvTitleMessage == null) {
        break missingId;
      }

      // Reached only when all five children were found; the root must also be a LinearLayout, or
      // this cast throws a ClassCastException.
      return new LayoutProjectdetailTrainItemBinding((LinearLayout) rootView, linSubjectlist,
          tvContractName, tvNotTrainPre, tvProjectName, tvTitleMessage);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
