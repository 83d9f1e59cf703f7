/*
 * Holds the subcontractor id and role id of one notice receiver, settable only; it is
 * Serializable, so an instance can be serialized whole.
 */
package com.miretor.gomeet.domain;

import java.io.Serializable;

/** 通知的接收人 */
public class NoticeReceiverInfo implements Serializable {

	private String receiveSubcontractorId;
	private String receiveRoleid;
	public void setReceiveSubcontractorId(String receiveSubcontractorId) {
		this.receiveSubcontractorId = receiveSubcontractorId;
	}
	public void setReceiveRoleid(String receiveRoleid) {
		this.receiveRoleid = receiveRoleid;
	}
}
