/*
 * A screen that reads projectName and projectId from its intent and lets the user open either
 * payment form for that project. One tap target leads to the single-amount form and the other to
 * the date-range form. Both receive the two project values unchanged.
 */
package com.miretor.gomeet.activity.wagesput;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

/**
 * @Description: 规则说明
 */
public class AddWagesAttendRuleActivity extends BaseActivity {

	private String	projectName;
	private String	projectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wages_add_attend_rule);
		buildTitleBar();
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		projectName = intent.getStringExtra("projectName");
		projectId = intent.getStringExtra("projectId");
	}

	/**
	 * This is a public onClick handler taking a View, which Android requires for layout-bound
	 * clicks. Any view id other than the two handled cases is ignored.
	 */
	public void myclick(View v) {
		switch (v.getId()) {

		case R.id.tv_jisuan_gd:
			Intent intent = new Intent(AddWagesAttendRuleActivity.this, AddWagesAccountTypeGDActivity.class);
			intent.putExtra("projectName", projectName);
			intent.putExtra("projectId", projectId);
			startActivity(intent);
			break;

		case R.id.tv_jisuan_kq:
			Intent intent2 = new Intent(AddWagesAttendRuleActivity.this, AddWagesAccountTypeKQActivity.class);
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
		tv.setText("计算标准");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

}
