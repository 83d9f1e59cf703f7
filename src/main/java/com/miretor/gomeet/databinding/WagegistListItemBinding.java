/*
 * Binds one row of a selectable list: a checkbox and four texts under the IDs contractname,
 * project, state and sum. Inflating passes the root to bind, which finds all five children in a
 * fixed order and stops at the first miss. A binding exists only when every child is present.
 * Callers fill the texts, read or set cbSelect, and attach the row through getRoot.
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
 * A view binding class for the layout {@code wagegist_list_item.xml}. Provides access to the data
 * and views of the layout.
 */
public final class WagegistListItemBinding implements ViewBinding {
  /**
   * Row root, typed as LinearLayout to match the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The row's only interactive control among the bound views; whatever reacts to its checked state
   * lives in the caller.
   */
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView wagegistListItemContractname;

  @NonNull
  public final TextView wagegistListItemProject;

  @NonNull
  public final TextView wagegistListItemState;

  @NonNull
  public final TextView wagegistListItemSum;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private WagegistListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull TextView wagegistListItemContractname, @NonNull TextView wagegistListItemProject,
      @NonNull TextView wagegistListItemState, @NonNull TextView wagegistListItemSum) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.wagegistListItemContractname = wagegistListItemContractname;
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
  public static WagegistListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached row, for example when an adapter adds it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WagegistListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is a separate addView step, so the same
    // row root is bound in both cases.
    View root = inflater.inflate(R.layout.wagegist_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WagegistListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checked first: a layout lacking both cb_select and any text reports cb_select.
      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      // From here the four texts are checked in the order contractname, project, state, sum; for
      // example, with project and sum both missing the error names wagegist_list_item_project.
      id = R.id.wagegist_list_item_contractname;
      TextView wagegistListItemContractname = rootView.findViewById(id);
      if (wagegistListItemContractname == null) {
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

      // The root is cast only after all five lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new WagegistListItemBinding((LinearLayout) rootView, cbSelect,
          wagegistListItemContractname, wagegistListItemProject, wagegistListItemState,
          wagegistListItemSum);
    }
    // id holds the ID whose lookup returned null, shown in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
