/*
 * Holds one attendance summary, for either the header role or a sub-unit row, with counts kept as
 * the server's strings.
 */
package com.miretor.gomeet.activity.group.attendance;

public class AttendRecordTitleData {
    public String authRoleId;
    public String authRoleName;
    public String projectTotal;             // 在场项目数
    public String bePresentWorkerTotal;     // 在场工人数
    public String equipmentAttendanceTotal;
    /**
     * This is a fraction; "0.5" displays as 50.0%.
     */
    public String equipmentAttendanceRate;
    public String teamSelfReportingTotal;
    public String missingCardTotal;         // 打卡缺失人数
    public String arriveLateTotal;          // 迟到人数
    public String leaveEarlyTotal;          // 早退人数
    public boolean reincarnation;
}
