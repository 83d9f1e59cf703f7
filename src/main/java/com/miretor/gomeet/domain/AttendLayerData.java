/*
 * Data row for a multi-level attendance tree. Each node carries identifiers, the level it sits at,
 * a parent contractor's name, id and scope, and a set of attendance counts. The type argument of
 * BaseQuickExpandableData is this class itself, so nested rows share the same fields. All counts
 * are kept as strings, and the late, left-early, missing-card and leave totals are public fields
 * used directly, with no accessors.
 */
package com.miretor.gomeet.domain;

import com.miretor.gomeet.adapter.baseexpandableadaper.BaseQuickExpandableData;

/** 考勤层级数据：项目/义务承包方/班组的一行，子节点在listChild中 */
public class AttendLayerData extends BaseQuickExpandableData<AttendLayerData> {

	private String projectId;
	private String projectName;
	/** 工程范围 */
	private String projectScope;
	/** 义务承包方名称 */
	private String contractName;
	private String subcontractorId;
	/** 层级 */
	private int level;
	/**
	 * flag and floorFlag are plain strings; this class gives their values no meaning.
	 */
	private String flag;
	/** 点名是否已填写 1已填写 */
	private String isWirter;
	/**
	 * signType is an int, so it reads 0 until set.
	 */
	private int signType;
	/** 花名册人数 */
	private String rosterCount;
	/** 电子考勤人数 */
	private String electronAttCount;
	/**
	 * Like the other counts, electronWorkCount and handWorkloadCount are strings that stay null
	 * until set; callers must parse them, e.g. Integer.parseInt("12") gives 12, before adding or
	 * comparing.
	 */
	private String electronWorkCount;
	/** 手工考勤人数 */
	private String handAttCount;
	private String handWorkloadCount;
	/**
	 * Also a string; this class fixes no unit for it.
	 */
	private String onProjectTotalTimeCount;
	/** 在场人数 */
	private String inBuildingSite;
	/** 点名人数 */
	private String rollCallCount;
	private String floorFlag;
	/** 上级义务承包方 */
	private String upContractName;
	/**
	 * upSubcontractorId and upProjectScope sit with upContractName on the row itself, so a row
	 * carries its parent contractor's data without any lookup.
	 */
	private String upSubcontractorId;
	private String upProjectScope;
	/** 迟到人数 */
	public String late;
	/** 早退人数 */
	public String leftEarly;
	/** 缺卡人数 */
	public String missingCard;
	/** 请假人数 */
	public String leaveDaysWorkerNumber;
	/**
	 * The accessors below cover only the private fields; the four public count fields above have
	 * none.
	 */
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
	public String getProjectScope() {
		return projectScope;
	}
	public void setProjectScope(String projectScope) {
		this.projectScope = projectScope;
	}
	public String getContractName() {
		return contractName;
	}
	public void setContractName(String contractName) {
		this.contractName = contractName;
	}
	public String getSubcontractorId() {
		return subcontractorId;
	}
	public void setSubcontractorId(String subcontractorId) {
		this.subcontractorId = subcontractorId;
	}
	/**
	 * level is an int, so a row whose level was never set reads 0.
	 */
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	/**
	 * Returns the raw string, so a check for the filled state must compare it with "1" rather than
	 * treat it as a boolean.
	 */
	public String getIsWirter() {
		return isWirter;
	}
	public void setIsWirter(String isWirter) {
		this.isWirter = isWirter;
	}
	public int getSignType() {
		return signType;
	}
	public void setSignType(int signType) {
		this.signType = signType;
	}
	public String getRosterCount() {
		return rosterCount;
	}
	public void setRosterCount(String rosterCount) {
		this.rosterCount = rosterCount;
	}
	public String getElectronAttCount() {
		return electronAttCount;
	}
	public void setElectronAttCount(String electronAttCount) {
		this.electronAttCount = electronAttCount;
	}
	public String getElectronWorkCount() {
		return electronWorkCount;
	}
	public void setElectronWorkCount(String electronWorkCount) {
		this.electronWorkCount = electronWorkCount;
	}
	public String getHandAttCount() {
		return handAttCount;
	}
	public void setHandAttCount(String handAttCount) {
		this.handAttCount = handAttCount;
	}
	public String getHandWorkloadCount() {
		return handWorkloadCount;
	}
	public void setHandWorkloadCount(String handWorkloadCount) {
		this.handWorkloadCount = handWorkloadCount;
	}
	public String getOnProjectTotalTimeCount() {
		return onProjectTotalTimeCount;
	}
	public void setOnProjectTotalTimeCount(String onProjectTotalTimeCount) {
		this.onProjectTotalTimeCount = onProjectTotalTimeCount;
	}
	public String getInBuildingSite() {
		return inBuildingSite;
	}
	public void setInBuildingSite(String inBuildingSite) {
		this.inBuildingSite = inBuildingSite;
	}
	public String getRollCallCount() {
		return rollCallCount;
	}
	public void setRollCallCount(String rollCallCount) {
		this.rollCallCount = rollCallCount;
	}
	public String getFloorFlag() {
		return floorFlag;
	}
	public void setFloorFlag(String floorFlag) {
		this.floorFlag = floorFlag;
	}
	public String getUpContractName() {
		return upContractName;
	}
	public void setUpContractName(String upContractName) {
		this.upContractName = upContractName;
	}
	public String getUpSubcontractorId() {
		return upSubcontractorId;
	}
	public void setUpSubcontractorId(String upSubcontractorId) {
		this.upSubcontractorId = upSubcontractorId;
	}
	public String getUpProjectScope() {
		return upProjectScope;
	}
	public void setUpProjectScope(String upProjectScope) {
		this.upProjectScope = upProjectScope;
	}
}
