/*
 * Read-only holder of a worker's name, sign mode and sign state; with no setters or constructor,
 * the fields stay null unless filled by reflection.
 */
package com.miretor.gomeet.domain;

/** 工人考勤状态（姓名、考勤方式、考勤状态） */
public class CheckWorkerData {

	private String name;
	private String signModeType;
	private String signStateType;
	public String getName() {
		return name;
	}
	public String getSignModeType() {
		return signModeType;
	}
	public String getSignStateType() {
		return signStateType;
	}
}
