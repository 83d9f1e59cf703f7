/*
 * Holds a contract's name and its subcontractor id as public strings.
 */
package com.miretor.gomeet.activity.notice.train;

class ContractDataModel {
    public String contractName;
    public String subcontractorId;
}
