/*
 * Holds one clock-in entry of an attendance detail: worker name, sign type and time, each as a
 * string.
 */
package com.miretor.gomeet.domain;

/** 考勤明细的一条打卡记录 */
public class AttendStoDetailData {

	private String workerName;
	private String signType;
	/**
	 * time is free text; no format is enforced here.
	 */
	private String time;
	public String getWorkerName() {
		return workerName;
	}
	public void setWorkerName(String workerName) {
		this.workerName = workerName;
	}
	public String getSignType() {
		return signType;
	}
	public void setSignType(String signType) {
		this.signType = signType;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
