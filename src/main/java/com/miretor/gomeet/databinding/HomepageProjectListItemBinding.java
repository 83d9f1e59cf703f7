/*
 * Binds homepage_project_list_item to its LinearLayout root, which is also exposed as item, and to
 * two TextViews, projectName and projectScope. inflate creates the tree and bind resolves the two
 * children by ID. bind throws a NullPointerException that names the first one missing.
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

public final class HomepageProjectListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView projectScope;

  private HomepageProjectListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView projectName, @NonNull TextView projectScope) {
    this.rootView = rootView;
    this.item = item;
    this.projectName = projectName;
    this.projectScope = projectScope;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageProjectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageProjectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only informs layout params here. Attaching is done by addView, which
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.homepage_project_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageProjectListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, before id is assigned. That is allowed because only the later
      // lookups can break, and each sets id before doing so.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.projectName;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.projectScope;
      TextView projectScope = rootView.findViewById(id);
      if (projectScope == null) {
        break missingId;
      }

      // item and rootView are the same object, so changes to one are visible through the other and
      // through getRoot.
      return new HomepageProjectListItemBinding((LinearLayout) rootView, item, projectName,
          projectScope);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
