/*
 * Gives typed access to the list_pro_company_listpro_item_doing layout, which has a LinearLayout
 * root and four TextViews. Both inflate overloads go through bind, which is also the entry point
 * for a view inflated elsewhere. bind checks the four ids one by one and builds the binding only
 * when all are found. It does not try to build anything partially.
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

public final class ListProCompanyListproItemDoingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProDetaiContraname;

  @NonNull
  public final TextView tvProDetaiProname;

  @NonNull
  public final TextView tvProDetaiProstate;

  @NonNull
  public final TextView tvProDetaiProtime;

  private ListProCompanyListproItemDoingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProDetaiContraname, @NonNull TextView tvProDetaiProname,
      @NonNull TextView tvProDetaiProstate, @NonNull TextView tvProDetaiProtime) {
    this.rootView = rootView;
    this.tvProDetaiContraname = tvProDetaiContraname;
    this.tvProDetaiProname = tvProDetaiProname;
    this.tvProDetaiProstate = tvProDetaiProstate;
    this.tvProDetaiProtime = tvProDetaiProtime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProCompanyListproItemDoingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the result stands alone until the caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProCompanyListproItemDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by addView below so that root
    // is always the item view and not the parent.
    View root = inflater.inflate(R.layout.list_pro_company_listpro_item_doing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProCompanyListproItemDoingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups search the root and its descendants. Each found view is kept in a local
      // variable so the constructor can receive all four together.
      id = R.id.tv_pro_detai_contraname;
      TextView tvProDetaiContraname = rootView.findViewById(id);
      if (tvProDetaiContraname == null) {
        break missingId;
      }

      id = R.id.tv_pro_detai_proname;
      TextView tvProDetaiProname = rootView.findViewById(id);
      if (tvProDetaiProname == null) {
        break missingId;
      }

      id = R.id.tv_pro_detai_prostate;
      TextView tvProDetaiProstate = rootView.findViewById(id);
      if (tvProDetaiProstate == null) {
        break missingId;
      }

      id = R.id.tv_pro_detai_protime;
      TextView tvProDetaiProtime = rootView.findViewById(id);
      if (tvProDetaiProtime == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. A different root type would
      // throw ClassCastException here.
      return new ListProCompanyListproItemDoingBinding((LinearLayout) rootView,
          tvProDetaiContraname, tvProDetaiProname, tvProDetaiProstate, tvProDetaiProtime);
    }
    // Reached only through a break, with id holding the first missing view. For example, if
    // tv_pro_detai_prostate is absent, the message ends with its full resource name, and
    // tv_pro_detai_protime is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
