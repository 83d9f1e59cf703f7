/*
 * Binds the layout_no_message_default layout, which exposes no child views: only the LinearLayout
 * root is kept and returned by getRoot. inflate creates the tree and bind just validates and casts
 * the root.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * A view binding for layout file R.layout.layout_no_message_default, whose root layout is a {@link LinearLayout}.
 */
public final class LayoutNoMessageDefaultBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The only state is the root, so construction needs nothing but the cast view.
     */
    private LayoutNoMessageDefaultBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoMessageDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoMessageDefaultBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // With attachToRoot false, inflate returns the root itself, not the parent.
        View root = inflater.inflate(R.layout.layout_no_message_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoMessageDefaultBinding bind(@NonNull View rootView) {
        // Casting a null reference would succeed and produce a binding whose root is null. This
        // check rejects null first, with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails here with ClassCastException.
        return new LayoutNoMessageDefaultBinding((LinearLayout) rootView);
    }
}
