/*
 * Groups one project's pay slips: the list holds WageGist items, and totalAmt, payoffAlready and
 * applyStateName sit beside it as given rather than being summed or derived from the list here.
 */
package com.miretor.gomeet.domain;

import java.util.List;

/** 一个项目的工资单，工资单在list中 */
public class ProjectWageGist {

	private String projectId;
	private String projectName;
	/** 总金额 */
	private double totalAmt;
	/** 已发放 */
	private String payoffAlready;
	/**
	 * Set on its own; each WageGist carries its own applyStateName, and this one is not kept in
	 * step with them.
	 */
	private String applyStateName;
	/**
	 * Null until setList is called; the getter returns the stored list object itself, so changes
	 * made through it show up here.
	 */
	private List<WageGist> list;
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
	public double getTotalAmt() {
		return totalAmt;
	}
	public void setTotalAmt(double totalAmt) {
		this.totalAmt = totalAmt;
	}
	public String getPayoffAlready() {
		return payoffAlready;
	}
	public void setPayoffAlready(String payoffAlready) {
		this.payoffAlready = payoffAlready;
	}
	public String getApplyStateName() {
		return applyStateName;
	}
	public void setApplyStateName(String applyStateName) {
		this.applyStateName = applyStateName;
	}
	public List<WageGist> getList() {
		return list;
	}
	public void setList(List<WageGist> list) {
		this.list = list;
	}
}
