/*
 * Exposes the list_work_comf_bytime_for_worker layout through a holder with two editable fields
 * and four text views. inflate builds the view tree and passes it to bind. bind finds each view by
 * ID beneath the root, and the private constructor stores them once all six are present. If any ID
 * resolves to no view, bind raises a NullPointerException naming that ID instead of returning.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListWorkComfBytimeForWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etListWorkcomfMpay;

  @NonNull
  public final EditText etListWorkcomfRemarks;

  @NonNull
  public final TextView tvListWorkcomfEndtime;

  @NonNull
  public final TextView tvListWorkcomfName;

  @NonNull
  public final TextView tvListWorkcomfStarttime;

  @NonNull
  public final TextView tvListWorkcomfWorktime;

  /**
   * Reachable only from bind, so every argument has already been checked as non-null; the fields
   * are final and stay fixed for the holder's lifetime.
   */
  private ListWorkComfBytimeForWorkerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etListWorkcomfMpay, @NonNull EditText etListWorkcomfRemarks,
      @NonNull TextView tvListWorkcomfEndtime, @NonNull TextView tvListWorkcomfName,
      @NonNull TextView tvListWorkcomfStarttime, @NonNull TextView tvListWorkcomfWorktime) {
    this.rootView = rootView;
    this.etListWorkcomfMpay = etListWorkcomfMpay;
    this.etListWorkcomfRemarks = etListWorkcomfRemarks;
    this.tvListWorkcomfEndtime = tvListWorkcomfEndtime;
    this.tvListWorkcomfName = tvListWorkcomfName;
    this.tvListWorkcomfStarttime = tvListWorkcomfStarttime;
    this.tvListWorkcomfWorktime = tvListWorkcomfWorktime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWorkComfBytimeForWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the returned root has
    // no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWorkComfBytimeForWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_work_comf_bytime_for_worker, parent, false);
    // Only here does the root join parent, after inflation used parent solely for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWorkComfBytimeForWorkerBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches rootView and its descendants; id always names the lookup in progress,
    // so the exit from this label can report which of the six failed, checked in the order
    // written.
    missingId: {
      id = R.id.et_list_workcomf_mpay;
      EditText etListWorkcomfMpay = rootView.findViewById(id);
      if (etListWorkcomfMpay == null) {
        break missingId;
      }

      id = R.id.et_list_workcomf_remarks;
      EditText etListWorkcomfRemarks = rootView.findViewById(id);
      if (etListWorkcomfRemarks == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_endtime;
      TextView tvListWorkcomfEndtime = rootView.findViewById(id);
      if (tvListWorkcomfEndtime == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_name;
      TextView tvListWorkcomfName = rootView.findViewById(id);
      if (tvListWorkcomfName == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_starttime;
      TextView tvListWorkcomfStarttime = rootView.findViewById(id);
      if (tvListWorkcomfStarttime == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_worktime;
      TextView tvListWorkcomfWorktime = rootView.findViewById(id);
      if (tvListWorkcomfWorktime == null) {
        break missingId;
      }

      return new ListWorkComfBytimeForWorkerBinding((LinearLayout) rootView, etListWorkcomfMpay,
          etListWorkcomfRemarks, tvListWorkcomfEndtime, tvListWorkcomfName, tvListWorkcomfStarttime,
          tvListWorkcomfWorktime);
    }
    // For example, a layout lacking the remarks field stops at the second lookup with id set to
    // R.id.et_list_workcomf_remarks, and getResourceName renders that as
    // package:id/et_list_workcomf_remarks for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
