/*
 * One pay slip: ids for the slip, process, project and subcontractor, the amount, what is already
 * paid, apply state, pay type and style, voucher count and creation time. The amount is a double
 * while every other value is text. Nothing is checked or derived, so the state code and its name
 * can disagree if only one is set. Several fields have only setters here: subcontractorId,
 * applyState, payStyle and voucherCount.
 */
package com.miretor.gomeet.domain;

/** 工资单 */
public class WageGist {

	private String payId;
	private String processId;
	private String projectId;
	private String projectName;
	private String subcontractorId;
	private String contractName;
	/** 金额 */
	private double payoffAmt;
	/**
	 * Text, unlike the double payoffAmt, so comparing the two needs a parse first.
	 */
	private String payoffAlready;
	/**
	 * Set separately from applyStateName; setting the code does not refresh the name.
	 */
	private String applyState;
	private String applyStateName;
	private String payType;
	private String payStyle;
	/**
	 * Count kept as text; setter only.
	 */
	private String voucherCount;
	private String createTime;
	public String getPayId() {
		return payId;
	}
	public void setPayId(String payId) {
		this.payId = payId;
	}
	public String getProcessId() {
		return processId;
	}
	public void setProcessId(String processId) {
		this.processId = processId;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public void setSubcontractorId(String subcontractorId) {
		this.subcontractorId = subcontractorId;
	}
	public String getContractName() {
		return contractName;
	}
	public void setContractName(String contractName) {
		this.contractName = contractName;
	}
	/**
	 * Held as a double, so sums such as 0.1 + 0.2 give 0.30000000000000004; round before showing
	 * totals.
	 */
	public double getPayoffAmt() {
		return payoffAmt;
	}
	public void setPayoffAmt(double payoffAmt) {
		this.payoffAmt = payoffAmt;
	}
	public String getPayoffAlready() {
		return payoffAlready;
	}
	public void setPayoffAlready(String payoffAlready) {
		this.payoffAlready = payoffAlready;
	}
	/**
	 * Setter only; there is no getter for the raw state code in this class.
	 */
	public void setApplyState(String applyState) {
		this.applyState = applyState;
	}
	public String getApplyStateName() {
		return applyStateName;
	}
	public void setApplyStateName(String applyStateName) {
		this.applyStateName = applyStateName;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setPayStyle(String payStyle) {
		this.payStyle = payStyle;
	}
	public void setVoucherCount(String voucherCount) {
		this.voucherCount = voucherCount;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
