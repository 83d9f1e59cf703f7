/*
 * Pairs a row's data, held as a plain Object that callers must cast back, with the view showing
 * it.
 */
package com.miretor.gomeet.domain;

import com.miretor.gomeet.view.SlideView;

/** 可侧滑删除的列表的一行：行的数据和显示它的SlideView */
public class MessageItem {

	/** 显示这一行的SlideView，由列表在getView时设置 */
	public SlideView slideView;
	private Object object;
	public Object getObject() {
		return object;
	}
	public void setObject(Object object) {
		this.object = object;
	}
}
