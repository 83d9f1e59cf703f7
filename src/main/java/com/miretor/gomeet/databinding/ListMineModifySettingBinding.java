/*
 * Binds a setting row rooted in a LinearLayout, holding a check box, a nested LinearLayout and a
 * text label. inflate builds the tree and funnels into bind. bind resolves all three ids in a
 * fixed order and either returns a complete binding or throws, naming the first missing id. The
 * fields are final and public, so adapters can read them directly.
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

public final class ListMineModifySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final LinearLayout linContractorDetail;

  @NonNull
  public final TextView mineListModifyText;

  /**
   * Private; bind is the only caller and supplies views that are already verified.
   */
  private ListMineModifySettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull LinearLayout linContractorDetail, @NonNull TextView mineListModifyText) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.linContractorDetail = linContractorDetail;
    this.mineListModifyText = mineListModifyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMineModifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container provides layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMineModifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is told not to attach, because attaching would make it return the parent
    // instead of this row's root.
    View root = inflater.inflate(R.layout.list_mine_modify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMineModifySettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The search is scoped to this root's subtree, so other layouts may reuse cb_select without
      // interference.
      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      // If cb_select is present but lin_contractor_detail is not, id still holds
      // R.id.lin_contractor_detail when the break reaches the throw.
      id = R.id.lin_contractor_detail;
      LinearLayout linContractorDetail = rootView.findViewById(id);
      if (linContractorDetail == null) {
        break missingId;
      }

      id = R.id.mine_list_modify_text;
      TextView mineListModifyText = rootView.findViewById(id);
      if (mineListModifyText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ListMineModifySettingBinding((LinearLayout) rootView, cbSelect,
          linContractorDetail, mineListModifyText);
    }
    // Runs only after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
