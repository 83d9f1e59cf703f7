/*
 * Parent node grouping the teams under one contractor project. It carries the project,
 * subcontractor, parent project, contract name and scope, and a list of WorkerChildData children.
 * All fields sit behind plain accessors with no validation.
 */
package com.miretor.gomeet.domain;

import java.util.List;

/**义务承包方与班组之间的一层数据管理**/
public class WorkerParData {

	/**义务承包方项目ID**/
	private String projectId;
	/**
	 * subcontractorId has no field comment; it is read and written only through its getter and
	 * setter.
	 */
	private String subcontractorId;
	/**班组所属项目ID**/
	private String subProjectId;
	/**班组名称**/
	private String projectName;
	
	/**班组所属项目的父项目**/
	private String parentProjectId;
	/**班组所属项目的父项目的义务承包方名称**/
	private String contractName;
	/**班组所属项目的父项目的工程范围**/
	private String projectScope;
	/**义务承包方的实体集合**/
	private List<WorkerChildData> list_child;
	
	private String isAllInfo;
	
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getSubcontractorId() {
		return subcontractorId;
	}
	public void setSubcontractorId(String subcontractorId) {
		this.subcontractorId = subcontractorId;
	}
	public String getSubProjectId() {
		return subProjectId;
	}
	public void setSubProjectId(String subProjectId) {
		this.subProjectId = subProjectId;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getParentProjectId() {
		return parentProjectId;
	}
	public void setParentProjectId(String parentProjectId) {
		this.parentProjectId = parentProjectId;
	}
	public String getContractName() {
		return contractName;
	}
	public void setContractName(String contractName) {
		this.contractName = contractName;
	}
	public String getProjectScope() {
		return projectScope;
	}
	public void setProjectScope(String projectScope) {
		this.projectScope = projectScope;
	}
	/**
	 * Returns the stored list itself, so changes the caller makes to it show up in this object; it
	 * is null until setList_child is called.
	 */
	public List<WorkerChildData> getList_child() {
		return list_child;
	}
	public void setList_child(List<WorkerChildData> list_child) {
		this.list_child = list_child;
	}
	/**
	 * Same String-typed isAllInfo flag as on WorkerChildData.
	 */
	public String getIsAllInfo() {
		return isAllInfo;
	}
	public void setIsAllInfo(String isAllInfo) {
		this.isAllInfo = isAllInfo;
	}
}
