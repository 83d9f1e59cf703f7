/*
 * Gathers the views of the act_dust_noise_temp layout into typed fields so callers never look them
 * up by id. The inflate methods build the view tree and pass its root to bind. bind checks each
 * required child in a fixed order and wraps the two included sub-layouts in their own binding
 * objects. It then either returns a complete instance or throws an exception naming the first id
 * it could not find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.NoiseBrokenLineView;
import com.miretor.gomeet.view.NonScrollGridView;

public final class ActDustNoiseTempBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final NoiseBrokenLineView brokenlineViewNoise;

    public final NoiseBrokenLineView brokenlineViewPm10;

    public final NoiseBrokenLineView brokenlineViewPm2to5;

    public final NonScrollGridView gvGridview;

    /**
     * Holds a binding object built from the included sub-layout, not the raw View, so that
     * layout's children are reached through it.
     */
    public final LayoutNoMessageDefaultCenterBinding layoutNomessage;

    public final ScrollView scScrollview;

    public final TitlebarBinding titlebar;

    public final TextView tvChoiceSide;

    public final TextView tvFlushtime;

    /**
     * Private, so bind is the only way to create an instance, and every view argument has already
     * passed a null check there.
     */
    private ActDustNoiseTempBinding(LinearLayout rootView, NoiseBrokenLineView brokenlineViewNoise,
            NoiseBrokenLineView brokenlineViewPm10, NoiseBrokenLineView brokenlineViewPm2to5,
            NonScrollGridView gvGridview, LayoutNoMessageDefaultCenterBinding layoutNomessage,
            ScrollView scScrollview, TitlebarBinding titlebar, TextView tvChoiceSide,
            TextView tvFlushtime) {
        this.rootView = rootView;
        this.brokenlineViewNoise = brokenlineViewNoise;
        this.brokenlineViewPm10 = brokenlineViewPm10;
        this.brokenlineViewPm2to5 = brokenlineViewPm2to5;
        this.gvGridview = gvGridview;
        this.layoutNomessage = layoutNomessage;
        this.scScrollview = scScrollview;
        this.titlebar = titlebar;
        this.tvChoiceSide = tvChoiceSide;
        this.tvFlushtime = tvFlushtime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent, so the root gets no container layout params until the
     * caller adds it somewhere.
     */
    public static ActDustNoiseTempBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActDustNoiseTempBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root's layout params are generated for it. Attaching is
        // left to the next step, so the view is added at most once.
        View root = inflater.inflate(R.layout.act_dust_noise_temp, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActDustNoiseTempBinding bind(View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId: {
            id = R.id.brokenline_view_noise;
            NoiseBrokenLineView brokenlineViewNoise = rootView.findViewById(id);
            if (brokenlineViewNoise == null) {
                break missingId;
            }
            id = R.id.brokenline_view_pm10;
            NoiseBrokenLineView brokenlineViewPm10 = rootView.findViewById(id);
            if (brokenlineViewPm10 == null) {
                break missingId;
            }
            id = R.id.brokenline_view_pm2to5;
            NoiseBrokenLineView brokenlineViewPm2to5 = rootView.findViewById(id);
            if (brokenlineViewPm2to5 == null) {
                break missingId;
            }
            id = R.id.gv_gridview;
            NonScrollGridView gvGridview = rootView.findViewById(id);
            if (gvGridview == null) {
                break missingId;
            }
            id = R.id.layout_nomessage;
            View layoutNomessage = rootView.findViewById(id);
            if (layoutNomessage == null) {
                break missingId;
            }
            // The included view is bound at once, before the remaining ids are checked, so
            // anything thrown by the nested bind comes before any later missing id here.
            LayoutNoMessageDefaultCenterBinding binding_layoutNomessage = LayoutNoMessageDefaultCenterBinding.bind(layoutNomessage);
            id = R.id.sc_scrollview;
            ScrollView scScrollview = rootView.findViewById(id);
            if (scScrollview == null) {
                break missingId;
            }
            id = R.id.titlebar;
            View titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);
            id = R.id.tv_choiceSide;
            TextView tvChoiceSide = rootView.findViewById(id);
            if (tvChoiceSide == null) {
                break missingId;
            }
            id = R.id.tv_flushtime;
            TextView tvFlushtime = rootView.findViewById(id);
            if (tvFlushtime == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActDustNoiseTempBinding((LinearLayout) rootView, brokenlineViewNoise,
                    brokenlineViewPm10, brokenlineViewPm2to5, gvGridview, binding_layoutNomessage,
                    scScrollview, binding_titlebar, tvChoiceSide, tvFlushtime);
        }
        // Turns the numeric id into its full resource name in package:id/entry form. If
        // tv_choiceSide and tv_flushtime are both missing, only tv_choiceSide is named, because
        // checking stops at the first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
