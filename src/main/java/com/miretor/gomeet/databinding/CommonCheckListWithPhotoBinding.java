/*
 * Binds the check-list-with-photo row layout to five typed child views: inflate creates the tree
 * from common_check_list_with_photo and passes it to bind, which looks each view up in a fixed
 * order and wraps them with the LinearLayout root, or throws naming the first ID it cannot find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * Fields are final and filled only by the private constructor, which bind alone calls.
 */
public final class CommonCheckListWithPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tvLeader;

  @NonNull
  public final TextView workerName;

  private CommonCheckListWithPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView imageView, @NonNull TextView status,
      @NonNull TextView tvLeader, @NonNull TextView workerName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.status = status;
    this.tvLeader = tvLeader;
    this.workerName = workerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCheckListWithPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated row carries no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCheckListWithPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets it shape layout parameters while attachment is
    // handled here; attachToParent true with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.common_check_list_with_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCheckListWithPhotoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with id still set
    // to that lookup's ID; for example, a missing tv_leader leaves id as R.id.tv_leader after
    // checkBox, imageView and status succeeded.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_leader;
      TextView tvLeader = rootView.findViewById(id);
      if (tvLeader == null) {
        break missingId;
      }

      id = R.id.workerName;
      TextView workerName = rootView.findViewById(id);
      if (workerName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CommonCheckListWithPhotoBinding((LinearLayout) rootView, checkBox, imageView,
          status, tvLeader, workerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
