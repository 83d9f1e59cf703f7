package com.miretor.gomeet.activity.myproject.temperature;

/*
* 项目测温数据
* */
class ProjectTemperatureData {

    /**
     * All fields are kept as strings, counts included, so callers must parse them before doing
     * arithmetic.
     */
    public String directlyUnder;
    public String subProjectId;//分包id
    public String projectName;//项目名称
    public String projectId; // 项目id
    public String workerCount;//在场工人数
    public String projectScope; // 项目范围
    public String machineCount;//设备考勤天数
    public String overTemperatureCount;//超温次数
    public String contractName;  //总包单位名称
    public String subcontractorId;//分包单位id
}
