/*
 * One reward entry inside a work record, Serializable so it can be serialized whole. Its time is
 * held twice, as a long and as text, and each setter changes only its own field.
 */
package com.miretor.gomeet.domain;

import java.io.Serializable;

/** 记工单中的一条奖惩 */
public class RewardInfo implements Serializable {

	private String rewardsId;
	/**
	 * Defaults to 0 when never set; there is no getter for it here.
	 */
	private long recordTime;
	/**
	 * Not derived from recordTime; callers must fill both to keep them in step.
	 */
	private String recordTimeStr;
	private String remark;
	public String getRewardsId() {
		return rewardsId;
	}
	public void setRewardsId(String rewardsId) {
		this.rewardsId = rewardsId;
	}
	public void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}
	public String getRecordTimeStr() {
		return recordTimeStr;
	}
	public void setRecordTimeStr(String recordTimeStr) {
		this.recordTimeStr = recordTimeStr;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
