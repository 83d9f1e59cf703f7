/*
 * Keeps typed references to the add_belog_company_item layout: three TextViews under a
 * LinearLayout root. inflate builds the view tree and passes it to bind. bind resolves the three
 * IDs in order and either builds the holder or throws an exception naming the first one missing.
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

public final class AddBelogCompanyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseCompany;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView showNext;

  private AddBelogCompanyItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseCompany, @NonNull TextView companyName, @NonNull TextView showNext) {
    this.rootView = rootView;
    this.chooseCompany = chooseCompany;
    this.companyName = companyName;
    this.showNext = showNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBelogCompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBelogCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, because attachToParent is handled separately below. This
    // keeps getRoot equal to the inflated view and not to the parent.
    View root = inflater.inflate(R.layout.add_belog_company_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBelogCompanyItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name a missing one.
    int id;
    missingId: {
      // The lookups run in the order choose_company, company_name, show_next. If the first two are
      // found and show_next is missing, id is R.id.show_next at the break.
      id = R.id.choose_company;
      TextView chooseCompany = rootView.findViewById(id);
      if (chooseCompany == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.show_next;
      TextView showNext = rootView.findViewById(id);
      if (showNext == null) {
        break missingId;
      }

      // This is reached only with all three TextViews found. The root must be a LinearLayout for
      // the cast to succeed.
      return new AddBelogCompanyItemBinding((LinearLayout) rootView, chooseCompany, companyName,
          showNext);
    }
    // The message carries the resource name of the first missing view, such as one ending in
    // id/show_next in the example above.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
