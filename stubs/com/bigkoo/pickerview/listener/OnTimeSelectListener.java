// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): a small working replacement, a dialog
// that hands back the date picked.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
	void onTimeSelect(Date date, View v);
}
