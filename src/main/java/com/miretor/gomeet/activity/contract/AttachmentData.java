/*
 * Plain holder for one attachment row parsed from the enclosure list response.
 */
package com.miretor.gomeet.activity.contract;

class AttachmentData {

  public String contractId;
  public String enclosureId;
  public String enclosureName;
  public String enclosureUrl;
}
