// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): a small working replacement, a dialog
// that hands back the index of the item picked.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
	void onOptionsSelect(int options1, int options2, int options3, View v);
}
