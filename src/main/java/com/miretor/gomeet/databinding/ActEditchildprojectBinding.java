/*
 * Exposes the title bar and six text views of the act_editchildproject layout as fields of one
 * immutable object. inflate creates the tree, optionally adds it to a parent, and hands the root
 * to bind. bind resolves the included title bar into its own binding before checking the six text
 * views in turn. It returns an instance only when all of them exist.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActEditchildprojectBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * The included title bar, reached through its own binding object rather than as a bare View.
     */
    public final TitlebarBinding titlebar;

    public final TextView tvContractorname;

    public final TextView tvEndproject;

    public final TextView tvPay;

    public final TextView tvProjectname;

    public final TextView tvScope;

    public final TextView tvSubmit;

    /**
     * Reached only from bind after every lookup has succeeded, so no field is ever null.
     */
    private ActEditchildprojectBinding(LinearLayout rootView, TitlebarBinding titlebar,
            TextView tvContractorname, TextView tvEndproject, TextView tvPay, TextView tvProjectname,
            TextView tvScope, TextView tvSubmit) {
        this.rootView = rootView;
        this.titlebar = titlebar;
        this.tvContractorname = tvContractorname;
        this.tvEndproject = tvEndproject;
        this.tvPay = tvPay;
        this.tvProjectname = tvProjectname;
        this.tvScope = tvScope;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActEditchildprojectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActEditchildprojectBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching is done separately below so that it
        // happens at most once.
        View root = inflater.inflate(R.layout.act_editchildproject, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActEditchildprojectBinding bind(View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId: {
            id = R.id.titlebar;
            View titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }
            // Bound before the text views are checked, so a failure inside the title bar's own
            // bind is thrown ahead of any missing text view.
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);
            id = R.id.tv_contractorname;
            TextView tvContractorname = rootView.findViewById(id);
            if (tvContractorname == null) {
                break missingId;
            }
            id = R.id.tv_endproject;
            TextView tvEndproject = rootView.findViewById(id);
            if (tvEndproject == null) {
                break missingId;
            }
            id = R.id.tv_pay;
            TextView tvPay = rootView.findViewById(id);
            if (tvPay == null) {
                break missingId;
            }
            id = R.id.tv_projectname;
            TextView tvProjectname = rootView.findViewById(id);
            if (tvProjectname == null) {
                break missingId;
            }
            id = R.id.tv_scope;
            TextView tvScope = rootView.findViewById(id);
            if (tvScope == null) {
                break missingId;
            }
            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }
            // Casting the root to LinearLayout throws ClassCastException for any other root type.
            return new ActEditchildprojectBinding((LinearLayout) rootView, binding_titlebar,
                    tvContractorname, tvEndproject, tvPay, tvProjectname, tvScope, tvSubmit);
        }
        // Converts the saved id into its package:id/entry resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
