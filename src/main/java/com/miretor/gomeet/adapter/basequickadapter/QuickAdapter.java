/*
 * Base for ListView adapters with one or more row layouts. getView picks a layout by view type,
 * obtains a BaseAdapterHelper for the row and passes it with the item to convert. data is the list
 * on screen, and passed remembers the constructor's list so that replaceAll can tell it apart from
 * other lists.
 */
package com.miretor.gomeet.adapter.basequickadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView列表适配器基类，子类在convert中把数据绑定到item上
 * A passed list is kept by reference, so a caller may change it and call notifyDataSetChanged;
 * replaceAll leaves it as it was.
 * With several layouts, getItemViewType (overridden by the caller) indexes the layout array.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected final Context context;
    private final int[] layoutResIds; // item 布局文件
    private List<T> data;
    /**
     * Same reference as data at construction, or the empty list made when none was given.
     */
    private final List<T> passed; // 构造时传入的列表

    public QuickAdapter(Context context, int layoutResId) {
        this(context, new int[]{layoutResId}, null);
    }

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        this(context, new int[]{layoutResId}, data);
    }

    public QuickAdapter(Context context, int[] layoutResIds) {
        this(context, layoutResIds, null);
    }

    public QuickAdapter(Context context, int[] layoutResIds, List<T> data) {
        this.context = context;
        this.layoutResIds = layoutResIds;
        this.data = data == null ? new ArrayList<T>() : data;
        this.passed = this.data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return layoutResIds.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent,
                layoutResIds[getItemViewType(position)], position);
        convert(helper, getItem(position));
        return helper.getView();
    }

    public List<T> getData() {
        return data;
    }

    public void remove(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }

    // 用新数据替换全部数据并刷新；构造时传入的列表保持原样：另一个列表（如搜索结果）以副本显示，再传入它时显示它本身
    public void replaceAll(List<T> elem) {
        // Example: an adapter built with list A shows a copy of B after replaceAll(B) and A itself
        // after replaceAll(A). replaceAll(null) shows an empty copy. Passing the list already
        // shown changes nothing but still refreshes.
        if (elem == passed) {
            data = passed;
        } else if (elem != data) {
            data = new ArrayList<T>();
            if (elem != null) {
                data.addAll(elem);
            }
        }
        notifyDataSetChanged();
    }

    // 换成另一个列表（如搜索结果）并刷新；与replaceAll不同，传入的列表按引用保存
    public void setData(List<T> elem) {
        data = elem;
        notifyDataSetChanged();
    }

    // 由子类实现，将数据绑定到item上
    protected abstract void convert(BaseAdapterHelper helper, T item);
}
