/*
 * Holds one cost-board row for a project or a contractor: identifiers, payable, paid and unpaid
 * amounts, a proportion and two status strings. Every amount is a string, so arithmetic needs
 * parsing, and nothing here enforces any relation between needPay, alreadyPay and toBePay.
 */
package com.miretor.gomeet.domain;

/** 成本看板的一行：项目或义务承包方的应付、已付、待付 */
public class CostInfoV_1 {

	private String projectId;
	private String projectName;
	private String subProjectId;
	private String subcontractorId;
	/**
	 * Which of projectName and contractName is filled depends on the row; both are optional
	 * strings.
	 */
	private String contractName;
	/** 应付 */
	private String needPay;
	/** 已付 */
	private String alreadyPay;
	/** 待付 */
	private String toBePay;
	/** 比例 */
	private String proportion;
	/**
	 * currStatus is text; this class gives its values no meaning.
	 */
	private String currStatus;
	/**
	 * hasChild is a string, not a boolean, so a check must compare its text.
	 */
	private String hasChild;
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
	public void setSubProjectId(String subProjectId) {
		this.subProjectId = subProjectId;
	}
	public String getSubcontractorId() {
		return subcontractorId;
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
	public String getNeedPay() {
		return needPay;
	}
	public void setNeedPay(String needPay) {
		this.needPay = needPay;
	}
	public String getAlreadyPay() {
		return alreadyPay;
	}
	public void setAlreadyPay(String alreadyPay) {
		this.alreadyPay = alreadyPay;
	}
	public String getToBePay() {
		return toBePay;
	}
	public void setToBePay(String toBePay) {
		this.toBePay = toBePay;
	}
	public String getProportion() {
		return proportion;
	}
	public void setProportion(String proportion) {
		this.proportion = proportion;
	}
	public String getCurrStatus() {
		return currStatus;
	}
	public void setCurrStatus(String currStatus) {
		this.currStatus = currStatus;
	}
	public String getHasChild() {
		return hasChild;
	}
	public void setHasChild(String hasChild) {
		this.hasChild = hasChild;
	}
}
