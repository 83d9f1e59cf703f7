/*
 * Holds the ids, name, role id and selection flag of one pickable entry; Serializable is what lets
 * a list of them be passed as one object.
 */
package com.miretor.gomeet.domain;

import java.io.Serializable;

/** 可选的管理人员或义务承包方，选中的以列表形式在页面之间传递 */
public class ContractorInfo implements Serializable {

	private String subcontractorId;
	private String contractName;
	private String roleId;
	/**
	 * Starts false, and since it is serialized with the rest, the selection travels with each
	 * item.
	 */
	private boolean isCheck;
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
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
