/*
 * A centred rating dialog that shows two caller-supplied names above a RatingBar and a submit
 * button. getDialog fills in the names, stores the confirm listener and turns off
 * cancel-on-outside-touch. On submit, the listener runs before the dialog is dismissed, so it can
 * read the rating through getEva_ratingBar.
 */
package com.miretor.gomeet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.PopUtils;

/**
 * 项目评价弹出框
 *
 */
public class EvaluateProDialog extends Dialog implements android.view.View.OnClickListener {

	private TextView tvProName;
	private TextView tvContraName;
	private TextView tv_dialog_submit;
	private RatingBar eva_ratingBar;
				
	private DialogInterface.OnClickListener confirmListener = null;
		
	private Context mContext;
	@SuppressWarnings("deprecation")
	public EvaluateProDialog(Context context) {
		super(context, R.style.Theme_Light_FullScreenDialogAct);
		mContext = context;

        // The layout must be set before initViews looks up the rating bar, the two name views and
        // the submit button.
        setContentView(R.layout.evaluate_pro_dialog_view);
        initViews();
        initEvents();
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.y = -PopUtils.dip2px(context, 50);
	}

	 private void initViews() {
		 eva_ratingBar = (RatingBar) findViewById(R.id.rb_evalute);
		 tvProName = (TextView) findViewById(R.id.swich_dialog_pro_name);
		 tvContraName = (TextView) findViewById(R.id.swich_dialog_ctra_name);
		 tv_dialog_submit = (TextView) findViewById(R.id.tv_dialog_submit);
	 }



	 private void initEvents() {
		 tv_dialog_submit.setOnClickListener(this);
	 }

	 public void setButtonConfirm(DialogInterface.OnClickListener listener) {

	     if (listener != null) {
	      this.confirmListener = listener;       
	     }  

	 }

	 public static EvaluateProDialog getDialog(Context context, CharSequence proName,CharSequence ctraName, DialogInterface.OnClickListener confirmListener) {
	  EvaluateProDialog mCustomDialog = new EvaluateProDialog(context);
	  mCustomDialog.setMessage(proName,ctraName);
	  mCustomDialog.setButtonConfirm(confirmListener);
	  // This runs after construction, so false replaces the true the constructor set.
	  mCustomDialog.setCanceledOnTouchOutside(false);
		
	  return mCustomDialog;
	 }

	 /**
	  * A null name leaves the matching layout text in place.
	  */
	 public void setMessage(CharSequence proName,CharSequence ctraName) {  
	     if (proName != null) { 
	    	     tvProName.setText(proName);  
	     }  
	     if (ctraName != null) { 
	    	     tvContraName.setText(ctraName);  
         }  
	 }


/**
 * Returns the bar found in the layout, which a listener can query with getRating.
 */
public RatingBar getEva_ratingBar() {
		return eva_ratingBar;
	}

	/**
	 * Only the field is replaced; the bar shown in the layout does not change.
	 */
	public void setEva_ratingBar(RatingBar eva_ratingBar) {
		this.eva_ratingBar = eva_ratingBar;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_dialog_submit:
				if (confirmListener != null) {
	                // Receives this dialog and 0 as which, before dismiss runs.
	                confirmListener.onClick(this,0);
	            }
				dismiss();
				break;
			default:
			 		break;
			}
	}
}
