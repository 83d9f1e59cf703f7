// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): a small working replacement, a dialog
// with a wheel for each date/time field asked for.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
	private final TimePickerView view;

	public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
		view = new TimePickerView(context, listener);
	}

	/** Which wheels show: year, month, day, hour, minute, second. */
	public TimePickerBuilder setType(boolean[] type) {
		view.type = type;
		return this;
	}

	public TimePickerBuilder setCancelText(String text) {
		view.cancelText = text;
		return this;
	}

	public TimePickerBuilder setSubmitText(String text) {
		view.submitText = text;
		return this;
	}

	/**
	 * Ignored here; the library sets the wheel text size.
	 */
	public TimePickerBuilder setContentTextSize(int size) {
		return this;
	}

	/**
	 * Ignored here; the library sets the title text size.
	 */
	public TimePickerBuilder setTitleSize(int size) {
		return this;
	}

	public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
		view.outSideCancelable = cancelable;
		return this;
	}

	public TimePickerBuilder setDate(Calendar date) {
		view.date = date;
		return this;
	}

	public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
		view.start = start;
		view.end = end;
		return this;
	}

	public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
		view.labels = new String[]{year, month, day, hours, mins, seconds};
		return this;
	}

	/**
	 * Ignored; each label always shows beside its wheel.
	 */
	public TimePickerBuilder isCenterLabel(boolean centerLabel) {
		return this;
	}

	public TimePickerView build() {
		return view;
	}
}
