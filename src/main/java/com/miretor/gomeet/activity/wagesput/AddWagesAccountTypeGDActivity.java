/*
 * A form that takes one payment amount for a project and passes it forward. onCreate sets the
 * layout, the title, the projectName and projectId extras and the et_pay field, in that order. The
 * layout must come first because both the title view and the field are looked up in it. On submit,
 * validate checks the amount, and only then is WagesPutByGDWorkersActivity started with the two
 * project extras plus the amount text.
 */
package com.miretor.gomeet.activity.wagesput;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

public class AddWagesAccountTypeGDActivity extends BaseActivity {

	/**
	 * Holds the live instance for other code. It is set in onCreate and reset in onDestroy only
	 * while it still refers to this object.
	 */
	public static AddWagesAccountTypeGDActivity	Instance	= null;
	private EditText							et_pay;
	private String								projectName;
	private String								projectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wages_add_account_type_gd);
		Instance = this;
		buildTitleBar();
		initData();
		// This must run before any click, because validate and the submit branch read et_pay.
		initView();

	}

	@Override
	protected void onDestroy() {
		// A newer instance that was created before this one is destroyed keeps its reference.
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

	public void myclick(View v) {
		switch (v.getId()) {

		case R.id.tv_submit:// 提交
			if (validate()) {
				Intent intent2 = new Intent(AddWagesAccountTypeGDActivity.this, WagesPutByGDWorkersActivity.class);
				intent2.putExtra("projectName", projectName);
				intent2.putExtra("projectId", projectId);
				// The amount is trimmed the same way validate trims it, so the gdPay string passed
				// on is exactly the text that passed the checks.
				intent2.putExtra("gdPay", et_pay.getText().toString().trim());
				startActivity(intent2);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The empty check must come first so an empty field never reaches Double.parseDouble. Zero and
	 * negative amounts are rejected. On any failure a toast is shown and nothing is started.
	 */
	private boolean validate() {
		if (et_pay.getText().toString().trim() == null || "".equals(et_pay.getText().toString().trim())) {
			Toast.makeText(AddWagesAccountTypeGDActivity.this, "请填写金额", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (Double.parseDouble(et_pay.getText().toString().trim()) <= 0) {
			Toast.makeText(AddWagesAccountTypeGDActivity.this, "金额应大于0", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void buildTitleBar() {
		TextView tv = (TextView) findViewById(R.id.center_view);
		tv.setText("按照固定金额发放");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		et_pay = (EditText) findViewById(R.id.et_pay);
	}

}
