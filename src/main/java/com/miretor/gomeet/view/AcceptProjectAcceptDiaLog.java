/*
 * Confirmation dialog built on BaseDialog, which sizes the window as a fraction of the screen in
 * onCreate. The constructor inflates the layout and looks up the title, hint, confirm and cancel
 * views, so every setter can be called before show(). Cancel is wired at construction to dismiss
 * through BaseDialog.onClick. setConfirmListener and setCancelListener store callbacks by view id
 * in BaseDialog, which calls them after dismissing.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;

public class AcceptProjectAcceptDiaLog extends BaseDialog {

	private LayoutInflater mInflater;
	private LinearLayout mLinearLayout;
	private Context context;
	private TextView tvTitle;
	private TextView tvHint;
	private TextView tvEnter;
	private TextView tvCancel;
	private View mContent;
	private TextView mTitle;
	private ListenerAcceptCallBack callBack;

	/**
	 * widthPercent and heightPercent are screen fractions applied in BaseDialog.onCreate; for
	 * example, 0.8 on a 1080-pixel-wide display gives 864. The context must be an Activity,
	 * because BaseDialog casts it there.
	 */
	public AcceptProjectAcceptDiaLog(Context context, float widthPercent, float heightPercent) {
		super(context, R.style.AppTheme,widthPercent,heightPercent);
		this.context = context;
		init(context);
	}

	public AcceptProjectAcceptDiaLog(Context context, int theme ,float widthPercent, float heightPercent) {
		super(context, theme,widthPercent,heightPercent);
		this.context = context;
		init(context);
	}

	private void init(Context context) {

		mInflater = LayoutInflater.from(context);
		// Inflated with no parent, so its size comes from the MATCH_PARENT params passed to
		// setContentView below.
		mLinearLayout = (LinearLayout) mInflater.inflate(R.layout.accept_project_accept_dialog, null);
		setContentView(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		tvTitle = (TextView) findViewById(R.id.tv_accept_project_accept_dialog_title);
		tvHint = (TextView) findViewById(R.id .tv_accept_project_accept_dialog_hint);
		tvEnter = (TextView) findViewById(R.id .tv_accept_project_accept_dialog_enter);
		tvCancel = (TextView) findViewById(R.id .tv_accept_project_accept_dialog_cancel);
		// Registers the cancel view with no callback, so tapping it only dismisses until
		// setCancelListener adds one.
		setCancelListener(R.id.tv_accept_project_accept_dialog_cancel);
	}




	/**
	 * 确定按钮回调监听
	 * 
	 * @param l
	 */
	public void setConfirmListener(onDoneListener l) {
		setConfirmListener(R.id.tv_accept_project_accept_dialog_enter, l);
	}

	
	/**
	 * 取消按钮回调监听
	 * 
	 * @param l
	 */
	public void setCancelListener(onDoneListener l) {
		// Goes through setConfirmListener with the cancel id; BaseDialog stores both kinds of
		// listener the same way, keyed by view id, so a later call for the same id replaces the
		// earlier callback.
		setConfirmListener(R.id.tv_accept_project_accept_dialog_cancel, l);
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
		// Id must be a drawable resource id, not a color value, because it is resolved through
		// getResources().getDrawable.
		tvTitle.setBackgroundDrawable(context.getResources().getDrawable(Id));
	}

	/**
	 * 设置提示内容
	 * 
	 * @param hint
	 */
	public void setHintText(String hint) {
		tvHint.setText(hint);
	}
	
	/**
	 * 设置提示文本颜色
	 * 
	 * @param color
	 */
	public void setHintTextColour(int color) {
		tvHint.setTextColor(color);
	}

	/**
	 * 设置确认文字
	 * 
	 * @param enterText
	 */
	public void setEnterText(String enterText) {
		tvEnter.setText(enterText);
	}


	/**
	 * 设置确认字体颜色
	 * 
	 * @param color
	 */
	public void setEnterTextColour(int color) {
		tvEnter.setTextColor(color);
	}
	
	/**
	 * 设置确认按钮颜色
	 * 
	 * @param color
	 */
	public void setEnterColour(int color) {
		// Despite its name, color is resolved as a drawable resource id, the same as in
		// setTitleColour.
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
	
	
	public void show() {
		super.show();

	}
	
	public interface ListenerAcceptCallBack{
		
		public void subData();
	}
	
}
