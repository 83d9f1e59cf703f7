/*
 * Wraps the view tree inflated from R.layout.activity_nanjing_deal and keeps final, typed
 * references to its CardView and to the title bar, which is held as a
 * TitlebarByBtntextviewBinding. Both inflate overloads end in bind. bind looks up each required
 * child under the given root. It either builds the binding through the private constructor or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityNanjingDealBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CardView dealWithHand;
    @NonNull
    public final TitlebarByBtntextviewBinding title;

    private ActivityNanjingDealBinding(@NonNull LinearLayout rootView, @NonNull CardView dealWithHand,
            @NonNull TitlebarByBtntextviewBinding title) {
        this.rootView = rootView;
        this.dealWithHand = dealWithHand;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNanjingDealBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNanjingDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so parent only supplies layout parameters. Attaching
        // happens just below, and a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_nanjing_deal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNanjingDealBinding bind(@NonNull View rootView) {
        // Tracks the id of each lookup so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this labelled block with id still set to the id that was
        // searched, so the lines after the block report that view.
        missingId: {
            id = R.id.deal_with_hand;
            CardView dealWithHand = rootView.findViewById(id);
            if (dealWithHand == null) {
                break missingId;
            }

            id = R.id.title;
            View title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

            return new ActivityNanjingDealBinding((LinearLayout) rootView, dealWithHand, binding_title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
