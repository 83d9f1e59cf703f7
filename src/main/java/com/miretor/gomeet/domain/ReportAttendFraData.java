/*
 * Carries one row of an attendance report aimed at project managers: project identity and scope, a
 * time range and month, roster and attendance averages, electronic and hand counts and totals,
 * ratio text, rollcall figures, attendance type, leave-day worker count and subcontractor. Every
 * field is a String with no default, parsing or validation, so each stays null until its setter
 * runs, and any numeric meaning lives in the code that fills or reads it. The class has only
 * getter and setter pairs, and nothing links one field to another.
 */
package com.miretor.gomeet.domain;

/**
 *  考勤对于项目经理的类
 */
public class ReportAttendFraData {
    /**
     * Most of these fields share names and String type with ReportAttendProTeamNewData; this class
     * adds month and adjustSignPre, while that one has contractName, flag and an int level
     * instead.
     */
    private String  projectId ;
    private String  projectName;
    private String  startTime ;
    private String  endTime;
    private String  projectScope ;
    /**
     * month is stored apart from startTime and endTime, and none of the setters keeps them
     * consistent.
     */
    private String  month ;
    private String  rosterAvg;

    /**
     * Electronic and hand figures sit in parallel fields, such as electronAttAvg beside handAttAvg
     * and totalEleSum beside totalHandSum; nothing here derives a total or ratio from them.
     */
    private String electronAttAvg;
    private String handAttAvg;
    private String electronWorkAvg ;
    private String handWorkloadCount;
    private String  onProjectTotalTimeCount;
    private String  totalEleSum ;
    private String totalHandSum ;
    /**
     * handAttPre and eleAttPre, like rollcallPre and adjustSignPre, are plain text, and no number
     * format is enforced here.
     */
    private String  handAttPre ;
    private String  eleAttPre ;

    private String rollcallPre ;
    private String rollcall ;
    private String attType;

    private String leaveDaysWorkerNumber;

    private String subcontractorId ;
    private String adjustSignPre;

    public String getLeaveDaysWorkerNumber() {
        return leaveDaysWorkerNumber;
    }

    public void setLeaveDaysWorkerNumber(String leaveDaysWorkerNumber) {
        this.leaveDaysWorkerNumber = leaveDaysWorkerNumber;
    }

    public String getAdjustSignPre() {
        return adjustSignPre;
    }

    public void setAdjustSignPre(String adjustSignPre) {
        this.adjustSignPre = adjustSignPre;
    }

    public String getSubcontractorId() {
        return subcontractorId;
    }

    public void setSubcontractorId(String subcontractorId) {
        this.subcontractorId = subcontractorId;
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

    public String getProjectScope() {
        return projectScope;
    }

    public void setProjectScope(String projectScope) {
        this.projectScope = projectScope;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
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

    /**
     * These one-line accessors behave like the multi-line pairs above: a plain read and a plain
     * assign with no copying or checks.
     */
    public String getRollcallPre() { return rollcallPre; }

    public void setRollcallPre(String rollcallPre) { this.rollcallPre = rollcallPre; }

    public String getRollcall() { return rollcall; }

    public void setRollcall(String rollcall) { this.rollcall = rollcall; }

    public String getAttType() { return attType; }

    public void setAttType(String attType) { this.attType = attType; }
}
