/*
 * Listener contract that reports short and long presses on a view at a given position.
 */
package com.miretor.gomeet.interfaces;

import android.view.View;

/**
 * 条目点击监听
 */
public interface OnItemClickListener {
	void onItemClick(View view, int position);
	void onItemLongClick(View view, int position);
}
