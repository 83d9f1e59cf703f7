/*
 * Holds a company's id and name as strings, with a getter and setter for each.
 */
package com.miretor.gomeet.domain;

/** 公司 */
public class CompanyData {

	private String companyId;
	private String companyName;
	public String getCompanyId() {
		return companyId;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
}
