/*
 * Group item that owns its child list; the list starts empty, and the adapter counts a null list
 * as no children.
 */
package com.miretor.gomeet.adapter.baseexpandableadaper;

import java.util.ArrayList;
import java.util.List;

/**
 * ComonExpandableAdapter的父项数据基类，子项保存在listChild中
 */
public class BaseQuickExpandableData<C> {

    public List<C> listChild = new ArrayList<C>();

    public List<C> getListChild() {
        return listChild;
    }

    public void setListChild(List<C> listChild) {
        this.listChild = listChild;
    }
}
