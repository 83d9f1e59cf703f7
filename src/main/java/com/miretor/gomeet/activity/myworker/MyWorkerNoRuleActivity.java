/*
 * Displays a validation explanation screen: onCreate sets the layout and title and stores the
 * project name and id from the intent. Its only handled click, on the rule button, opens another
 * instance of this same activity.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

public class MyWorkerNoRuleActivity extends BaseActivity {

	private String projectId;
	private String projectName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_my_worker_no_rule);
		buildTitleBar();
		initData();
	}
	
	private void initData() {
		Intent intent = getIntent();
		projectName = intent.getStringExtra("projectName");
		projectId = intent.getStringExtra("projectId");
	}

	public void myclick(View v) {
		switch (v.getId()) {
		case R.id.tv_rule:
			// The new instance receives no extras, so its projectName and projectId are null.
			Intent intent = new Intent(this, MyWorkerNoRuleActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** 构造titlebar. **/
	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("验证说明");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	/** 初始化单元. **/
	private void initView() {
	}

}
