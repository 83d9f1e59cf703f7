/*
 * One project's summary with a total sign-in count and its per-worker rows in list_child, each a
 * RecordAndWagesItemData.
 */
package com.miretor.gomeet.domain;

import java.util.List;

/** 记工单和工资单：一个项目，工人在list_child中 */
public class RecordAndWagesData {

	private String projectId;
	private String projectName;
	/**
	 * Kept as text as given; it is not summed from the rows in list_child.
	 */
	private String signTotalCount;
	/**
	 * Null until set; the getter returns the stored list itself, not a copy.
	 */
	private List<RecordAndWagesItemData> list_child;
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getSignTotalCount() {
		return signTotalCount;
	}
	public void setSignTotalCount(String signTotalCount) {
		this.signTotalCount = signTotalCount;
	}
	public List<RecordAndWagesItemData> getList_child() {
		return list_child;
	}
	public void setList_child(List<RecordAndWagesItemData> list_child) {
		this.list_child = list_child;
	}
}
