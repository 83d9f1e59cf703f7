/*
 * Binds a list row made of a checkbox and five texts: payoffAlready, applystate, project, state
 * and sum. Inflating hands the root to bind, which resolves the six children in a fixed order and
 * stops at the first one absent. A holder is built only when all are found. Callers fill the
 * texts, use cbSelect for selection, and attach getRoot to the list.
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
 * A view binding class for the layout {@code wagegist_list_itemcopyof.xml}. Provides access to the
 * data and views of the layout.
 */
public final class WagegistListItemcopyofBinding implements ViewBinding {
  /**
   * Row root, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * The only child whose ID mixes casing, put_tv_payoffAlready_item; the lookup in bind must use
   * that exact ID.
   */
  @NonNull
  public final TextView putTvPayoffAlreadyItem;

  @NonNull
  public final TextView wagegistListItemApplystate;

  @NonNull
  public final TextView wagegistListItemProject;

  @NonNull
  public final TextView wagegistListItemState;

  @NonNull
  public final TextView wagegistListItemSum;

  /**
   * Private, so a holder cannot exist with any null view.
   */
  private WagegistListItemcopyofBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull TextView putTvPayoffAlreadyItem,
      @NonNull TextView wagegistListItemApplystate, @NonNull TextView wagegistListItemProject,
      @NonNull TextView wagegistListItemState, @NonNull TextView wagegistListItemSum) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.putTvPayoffAlreadyItem = putTvPayoffAlreadyItem;
    this.wagegistListItemApplystate = wagegistListItemApplystate;
    this.wagegistListItemProject = wagegistListItemProject;
    this.wagegistListItemState = wagegistListItemState;
    this.wagegistListItemSum = wagegistListItemSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WagegistListItemcopyofBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a row with no parent; layout params come only from the row's own XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WagegistListItemcopyofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The flag triggers a manual addView, which needs a non-null parent
    // or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.wagegist_list_itemcopyof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WagegistListItemcopyofBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order is cb_select, put_tv_payoffAlready_item, applystate, project, state, sum; the
      // first one missing in this order is the one reported.
      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.put_tv_payoffAlready_item;
      TextView putTvPayoffAlreadyItem = rootView.findViewById(id);
      if (putTvPayoffAlreadyItem == null) {
        break missingId;
      }

      // If applystate and sum are both absent, the block exits here, so only
      // wagegist_list_item_applystate appears in the message.
      id = R.id.wagegist_list_item_applystate;
      TextView wagegistListItemApplystate = rootView.findViewById(id);
      if (wagegistListItemApplystate == null) {
        break missingId;
      }

      id = R.id.wagegist_list_item_project;
      TextView wagegistListItemProject = rootView.findViewById(id);
      if (wagegistListItemProject == null) {
        break missingId;
      }

      id = R.id.wagegist_list_item_state;
      TextView wagegistListItemState = rootView.findViewById(id);
      if (wagegistListItemState == null) {
        break missingId;
      }

      id = R.id.wagegist_list_item_sum;
      TextView wagegistListItemSum = rootView.findViewById(id);
      if (wagegistListItemSum == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all six children are found, so a wrong root type
      // shows up as ClassCastException only when no view is missing.
      return new WagegistListItemcopyofBinding((LinearLayout) rootView, cbSelect,
          putTvPayoffAlreadyItem, wagegistListItemApplystate, wagegistListItemProject,
          wagegistListItemState, wagegistListItemSum);
    }
    // Turns the failing numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
