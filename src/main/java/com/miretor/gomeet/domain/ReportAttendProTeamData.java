/*
 * Adds a child-row list to the inherited row fields; listChild has a getter but no setter, so it
 * stays null unless the private field is written directly.
 */
package com.miretor.gomeet.domain;

import java.util.List;

/** 考勤报表：一个义务承包方的汇总（与下级一行的字段相同），下级在listChild中 */
public class ReportAttendProTeamData extends ReportAttendProTeamItemData {

	private List<ReportAttendProTeamItemData> listChild;
	public List<ReportAttendProTeamItemData> getListChild() {
		return listChild;
	}
}
