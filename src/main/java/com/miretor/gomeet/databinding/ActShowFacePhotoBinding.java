package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.ZoomImageView;

/**
 * A view binding class for the layout {@code act_show_face_photo.xml}.
 */
public final class ActShowFacePhotoBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field for the layout resource {@code btn_return}.
     */
    @NonNull
    public final ImageButton btnReturn;

    /**
     * The field for the layout resource {@code iv_photo}.
     */
    @NonNull
    public final ZoomImageView ivPhoto;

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
     * Only bind calls this, after all four views were found, so none of the public fields is null.
     */
    private ActShowFacePhotoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnReturn, @NonNull ZoomImageView ivPhoto,
            @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnReturn = btnReturn;
        this.ivPhoto = ivPhoto;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActShowFacePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. The root joins parent before bind, so a
     * failed bind leaves it attached.
     */
    @NonNull
    public static ActShowFacePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view the layout's own root, which bind needs; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.act_show_face_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, so with several views absent btn_return is reported before
     * iv_photo, and so on.
     */
    @NonNull
    public static ActShowFacePhotoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.btn_return;
            ImageButton btnReturn = rootView.findViewById(id);
            if (btnReturn == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            // A view with this id that is not a ZoomImageView throws ClassCastException at this
            // assignment.
            ZoomImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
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

            return new ActShowFacePhotoBinding((LinearLayout) rootView, btnReturn, ivPhoto,
                    tvSubmit, tvTitle);
        }
        // For example, with tv_title absent: "Missing required view with ID:
        // com.miretor.gomeet:id/tv_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
