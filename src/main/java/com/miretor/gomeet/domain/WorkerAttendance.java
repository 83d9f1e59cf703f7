/*
 * Serializable summary of one worker's attendance for a sign date, with a sign count, a state and
 * the per-day DayAttendance list.
 */
package com.miretor.gomeet.domain;

import java.io.Serializable;
import java.util.List;

public class WorkerAttendance implements Serializable {
	
	private String signDate;
	private int signCount;
	private String attendanceState;
	/**
	 * Held by reference: the setter stores and the getter returns the same list object.
	 */
	private List<DayAttendance> mDayAttendance;
	public String getSignDate() {
		return signDate;
	}
	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}
	public int getSignCount() {
		return signCount;
	}
	public void setSignCount(int signCount) {
		this.signCount = signCount;
	}
	public String getAttendanceState() {
		return attendanceState;
	}
	public void setAttendanceState(String attendanceState) {
		this.attendanceState = attendanceState;
	}
	public List<DayAttendance> getmDayAttendance() {
		return mDayAttendance;
	}
	public void setmDayAttendance(List<DayAttendance> mDayAttendance) {
		this.mDayAttendance = mDayAttendance;
	}
	/**
	 * Lists every field except the public status field; the day list is printed through the list's
	 * own toString.
	 */
	@Override
	public String toString() {
		return "WorkerAttendance [signDate=" + signDate + ", signCount="
				+ signCount + ", attendanceState=" + attendanceState
				+ ", mDayAttendance=" + mDayAttendance + "]";
	}
	
	
	/***考勤状态***/
	public String status;
}
