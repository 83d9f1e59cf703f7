/*
 * Holds one attendance and wage-confirmation row for a worker: day and time labels, days signed,
 * confirmation remark and pay, export check state and selection flag. Every field is private
 * behind plain accessors. The one exception is setWorkComfState, which translates a status code
 * into a display label.
 */
package com.miretor.gomeet.domain;

/**
 * 工资确认考勤的基础类
 *
 */
public class WorkComfListData {

	/** 考勤横向日期*/
	private String workDay;
	/** 考勤横向上下班时间*/
	private String workTime;
	
	/**考勤工数******/
	private String signdays = "";
	/**
	 * 考勤确认备注
	 * **/
	private String confirmmark = "";
	/**
	 * 工人确认总额
	 * **/
	private String payconfirm;
	/**
	 * 上下班时间中间的数字
	 * **/
	private String startToEndTime;
	
	/** 考勤标题*/
	private String Date;
	private String startTime;
	private String endTime;
	
	/**添加备注**/
	private String reMarksInfo;
	/**导出的时候导出给哪个工人的枚举类(0:无  1:工人  2:经理)**/
	private int checkState;
	private boolean isCheck;
	/**工人名称*****/
	private String workername;
	/**每一个工人月工资**/
	private String mPay;
	
	/**考勤状态***/
	private String workComfState;
	
	/**
	 * checkState holds the export target as 0, 1 or 2 per the field comment, but no range check is
	 * made here.
	 */
	public int getCheckState() {
		return checkState;
	}
	public void setCheckState(int checkState) {
		this.checkState = checkState;
	}
	public String getWorkername() {
		return workername;
	}
	public void setWorkername(String workername) {
		this.workername = workername;
	}
	public String getPayconfirm() {
		return payconfirm;
	}
	public void setPayconfirm(String payconfirm) {
		this.payconfirm = payconfirm;
	}
	public String getStartToEndTime() {
		return startToEndTime;
	}
	public void setStartToEndTime(String startToEndTime) {
		this.startToEndTime = startToEndTime;
	}
	public String getConfirmmark() {
		return confirmmark;
	}
	public void setConfirmmark(String confirmmark) {
		this.confirmmark = confirmmark;
	}
	public String getSigndays() {
		return signdays;
	}
	public void setSigndays(String signdays) {
		this.signdays = signdays;
	}
	/**
	 * workerId is declared after these accessors; field order does not matter in Java.
	 */
	public String getWorkerId() {
		return workerId;
	}
	public void setWorkerId(String workerId) {
		this.workerId = workerId;
	}
	/**工人Id**/
	private String workerId;
	
	public String getmPay() {
		return mPay;
	}
	public void setmPay(String mPay) {
		this.mPay = mPay;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getReMarksInfo() {
		return reMarksInfo;
	}
	public void setReMarksInfo(String reMarksInfo) {
		this.reMarksInfo = reMarksInfo;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getWorkTime() {
		return workTime;
	}
	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}
	public String getDate() {
		return Date;
	}
	/**
	 * Writes the capitalised field Date, which holds the attendance title.
	 */
	public void setDate(String date) {
		Date = date;
	}
	public String getWorkDay() {
		return workDay;
	}
	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}
	/**
	 * Returns the label stored by the setter, or null if it was never called. Passing the label
	 * back to setWorkComfState yields "未知状态", because labels never match the codes.
	 */
	public String getWorkComfState() {
		return workComfState;
	}
	/**
	 * Codes "01", "02" and "03" map to awaiting worker confirmation, confirmed by worker and
	 * confirmed directly by manager. Any other value, including null, becomes "未知状态". For example,
	 * "02" stores "工人已确认".
	 */
	public void setWorkComfState(String workComfState) {
		if ("01".equals(workComfState)) {
			this.workComfState = "待工人确认";
		} else if ("02".equals(workComfState)) {
			this.workComfState = "工人已确认";
		} else if ("03".equals(workComfState)) {
			this.workComfState = "经理直接确认";
		} else {
			this.workComfState = "未知状态";
		}
	}
	
}
