/*
 * Holds one clock-in record of a worker: name, time and sign type, all as strings.
 */
package com.miretor.gomeet.domain;

/** 工人一次打卡的时间和方式 */
public class AttendSignTimeData {

	private String workerName;
	private String signTime;
	/**
	 * signType here is text, unlike the int signType of AttendLayerData.
	 */
	private String signType;
	public String getWorkerName() {
		return workerName;
	}
	public void setWorkerName(String workerName) {
		this.workerName = workerName;
	}
	public String getSignTime() {
		return signTime;
	}
	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}
	public String getSignType() {
		return signType;
	}
	public void setSignType(String signType) {
		this.signType = signType;
	}
}
