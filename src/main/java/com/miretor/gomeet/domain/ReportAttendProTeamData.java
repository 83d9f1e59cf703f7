package com.miretor.gomeet.domain;

import java.util.List;

/** 考勤报表：一个义务承包方的汇总，下级在listChild中 */
public class ReportAttendProTeamData {

	private String projectId;
	private String projectName;
	private String projectScope;
	private String subcontractorId;
	private String subcontractorName;
	private String startTime;
	private String endTime;
	private String workerCount;
	/** 电子考勤 */
	private String eattCount;
	/** 手工考勤 */
	private String hattCount;
	private String cardPre;
	private String avgWorker;
	private String totalCount;
	private String workerRealCount;
	private List<ReportAttendProTeamItemData> listChild;
	public String getProjectId() {
		return projectId;
	}
	public String getProjectName() {
		return projectName;
	}
	public String getProjectScope() {
		return projectScope;
	}
	public String getSubcontractorId() {
		return subcontractorId;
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
	public List<ReportAttendProTeamItemData> getListChild() {
		return listChild;
	}
}
