/*
 * Holds one worker's attendance for a day in a team's detail view: record, worker, project and
 * contractor identifiers, names, attendance counts, an average time and an edit flag. It
 * implements Serializable so a whole row can be written as one object, e.g. as a Serializable
 * extra. The late, left-early and missing-card counts are public ints with no accessors, as is the
 * public usedCharacters string.
 */
package com.miretor.gomeet.domain;

import java.io.Serializable;

/** 班组考勤明细：一个工人一天的考勤 */
public class AttendTeamStoDetailData implements Serializable {

	/**
	 * With no serialVersionUID declared, the JVM derives one from the class's shape, so adding or
	 * removing a field makes copies serialized earlier unreadable.
	 */
	private String recordId;
	private String workerId;
	private String name;
	private String projectId;
	private String projectName;
	private String subcontractorId;
	private String contractName;
	/** 实际考勤数 */
	private String realSignCount;
	/** 考勤机考勤数 */
	private String machineSignCount;
	/**
	 * avgTime is text; no unit or format is enforced.
	 */
	private String avgTime;
	/** 是否可以编辑 */
	private String isEdit;
	/**
	 * Public and without accessors, so it is read and written directly.
	 */
	public String usedCharacters;
	/** 迟到 */
	public int late;
	/** 早退 */
	public int leftEarly;
	/** 缺卡 */
	public int missingCard;
	/**
	 * Accessors cover only the private fields; late, leftEarly, missingCard and usedCharacters are
	 * used directly and the int counts read 0 until set.
	 */
	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public String getWorkerId() {
		return workerId;
	}
	public void setWorkerId(String workerId) {
		this.workerId = workerId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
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
	public String getSubcontractorId() {
		return subcontractorId;
	}
	public void setSubcontractorId(String subcontractorId) {
		this.subcontractorId = subcontractorId;
	}
	public String getContractName() {
		return contractName;
	}
	public void setContractName(String contractName) {
		this.contractName = contractName;
	}
	public String getRealSignCount() {
		return realSignCount;
	}
	public void setRealSignCount(String realSignCount) {
		this.realSignCount = realSignCount;
	}
	public String getMachineSignCount() {
		return machineSignCount;
	}
	public void setMachineSignCount(String machineSignCount) {
		this.machineSignCount = machineSignCount;
	}
	public String getAvgTime() {
		return avgTime;
	}
	public void setAvgTime(String avgTime) {
		this.avgTime = avgTime;
	}
	public String getIsEdit() {
		return isEdit;
	}
	public void setIsEdit(String isEdit) {
		this.isEdit = isEdit;
	}
}
