/*
 * Holds one sub-account row: login, name, ids, phone number, a project count and a selection flag.
 */
package com.miretor.gomeet.domain;

/** 子账号信息（授权列表的一行） */
public class AccountInfo {

	/** 登录账号 */
	private String loginId;
	private String name;
	private String zjUserId;
	private String phoneNum;
	/** 名下的工程数，大于0的不能授权 */
	private String proCount;
	/**
	 * Starts false; the isCheck/setCheck pair follows the JavaBean naming for booleans.
	 */
	private boolean isCheck;
	public String getLoginId() {
		return loginId;
	}
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getZjUserId() {
		return zjUserId;
	}
	public void setZjUserId(String zjUserId) {
		this.zjUserId = zjUserId;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	/**
	 * proCount is text, so the greater-than-zero check needs parsing first, e.g.
	 * Integer.parseInt("2") gives 2.
	 */
	public String getProCount() {
		return proCount;
	}
	public void setProCount(String proCount) {
		this.proCount = proCount;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
