/*
 * Wraps the list_worker_salary_v1 layout as a LinearLayout root and four TextView fields. The
 * inflate overloads inflate the layout and hand the root to bind. bind finds each child by id
 * once, so callers read the fields directly afterwards. A layout missing any of the four ids
 * cannot produce a binding, because bind throws instead.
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

public final class ListWorkerSalaryV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlreadypay;

  @NonNull
  public final TextView tvAlreadypayper;

  @NonNull
  public final TextView tvNeedpay;

  @NonNull
  public final TextView tvProjectname;

  private ListWorkerSalaryV1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAlreadypay, @NonNull TextView tvAlreadypayper,
      @NonNull TextView tvNeedpay, @NonNull TextView tvProjectname) {
    this.rootView = rootView;
    this.tvAlreadypay = tvAlreadypay;
    this.tvAlreadypayper = tvAlreadypayper;
    this.tvNeedpay = tvNeedpay;
    this.tvProjectname = tvProjectname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWorkerSalaryV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWorkerSalaryV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.list_worker_salary_v1, parent, false);
    // attachToParent true with a null parent fails on this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWorkerSalaryV1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name
    int id;
    // Order of checks is tv_alreadypay, tv_alreadypayper, tv_needpay, tv_projectname. The first
    // null exits the block with id set to it, so later ones are not examined.
    missingId: {
      id = R.id.tv_alreadypay;
      TextView tvAlreadypay = rootView.findViewById(id);
      if (tvAlreadypay == null) {
        break missingId;
      }

      id = R.id.tv_alreadypayper;
      TextView tvAlreadypayper = rootView.findViewById(id);
      if (tvAlreadypayper == null) {
        break missingId;
      }

      id = R.id.tv_needpay;
      TextView tvNeedpay = rootView.findViewById(id);
      if (tvNeedpay == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Because all four children are
      // TextViews, a swapped pair would still compile.
      return new ListWorkerSalaryV1Binding((LinearLayout) rootView, tvAlreadypay, tvAlreadypayper, tvNeedpay, tvProjectname);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // Reports the missing child as a NullPointerException carrying its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
