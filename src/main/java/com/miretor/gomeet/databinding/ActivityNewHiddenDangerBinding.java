/*
 * Holds the view tree of R.layout.activity_new_hidden_danger with typed references to a title bar
 * binding, an upload TextView and a LinearLayout. inflate builds the tree and passes it to bind,
 * which resolves the children in the order title, upload, view_lin. The first one not found stops
 * the lookups and its resource name goes into a NullPointerException. Otherwise the fields are
 * filled once and never change.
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

public final class ActivityNewHiddenDangerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarByBtntextviewBinding title;

  @NonNull
  public final TextView upload;

  @NonNull
  public final LinearLayout viewLin;

  private ActivityNewHiddenDangerBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarByBtntextviewBinding title, @NonNull TextView upload,
      @NonNull LinearLayout viewLin) {
    this.rootView = rootView;
    this.title = title;
    this.upload = upload;
    this.viewLin = viewLin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewHiddenDangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHiddenDangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_new_hidden_danger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewHiddenDangerBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

      id = R.id.upload;
      // The found view is cast to TextView on assignment. A view with this id of another type
      // therefore throws ClassCastException instead of reaching the missing-view path.
      TextView upload = rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.view_lin;
      LinearLayout viewLin = rootView.findViewById(id);
      if (viewLin == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new ActivityNewHiddenDangerBinding((LinearLayout) rootView, binding_title, upload,
          viewLin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
