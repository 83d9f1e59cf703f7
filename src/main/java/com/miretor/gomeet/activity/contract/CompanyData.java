/*
 * Field holder for one enterprise entry, keeping its status and contract-count values as strings.
 */
package com.miretor.gomeet.activity.contract;

class CompanyData {

  public String signTeamContractNumber;
  public String mountId;
  public String moundStatus;
  public String organizationCode;
  public String enterpriseId;
  public String enterpriseStatus;
  public String enterpriseName;
}
