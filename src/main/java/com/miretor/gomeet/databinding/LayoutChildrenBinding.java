/*
 * Wraps an inflated layout_children view tree, exposing its LinearLayout root through getRoot and
 * one CheckBox plus six TextViews as final fields. Instances are made only by bind, either called
 * directly on an existing view or reached through inflate, which inflates the layout and then
 * binds it. bind fails with a NullPointerException naming the first absent ID, so a binding never
 * holds a null view.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * A view binding class for the layout {@code com/miretor/gomeet/R.layout.layout_children}.
 */
public final class LayoutChildrenBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout; the layout's top-level element must be a
   * LinearLayout or that cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPutmoney;

  @NonNull
  public final TextView putTvCreateTimeItem;

  @NonNull
  public final TextView putTvPayoffAlreadyItem;

  @NonNull
  public final TextView putTvPaysumItem;

  @NonNull
  public final TextView putTvPaytypeItem;

  @NonNull
  public final TextView putTvProjectnameItem;

  @NonNull
  public final TextView putTvStateItem;

  /**
   * Private, so only bind can create a binding, and only after every lookup has succeeded.
   */
  private LayoutChildrenBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPutmoney,
      @NonNull TextView putTvCreateTimeItem, @NonNull TextView putTvPayoffAlreadyItem,
      @NonNull TextView putTvPaysumItem, @NonNull TextView putTvPaytypeItem,
      @NonNull TextView putTvProjectnameItem, @NonNull TextView putTvStateItem) {
    this.rootView = rootView;
    this.cbPutmoney = cbPutmoney;
    this.putTvCreateTimeItem = putTvCreateTimeItem;
    this.putTvPayoffAlreadyItem = putTvPayoffAlreadyItem;
    this.putTvPaysumItem = putTvPaysumItem;
    this.putTvPaytypeItem = putTvPaytypeItem;
    this.putTvProjectnameItem = putTvProjectnameItem;
    this.putTvStateItem = putTvStateItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says: with true, LayoutInflater returns the parent
    // rather than the layout's own root, and bind would then search and cast the wrong view.
    // Passing the parent still lets the root pick up layout params suited to it.
    View root = inflater.inflate(R.layout.layout_children, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChildrenBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the failed ID,
    // skipping the return. For example, if cb_putmoney is found but put_tv_createTime_item is not,
    // id equals R.id.put_tv_createTime_item when the throw below runs, and the later IDs are never
    // checked.
    missingId: {
      id = R.id.cb_putmoney;
      CheckBox cbPutmoney = rootView.findViewById(id);
      if (cbPutmoney == null) {
        break missingId;
      }

      id = R.id.put_tv_createTime_item;
      TextView putTvCreateTimeItem = rootView.findViewById(id);
      if (putTvCreateTimeItem == null) {
        break missingId;
      }

      id = R.id.put_tv_payoffAlready_item;
      TextView putTvPayoffAlreadyItem = rootView.findViewById(id);
      if (putTvPayoffAlreadyItem == null) {
        break missingId;
      }

      id = R.id.put_tv_paysum_item;
      TextView putTvPaysumItem = rootView.findViewById(id);
      if (putTvPaysumItem == null) {
        break missingId;
      }

      id = R.id.put_tv_paytype_item;
      TextView putTvPaytypeItem = rootView.findViewById(id);
      if (putTvPaytypeItem == null) {
        break missingId;
      }

      id = R.id.put_tv_projectname_item;
      TextView putTvProjectnameItem = rootView.findViewById(id);
      if (putTvProjectnameItem == null) {
        break missingId;
      }

      id = R.id.put_tv_state_item;
      TextView putTvStateItem = rootView.findViewById(id);
      if (putTvStateItem == null) {
        break missingId;
      }

      return new LayoutChildrenBinding((LinearLayout) rootView, cbPutmoney, putTvCreateTimeItem,
          putTvPayoffAlreadyItem, putTvPaysumItem, putTvPaytypeItem, putTvProjectnameItem,
          putTvStateItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
