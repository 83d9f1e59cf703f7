/*
 * Bundles a contract name, subcontractor id and project scope with a reference to a
 * SubReportFormAttendProActivity. The single constructor sets all four, and they stay public
 * mutable fields.
 */
package com.miretor.gomeet.domain;

import com.miretor.gomeet.activity.attend.reportformattend.SubReportFormAttendProActivity;

public class TitleAttendProData {

	public String contractName ; //标题名称
	public String subcontractorId;
	public String projectScope;
	public SubReportFormAttendProActivity subReportFormAttendProActivity = null;
	
	public TitleAttendProData(String contractName,String subcontractorId,String projectScope,SubReportFormAttendProActivity subReportFormAttendProActivity) {
		this.contractName = contractName;
		this.subcontractorId = subcontractorId;
		this.projectScope = projectScope;
		this.subReportFormAttendProActivity = subReportFormAttendProActivity;
	}

}
