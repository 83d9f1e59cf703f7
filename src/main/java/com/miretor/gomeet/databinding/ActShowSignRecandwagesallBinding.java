package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * A view binding class for the layout {@code act_show_sign_recandwagesall.xml}.
 */
public final class ActShowSignRecandwagesallBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field for the layout resource {@code btn_action}.
     */
    @NonNull
    public final TextView btnAction;

    /**
     * The field for the layout resource {@code btn_return}.
     */
    @NonNull
    public final ImageButton btnReturn;

    /**
     * The field for the layout resource {@code iv_show_signphoto}.
     */
    @NonNull
    public final ImageView ivShowSignphoto;

    /**
     * The field for the layout resource {@code tv_submit}.
     */
    @NonNull
    public final TextView tvSubmit;

    /**
     * The field for the layout resource {@code tv_title}.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after all five views were found, so none of the public fields is null.
     */
    private ActShowSignRecandwagesallBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnAction, @NonNull ImageButton btnReturn,
            @NonNull ImageView ivShowSignphoto, @NonNull TextView tvSubmit,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnReturn = btnReturn;
        this.ivShowSignphoto = ivShowSignphoto;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActShowSignRecandwagesallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is required when attachToParent is true. Because the root is added before
     * bind, a failed bind still leaves it in parent.
     */
    @NonNull
    public static ActShowSignRecandwagesallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False returns the layout root rather than parent; parent is used only for layout params.
        View root = inflater.inflate(R.layout.act_show_sign_recandwagesall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow field order, so btn_action is reported first when several views are absent.
     */
    @NonNull
    public static ActShowSignRecandwagesallBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.btn_action;
            // btn_action is typed as a TextView, not a button, so a view of another type under
            // this id throws ClassCastException here.
            TextView btnAction = rootView.findViewById(id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btn_return;
            ImageButton btnReturn = rootView.findViewById(id);
            if (btnReturn == null) {
                break missingId;
            }

            id = R.id.iv_show_signphoto;
            ImageView ivShowSignphoto = rootView.findViewById(id);
            if (ivShowSignphoto == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ActShowSignRecandwagesallBinding((LinearLayout) rootView, btnAction, btnReturn,
                    ivShowSignphoto, tvSubmit, tvTitle);
        }
        // For example, a missing iv_show_signphoto yields "Missing required view with ID:
        // com.miretor.gomeet:id/iv_show_signphoto".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
