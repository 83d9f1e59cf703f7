/*
 * Holds one attendance board entry, either the header or a list row. Counts are kept as the
 * server's strings and the rate as a fraction string, such as "0.9".
 */
package com.miretor.gomeet.activity.group.attendance;

class AttendBoardTitleData {
    public String authRoleId;                       //团队Id
    public String authRoleName;                     //团队名称
    public String bePresentWorkerAvg;               //应到人数
    public String equipmentAttendanceAvg;           //设备签到人数
    public String equipmentAttendanceRate;           //设备签到率
    public String teamSelfReportingAvg;              //分包填报出勤人数
    public String teamSelfReportingRate;             //分包填报出勤率
}
