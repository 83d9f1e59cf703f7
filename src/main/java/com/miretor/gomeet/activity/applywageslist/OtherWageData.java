/*
 * Serializable record of one other-expense entry for a worker, with every field, including the
 * amount, held as a string.
 */
package com.miretor.gomeet.activity.applywageslist;

import java.io.Serializable;

public class OtherWageData implements Serializable {
    public String expensesId;
    public String workerName;
    public String expensesName;
    public String amount;
    public String description;
    public String bankCardNumber;
    public String branchName;
    public String remark;
}
