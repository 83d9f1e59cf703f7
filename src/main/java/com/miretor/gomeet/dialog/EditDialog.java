/*
 * A centred dialog that holds a caller-supplied content view above a single submit button and
 * reports the press to a DialogInterface.OnClickListener. getDialog is the entry point: it builds
 * the dialog, labels the button, inserts the view and stores the listener, and the caller then
 * calls show().
 */
package com.miretor.gomeet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.PopUtils;

/**
 * 多行编辑框
 */
public class EditDialog extends Dialog implements android.view.View.OnClickListener {

	private LinearLayout lin_content;
	private TextView tv_dialog_submit;
				
	private DialogInterface.OnClickListener confirmListener = null;
		
	private Context mContext;
	@SuppressWarnings("deprecation")
	public EditDialog(Context context) {
		super(context, R.style.Theme_Light_FullScreenDialogAct);
		mContext = context;

        // The content must be set before initViews, because findViewById searches it; initEvents
        // in turn needs the field that initViews fills.
        setContentView(R.layout.dialog_view_edit_layout);
        initViews();
        initEvents();
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The centred window is offset by 50dp, converted to pixels, in the negative y direction.
        lp.y = -PopUtils.dip2px(context, 50);
	}

	 private void initViews() {
		 lin_content = (LinearLayout) findViewById(R.id.lin_content);
		 tv_dialog_submit = (TextView) findViewById(R.id.tv_dialog_submit);
	 }

	 /**
	  * 把view加到LinearLayout里面
	  * @param view
	  */
	 private void addViewToLinContent(View view){
		 lin_content.addView(view);
	 }

	 private void initEvents() {
		 tv_dialog_submit.setOnClickListener(this);
	 }

	 /**
	  * A null listener is ignored, so any listener already stored is kept.
	  */
	 public void setButtonConfirm(DialogInterface.OnClickListener listener) {

	     if (listener != null) {
	      this.confirmListener = listener;        
	     }  

	 }

	 public static EditDialog getDialog(Context context, View v, CharSequence message,DialogInterface.OnClickListener confirmListener) {
	  EditDialog mCustomDialog = new EditDialog(context);
	  mCustomDialog.setMessage(message);
	  mCustomDialog.addViewToLinContent(v);
	  mCustomDialog.setButtonConfirm(confirmListener);
	  mCustomDialog.setCanceledOnTouchOutside(true);
		
	  return mCustomDialog;
	 }

	 /**
	  * Despite its name, this sets the submit button's label; null leaves the layout's own text.
	  */
	 public void setMessage(CharSequence message) {
	     if (message != null) {
	      tv_dialog_submit.setText(message);
	     }
	 }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_dialog_submit:
				// The listener runs before dismiss(), receiving this dialog and 0 as which.
				if (confirmListener != null) {
	                confirmListener.onClick(this,0);
	            }
				dismiss();
				break;
			default:
			 		break;
			}
	}
}
