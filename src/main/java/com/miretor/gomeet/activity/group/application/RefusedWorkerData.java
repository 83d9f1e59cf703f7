package com.miretor.gomeet.activity.group.application;

/**
 * createTime and createTimeStr both hold the add time; the second holds it as a string.
 */
class RefusedWorkerData {

    public String projectId;//项目id
    public String projectName;//所在项目
    public String createUser;//添加人Id
    public String createUserName;//添加人名称
    public String createTime;//添加时间
    public String createTimeStr;//添加时间（字符串）
    public String createRole;//添加人岗位
    public String rslId;//记录id
    public String name;//人员姓名
    public String idNumber;//人员身份证

}
