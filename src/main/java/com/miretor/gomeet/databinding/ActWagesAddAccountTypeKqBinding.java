/*
 * Holds typed references into the act_wages_add_account_type_kq layout: a LinearLayout root with
 * an EditText, three TextViews and an included title bar. The inflate overloads create the tree
 * and hand its root to bind. bind resolves five IDs in a fixed order and builds the binding
 * through the private constructor only if every lookup succeeds.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActWagesAddAccountTypeKqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPay;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The three TextViews share a type, so swapping tvEndtime, tvStarttime or tvSubmit in a call
   * would still compile. bind passes them in this declared order.
   */
  private ActWagesAddAccountTypeKqBinding(@NonNull LinearLayout rootView, @NonNull EditText etPay,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvEndtime,
      @NonNull TextView tvStarttime, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etPay = etPay;
    this.titlebar = titlebar;
    this.tvEndtime = tvEndtime;
    this.tvStarttime = tvStarttime;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWagesAddAccountTypeKqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWagesAddAccountTypeKqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_wages_add_account_type_kq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWagesAddAccountTypeKqBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the failure path after the block can report which view
    // was absent.
    int id;
    missingId: {
      id = R.id.et_pay;
      EditText etPay = rootView.findViewById(id);
      if (etPay == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_endtime;
      TextView tvEndtime = rootView.findViewById(id);
      if (tvEndtime == null) {
        break missingId;
      }

      // For example, if et_pay, titlebar and tv_endtime all resolve but tv_starttime does not, the
      // break leaves tv_starttime's ID in the id variable and tv_submit is never searched.
      id = R.id.tv_starttime;
      TextView tvStarttime = rootView.findViewById(id);
      if (tvStarttime == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActWagesAddAccountTypeKqBinding((LinearLayout) rootView, etPay, binding_titlebar,
          tvEndtime, tvStarttime, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
