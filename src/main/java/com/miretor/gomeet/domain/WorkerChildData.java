/*
 * Child node in the contractor-to-team tree: WorkerParData holds a list of these. Each one repeats
 * the parent's project, scope and contractor fields and adds level, vailStatus and isAllInfo, all
 * stored as plain strings or an int behind accessors.
 */
package com.miretor.gomeet.domain;

/**工人子节点数据**/
public class WorkerChildData {

	/**
	 * projectId and subProjectId are separate fields with separate accessors; nothing here ties
	 * one to the other.
	 */
	private String projectId;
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
	/**层级**/
	private int level;
	private String subcontractorId;
	private String vailStatus ;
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
	public int getLevel() {
		return level;
	}
	/**
	 * level is stored as given; no range is checked.
	 */
	public void setLevel(int level) {
		this.level = level;
	}
	public String getVailStatus() {
		return vailStatus;
	}
	public void setVailStatus(String vailStatus) {
		this.vailStatus = vailStatus;
	}
	/**
	 * isAllInfo is a String, not a boolean, so callers must compare string values rather than test
	 * a flag.
	 */
	public String getIsAllInfo() {
		return isAllInfo;
	}
	public void setIsAllInfo(String isAllInfo) {
		this.isAllInfo = isAllInfo;
	}

	
}
