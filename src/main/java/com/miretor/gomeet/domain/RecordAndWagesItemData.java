/*
 * Sums up one worker's work records and pay slips side by side. Each side has a count, an earliest
 * time, a latest time and a total amount, all as text, in two parallel groups prefixed workload
 * and pay. The groups are set independently; nothing here ties a count to its total or checks that
 * earliest comes before latest.
 */
package com.miretor.gomeet.domain;

/** 一个工人的记工单和工资单汇总 */
public class RecordAndWagesItemData {

	private String workerId;
	private String name;
	/**
	 * Setter only; this class has no getter for the sign-in count.
	 */
	private String workerSignCount;
	/** 记工单数 */
	private String workloadCount;
	/**
	 * Workload group: this time, workloadLatestTime and workloadTotalMoney belong with
	 * workloadCount above.
	 */
	private String workloadEarliestTime;
	private String workloadLatestTime;
	/**
	 * Total as text; it is not computed from the count or times.
	 */
	private String workloadTotalMoney;
	/** 工资单数 */
	private String payCount;
	/**
	 * Pay group: follows the same pattern as the workload group, belonging with payCount.
	 */
	private String payEarliestTime;
	private String payLatestTime;
	/**
	 * Text, like workloadTotalMoney; comparing the two needs parsing both.
	 */
	private String payTotalMoney;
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
	public void setWorkerSignCount(String workerSignCount) {
		this.workerSignCount = workerSignCount;
	}
	public String getWorkloadCount() {
		return workloadCount;
	}
	public void setWorkloadCount(String workloadCount) {
		this.workloadCount = workloadCount;
	}
	public String getWorkloadEarliestTime() {
		return workloadEarliestTime;
	}
	public void setWorkloadEarliestTime(String workloadEarliestTime) {
		this.workloadEarliestTime = workloadEarliestTime;
	}
	public String getWorkloadLatestTime() {
		return workloadLatestTime;
	}
	public void setWorkloadLatestTime(String workloadLatestTime) {
		this.workloadLatestTime = workloadLatestTime;
	}
	public String getWorkloadTotalMoney() {
		return workloadTotalMoney;
	}
	public void setWorkloadTotalMoney(String workloadTotalMoney) {
		this.workloadTotalMoney = workloadTotalMoney;
	}
	public String getPayCount() {
		return payCount;
	}
	public void setPayCount(String payCount) {
		this.payCount = payCount;
	}
	public String getPayEarliestTime() {
		return payEarliestTime;
	}
	public void setPayEarliestTime(String payEarliestTime) {
		this.payEarliestTime = payEarliestTime;
	}
	public String getPayLatestTime() {
		return payLatestTime;
	}
	public void setPayLatestTime(String payLatestTime) {
		this.payLatestTime = payLatestTime;
	}
	public String getPayTotalMoney() {
		return payTotalMoney;
	}
	public void setPayTotalMoney(String payTotalMoney) {
		this.payTotalMoney = payTotalMoney;
	}
}
