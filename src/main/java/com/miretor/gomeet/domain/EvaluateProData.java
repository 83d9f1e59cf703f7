/*
 * Holds a project awaiting evaluation: sub-project id, name, contractor name, pay and scope, all
 * as strings with a getter and setter each.
 */
package com.miretor.gomeet.domain;

/** 待评价的项目 */
public class EvaluateProData {

	private String subProjectId;
	private String proName;
	/**
	 * contraName keeps this spelling in the field and both accessors.
	 */
	private String contraName;
	/**
	 * Pay is text, so sums need parsing first.
	 */
	private String proPay;
	private String proScope;
	public String getSubProjectId() {
		return subProjectId;
	}
	public void setSubProjectId(String subProjectId) {
		this.subProjectId = subProjectId;
	}
	public String getProName() {
		return proName;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public String getContraName() {
		return contraName;
	}
	public void setContraName(String contraName) {
		this.contraName = contraName;
	}
	public String getProPay() {
		return proPay;
	}
	public void setProPay(String proPay) {
		this.proPay = proPay;
	}
	public String getProScope() {
		return proScope;
	}
	public void setProScope(String proScope) {
		this.proScope = proScope;
	}
}
