/*
 * Holds one payer choice: a contract name, its subcontractor id and a company type.
 */
package com.miretor.gomeet.domain;

/** 可选的付款方 */
public class PutPayersData {

	private String contractName;
	/**
	 * The underscore stays in the accessor names too, as getSubcontractor_id and
	 * setSubcontractor_id.
	 */
	private String subcontractor_id;
	private String companyType;
	public String getContractName() {
		return contractName;
	}
	public void setContractName(String contractName) {
		this.contractName = contractName;
	}
	public String getSubcontractor_id() {
		return subcontractor_id;
	}
	public void setSubcontractor_id(String subcontractor_id) {
		this.subcontractor_id = subcontractor_id;
	}
	/**
	 * Setter only; this class has no getter for companyType.
	 */
	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}
}
