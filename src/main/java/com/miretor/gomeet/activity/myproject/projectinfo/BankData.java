/*
 * Plain data holder with three public string fields describing one bank.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

/**
 * 银行数据
 */
public class BankData {
    public String bankId;// 银行标识
    public String bankName;// 开户行名称
    public String bankLinkNumber;
}
