/*
 * Wraps the record_work_detail_show_photo_webcat view tree, whose LinearLayout root holds only an
 * included title bar. bind finds that title bar by id, builds a nested TitlebarBinding from it and
 * returns an instance holding it, or throws NullPointerException naming titlebar if it is absent.
 * inflate builds the tree and delegates to bind.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class RecordWorkDetailShowPhotoWebcatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View; the title bar's children are reached through it.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  private RecordWorkDetailShowPhotoWebcatBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordWorkDetailShowPhotoWebcatBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no layout params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordWorkDetailShowPhotoWebcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added explicitly, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.record_work_detail_show_photo_webcat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordWorkDetailShowPhotoWebcatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titlebar;
      // The view is found uncast because TitlebarBinding.bind receives it as the root of its own
      // subtree.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast of the root to LinearLayout comes after the title bar is bound, and it throws
      // ClassCastException if the root is another type.
      return new RecordWorkDetailShowPhotoWebcatBinding((LinearLayout) rootView, binding_titlebar);
    }
    // With a single lookup, id can only be the titlebar id when this is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
