/*
 * One report row whose fields all have getters and none has setters, and no constructor is
 * declared, so its values arrive only by writing the private fields directly. Counts and ratios
 * are kept as text.
 */
package com.miretor.gomeet.domain;

/** 考勤报表的下级一行 */
public class ReportAttendProTeamItemData {

	/**
	 * Int that defaults to 0 when not filled.
	 */
	private int level;
	private String projectId;
	private String projectName;
	private String subcontractorId;
	private String projectScope;
	private String subcontractorName;
	private String startTime;
	private String endTime;
	/**
	 * workerCount and workerRealCount are separate text values; neither is worked out from the
	 * other.
	 */
	private String workerCount;
	/** 电子考勤 */
	private String eattCount;
	/** 手工考勤 */
	private String hattCount;
	/**
	 * Text values, not numbers; showing them as percentages or averages needs no parse, but math
	 * on them does.
	 */
	private String cardPre;
	private String avgWorker;
	private String totalCount;
	private String workerRealCount;
	public int getLevel() {
		return level;
	}
	public String getProjectId() {
		return projectId;
	}
	public String getProjectName() {
		return projectName;
	}
	public String getSubcontractorId() {
		return subcontractorId;
	}
	public String getProjectScope() {
		return projectScope;
	}
	public String getSubcontractorName() {
		return subcontractorName;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getWorkerCount() {
		return workerCount;
	}
	public String getEattCount() {
		return eattCount;
	}
	public String getHattCount() {
		return hattCount;
	}
	public String getCardPre() {
		return cardPre;
	}
	public String getAvgWorker() {
		return avgWorker;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public String getWorkerRealCount() {
		return workerRealCount;
	}
}
