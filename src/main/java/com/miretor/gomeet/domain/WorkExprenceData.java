/*
 * One entry of a worker's job history: project, company, job title and start and end as text. The
 * record, worker and project ids have setters but no getters here.
 */
package com.miretor.gomeet.domain;

/** 工人的工作经历 */
public class WorkExprenceData {

	private String recordId;
	private String workerId;
	private String projectId;
	private String projectName;
	private String companyName;
	private String jobName;
	/**
	 * Start and end are display strings; no parsing or ordering check happens between them.
	 */
	private String startTimeStr;
	private String endTimeStr;
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public void setWorkerId(String workerId) {
		this.workerId = workerId;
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
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getJobName() {
		return jobName;
	}
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	public String getStartTimeStr() {
		return startTimeStr;
	}
	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}
	public String getEndTimeStr() {
		return endTimeStr;
	}
	public void setEndTimeStr(String endTimeStr) {
		this.endTimeStr = endTimeStr;
	}
}
