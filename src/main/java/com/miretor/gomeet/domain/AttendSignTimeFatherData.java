/*
 * Groups one project's name with its clock-in records as AttendSignTimeData items.
 */
package com.miretor.gomeet.domain;

import java.util.List;

/** 一个项目下的打卡记录 */
public class AttendSignTimeFatherData {

	private String projectName;
	private List<AttendSignTimeData> list;
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public List<AttendSignTimeData> getList() {
		// Returns the stored list itself, not a copy, so changes to it show in this object; null
		// until setList runs.
		return list;
	}
	public void setList(List<AttendSignTimeData> list) {
		this.list = list;
	}
}
