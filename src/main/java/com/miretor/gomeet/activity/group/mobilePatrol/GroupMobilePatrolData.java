/*
 * Holds one company's patrol figures from the server; counts are strings defaulting to "0", so
 * they can be shown and parsed directly.
 */
package com.miretor.gomeet.activity.group.mobilePatrol;

/**
 * 移动巡更统计
 */

public class GroupMobilePatrolData {
    public String name;
    public String projectCount = "0";         //所有项目数
    public String notPatrolCount = "0";       //未巡更数
    public String exceptionPatrolCount = "0"; //异常数据
    public String totalPatrolCount = "0";     //巡更总数
    public String okCount = "0";     //正常
    public String dataRoleId;
    public boolean reincarnation = false;
}
