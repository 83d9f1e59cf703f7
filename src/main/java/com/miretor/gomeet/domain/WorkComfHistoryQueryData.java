/*
 * One confirmation history row with six text fields that have getters but no setters, so they are
 * filled only by writing the private fields directly.
 */
package com.miretor.gomeet.domain;

/** 工资确认的历史记录 */
public class WorkComfHistoryQueryData {

	private String projName;
	private String creDate;
	private String workerSum;
	private String mPay;
	private String byType;
	private String totalDate;
	public String getProjName() {
		return projName;
	}
	public String getCreDate() {
		return creDate;
	}
	public String getWorkerSum() {
		return workerSum;
	}
	public String getmPay() {
		return mPay;
	}
	/**
	 * Returns the code as text; no mapping to a name happens here.
	 */
	public String getByType() {
		return byType;
	}
	public String getTotalDate() {
		return totalDate;
	}
}
