/*
 * Holds the descriptive fields of one contract: its id and name, a party name, the job type, how
 * wages are settled, the daily wage, a unit of measurement with its amount per unit, and
 * supplementary matters. Every value, including the wage and amount fields, is a String, and the
 * getters and setters do no parsing, checking or formatting.
 */
package com.miretor.gomeet.activity.contract;

import java.io.Serializable;

/**
 * Package-private, so only this package can use it; being Serializable, an instance can go into an
 * Intent extra or Bundle.
 */
class SignData implements Serializable {

	private String contractId;
	private String contractName;
	private String partyCName;
	private String jobType;
	private String wagesSettlementType;
	private String dailyWage;
	private String unitMeasurement;
	private String amountPerUnit;
	private String supplementaryMatters;

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public String getPartyCName() {
		return partyCName;
	}

	public void setPartyCName(String partyCName) {
		this.partyCName = partyCName;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public String getWagesSettlementType() {
		return wagesSettlementType;
	}

	public void setWagesSettlementType(String wagesSettlementType) {
		this.wagesSettlementType = wagesSettlementType;
	}

	public String getDailyWage() {
		return dailyWage;
	}

	public void setDailyWage(String dailyWage) {
		this.dailyWage = dailyWage;
	}

	public String getUnitMeasurement() {
		return unitMeasurement;
	}

	public void setUnitMeasurement(String unitMeasurement) {
		this.unitMeasurement = unitMeasurement;
	}

	public String getAmountPerUnit() {
		return amountPerUnit;
	}

	public void setAmountPerUnit(String amountPerUnit) {
		this.amountPerUnit = amountPerUnit;
	}

	public String getSupplementaryMatters() {
		return supplementaryMatters;
	}

	public void setSupplementaryMatters(String supplementaryMatters) {
		this.supplementaryMatters = supplementaryMatters;
	}

}
