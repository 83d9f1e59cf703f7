/*
 * Binds new_team_info_item, a LinearLayout containing a CheckBox and TextViews, to typed fields.
 * inflate builds the tree and passes the root to bind. bind resolves checkBox, item, name and type
 * in that order, and throws a NullPointerException with the resource name of the first one not
 * found. Unlike the root-backed item of other rows, item here is found by id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class NewTeamInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView type;

  private NewTeamInfoItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout item, @NonNull TextView name, @NonNull TextView type) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.item = item;
    this.name = name;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTeamInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTeamInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because it never attaches. Any attaching is done
    // by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_team_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTeamInfoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        id = R.id.checkBox;
        break missingId;
      }

      // item is resolved by R.id.item. findViewById also matches the root itself, so item may be
      // the root or a descendant, depending on which view carries that id.
      LinearLayout item = rootView.findViewById(R.id.item);
      if (item == null) {
        id = R.id.item;
        break missingId;
      }

      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      // type is the last check. If checkBox, item and name are all present but this id is missing,
      // the message names type.
      TextView type = rootView.findViewById(R.id.type);
      if (type == null) {
        id = R.id.type;
        break missingId;
      }

      // The root is cast to LinearLayout for rootView whatever item turned out to be. A root of
      // another type throws a ClassCastException here.
      return new NewTeamInfoItemBinding((LinearLayout) rootView, checkBox, item, name, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
