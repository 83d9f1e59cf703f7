/*
 * Wraps a pop-up layout rooted in a LinearLayout with seven TextView children: three divideline
 * views and four tvbtn views. inflate produces the root and passes it to bind. bind looks up each
 * child in a fixed order and either builds the binding with all seven non-null or throws naming
 * the first missing id. getRoot returns the root for placing the layout.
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

public final class PopwindowWagesPutLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView divideline0;

    @NonNull
    public final TextView divideline1;

    @NonNull
    public final TextView divideline2;

    @NonNull
    public final TextView tvbtnPayOffHepay;

    @NonNull
    public final TextView tvbtnPayOffPayback;

    @NonNull
    public final TextView tvbtnPayOffSendemail;

    @NonNull
    public final TextView tvbtnPayWithBank;

    /**
     * Reachable only through bind, so each argument has already been checked for null. The
     * parameter order must match bind's return.
     */
    private PopwindowWagesPutLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView divideline0, @NonNull TextView divideline1,
            @NonNull TextView divideline2, @NonNull TextView tvbtnPayOffHepay,
            @NonNull TextView tvbtnPayOffPayback, @NonNull TextView tvbtnPayOffSendemail,
            @NonNull TextView tvbtnPayWithBank) {
        this.rootView = rootView;
        this.divideline0 = divideline0;
        this.divideline1 = divideline1;
        this.divideline2 = divideline2;
        this.tvbtnPayOffHepay = tvbtnPayOffHepay;
        this.tvbtnPayOffPayback = tvbtnPayOffPayback;
        this.tvbtnPayOffSendemail = tvbtnPayOffSendemail;
        this.tvbtnPayWithBank = tvbtnPayWithBank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and without a parent, leaving the root's layout attributes unresolved
     * against any container.
     */
    @NonNull
    public static PopwindowWagesPutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowWagesPutLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's root rather than the parent.
        // Attaching is done separately by addView.
        View root = inflater.inflate(R.layout.popwindow_wages_put_layout, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the seven ids in declaration order; the first missing one ends the search and is
     * named in the exception.
     */
    @NonNull
    public static PopwindowWagesPutLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks here to the error path, with id still holding the value that
        // failed.
        missingId: {
            id = R.id.divideline0;
            TextView divideline0 = rootView.findViewById(id);
            if (divideline0 == null) {
                break missingId;
            }

            id = R.id.divideline1;
            TextView divideline1 = rootView.findViewById(id);
            if (divideline1 == null) {
                break missingId;
            }

            id = R.id.divideline2;
            TextView divideline2 = rootView.findViewById(id);
            if (divideline2 == null) {
                break missingId;
            }

            id = R.id.tvbtn_pay_off_hepay;
            TextView tvbtnPayOffHepay = rootView.findViewById(id);
            if (tvbtnPayOffHepay == null) {
                break missingId;
            }

            id = R.id.tvbtn_pay_off_payback;
            TextView tvbtnPayOffPayback = rootView.findViewById(id);
            if (tvbtnPayOffPayback == null) {
                break missingId;
            }

            id = R.id.tvbtn_pay_off_sendemail;
            TextView tvbtnPayOffSendemail = rootView.findViewById(id);
            if (tvbtnPayOffSendemail == null) {
                break missingId;
            }

            id = R.id.tvbtn_pay_with_bank;
            TextView tvbtnPayWithBank = rootView.findViewById(id);
            if (tvbtnPayWithBank == null) {
                break missingId;
            }

            // Reached only if all seven views were found. The cast requires the root to be a
            // LinearLayout and otherwise throws ClassCastException.
            return new PopwindowWagesPutLayoutBinding((LinearLayout) rootView, divideline0, divideline1,
                    divideline2, tvbtnPayOffHepay, tvbtnPayOffPayback, tvbtnPayOffSendemail,
                    tvbtnPayWithBank);
        }
        // For example, with the three divideline ids found and tvbtn_pay_off_hepay missing, the
        // message ends in id/tvbtn_pay_off_hepay.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
