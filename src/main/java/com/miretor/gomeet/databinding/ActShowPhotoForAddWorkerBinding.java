package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * A view binding class for the layout {@code act_show_photo_for_add_worker.xml}.
 */
public final class ActShowPhotoForAddWorkerBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field for the layout resource {@code iv_photo}.
     */
    @NonNull
    public final ImageView ivPhoto;

    /**
     * The field for the layout resource {@code tv_again}.
     */
    @NonNull
    public final TextView tvAgain;

    /**
     * The field for the layout resource {@code tv_cancle}.
     */
    @NonNull
    public final TextView tvCancle;

    /**
     * The field for the layout resource {@code tv_submit}.
     */
    @NonNull
    public final TextView tvSubmit;

    /**
     * Only bind calls this, once all four views exist, so every public field is non-null.
     */
    private ActShowPhotoForAddWorkerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivPhoto, @NonNull TextView tvAgain, @NonNull TextView tvCancle,
            @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.tvAgain = tvAgain;
        this.tvCancle = tvCancle;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActShowPhotoForAddWorkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is required when attachToParent is true. The root is added before bind, so
     * it stays in parent if bind throws.
     */
    @NonNull
    public static ActShowPhotoForAddWorkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root itself for bind; parent gives only layout
        // params.
        View root = inflater.inflate(R.layout.act_show_photo_for_add_worker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are checked in field order, so iv_photo is reported before tv_again when both are
     * absent.
     */
    @NonNull
    public static ActShowPhotoForAddWorkerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.iv_photo;
            ImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.tv_again;
            TextView tvAgain = rootView.findViewById(id);
            if (tvAgain == null) {
                break missingId;
            }

            id = R.id.tv_cancle;
            TextView tvCancle = rootView.findViewById(id);
            if (tvCancle == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The cast fails with ClassCastException when the root is not a LinearLayout.
            return new ActShowPhotoForAddWorkerBinding((LinearLayout) rootView, ivPhoto, tvAgain,
                    tvCancle, tvSubmit);
        }
        // For example, a missing tv_cancle gives "Missing required view with ID:
        // com.miretor.gomeet:id/tv_cancle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
