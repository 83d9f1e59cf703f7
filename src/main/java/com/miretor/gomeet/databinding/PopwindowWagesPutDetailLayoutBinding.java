/*
 * Wraps a pop-up layout rooted in a LinearLayout with fifteen TextView children and exposes each
 * as a public final field. The children are six activityNewSalaryDetailBt views, seven tvDivder
 * views, tvShowAdrr and tvbtnPayWithBank. inflate creates the root view and hands it to bind. bind
 * resolves every child by id in declaration order and throws on the first one that is absent, so a
 * constructed binding never has a null field. getRoot gives back the root so the caller can place
 * the whole layout.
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

public final class PopwindowWagesPutDetailLayoutBinding implements ViewBinding {
    /**
     * The view bind was given, cast to LinearLayout; getRoot returns this same instance.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * All fifteen view fields are final and set only in the constructor, so they always refer to
     * children of rootView as found when bind ran.
     */
    @NonNull
    public final TextView activityNewSalaryDetailBtDel;

    @NonNull
    public final TextView activityNewSalaryDetailBtDisCard;

    @NonNull
    public final TextView activityNewSalaryDetailBtHepush;

    @NonNull
    public final TextView activityNewSalaryDetailBtPush;

    @NonNull
    public final TextView activityNewSalaryDetailBtRefus;

    @NonNull
    public final TextView activityNewSalaryDetailBtSendemail;

    @NonNull
    public final TextView tvDivder1;

    @NonNull
    public final TextView tvDivder2;

    @NonNull
    public final TextView tvDivder3;

    @NonNull
    public final TextView tvDivder4;

    @NonNull
    public final TextView tvDivder5;

    @NonNull
    public final TextView tvDivder6;

    @NonNull
    public final TextView tvDivderDisCard;

    @NonNull
    public final TextView tvShowAdrr;

    @NonNull
    public final TextView tvbtnPayWithBank;

    /**
     * Private, with bind as its only caller, so every argument has already passed a null check.
     * The argument order in bind's return must line up with this parameter list.
     */
    private PopwindowWagesPutDetailLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView activityNewSalaryDetailBtDel,
            @NonNull TextView activityNewSalaryDetailBtDisCard,
            @NonNull TextView activityNewSalaryDetailBtHepush,
            @NonNull TextView activityNewSalaryDetailBtPush,
            @NonNull TextView activityNewSalaryDetailBtRefus,
            @NonNull TextView activityNewSalaryDetailBtSendemail, @NonNull TextView tvDivder1,
            @NonNull TextView tvDivder2, @NonNull TextView tvDivder3, @NonNull TextView tvDivder4,
            @NonNull TextView tvDivder5, @NonNull TextView tvDivder6,
            @NonNull TextView tvDivderDisCard, @NonNull TextView tvShowAdrr,
            @NonNull TextView tvbtnPayWithBank) {
        this.rootView = rootView;
        this.activityNewSalaryDetailBtDel = activityNewSalaryDetailBtDel;
        this.activityNewSalaryDetailBtDisCard = activityNewSalaryDetailBtDisCard;
        this.activityNewSalaryDetailBtHepush = activityNewSalaryDetailBtHepush;
        this.activityNewSalaryDetailBtPush = activityNewSalaryDetailBtPush;
        this.activityNewSalaryDetailBtRefus = activityNewSalaryDetailBtRefus;
        this.activityNewSalaryDetailBtSendemail = activityNewSalaryDetailBtSendemail;
        this.tvDivder1 = tvDivder1;
        this.tvDivder2 = tvDivder2;
        this.tvDivder3 = tvDivder3;
        this.tvDivder4 = tvDivder4;
        this.tvDivder5 = tvDivder5;
        this.tvDivder6 = tvDivder6;
        this.tvDivderDisCard = tvDivderDisCard;
        this.tvShowAdrr = tvShowAdrr;
        this.tvbtnPayWithBank = tvbtnPayWithBank;
    }

    /**
     * Returns the stored root rather than looking anything up again.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that inflates with no parent and no attachment. The root's layout
     * parameters then come from no container, and the caller must attach the view itself.
     */
    @NonNull
    public static PopwindowWagesPutDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowWagesPutDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root instead of
        // the parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.popwindow_wages_put_detail_layout, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // unconditionally.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment happens before bind. If bind throws, the root has already been added to
        // parent.
        return bind(root);
    }

    /**
     * Checks the fifteen ids in a fixed order and builds the binding only if every view exists
     * under rootView.
     */
    @NonNull
    public static PopwindowWagesPutDetailLayoutBinding bind(@NonNull View rootView) {
        // Each lookup assigns this before searching, so whichever lookup fails leaves its own id
        // here for the error message.
        int id;
        // A break anywhere in this labeled block jumps past the return to the code that reports
        // the missing id.
        missingId: {
            id = R.id.activity_new_salary_detail_bt_del;
            TextView activityNewSalaryDetailBtDel = rootView.findViewById(id);
            // A null here means the layout has no view with this id. Binding aborts immediately,
            // so later ids are not checked.
            if (activityNewSalaryDetailBtDel == null) {
                break missingId;
            }

            id = R.id.activity_new_salary_detail_bt_DisCard;
            TextView activityNewSalaryDetailBtDisCard = rootView.findViewById(id);
            if (activityNewSalaryDetailBtDisCard == null) {
                break missingId;
            }

            id = R.id.activity_new_salary_detail_bt_hepush;
            TextView activityNewSalaryDetailBtHepush = rootView.findViewById(id);
            if (activityNewSalaryDetailBtHepush == null) {
                break missingId;
            }

            id = R.id.activity_new_salary_detail_bt_push;
            TextView activityNewSalaryDetailBtPush = rootView.findViewById(id);
            if (activityNewSalaryDetailBtPush == null) {
                break missingId;
            }

            id = R.id.activity_new_salary_detail_bt_refus;
            TextView activityNewSalaryDetailBtRefus = rootView.findViewById(id);
            if (activityNewSalaryDetailBtRefus == null) {
                break missingId;
            }

            id = R.id.activity_new_salary_detail_bt_sendemail;
            TextView activityNewSalaryDetailBtSendemail = rootView.findViewById(id);
            if (activityNewSalaryDetailBtSendemail == null) {
                break missingId;
            }

            id = R.id.tv_divder1;
            TextView tvDivder1 = rootView.findViewById(id);
            if (tvDivder1 == null) {
                break missingId;
            }

            id = R.id.tv_divder2;
            TextView tvDivder2 = rootView.findViewById(id);
            if (tvDivder2 == null) {
                break missingId;
            }

            id = R.id.tv_divder3;
            TextView tvDivder3 = rootView.findViewById(id);
            if (tvDivder3 == null) {
                break missingId;
            }

            id = R.id.tv_divder4;
            TextView tvDivder4 = rootView.findViewById(id);
            if (tvDivder4 == null) {
                break missingId;
            }

            id = R.id.tv_divder5;
            TextView tvDivder5 = rootView.findViewById(id);
            if (tvDivder5 == null) {
                break missingId;
            }

            id = R.id.tv_divder6;
            TextView tvDivder6 = rootView.findViewById(id);
            if (tvDivder6 == null) {
                break missingId;
            }

            // tv_divderDisCard is looked up after tv_divder6. When several ids are missing, the
            // error names the earliest in this sequence.
            id = R.id.tv_divderDisCard;
            TextView tvDivderDisCard = rootView.findViewById(id);
            if (tvDivderDisCard == null) {
                break missingId;
            }

            id = R.id.tv_showAdrr;
            TextView tvShowAdrr = rootView.findViewById(id);
            if (tvShowAdrr == null) {
                break missingId;
            }

            id = R.id.tvbtn_pay_with_bank;
            TextView tvbtnPayWithBank = rootView.findViewById(id);
            if (tvbtnPayWithBank == null) {
                break missingId;
            }

            // Runs only when every lookup above found its view. The cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new PopwindowWagesPutDetailLayoutBinding((LinearLayout) rootView, activityNewSalaryDetailBtDel,
                    activityNewSalaryDetailBtDisCard, activityNewSalaryDetailBtHepush,
                    activityNewSalaryDetailBtPush, activityNewSalaryDetailBtRefus,
                    activityNewSalaryDetailBtSendemail, tvDivder1, tvDivder2, tvDivder3, tvDivder4, tvDivder5,
                    tvDivder6, tvDivderDisCard, tvShowAdrr, tvbtnPayWithBank);
        }
        // getResourceName yields a name of the form package:id/entry. For example, if the six
        // activity_new_salary_detail_bt ids resolve but tv_divder1 does not, the message ends in
        // id/tv_divder1.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception propagates to whoever called bind or inflate, and no binding is created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
