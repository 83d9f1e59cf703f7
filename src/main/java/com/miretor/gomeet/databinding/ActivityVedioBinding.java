/*
 * Binds the activity_vedio layout to typed references for a progress bar, an included title bar,
 * two text views and a VideoView. inflate builds the view tree and delegates to bind. bind looks
 * up five IDs in a fixed order and converts the title bar include into its own binding. The
 * private constructor stores the results in final fields. A missing ID yields an exception naming
 * it instead of a binding.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityVedioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbProgressbar;

  /**
   * Nested binding for the included title bar; its inner views are reached through this field.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvBtnChoiceVedio;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final VideoView videoView;

  /**
   * Only bind constructs this, after checking every view for null.
   */
  private ActivityVedioBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbProgressbar,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvBtnChoiceVedio,
      @NonNull TextView tvProjectName, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.pbProgressbar = pbProgressbar;
    this.titlebar = titlebar;
    this.tvBtnChoiceVedio = tvBtnChoiceVedio;
    this.tvProjectName = tvProjectName;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVedioBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVedioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout's own root. A non-null parent
    // still sets the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_vedio, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVedioBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id holding the failing ID, so only the
    // first missing view in this order is reported.
    missingId: {
      id = R.id.pb_progressbar;
      ProgressBar pbProgressbar = (ProgressBar) rootView.findViewById(id);
      if (pbProgressbar == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Found as a plain View and given to the nested binding as its root.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs before the text and video views are checked, so title bar problems are raised earlier
      // than theirs.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_btnChoiceVedio;
      TextView tvBtnChoiceVedio = (TextView) rootView.findViewById(id);
      if (tvBtnChoiceVedio == null) {
        break missingId;
      }

      id = R.id.tv_projectName;
      TextView tvProjectName = (TextView) rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The cast throws ClassCastException if the element with this ID is not a VideoView.
      VideoView videoView = (VideoView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Casting the root assumes the layout's outermost element is a LinearLayout.
      return new ActivityVedioBinding((LinearLayout) rootView, pbProgressbar, binding_titlebar,
          tvBtnChoiceVedio, tvProjectName, videoView);
    }
    // Turns the numeric id back into its package:id/entry name, for instance one ending in
    // id/videoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
