/*
 * Binds the layout_lead_workerdetail_noproject tree, exposing one TextView, one
 * FontKuHappyTextView and one LinearLayout as final fields. inflate creates the tree and hands it
 * to bind. bind finds the three children in order and fails on the first one absent.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.FontKuHappyTextView;

/**
 * A view binding for layout file R.layout.layout_lead_workerdetail_noproject, whose root layout is a {@link RelativeLayout}.
 */
public final class LayoutLeadWorkerdetailNoprojectBinding implements ViewBinding {

    /**
     * The RelativeLayout at the top of the inflated tree; every bound child lies beneath it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvLeadAllotproject;

    @NonNull
    public final FontKuHappyTextView tvbtnIknow;

    @NonNull
    public final LinearLayout workerdetailRelAllotproject;

    /**
     * Reachable only through bind, after all three lookups have succeeded.
     */
    private LayoutLeadWorkerdetailNoprojectBinding(@NonNull RelativeLayout rootView,
                                                   @NonNull TextView tvLeadAllotproject,
                                                   @NonNull FontKuHappyTextView tvbtnIknow,
                                                   @NonNull LinearLayout workerdetailRelAllotproject) {
        this.rootView = rootView;
        this.tvLeadAllotproject = tvLeadAllotproject;
        this.tvbtnIknow = tvbtnIknow;
        this.workerdetailRelAllotproject = workerdetailRelAllotproject;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLeadWorkerdetailNoprojectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLeadWorkerdetailNoprojectBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is always this layout's root, even
        // when a parent is given for layout parameters.
        View root = inflater.inflate(R.layout.layout_lead_workerdetail_noproject, parent, false);
        if (attachToParent) {
            // Attaches only when requested; a true flag with a null parent would have nothing to
            // add to.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLeadWorkerdetailNoprojectBinding bind(@NonNull View rootView) {
      // Keeps the most recently requested ID, so the error path after the labeled block knows
      // which lookup returned null.
      int id;
      missingId: {
        id = R.id.tv_lead_allotproject;
        TextView tvLeadAllotproject = rootView.findViewById(id);
        if (tvLeadAllotproject == null) {
          break missingId;
        }

        // The same tvbtn_Iknow ID appears in other layouts; lookup is scoped to this rootView, so
        // only a match inside this tree counts.
        id = R.id.tvbtn_Iknow;
        FontKuHappyTextView tvbtnIknow = rootView.findViewById(id);
        if (tvbtnIknow == null) {
          break missingId;
        }

        id = R.id.workerdetail_rel_allotproject;
        LinearLayout workerdetailRelAllotproject = rootView.findViewById(id);
        if (workerdetailRelAllotproject == null) {
          break missingId;
        }

        // Casts the root to RelativeLayout; the three children are already confirmed non-null at
        // this point.
        return new LayoutLeadWorkerdetailNoprojectBinding((RelativeLayout) rootView,
                tvLeadAllotproject, tvbtnIknow, workerdetailRelAllotproject);
      }
      // Reports the missing view by resource name rather than by its raw integer ID.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
