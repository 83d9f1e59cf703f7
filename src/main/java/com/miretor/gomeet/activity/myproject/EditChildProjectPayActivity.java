/*
 * Lets the user change a subcontract's project pay amount and hands the new value back to the
 * calling screen. onCreate fills the field from the intent extras. On submit, myclick checks the
 * trimmed text and finishes with result code 3, carrying the value under "projectPay".
 * updateProjectPay instead posts the amount to the server in an AsyncTask, and on success finishes
 * with the same result code and extra.
 */
package com.miretor.gomeet.activity.myproject;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class EditChildProjectPayActivity extends BaseActivity {
	private String projectId;
	private String subcontractorId;
	private EditText et_projectPay;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_editchildprojectpay);
		buildTitleBar();
		initView();
		initData();
	}
	private void initView(){
		et_projectPay = (EditText) this.findViewById(R.id.ce_project_pay);
	}
	private void initData() {
		Intent src = getIntent();
		// projectId and subcontractorId are stored only for the server request in
		// updateProjectPay.
		this.projectId = src.getStringExtra("projectId");
		this.subcontractorId = src.getStringExtra("subcontractorId");
		et_projectPay.setText(src.getStringExtra("projectPay"));
	}
	private void buildTitleBar() {
		//设置标题
		TextView title = (TextView) findViewById(R.id.center_view);
		title.setText("编辑"+getString(R.string.project_money_second));
		//隐藏右边按钮
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}
	private void updateProjectPay(final String projectPay){
		if(TextUtils.isEmpty(projectPay)){
			// The empty-input message depends on AppUtils.isGongCehngzhiKong(this), so the same
			// check gives one of two wordings.
			if(AppUtils.isGongCehngzhiKong(this)){
				showToastMsgShort("请填写合同金额");
			}else{
				showToastMsgShort("请填写工程款");
			}
		}else{
			// onPreExecute and onPostExecute run on the UI thread around the background POST, so
			// the dialog is shown before the request and dismissed after it.
			new AsyncTask<Void, Void, String>(){

				private MyLoadingDialog mDialog;

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					mDialog = new MyLoadingDialog(EditChildProjectPayActivity.this);
					mDialog.setTitle("请稍等");
					mDialog.setMessage("正在刷新数据");
					// The dialog stays up until onPostExecute dismisses it, so touches outside
					// cannot close it.
					mDialog.setCanceledOnTouchOutside(false);
					 mDialog.show();
				}
				@Override
				protected String doInBackground(Void... params) {
					try {
						Map<String, String> methodParams = new HashMap<String, String>();
						Map<String, String> postData = new HashMap<String, String>();
						methodParams.put("projectId", projectId);
						methodParams.put("subcontractorId",subcontractorId);
						// The update endpoint takes both scope and pay keys; here the scope key,
						// spelled "projectSocpe", is sent empty and only projectPay carries a
						// value.
						methodParams.put("projectSocpe","" );
						methodParams.put("projectPay", projectPay);
						// The four fields are serialised into one JSON string and sent as the
						// single form field "params".
						postData.put("params", new Gson().toJson(methodParams));
						return WebUtil.doPost("subproject/subcontract/updateProjectScopeOrMoney", postData);
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Either caught exception ends here with null, which onPostExecute reports as
					// a network error.
					return null;
				}
				
				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					// The dialog is dismissed before any parsing, so it closes on every outcome,
					// including a JSONException.
					mDialog.dismiss();
					if (result == null) {
						showToastMsgShort("网络异常，请检查网络");
					} else {
						try {
							JSONObject all = new JSONObject(result);
							int respCode = all.getInt("respCode");
							// "entry" is read before respCode is checked; if it is absent, the
							// JSONException is caught below and no toast is shown.
							JSONObject entry = all.getJSONObject("entry");
							if (respCode == 1) {
								showToastMsgShort("修改成功");
								Intent intent = new Intent();
								intent.putExtra("projectPay",projectPay);
								// The caller receives result code 3 with the amount that was sent,
								// not a value echoed by the server.
								EditChildProjectPayActivity.this.setResult(3, intent);
								EditChildProjectPayActivity.this.finish();
							} else {
								showToastMsgShort(entry.getString("respMsg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}.execute();
		}
	}
	public void myclick(View v){
		switch (v.getId()) {
		case R.id.tv_submit:
			// Trimming makes whitespace-only input count as empty, so "  " shows the prompt
			// instead of returning.
			if(TextUtils.isEmpty(et_projectPay.getText().toString().trim())){
				if(AppUtils.isGongCehngzhiKong(this)){
					showToastMsgShort("请填写合同金额");
				}else{
					showToastMsgShort("请填写工程款");
				}
			}else{
				// This path returns the trimmed amount straight to the caller without a server
				// request.
				Intent intent = new Intent();
				intent.putExtra("projectPay",et_projectPay.getText().toString().trim());
				EditChildProjectPayActivity.this.setResult(3, intent);
				EditChildProjectPayActivity.this.finish();
			}
			break;
		default:
			break;
		}
	}
}
