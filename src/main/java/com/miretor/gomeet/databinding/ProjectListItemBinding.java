/*
 * Binds the project_list_item layout to public fields: a LinearLayout root holding one ImageView,
 * one more LinearLayout and eleven TextViews. inflate turns that layout into a root view and
 * passes it to bind, which resolves the children in a fixed order and builds the binding only when
 * every lookup succeeds. The projectItem field is not looked up; it is the root itself, so it and
 * getRoot() refer to the same view. A missing child stops the search and is reported through a
 * NullPointerException carrying its resource name.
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

public final class ProjectListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id ifEnd, unlike projectItem, which is the root cast directly.
   */
  @NonNull
  public final LinearLayout ifEnd;

  @NonNull
  public final ImageView ivProjecImage;

  /**
   * Same object as rootView; bind assigns it by casting the root, with no id lookup that could
   * fail.
   */
  @NonNull
  public final LinearLayout projectItem;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvConctractor;

  @NonNull
  public final TextView tvContractorName;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvDownData;

  @NonNull
  public final TextView tvParcontractor;

  @NonNull
  public final TextView tvProjectScope;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final TextView tvUpData;

  private ProjectListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ifEnd,
      @NonNull ImageView ivProjecImage, @NonNull LinearLayout projectItem,
      @NonNull TextView tvCompany, @NonNull TextView tvCompanyName, @NonNull TextView tvConctractor,
      @NonNull TextView tvContractorName, @NonNull TextView tvDown, @NonNull TextView tvDownData,
      @NonNull TextView tvParcontractor, @NonNull TextView tvProjectScope,
      @NonNull TextView tvProjectname, @NonNull TextView tvUp, @NonNull TextView tvUpData) {
    this.rootView = rootView;
    this.ifEnd = ifEnd;
    this.ivProjecImage = ivProjecImage;
    this.projectItem = projectItem;
    this.tvCompany = tvCompany;
    this.tvCompanyName = tvCompanyName;
    this.tvConctractor = tvConctractor;
    this.tvContractorName = tvContractorName;
    this.tvDown = tvDown;
    this.tvDownData = tvDownData;
    this.tvParcontractor = tvParcontractor;
    this.tvProjectScope = tvProjectScope;
    this.tvProjectname = tvProjectname;
    this.tvUp = tvUp;
    this.tvUpData = tvUpData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent so the call returns the inflated root, not the
    // parent; the parent only lends its layout parameters.
    View root = inflater.inflate(R.layout.project_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ifEnd;
      LinearLayout ifEnd = (LinearLayout) rootView.findViewById(id);
      if (ifEnd == null) {
        break missingId;
      }

      // Each id here must match the layout's id exactly, including mixed case as in
      // iv_projecImage; otherwise the lookup returns null and this id is reported.
      id = R.id.iv_projecImage;
      ImageView ivProjecImage = (ImageView) rootView.findViewById(id);
      if (ivProjecImage == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a LinearLayout throws
      // ClassCastException here, after ifEnd and ivProjecImage have been found but before any
      // TextView is checked.
      LinearLayout projectItem = (LinearLayout) rootView;

      id = R.id.tv_company;
      TextView tvCompany = (TextView) rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_companyName;
      TextView tvCompanyName = (TextView) rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_conctractor;
      TextView tvConctractor = (TextView) rootView.findViewById(id);
      if (tvConctractor == null) {
        break missingId;
      }

      id = R.id.tv_contractorName;
      TextView tvContractorName = (TextView) rootView.findViewById(id);
      if (tvContractorName == null) {
        break missingId;
      }

      // When several children are absent, the earliest check wins: with tv_down and tv_upData both
      // missing, tv_down is the id reported.
      id = R.id.tv_down;
      TextView tvDown = (TextView) rootView.findViewById(id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_downData;
      TextView tvDownData = (TextView) rootView.findViewById(id);
      if (tvDownData == null) {
        break missingId;
      }

      id = R.id.tv_parcontractor;
      TextView tvParcontractor = (TextView) rootView.findViewById(id);
      if (tvParcontractor == null) {
        break missingId;
      }

      id = R.id.tv_projectScope;
      TextView tvProjectScope = (TextView) rootView.findViewById(id);
      if (tvProjectScope == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = (TextView) rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = (TextView) rootView.findViewById(id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.tv_upData;
      TextView tvUpData = (TextView) rootView.findViewById(id);
      if (tvUpData == null) {
        break missingId;
      }

      // The second cast of the root here cannot fail, since the same cast already succeeded for
      // projectItem.
      return new ProjectListItemBinding((LinearLayout) rootView, ifEnd, ivProjecImage, projectItem,
          tvCompany, tvCompanyName, tvConctractor, tvContractorName, tvDown, tvDownData,
          tvParcontractor, tvProjectScope, tvProjectname, tvUp, tvUpData);
    }
    // id holds the last failed lookup, for example com.miretor.gomeet:id/tv_upData if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
