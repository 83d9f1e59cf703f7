/*
 * Gives typed access to the act_showoredit_idcardphoto layout: two ImageViews and an included
 * title bar bound through TitlebarByBtntextviewBinding rather than TitlebarBinding. Either inflate
 * overload inflates the layout and delegates to bind, which looks up iv_idBack, iv_idFront and
 * titlebar in that order under the root. The first absent id stops the lookup and is reported in a
 * NullPointerException. With all three present, the root is cast to LinearLayout and the binding
 * is returned.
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
 * A view binding class for the layout {@code act_showoredit_idcardphoto.xml}.
 */
public final class ActShoworeditIdcardphotoBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field for the layout resource {@code iv_idBack}.
     */
    @NonNull
    public final ImageView ivIdBack;

    /**
     * The field for the layout resource {@code iv_idFront}.
     */
    @NonNull
    public final ImageView ivIdFront;

    /**
     * Holds the binding returned by TitlebarByBtntextviewBinding.bind for the included view with
     * id titlebar.
     */
    @NonNull
    public final TitlebarByBtntextviewBinding titlebar;

    private ActShoworeditIdcardphotoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivIdBack, @NonNull ImageView ivIdFront,
            @NonNull TitlebarByBtntextviewBinding titlebar) {
        this.rootView = rootView;
        this.ivIdBack = ivIdBack;
        this.ivIdFront = ivIdFront;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActShoworeditIdcardphotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActShoworeditIdcardphotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so that inflate returns the new root rather than parent. The root is
        // then added by hand when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.act_showoredit_idcardphoto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActShoworeditIdcardphotoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // findViewById returns the first match found in rootView or below it. The back image
            // is checked before the front, so with both missing only iv_idBack is reported.
            id = R.id.iv_idBack;
            ImageView ivIdBack = rootView.findViewById(id);
            if (ivIdBack == null) {
                break missingId;
            }

            id = R.id.iv_idFront;
            ImageView ivIdFront = rootView.findViewById(id);
            if (ivIdFront == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }
            TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

            return new ActShoworeditIdcardphotoBinding((LinearLayout) rootView, ivIdBack, ivIdFront,
                    binding_titlebar);
        }
        // For example, a missing iv_idFront gives "Missing required view with ID:
        // com.miretor.gomeet:id/iv_idFront".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
