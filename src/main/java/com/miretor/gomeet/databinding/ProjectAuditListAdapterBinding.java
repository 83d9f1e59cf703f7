/*
 * Binds the two TextViews of the project_audit_list_adapter layout to typed fields. Both inflate
 * methods inflate that layout without letting the inflater attach it and then pass the root to
 * bind. bind finds each child by id and builds the instance only if both exist, throwing a
 * NullPointerException that names the first missing id otherwise.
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

public final class ProjectAuditListAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProjectAuditParContractNameItem;

  @NonNull
  public final TextView tvProjectAuditProjectNameItem;

  private ProjectAuditListAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProjectAuditParContractNameItem,
      @NonNull TextView tvProjectAuditProjectNameItem) {
    this.rootView = rootView;
    this.tvProjectAuditParContractNameItem = tvProjectAuditParContractNameItem;
    this.tvProjectAuditProjectNameItem = tvProjectAuditProjectNameItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectAuditListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without a parent to derive its layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectAuditListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.project_audit_list_adapter, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectAuditListAdapterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_project_audit_par_contract_name_item;
      TextView tvProjectAuditParContractNameItem = (TextView) rootView.findViewById(id);
      if (tvProjectAuditParContractNameItem == null) {
        break missingId;
      }

      // Checked second, so it is reported only when the first TextView was found; if both are
      // missing, the error names tv_project_audit_par_contract_name_item.
      id = R.id.tv_project_audit_project_name_item;
      TextView tvProjectAuditProjectNameItem = (TextView) rootView.findViewById(id);
      if (tvProjectAuditProjectNameItem == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ProjectAuditListAdapterBinding((LinearLayout) rootView,
          tvProjectAuditParContractNameItem, tvProjectAuditProjectNameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
