/*
 * Binds a company row of one ImageView and one TextView under a LinearLayout root. Both inflate
 * methods call bind, which looks up companyImage and then companyName and fails on the first one
 * that is absent. Callers fill the two public fields and add getRoot to their container.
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

public final class BelogCompanyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView companyImage;

  @NonNull
  public final TextView companyName;

  private BelogCompanyItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView companyImage, @NonNull TextView companyName) {
    this.rootView = rootView;
    this.companyImage = companyImage;
    this.companyName = companyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BelogCompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelogCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it gets the child through addView, and only when
    // attachToParent is true, which also needs a non-null parent.
    View root = inflater.inflate(R.layout.belog_company_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelogCompanyItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image first and name second, so if both views are absent the error names
    // company_image.
    missingId: {
      id = R.id.company_image;
      ImageView companyImage = rootView.findViewById(id);
      if (companyImage == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views; the cast needs a LinearLayout
      // root.
      return new BelogCompanyItemBinding((LinearLayout) rootView, companyImage, companyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
