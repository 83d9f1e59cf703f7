/*
 * Plain holder of one team's settlement fields as strings: subcontractor, project and sub-project
 * ids, settlement date range, interval, flags and contract name.
 */
package com.miretor.gomeet.activity.newwages;

public class TeamData {
    public String subcontractorId;
    public String projectId;
    public String settlementDateStart;
    public String settlementDateEnd;
    public String intervalDay;
    public String subProjectId;
    public String ownFlag;
    public String subProjectStatus;
    public String contractName;
}
