/*
 * A centred confirm/cancel dialog around a caller-supplied content view, built from the same
 * layout and with the same flow as EditYesOrNoDialog. getDialog sets the two button labels, adds
 * the view and stores the listeners. A press on either button calls its listener, when present,
 * before dismissing. Tapping outside the dialog cancels it without calling either listener.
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

public class EditYesOrNoDialogForPassword extends Dialog implements android.view.View.OnClickListener {
	
	private LinearLayout lin_content;
	private TextView tv_dialog_conform;
	private TextView tv_dialog_cancle;
			
	
	/**
	 * These stay null until setButtonConfirm supplies a non-null value.
	 */
	private DialogInterface.OnClickListener confirmListener = null;
	private DialogInterface.OnClickListener cancleListener = null;
	
	private Context mContext;
	@SuppressWarnings("deprecation")
	public EditYesOrNoDialogForPassword(Context context) {
		super(context, R.style.Theme_Light_FullScreenDialogAct);
		mContext = context;

        // Setting the content first lets initViews find tv_dialog_conform, tv_dialog_cancle and
        // lin_content.
        setContentView(R.layout.dialog_view_edit_yes_no_layout);
        initViews();
        initEvents();
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Shifts the centred window by 50dp, converted to pixels by PopUtils.dip2px, in the
        // negative y direction.
        lp.y = -PopUtils.dip2px(context, 50);
	}

	 private void initViews() {
		 lin_content = (LinearLayout) findViewById(R.id.lin_content);
		 tv_dialog_conform = (TextView) findViewById(R.id.tv_dialog_conform);
		 tv_dialog_cancle = (TextView) findViewById(R.id.tv_dialog_cancle);
	 }

	 /**把view加到LinearLayout里面*/
	 private void addViewToLinContent(View v){
		 lin_content.addView(v);
	 }

	 private void initEvents() {
		 tv_dialog_conform.setOnClickListener(this);
		 tv_dialog_cancle.setOnClickListener(this);
	 }

	 /**
	  * 
	  * @param confirmListener 确定按钮的监听事件
	  * @param cancleListener 取消按钮的监听事件
	  */
	 public void setButtonConfirm(DialogInterface.OnClickListener confirmListener,DialogInterface.OnClickListener cancleListener) {
	     // A null argument leaves the matching field unchanged, so the two listeners can be set
	     // separately.
	     if (confirmListener != null) {
	      this.confirmListener = confirmListener;        
	     }  
	     if (cancleListener != null) {
	    	     this.cancleListener = cancleListener;        
    	     }  

	 }

	 public static EditYesOrNoDialogForPassword getDialog(Context context,View v,  CharSequence conformMessage, DialogInterface.OnClickListener confirmListener, CharSequence cancleMessage, DialogInterface.OnClickListener cancleListener) {
	  EditYesOrNoDialogForPassword mCustomDialog = new EditYesOrNoDialogForPassword(context);
	  mCustomDialog.setMessage(conformMessage,cancleMessage);
	  // The view is appended to lin_content; ViewGroup.addView rejects a view that already has a
	  // parent, so each call needs a fresh view.
	  mCustomDialog.addViewToLinContent(v);
	  mCustomDialog.setButtonConfirm(confirmListener,cancleListener);
	  mCustomDialog.setCanceledOnTouchOutside(true);
		
	  return mCustomDialog;
	 }

	 public void setMessage(CharSequence conformMessage,CharSequence cancleMessage) {  
	     if (conformMessage != null) { 
	    	     tv_dialog_conform.setText(conformMessage);  
	     }  
	     if (cancleMessage != null) { 
	    	     tv_dialog_cancle.setText(cancleMessage);  
         }  
	 }


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_dialog_conform:
				if (confirmListener != null) {
					// Both buttons pass 0 as which, so a listener used for both cannot tell them
					// apart by that argument.
					confirmListener.onClick(this,0);
				}
				dismiss();
				break;
			case R.id.tv_dialog_cancle://取消
				if (cancleListener != null) {
					cancleListener.onClick(this,0);
				}
				dismiss();
				break; 
			default:
			 		break;
			}
	}
}
