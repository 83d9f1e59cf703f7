/*
 * Binds one row layout whose LinearLayout root holds six TextViews, giving callers typed
 * references instead of repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated view straight to bind. bind
 * resolves every view once, in a fixed order, and the resulting object only holds those
 * references. It can be kept and reused for as long as the view tree lives. A layout lacking any
 * of the six IDs fails at bind time, not later when a field is used.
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

public final class ListAlreadyItemBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to LinearLayout there; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvListAlredyConfirmWages;

  @NonNull
  public final TextView tvListAlredyName;

  @NonNull
  public final TextView tvListAlredyProjectName;

  @NonNull
  public final TextView tvListAlredySignType;

  @NonNull
  public final TextView tvListAlredySignWages;

  @NonNull
  public final TextView tvListAlredyWorkContent;

  private ListAlreadyItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvListAlredyConfirmWages, @NonNull TextView tvListAlredyName,
      @NonNull TextView tvListAlredyProjectName, @NonNull TextView tvListAlredySignType,
      @NonNull TextView tvListAlredySignWages, @NonNull TextView tvListAlredyWorkContent) {
    this.rootView = rootView;
    this.tvListAlredyConfirmWages = tvListAlredyConfirmWages;
    this.tvListAlredyName = tvListAlredyName;
    this.tvListAlredyProjectName = tvListAlredyProjectName;
    this.tvListAlredySignType = tvListAlredySignType;
    this.tvListAlredySignWages = tvListAlredySignWages;
    this.tvListAlredyWorkContent = tvListAlredyWorkContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAlreadyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no container supplies layout params for the inflated
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAlreadyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching happens below through addView, and only when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_already_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAlreadyItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found. With both tv_list_alredy_name and tv_list_alredy_sign_type absent, only
    // tv_list_alredy_name is reported.
    missingId: {
      id = R.id.tv_list_alredy_confirm_wages;
      TextView tvListAlredyConfirmWages = rootView.findViewById(id);
      if (tvListAlredyConfirmWages == null) {
        break missingId;
      }

      id = R.id.tv_list_alredy_name;
      TextView tvListAlredyName = rootView.findViewById(id);
      if (tvListAlredyName == null) {
        break missingId;
      }

      id = R.id.tv_list_alredy_project_name;
      TextView tvListAlredyProjectName = rootView.findViewById(id);
      if (tvListAlredyProjectName == null) {
        break missingId;
      }

      id = R.id.tv_list_alredy_sign_type;
      TextView tvListAlredySignType = rootView.findViewById(id);
      if (tvListAlredySignType == null) {
        break missingId;
      }

      id = R.id.tv_list_alredy_sign_wages;
      TextView tvListAlredySignWages = rootView.findViewById(id);
      if (tvListAlredySignWages == null) {
        break missingId;
      }

      id = R.id.tv_list_alredy_work_content;
      TextView tvListAlredyWorkContent = rootView.findViewById(id);
      if (tvListAlredyWorkContent == null) {
        break missingId;
      }

      return new ListAlreadyItemBinding((LinearLayout) rootView, tvListAlredyConfirmWages,
          tvListAlredyName, tvListAlredyProjectName, tvListAlredySignType, tvListAlredySignWages,
          tvListAlredyWorkContent);
    }
    // getResourceName turns the numeric ID into its package, type and entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
