/*
 * Binds the layout_parent tree: a LinearLayout root with one CheckBox and four TextViews exposed
 * as final fields. Both inflate overloads end in bind. bind resolves the five children in
 * declaration order and either constructs the binding or throws naming the first ID not found.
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
 * A view binding for layout file R.layout.layout_parent, whose root layout is a {@link LinearLayout}.
 */
public final class LayoutParentBinding implements ViewBinding {

    /**
     * The root handed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * First in lookup order, so its absence is reported ahead of any missing TextView.
     */
    @NonNull
    public final CheckBox cbPutmoneyParent;

    @NonNull
    public final TextView putTvPayoffAlreadyItem;

    @NonNull
    public final TextView putTvPaysumItem;

    @NonNull
    public final TextView putTvProjectnameItem;

    @NonNull
    public final TextView putTvStateItem;

    /**
     * Takes the root plus five views that bind has already confirmed non-null.
     */
    private LayoutParentBinding(@NonNull LinearLayout rootView,
                                @NonNull CheckBox cbPutmoneyParent,
                                @NonNull TextView putTvPayoffAlreadyItem,
                                @NonNull TextView putTvPaysumItem,
                                @NonNull TextView putTvProjectnameItem,
                                @NonNull TextView putTvStateItem) {
        this.rootView = rootView;
        this.cbPutmoneyParent = cbPutmoneyParent;
        this.putTvPayoffAlreadyItem = putTvPayoffAlreadyItem;
        this.putTvPaysumItem = putTvPaysumItem;
        this.putTvProjectnameItem = putTvProjectnameItem;
        this.putTvStateItem = putTvStateItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutParentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout's root, with layout
        // parameters derived from the parent when one is given.
        View root = inflater.inflate(R.layout.layout_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutParentBinding bind(@NonNull View rootView) {
      // Tracks the ID being looked up so the error path can name the failing view.
      int id;
      // A null from any lookup exits this block. If both cb_putmoney_parent and put_tv_state_item
      // were absent, only cb_putmoney_parent would appear in the message.
      missingId: {
        id = R.id.cb_putmoney_parent;
        CheckBox cbPutmoneyParent = rootView.findViewById(id);
        if (cbPutmoneyParent == null) {
          break missingId;
        }

        // The resource ID keeps the mixed-case spelling payoffAlready; the field name is derived
        // from it as putTvPayoffAlreadyItem.
        id = R.id.put_tv_payoffAlready_item;
        TextView putTvPayoffAlreadyItem = rootView.findViewById(id);
        if (putTvPayoffAlreadyItem == null) {
          break missingId;
        }

        id = R.id.put_tv_paysum_item;
        TextView putTvPaysumItem = rootView.findViewById(id);
        if (putTvPaysumItem == null) {
          break missingId;
        }

        id = R.id.put_tv_projectname_item;
        TextView putTvProjectnameItem = rootView.findViewById(id);
        if (putTvProjectnameItem == null) {
          break missingId;
        }

        id = R.id.put_tv_state_item;
        TextView putTvStateItem = rootView.findViewById(id);
        if (putTvStateItem == null) {
          break missingId;
        }

        // Builds the binding only after all five lookups succeeded.
        return new LayoutParentBinding((LinearLayout) rootView, cbPutmoneyParent,
                putTvPayoffAlreadyItem, putTvPaysumItem, putTvProjectnameItem, putTvStateItem);
      }
      // Converts the failing ID into its resource name so the exception text is readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
