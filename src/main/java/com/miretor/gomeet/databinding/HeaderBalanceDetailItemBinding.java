/*
 * Binds header_balance_detail_item to six TextView fields, all of which must exist in the inflated
 * tree. Both inflate overloads funnel into bind, which runs the lookups in a fixed order and
 * either returns a complete holder or throws, so there is never a partly bound instance. getRoot
 * returns the LinearLayout the layout was inflated to, the only held view that is not found by ID.
 * Instances carry no state beyond these final references.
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

public final class HeaderBalanceDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actBalanceDetailItemHeaderTvCancle;

  @NonNull
  public final TextView actBalanceDetailItemHeaderTvEmonth;

  @NonNull
  public final TextView actBalanceDetailItemHeaderTvProject;

  @NonNull
  public final TextView actBalanceDetailItemHeaderTvSmonth;

  @NonNull
  public final TextView actBalanceDetailItemHeaderTvSubmit;

  @NonNull
  public final TextView actBalanceDetailItemHeaderTvSum;

  private HeaderBalanceDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actBalanceDetailItemHeaderTvCancle,
      @NonNull TextView actBalanceDetailItemHeaderTvEmonth,
      @NonNull TextView actBalanceDetailItemHeaderTvProject,
      @NonNull TextView actBalanceDetailItemHeaderTvSmonth,
      @NonNull TextView actBalanceDetailItemHeaderTvSubmit,
      @NonNull TextView actBalanceDetailItemHeaderTvSum) {
    this.rootView = rootView;
    this.actBalanceDetailItemHeaderTvCancle = actBalanceDetailItemHeaderTvCancle;
    this.actBalanceDetailItemHeaderTvEmonth = actBalanceDetailItemHeaderTvEmonth;
    this.actBalanceDetailItemHeaderTvProject = actBalanceDetailItemHeaderTvProject;
    this.actBalanceDetailItemHeaderTvSmonth = actBalanceDetailItemHeaderTvSmonth;
    this.actBalanceDetailItemHeaderTvSubmit = actBalanceDetailItemHeaderTvSubmit;
    this.actBalanceDetailItemHeaderTvSum = actBalanceDetailItemHeaderTvSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBalanceDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and attaches nothing. The returned root gets
    // no layout params from a container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBalanceDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent type without adding the view. The manual addView below does the attaching.
    View root = inflater.inflate(R.layout.header_balance_detail_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, the caller must pass a non-null parent, since addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBalanceDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is updated
    // before each findViewById, so after a jump it still holds the ID that was not found. For
    // example, if only the sum field were missing, the first five lookups succeed and id ends at
    // act_balance_detail_item_header_tv_sum.
    missingId: {
      id = R.id.act_balance_detail_item_header_tv_cancle;
      TextView actBalanceDetailItemHeaderTvCancle = rootView.findViewById(id);
      if (actBalanceDetailItemHeaderTvCancle == null) {
        break missingId;
      }

      id = R.id.act_balance_detail_item_header_tv_emonth;
      TextView actBalanceDetailItemHeaderTvEmonth = rootView.findViewById(id);
      if (actBalanceDetailItemHeaderTvEmonth == null) {
        break missingId;
      }

      id = R.id.act_balance_detail_item_header_tv_project;
      TextView actBalanceDetailItemHeaderTvProject = rootView.findViewById(id);
      if (actBalanceDetailItemHeaderTvProject == null) {
        break missingId;
      }

      id = R.id.act_balance_detail_item_header_tv_smonth;
      TextView actBalanceDetailItemHeaderTvSmonth = rootView.findViewById(id);
      if (actBalanceDetailItemHeaderTvSmonth == null) {
        break missingId;
      }

      id = R.id.act_balance_detail_item_header_tv_submit;
      TextView actBalanceDetailItemHeaderTvSubmit = rootView.findViewById(id);
      if (actBalanceDetailItemHeaderTvSubmit == null) {
        break missingId;
      }

      id = R.id.act_balance_detail_item_header_tv_sum;
      TextView actBalanceDetailItemHeaderTvSum = rootView.findViewById(id);
      if (actBalanceDetailItemHeaderTvSum == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed. A root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      return new HeaderBalanceDetailItemBinding((LinearLayout) rootView,
          actBalanceDetailItemHeaderTvCancle, actBalanceDetailItemHeaderTvEmonth,
          actBalanceDetailItemHeaderTvProject, actBalanceDetailItemHeaderTvSmonth,
          actBalanceDetailItemHeaderTvSubmit, actBalanceDetailItemHeaderTvSum);
    }
    // The message carries the resource name, so the failure points at the layout entry rather than
    // at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
