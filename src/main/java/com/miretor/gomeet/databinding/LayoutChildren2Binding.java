/*
 * Wraps a LinearLayout-rooted layout and exposes one CheckBox, cbPutmoney, and six TextViews:
 * putTvCreateTimeItem, putTvPayoffAlreadyItem, putTvPaysumItem, putTvPaytypeItem,
 * putTvProjectnameItem and putTvStateItem. Both inflate overloads inflate the layout unattached,
 * attach it on request, and pass the root to bind. bind finds all seven children by id in
 * declaration order and builds the binding only when every one exists. Otherwise it throws a
 * NullPointerException naming the first one missing.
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

public final class LayoutChildren2Binding implements ViewBinding {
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

  private LayoutChildren2Binding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPutmoney,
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
  public static LayoutChildren2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChildren2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view. The addView below does it instead when
    // attachToParent is true, and it fails if parent is null.
    View root = inflater.inflate(R.layout.layout_children2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChildren2Binding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in a fixed order, and the first null breaks out of the block with id
    // still holding that child's id.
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

      // For example, if the first six children are found but put_tv_state_item is not, id holds
      // put_tv_state_item and the exception names it.
      id = R.id.put_tv_state_item;
      TextView putTvStateItem = rootView.findViewById(id);
      if (putTvStateItem == null) {
        break missingId;
      }

      // Reached only with all seven children non-null. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new LayoutChildren2Binding((LinearLayout) rootView, cbPutmoney, putTvCreateTimeItem,
          putTvPayoffAlreadyItem, putTvPaysumItem, putTvPaytypeItem, putTvProjectnameItem,
          putTvStateItem);
    }
    // Resolving the id to its resource name makes the message name the layout child rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
