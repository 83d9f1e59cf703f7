/*
 * Holds one row of a notice list: ids, title, sender, dates, the item it involves and its read
 * state, as plain fields with no logic. Nothing is parsed or checked. The two int flags default to
 * 0 when never set, so a row that was never marked reads as unread.
 */
package com.miretor.gomeet.domain;

/** 通知列表的一行 */
public class NoticeInfo {

	private String noticeId;
	private String parentNoticeId;
	private String noticeTitle;
	private String sendId;
	private String sendName;
	/**
	 * Both dates are kept as text exactly as given; no format or order check is made between
	 * sendDate and createTime.
	 */
	private String sendDate;
	/**
	 * This field has a setter but no getter in this class.
	 */
	private String createTime;
	private String involveId;
	/** 1:与项目相关 */
	private int involveType;
	/**
	 * Kept as text alongside involveId and involveType; setting one of the three does not change
	 * the others.
	 */
	private String involveProject;
	/** 0未读 */
	private int isRead;
	public String getNoticeId() {
		return noticeId;
	}
	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}
	public String getParentNoticeId() {
		return parentNoticeId;
	}
	public void setParentNoticeId(String parentNoticeId) {
		this.parentNoticeId = parentNoticeId;
	}
	public String getNoticeTitle() {
		return noticeTitle;
	}
	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}
	public void setSendId(String sendId) {
		this.sendId = sendId;
	}
	public String getSendName() {
		return sendName;
	}
	public void setSendName(String sendName) {
		this.sendName = sendName;
	}
	public String getSendDate() {
		return sendDate;
	}
	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getInvolveId() {
		return involveId;
	}
	public void setInvolveId(String involveId) {
		this.involveId = involveId;
	}
	public int getInvolveType() {
		return involveType;
	}
	public void setInvolveType(int involveType) {
		this.involveType = involveType;
	}
	public String getInvolveProject() {
		return involveProject;
	}
	public void setInvolveProject(String involveProject) {
		this.involveProject = involveProject;
	}
	public int getIsRead() {
		return isRead;
	}
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
}
