/*
 * Holds one training record as plain strings: the train id and type, the type's display name, the
 * project name, the title, the content, the name of whoever added it, and the creation time.
 * Nothing is parsed or checked here. Because the creation time is kept as text, ordering records
 * by date needs that text parsed first.
 */
package com.miretor.gomeet.domain;

/** 工人的培训记录 */
public class WorkerTrainData {

	private String trainId;
	private String projectName;
	private String trainType;
	private String trainTypeName;
	private String title;
	private String content;
	private String addName;
	private String createTimeStr;
	public void setTrainId(String trainId) {
		this.trainId = trainId;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getTrainType() {
		return trainType;
	}
	public void setTrainType(String trainType) {
		this.trainType = trainType;
	}
	public String getTrainTypeName() {
		return trainTypeName;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getAddName() {
		return addName;
	}
	public void setAddName(String addName) {
		this.addName = addName;
	}
	public String getCreateTimeStr() {
		return createTimeStr;
	}
	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}
}
