/*
 * Shows one family member of a worker, passed as a serialized FamilyRelativesData under the
 * "fimilyRelatData" extra, and fills the form from it. For the caller's own worker, the user can
 * edit and resubmit the record or delete it. myclick dispatches clicks by view id: it updates the
 * sex code, opens the relation chooser or date picker, or starts the edit or delete request.
 * Relation and sex are kept as string codes in fields separate from the displayed text, and both
 * requests use the record's familyId. Either request closes the screen when the server's code is 1
 * and otherwise shows the server's message.
 */
package com.miretor.gomeet.activity.myworker.workerotherinfo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.domain.FamilyRelativesData;
import com.miretor.gomeet.utils.CheckUtils;
import com.miretor.gomeet.utils.IdcardValidator;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class EditOrDelFamilyRelativesActivty extends BaseActivity {

	private RadioButton rb_nature_boy;
	private TextView tv_birthday;

	private RadioButton rb_nature_girl;
	private EditText et_name;
	private EditText et_idnumber;
	private EditText et_mirro;
	private EditText et_address;
	private TextView tv_relation;
	private TextView tv_submit;
	private TextView tv_del;
	/**
	 * Sex code: "1" for rb_nature_boy and "0" for rb_nature_girl. It starts at "1" and is replaced
	 * by the record's value in initData.
	 */
	private String sex = "1";
	private String familyId = "";
	/**
	 * Relation code sent to the server: "0" to "5" for the six labels set in initData, or whatever
	 * number the chooser returns. The label in tv_relation is tracked separately.
	 */
	private String relation = "";
	/**
	 * When false, initData disables every input and hides both buttons, making the screen
	 * read-only.
	 */
	private boolean isMineWorker = true;
	private EditText et_phone;
	private FamilyRelativesData fimilyRelatData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_editordel_family_relatives);
		buildTitleBar();
		initView();
		initData();
	}

	/**
	 * Must run after initView, because it writes into the views found there. Both getExtras() and
	 * the serialized record must be non-null, or the calls below throw.
	 */
	private void initData() {
		Intent intent = getIntent();
		isMineWorker = intent.getBooleanExtra("isMineWorker", true);
		fimilyRelatData = (FamilyRelativesData) intent.getExtras().getSerializable("fimilyRelatData");

		familyId = fimilyRelatData.getFamilyId();
		relation = fimilyRelatData.getRelation();
		// Codes outside "0" to "5" leave the label empty. netEditData then rejects the form until
		// a relation is chosen.
		if ("0".equals(relation)) {
			tv_relation.setText("父亲");
		} else if ("1".equals(relation)) {
			tv_relation.setText("母亲");
		} else if ("2".equals(relation)) {
			tv_relation.setText("丈夫");
		} else if ("3".equals(relation)) {
			tv_relation.setText("妻子");
		} else if ("4".equals(relation)) {
			tv_relation.setText("儿子");
		} else if ("5".equals(relation)) {
			tv_relation.setText("女儿");
		} else {
			tv_relation.setText("");
		}

		sex = fimilyRelatData.getSex();
		// Only "0" changes the radio buttons; any other code leaves them as the layout set them. A
		// null sex from the record throws here.
		if (sex.equals("0")) {
			rb_nature_boy.setChecked(false);
			rb_nature_girl.setChecked(true);
		}

		et_name.setText(fimilyRelatData.getFamilyName());
		et_phone.setText(fimilyRelatData.getTelephone());
		et_idnumber.setText(fimilyRelatData.getIdNumber());
		et_mirro.setText(fimilyRelatData.getMinor());
		et_address.setText(fimilyRelatData.getAddress());
		tv_birthday.setText(fimilyRelatData.getBirthday());

		if (!isMineWorker) {
			rb_nature_boy.setEnabled(false);
			tv_birthday.setEnabled(false);
			rb_nature_girl.setEnabled(false);
			et_name.setEnabled(false);
			et_idnumber.setEnabled(false);
			et_mirro.setEnabled(false);
			et_address.setEnabled(false);
			tv_relation.setEnabled(false);
			tv_submit.setVisibility(View.GONE);
			tv_del.setVisibility(View.GONE);
			et_phone.setEnabled(false);
		}

	}

	private void initView() {

		rb_nature_boy = (RadioButton) findViewById(R.id.rb_nature_boy);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		rb_nature_girl = (RadioButton) findViewById(R.id.rb_nature_girl);
		et_name = (EditText) findViewById(R.id.et_name);
		et_idnumber = (EditText) findViewById(R.id.et_idnumber);
		et_mirro = (EditText) findViewById(R.id.et_mirro);
		et_address = (EditText) findViewById(R.id.et_address);
		tv_relation = (TextView) findViewById(R.id.tv_relation);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_del = (TextView) findViewById(R.id.tv_del);
		et_phone = (EditText) findViewById(R.id.et_phone);
	}

	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("信息详情");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	/**
	 * Each branch either records a code, opens another screen or dialog, or starts a request. Ids
	 * not listed are ignored.
	 */
	public void myclick(View v) {

		switch (v.getId()) {
		case R.id.rb_nature_boy:
			sex = "1";
			break;

		case R.id.rb_nature_girl:
			sex = "0";
			break;

		case R.id.tv_relation:
			Intent intent = new Intent(EditOrDelFamilyRelativesActivty.this, ChoiceFamilyRelativesActivity.class);
			// Request code 1; onActivityResult accepts only this request, and only when the
			// chooser answers with result code 2.
			startActivityForResult(intent, 1);
			break;

		case R.id.tv_submit:
			netEditData();
			break;

		case R.id.tv_del:
			netDelData();
			break;
		case R.id.tv_birthday:
			showDatePicker();
			break;
		default:
			break;
		}

	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a toast: name, relation,
	 * phone present and matching CheckUtils, ID number, the field sent as "minor", address,
	 * birthday. The request starts only after every check passes.
	 */
	protected void netEditData() {
		if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
			showToastMsgShort("请输入姓名");
			return;
		}
		if (TextUtils.isEmpty(tv_relation.getText().toString().trim()) || TextUtils.isEmpty(relation)) {
			showToastMsgShort("请选择与工人的关系");
			return;
		}
		if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
			showToastMsgShort("请输入电话");
			return;
		}
		if (!CheckUtils.checkMobileNumber(et_phone.getText().toString().trim())) {
			showToastMsgShort("输入的电话格式有问题");
			return;
		}
		// The trimmed text is never null, so this branch turns on the empty check alone. An empty
		// ID number is reported as missing, and a non-empty one must pass IdcardValidator.
		if (et_idnumber.getText().toString().trim() != null
				&& !"".equals(et_idnumber.getText().toString().trim())) {
			boolean isTrue = IdcardValidator.isValidatedAllIdcard(et_idnumber.getText().toString().trim());
			if (!isTrue) {
				showToastMsgShort("身份证格式不合格");
				return;
			}
		} else {
			showToastMsgShort("请输入身份证号码");
			return;
		} 
		if (TextUtils.isEmpty(et_mirro.getText().toString().trim())) {
			showToastMsgShort("请输入民族");
			return;
		}
		if (TextUtils.isEmpty(et_address.getText().toString().trim())) {
			showToastMsgShort("请输入地址");
			return;
		}
		if (TextUtils.isEmpty(tv_birthday.getText().toString().trim())) {
			showToastMsgShort("请选择出生日期");
			return;
		}

		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(EditOrDelFamilyRelativesActivty.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
				// Submit stays unclickable until onPostExecute re-enables it, so repeated taps
				// cannot start a second edit while one is running.
				tv_submit.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				// Only ClientProtocolException and IOException are caught. Either one leaves json
				// null, which onPostExecute reports as a network error.
				String json = null;
				try {
					Map<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("familyId", familyId);
					paramsMap.put("relation", relation);
					paramsMap.put("familyName", et_name.getText().toString().trim());
					paramsMap.put("telephone", et_phone.getText().toString().trim());
					paramsMap.put("idNumber", et_idnumber.getText().toString().trim());
					paramsMap.put("birthday", tv_birthday.getText().toString().trim());
					paramsMap.put("minor", et_mirro.getText().toString().trim());
					paramsMap.put("sex", sex);
					paramsMap.put("address", et_address.getText().toString().trim());
					String res = WebUtil.doPost("worker/family/updateFamilyInfoV1", paramsMap);
					return res;
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return json;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				tv_submit.setClickable(true);
				mDialog.dismiss();

				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject responseObject = new JSONObject(result);
						int code = getRespCode(responseObject);
						JSONObject entryJsonObject = responseObject.getJSONObject("entry");
						if (code == 1) {
							finish();
						} else {
							showToastMsgShort(entryJsonObject.getString("respMsg"));
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}.execute();

	}

	/**
	 * Sends only familyId, right after the tap, with no confirmation step. tv_del is disabled
	 * until the response arrives.
	 */
	protected void netDelData() {

		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(EditOrDelFamilyRelativesActivty.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
				tv_del.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("familyId", familyId);
					String res = WebUtil.doPost("worker/family/deleteFamily", paramsMap);
					return res;
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				tv_del.setClickable(true);
				mDialog.dismiss();

				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject responseObject = new JSONObject(result);
						int code = getRespCode(responseObject);
						// As in the edit request, a missing "entry" throws into the catch before
						// the code is checked, so the screen stays open with no toast.
						JSONObject entryJsonObject = responseObject.getJSONObject("entry");
						if (code == 1) {
							finish();
						} else {
							showToastMsgShort(entryJsonObject.getString("respMsg"));
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

		}.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 2 is the chooser's success signal; other results leave the relation
		// untouched. relationInt defaults to -1, so a missing extra stores "-1" as the code while
		// the label still comes from relationStr.
		if (resultCode == 2 && requestCode == 1) {
			relation = "" + data.getIntExtra("relationInt", -1);
			tv_relation.setText(data.getStringExtra("relationStr"));
		}
	}

	/**
	 * 显示日期选择控件
	 */
	private void showDatePicker() {
		// The picked string goes straight into tv_birthday, which netEditData validates and sends
		// as "birthday".
		DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {
			@Override
			public void doResult(String str) {
				tv_birthday.setText(str);
			}
		});
	}

}
