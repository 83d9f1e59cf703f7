/*
 * Gives typed access to the activity_add_evaluation_picture layout's GridView, its TextView submit
 * and its titlebar, the last wrapped in a TitlebarBinding. inflate builds the views and passes the
 * root to bind. bind checks each id in turn and either constructs the binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityAddEvaluationPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvGridview;

  /**
   * submit is bound as a TextView, so any TextView subclass with that id satisfies the lookup.
   */
  @NonNull
  public final TextView submit;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActivityAddEvaluationPictureBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gvGridview, @NonNull TextView submit, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.gvGridview = gvGridview;
    this.submit = submit;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEvaluationPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEvaluationPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_evaluation_picture, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added to it only after
    // inflation finished with attachToRoot false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEvaluationPictureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If gv_gridview is missing, the block ends at its first check, and submit and titlebar are
    // never looked up.
    missingId: {
      id = R.id.gv_gridview;
      GridView gvGridview = rootView.findViewById(id);
      if (gvGridview == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // A root other than LinearLayout fails this cast with ClassCastException even though all
      // children were found.
      return new ActivityAddEvaluationPictureBinding((LinearLayout) rootView, gvGridview, submit,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
