/*
 * Binds the layout_pop_place tree, exposing two WheelViews, two TextViews and a RelativeLayout
 * under a LinearLayout root. inflate creates the tree and passes it to bind. bind fetches each
 * child in order and stops at the first missing one with a NullPointerException naming its ID.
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
 * A view binding for layout file R.layout.layout_pop_place, whose root layout is a {@link LinearLayout}.
 */
public final class LayoutPopPlaceBinding implements ViewBinding {

    /**
     * The LinearLayout root; bind casts the incoming view to this type before construction.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from the bithday_layout ID as spelled, and checked first.
     */
    @NonNull
    public final RelativeLayout bithdayLayout;

    /**
     * bind assigns the lookup to WheelView, so a view of another class under this ID throws
     * ClassCastException.
     */
    @NonNull
    public final WheelView city;

    @NonNull
    public final WheelView provice;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Private, so every instance comes from bind with all five children present.
     */
    private LayoutPopPlaceBinding(@NonNull LinearLayout rootView,
                                  @NonNull RelativeLayout bithdayLayout,
                                  @NonNull WheelView city,
                                  @NonNull WheelView provice,
                                  @NonNull TextView tvCancel,
                                  @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.bithdayLayout = bithdayLayout;
        this.city = city;
        this.provice = provice;
        this.tvCancel = tvCancel;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopPlaceBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root while still
        // using the parent for layout parameters.
        View root = inflater.inflate(R.layout.layout_pop_place, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPopPlaceBinding bind(@NonNull View rootView) {
      // Holds the current lookup's ID so the failure path reports the right name.
      int id;
      missingId: {
        id = R.id.bithday_layout;
        RelativeLayout bithdayLayout = rootView.findViewById(id);
        if (bithdayLayout == null) {
          break missingId;
        }

        id = R.id.city;
        WheelView city = rootView.findViewById(id);
        if (city == null) {
          break missingId;
        }

        // Looked up after city, so when both WheelViews are missing, the error names city.
        id = R.id.provice;
        WheelView provice = rootView.findViewById(id);
        if (provice == null) {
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

        // Reached only after all five children were found.
        return new LayoutPopPlaceBinding((LinearLayout) rootView, bithdayLayout, city, provice,
                tvCancel, tvSubmit);
      }
      // Resolves the failing ID to its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
