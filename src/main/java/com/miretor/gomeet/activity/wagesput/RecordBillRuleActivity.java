/*
 * A screen that reads projectName and projectId from its intent and passes both to whichever of
 * the two payment forms the user taps. It opens either the single-amount form or the
 * date-range-and-amount form. It keeps no other state.
 */
package com.miretor.gomeet.activity.wagesput;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

public class RecordBillRuleActivity extends BaseActivity {

	private String	projectName;
	private String	projectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_recordbill_rule_wages);
		buildTitleBar();
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		projectName = intent.getStringExtra("projectName");
		projectId = intent.getStringExtra("projectId");
	}

	/**
	 * This is a public onClick handler taking a View, the form Android requires for a layout
	 * onClick. Only the two listed ids start a screen.
	 */
	public void myclick(View v) {
		switch (v.getId()) {

		case R.id.tv_jisuan_gd:
			Intent intent = new Intent(RecordBillRuleActivity.this, AddWagesAccountTypeGDActivity.class);
			intent.putExtra("projectName", projectName);
			intent.putExtra("projectId", projectId);
			startActivity(intent);
			break;

		case R.id.tv_jisuan_kq:
			Intent intent2 = new Intent(RecordBillRuleActivity.this, AddWagesAccountTypeKQActivity.class);
			intent2.putExtra("projectName", projectName);
			intent2.putExtra("projectId", projectId);
			startActivity(intent2);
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
		tv.setText("规则说明");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

}
