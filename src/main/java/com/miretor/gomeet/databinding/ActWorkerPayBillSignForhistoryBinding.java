/*
 * Binds a LinearLayout-rooted layout and holds fourteen required descendants as public final
 * fields, with the same names and types as ActWorkerPayBillSignBinding but read from a separate
 * layout resource. Both inflate overloads create the view tree and delegate to bind. bind resolves
 * the IDs one after another and builds the object only if every view is present, so no field is
 * ever null. A missing view ends the lookup at once and is reported through a NullPointerException
 * carrying its resource name.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActWorkerPayBillSignForhistoryBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout, matching the cast done in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView actTvSubmit;

    @NonNull
    public final ImageButton btnReturn;

    @NonNull
    public final TextView btntvEditConfirmBill;

    @NonNull
    public final LinearLayout linScreenshot;

    @NonNull
    public final TextView tvCleansign;

    @NonNull
    public final TextView tvDatesignshowend;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed EditText, unlike the other tv-prefixed fields, so bind requires the view with this ID
     * to be an EditText and otherwise throws ClassCastException.
     */
    @NonNull
    public final EditText tvWorkerBillPayConfirmmarker;

    @NonNull
    public final TextView tvWorkerBillPayDate;

    @NonNull
    public final TextView tvWorkerBillPayPayconfirm;

    @NonNull
    public final TextView tvWorkerBillPayProname;

    @NonNull
    public final TextView tvWorkerBillPaySigndays;

    @NonNull
    public final TextView tvWorkerBillPayWorkername;

    @NonNull
    public final FrameLayout writeSignTabletView;

    /**
     * Only bind calls this private constructor, and only with references it has already
     * null-checked.
     */
    private ActWorkerPayBillSignForhistoryBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actTvSubmit, @NonNull ImageButton btnReturn,
            @NonNull TextView btntvEditConfirmBill, @NonNull LinearLayout linScreenshot,
            @NonNull TextView tvCleansign, @NonNull TextView tvDatesignshowend,
            @NonNull TextView tvTitle, @NonNull EditText tvWorkerBillPayConfirmmarker,
            @NonNull TextView tvWorkerBillPayDate, @NonNull TextView tvWorkerBillPayPayconfirm,
            @NonNull TextView tvWorkerBillPayProname, @NonNull TextView tvWorkerBillPaySigndays,
            @NonNull TextView tvWorkerBillPayWorkername, @NonNull FrameLayout writeSignTabletView) {
        this.rootView = rootView;
        this.actTvSubmit = actTvSubmit;
        this.btnReturn = btnReturn;
        this.btntvEditConfirmBill = btntvEditConfirmBill;
        this.linScreenshot = linScreenshot;
        this.tvCleansign = tvCleansign;
        this.tvDatesignshowend = tvDatesignshowend;
        this.tvTitle = tvTitle;
        this.tvWorkerBillPayConfirmmarker = tvWorkerBillPayConfirmmarker;
        this.tvWorkerBillPayDate = tvWorkerBillPayDate;
        this.tvWorkerBillPayPayconfirm = tvWorkerBillPayPayconfirm;
        this.tvWorkerBillPayProname = tvWorkerBillPayProname;
        this.tvWorkerBillPaySigndays = tvWorkerBillPaySigndays;
        this.tvWorkerBillPayWorkername = tvWorkerBillPayWorkername;
        this.writeSignTabletView = writeSignTabletView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActWorkerPayBillSignForhistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach; layout_ attributes on the root element then have
        // no container to be resolved against and are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActWorkerPayBillSignForhistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the attach can happen separately below, while the
        // parent still shapes the root's layout parameters; a null parent with attachToParent true
        // throws at addView.
        View root = inflater.inflate(R.layout.act_worker_pay_bill_sign_forhistory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // On either path the inflated root goes through bind, so inflating and binding an existing
        // view enforce the same checks.
        return bind(root);
    }

    @NonNull
    public static ActWorkerPayBillSignForhistoryBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID kept for the error message.
        int id;
        // Each step sets id before looking it up, so a break leaves id on the failing ID; if
        // tv_title is missing, the six lookups before it succeeded and that ID is reported.
        missingId: {
            id = R.id.act_tv_submit;
            // findViewById also matches rootView itself and any descendant, so nesting depth in
            // the layout does not matter.
            TextView actTvSubmit = rootView.findViewById(id);
            if (actTvSubmit == null) {
                break missingId;
            }

            id = R.id.btn_return;
            ImageButton btnReturn = rootView.findViewById(id);
            if (btnReturn == null) {
                break missingId;
            }

            id = R.id.btntv_edit_confirm_bill;
            TextView btntvEditConfirmBill = rootView.findViewById(id);
            if (btntvEditConfirmBill == null) {
                break missingId;
            }

            id = R.id.lin_screenshot;
            LinearLayout linScreenshot = rootView.findViewById(id);
            if (linScreenshot == null) {
                break missingId;
            }

            id = R.id.tv_cleansign;
            TextView tvCleansign = rootView.findViewById(id);
            if (tvCleansign == null) {
                break missingId;
            }

            id = R.id.tv_datesignshowend;
            TextView tvDatesignshowend = rootView.findViewById(id);
            if (tvDatesignshowend == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_worker_bill_pay_confirmmarker;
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
            TextView tvWorkerBillPayPayconfirm = rootView.findViewById(id);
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

            // Last check; with several views missing, only the first in this order appears in the
            // error.
            id = R.id.write_sign_tablet_view;
            FrameLayout writeSignTabletView = rootView.findViewById(id);
            if (writeSignTabletView == null) {
                break missingId;
            }

            // Only reached once all fourteen lookups succeed; the cast fails with
            // ClassCastException if rootView is not a LinearLayout.
            return new ActWorkerPayBillSignForhistoryBinding((LinearLayout) rootView, actTvSubmit,
                    btnReturn, btntvEditConfirmBill, linScreenshot, tvCleansign, tvDatesignshowend,
                    tvTitle, tvWorkerBillPayConfirmmarker, tvWorkerBillPayDate,
                    tvWorkerBillPayPayconfirm, tvWorkerBillPayProname, tvWorkerBillPaySigndays,
                    tvWorkerBillPayWorkername, writeSignTabletView);
        }
        // Runs only after a break; getResourceName returns a package:type/entry name, so a missing
        // lin_screenshot yields a message ending in :id/lin_screenshot.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
