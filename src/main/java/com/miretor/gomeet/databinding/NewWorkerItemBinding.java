/*
 * Binds new_worker_item, a RelativeLayout row with a CheckBox and four TextViews, to typed fields.
 * The inflate overloads create the row and pass its root to bind. bind resolves cb_select, tv_age,
 * tv_name, tv_phone and tv_sex in that order, and the first null raises a NullPointerException
 * carrying that resource's name. Unlike the LinearLayout-rooted rows, both rootView and getRoot()
 * are typed as RelativeLayout.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class NewWorkerItemBinding implements ViewBinding {
  /**
   * This field is the same view that bind received, cast to RelativeLayout, and getRoot() returns
   * it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSex;

  private NewWorkerItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull TextView tvAge, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWorkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWorkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so root is the RelativeLayout itself. addView below
    // attaches it only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.new_worker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWorkerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches the root and its children. Because the checks run in a fixed order,
      // a layout missing several of these ids reports only the earliest one.
      CheckBox cbSelect = rootView.findViewById(R.id.cb_select);
      if (cbSelect == null) {
        id = R.id.cb_select;
        break missingId;
      }

      TextView tvAge = rootView.findViewById(R.id.tv_age);
      if (tvAge == null) {
        id = R.id.tv_age;
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      TextView tvPhone = rootView.findViewById(R.id.tv_phone);
      if (tvPhone == null) {
        id = R.id.tv_phone;
        break missingId;
      }

      TextView tvSex = rootView.findViewById(R.id.tv_sex);
      if (tvSex == null) {
        id = R.id.tv_sex;
        break missingId;
      }

      // The RelativeLayout cast requires that root type. Any other root gives a ClassCastException
      // here, after all five lookups have passed.
      return new NewWorkerItemBinding((RelativeLayout) rootView, cbSelect, tvAge, tvName, tvPhone,
          tvSex);
    }
    // Only a failed lookup reaches this line. id holds the R.id value set just before the break,
    // and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
