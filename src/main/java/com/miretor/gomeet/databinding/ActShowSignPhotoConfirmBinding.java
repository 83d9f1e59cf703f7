/*
 * Binds the act_show_sign_photo_confirm layout to fields: two Buttons, an ImageView, a
 * LinearLayout and the included title bar wrapped in a TitlebarBinding. Both inflate overloads end
 * in bind, which finds each view by id under the given root, stops at the first absent one, and
 * throws a NullPointerException carrying that id's resource name. When all five are present it
 * casts the root to LinearLayout and returns the filled binding, whose getRoot hands back that
 * same root.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * A view binding class for the layout {@code act_show_sign_photo_confirm.xml}.
 */
public final class ActShowSignPhotoConfirmBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field for the layout resource {@code button_againscan}.
     */
    @NonNull
    public final Button buttonAgainscan;

    /**
     * The field for the layout resource {@code button_submit}.
     */
    @NonNull
    public final Button buttonSubmit;

    /**
     * The field for the layout resource {@code iv_photo}.
     */
    @NonNull
    public final ImageView ivPhoto;

    /**
     * The field for the layout resource {@code lin_bottom}.
     */
    @NonNull
    public final LinearLayout linBottom;

    /**
     * Holds the binding produced by TitlebarBinding.bind for the included view, not that view
     * itself.
     */
    @NonNull
    public final TitlebarBinding titlebar;

    private ActShowSignPhotoConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonAgainscan, @NonNull Button buttonSubmit, @NonNull ImageView ivPhoto,
            @NonNull LinearLayout linBottom, @NonNull TitlebarBinding titlebar) {
        this.rootView = rootView;
        this.buttonAgainscan = buttonAgainscan;
        this.buttonSubmit = buttonSubmit;
        this.ivPhoto = ivPhoto;
        this.linBottom = linBottom;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received, cast from its View argument.
        return rootView;
    }

    @NonNull
    public static ActShowSignPhotoConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attaching, so the root gets no layout parameters from a
        // parent and must be added to a container by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActShowSignPhotoConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_show_sign_photo_confirm, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null, since a null
            // parent would throw on addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActShowSignPhotoConfirmBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // findViewById searches rootView and its descendants, so these views need not be
            // direct children of the root.
            id = R.id.button_againscan;
            Button buttonAgainscan = rootView.findViewById(id);
            if (buttonAgainscan == null) {
                break missingId;
            }

            id = R.id.button_submit;
            Button buttonSubmit = rootView.findViewById(id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.lin_bottom;
            LinearLayout linBottom = rootView.findViewById(id);
            if (linBottom == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives a view carrying
            // the titlebar id.
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

            return new ActShowSignPhotoConfirmBinding((LinearLayout) rootView, buttonAgainscan,
                    buttonSubmit, ivPhoto, linBottom, binding_titlebar);
        }
        // For example, with lin_bottom absent: "Missing required view with ID:
        // com.miretor.gomeet:id/lin_bottom".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
