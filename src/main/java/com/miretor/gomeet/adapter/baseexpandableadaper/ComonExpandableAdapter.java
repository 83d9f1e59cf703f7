/*
 * Drives an ExpandableListView from a list of groups that each carry their own children. For every
 * row the list asks for, it picks a layout by type and gets a recycled or new helper. It then
 * hands the helper and the item to convertGroup or convertChild for the subclass to fill. Ids are
 * plain positions and are declared unstable.
 */
package com.miretor.gomeet.adapter.baseexpandableadaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView适配器基类（QuickAdapter的可展开版本）：父项G保存自己的子项C，
 * 子类在convertGroup/convertChild中绑定数据。The list is kept by reference; with several layouts,
 * getGroupType/getChildType (overridden by the caller) index the layout arrays.
 */
public abstract class ComonExpandableAdapter<C, G extends BaseQuickExpandableData<C>> extends BaseExpandableListAdapter {

    protected final Context context;
    private final int[] groupLayoutResIds; // 父项布局
    private final int[] childLayoutResIds; // 子项布局
    /**
     * Never null: both constructors and upData put an empty list in place of null.
     */
    private List<G> data;

    public ComonExpandableAdapter(Context context, int groupLayoutResId, int childLayoutResId, List<G> data) {
        this(context, new int[]{groupLayoutResId}, new int[]{childLayoutResId}, data);
    }

    public ComonExpandableAdapter(Context context, int[] groupLayoutResIds, int[] childLayoutResIds, List<G> data) {
        this.context = context;
        this.groupLayoutResIds = groupLayoutResIds;
        this.childLayoutResIds = childLayoutResIds;
        this.data = data == null ? new ArrayList<G>() : data;
    }

    // 换成新的数据列表（保持引用），由调用者notifyDataSetChanged
    public void upData(List<G> data) {
        this.data = data == null ? new ArrayList<G>() : data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose listChild is null reports zero children, so no child rows are shown for
        // it.
        List<C> children = getGroup(groupPosition).getListChild();
        return children == null ? 0 : children.size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getListChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they change when groups move; hasStableIds returns false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupTypeCount() {
        // There is one view type per layout id, and the list uses this count to keep recycled
        // views of each type apart. getGroupType must therefore return an index below it.
        return groupLayoutResIds.length;
    }

    @Override
    public int getChildTypeCount() {
        return childLayoutResIds.length;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BaseQuickExpandableAdapterHelper helper = BaseQuickExpandableAdapterHelper.get(context, convertView, parent,
                groupLayoutResIds[getGroupType(groupPosition)], groupPosition, -1);
        convertGroup(helper, getGroup(groupPosition), isExpanded);
        return helper.getView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BaseQuickExpandableAdapterHelper helper = BaseQuickExpandableAdapterHelper.get(context, convertView, parent,
                childLayoutResIds[getChildType(groupPosition, childPosition)], groupPosition, childPosition);
        convertChild(helper, getChild(groupPosition, childPosition), isLastChild);
        return helper.getView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be clicked and selected.
        return true;
    }

    // 由子类实现，将数据绑定到父项上
    protected abstract void convertGroup(BaseQuickExpandableAdapterHelper helper, G item, boolean isExpanded);

    // 由子类实现，将数据绑定到子项上
    protected abstract void convertChild(BaseQuickExpandableAdapterHelper helper, C item, boolean isLastChild);
}
