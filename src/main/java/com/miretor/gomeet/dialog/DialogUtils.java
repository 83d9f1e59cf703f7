/*
 * Static helpers that build and show ready-made input dialogs and hand the user's input back as a
 * String. The three edit variants inflate a layout and set its title when one is given. Each then
 * wraps the layout in an EditDialog whose single button reads the et_input field and passes its
 * text to an EditDialogListener, and the variants differ only in the layout they inflate.
 * showDatePicker opens a platform date picker on today's date and returns the chosen day as a
 * zero-padded year-month-day string.
 */
package com.miretor.gomeet.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;

import java.util.Calendar;

public class DialogUtils {

	/**
	 * Receives the date chosen in showDatePicker, already formatted as year-MM-dd.
	 */
	public interface DatePickerDialogResultListener{
		void doResult(String result);
	}
	
	/** 弹出可编辑 dialog */
	public static void showEditDialog(Context context,String title,String buttonText,final EditDialogListener editDialogListener) {
		//加载布局
		View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_edit_custom, null);
		//当字符串不为空时，添加上
		if (title != null) {
			((TextView)view.findViewById(R.id.tv_title)).setText(title);
		}
		// Looked up on the detached inflated view, so it is found before EditDialog adds the view
		// to its own layout; the click handler below reads its text only at press time.
		final EditText etEditPrice = (EditText)view.findViewById(R.id.et_input);
		// The button label falls back to 确定 when buttonText is null; editDialogListener must be
		// non-null because the click handler calls it without a check, and it receives whatever
		// text is present, including an empty string.
		final EditDialog els = EditDialog.getDialog(context, 
				view,
				buttonText==null?"确定":buttonText,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String editString = etEditPrice.getText().toString();
								editDialogListener.doDialogClick(editString);
							}
						});
		
		els.show();
	}
	/** 弹出数字可编辑 dialog */
	public static void showEditNumberDialog(Context context,String title,String buttonText,final EditDialogListener editDialogListener) {
		//加载布局
		View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_edit_custom_number, null);
		//当字符串不为空时，添加上
		if (title != null) {
			((TextView)view.findViewById(R.id.tv_title)).setText(title);
		}
		final EditText etEditPrice = (EditText)view.findViewById(R.id.et_input);
		final EditDialog els = EditDialog.getDialog(context, 
				view,
				buttonText==null?"确定":buttonText,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String editString = etEditPrice.getText().toString();
								editDialogListener.doDialogClick(editString);
							}
						});
		
		els.show();
	}
	
	/**
	 * 温度弹出框
	 */
	public static void showEditTemperatureDialog(Context context,String title,String buttonText,final EditDialogListener editDialogListener) {
		//加载布局
		View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_edit_temperature, null);
		//当字符串不为空时，添加上
		if (title != null) {
			((TextView)view.findViewById(R.id.tv_title)).setText(title);
		}
		final EditText etEditPrice = (EditText)view.findViewById(R.id.et_input);
		final EditDialog els = EditDialog.getDialog(context, 
				view,
				buttonText==null?"确定":buttonText,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String editString = etEditPrice.getText().toString();
								editDialogListener.doDialogClick(editString);
							}
						});
		
		els.show();
	}
	
	
	
	/** 显示日期选择框 */
	public static void showDatePicker(Context context,final DatePickerDialogResultListener listener) {
		// The current date in the default time zone serves only as the picker's starting
		// selection.
		Calendar c = Calendar.getInstance();
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// monthOfYear is zero-based, hence the +1; month and day below 10 get a leading
				// zero, so monthOfYear 8 becomes 09 and dayOfMonth 12 stays 12, while the year is
				// not padded.
				String date=year+"-"+((monthOfYear+1)<10?"0"+(monthOfYear+1):(monthOfYear+1))+"-"+(dayOfMonth<10?"0"+dayOfMonth:dayOfMonth );
				
				listener.doResult(date);
			}
		}, 
		c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}

}
