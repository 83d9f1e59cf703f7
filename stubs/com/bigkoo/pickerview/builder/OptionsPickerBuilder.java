// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): a small working replacement, a dialog
// with one wheel of items.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
	private final Context context;
	private final OnOptionsSelectListener listener;

	public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public <T> OptionsPickerView<T> build() {
		return new OptionsPickerView<>(context, listener);
	}
}
