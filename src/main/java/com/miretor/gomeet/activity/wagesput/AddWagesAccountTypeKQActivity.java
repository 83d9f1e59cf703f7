/*
 * A form that takes a start date, an end date and an amount, and passes them to
 * WagesPutByAttWorkersActivity. Tapping either date view records which field is being edited in
 * DATE_TYPE and opens a shared date picker. The picker's callback writes the chosen string into
 * that field. On submit, validate checks that every field is filled, that the amount is positive
 * and that the range is not reversed. Only then are the project extras, both dates and the amount
 * forwarded as startTime, endTime and money.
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
import com.miretor.gomeet.dialog.DialogUtils;

public class AddWagesAccountTypeKQActivity extends BaseActivity {

	/**
	 * Holds the live instance. It is set in onCreate and cleared in onDestroy only while it still
	 * refers to this object.
	 */
	public static AddWagesAccountTypeKQActivity	Instance	= null;
	private TextView							tv_starttime;
	private TextView							tv_endtime;
	private EditText							et_pay;
	private String								projectId;
	private String								projectName;

	public final int							DATE_START	= 0;
	public final int							DATE_END	= 1;
	/**
	 * This state is shared between myclick and the picker callback. It must be set before
	 * showDatePicker is called so the result lands in the right field.
	 */
	private int									DATE_TYPE	= DATE_START;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wages_add_account_type_kq);
		Instance = this;
		buildTitleBar();
		initData();
		initView();
	}

	@Override
	protected void onDestroy() {
		if (Instance == this) {
			Instance = null;
		}
		super.onDestroy();
	}

	/**
	 * One listener type serves both date fields. The listener reads DATE_TYPE when the result
	 * arrives, not when the dialog opens, so the result goes to whichever field was tapped last.
	 */
	private void showDatePicker() {
		DialogUtils.DatePickerDialogResultListener onDatePickerDialogResultListener = new DialogUtils.DatePickerDialogResultListener() {

			@Override
			public void doResult(String result) {
				switch (DATE_TYPE) {
				case DATE_START:
					tv_starttime.setText(result);
					break;
				case DATE_END:
					tv_endtime.setText(result);
					break;
				}
			}
		};
		DialogUtils.showDatePicker(AddWagesAccountTypeKQActivity.this, onDatePickerDialogResultListener);
	}

	private void initData() {
		Intent intent = getIntent();
		projectName = intent.getStringExtra("projectName");
		projectId = intent.getStringExtra("projectId");
	}

	public void myclick(View v) {
		switch (v.getId()) {

		case R.id.tv_starttime:// 开始时间选择
			// The field must be recorded before the picker opens, because the callback consults it
			// later.
			DATE_TYPE = DATE_START;
			showDatePicker();
			break;
		case R.id.tv_endtime:// 结束时间选择
			DATE_TYPE = DATE_END;
			showDatePicker();
			break;
		case R.id.tv_submit:// 提交
			if (validate()) {
				Intent intent2 = new Intent(AddWagesAccountTypeKQActivity.this, WagesPutByAttWorkersActivity.class);
				intent2.putExtra("projectName", projectName);
				intent2.putExtra("projectId", projectId);
				intent2.putExtra("startTime", tv_starttime.getText().toString().trim());
				intent2.putExtra("endTime", tv_endtime.getText().toString().trim());
				// All three values are sent as trimmed strings, the same text validate checked.
				intent2.putExtra("money", et_pay.getText().toString().trim());
				startActivity(intent2);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Compares two date strings as whole numbers after removing the hyphens. For example, "12-05"
	 * and "12-30" become 1205 and 1230, so the method returns 1. It returns 1 when the first value
	 * is smaller, -1 when it is larger and 0 when they are equal. Integer.parseInt throws
	 * NumberFormatException if anything other than digits remains.
	 */
	private int compareDate(String date_one, String date_two) {
		date_one = date_one.replace("-", "");
		date_two = date_two.replace("-", "");
		int s = Integer.parseInt(date_one);
		int e = Integer.parseInt(date_two);
		if (s < e)
			return 1;
		else if (s > e)
			return -1;
		return 0;
	}

	/**
	 * The checks run in order and stop at the first failure, which shows a toast. Because the
	 * empty checks come before parseDouble and compareDate, neither of those ever sees an empty
	 * string.
	 */
	private boolean validate() {
		if (tv_starttime.getText().toString().trim() == null || "".equals(tv_starttime.getText().toString().trim())) {
			Toast.makeText(AddWagesAccountTypeKQActivity.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (tv_endtime.getText().toString().trim() == null || "".equals(tv_endtime.getText().toString().trim())) {
			Toast.makeText(AddWagesAccountTypeKQActivity.this, "请选择截止时间", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (et_pay.getText().toString().trim() == null || "".equals(et_pay.getText().toString().trim())) {
			Toast.makeText(AddWagesAccountTypeKQActivity.this, "请填写金额", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (Double.parseDouble(et_pay.getText().toString().trim()) <= 0) {
			Toast.makeText(AddWagesAccountTypeKQActivity.this, "金额应大于0", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Only a start later than the end is rejected. Equal dates give 0 and pass.
		if (compareDate(tv_starttime.getText().toString().trim(), tv_endtime.getText().toString().trim()) == -1) {
			Toast.makeText(AddWagesAccountTypeKQActivity.this, "选择日期有误", Toast.LENGTH_SHORT).show();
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
		tv.setText("按照考勤记录发放");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		tv_starttime = (TextView) findViewById(R.id.tv_starttime);
		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		et_pay = (EditText) findViewById(R.id.et_pay);
	}

}
