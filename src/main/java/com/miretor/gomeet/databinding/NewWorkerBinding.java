/*
 * Binds the new_worker layout, a LinearLayout with an ImageButton and two TextViews, to typed
 * fields. Both inflate overloads end in bind, which finds btn_return, tv_name and tv_select in
 * that order. The first null lookup raises a NullPointerException naming that resource. The
 * binding does not wire any click handling to btnReturn; callers do that on the field.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class NewWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelect;

  private NewWorkerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnReturn,
      @NonNull TextView tvName, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.tvName = tvName;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so root is the layout's own root view. Attaching
    // happens below only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.new_worker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWorkerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // btn_return is checked first, so it is the id reported whenever it is absent, even if the
      // TextViews are absent too.
      ImageButton btnReturn = rootView.findViewById(R.id.btn_return);
      if (btnReturn == null) {
        id = R.id.btn_return;
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      TextView tvSelect = rootView.findViewById(R.id.tv_select);
      if (tvSelect == null) {
        id = R.id.tv_select;
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast assumes a LinearLayout and
      // throws a ClassCastException for any other root type.
      return new NewWorkerBinding((LinearLayout) rootView, btnReturn, tvName, tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
