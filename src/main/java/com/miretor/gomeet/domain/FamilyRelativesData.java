/*
 * Holds one family member of a worker: ids, name, relation, phone, identity number, birthday,
 * minor flag, address and sex, all as strings. Serializable lets a whole record be passed as one
 * object.
 */
package com.miretor.gomeet.domain;

import java.io.Serializable;

/** 工人的家庭成员 */
public class FamilyRelativesData implements Serializable {

	private String workerId;
	private String familyId;
	private String familyName;
	/** 关系 */
	private String relation;
	/**
	 * Text, so leading zeros and signs such as + are kept.
	 */
	private String telephone;
	/**
	 * Kept as a string so no digits are lost to numeric parsing.
	 */
	private String idNumber;
	/**
	 * Text with no enforced format; callers parse it with whatever pattern the data uses.
	 */
	private String birthday;
	/** 是否未成年 */
	private String minor;
	private String address;
	/**
	 * sex is free text; no values are enforced.
	 */
	private String sex;
	public void setWorkerId(String workerId) {
		this.workerId = workerId;
	}
	public String getFamilyId() {
		return familyId;
	}
	public void setFamilyId(String familyId) {
		this.familyId = familyId;
	}
	public String getFamilyName() {
		return familyName;
	}
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}
	public String getRelation() {
		return relation;
	}
	public void setRelation(String relation) {
		this.relation = relation;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getIdNumber() {
		return idNumber;
	}
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getMinor() {
		return minor;
	}
	public void setMinor(String minor) {
		this.minor = minor;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
}
