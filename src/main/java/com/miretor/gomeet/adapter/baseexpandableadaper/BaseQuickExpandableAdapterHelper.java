package com.miretor.gomeet.adapter.baseexpandableadaper;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * ComonExpandableAdapter的父项/子项帮助类：缓存子控件，设置方法返回this以便链式调用
 */
public class BaseQuickExpandableAdapterHelper {

    /**
     * 保存的所拥有的子控件
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final Context context;
    private final View convertView;
    private final int layoutId;
    private int groupPosition;
    private int childPosition;

    private BaseQuickExpandableAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * A recycled view is reused only when it was inflated from the same layout. childPosition is -1 for a group row.
     */
    static BaseQuickExpandableAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId,
            int groupPosition, int childPosition) {
        BaseQuickExpandableAdapterHelper helper;
        if (convertView == null || !(convertView.getTag() instanceof BaseQuickExpandableAdapterHelper)
                || ((BaseQuickExpandableAdapterHelper) convertView.getTag()).layoutId != layoutId) {
            helper = new BaseQuickExpandableAdapterHelper(context, parent, layoutId);
        } else {
            helper = (BaseQuickExpandableAdapterHelper) convertView.getTag();
        }
        helper.groupPosition = groupPosition;
        helper.childPosition = childPosition;
        return helper;
    }

    public BaseQuickExpandableAdapterHelper setText(int viewId, CharSequence text) {
        TextView view = retrieveView(viewId);
        view.setText(text);
        return this;
    }

    public BaseQuickExpandableAdapterHelper setTextColor(int viewId, int textColor) {
        TextView view = retrieveView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * true maps to VISIBLE and false to GONE. Use the int overload for INVISIBLE.
     */
    public BaseQuickExpandableAdapterHelper setVisible(int viewId, boolean visible) {
        View view = retrieveView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseQuickExpandableAdapterHelper setVisible(int viewId, int visibility) {
        View view = retrieveView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public BaseQuickExpandableAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = retrieveView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    // 圆形头像，本地/网络图片
    public BaseQuickExpandableAdapterHelper setCircleImageUrl(int viewId, String imageUrl) {
        ImageView view = retrieveView(viewId);
        Glide.with(context).load(imageUrl).apply(RequestOptions.circleCropTransform()).into(view);
        return this;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public View getView() {
        return convertView;
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T retrieveView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
