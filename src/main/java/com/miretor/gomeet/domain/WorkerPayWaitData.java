/*
 * Carries one worker who is waiting to be paid: the worker's id and name, the amount as a double,
 * the loadNum count, the pay-detail and project ids, and a start-and-end time kept as text. It
 * holds no logic. Each field is read through its getter, and every field except the time text is
 * also written through a setter.
 */
package com.miretor.gomeet.domain;

/** 待收款的工人 */
public class WorkerPayWaitData {

	private String workerId;
	private String workerName;
	/** 付款金额 */
	private double mpay;
	private int loadNum;
	private String payDetailId;
	private String projectId;
	private String startAndEndTimeStr;
	public String getWorkerId() {
		return workerId;
	}
	public void setWorkerId(String workerId) {
		this.workerId = workerId;
	}
	public String getWorkerName() {
		return workerName;
	}
	public void setWorkerName(String workerName) {
		this.workerName = workerName;
	}
	public double getMpay() {
		return mpay;
	}
	public void setMpay(double mpay) {
		this.mpay = mpay;
	}
	public int getLoadNum() {
		return loadNum;
	}
	public void setLoadNum(int loadNum) {
		this.loadNum = loadNum;
	}
	public String getPayDetailId() {
		return payDetailId;
	}
	public void setPayDetailId(String payDetailId) {
		this.payDetailId = payDetailId;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getStartAndEndTimeStr() {
		return startAndEndTimeStr;
	}
}
