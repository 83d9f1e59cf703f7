/*
 * Shows and edits the wage account bank details of one project, taken from the "projectId" intent
 * extra. onCreate reads that id, then loadData fetches the saved record and fills the form.
 * onResume separately asks the server whether the photos for function type "2" have been uploaded.
 * The bank, account type and special type pickers send their choices back through onActivityResult
 * into bankCode, typeInt and accountInt. upData sends those fields with the trimmed text fields
 * and closes the screen on success.
 */
package com.miretor.gomeet.activity.myproject.specialbank;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.ChooseItemActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.ProjectOtherInfoUploadPicActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写特殊银行信息
 */
public class SpecialBankActivity extends BaseActivity {

	private TextView tv_specialBank;
	private EditText ce_specialBankName;
	private EditText ce_specialBankAccount;
	private EditText ce_specialBankBranch;
	private EditText ce_initMoney;

	private String projectId;

	private TextView tv_submit;

	/**
	 * Code of the chosen bank, or null until loadData or the bank picker sets it; it preselects
	 * the picker and is sent as "specialBank".
	 */
	private String bankCode;

	private TextView special_type;
	private TextView special_account_type;
	private EditText special_virtual_bank_name;
	private EditText special_virtual_bank_account;

	/**
	 * Account type index: 0 is shown as 专户 and any other value as 一般户, matching the order of the
	 * picker list.
	 */
	private int typeInt;
	/**
	 * Special type index: 0 is shown as 实体户 and any other value as 虚拟户.
	 */
	private int accountInt;

	/**
	 * Shared by both type pickers. It holds whichever option list was opened last.
	 */
	private List<String> chooseList = new ArrayList<String>();
	/**
	 * Shows the upload state set by refresh; clicking it opens the photo upload screen.
	 */
	private TextView pic_upload;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_projectdetail_specialbank);
		buildTitlebar();
		initView();
		// initData must run before loadData, because the load request and the later submit both
		// use projectId.
		initData();
		loadData();
	}

	private void initData() {
		projectId = getIntent().getStringExtra("projectId");
	}

	private void initView() {
		tv_specialBank = (TextView) findViewById(R.id.tv_specialBank);
		ce_specialBankName = (EditText) findViewById(R.id.ce_specialBankName);
		ce_specialBankAccount = (EditText) findViewById(R.id.ce_specialBankAccount);
		ce_specialBankBranch = (EditText) findViewById(R.id.ce_specialBankBranch);
		ce_initMoney = (EditText) findViewById(R.id.ce_initMoney);
		special_type = (TextView) findViewById(R.id.special_type);
		special_account_type = (TextView) findViewById(R.id.special_account_type);
		special_virtual_bank_name = (EditText) findViewById(R.id.special_virtual_bank_name);
		special_virtual_bank_account = (EditText) findViewById(R.id.special_virtual_bank_account);
		pic_upload = (TextView) findViewById(R.id.pic_upload);
	}

	private void buildTitlebar() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("工资专户信息");
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setVisibility(View.VISIBLE);
		tv_submit.setText("完成");
	}

	/**
	 * Picks the action from the clicked view id; request codes 2, 18 and 19 tell the results apart
	 * in onActivityResult.
	 */
	public void myclick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.tv_specialBank:
			intent = new Intent(this, ChoiceItemActivity.class);
			intent.putExtra("TITILE_KEY", "选择银行");
			intent.putExtra("JSON_KEY", LocalParseJsonUtils.BANK_TYPE);
			intent.putExtra("CHECKED_VALUE_KEY", bankCode);
			startActivityForResult(intent, 2);
			break;
		case R.id.special_type:
			// The shared list is cleared so the picker gets only these two options, at indexes 0
			// and 1, which typeInt later holds.
			chooseList.clear();
			chooseList.add("专户");
			chooseList.add("一般户");
			intent = new Intent(mContext, ChooseItemActivity.class);
			intent.putExtra("title", "请选择开户类型");
			intent.putExtra("list", (Serializable) chooseList);
			startActivityForResult(intent, 18);
			break;
		case R.id.special_account_type:
			chooseList.clear();
			chooseList.add("实体户");
			chooseList.add("虚拟户");
			intent = new Intent(mContext, ChooseItemActivity.class);
			intent.putExtra("title", "请选择专户类型");
			intent.putExtra("list", (Serializable) chooseList);
			startActivityForResult(intent, 19);
			break;
		case R.id.tv_submit:
			upData();
			break;
		case R.id.pic_upload:
			intent = new Intent(SpecialBankActivity.this, ProjectOtherInfoUploadPicActivity.class);
			intent.putExtra("projectId", projectId);
			intent.putExtra("canEdit", true);
			// Type "2" matches the funcType that refresh queries, so returning from this screen
			// updates the label through onResume.
			intent.putExtra("type", "2");
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on first display and again after every return, such as from the photo upload
		// screen.
		refresh();
	}

	private void refresh() {
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... arg0) {
				Map map = new HashMap<String, String>();
				map.put("projectId", projectId);
				map.put("funcType", "2");
				return WebOkHttpApi.doPost("module/project/queryProjectIsUploadPhotoByFuncType/v1", map);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Stays "0" when the network fails, the JSON can't be parsed or respCode isn't 1,
				// so all of these show 未上传; a value of "1" shows 已上传.
				String f = "0";
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonObj = new JSONObject(result);
						int respCode = jsonObj.getInt("respCode");
						// entry is read before respCode is checked, so a reply without it throws
						// and is only logged.
						JSONObject entry = jsonObj.getJSONObject("entry");
						if (respCode == 1) {
							f = JsonUtils.getJsonValue(entry, "isUploadSafeguardingRights", "0");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				pic_upload.setText(f.equals("0") ? "未上传" : "已上传");
			}
		};
		task.execute();
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
				// Submit is blocked while loading, so upData can't send before the fields and
				// bankCode are filled from the server.
				tv_submit.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... arg0) {
				try {
					Map map = new HashMap<String, String>();
					map.put("projectId", projectId);
					return WebUtil.doPost("project/subcontractor/querySpecialBank/v1", map);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Both exception types are only logged; the null result makes onPostExecute show
				// the network error toast.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				// The dialog closes and submit is re-enabled before parsing, so neither stays
				// stuck when a reply is bad.
				tv_submit.setClickable(true);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonObj = new JSONObject(result);
						int respCode = jsonObj.getInt("respCode");
						JSONObject entry = jsonObj.getJSONObject("entry");
						if (respCode == 1) {
							JSONObject itemObj = entry.getJSONObject("result");
							// Stored so that a submit without a new bank choice sends the loaded
							// code back unchanged.
							bankCode = JsonUtils.getJsonValue(itemObj, "specialBank", null);
							tv_specialBank.setText(LocalParseJsonUtils.getInstance().parseCode2Name(bankCode, LocalParseJsonUtils.BANK_TYPE));
							ce_specialBankName.setText(JsonUtils.getJsonValue(itemObj, "specialBankName", null));
							ce_specialBankAccount.setText(JsonUtils.getJsonValue(itemObj, "specialBankAccount", null));
							ce_specialBankBranch.setText(JsonUtils.getJsonValue(itemObj, "specialBankBranch", null));
							ce_initMoney.setText(JsonUtils.getJsonValue(itemObj, "initMoney", null));

							// A missing value becomes 0, so a new record shows 专户 and 实体户 and
							// sends 0 for both unless the user changes them.
							typeInt = JsonUtils.getIntegerValue(itemObj, "specialType", 0);
							special_type.setText(typeInt == 0 ? "专户" : "一般户");
							accountInt = JsonUtils.getIntegerValue(itemObj, "specialAccountType", 0);
							special_account_type.setText(accountInt == 0 ? "实体户" : "虚拟户");
							special_virtual_bank_name.setText(JsonUtils.getJsonValue(itemObj, "specialVirtualBankName", null));
							special_virtual_bank_account.setText(JsonUtils.getJsonValue(itemObj, "specialVirtualBankAccount", null));
						} else {
							// The error message is read from entry, not from the top-level object.
							String respMsg = entry.getString("respMsg");
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						// Only logged; fields set before the failing key keep their new values.
						e.printStackTrace();
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * 跟新数据
	 */
	private void upData() {
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			// These hold snapshots of the form, taken on the UI thread in onPreExecute so
			// doInBackground never reads views.
			private String specialBankName;
			private String specialBankAccount;
			private String specialBankBranch;
			private String initMoney;
			private String specialVirtualBankName;
			private String specialVirtualBankAccount;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
				// Blocks a second submit while this request runs.
				tv_submit.setClickable(false);

				specialBankName = ce_specialBankName.getText().toString().trim();
				specialBankAccount = ce_specialBankAccount.getText().toString().trim();
				specialBankBranch = ce_specialBankBranch.getText().toString().trim();
				initMoney = ce_initMoney.getText().toString().trim();
				specialVirtualBankName = special_virtual_bank_name.getText().toString().trim();
				specialVirtualBankAccount = special_virtual_bank_account.getText().toString().trim();
			}

			@Override
			protected String doInBackground(Void... arg0) {
				try {
					Map param = new HashMap<String, String>();
					Map pars = new HashMap<String, String>();
					pars.put("projectId", projectId);
					pars.put("specialBank", bankCode);
					pars.put("specialBankName", specialBankName);
					pars.put("specialBankAccount", specialBankAccount);
					pars.put("specialBankBranch", specialBankBranch);
					pars.put("initMoney", initMoney);
					// Indexes go as strings, for example typeInt 1 becomes "1".
					pars.put("specialType", String.valueOf(typeInt));
					pars.put("specialAccountType", String.valueOf(accountInt));
					pars.put("specialVirtualBankName", specialVirtualBankName);
					pars.put("specialVirtualBankAccount", specialVirtualBankAccount);
					// All fields travel as one JSON string under the "json" parameter, unlike
					// loadData, which posts projectId as a plain field.
					param.put("json", new Gson().toJson(pars));
					return WebUtil.doPost("project/subcontractor/updateSpecialBank/v1", param);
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
				mDialog.dismiss();
				tv_submit.setClickable(true);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonObj = new JSONObject(result);
						int respCode = jsonObj.getInt("respCode");
						JSONObject entry = jsonObj.getJSONObject("entry");
						if (respCode == 1) {
							// On success the screen just closes; the form is not reloaded.
							finish();
						} else {
							String respMsg = entry.getString("respMsg");
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// Unlike loadData, a reply that can't be parsed is also shown to the user.
						showToastMsgShort("出现异常");
					}
				}
			}
		};
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The bank picker reports success with its own result code; its name is shown and its code
		// is kept for submit.
		if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 2) {
			tv_specialBank.setText(data.getStringExtra("RESULT_NAME_KEY"));
			bankCode = data.getStringExtra("RESULT_CODE_KEY");
		}
		// The returned index is shown with the same 0/1 labels that myclick offers and loadData
		// decodes, so it does not depend on chooseList surviving a recreation.
		if (resultCode == 3 && requestCode == 18) {
			// If no index comes back, the previous choice and label stay unchanged.
			if (data.hasExtra("result")) {
				typeInt = data.getIntExtra("result", 0);
				special_type.setText(typeInt == 0 ? "专户" : "一般户");
			}
		}
		if (resultCode == 3 && requestCode == 19) {
			// Same handling for the special type picker, whose index 0 is 实体户 and 1 is 虚拟户.
			if (data.hasExtra("result")) {
				accountInt = data.getIntExtra("result", 0);
				special_account_type.setText(accountInt == 0 ? "实体户" : "虚拟户");
			}
		}
	}

}
