/*
 * Binds the list_record_work_billdetail_history layout to a LinearLayout root and seven TextViews.
 * The inflate overloads create the view tree and pass its root to bind. bind resolves each of the
 * seven ids in a fixed order and constructs the binding only when all resolve. Otherwise it throws
 * a NullPointerException naming the first absent id. Callers then read or set text through the
 * public fields, and getRoot gives the view to place in a list or container.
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

public final class ListRecordWorkBilldetailHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView, so through this field only TextView methods are available. The lookup in
   * bind is typed the same way.
   */
  @NonNull
  public final TextView etListWorkcomfRemarks;

  @NonNull
  public final TextView tvListWorkcomfData;

  @NonNull
  public final TextView tvListWorkcomfMpay;

  @NonNull
  public final TextView tvListWorkcomfName;

  @NonNull
  public final TextView tvListWorkcomfTime;

  @NonNull
  public final TextView tvListWorkcomfWorkcomfstate;

  @NonNull
  public final TextView tvListWorkcomfWorkday;

  /**
   * Only stores the seven references bind has checked. With no setters and final fields, the
   * binding is fixed to the views of one inflated root.
   */
  private ListRecordWorkBilldetailHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etListWorkcomfRemarks, @NonNull TextView tvListWorkcomfData,
      @NonNull TextView tvListWorkcomfMpay, @NonNull TextView tvListWorkcomfName,
      @NonNull TextView tvListWorkcomfTime, @NonNull TextView tvListWorkcomfWorkcomfstate,
      @NonNull TextView tvListWorkcomfWorkday) {
    this.rootView = rootView;
    this.etListWorkcomfRemarks = etListWorkcomfRemarks;
    this.tvListWorkcomfData = tvListWorkcomfData;
    this.tvListWorkcomfMpay = tvListWorkcomfMpay;
    this.tvListWorkcomfName = tvListWorkcomfName;
    this.tvListWorkcomfTime = tvListWorkcomfTime;
    this.tvListWorkcomfWorkcomfstate = tvListWorkcomfWorkcomfstate;
    this.tvListWorkcomfWorkday = tvListWorkcomfWorkday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRecordWorkBilldetailHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the new root has no container layout params and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRecordWorkBilldetailHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns this item's root, which bind casts to LinearLayout. If it
    // attached, the return value would be the parent, and bind would then look inside the parent
    // instead.
    View root = inflater.inflate(R.layout.list_record_work_billdetail_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRecordWorkBilldetailHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The remarks view is checked first and the workday view last. The break after any failed
      // lookup skips all remaining ones, so only one missing id is ever reported.
      id = R.id.et_list_workcomf_remarks;
      TextView etListWorkcomfRemarks = rootView.findViewById(id);
      if (etListWorkcomfRemarks == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_data;
      TextView tvListWorkcomfData = rootView.findViewById(id);
      if (tvListWorkcomfData == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_mpay;
      TextView tvListWorkcomfMpay = rootView.findViewById(id);
      if (tvListWorkcomfMpay == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_name;
      TextView tvListWorkcomfName = rootView.findViewById(id);
      if (tvListWorkcomfName == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_time;
      TextView tvListWorkcomfTime = rootView.findViewById(id);
      if (tvListWorkcomfTime == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_workcomfstate;
      TextView tvListWorkcomfWorkcomfstate = rootView.findViewById(id);
      if (tvListWorkcomfWorkcomfstate == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_workday;
      TextView tvListWorkcomfWorkday = rootView.findViewById(id);
      if (tvListWorkcomfWorkday == null) {
        break missingId;
      }

      // A root whose type is not LinearLayout makes this cast throw ClassCastException, after all
      // seven child lookups have already succeeded.
      return new ListRecordWorkBilldetailHistoryBinding((LinearLayout) rootView,
          etListWorkcomfRemarks, tvListWorkcomfData, tvListWorkcomfMpay, tvListWorkcomfName,
          tvListWorkcomfTime, tvListWorkcomfWorkcomfstate, tvListWorkcomfWorkday);
    }
    // For example, if tv_list_workcomf_time is the first absent view, four lookups succeed before
    // it, and the message ends with "<package>:id/tv_list_workcomf_time". The two views after it
    // are left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
