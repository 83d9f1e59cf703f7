/*
 * Holds one subcontractor's public fields; vailStatus starts as "01".
 */
package com.miretor.gomeet.activity.contract;

class TeamManagerData {

	public String vailStatus = "01";
	public String subContractorName;
	public String idNumber;
	public String contractPhone;
	public String subContractorId;
}
