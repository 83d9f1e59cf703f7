/*
 * Holds typed references to the five views under the LinearLayout root of
 * layout_projectdetail_qcode_header: the LinearLayout getImage, the ImageView ivQcode and three
 * TextViews. Instances come only from bind, either directly or through inflate. bind finds each
 * view once by ID and throws if any one is absent, so the fields never need a null check.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * ====================二维码====================
 */
public final class LayoutProjectdetailQcodeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout getImage;

  @NonNull
  public final ImageView ivQcode;

  @NonNull
  public final TextView projectId;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvProjectname;

  /**
   * The constructor is private, so bind's null checks are the only way to reach it.
   */
  private LayoutProjectdetailQcodeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout getImage, @NonNull ImageView ivQcode, @NonNull TextView projectId,
      @NonNull TextView text, @NonNull TextView tvProjectname) {
    this.rootView = rootView;
    this.getImage = getImage;
    this.ivQcode = ivQcode;
    this.projectId = projectId;
    this.text = text;
    this.tvProjectname = tvProjectname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProjectdetailQcodeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProjectdetailQcodeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater size the root from the
    // parent's LayoutParams without attaching it yet.
    View root = inflater.inflate(R.layout.layout_projectdetail_qcode_header, parent, false);
    // This step needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProjectdetailQcodeHeaderBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error below reports the exact view that was
    // not found.
    int id;
    missingId: {
      id = R.id.getImage;
      // getImage is looked up as a LinearLayout, so a view of another type under this ID throws a
      // ClassCastException.
      LinearLayout getImage = (LinearLayout) rootView.findViewById(id);
      if (getImage == null) {
        break missingId;
      }

      id = R.id.iv_qcode;
      ImageView ivQcode = (ImageView) rootView.findViewById(id);
      if (ivQcode == null) {
        break missingId;
      }

      id = R.id.project_id;
      TextView projectId = (TextView) rootView.findViewById(id);
      if (projectId == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = (TextView) rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      // Runs only if all five lookups returned a view; the root must also be a LinearLayout.
      return new LayoutProjectdetailQcodeHeaderBinding((LinearLayout) rootView, getImage, ivQcode,
          projectId, text, tvProjectname);
    }
    // For example, if only tv_projectname is missing, the first four lookups pass, id equals
    // R.id.tv_projectname, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
