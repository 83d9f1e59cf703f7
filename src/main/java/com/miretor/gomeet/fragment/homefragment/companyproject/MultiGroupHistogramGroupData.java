/*
 * Holds one group of a multi-group bar chart: its name and its list of bars, with plain getters
 * and setters that do no checks, so both stay null until set.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

import java.util.List;

/** 多组柱状图的一组数据，每组有组名和若干个柱子 */
public class MultiGroupHistogramGroupData {

    private String groupName;
    private List<MultiGroupHistogramChildData> childDataList;
    public String getGroupName() {
        return groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public List<MultiGroupHistogramChildData> getChildDataList() {
        return childDataList;
    }
    public void setChildDataList(List<MultiGroupHistogramChildData> childDataList) {
        this.childDataList = childDataList;
    }
}
