/*
 * Wraps layout_historyrw_bill_pop_layout in a holder with its LinearLayout root and three
 * children: the linBack LinearLayout, the lvListview ListView and the tvBack TextView. bind finds
 * them in that order and throws at the first one that cannot be found, so a returned holder has
 * all three. Each inflate overload ends in bind.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class LayoutHistoryrwBillPopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final ListView lvListview;

  @NonNull
  public final TextView tvBack;

  private LayoutHistoryrwBillPopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linBack, @NonNull ListView lvListview, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.linBack = linBack;
    this.lvListview = lvListview;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryrwBillPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryrwBillPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; addView below attaches the root, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_historyrw_bill_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryrwBillPopLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.lin_back;
      // A view found under this ID that is not a LinearLayout throws ClassCastException here,
      // since the generic result is cast on assignment.
      LinearLayout linBack = rootView.findViewById(id);
      if (linBack == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      ListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      // Reached only after linBack and lvListview were found; if tv_back is missing, id stays on
      // it for the message.
      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutHistoryrwBillPopLayoutBinding((LinearLayout) rootView, linBack, lvListview,
          tvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
