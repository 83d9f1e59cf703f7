/*
 * Wraps one inflated list row. The layout is inflated once and its root is tagged with the helper,
 * and child views are cached by id so repeated binds skip findViewById. QuickAdapter obtains a
 * helper through get for each position, and its convert then calls the setters. Each setter looks
 * up its view, changes one property and returns the helper for chaining.
 */
package com.miretor.gomeet.adapter.basequickadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * QuickAdapter的item帮助类：缓存子控件，设置方法返回this以便链式调用
 * (ComonExpandableAdapter's BaseQuickExpandableAdapterHelper extends it with the group and child positions.)
 */
public class BaseAdapterHelper {

    /**
     * 保存的所拥有的子控件
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final Context context;
    /**
     * Root of the inflated layout; it is tagged with this helper so that get can recover the
     * helper from a recycled view.
     */
    private final View convertView;
    /**
     * Compared in get to decide whether a recycled row may be reused for the requested layout.
     */
    protected final int layoutId;
    private int position;

    protected BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        // Inflated with attachToRoot false so that the list, not the parent, adds the row; the
        // parent still supplies the layout params.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * A recycled view is reused only when it was inflated from the same layout.
     */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        BaseAdapterHelper helper;
        // When the layouts differ, a fresh row is inflated and the recycled one is not used.
        if (convertView == null || ((BaseAdapterHelper) convertView.getTag()).layoutId != layoutId) {
            helper = new BaseAdapterHelper(context, parent, layoutId);
        } else {
            helper = (BaseAdapterHelper) convertView.getTag();
        }
        // position is refreshed on every call because the same helper serves different rows over
        // time.
        helper.position = position;
        return helper;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        TextView view = retrieveView(viewId);
        view.setText(text);
        return this;
    }

    public BaseAdapterHelper setHint(int viewId, CharSequence hint) {
        TextView view = retrieveView(viewId);
        view.setHint(hint);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int textColor) {
        TextView view = retrieveView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = retrieveView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelper setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = retrieveView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    // 本地/网络图片显示
    public BaseAdapterHelper setImageUrl(int viewId, String imageUrl) {
        ImageView view = retrieveView(viewId);
        // Glide loads the url or path asynchronously and puts the result into the view when it is
        // ready.
        Glide.with(context).load(imageUrl).into(view);
        return this;
    }

    public BaseAdapterHelper setImageUrl(int viewId, int imageResId) {
        ImageView view = retrieveView(viewId);
        Glide.with(context).load(imageResId).into(view);
        return this;
    }

    // 圆形头像，本地/网络图片
    public BaseAdapterHelper setCircleImageUrl(int viewId, String imageUrl) {
        ImageView view = retrieveView(viewId);
        // circleCropTransform crops the loaded image to a circle before it is shown.
        Glide.with(context).load(imageUrl).apply(RequestOptions.circleCropTransform()).into(view);
        return this;
    }

    public BaseAdapterHelper setBackgroundColor(int viewId, int color) {
        View view = retrieveView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseAdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
        View view = retrieveView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * true maps to VISIBLE and false to GONE. Use the int overload for INVISIBLE.
     */
    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        View view = retrieveView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, int visibility) {
        View view = retrieveView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public BaseAdapterHelper setChecked(int viewId, boolean checked) {
        // The view must implement Checkable; otherwise the cast throws ClassCastException.
        Checkable view = (Checkable) retrieveView(viewId);
        view.setChecked(checked);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = retrieveView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public BaseAdapterHelper setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        // The id must name a CompoundButton; the generic cast is checked at this assignment.
        CompoundButton view = retrieveView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }

    public BaseAdapterHelper setOnFocusChangeListener(int viewId, View.OnFocusChangeListener listener) {
        View view = retrieveView(viewId);
        view.setOnFocusChangeListener(listener);
        return this;
    }

    public BaseAdapterHelper addTextChangedListener(int viewId, TextWatcher watcher) {
        TextView view = retrieveView(viewId);
        // Watchers accumulate: each call adds one more to the view, and earlier ones stay
        // attached.
        view.addTextChangedListener(watcher);
        return this;
    }

    /**
     * item在列表中的位置
     */
    public int getPosition() {
        return position;
    }

    /**
     * item的根控件
     */
    public <T extends View> T getView() {
        // Unchecked cast: the caller's chosen type is checked only where the result is assigned.
        return (T) convertView;
    }

    public <T extends View> T getView(int viewId) {
        return retrieveView(viewId);
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T retrieveView(int viewId) {
        // Lookups are cached per id. An id that is not found stores null and is searched again on
        // the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // A wrong expected type fails with ClassCastException at the caller's assignment, not
        // here.
        return (T) view;
    }
}
