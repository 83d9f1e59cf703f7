/*
 * Binds a LinearLayout-rooted layout with eleven required descendants: eight TextViews, an
 * ImageButton, a LinearLayout and a FrameLayout. It shares several IDs with
 * ActWorkerPayBillSignBinding but inflates its own layout, has no EditText, and binds btn_action
 * as a TextView. Either inflate overload builds the tree and passes it to bind. bind checks the
 * IDs in declaration order and either returns a fully populated binding or throws, naming the
 * first ID that is absent.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActWorkerPayBillSignForHomeBinding implements ViewBinding {
    /**
     * Returned by getRoot with the narrower LinearLayout type rather than View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView actTvSubmit;

    /**
     * Typed as TextView, so the view carrying btn_action must be a TextView or a subclass of it,
     * otherwise the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final TextView btnAction;

    @NonNull
    public final ImageButton btnReturn;

    @NonNull
    public final LinearLayout linScreenshot;

    @NonNull
    public final TextView tvCleansign;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWorkerBillPayDate;

    @NonNull
    public final TextView tvWorkerBillPayPayconfirm;

    @NonNull
    public final TextView tvWorkerBillPayProname;

    @NonNull
    public final TextView tvWorkerBillPayWorkername;

    @NonNull
    public final FrameLayout writeSignTabletView;

    /**
     * Reachable only from bind, which supplies nothing until every lookup has returned non-null.
     */
    private ActWorkerPayBillSignForHomeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actTvSubmit, @NonNull TextView btnAction,
            @NonNull ImageButton btnReturn, @NonNull LinearLayout linScreenshot,
            @NonNull TextView tvCleansign, @NonNull TextView tvTitle,
            @NonNull TextView tvWorkerBillPayDate, @NonNull TextView tvWorkerBillPayPayconfirm,
            @NonNull TextView tvWorkerBillPayProname, @NonNull TextView tvWorkerBillPayWorkername,
            @NonNull FrameLayout writeSignTabletView) {
        this.rootView = rootView;
        this.actTvSubmit = actTvSubmit;
        this.btnAction = btnAction;
        this.btnReturn = btnReturn;
        this.linScreenshot = linScreenshot;
        this.tvCleansign = tvCleansign;
        this.tvTitle = tvTitle;
        this.tvWorkerBillPayDate = tvWorkerBillPayDate;
        this.tvWorkerBillPayPayconfirm = tvWorkerBillPayPayconfirm;
        this.tvWorkerBillPayProname = tvWorkerBillPayProname;
        this.tvWorkerBillPayWorkername = tvWorkerBillPayWorkername;
        this.writeSignTabletView = writeSignTabletView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActWorkerPayBillSignForHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching; the caller must add
        // getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActWorkerPayBillSignForHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the parent, when given, only supplies layout parameters,
        // and a null parent with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.act_worker_pay_bill_sign_for_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActWorkerPayBillSignForHomeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID kept for the error message.
        int id;
        // id is reassigned before each lookup, so a break leaves it on the failing ID; with
        // tv_cleansign absent, four lookups succeed and id equals R.id.tv_cleansign.
        missingId: {
            id = R.id.act_tv_submit;
            TextView actTvSubmit = rootView.findViewById(id);
            if (actTvSubmit == null) {
                break missingId;
            }

            id = R.id.btn_action;
            // findViewById searches the whole subtree under rootView, including rootView itself,
            // so these views may be nested at any depth.
            TextView btnAction = rootView.findViewById(id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btn_return;
            ImageButton btnReturn = rootView.findViewById(id);
            if (btnReturn == null) {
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

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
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

            id = R.id.tv_worker_bill_pay_workername;
            TextView tvWorkerBillPayWorkername = rootView.findViewById(id);
            if (tvWorkerBillPayWorkername == null) {
                break missingId;
            }

            // Checked last, so when several views are absent only the earliest in this order is
            // reported.
            id = R.id.write_sign_tablet_view;
            FrameLayout writeSignTabletView = rootView.findViewById(id);
            if (writeSignTabletView == null) {
                break missingId;
            }

            // Reached only if all eleven lookups succeed; a rootView that is not a LinearLayout
            // fails this cast with ClassCastException.
            return new ActWorkerPayBillSignForHomeBinding((LinearLayout) rootView, actTvSubmit,
                    btnAction, btnReturn, linScreenshot, tvCleansign, tvTitle, tvWorkerBillPayDate,
                    tvWorkerBillPayPayconfirm, tvWorkerBillPayProname, tvWorkerBillPayWorkername,
                    writeSignTabletView);
        }
        // Only reached via break; the resource name has the form package:type/entry, so the
        // message ends with, for example, :id/btn_action.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
