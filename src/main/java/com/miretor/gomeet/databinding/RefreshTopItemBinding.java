/*
 * Wraps the refresh_top_item view tree: a LinearLayout root with an indicator ImageView, a
 * ProgressBar and two TextViews for the hint and the time. inflate builds the tree and passes its
 * root to bind, which looks up the four children by id in a fixed order. bind returns an instance
 * holding them in final fields, or throws NullPointerException naming the first id it could not
 * find.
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

public final class RefreshTopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A required child found by the indicator id and cast to ImageView.
   */
  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView refreshHint;

  @NonNull
  public final TextView refreshTime;

  private RefreshTopItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView indicator,
      @NonNull ProgressBar progress, @NonNull TextView refreshHint,
      @NonNull TextView refreshTime) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.progress = progress;
    this.refreshHint = refreshHint;
    this.refreshTime = refreshTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not resolved until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the explicit addView below needs it to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.refresh_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshTopItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, e.g. refresh_hint while that TextView is searched,
    // so a break reports it.
    int id;
    missingId: {
      id = R.id.indicator;
      ImageView indicator = (ImageView) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.progress;
      // A view with the progress id that is not a ProgressBar throws ClassCastException here
      // rather than reaching the null check.
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh_hint;
      TextView refreshHint = (TextView) rootView.findViewById(id);
      if (refreshHint == null) {
        break missingId;
      }

      id = R.id.refresh_time;
      TextView refreshTime = (TextView) rootView.findViewById(id);
      if (refreshTime == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens only after every child is found.
      return new RefreshTopItemBinding((LinearLayout) rootView, indicator, progress, refreshHint,
          refreshTime);
    }
    // Only reached through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
