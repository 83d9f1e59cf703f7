/*
 * Gathers the twelve child views of the act_edit_work_confirm_bill layout, plus its LinearLayout
 * root, into public final fields. The inflate overloads create the tree and delegate to bind. bind
 * looks up each id in declaration order and builds the instance only when all of them are found;
 * otherwise it throws with the resource name of the first absent view. Unlike bindings with
 * included layouts, every lookup here is a plain findViewById with no nested binding step.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActEditWorkConfirmBillBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageButton btnReturn;

    public final LinearLayout linKaoqin;

    public final TextView tvDividerkaqin;

    public final TextView tvTextcount;

    public final TextView tvTitle;

    /**
     * Declared as EditText, so callers can read and change its text without casting.
     */
    public final EditText tvWorkerBillPayConfirmmarker;

    public final TextView tvWorkerBillPayDate;

    public final EditText tvWorkerBillPayPayconfirm;

    public final TextView tvWorkerBillPayProname;

    public final TextView tvWorkerBillPaySigndays;

    public final TextView tvWorkerBillPayWorkername;

    public final TextView workerConfirmBillBtnSumit;

    /**
     * Only bind calls this, so all twelve views are non-null for the lifetime of the object.
     */
    private ActEditWorkConfirmBillBinding(LinearLayout rootView, ImageButton btnReturn,
            LinearLayout linKaoqin, TextView tvDividerkaqin, TextView tvTextcount, TextView tvTitle,
            EditText tvWorkerBillPayConfirmmarker, TextView tvWorkerBillPayDate,
            EditText tvWorkerBillPayPayconfirm, TextView tvWorkerBillPayProname,
            TextView tvWorkerBillPaySigndays, TextView tvWorkerBillPayWorkername,
            TextView workerConfirmBillBtnSumit) {
        this.rootView = rootView;
        this.btnReturn = btnReturn;
        this.linKaoqin = linKaoqin;
        this.tvDividerkaqin = tvDividerkaqin;
        this.tvTextcount = tvTextcount;
        this.tvTitle = tvTitle;
        this.tvWorkerBillPayConfirmmarker = tvWorkerBillPayConfirmmarker;
        this.tvWorkerBillPayDate = tvWorkerBillPayDate;
        this.tvWorkerBillPayPayconfirm = tvWorkerBillPayPayconfirm;
        this.tvWorkerBillPayProname = tvWorkerBillPayProname;
        this.tvWorkerBillPaySigndays = tvWorkerBillPaySigndays;
        this.tvWorkerBillPayWorkername = tvWorkerBillPayWorkername;
        this.workerConfirmBillBtnSumit = workerConfirmBillBtnSumit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActEditWorkConfirmBillBinding inflate(LayoutInflater inflater) {
        // Convenience form: no parent and no attaching, for callers that will place the root
        // themselves, such as through setContentView.
        return inflate(inflater, null, false);
    }

    public static ActEditWorkConfirmBillBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is deliberately not passed through here; the parent only shapes the
        // layout params, and adding happens below.
        View root = inflater.inflate(R.layout.act_edit_work_confirm_bill, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActEditWorkConfirmBillBinding bind(View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId: {
            // Each lookup sets id first, so a break from any check leaves exactly that view's id
            // for the error message.
            id = R.id.btn_return;
            ImageButton btnReturn = rootView.findViewById(id);
            if (btnReturn == null) {
                break missingId;
            }
            id = R.id.lin_kaoqin;
            LinearLayout linKaoqin = rootView.findViewById(id);
            if (linKaoqin == null) {
                break missingId;
            }
            id = R.id.tv_dividerkaqin;
            TextView tvDividerkaqin = rootView.findViewById(id);
            if (tvDividerkaqin == null) {
                break missingId;
            }
            id = R.id.tv_textcount;
            TextView tvTextcount = rootView.findViewById(id);
            if (tvTextcount == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_worker_bill_pay_confirmmarker;
            // findViewById is generic, so this declaration fixes the return type. A view with this
            // id that is not an EditText raises ClassCastException at this assignment rather than
            // a missing-view error.
            EditText tvWorkerBillPayConfirmmarker = rootView.findViewById(id);
            if (tvWorkerBillPayConfirmmarker == null) {
                break missingId;
            }
            id = R.id.tv_worker_bill_pay_date;
            TextView tvWorkerBillPayDate = rootView.findViewById(id);
            if (tvWorkerBillPayDate == null) {
                break missingId;
            }
            id = R.id.tv_worker_bill_pay_payconfirm;
            EditText tvWorkerBillPayPayconfirm = rootView.findViewById(id);
            if (tvWorkerBillPayPayconfirm == null) {
                break missingId;
            }
            id = R.id.tv_worker_bill_pay_proname;
            TextView tvWorkerBillPayProname = rootView.findViewById(id);
            if (tvWorkerBillPayProname == null) {
                break missingId;
            }
            id = R.id.tv_worker_bill_pay_signdays;
            TextView tvWorkerBillPaySigndays = rootView.findViewById(id);
            if (tvWorkerBillPaySigndays == null) {
                break missingId;
            }
            id = R.id.tv_worker_bill_pay_workername;
            TextView tvWorkerBillPayWorkername = rootView.findViewById(id);
            if (tvWorkerBillPayWorkername == null) {
                break missingId;
            }
            id = R.id.worker_confirm_bill_btn_sumit;
            TextView workerConfirmBillBtnSumit = rootView.findViewById(id);
            if (workerConfirmBillBtnSumit == null) {
                break missingId;
            }
            // The root cast succeeds only for a LinearLayout root; any other root type throws
            // ClassCastException even though every child was found.
            return new ActEditWorkConfirmBillBinding((LinearLayout) rootView, btnReturn, linKaoqin,
                    tvDividerkaqin, tvTextcount, tvTitle, tvWorkerBillPayConfirmmarker,
                    tvWorkerBillPayDate, tvWorkerBillPayPayconfirm, tvWorkerBillPayProname,
                    tvWorkerBillPaySigndays, tvWorkerBillPayWorkername, workerConfirmBillBtnSumit);
        }
        // If btn_return is absent, the message reads "Missing required view with ID: " followed by
        // the full name ending in id/btn_return. Later ids are never examined once one fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
