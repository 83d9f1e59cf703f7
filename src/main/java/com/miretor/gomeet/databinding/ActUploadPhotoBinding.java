/*
 * Holds typed references into the act_upload_photo layout: a LinearLayout root with a GridView and
 * an included title bar that gets its own TitlebarByBtntextviewBinding. The inflate overloads
 * build the view tree and pass its root to bind, which is the only route to the private
 * constructor.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActUploadPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvGridview;

  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  private ActUploadPhotoBinding(@NonNull LinearLayout rootView, @NonNull GridView gvGridview,
      @NonNull TitlebarByBtntextviewBinding titlebar) {
    this.rootView = rootView;
    this.gvGridview = gvGridview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUploadPhotoBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out here to the throw below, so the message names only the
    // first missing view in lookup order. gv_gridview is checked before titlebar.
    missingId: {
      id = R.id.gv_gridview;
      GridView gvGridview = rootView.findViewById(id);
      if (gvGridview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      return new ActUploadPhotoBinding((LinearLayout) rootView, gvGridview, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
