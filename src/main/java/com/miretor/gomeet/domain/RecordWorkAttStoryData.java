/*
 * Pairs a date with a head count, both kept as text with no parsing.
 */
package com.miretor.gomeet.domain;

/** 按天的考勤人数 */
public class RecordWorkAttStoryData {

	private String date;
	private String pepleCount;
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getPepleCount() {
		return pepleCount;
	}
	public void setPepleCount(String pepleCount) {
		this.pepleCount = pepleCount;
	}
}
