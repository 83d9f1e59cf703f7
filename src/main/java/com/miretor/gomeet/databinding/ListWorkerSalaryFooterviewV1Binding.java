/*
 * Wraps the list_worker_salary_footerview_v1 layout as a LinearLayout root and three TextView
 * fields. Both inflate overloads end in bind, which looks up each child once and either returns a
 * fully populated binding or throws. A caller that already has the inflated root can call bind
 * directly.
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

public final class ListWorkerSalaryFooterviewV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlreadypayper;

  @NonNull
  public final TextView tvAlreaypay;

  @NonNull
  public final TextView tvNeedpay;

  private ListWorkerSalaryFooterviewV1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAlreadypayper, @NonNull TextView tvAlreaypay,
      @NonNull TextView tvNeedpay) {
    this.rootView = rootView;
    this.tvAlreadypayper = tvAlreadypayper;
    this.tvAlreaypay = tvAlreaypay;
    this.tvNeedpay = tvNeedpay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWorkerSalaryFooterviewV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWorkerSalaryFooterviewV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is the layout's own root, which
    // bind then casts; the parent only contributes layout params.
    View root = inflater.inflate(R.layout.list_worker_salary_footerview_v1, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWorkerSalaryFooterviewV1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name
    int id;
    // The three ids are checked in order: tv_alreadypayper, tv_alreaypay, tv_needpay. A break
    // leaves id pointing at the first one not found.
    missingId: {
      id = R.id.tv_alreadypayper;
      TextView tvAlreadypayper = rootView.findViewById(id);
      if (tvAlreadypayper == null) {
        break missingId;
      }

      id = R.id.tv_alreaypay;
      TextView tvAlreaypay = rootView.findViewById(id);
      if (tvAlreaypay == null) {
        break missingId;
      }

      id = R.id.tv_needpay;
      TextView tvNeedpay = rootView.findViewById(id);
      if (tvNeedpay == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout at the top of the layout and throws
      // ClassCastException otherwise.
      return new ListWorkerSalaryFooterviewV1Binding((LinearLayout) rootView, tvAlreadypayper, tvAlreaypay, tvNeedpay);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name of the absent view, not a
    // null returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
