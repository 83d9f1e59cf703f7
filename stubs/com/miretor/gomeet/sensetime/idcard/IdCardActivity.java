// Plain stand-in for the ID-card scanning screen of the SenseTime card SDK, which the app keeps under its own
// package: its camera and card-recognition model can't be had here, so the screen says that the scanner can't
// start and gives back RESULT_CANCELED; no card fields (extra_name, extra_number, ...) are ever given.
package com.miretor.gomeet.sensetime.idcard;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class IdCardActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView hint = new TextView(this);
		hint.setGravity(Gravity.CENTER);
		hint.setText("身份证识别不可用");
		setContentView(hint);
		setResult(RESULT_CANCELED);
	}
}
