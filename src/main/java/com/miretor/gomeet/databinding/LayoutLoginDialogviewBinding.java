/*
 * Binds the layout_login_dialogview tree: a LinearLayout root holding a CheckBox and two
 * TextViews, all exposed as final fields. inflate builds the tree and bind resolves the three
 * children, throwing a NullPointerException that names the first absent ID.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * A view binding for layout file R.layout.layout_login_dialogview, whose root layout is a {@link LinearLayout}.
 */
public final class LayoutLoginDialogviewBinding implements ViewBinding {

    /**
     * The LinearLayout root, also returned by getRoot; bind casts the incoming view to this type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by the check ID. Being the first lookup, it is the one reported when several children
     * are missing.
     */
    @NonNull
    public final CheckBox check;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private LayoutLoginDialogviewBinding(@NonNull LinearLayout rootView,
                                         @NonNull CheckBox check,
                                         @NonNull TextView tvContent,
                                         @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.check = check;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoginDialogviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoginDialogviewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot stays false so the parent contributes only layout parameters and the
        // returned view is the layout's own root.
        View root = inflater.inflate(R.layout.layout_login_dialogview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoginDialogviewBinding bind(@NonNull View rootView) {
      // Set before each lookup so that, on a break, it identifies the view that could not be
      // found.
      int id;
      missingId: {
        id = R.id.check;
        CheckBox check = rootView.findViewById(id);
        if (check == null) {
          break missingId;
        }

        id = R.id.tv_content;
        TextView tvContent = rootView.findViewById(id);
        if (tvContent == null) {
          break missingId;
        }

        id = R.id.tv_title;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
          break missingId;
        }

        // Reached only when the CheckBox and both TextViews were all found under rootView.
        return new LayoutLoginDialogviewBinding((LinearLayout) rootView, check, tvContent,
                tvTitle);
      }
      // Turns the failing ID into its resource name for the message of the thrown exception.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
