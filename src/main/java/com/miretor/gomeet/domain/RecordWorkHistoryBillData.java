/*
 * One past work record: project, start and end, kind, creation date, total days, worker count and
 * pay, all as text with no checks between them.
 */
package com.miretor.gomeet.domain;

/** 历史记工单 */
public class RecordWorkHistoryBillData {

	private String workloadId;
	private String projName;
	/**
	 * Start and end are separate strings; no ordering is enforced.
	 */
	private String starttime;
	private String endtime;
	/** 01按天 02按量 */
	private String byType;
	private String creDate;
	private String totalDate;
	/**
	 * Worker count and pay are text, so totals across records need parsing.
	 */
	private String workerSum;
	private String mPay;
	public String getWorkloadId() {
		return workloadId;
	}
	public void setWorkloadId(String workloadId) {
		this.workloadId = workloadId;
	}
	public String getProjName() {
		return projName;
	}
	public void setProjName(String projName) {
		this.projName = projName;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	/**
	 * The codes are two-character strings with a leading zero, so compare with equals against "01"
	 * or "02"; parsing to int turns them into 1 and 2 and loses that form.
	 */
	public String getByType() {
		return byType;
	}
	public void setByType(String byType) {
		this.byType = byType;
	}
	public String getCreDate() {
		return creDate;
	}
	public void setCreDate(String creDate) {
		this.creDate = creDate;
	}
	public String getTotalDate() {
		return totalDate;
	}
	public void setTotalDate(String totalDate) {
		this.totalDate = totalDate;
	}
	public String getWorkerSum() {
		return workerSum;
	}
	public void setWorkerSum(String workerSum) {
		this.workerSum = workerSum;
	}
	public String getmPay() {
		return mPay;
	}
	public void setmPay(String mPay) {
		this.mPay = mPay;
	}
}
