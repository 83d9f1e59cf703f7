/*
 * Edits the confirmed pay and remark of an existing work-load entry. onCreate binds views,
 * attaches a length watcher to the remark box, and fills the fields from intent extras, keeping
 * the original pay and remark apart from the editable boxes. On submit, validate requires a pay
 * that is filled in, numeric and not below the original. A background task then posts the before
 * and after values as a one-element JSON list. A response code of 1 closes the screen; any other
 * code shows the server's respMsg.
 */
package com.miretor.gomeet.activity.workcomfirm;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class EditComfBillActivity extends BaseActivity {
	/**
	 * 打卡数量控件
	 */
	private TextView tvSignDays;
	/**
	 * 项目名
	 */
	private TextView tvProName;
	/**
	 * 工人名字
	 */
	private TextView tvWorkerName;
	/**
	 * 工作日期
	 */
	private TextView tvDate;
	/**
	 * 确认工资
	 */
	private EditText tvPayConfirm;
	/**
	 * 确认备注
	 */
	private EditText tvConfirmMarker;

	/**
	 * 修改前的工资
	 */
	private String oldPayConfirm;
	/**
	 * 修改前的备注
	 */
	private String oldConfirmMarker;
	/**
	 * 工好id
	 */
	private String workloadDetailId;
	/**
	 * 记工界面id
	 */
	private String mWorkId;
	private DecimalFormat dlf;
	/**
	 * 工种类型
	 */
	private String loadType;

	private LinearLayout lin_kaoqin;
	private TextView tv_dividerkaqin;
	/**
	 * 输入框字数统计控件
	 */
	private TextView tv_textcount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_edit_work_confirm_bill);
		initView();
		setListerner();
		initData();
	}

	private void setListerner() {
		tvConfirmMarker.addTextChangedListener(mTextWatcher);
	}

	/**
	 * onTextChanged stores the current text in temp, and afterTextChanged reads its length to
	 * update the counter and enforce the 99-character limit.
	 */
	TextWatcher mTextWatcher = new TextWatcher() {
		private CharSequence temp;

		private int editStart;

		private int editEnd;

		public void afterTextChanged(Editable s) {
			editStart = tvConfirmMarker.getSelectionStart();
			editEnd = tvConfirmMarker.getSelectionEnd();
			tv_textcount.setText(temp.length() + "");
			if (temp.length() > 99) {
				showToastMsgShort("你输入的字数已经超过了限制！");
				// Removes from one before the cursor start up to the cursor end. For example,
				// typing a 100th character at position 100 gives delete(99, 100), which leaves 99
				// characters.
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart;
				// Writing the trimmed text back fires this watcher again, which then shows the
				// reduced count.
				tvConfirmMarker.setText(s);
				tvConfirmMarker.setSelection(tempSelection);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}
	};

	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("编辑记工单");
		findViewById(R.id.right_view).setVisibility(View.GONE);
	}

	private void initView() {
		dlf = new DecimalFormat("0");
		tvProName = (TextView) findViewById(R.id.tv_worker_bill_pay_proname);
		tvWorkerName = (TextView) findViewById(R.id.tv_worker_bill_pay_workername);
		tvDate = (TextView) findViewById(R.id.tv_worker_bill_pay_date);
		tv_dividerkaqin = (TextView) findViewById(R.id.tv_dividerkaqin);
		tvSignDays = (TextView) findViewById(R.id.tv_worker_bill_pay_signdays);
		tvPayConfirm = (EditText) findViewById(R.id.tv_worker_bill_pay_payconfirm);
		tvConfirmMarker = (EditText) findViewById(R.id.tv_worker_bill_pay_confirmmarker);
		lin_kaoqin = (LinearLayout) findViewById(R.id.lin_kaoqin);
		tv_textcount = (TextView) findViewById(R.id.tv_textcount);
	}

	private void initData() {
		Intent intent = getIntent();
		workloadDetailId = intent.getStringExtra("workloadDetailId");
		mWorkId = intent.getStringExtra("mWorkId");
		loadType = intent.getStringExtra("loadType");
		// The unedited pay and remark are kept so the request can send both before and after
		// values, and so validate can compare against the old pay.
		oldPayConfirm = intent.getStringExtra("payconfirm");
		oldConfirmMarker = intent.getStringExtra("confirmmark");

		tvProName.setText(intent.getStringExtra("projectname"));
		tvDate.setText(intent.getStringExtra("starAndEndTime"));
		tvSignDays.setText(intent.getStringExtra("signdays"));
		tvPayConfirm.setText(intent.getStringExtra("payconfirm"));
		tvConfirmMarker.setText(intent.getStringExtra("confirmmark"));
		tvWorkerName.setText(intent.getStringExtra("workername"));
		// For load type "02", the lin_kaoqin row and its divider are hidden; every other type,
		// null included, keeps them.
		if ("02".equals(loadType)) {
			lin_kaoqin.setVisibility(View.GONE);
			tv_dividerkaqin.setVisibility(View.GONE);
		}
	}

	public void myclick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.worker_confirm_bill_btn_sumit:
			upDataEditBill();
			break;

		default:
			break;
		}
	}

	public void upDataEditBill() {
		if (validate()) {
			new AsyncTask<Void, Void, String>() {

				private MyLoadingDialog mDialog;

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
				}

				@Override
				protected String doInBackground(Void... arg0) {
					// The posted form has one parameter, jsonStr, whose value is mm serialized as
					// a list holding a single object.
					Map<String, String> map = new HashMap<String, String>();
					Map<String, String> mm = new HashMap<String, String>();
					mm.put("workloadDetailId", workloadDetailId);
					mm.put("workerId", mWorkId);
					mm.put("beforeSalary", oldPayConfirm);
					mm.put("afterSalary", tvPayConfirm.getText().toString()
							.trim());
					mm.put("beforeRemark", oldConfirmMarker);
					mm.put("afterRemark", tvConfirmMarker.getText().toString()
							.trim());
					Gson gson = new Gson();
					List<Map<String, String>> list = new ArrayList<Map<String, String>>();
					list.add(mm);
					map.put("jsonStr", gson.toJson(list));
					// Stays null if the post throws, and onPostExecute reports a null result as a
					// network error.
					String sb = null;
					try {
						sb = WebUtil.doPost("workload/workUpdateWorkloadV1",
								map);
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					return sb;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					if (result == null) {
						showToastMsgShort("网络异常，请检查网络");
					} else {
						try {
							JSONObject json = new JSONObject(result);
							int code = getRespCode(json);
							// A missing entry object or respMsg throws JSONException, which is
							// only printed, so no toast appears and the screen stays open.
							JSONObject obj = json.getJSONObject("entry");
							String respMsg = obj.getString("respMsg");
							if (1 == code) {
								showToastMsgShort("工资确认单修改成功");
								finish();
							} else {
								showToastMsgShort(respMsg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}.execute();
		}
	}

	class BillData {
		private Map<String, String> map;

		public void setMap(Map<String, String> map) {
			this.map = map;
		}

	}

	public boolean validate() {
		String checkNum = tvPayConfirm.getText().toString().trim();
		if ("".equals(checkNum)) {
			showToastMsgShort("请填写工资");
			return false;
		}
		try {
			// Both values are parsed as doubles. An old pay of "200" with a new one of "150" is
			// rejected, while "250" or "200" passes. When there is no original pay, this
			// comparison, and with it the numeric check, is skipped.
			if (oldPayConfirm != null
					&& Double.parseDouble(oldPayConfirm) > Double.parseDouble(tvPayConfirm
							.getText().toString().trim())) {
				showToastMsgShort("工资数额编辑只可增加");
				return false;
			}
		} catch (NumberFormatException e) {
			showToastMsgShort("请填写工资");
			return false;
		}
		return true;
	}
}
