/*
 * Binds the attend_board_company_item layout, including the custom ArcProgressView, to typed
 * non-null fields. inflate builds the tree and gives its root to bind. bind looks up eight
 * children by ID in a fixed order and throws a NullPointerException naming the first one absent.
 * Unlike the list items with an item field, this binding reaches the root only through getRoot,
 * and the root is cast to LinearLayout just once, when the instance is built.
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
import com.miretor.gomeet.view.ArcProgressView;

public final class AttendBoardCompanyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById's result is cast to this field type on assignment, so a view with this ID but
   * another class throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final ArcProgressView attendProgress;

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
  public final TextView workerCount;

  private AttendBoardCompanyItemBinding(@NonNull LinearLayout rootView,
      @NonNull ArcProgressView attendProgress, @NonNull TextView progressText,
      @NonNull TextView projectName, @NonNull ImageView question, @NonNull LinearLayout showDetail,
      @NonNull TextView signCount, @NonNull TextView tvProjectScope,
      @NonNull TextView workerCount) {
    this.rootView = rootView;
    this.attendProgress = attendProgress;
    this.progressText = progressText;
    this.projectName = projectName;
    this.question = question;
    this.showDetail = showDetail;
    this.signCount = signCount;
    this.tvProjectScope = tvProjectScope;
    this.workerCount = workerCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendBoardCompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendBoardCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by addView so that bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.attend_board_company_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendBoardCompanyItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource ID.
    int id;
    missingId: {
      id = R.id.attendProgress;
      ArcProgressView attendProgress = rootView.findViewById(id);
      if (attendProgress == null) {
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

      id = R.id.question;
      ImageView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      // showDetail is a LinearLayout found by ID inside the tree, not the root, so it can be any
      // nested container with that ID.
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

      id = R.id.workerCount;
      TextView workerCount = rootView.findViewById(id);
      if (workerCount == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups succeed, so a missing child is always
      // reported before a wrong root type is noticed.
      return new AttendBoardCompanyItemBinding((LinearLayout) rootView, attendProgress,
          progressText, projectName, question, showDetail, signCount, tvProjectScope, workerCount);
    }
    // For example, a missing tv_projectScope leaves id at R.id.tv_projectScope, and the message
    // ends with id/tv_projectScope.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
