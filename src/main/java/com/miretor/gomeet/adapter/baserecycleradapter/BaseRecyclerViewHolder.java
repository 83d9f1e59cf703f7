/*
 * Holds one RecyclerView row and caches its child views by id, so each child is found with
 * findViewById only on its first use. Every setter fetches its view through retrieveView and
 * returns this holder, so binding code can chain calls.
 */
package com.miretor.gomeet.adapter.baserecycleradapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.utils.AppResReadUtils;

/**
 * RecyclerView列表适配器ViewHolder基类
 */

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * 保存的所拥有的子控件
     */
    private SparseArray<View> views = new SparseArray<View>();

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * true maps to VISIBLE and false to GONE, so a hidden view also gives up its layout space; the
     * int overload below passes any visibility constant through unchanged.
     */
    public BaseRecyclerViewHolder setVisible(int viewId, boolean visibility) {
        View v = retrieveView(viewId);
        v.setVisibility(visibility ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseRecyclerViewHolder setVisible(int viewId, int visibility) {
        View v = retrieveView(viewId);
        v.setVisibility(visibility);
        return this;
    }

    public BaseRecyclerViewHolder setText(int viewId, String text) {
        TextView view = retrieveView(viewId);
        view.setText(text);
        return this;
    }

    public BaseRecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView view = retrieveView(viewId);
        view.setText(text);
        return this;
    }


    public BaseRecyclerViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = retrieveView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseRecyclerViewHolder setBackGroundDrawable(int viewId, int drawableId,Context context) {
        View view = retrieveView(viewId);
        AppResReadUtils.setViewBackGroundDrawable(context,view, drawableId);
        return this;
    }

    public BaseRecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = retrieveView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId
     * @return
     */
    public <T extends View> T retrieveView(int viewId) {
        // The first lookup of an id misses the cache and falls through to findViewById.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A null result is cached as well, but because get still returns null for it, the
            // search repeats on the next call.
            views.put(viewId, view);
        }
        // Unchecked cast: T is inferred from the caller, so reading an ImageView id as a TextView
        // fails with ClassCastException at the call site.
        return (T) view;
    }

}
