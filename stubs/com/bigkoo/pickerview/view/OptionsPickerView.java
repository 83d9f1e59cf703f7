// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): a small working replacement, a dialog
// with one wheel of the items given (their toString); 确定 hands back the index picked.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
	private final Context context;
	private final OnOptionsSelectListener listener;
	private List<T> items = new ArrayList<>();

	public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void setPicker(List<T> items) {
		this.items = items;
	}

	public void show() {
		final NumberPicker wheel = new NumberPicker(context);
		String[] labels = new String[items.size()];
		for (int i = 0; i < labels.length; i++) {
			// Each item shows by toString; the library shows getPickerViewText for items that
			// implement its IPickerViewData.
			labels[i] = String.valueOf(items.get(i));
		}
		if (labels.length > 0) {
			wheel.setMinValue(0);
			wheel.setMaxValue(labels.length - 1);
			wheel.setDisplayedValues(labels);
		}
		wheel.setWrapSelectorWheel(false);
		new AlertDialog.Builder(context).setView(wheel).setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!items.isEmpty()) {
							listener.onOptionsSelect(wheel.getValue(), 0, 0, wheel);
						}
					}
				}).show();
	}
}
