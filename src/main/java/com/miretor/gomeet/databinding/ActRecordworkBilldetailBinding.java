/*
 * Binds the act_recordwork_billdetail layout to a LinearLayout root plus six required children,
 * one of them wrapped as a nested TitlebarBinding. Both inflate overloads create the root view and
 * hand it to bind. bind finds each child by id and either builds the object or throws naming the
 * first id it could not find. All fields are final and set once in the private constructor.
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

public final class ActRecordworkBilldetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the LinearLayout type relies on the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvWorkComfBilldetail;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvRecordworkBilldetailProjectname;

  @NonNull
  public final TextView tvWorkComfBilldetailShowdate;

  @NonNull
  public final TextView tvbtnSubmit;

  @NonNull
  public final TextView workconfirmTvTotalpay;

  private ActRecordworkBilldetailBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvWorkComfBilldetail, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvRecordworkBilldetailProjectname,
      @NonNull TextView tvWorkComfBilldetailShowdate, @NonNull TextView tvbtnSubmit,
      @NonNull TextView workconfirmTvTotalpay) {
    this.rootView = rootView;
    this.lvWorkComfBilldetail = lvWorkComfBilldetail;
    this.titlebar = titlebar;
    this.tvRecordworkBilldetailProjectname = tvRecordworkBilldetailProjectname;
    this.tvWorkComfBilldetailShowdate = tvWorkComfBilldetailShowdate;
    this.tvbtnSubmit = tvbtnSubmit;
    this.workconfirmTvTotalpay = workconfirmTvTotalpay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecordworkBilldetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and its layout params are not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordworkBilldetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which only reads layout params from parent
    // here. The addView below does the attaching, so the root is added at most once.
    View root = inflater.inflate(R.layout.act_recordwork_billdetail, parent, false);
    // A null parent with attachToParent true reaches addView and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecordworkBilldetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id first, so whichever check breaks out leaves id naming the view that was
    // null. If lv_work_comf_billdetail is missing, nothing after it is searched.
    missingId: {
      id = R.id.lv_work_comf_billdetail;
      ListView lvWorkComfBilldetail = rootView.findViewById(id);
      if (lvWorkComfBilldetail == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining text views are checked, so a later
      // missing view discards it along with everything else.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_recordwork_billdetail_projectname;
      TextView tvRecordworkBilldetailProjectname = rootView.findViewById(id);
      if (tvRecordworkBilldetailProjectname == null) {
        break missingId;
      }

      id = R.id.tv_work_comf_billdetail_showdate;
      TextView tvWorkComfBilldetailShowdate = rootView.findViewById(id);
      if (tvWorkComfBilldetailShowdate == null) {
        break missingId;
      }

      id = R.id.tvbtn_submit;
      TextView tvbtnSubmit = rootView.findViewById(id);
      if (tvbtnSubmit == null) {
        break missingId;
      }

      id = R.id.workconfirm_tv_totalpay;
      TextView workconfirmTvTotalpay = rootView.findViewById(id);
      if (workconfirmTvTotalpay == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the root must be a LinearLayout or
      // this cast throws ClassCastException.
      return new ActRecordworkBilldetailBinding((LinearLayout) rootView, lvWorkComfBilldetail,
          binding_titlebar, tvRecordworkBilldetailProjectname, tvWorkComfBilldetailShowdate,
          tvbtnSubmit, workconfirmTvTotalpay);
    }
    // This is reached only through a break, so id is always one of the six ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
