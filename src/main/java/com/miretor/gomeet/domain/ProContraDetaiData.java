/*
 * Carries one project record with its contractor, state, time, sign-in figures and score as plain
 * fields; nothing is computed here. The state is held twice, as the proState text and as the int
 * type, and each setter changes only its own field. Callers must set both to keep them in step.
 */
package com.miretor.gomeet.domain;

/** 做过的项目：名称、状态、时间、签到统计和评分 */
public class ProContraDetaiData {

	private String projectId;
	private String subcontractorId;
	private String proName;
	private String contraName;
	/** 在建/完工 */
	private String proState;
	/** 0在建 1完工 */
	private int type;
	/**
	 * Time is free text; no start or end is split out here.
	 */
	private String proTime;
	/** 总签到 */
	private String proSignsum;
	/** 日均签到 */
	private String proSignAve;
	/** 评分 */
	private float commenta;
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getSubcontractorId() {
		return subcontractorId;
	}
	public void setSubcontractorId(String subcontractorId) {
		this.subcontractorId = subcontractorId;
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
	/**
	 * Setter only; this class offers no getter for proState, so readers use type instead.
	 */
	public void setProState(String proState) {
		this.proState = proState;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getProTime() {
		return proTime;
	}
	public void setProTime(String proTime) {
		this.proTime = proTime;
	}
	/**
	 * Sign-in figures are strings, so averaging or summing them needs a parse first, and empty
	 * text would fail it.
	 */
	public String getProSignsum() {
		return proSignsum;
	}
	public void setProSignsum(String proSignsum) {
		this.proSignsum = proSignsum;
	}
	public String getProSignAve() {
		return proSignAve;
	}
	public void setProSignAve(String proSignAve) {
		this.proSignAve = proSignAve;
	}
	/**
	 * Returns 0.0 when no score was ever set, since a float field defaults to zero.
	 */
	public float getCommenta() {
		return commenta;
	}
	public void setCommenta(float commenta) {
		this.commenta = commenta;
	}
}
