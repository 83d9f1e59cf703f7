// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): a small working replacement, a dialog
// with a wheel (NumberPicker) for each field that setType asks for; 确定 hands back the date picked, kept
// within the range given.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
	private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
			Calendar.MINUTE, Calendar.SECOND};
	private final Context context;
	private final OnTimeSelectListener listener;
	public boolean[] type = {true, true, true, false, false, false};
	public String[] labels = {"年", "月", "日", "时", "分", "秒"};
	public String cancelText = "取消";
	public String submitText = "确定";
	public boolean outSideCancelable = true;
	public Calendar date;
	public Calendar start;
	public Calendar end;

	public TimePickerView(Context context, OnTimeSelectListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void show() {
		final Calendar initial = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
		final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
		LinearLayout row = new LinearLayout(context);
		for (int i = 0; i < FIELDS.length; i++) {
			if (!type[i]) {
				continue;
			}
			NumberPicker wheel = new NumberPicker(context);
			if (FIELDS[i] == Calendar.YEAR) {
				wheel.setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
				wheel.setMaxValue(end != null ? end.get(Calendar.YEAR) : 2100);
			} else if (FIELDS[i] == Calendar.MONTH) {
				wheel.setMinValue(1);
				wheel.setMaxValue(12);
			} else if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
				wheel.setMinValue(1);
				// Every month gets 31 days here, while the library's day wheel follows the month's
				// length; picked clamps the day instead, so 31 in a 30-day month gives 30.
				wheel.setMaxValue(31);
			} else {
				wheel.setMinValue(0);
				wheel.setMaxValue(FIELDS[i] == Calendar.HOUR_OF_DAY ? 23 : 59);
			}
			wheel.setValue(initial.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
			wheels[i] = wheel;
			row.addView(wheel);
			TextView label = new TextView(context);
			label.setText(labels[i]);
			row.addView(label);
		}
		new AlertDialog.Builder(context).setView(row).setCancelable(outSideCancelable)
				.setNegativeButton(cancelText, null)
				.setPositiveButton(submitText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onTimeSelect(picked(initial, wheels).getTime(), null);
					}
				}).show();
	}

	private Calendar picked(Calendar initial, NumberPicker[] wheels) {
		Calendar c = (Calendar) initial.clone();
		int day = c.get(Calendar.DAY_OF_MONTH);
		c.set(Calendar.DAY_OF_MONTH, 1);
		for (int i = 0; i < FIELDS.length; i++) {
			if (wheels[i] == null) {
				continue;
			}
			if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
				day = wheels[i].getValue();
			} else {
				c.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
			}
		}
		c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
		// Only the year wheel keeps to the range; a date outside it snaps to start or end on
		// submit, unlike the library, whose wheels keep to it.
		if (start != null && c.before(start)) {
			return start;
		}
		if (end != null && c.after(end)) {
			return end;
		}
		return c;
	}
}
