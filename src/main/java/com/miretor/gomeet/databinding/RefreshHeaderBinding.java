/*
 * Wraps the refresh_header view tree: a LinearLayout root with an arrow ImageView, a ProgressBar
 * and two TextViews. inflate builds the tree and passes its root to bind, which finds the four
 * children by id in order. bind returns an instance holding them in final fields, or throws
 * NullPointerException naming the first id that was absent.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class RefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArr;

  /**
   * A required ProgressBar, found by the pb_progress id.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private RefreshHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArr,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArr = ivArr;
    this.pbProgress = pbProgress;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a null parent with attachToParent true cannot be
    // used.
    View root = inflater.inflate(R.layout.refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeaderBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the failure message names the first missing view.
    int id;
    missingId: {
      id = R.id.iv_arr;
      // findViewById covers rootView and its descendants. A match of the wrong class throws
      // ClassCastException rather than taking the break.
      ImageView ivArr = (ImageView) rootView.findViewById(id);
      if (ivArr == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = (ProgressBar) rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only once all four children have been found.
      return new RefreshHeaderBinding((LinearLayout) rootView, ivArr, pbProgress, tvTime, tvTitle);
    }
    // Reached only through a break; the int id is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
