/*
 * One detail line of a work record or pay slip: worker, project, time span, attendance days,
 * amount, type and remark, all as text. No value is parsed or checked, so an empty or malformed
 * amount passes through unchanged. The worker id, project id, project name and keyId can only be
 * set here, not read back through a getter.
 */
package com.miretor.gomeet.domain;

/** 记工单或工资单的一条明细 */
public class RecordAndWagesDetailData {

	private String workerId;
	private String name;
	private String projectId;
	private String projectName;
	/**
	 * earliestTime and latestTime are separate strings with no check that one comes before the
	 * other.
	 */
	private String earliestTime;
	private String latestTime;
	/** 考勤天数 */
	private String attDays;
	/**
	 * Amount is text; any sum over lines needs a parse per line.
	 */
	private String money;
	/**
	 * Free text; the class does not limit it to any set of codes.
	 */
	private String type;
	private String remark;
	/**
	 * Setter only; keyId has no getter in this class.
	 */
	private String keyId;
	public void setWorkerId(String workerId) {
		this.workerId = workerId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getEarliestTime() {
		return earliestTime;
	}
	public void setEarliestTime(String earliestTime) {
		this.earliestTime = earliestTime;
	}
	public String getLatestTime() {
		return latestTime;
	}
	public void setLatestTime(String latestTime) {
		this.latestTime = latestTime;
	}
	public String getAttDays() {
		return attDays;
	}
	public void setAttDays(String attDays) {
		this.attDays = attDays;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}
}
