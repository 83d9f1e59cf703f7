/*
 * Carries one row of an attendance report for a project team: project and contract identity,
 * subcontractor, roster and attendance averages, electronic and hand counts and totals, ratio
 * text, a flag, a time range, a level, rollcall figures, attendance type and leave-day worker
 * count. All fields except level are Strings that stay null until set, while level is an int and
 * reads 0 on a new instance. There is no constructor, parsing or computation, only getter and
 * setter pairs, so callers fill and read each field directly.
 */
package com.miretor.gomeet.domain;

/**
 *  考勤对于项目团队的类
 */
public class ReportAttendProTeamNewData {
    private String  projectId ;
    private String  projectName;
    private String  projectScope ;

    /**
     * contractName appears here but not in ReportAttendFraData, and neither class converts to the
     * other.
     */
    private String  contractName;
    private String  subcontractorId ;
    private String rosterAvg;
    private String electronAttAvg;
    private String handAttAvg;
    private String electronWorkAvg ;
    private String handWorkloadCount;
    private String  onProjectTotalTimeCount;
    private String  totalEleSum ;
    private String totalHandSum ;
    private String  handAttPre ;
    private String  eleAttPre ;
    /**
     * flag is free text; this class assigns it no values or meaning.
     */
    private String  flag;
    private String startTime;
    private String endTime;
    /**
     * level is the only primitive field, so it cannot be null and reads 0 until setLevel runs; a 0
     * read back does not show whether it was ever set.
     */
    private int  level ;
    /**
     * rollcallPre and rollcall are stored side by side with no check that one matches the other.
     */
    private String rollcallPre ;
    private String rollcall ;
    private String attType;

    private String leaveDaysWorkerNumber;

    public String getLeaveDaysWorkerNumber() {
        return leaveDaysWorkerNumber;
    }

    public void setLeaveDaysWorkerNumber(String leaveDaysWorkerNumber) {
        this.leaveDaysWorkerNumber = leaveDaysWorkerNumber;
    }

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

    public String getRosterAvg() {
        return rosterAvg;
    }

    public void setRosterAvg(String rosterAvg) {
        this.rosterAvg = rosterAvg;
    }

    public String getElectronAttAvg() {
        return electronAttAvg;
    }

    public void setElectronAttAvg(String electronAttAvg) {
        this.electronAttAvg = electronAttAvg;
    }

    public String getHandAttAvg() {
        return handAttAvg;
    }

    public void setHandAttAvg(String handAttAvg) {
        this.handAttAvg = handAttAvg;
    }

    public String getElectronWorkAvg() {
        return electronWorkAvg;
    }

    public void setElectronWorkAvg(String electronWorkAvg) {
        this.electronWorkAvg = electronWorkAvg;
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

    public String getTotalEleSum() {
        return totalEleSum;
    }

    public void setTotalEleSum(String totalEleSum) {
        this.totalEleSum = totalEleSum;
    }

    public String getTotalHandSum() {
        return totalHandSum;
    }

    public void setTotalHandSum(String totalHandSum) {
        this.totalHandSum = totalHandSum;
    }
    public String getHandAttPre() {
        return handAttPre;
    }

    public void setHandAttPre(String handAttPre) {
        this.handAttPre = handAttPre;
    }

    public String getEleAttPre() {
        return eleAttPre;
    }

    public void setEleAttPre(String eleAttPre) {
        this.eleAttPre = eleAttPre;
    }
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    /**
     * Returns the primitive level directly; setLevel enforces no range, so negative values pass
     * through unchanged.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public String getRollcall() {
        return rollcall;
    }

    public void setRollcall(String rollcall) {
        this.rollcall = rollcall;
    }

    public String getRollcallPre() {
        return rollcallPre;
    }

    public void setRollcallPre(String rollcallPre) {
        this.rollcallPre = rollcallPre;
    }

    /**
     * attType is plain text, and no set of allowed values is checked here.
     */
    public String getAttType() {
        return attType;
    }

    public void setAttType(String attType) {
        this.attType = attType;
    }
}
