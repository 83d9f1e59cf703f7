/*
 * Holds one day cell of an attendance calendar: day text, full date, attendance state, count, the
 * day's DayAttendance list and a public status string.
 */
package com.miretor.gomeet.domain;

import java.util.List;

/** 考勤日历的一格 */
public class MyDateData {

	/** 日 */
	private String day;
	/** yyyy-MM-dd */
	private String date;
	private String attendanceState;
	/** 考勤次数 */
	private int number;
	private List<DayAttendance> mDayAttendance;
	/** 考勤状态 */
	public String status;
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setAttendanceState(String attendanceState) {
		this.attendanceState = attendanceState;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public void setmDayAttendance(List<DayAttendance> mDayAttendance) {
		this.mDayAttendance = mDayAttendance;
	}
}
