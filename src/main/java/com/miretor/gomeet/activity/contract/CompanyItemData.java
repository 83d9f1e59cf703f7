/*
 * Field holder for an enterprise id, name and verification status.
 */
package com.miretor.gomeet.activity.contract;

class CompanyItemData {

  public String enterpriseId;
  public String verificationStatus;
  public String enterpriseName;
}
