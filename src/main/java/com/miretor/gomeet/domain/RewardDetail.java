/*
 * One reward or penalty record: project, time, role, creator, nature and remark as text. The ids
 * for reward, project, role and creator have setters but no getters here.
 */
package com.miretor.gomeet.domain;

/** 奖惩记录 */
public class RewardDetail {

	private String rewardsId;
	private String projectId;
	private String projectName;
	/**
	 * Time kept as text here, while RewardInfo holds a long plus a separate string.
	 */
	private String recordTime;
	private String roleid;
	private String createId;
	private String createName;
	/** 性质 */
	private String nature;
	private String remark;
	/**
	 * Setter only, like projectId, roleid and createId below.
	 */
	public void setRewardsId(String rewardsId) {
		this.rewardsId = rewardsId;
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
	public String getRecordTime() {
		return recordTime;
	}
	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}
	public void setCreateId(String createId) {
		this.createId = createId;
	}
	public String getCreateName() {
		return createName;
	}
	public void setCreateName(String createName) {
		this.createName = createName;
	}
	public String getNature() {
		return nature;
	}
	public void setNature(String nature) {
		this.nature = nature;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
