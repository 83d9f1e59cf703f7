/*
 * An AlertDialog that shows a custom loading layout, whose text can be set either before or after
 * the dialog is shown.
 */
package com.miretor.gomeet.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;

/**
 * 自定义loadingDialog
 * @File: MyLoadingDialog.java 
 */
public class MyLoadingDialog extends AlertDialog {

	/**
	 * This constructor does not apply the loading style that the one-argument constructor uses.
	 */
	public MyLoadingDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	private View view;

	public MyLoadingDialog(Context context) {
		super(context,  R.style.loading_dialog_progress);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);
		// Reuses a view already inflated by an earlier setMessage call, so text set before show()
		// is kept rather than lost to a fresh inflation.
		if (null == view) {
			view = getLayoutInflater().inflate( R.layout.tipslayout_loading_layout,null);
		}
		setContentView(view);
	}

	@Override
	public void setMessage(CharSequence message) {
		// Inflates lazily here too, because setMessage may run before onCreate.
		if (null == view) {
			view = getLayoutInflater().inflate( R.layout.tipslayout_loading_layout,null);
		}
		((TextView) view.findViewById( R.id.tipslayout_loading_text)).setText(message);
		super.setMessage(message);
	}
	
	
}
