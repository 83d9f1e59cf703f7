/*
 * Wraps the act_show_signphoto layout, whose root is a LinearLayout holding an ImageView and an
 * included title bar. inflate inflates the layout and passes its root to bind. bind finds the
 * image and the title bar under that root, wraps the title bar in a TitlebarBinding, and throws a
 * NullPointerException naming the first missing id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * A view binding class for the layout {@code act_show_signphoto.xml}.
 */
public final class ActShowSignphotoBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field for the layout resource {@code iv_show_signphoto}.
     */
    @NonNull
    public final ImageView ivShowSignphoto;

    /**
     * Binding of the included title bar, built in bind from the view with id titlebar.
     */
    @NonNull
    public final TitlebarBinding titlebar;

    private ActShowSignphotoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivShowSignphoto, @NonNull TitlebarBinding titlebar) {
        this.rootView = rootView;
        this.ivShowSignphoto = ivShowSignphoto;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActShowSignphotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActShowSignphotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent through would make inflate return parent rather than the new
        // root, so false is passed and the root is added by hand below, and bind then gets the
        // inflated root.
        View root = inflater.inflate(R.layout.act_show_signphoto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActShowSignphotoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // The image is checked before the title bar, so if both are missing the exception
            // names iv_show_signphoto.
            id = R.id.iv_show_signphoto;
            ImageView ivShowSignphoto = rootView.findViewById(id);
            if (ivShowSignphoto == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new ActShowSignphotoBinding((LinearLayout) rootView, ivShowSignphoto,
                    binding_titlebar);
        }
        // For example: "Missing required view with ID: com.miretor.gomeet:id/titlebar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
