/*
 * Static helpers that build and immediately show a confirm/cancel AlertDialog with the launcher
 * icon; each call creates a new dialog.
 */
package com.miretor.gomeet.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.miretor.gomeet.R;

public class MyDialogView {
	/**
	 * Always cancelable. The cancel button has no listener, so pressing it only dismisses the
	 * dialog.
	 */
	public static void commonDialog(Context context,String title,String msg,DialogInterface.OnClickListener listener){
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setTitle(title).setIcon(R.drawable.ic_launcher)
				.setMessage(msg).setCancelable(true)
				.setPositiveButton("确定", listener)
				.setNegativeButton("取消", null);
		// 创建弹出对话框
		builder.show();
	}
	
	/**
	 * Lets the caller decide whether the dialog can be cancelled and attach a listener to the
	 * cancel button as well.
	 */
	public static void commonDialog(Context context,boolean cancelable,String title,String msg,DialogInterface.OnClickListener listener1,DialogInterface.OnClickListener listener2){
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setTitle(title).setIcon(R.drawable.ic_launcher)
				.setMessage(msg).setCancelable(cancelable)
				.setPositiveButton("确定", listener1)
				.setNegativeButton("取消", listener2);
		// 创建弹出对话框
		builder.show();
	}
}
