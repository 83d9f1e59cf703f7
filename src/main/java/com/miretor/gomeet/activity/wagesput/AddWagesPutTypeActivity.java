/*
 * A screen that offers three ways to pay for one project. It reads projectName, projectId and
 * startTimeStr from its intent. The advance-payment route and the work-bill route pass on only the
 * name and id. The add-bill-then-pay route also forwards startTimeStr and a from_where_activity
 * code from CodeContants to WagesRecordWorkActivity.
 */
package com.miretor.gomeet.activity.wagesput;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.wagesput.addRecordAndWagesBill.WagesRecordWorkActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;

public class AddWagesPutTypeActivity extends BaseActivity {

	/**
	 * Holds the live instance. It is set in onCreate and cleared in onDestroy only while it still
	 * refers to this object, so a newer instance keeps its reference.
	 */
	public static AddWagesPutTypeActivity	Instance	= null;
	private String							projectName;
	private String							projectId;
	private String							startTimeStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wages_add_put_type);
		Instance = this;
		buildTitleBar();
		initData();

	}

	@Override
	protected void onDestroy() {
		if (Instance == this) {
			Instance = null;
		}
		super.onDestroy();
	}

	private void initData() {
		Intent intent = getIntent();
		projectName = intent.getStringExtra("projectName");
		projectId = intent.getStringExtra("projectId");
		// This value is needed only by the third route in myclick. It arrives from the project
		// list screen.
		startTimeStr = intent.getStringExtra("startTimeStr");
	}

	/**
	 * This is a public onClick handler taking a View. Each handled id builds its own intent, and
	 * any other id is ignored.
	 */
	public void myclick(View v) {
		switch (v.getId()) {

		case R.id.tv_allow_life:// 按照预支生活费方式
			Intent intent = new Intent(AddWagesPutTypeActivity.this, AddWagesAccountTypeActivity.class);
			intent.putExtra("projectName", projectName);
			intent.putExtra("projectId", projectId);
			startActivity(intent);
			break;

		case R.id.tv_allow_bybill:// 按照工作单发放
			Intent intent2 = new Intent(AddWagesPutTypeActivity.this, WagesPutByBillActivity.class);
			intent2.putExtra("projectName", projectName);
			intent2.putExtra("projectId", projectId);
			startActivity(intent2);
			break;

		case R.id.tv_allow_bybill_addandput:// 添加工作单后发放
			Intent intent3 = new Intent(AddWagesPutTypeActivity.this, WagesRecordWorkActivity.class);
			intent3.putExtra("projectName", projectName);
			intent3.putExtra("projectId", projectId);
			intent3.putExtra("startTimeStr", startTimeStr);
			// This extra is set only on this route. The other two intents carry just the project
			// values.
			intent3.putExtra("from_where_activity", CodeContants.INTENT_WAGESPUT_FROM_NEWBILLANDPUT);
			startActivity(intent3);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {

	}

	private void buildTitleBar() {
		TextView tv = (TextView) findViewById(R.id.center_view);
		tv.setText("新建自有工人工资单");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

}
