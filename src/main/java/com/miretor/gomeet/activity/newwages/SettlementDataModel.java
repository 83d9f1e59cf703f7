/*
 * Holds one worker's row in a salary settlement as plain public string fields, with no logic or
 * validation.
 */
package com.miretor.gomeet.activity.newwages;

/**
 * 薪资结算
 *
 */
public class SettlementDataModel {
    public String workerName;
    public String settlementBindId;
    public String jobType;
    public String workerId;
    public String idNumber;
    public String needSalary;
    public String adjustSalary;
    public String confirmStatus;
    public String writerFlag;
    public String confirmMoney;
}
