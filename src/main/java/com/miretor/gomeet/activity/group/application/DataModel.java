package com.miretor.gomeet.activity.group.application;

/**
 * Fields of one refused-worker record, filled from the detail query response.
 */
class DataModel {

    public String rslId;//记录Id
    public String workerId;//人员id
    public String workerName;//人员姓名
    public String idNumber;//身份证

    //添加人
    public String createUserName;
    //添加方式
    public int type; //类型（1-按项目添加  2-直接添加 3-批量添加）
    //所在项目：
    public String projectName;

    public String  restrictedTime;//限制时间（拒工人员）

}
