/*
 * Wraps the views of the list_item_recordattendedit_byday layout under a LinearLayout root: a days
 * edit text, add and minus image views, and text views for the no-data, sign-date, early-time,
 * later-time and total-pay entries. Both inflate overloads create the root and pass it to bind,
 * which looks up all eight children by id in a fixed order. A binding is built only when every
 * lookup succeeds, so all eight public fields are non-null on any instance; the first missing view
 * is reported through an exception instead of a partly filled binding.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListItemRecordattendeditBydayBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText etDays;

    public final ImageView ivAdd;

    public final ImageView ivMinus;

    public final TextView tvNulldata;

    public final TextView tvSigndate;

    public final TextView tvSignearlytime;

    public final TextView tvSignlatertime;

    public final TextView tvTotalpay;

    private ListItemRecordattendeditBydayBinding(LinearLayout rootView, EditText etDays,
            ImageView ivAdd, ImageView ivMinus, TextView tvNulldata, TextView tvSigndate,
            TextView tvSignearlytime, TextView tvSignlatertime, TextView tvTotalpay) {
        this.rootView = rootView;
        this.etDays = etDays;
        this.ivAdd = ivAdd;
        this.ivMinus = ivMinus;
        this.tvNulldata = tvNulldata;
        this.tvSigndate = tvSigndate;
        this.tvSignearlytime = tvSignearlytime;
        this.tvSignlatertime = tvSignlatertime;
        this.tvTotalpay = tvTotalpay;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListItemRecordattendeditBydayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemRecordattendeditBydayBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the inflated root; attaching is done by
        // addView below, so attachToParent true needs a non-null parent, while the one-argument
        // overload passes null and false.
        View root = inflater.inflate(R.layout.list_item_recordattendedit_byday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemRecordattendeditBydayBinding bind(View rootView) {
        // id holds the first view that could not be found, for the error message
        int id;
        // Lookups run from et_days through tv_totalpay, and each sets id before searching, so a
        // break at any of the eight steps leaves id naming exactly the view that was absent.
        missingId: {
            id = R.id.et_days;
            EditText etDays = rootView.findViewById(id);
            if (etDays == null) {
                break missingId;
            }

            id = R.id.iv_add;
            ImageView ivAdd = rootView.findViewById(id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_minus;
            ImageView ivMinus = rootView.findViewById(id);
            if (ivMinus == null) {
                break missingId;
            }

            id = R.id.tv_nulldata;
            TextView tvNulldata = rootView.findViewById(id);
            if (tvNulldata == null) {
                break missingId;
            }

            id = R.id.tv_signdate;
            TextView tvSigndate = rootView.findViewById(id);
            if (tvSigndate == null) {
                break missingId;
            }

            id = R.id.tv_signearlytime;
            TextView tvSignearlytime = rootView.findViewById(id);
            if (tvSignearlytime == null) {
                break missingId;
            }

            id = R.id.tv_signlatertime;
            TextView tvSignlatertime = rootView.findViewById(id);
            if (tvSignlatertime == null) {
                break missingId;
            }

            id = R.id.tv_totalpay;
            TextView tvTotalpay = rootView.findViewById(id);
            if (tvTotalpay == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a layout whose root is another type throws
            // ClassCastException here even after all eight views were found.
            return new ListItemRecordattendeditBydayBinding((LinearLayout) rootView, etDays, ivAdd,
                    ivMinus,tvNulldata, tvSigndate,
                    tvSignearlytime, tvSignlatertime, tvTotalpay);
        }
        // Only the first miss is reported: if iv_minus and tv_totalpay are both absent, the
        // lookups stop at iv_minus, id holds R.id.iv_minus, and the message names that view alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
