/*
 * Holds one worker with bad records: id, name, avatar reference, record count and a scan time, all
 * as strings.
 */
package com.miretor.gomeet.domain;

/** 有不良记录的工人 */
public class BadWorker {

	private String workerId;
	private String name;
	/** 头像 */
	private String idimage;
	/** 不良记录次数 */
	private String badCount;
	/**
	 * The getter and setter keep the sacnnerTime spelling of this field.
	 */
	private String sacnnerTime;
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
	public String getIdimage() {
		return idimage;
	}
	public void setIdimage(String idimage) {
		this.idimage = idimage;
	}
	public String getBadCount() {
		return badCount;
	}
	public void setBadCount(String badCount) {
		this.badCount = badCount;
	}
	public String getSacnnerTime() {
		return sacnnerTime;
	}
	public void setSacnnerTime(String sacnnerTime) {
		this.sacnnerTime = sacnnerTime;
	}
}
