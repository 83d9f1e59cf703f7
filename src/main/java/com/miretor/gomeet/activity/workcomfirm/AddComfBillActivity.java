/*
 * Shows the pay-confirmation screen used when a worker has no confirmation bill yet. It takes the
 * worker id and name from the launching intent and keeps them in fields. When the add button is
 * tapped, it passes both to the record-work screen under the same extra keys and closes itself.
 */
package com.miretor.gomeet.activity.workcomfirm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.recordworkforworker.RecordWorkForWorkerActivity;
import com.miretor.gomeet.base.BaseActivity;

/**
 * 
 * 没有工作确认单的情况下，录入确认单
 * 
 */
public class AddComfBillActivity extends BaseActivity {
	/**
	 * 记工界面id
	 */
	private String mworkerId;
	/**
	 * 工人名字
	 */
	private String mworkername;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_add_work_confirm_bill_main);
		buildTitleBar();
		initData();
	}

	/**
	 * Either extra may be absent, in which case the field stays null and null is forwarded on.
	 */
	private void initData() {
		Intent intent = getIntent();
		mworkerId = intent.getStringExtra("mWorkId");
		mworkername = intent.getStringExtra("workername");
	}

	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("确认工资");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	public void myclick(View v) {
		switch (v.getId()) {
		case R.id.iv_add_worker_confirm_bill:
			Intent intent = new Intent(AddComfBillActivity.this,
					RecordWorkForWorkerActivity.class);
			intent.putExtra("mWorkId", mworkerId);
			intent.putExtra("workername", mworkername);
			startActivity(intent);
			// Finishing here takes this screen off the back stack, so going back from the record
			// screen skips it.
			finish();
			break;

		default:
			break;
		}
	}
}
