/*
 * Binds the list_work_comf_historyqurye_item layout, a LinearLayout with five text views, to a
 * holder with one public final field per view. Callers either inflate, which inflates and then
 * binds, or bind an existing view directly. Both routes end in bind's ID lookups and the private
 * constructor. The first lookup that finds nothing ends bind with a NullPointerException naming
 * the missing ID.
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

public final class ListWorkComfHistoryquryeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvListWorkcomfCredate;

  @NonNull
  public final TextView tvListWorkcomfMpay;

  @NonNull
  public final TextView tvListWorkcomfProjname;

  @NonNull
  public final TextView tvListWorkcomfTotaldate;

  @NonNull
  public final TextView tvListWorkcomfWorkersum;

  private ListWorkComfHistoryquryeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvListWorkcomfCredate, @NonNull TextView tvListWorkcomfMpay,
      @NonNull TextView tvListWorkcomfProjname, @NonNull TextView tvListWorkcomfTotaldate,
      @NonNull TextView tvListWorkcomfWorkersum) {
    this.rootView = rootView;
    this.tvListWorkcomfCredate = tvListWorkcomfCredate;
    this.tvListWorkcomfMpay = tvListWorkcomfMpay;
    this.tvListWorkcomfProjname = tvListWorkcomfProjname;
    this.tvListWorkcomfTotaldate = tvListWorkcomfTotaldate;
    this.tvListWorkcomfWorkersum = tvListWorkcomfWorkersum;
  }

  /**
   * Returns the LinearLayout that bind was given; the five text views all sit somewhere beneath
   * it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWorkComfHistoryquryeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWorkComfHistoryquryeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachToRoot false keeps the return value as
    // the item's root instead of parent.
    View root = inflater.inflate(R.layout.list_work_comf_historyqurye_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWorkComfHistoryquryeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run credate, mpay, projname, totaldate, workersum; because id is reassigned before
    // each, the exception after the block names exactly the first absent view, and later ones are
    // not checked.
    missingId: {
      id = R.id.tv_list_workcomf_credate;
      TextView tvListWorkcomfCredate = rootView.findViewById(id);
      if (tvListWorkcomfCredate == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_mpay;
      TextView tvListWorkcomfMpay = rootView.findViewById(id);
      if (tvListWorkcomfMpay == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_projname;
      TextView tvListWorkcomfProjname = rootView.findViewById(id);
      if (tvListWorkcomfProjname == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_totaldate;
      TextView tvListWorkcomfTotaldate = rootView.findViewById(id);
      if (tvListWorkcomfTotaldate == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_workersum;
      TextView tvListWorkcomfWorkersum = rootView.findViewById(id);
      if (tvListWorkcomfWorkersum == null) {
        break missingId;
      }

      // Casting rootView fails with a ClassCastException before construction if the bound view is
      // not a LinearLayout.
      return new ListWorkComfHistoryquryeItemBinding((LinearLayout) rootView,
          tvListWorkcomfCredate, tvListWorkcomfMpay, tvListWorkcomfProjname,
          tvListWorkcomfTotaldate, tvListWorkcomfWorkersum);
    }
    // getResourceName turns the int ID into a package:type/entry string, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
