/*
 * Holds one worker's settlement record for a date range as strings, and is Serializable so it can
 * travel in an Intent or Bundle.
 */
package com.miretor.gomeet.activity.newwages;

import java.io.Serializable;

/**
 * 作用：工资结算数据model
 */
public class SettlementDetailDataModel implements Serializable {
    public String workerName;
    public String workerId;
    public String settlementDateStart;
    public String settlementDateEnd;
    public String jobType;
    public String needPay;
    public String adjustPay;
    public String confirmMoney;
    public String salaryId;
}
