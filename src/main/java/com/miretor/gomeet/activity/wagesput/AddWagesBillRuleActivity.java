/*
 * A screen that reads projectName and projectId from its intent and offers three destinations that
 * all receive those two values. Two of them are the date-range form and the single-amount form.
 * The third, tv_rule, starts this same activity again. No result comes back from any of them.
 */
package com.miretor.gomeet.activity.wagesput;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

public class AddWagesBillRuleActivity extends BaseActivity {

	private String	projectName;
	private String	projectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wages_add_bill_rule);
		buildTitleBar();
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		projectName = intent.getStringExtra("projectName");
		projectId = intent.getStringExtra("projectId");
	}

	/**
	 * This is a public onClick handler taking a View. The case order does not matter, because each
	 * branch matches one view id and ends with break.
	 */
	public void myclick(View v) {
		switch (v.getId()) {

		case R.id.tv_jisuan_kq:
			Intent intent = new Intent(AddWagesBillRuleActivity.this, AddWagesAccountTypeKQActivity.class);
			intent.putExtra("projectName", projectName);
			intent.putExtra("projectId", projectId);
			startActivity(intent);
			break;
		case R.id.tv_jisuan_gd:
			Intent intent3 = new Intent(AddWagesBillRuleActivity.this, AddWagesAccountTypeGDActivity.class);
			intent3.putExtra("projectName", projectName);
			intent3.putExtra("projectId", projectId);
			startActivity(intent3);
			break;
		// Opens another copy of this screen, passing on the project name and id.
		case R.id.tv_rule:
			Intent intent2 = new Intent(AddWagesBillRuleActivity.this, AddWagesBillRuleActivity.class);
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

	private void buildTitleBar() {
		TextView tv = (TextView) findViewById(R.id.center_view);
		tv.setText("规则说明");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {

	}

}
