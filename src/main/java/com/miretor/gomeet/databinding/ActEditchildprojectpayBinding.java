/*
 * Binds the act_editchildprojectpay layout: one ClearEditText field, the included title bar and a
 * submit text view. inflate builds the tree and calls bind, which checks the three ids in order.
 * bind returns an instance only when all three are present, and otherwise throws naming the first
 * missing one.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.ClearEditText;

public final class ActEditchildprojectpayBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Typed to the custom ClearEditText class, so the lookup in bind fails with ClassCastException
     * if the view with this id is of another type.
     */
    public final ClearEditText ceProjectPay;

    public final TitlebarBinding titlebar;

    public final TextView tvSubmit;

    private ActEditchildprojectpayBinding(LinearLayout rootView, ClearEditText ceProjectPay,
            TitlebarBinding titlebar, TextView tvSubmit) {
        this.rootView = rootView;
        this.ceProjectPay = ceProjectPay;
        this.titlebar = titlebar;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActEditchildprojectpayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActEditchildprojectpayBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params; adding it is a separate step so it
        // never happens twice.
        View root = inflater.inflate(R.layout.act_editchildprojectpay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActEditchildprojectpayBinding bind(View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId: {
            id = R.id.ce_project_pay;
            ClearEditText ceProjectPay = rootView.findViewById(id);
            if (ceProjectPay == null) {
                break missingId;
            }
            id = R.id.titlebar;
            View titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }
            // Bound immediately after it is found, so a failure inside the nested bind comes
            // before the tv_submit check.
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);
            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }
            return new ActEditchildprojectpayBinding((LinearLayout) rootView, ceProjectPay,
                    binding_titlebar, tvSubmit);
        }
        // If ce_project_pay is absent, checking stops there and the message names it, even if the
        // later views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
