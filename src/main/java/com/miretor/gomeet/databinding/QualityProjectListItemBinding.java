/*
 * Binds the quality_project_list_item row layout: a LinearLayout root holding four text views,
 * projectName, alreadyItem, pass and waitItem. inflate builds the tree from the resource and
 * passes it to bind. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first one that is absent. The resulting object keeps direct
 * references, so code that fills a row reads and writes these fields instead of searching the tree
 * each time.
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

public final class QualityProjectListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alreadyItem;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView pass;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView waitItem;

  private QualityProjectListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alreadyItem, @NonNull LinearLayout item, @NonNull TextView pass,
      @NonNull TextView projectName, @NonNull TextView waitItem) {
    this.rootView = rootView;
    this.alreadyItem = alreadyItem;
    this.item = item;
    this.pass = pass;
    this.projectName = projectName;
    this.waitItem = waitItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityProjectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityProjectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this row's own root, even when a
    // parent is supplied for layout params.
    View root = inflater.inflate(R.layout.quality_project_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityProjectListItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported after the block.
    int id;
    missingId: {
      id = R.id.already_item;
      TextView alreadyItem = rootView.findViewById(id);
      if (alreadyItem == null) {
        break missingId;
      }

      // item needs no lookup because it is the root itself. So item and getRoot() return the same
      // LinearLayout, and id is left unchanged for this step.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.pass;
      TextView pass = rootView.findViewById(id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.wait_item;
      TextView waitItem = rootView.findViewById(id);
      if (waitItem == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so none of the stored references is null.
      return new QualityProjectListItemBinding((LinearLayout) rootView, alreadyItem, item, pass,
          projectName, waitItem);
    }
    // Each lookup sets id before testing the result, so after a break id names the view that
    // failed. Views found earlier in the block are thrown away with the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
