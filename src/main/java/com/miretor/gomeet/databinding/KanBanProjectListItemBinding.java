/*
 * Binds the kan_ban_project_list_item layout, a LinearLayout root, to typed fields for an inner
 * ifEnd layout, an image view and five text views. The inflate overloads inflate the layout and
 * pass the root to bind. bind resolves seven children by id in a fixed order and throws an
 * exception naming the first missing one. The root itself is exposed twice, through getRoot and as
 * projectItem.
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

public final class KanBanProjectListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ifEnd;

  @NonNull
  public final ImageView ivProjecImage;

  @NonNull
  public final TextView projectCreate;

  @NonNull
  public final TextView projectCreatePhone;

  @NonNull
  public final LinearLayout projectItem;

  @NonNull
  public final TextView projectNumber;

  @NonNull
  public final TextView projectStatus;

  @NonNull
  public final TextView tvProjectname;

  private KanBanProjectListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ifEnd, @NonNull ImageView ivProjecImage,
      @NonNull TextView projectCreate, @NonNull TextView projectCreatePhone,
      @NonNull LinearLayout projectItem, @NonNull TextView projectNumber,
      @NonNull TextView projectStatus, @NonNull TextView tvProjectname) {
    this.rootView = rootView;
    this.ifEnd = ifEnd;
    this.ivProjecImage = ivProjecImage;
    this.projectCreate = projectCreate;
    this.projectCreatePhone = projectCreatePhone;
    this.projectItem = projectItem;
    this.projectNumber = projectNumber;
    this.projectStatus = projectStatus;
    this.tvProjectname = tvProjectname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanBanProjectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanBanProjectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached. The addView call below
    // attaches it only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.kan_ban_project_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanBanProjectListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Seven of the eight fields are looked up, in the order ifEnd, iv_projecImage, projectCreate,
    // projectCreatePhone, projectNumber, projectStatus, tv_projectname. That order decides which
    // id is reported when several views are missing; for example, if projectCreate and
    // tv_projectname are both absent, only projectCreate is named.
    missingId: {
      id = R.id.ifEnd;
      LinearLayout ifEnd = (LinearLayout) rootView.findViewById(id);
      if (ifEnd == null) {
        break missingId;
      }

      id = R.id.iv_projecImage;
      ImageView ivProjecImage = (ImageView) rootView.findViewById(id);
      if (ivProjecImage == null) {
        break missingId;
      }

      id = R.id.projectCreate;
      TextView projectCreate = (TextView) rootView.findViewById(id);
      if (projectCreate == null) {
        break missingId;
      }

      id = R.id.projectCreatePhone;
      TextView projectCreatePhone = (TextView) rootView.findViewById(id);
      if (projectCreatePhone == null) {
        break missingId;
      }

      // projectItem is the root itself, so unlike the fields around it there is no id check.
      // projectItem and getRoot refer to the same LinearLayout, and a root of another type throws
      // ClassCastException here.
      LinearLayout projectItem = (LinearLayout) rootView;

      id = R.id.projectNumber;
      TextView projectNumber = (TextView) rootView.findViewById(id);
      if (projectNumber == null) {
        break missingId;
      }

      id = R.id.projectStatus;
      TextView projectStatus = (TextView) rootView.findViewById(id);
      if (projectStatus == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = (TextView) rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      // The cast for projectItem has already failed for a root that is not a LinearLayout, so this
      // repeated cast cannot fail.
      return new KanBanProjectListItemBinding((LinearLayout) rootView, ifEnd, ivProjecImage,
          projectCreate, projectCreatePhone, projectItem, projectNumber, projectStatus,
          tvProjectname);
    }
    // getResourceName turns the id recorded at the failed step into its package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
