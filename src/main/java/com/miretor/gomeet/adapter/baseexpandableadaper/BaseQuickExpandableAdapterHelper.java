/*
 * Holds the cached views of one expandable-list row and records which group and child that row
 * currently shows. The adapter obtains it through get for every row and reuses the helper tagged
 * on a recycled view.
 */
package com.miretor.gomeet.adapter.baseexpandableadaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;

/**
 * ComonExpandableAdapter的父项/子项帮助类：缓存子控件，设置方法返回this以便链式调用
 */
public class BaseQuickExpandableAdapterHelper extends BaseAdapterHelper {

    private int groupPosition;
    private int childPosition;

    private BaseQuickExpandableAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }

    /**
     * A recycled view is reused only when it was inflated from the same layout. childPosition is -1 for a group row.
     */
    static BaseQuickExpandableAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId,
            int groupPosition, int childPosition) {
        BaseQuickExpandableAdapterHelper helper;
        // The instanceof test means a view tagged with any other object is replaced rather than
        // failing the cast.
        if (convertView == null || !(convertView.getTag() instanceof BaseQuickExpandableAdapterHelper)
                || ((BaseQuickExpandableAdapterHelper) convertView.getTag()).layoutId != layoutId) {
            helper = new BaseQuickExpandableAdapterHelper(context, parent, layoutId);
        } else {
            helper = (BaseQuickExpandableAdapterHelper) convertView.getTag();
        }
        // Positions are rewritten on every call because a reused helper still holds those of its
        // previous row. The inherited getPosition is not set on this path.
        helper.groupPosition = groupPosition;
        helper.childPosition = childPosition;
        return helper;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }
}
