/*
 * Wraps the views of the list_item_recordattend_story layout, a sign-count and a sign-date text
 * view under a LinearLayout root. Both inflate overloads end in bind, which finds the two text
 * views by id one after another and returns a binding only when both exist. A missing view ends
 * the search and is reported by its resource name in an exception.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListItemRecordattendStoryBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvSigncount;

    public final TextView tvSigndate;

    private ListItemRecordattendStoryBinding(LinearLayout rootView, TextView tvSigncount,
            TextView tvSigndate) {
        this.rootView = rootView;
        this.tvSigncount = tvSigncount;
        this.tvSigndate = tvSigndate;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListItemRecordattendStoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemRecordattendStoryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; addView below does that when attachToParent
        // is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.list_item_recordattend_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemRecordattendStoryBinding bind(View rootView) {
        // id holds the first view that could not be found, for the error message
        int id;
        // A break from this labeled block skips the return and falls through to the error path,
        // with id left on the failed lookup.
        missingId: {
            id = R.id.tv_signcount;
            TextView tvSigncount = rootView.findViewById(id);
            if (tvSigncount == null) {
                break missingId;
            }

            id = R.id.tv_signdate;
            TextView tvSigndate = rootView.findViewById(id);
            if (tvSigndate == null) {
                break missingId;
            }

            return new ListItemRecordattendStoryBinding((LinearLayout) rootView, tvSigncount,
                    tvSigndate);
        }
        // If tv_signcount is found but tv_signdate is not, id is R.id.tv_signdate here, and
        // getResourceName turns it into the full name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
