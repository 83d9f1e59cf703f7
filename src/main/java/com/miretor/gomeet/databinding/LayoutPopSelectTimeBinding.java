/*
 * Binds the layout_pop_select_time tree: a LinearLayout root holding a RelativeLayout, two
 * TextViews and three WheelViews, all kept as final fields. Either inflate overload produces the
 * tree and bind resolves the six children in declaration order. bind returns a complete binding or
 * throws a NullPointerException naming the first ID it could not find.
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
import com.miretor.gomeet.widget.WheelView.WheelView;

/**
 * A view binding for layout file R.layout.layout_pop_select_time, whose root layout is a {@link LinearLayout}.
 */
public final class LayoutPopSelectTimeBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind requires the top view to be a LinearLayout and casts it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Shares the bithday_layout ID with the place picker layout; lookup is confined to this tree,
     * so the two never mix.
     */
    @NonNull
    public final RelativeLayout bithdayLayout;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSubmit;

    /**
     * The three wheels are the last lookups, so a missing wheel is reported only when the three
     * views before them were all found.
     */
    @NonNull
    public final WheelView wvDay;

    /**
     * Bound from the wv_mimute ID exactly as spelled; renaming either side breaks the lookup.
     */
    @NonNull
    public final WheelView wvMimute;

    @NonNull
    public final WheelView wvTime;

    /**
     * Accepts the root and six views already confirmed non-null by bind.
     */
    private LayoutPopSelectTimeBinding(@NonNull LinearLayout rootView,
                                       @NonNull RelativeLayout bithdayLayout,
                                       @NonNull TextView tvCancel,
                                       @NonNull TextView tvSubmit,
                                       @NonNull WheelView wvDay,
                                       @NonNull WheelView wvMimute,
                                       @NonNull WheelView wvTime) {
        this.rootView = rootView;
        this.bithdayLayout = bithdayLayout;
        this.tvCancel = tvCancel;
        this.tvSubmit = tvSubmit;
        this.wvDay = wvDay;
        this.wvMimute = wvMimute;
        this.wvTime = wvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflates against the parent without attaching, so the parent's layout parameters apply
        // and the returned view is the root itself.
        View root = inflater.inflate(R.layout.layout_pop_select_time, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attaching, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPopSelectTimeBinding bind(@NonNull View rootView) {
      // Updated before each lookup so the error path can name whichever view was missing.
      int id;
      // Any null result jumps past the constructor. With wv_day and wv_time both absent, only
      // wv_day is named.
      missingId: {
        id = R.id.bithday_layout;
        RelativeLayout bithdayLayout = rootView.findViewById(id);
        if (bithdayLayout == null) {
          break missingId;
        }

        id = R.id.tv_cancel;
        TextView tvCancel = rootView.findViewById(id);
        if (tvCancel == null) {
          break missingId;
        }

        id = R.id.tv_submit;
        TextView tvSubmit = rootView.findViewById(id);
        if (tvSubmit == null) {
          break missingId;
        }

        id = R.id.wv_day;
        WheelView wvDay = rootView.findViewById(id);
        if (wvDay == null) {
          break missingId;
        }

        id = R.id.wv_mimute;
        WheelView wvMimute = rootView.findViewById(id);
        if (wvMimute == null) {
          break missingId;
        }

        id = R.id.wv_time;
        WheelView wvTime = rootView.findViewById(id);
        if (wvTime == null) {
          break missingId;
        }

        // Executed only when all six lookups succeeded.
        return new LayoutPopSelectTimeBinding((LinearLayout) rootView, bithdayLayout, tvCancel,
                tvSubmit, wvDay, wvMimute, wvTime);
      }
      // Looks up the resource name for the failing ID so the exception identifies the missing
      // view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
