/*
 * One worker's attendance on one date, with record id, sign-in count, attendance days, a flag and
 * the early and late times. Two booleans mark attendance and a darker state; both default to
 * false. Nothing is derived here: setting the times does not change attend.
 */
package com.miretor.gomeet.domain;

/** 可修改的一天考勤 */
public class RecordWorkAttEditDayData {

	private String date;
	private String workerId;
	private String workerName;
	private String recordId;
	/**
	 * Sign-in count and attendance days are text, so arithmetic on them needs a parse.
	 */
	private String realSignCount;
	private String attendDays;
	/** 是否出勤 */
	private boolean attend;
	/**
	 * Free text; this class gives it no fixed set of values.
	 */
	private String flag;
	private String earlyTime;
	private String laterTime;
	/**
	 * Defaults to false and is not set from any other field.
	 */
	private boolean darker;
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getWorkerId() {
		return workerId;
	}
	public void setWorkerId(String workerId) {
		this.workerId = workerId;
	}
	public String getWorkerName() {
		return workerName;
	}
	public void setWorkerName(String workerName) {
		this.workerName = workerName;
	}
	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public String getRealSignCount() {
		return realSignCount;
	}
	public void setRealSignCount(String realSignCount) {
		this.realSignCount = realSignCount;
	}
	public String getAttendDays() {
		return attendDays;
	}
	public void setAttendDays(String attendDays) {
		this.attendDays = attendDays;
	}
	/**
	 * Boolean getters use the is prefix, so JavaBeans tools see properties named attend and
	 * darker.
	 */
	public boolean isAttend() {
		return attend;
	}
	public void setAttend(boolean attend) {
		this.attend = attend;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getEarlyTime() {
		return earlyTime;
	}
	public void setEarlyTime(String earlyTime) {
		this.earlyTime = earlyTime;
	}
	public String getLaterTime() {
		return laterTime;
	}
	public void setLaterTime(String laterTime) {
		this.laterTime = laterTime;
	}
	public boolean isDarker() {
		return darker;
	}
	public void setDarker(boolean darker) {
		this.darker = darker;
	}
}
