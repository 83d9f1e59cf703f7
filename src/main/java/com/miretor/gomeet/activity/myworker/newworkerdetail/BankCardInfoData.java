/*
 * Holds one worker's bank card details as plain strings behind getters and setters. It is
 * Serializable so it can be passed in an Intent extra.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import java.io.Serializable;

/** 工人银行卡信息，以"bankCardInfo"传给修改页面，所以可序列化。 */
public class BankCardInfoData implements Serializable {

    /**
     * Every field starts null, and each setter stores its value as given, without any checks.
     */
    private String cardId;
    /** 银行卡号 */
    private String cardNo;
    /** 银行名称 */
    private String bankName;
    /** 开户行 */
    private String accOpen;
    /** 联行号 */
    private String associateBankNumber;
    public String getCardId() {
        return cardId;
    }
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
    public String getCardNo() {
        return cardNo;
    }
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
    public String getBankName() {
        return bankName;
    }
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
    public String getAccOpen() {
        return accOpen;
    }
    public void setAccOpen(String accOpen) {
        this.accOpen = accOpen;
    }
    public String getAssociateBankNumber() {
        return associateBankNumber;
    }
    public void setAssociateBankNumber(String associateBankNumber) {
        this.associateBankNumber = associateBankNumber;
    }
}
