/*
 * Inflates the searchaddr layout and binds a MapView, a return button, an image, four text views
 * and the LinearLayout root. inflate creates the tree detached, adds it to parent only on request,
 * and always ends in bind. bind finds the seven children by id in order and returns the holder
 * only when all are found. It otherwise throws with the resource name of the first missing id, so
 * bmapView is reported before anything else.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.miretor.gomeet.R;

public final class SearchaddrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id like any other child. This class only stores the reference and makes no calls on
   * the map view.
   */
  @NonNull
  public final MapView bmapView;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final TextView cePlace;

  @NonNull
  public final ImageView ivSearchworker;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private SearchaddrBinding(@NonNull LinearLayout rootView, @NonNull MapView bmapView,
      @NonNull ImageButton btnReturn, @NonNull TextView cePlace,
      @NonNull ImageView ivSearchworker, @NonNull TextView tvSearch, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bmapView = bmapView;
    this.btnReturn = btnReturn;
    this.cePlace = cePlace;
    this.ivSearchworker = ivSearchworker;
    this.tvSearch = tvSearch;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchaddrBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchaddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attach set to false and only then added to parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.searchaddr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchaddrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // bmapView is checked first, so a layout without it reports bmapView no matter which other
      // ids are also missing.
      id = R.id.bmapView;
      MapView bmapView = rootView.findViewById(id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.btn_return;
      ImageButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.ce_place;
      TextView cePlace = rootView.findViewById(id);
      if (cePlace == null) {
        break missingId;
      }

      id = R.id.iv_searchworker;
      ImageView ivSearchworker = rootView.findViewById(id);
      if (ivSearchworker == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only once every lookup has passed. A root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new SearchaddrBinding((LinearLayout) rootView, bmapView, btnReturn, cePlace,
          ivSearchworker, tvSearch, tvSubmit, tvTitle);
    }
    // Reached only by a break. For example, if tv_search is missing, the five earlier lookups
    // succeed and the message ends with tv_search's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
