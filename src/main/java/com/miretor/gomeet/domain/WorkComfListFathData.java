/*
 * One worker in a confirmation list with name, time span, start time, total money, a selection
 * flag and their attendance rows in list_fath. The list starts empty and has no setter, so callers
 * fill it by adding to the list the getter returns.
 */
package com.miretor.gomeet.domain;

import java.util.ArrayList;
import java.util.List;

/** 工资确认：一个工人，考勤在list_fath中 */
public class WorkComfListFathData {

	private String workerId;
	private String name;
	/** 时间段 */
	private String mDate;
	private String startTime;
	private String totalMoney;
	/**
	 * Defaults to false; accessors isCheck and setCheck expose it.
	 */
	private boolean isCheck;
	/**
	 * Starts as an empty ArrayList rather than null, so a fresh object gives an empty list from
	 * getList_fath.
	 */
	private List<WorkComfListData> list_fath = new ArrayList<WorkComfListData>();
	public void setWorkerId(String workerId) {
		this.workerId = workerId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getmDate() {
		return mDate;
	}
	public void setmDate(String mDate) {
		this.mDate = mDate;
	}
	/**
	 * Setter only, like setWorkerId; start time cannot be read back through a getter.
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public List<WorkComfListData> getList_fath() {
		return list_fath;
	}
}
