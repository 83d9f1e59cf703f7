/*
 * Binds the small layout_projectdetail_train_subject_item tree: one ArcProgressView and two
 * TextViews inside a LinearLayout root. Callers use an inflate overload or call bind directly;
 * either way, bind resolves the three children once and builds the instance. A missing child ends
 * in a NullPointerException that names it.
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
import com.miretor.gomeet.view.ArcProgressView;

public final class LayoutProjectdetailTrainSubjectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArcProgressView tvProgress;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvSubjectPre;

  /**
   * The constructor is private, so only bind, after its null checks, creates instances.
   */
  private LayoutProjectdetailTrainSubjectItemBinding(@NonNull LinearLayout rootView,
      @NonNull ArcProgressView tvProgress, @NonNull TextView tvSubjectName,
      @NonNull TextView tvSubjectPre) {
    this.rootView = rootView;
    this.tvProgress = tvProgress;
    this.tvSubjectName = tvSubjectName;
    this.tvSubjectPre = tvSubjectPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProjectdetailTrainSubjectItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProjectdetailTrainSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, the parent is used only to build LayoutParams for the root.
    View root = inflater.inflate(R.layout.layout_projectdetail_train_subject_item, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProjectdetailTrainSubjectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_progress;
      // tvProgress is typed as ArcProgressView, so the view under this ID must be that class; any
      // other class makes the cast throw a ClassCastException.
      ArcProgressView tvProgress = (ArcProgressView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_subjectName;
      TextView tvSubjectName = (TextView) rootView.findViewById(id);
      if (tvSubjectName == null) {
        break missingId;
      }

      id = R.id.tv_subjectPre;
      TextView tvSubjectPre = (TextView) rootView.findViewById(id);
      if (tvSubjectPre == null) {
        break missingId;
      }

      // Reached only if all three lookups found a view; the root must be a LinearLayout for this
      // cast.
      return new LayoutProjectdetailTrainSubjectItemBinding((LinearLayout) rootView, tvProgress,
          tvSubjectName, tvSubjectPre);
    }
    // For example, if tv_progress and tv_subjectName are found but tv_subjectPre is not, id equals
    // R.id.tv_subjectPre here, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
