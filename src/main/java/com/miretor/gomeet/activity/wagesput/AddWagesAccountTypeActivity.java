/*
 * A screen that offers two ways to compute the payment and opens the matching form. onCreate loads
 * the layout, sets the title and reads projectName and projectId from the starting intent. myclick
 * then passes both values on unchanged, either to the single-amount form
 * (AddWagesAccountTypeGDActivity) or to the date-range-and-amount form
 * (AddWagesAccountTypeKQActivity).
 */
package com.miretor.gomeet.activity.wagesput;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

public class AddWagesAccountTypeActivity extends BaseActivity {

	/**
	 * Holds the live instance so other code can reach it. It is set in onCreate and cleared in
	 * onDestroy, and is null whenever no instance exists.
	 */
	public static AddWagesAccountTypeActivity	Instance	= null;

	private String								projectName;
	private String								projectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wages_add_account_type);
		Instance = this;
		buildTitleBar();
		initData();
	}

	@Override
	protected void onDestroy() {
		// The reference is cleared only if it still points here. If a newer instance was created
		// before this one is destroyed, the newer instance keeps its reference.
		if (Instance == this) {
			Instance = null;
		}
		super.onDestroy();
	}

	private void initData() {
		Intent intent = getIntent();
		projectName = intent.getStringExtra("projectName");
		projectId = intent.getStringExtra("projectId");

	}

	/**
	 * This method is public with a single View parameter, the form Android requires for a layout
	 * onClick handler. The id of the tapped view picks the target screen, and any other id does
	 * nothing.
	 */
	public void myclick(View v) {
		switch (v.getId()) {

		case R.id.tv_jisuan_gd:
			Intent intent = new Intent(AddWagesAccountTypeActivity.this, AddWagesAccountTypeGDActivity.class);
			intent.putExtra("projectName", projectName);
			intent.putExtra("projectId", projectId);
			startActivity(intent);
			break;

		case R.id.tv_jisuan_kq:
			Intent intent2 = new Intent(AddWagesAccountTypeActivity.this, AddWagesAccountTypeKQActivity.class);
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
		tv.setText("预支生活费");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

}
