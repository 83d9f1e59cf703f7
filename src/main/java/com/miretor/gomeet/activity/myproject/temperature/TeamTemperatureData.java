package com.miretor.gomeet.activity.myproject.temperature;

/*
 * 在勤工人信息返回
 * */
class TeamTemperatureData {

    public String workerId;//工人id
    public String name;//名称
    public String machineCount;//设备考勤天数
    public String overTemperatureCount;//超温次数
    /**
     * Filled only when the list is loaded with type "1"; otherwise it stays null.
     */
    public String signType;//签到方式
}
