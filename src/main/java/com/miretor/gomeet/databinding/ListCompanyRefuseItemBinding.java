/*
 * Binds a list row: a LinearLayout root with three TextViews, looked up once by bind and exposed
 * as final public fields. The inflate overloads differ only in whether a parent supplies layout
 * params and receives the view. Both return bind's result, so a layout lacking any of the three
 * IDs throws NullPointerException when the binding is created.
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

public final class ListCompanyRefuseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBadtag;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCreateTime;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private ListCompanyRefuseItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBadtag,
      @NonNull TextView tvCompanyName, @NonNull TextView tvCreateTime) {
    this.rootView = rootView;
    this.tvBadtag = tvBadtag;
    this.tvCompanyName = tvCompanyName;
    this.tvCreateTime = tvCreateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCompanyRefuseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCompanyRefuseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_company_refuse_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCompanyRefuseItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run tv_badtag, tv_companyName, tv_createTime. With only tv_createTime absent the
    // message names it; with tv_badtag also absent it names tv_badtag instead.
    missingId: {
      id = R.id.tv_badtag;
      TextView tvBadtag = rootView.findViewById(id);
      if (tvBadtag == null) {
        break missingId;
      }

      id = R.id.tv_companyName;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_createTime;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      // The root is cast last, so a layout root of another ViewGroup type throws
      // ClassCastException here.
      return new ListCompanyRefuseItemBinding((LinearLayout) rootView, tvBadtag, tvCompanyName,
          tvCreateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
