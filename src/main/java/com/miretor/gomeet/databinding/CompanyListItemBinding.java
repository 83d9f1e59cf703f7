/*
 * Binds the company list row layout to its two TextViews and to its root LinearLayout, which
 * appears both as the root and as item. bind finds the two text views by ID, throwing
 * NullPointerException that names the first absent one, and only then casts the root.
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

public final class CompanyListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView companyStatus;

  /**
   * Same object as rootView; no separate child is looked up for it.
   */
  @NonNull
  public final LinearLayout item;

  private CompanyListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView companyName,
      @NonNull TextView companyStatus, @NonNull LinearLayout item) {
    this.rootView = rootView;
    this.companyName = companyName;
    this.companyStatus = companyStatus;
    this.item = item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.company_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.companyName;
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.companyStatus;
      TextView companyStatus = rootView.findViewById(id);
      if (companyStatus == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so a missing ID is reported before a wrong root
      // type would raise ClassCastException.
      LinearLayout item = (LinearLayout) rootView;

      return new CompanyListItemBinding((LinearLayout) rootView, companyName, companyStatus, item);
    }
    // id still holds the ID whose lookup broke out, for example companyStatus when companyName was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
