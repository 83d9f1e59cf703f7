/*
 * Dialog that shows a SharingContractData record (subcontractor name, contract name, pay and
 * scope), with pay and scope in editable fields. Views are looked up and filled only in onCreate,
 * which runs on the first show, so setters that touch tvTitle, tvEnter or tvCancel need show() to
 * have been called first. Confirm calls the ListenerCallBack2 given to the three-argument
 * constructor and then dismisses. Cancel calls the optional ListenerCallBackCancel and then
 * dismisses.
 */
package com.miretor.gomeet.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.SharingContractData;

public class AcceptProjectWaitDiaLog extends AlertDialog implements View.OnClickListener{

	private Context context;
	private SharingContractData mSharingContractData;
	private TextView tvTitle;
	private TextView tvEnter;
	private TextView tvCancel;
	private ListenerCallBack2 callBack;
	private ListenerCallBackCancel callBack1;
	private TextView tvName;
	private TextView tvContractNanme;
	private TextView range;
	private TextView tvPay;
	private TextView tvRange;
	private EditText etPay;
	private EditText etRange;

	
	
	/**
	 * Sets neither the data record nor the confirm callback; onCreate reads the record and a
	 * confirm tap calls the callback, so both must be supplied through the three-argument
	 * constructor.
	 */
	public AcceptProjectWaitDiaLog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	public AcceptProjectWaitDiaLog(Context context) {
		super(context);
		this.context = context;
	}
	
	public AcceptProjectWaitDiaLog(ListenerCallBack2 callBack,SharingContractData mSharingContractData,Context context) {
		super(context);
		this.callBack = callBack;
		this.context = context;
		this.mSharingContractData = mSharingContractData;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Content is attached here rather than in a constructor, so findViewById returns these
		// views only after onCreate has run.
		setContentView(R.layout.accept_project_wait_dialog);
		
		tvTitle = (TextView) findViewById(R.id.tv_accept_project_wait_dialog_title);
		tvEnter = (TextView) findViewById(R.id.tv_accept_project_wait_dialog_enter);
		tvCancel = (TextView) findViewById(R.id.tv_accept_project_wait_dialog_cancel);
		tvName = (TextView) findViewById(R.id.tv_accept_project_wait_dialog_name);
		tvContractNanme = (TextView) findViewById(R.id.tv_accept_project_wait_dialog_company);
		etPay = (EditText) findViewById(R.id.et_accept_project_wait_dialog_pay);
		etRange = (EditText) findViewById(R.id.et_accept_project_wait_dialog_range);
		tvName.setText(mSharingContractData.getSubcontractorName());
		tvContractNanme.setText(mSharingContractData.getContractNanme());
		// Appending an empty string turns the pay into text, so an int 1500 becomes "1500".
		// Passing a bare int to setText would instead be read as a string resource id.
		etPay.setText(mSharingContractData.getProjectPay()+"");
		etRange.setText(mSharingContractData.getProjectScope());
		tvEnter.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
}
	
	
	
	/**
	 * 设置标题内容
	 * 
	 * @param title
	 */
	public void setTitleText(String title) {
		tvTitle.setText(title);
	}

	/**
	 * 设置标题背景颜色
	 * 
	 * @param Id
	 */
	public void setTitleColour(int Id) {
		// Id is resolved as a drawable resource id, not a color value.
		tvTitle.setBackgroundDrawable(context.getResources().getDrawable(Id));
	}

	/**
	 * 设置确定文字
	 * 
	 * @param enterText
	 */
	public void setEnterText(String enterText) {
		tvEnter.setText(enterText);
	}


	/**
	 * 设置确定字体颜色
	 * 
	 * @param color
	 */
	public void setEnterTextColour(int color) {
		tvEnter.setTextColor(color);
	}
	
	/**
	 * 设置确定按钮颜色
	 * 
	 * @param color
	 */
	public void setEnterColour(int color) {
		tvEnter.setBackgroundDrawable(context.getResources().getDrawable(color));
	}
	
	/**
	 * 设置取消文字
	 * 
	 * @param cancelText
	 */
	public void setCancelText(String cancelText){
		tvCancel.setText(cancelText);
	}
	
	/**
	 *  设置取消按钮颜色
	 * @param color
	 */
	public void setCancelColour(int color){
		tvCancel.setBackgroundDrawable(context.getResources().getDrawable(color));
	}
	
	/**
	 * 设置取消字体颜色
	 * 
	 * @param color
	 */
	public void setCancelTextColour(int color) {
		tvCancel.setTextColor(color);
	}
	
	
	
	/**
	 * Optional; without it, cancel only dismisses the dialog.
	 */
	public void setCancelClick(ListenerCallBackCancel callBack1) {
		this.callBack1 = callBack1;
	}
	
	public void show() {
		super.show();

	}
	
	public interface ListenerCallBack2{
		
		public void subData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// callBack is set only by the three-argument constructor and must be non-null at this
		// point.
		case R.id.tv_accept_project_wait_dialog_enter:
			callBack.subData();
			dismiss();
			break;
		// Cancel invokes the cancel callback, if one was set, and closes the dialog.
		case R.id.tv_accept_project_wait_dialog_cancel:
			if (callBack1 != null) {
				callBack1.subData();
			}
			dismiss();
			break;
		default:
			break;
		}
	}
	
public interface ListenerCallBackCancel{
		
		public void subData();
	}
}
