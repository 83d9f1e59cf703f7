/*
 * Wraps a pop-up layout whose LinearLayout root must contain one TextView, tvbtnPayOffSendemail.
 * inflate produces the root, and bind returns a binding or throws if that view is absent.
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

public final class PopwindowWagesPutRightLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvbtnPayOffSendemail;

    private PopwindowWagesPutRightLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvbtnPayOffSendemail) {
        this.rootView = rootView;
        this.tvbtnPayOffSendemail = tvbtnPayOffSendemail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopwindowWagesPutRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowWagesPutRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns this layout's root. addView attaches it
        // afterwards when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.popwindow_wages_put_right_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopwindowWagesPutRightLayoutBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, any break from this block means tvbtn_pay_off_sendemail was not
        // found under rootView.
        missingId: {
            id = R.id.tvbtn_pay_off_sendemail;
            TextView tvbtnPayOffSendemail = rootView.findViewById(id);
            if (tvbtnPayOffSendemail == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout and throws ClassCastException
            // otherwise.
            return new PopwindowWagesPutRightLayoutBinding((LinearLayout) rootView, tvbtnPayOffSendemail);
        }
        // Here id can only be R.id.tvbtn_pay_off_sendemail, so the message always ends in
        // id/tvbtn_pay_off_sendemail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
