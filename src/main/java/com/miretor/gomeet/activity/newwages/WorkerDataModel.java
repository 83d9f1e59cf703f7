/*
 * Serializable record of one worker's fields: ids, name, job type, salary standard and totals,
 * working days, settlement date range and team-leader markers. Its workerList can hold nested
 * records of the same type, and the two floats and isCheck start at zero and false.
 */
package com.miretor.gomeet.activity.newwages;

import java.io.Serializable;
import java.util.List;

public class WorkerDataModel implements Serializable {
    public float adjustment = 0.0f;
    public float totalSalary = 0.0f;
    public boolean isCheck =false;
    public List<WorkerDataModel> workerList;
    public String idNumber;
    public String salaryStandards;
    public String settlementDateStart;
    public String settlementDateEnd;
    public String isTeamLeader;
    public String teamLeaderId;
    public String workerName;
    public String workerId;
    public String jobType;
    public String workingDays;
    public String teamScope;
}
