/*
 * Holds one contract's id, name, enterprise, status and timing fields as plain strings.
 */
package com.miretor.gomeet.activity.contract;

class ContractData {
    public String contractId;
    public String contractName;
    public String enterpriseId;
    public String enterpriseName;
    public String contractStatus;
    public String createTime;
    public String termValidityStart;
}
