/*
 * Wraps the act_add_milepost layout in a typed holder. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by id, wraps the included title bar in its own
 * binding, and passes everything to the private constructor. The fields are final and set only in
 * that constructor, so a holder stays tied to the tree it was bound to. A missing child makes bind
 * throw rather than return a partly filled holder.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.NonScrollGridView;

public final class ActAddMilepostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final NonScrollGridView gvGridview;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout linExaminedTime;

  @NonNull
  public final LinearLayout linProject;

  /**
   * This field holds a binding for the included title bar, not a raw view, so that bar's own
   * children are reached through this field.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  @NonNull
  public final TextView tvExaminedTime;

  @NonNull
  public final TextView tvProject;

  private ActAddMilepostBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etTitle, @NonNull NonScrollGridView gvGridview, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout linExaminedTime, @NonNull LinearLayout linProject,
      @NonNull TitlebarByBtntextviewBinding titlebar, @NonNull TextView tvExaminedTime,
      @NonNull TextView tvProject) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.gvGridview = gvGridview;
    this.ivPhoto = ivPhoto;
    this.linExaminedTime = linExaminedTime;
    this.linProject = linProject;
    this.titlebar = titlebar;
    this.tvExaminedTime = tvExaminedTime;
    this.tvProject = tvProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddMilepostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddMilepostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false stops the
    // inflater from attaching. Attaching happens on the next line only when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.act_add_milepost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddMilepostBinding bind(@NonNull View rootView) {
    // Resolve each required child view; stop at the first missing id.
    int id;
    // Every failed lookup breaks out of this labeled block past the return and lands on the throw
    // below, with id still holding the id that failed.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.gv_gridview;
      NonScrollGridView gvGridview = rootView.findViewById(id);
      if (gvGridview == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.lin_examinedTime;
      LinearLayout linExaminedTime = rootView.findViewById(id);
      if (linExaminedTime == null) {
        break missingId;
      }

      id = R.id.lin_project;
      LinearLayout linProject = rootView.findViewById(id);
      if (linProject == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar child is wrapped in its own binding here, before the remaining lookups run.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      id = R.id.tv_examinedTime;
      TextView tvExaminedTime = rootView.findViewById(id);
      if (tvExaminedTime == null) {
        break missingId;
      }

      id = R.id.tv_project;
      TextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      // The cast means bind accepts only a tree whose root is a LinearLayout.
      return new ActAddMilepostBinding((LinearLayout) rootView, etContent, etTitle, gvGridview,
          ivPhoto, linExaminedTime, linProject, binding_titlebar, tvExaminedTime, tvProject);
    }
    // Reached only through a break. For example, if et_content is found but et_title is not, id is
    // R.id.et_title and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
