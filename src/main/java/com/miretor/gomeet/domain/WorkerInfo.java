/*
 * One selectable worker with identity, contact, subcontractor, status, image, project names and a
 * selection flag. Equality and hashing use workerId alone, so two objects with the same id count
 * as the same worker even when other fields differ. An object with a null workerId equals only
 * itself.
 */
package com.miretor.gomeet.domain;

import java.io.Serializable;

/** 可选的工人，选中的以列表形式在页面之间传递，所以可序列化；同一个workerId算同一个工人。 */
public class WorkerInfo implements Serializable {

	private String workerId;
	private String name;
	private String idNumber;
	private String phone;
	private String subcontractorId;
	private String subcontractorName;
	private String workerStatus;
	private String publicTreasuryStatus;
	/** 头像 */
	private String idImage;
	private String projectNames;
	/**
	 * Not part of equals or hashCode, so a checked and an unchecked copy of one worker compare
	 * equal.
	 */
	private boolean isCheck;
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
	public String getIdNumber() {
		return idNumber;
	}
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getSubcontractorId() {
		return subcontractorId;
	}
	public void setSubcontractorId(String subcontractorId) {
		this.subcontractorId = subcontractorId;
	}
	public String getSubcontractorName() {
		return subcontractorName;
	}
	public void setSubcontractorName(String subcontractorName) {
		this.subcontractorName = subcontractorName;
	}
	public void setWorkerStatus(String workerStatus) {
		this.workerStatus = workerStatus;
	}
	public String getPublicTreasuryStatus() {
		return publicTreasuryStatus;
	}
	public void setPublicTreasuryStatus(String publicTreasuryStatus) {
		this.publicTreasuryStatus = publicTreasuryStatus;
	}
	public String getIdImage() {
		return idImage;
	}
	public void setIdImage(String idImage) {
		this.idImage = idImage;
	}
	public String getProjectNames() {
		return projectNames;
	}
	public void setProjectNames(String projectNames) {
		this.projectNames = projectNames;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// instanceof rejects null, since null instanceof gives false, and accepts subclasses.
		if (!(o instanceof WorkerInfo))
			return false;
		// Needs a non-null id on this side; two distinct objects that both have null ids are
		// unequal, so list.contains finds no copy of an id-less worker.
		return workerId != null && workerId.equals(((WorkerInfo) o).workerId);
	}
	@Override
	public int hashCode() {
		// Hashes only workerId to match equals, with 0 for null; changing workerId after adding
		// the object to a HashSet leaves it under its old hash, where lookups no longer find it.
		return workerId == null ? 0 : workerId.hashCode();
	}
}
