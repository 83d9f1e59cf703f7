/*
 * One supplier evaluation linking a son side and a father side within a project, each with its own
 * project scope, plus a float score. The son id, father id and project id have setters but no
 * getters here.
 */
package com.miretor.gomeet.domain;

/** 供应商评价 */
public class SupplierEvaluateData {

	private String sonId;
	private String sonName;
	private String sonSubprojectId;
	private String fatherId;
	private String fatherName;
	private String projectId;
	private String projectName;
	/**
	 * Accessors keep the single lower-case letter after get and set: getfProjectScope and
	 * getsProjectScope.
	 */
	private String fProjectScope;
	private String sProjectScope;
	/**
	 * Defaults to 0.0 when not set.
	 */
	private float commenta;
	/**
	 * Setter only; sonId has no getter in this class.
	 */
	public void setSonId(String sonId) {
		this.sonId = sonId;
	}
	public String getSonName() {
		return sonName;
	}
	public void setSonName(String sonName) {
		this.sonName = sonName;
	}
	public String getSonSubprojectId() {
		return sonSubprojectId;
	}
	public void setSonSubprojectId(String sonSubprojectId) {
		this.sonSubprojectId = sonSubprojectId;
	}
	public void setFatherId(String fatherId) {
		this.fatherId = fatherId;
	}
	public String getFatherName() {
		return fatherName;
	}
	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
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
	public String getfProjectScope() {
		return fProjectScope;
	}
	public void setfProjectScope(String fProjectScope) {
		this.fProjectScope = fProjectScope;
	}
	public String getsProjectScope() {
		return sProjectScope;
	}
	public void setsProjectScope(String sProjectScope) {
		this.sProjectScope = sProjectScope;
	}
	public float getCommenta() {
		return commenta;
	}
	public void setCommenta(float commenta) {
		this.commenta = commenta;
	}
}
