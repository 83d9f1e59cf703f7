/*
 * Gives typed access to the swich_pro_dialog_view layout: a LinearLayout root with one check box
 * and three name text views. Callers get an instance from inflate, which builds the tree and calls
 * bind, or from bind on an existing tree. bind finds the four views in the order they are declared
 * and throws on the first one missing. As a result, every public field of a returned instance is
 * non-null.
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

public final class SwichProDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the layout ids, with swich_dialog_cost_cb becoming swichDialogCostCb.
   */
  @NonNull
  public final CheckBox swichDialogCostCb;

  @NonNull
  public final TextView swichDialogCostName;

  @NonNull
  public final TextView swichDialogCtraName;

  @NonNull
  public final TextView swichDialogProName;

  private SwichProDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox swichDialogCostCb, @NonNull TextView swichDialogCostName,
      @NonNull TextView swichDialogCtraName, @NonNull TextView swichDialogProName) {
    this.rootView = rootView;
    this.swichDialogCostCb = swichDialogCostCb;
    this.swichDialogCostName = swichDialogCostName;
    this.swichDialogCtraName = swichDialogCtraName;
    this.swichDialogProName = swichDialogProName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwichProDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwichProDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because only the addView below
    // attaches the view.
    View root = inflater.inflate(R.layout.swich_pro_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwichProDialogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If, for example, only swich_dialog_ctra_name is absent, the first two lookups succeed, the
    // third breaks, and the message names that third id.
    missingId: {
      id = R.id.swich_dialog_cost_cb;
      CheckBox swichDialogCostCb = rootView.findViewById(id);
      if (swichDialogCostCb == null) {
        break missingId;
      }

      id = R.id.swich_dialog_cost_name;
      TextView swichDialogCostName = rootView.findViewById(id);
      if (swichDialogCostName == null) {
        break missingId;
      }

      id = R.id.swich_dialog_ctra_name;
      TextView swichDialogCtraName = rootView.findViewById(id);
      if (swichDialogCtraName == null) {
        break missingId;
      }

      id = R.id.swich_dialog_pro_name;
      TextView swichDialogProName = rootView.findViewById(id);
      if (swichDialogProName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a wrong root type
      // surfaces here as ClassCastException.
      return new SwichProDialogViewBinding((LinearLayout) rootView, swichDialogCostCb,
          swichDialogCostName, swichDialogCtraName, swichDialogProName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
