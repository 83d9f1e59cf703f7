/*
 * Binds the wait_settlement_list_item layout to typed fields for its root LinearLayout and four
 * TextViews. inflate produces the tree and delegates to bind, which first takes the root as item
 * and then finds projectName, settlementMoney, settlementMonth and teamName by id, in that order.
 * An absent child stops bind with a NullPointerException naming that child's resource.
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

public final class WaitSettlementListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView settlementMoney;

  @NonNull
  public final TextView settlementMonth;

  @NonNull
  public final TextView teamName;

  private WaitSettlementListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout item, @NonNull TextView projectName,
      @NonNull TextView settlementMoney, @NonNull TextView settlementMonth,
      @NonNull TextView teamName) {
    this.rootView = rootView;
    this.item = item;
    this.projectName = projectName;
    this.settlementMoney = settlementMoney;
    this.settlementMonth = settlementMonth;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitSettlementListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no layout parameters from a
    // container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitSettlementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wait_settlement_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitSettlementListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Runs before any id is assigned; the cast is the only check on the root and fails with
      // ClassCastException rather than the missing-view exception, and the unassigned id is
      // accepted by the compiler because every break follows an assignment.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.projectName;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.settlementMoney;
      TextView settlementMoney = rootView.findViewById(id);
      if (settlementMoney == null) {
        break missingId;
      }

      id = R.id.settlementMonth;
      TextView settlementMonth = rootView.findViewById(id);
      if (settlementMonth == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = rootView.findViewById(id);
      if (teamName == null) {
        break missingId;
      }

      return new WaitSettlementListItemBinding((LinearLayout) rootView, item, projectName,
          settlementMoney, settlementMonth, teamName);
    }
    // For example, if settlementMonth is missing, id equals R.id.settlementMonth here and the
    // message names it; projectName and settlementMoney were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
