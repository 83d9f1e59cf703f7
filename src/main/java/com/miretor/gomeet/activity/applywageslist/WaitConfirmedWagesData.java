package com.miretor.gomeet.activity.applywageslist;

/**
 * Filled by WaitConfirmedWagesFragment; missing strings default to "" and missing amounts to 0.00.
 */
public class WaitConfirmedWagesData {
    public String wagesId; //工资Id
    public String projectId; //项目ID
    public String projectName; //项目名称
    public String wageMonth; //工资所属月份
    public String startDate; //工资段起始时间
    public String endDate; //工资段结束时间
    public double waitForClaimantWage; //待领工资
    public double wage; //工人工资合计
    public double otherWage; //其他费用合计
    public String payStatus; //工资发放状态
    public String payStatusStr; //工资发放状态名
}
