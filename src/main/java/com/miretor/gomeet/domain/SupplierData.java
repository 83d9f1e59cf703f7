/*
 * One supplier with its name, company, scope, completed items, a float score and a selection flag.
 * The score defaults to 0.0 and the flag to false.
 */
package com.miretor.gomeet.domain;

/** 供应商 */
public class SupplierData {

	private String subContractorId;
	private String name;
	private String company;
	private String revScope;
	private String complItem;
	/** 评分 */
	private float commenta;
	/**
	 * Accessors are isCheck and setCheck, so bean tools see the property as check.
	 */
	private boolean isCheck;
	public String getSubContractorId() {
		return subContractorId;
	}
	public void setSubContractorId(String subContractorId) {
		this.subContractorId = subContractorId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getRevScope() {
		return revScope;
	}
	public void setRevScope(String revScope) {
		this.revScope = revScope;
	}
	public String getComplItem() {
		return complItem;
	}
	public void setComplItem(String complItem) {
		this.complItem = complItem;
	}
	/**
	 * Returns 0.0 when no score was set.
	 */
	public float getCommenta() {
		return commenta;
	}
	public void setCommenta(float commenta) {
		this.commenta = commenta;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
