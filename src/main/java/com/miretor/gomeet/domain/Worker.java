/*
 * Holds one worker's profile: identity, photos, team, audit and approval codes, bank details, job,
 * site times, vehicle and NFC id. Most flags are text codes, and isTeamLeader() gives a boolean
 * view of one of them. workerList starts empty and nests further Worker objects, so a team leader
 * can carry members. When the object is serialized that list, whose ArrayList is serializable,
 * goes with it recursively. The private isCheck flag is serialized too, since it is not transient.
 */
package com.miretor.gomeet.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 工人。字段是公开的，也有存取方法，页面两种方式都用；以"workerData"传给进退场管理页面，所以可序列化。 */
public class Worker implements Serializable {

	public String workerId;
	public String name;
	public String sex;
	/**
	 * Age is text with a setter but no getter; read it through the public field.
	 */
	public String age;
	public String phone;
	public String idNumber;
	/** 头像 */
	public String headImage;
	/** 头像的Base64数据 */
	public String showHead;
	/** 认证照片 */
	public String certifiedPhoto;
	/**
	 * Setter only among accessors; the public field is the way to read it.
	 */
	public String workerState;
	/** 是否班组长 1是 0否 */
	public String isTeamLeader;
	/**
	 * Text id; no link to workerList is kept, so setting it does not move the worker between
	 * lists.
	 */
	public String teamLeaderId;
	/** 班组长名字 */
	public String leaderName;
	/** 班组名称 */
	public String teamScope;
	public String leaderTeamName;
	/** 劳务公司ID */
	public String subcontractorId;
	/** 工人金库状态 */
	public String publicTreasuryStatus;
	/** 是否有信息未完善 */
	public String isAllInfo = "0";
	/** 是否支持深圳 */
	public String isSZ = "0";
	/**
	 * Defaults to "0" like isAllInfo and isSZ, so a worker that is never filled reads as "0"
	 * rather than null.
	 */
	public String isSZAllInfo = "0";
	/** 是否待审批 0显示审批状态 1待审批 2未通过 */
	public String waitAudit;
	/** 1新增/换班组 2退场 0隐藏标签 */
	public String auditingType;
	public String bankName;
	public String bankCardid;
	/** 支行 */
	public String branchName;
	/** 联行号 */
	public String bankUnNumber;
	/**
	 * Bank and card values are plain text with no format check.
	 */
	public String cardId;
	public String jobType;
	public String jobTypeGov;
	public String skill;
	/**
	 * Daily wage is text; wage math needs a parse first.
	 */
	public String dailyWage;
	public String bloodType;
	public String isAdmin;
	public String adminType;
	/** 所属单位 */
	public String affiliatedUnit;
	/** 进场时间 */
	public String enterTime;
	/** 退场时间 */
	public String exitTime;
	public String hasBuyInsurance;
	public String hasBadMedicalHistory;
	public String replace;
	public String backupPhoneNumber;
	public String carType;
	public String carNumber;
	public String nfcId;
	/** 工号 */
	public String workerNumber;
	/** 班组下的工人 */
	public List<Worker> workerList = new ArrayList<Worker>();
	/**
	 * The only private field; it defaults to false and is reached through isCheck and setCheck.
	 */
	private boolean isCheck;
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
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
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	/**
	 * Setter only; age has no getter method.
	 */
	public void setAge(String age) {
		this.age = age;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getIdNumber() {
		return idNumber;
	}
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
	public String getHeadImage() {
		return headImage;
	}
	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}
	public String getShowHead() {
		return showHead;
	}
	public void setShowHead(String showHead) {
		this.showHead = showHead;
	}
	public String getCertifiedPhoto() {
		return certifiedPhoto;
	}
	public void setCertifiedPhoto(String certifiedPhoto) {
		this.certifiedPhoto = certifiedPhoto;
	}
	public void setWorkerState(String workerState) {
		this.workerState = workerState;
	}
	/**
	 * Returns the raw code; isTeamLeader() below gives the boolean view of the same field.
	 */
	public String getIsTeamLeader() {
		return isTeamLeader;
	}
	public void setIsTeamLeader(String isTeamLeader) {
		this.isTeamLeader = isTeamLeader;
	}
	/**
	 * isTeamLeader为"1"时是班组长
	 */
	public boolean isTeamLeader() {
		// "1".equals avoids a null check: null, "0" or any other text give false rather than
		// throwing.
		return "1".equals(isTeamLeader);
	}
	public String getTeamLeaderId() {
		return teamLeaderId;
	}
	public void setTeamLeaderId(String teamLeaderId) {
		this.teamLeaderId = teamLeaderId;
	}
	/**
	 * Setter only; leaderName is read through the public field.
	 */
	public void setLeaderName(String leaderName) {
		this.leaderName = leaderName;
	}
	public String getSubcontractorId() {
		return subcontractorId;
	}
	public void setSubcontractorId(String subcontractorId) {
		this.subcontractorId = subcontractorId;
	}
	public String getPublicTreasuryStatus() {
		return publicTreasuryStatus;
	}
	public void setPublicTreasuryStatus(String publicTreasuryStatus) {
		this.publicTreasuryStatus = publicTreasuryStatus;
	}
	/**
	 * Returns "0" unless set, because of the field's initial value.
	 */
	public String getIsAllInfo() {
		return isAllInfo;
	}
	public void setIsAllInfo(String isAllInfo) {
		this.isAllInfo = isAllInfo;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getBankCardid() {
		return bankCardid;
	}
	public void setBankCardid(String bankCardid) {
		this.bankCardid = bankCardid;
	}
}
