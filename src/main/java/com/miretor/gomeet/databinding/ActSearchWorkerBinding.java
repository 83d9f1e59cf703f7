/*
 * Holds typed references to the views of the act_search_worker layout: a name EditText, an
 * ImageView, a hint LinearLayout, a RecyclerView and an included title bar with its own binding.
 * Callers either inflate the layout through inflate, which hands the new root to bind, or call
 * bind on a view tree they already have. bind looks up the views under the root in a fixed order
 * and builds the binding only when all five are found. Otherwise it throws a NullPointerException
 * naming the first id that was absent.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * A view binding class for the layout {@code act_search_worker.xml}.
 */
public final class ActSearchWorkerBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field for the layout resource {@code et_name_serach}.
     */
    @NonNull
    public final EditText etNameSerach;

    /**
     * The field for the layout resource {@code iv_searchworker}.
     */
    @NonNull
    public final ImageView ivSearchworker;

    /**
     * The field for the layout resource {@code lin_hint_nomessage}.
     */
    @NonNull
    public final LinearLayout linHintNomessage;

    /**
     * The field for the layout resource {@code recycler_view}.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding for the included title bar, built by TitlebarBinding.bind from the view with
     * id titlebar rather than holding that view directly.
     */
    @NonNull
    public final TitlebarBinding titlebar;

    /**
     * Private, so instances come only from bind, which has already checked that each argument is
     * non-null.
     */
    private ActSearchWorkerBinding(@NonNull LinearLayout rootView, @NonNull EditText etNameSerach,
            @NonNull ImageView ivSearchworker, @NonNull LinearLayout linHintNomessage,
            @NonNull RecyclerView recyclerView, @NonNull TitlebarBinding titlebar) {
        this.rootView = rootView;
        this.etNameSerach = etNameSerach;
        this.ivSearchworker = ivSearchworker;
        this.linHintNomessage = linHintNomessage;
        this.recyclerView = recyclerView;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActSearchWorkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActSearchWorkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so that inflate returns the new root rather than parent, while parent
        // still lets the inflater build the root's layout parameters. Attaching is done by addView
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.act_search_worker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActSearchWorkerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.et_name_serach;
            EditText etNameSerach = rootView.findViewById(id);
            if (etNameSerach == null) {
                break missingId;
            }

            id = R.id.iv_searchworker;
            ImageView ivSearchworker = rootView.findViewById(id);
            if (ivSearchworker == null) {
                break missingId;
            }

            id = R.id.lin_hint_nomessage;
            LinearLayout linHintNomessage = rootView.findViewById(id);
            if (linHintNomessage == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Checked last, so when several views are missing the message names the earliest one
            // in this order, not titlebar.
            id = R.id.titlebar;
            View titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

            // The cast assumes the layout's root element is a LinearLayout; a root of another type
            // throws ClassCastException here.
            return new ActSearchWorkerBinding((LinearLayout) rootView, etNameSerach, ivSearchworker,
                    linHintNomessage, recyclerView, binding_titlebar);
        }
        // For example, a missing recycler_view yields "Missing required view with ID:
        // com.miretor.gomeet:id/recycler_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
