/*
 * Lets the user change a subcontract's project scope by choosing it on another screen. The current
 * scope is shown in a TextView taken from the "projectScope" extra. Tapping it starts
 * ProjectScopeActivity with request code 2. When that screen returns result code 3, its
 * "projectScope" value is passed back to this screen's caller with result code 2 under the key
 * "projectSocpe". updateProjectScope posts a scope to the server in an AsyncTask and, on success,
 * returns it the same way.
 */
package com.miretor.gomeet.activity.myproject;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class EditChildProjectScopeActivity extends BaseActivity {

	private TextView tvProjectscope;
	
	private String projectId;
	private String subcontractorId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_editchildprojectscope);
		buildTitleBar();
		initView();
		initData();
	}
	private void initView(){
		tvProjectscope = (TextView) this.findViewById(R.id.tv_project_scope);
	}
	private void initData() {
		Intent src = getIntent();
		this.projectId = src.getStringExtra("projectId");
		this.subcontractorId = src.getStringExtra("subcontractorId");
		// The scope is shown in a TextView rather than an EditText, so a new value arrives only
		// through onActivityResult.
		tvProjectscope.setText(src.getStringExtra("projectScope"));
	}
	private void buildTitleBar() {
		//设置标题
		TextView title = (TextView) findViewById(R.id.center_view);
		title.setText("编辑工程范围");
		//隐藏右边按钮
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void updateProjectScope(final String projectScope){
		if(TextUtils.isEmpty(projectScope)){
			showToastMsgShort("请填写工程范围");
		}else{
			new AsyncTask<Void, Void, String>(){

				private MyLoadingDialog mDialog;

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					mDialog = new MyLoadingDialog(EditChildProjectScopeActivity.this);
					mDialog.setTitle("请稍等");
					mDialog.setMessage("正在刷新数据");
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
						// Mirror of the pay screen: the scope carries the value and projectPay is
						// sent as an empty string to the same endpoint.
						methodParams.put("projectSocpe",projectScope);
						methodParams.put("projectPay", "");
						postData.put("params", new Gson().toJson(methodParams));
						return WebUtil.doPost("subproject/subcontract/updateProjectScopeOrMoney", postData);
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
					// The dialog is dismissed first, so it closes even when the response fails to
					// parse.
					mDialog.dismiss();
					if (result == null) {
						showToastMsgShort("网络异常，请检查网络");
					} else {
						try {
							JSONObject all = new JSONObject(result);
							int respCode = all.getInt("respCode");
							// getJSONObject throws when "entry" is missing, and then the catch
							// below skips both toasts.
							JSONObject entry = all.getJSONObject("entry");
							if (respCode == 1) {
								showToastMsgShort("修改成功");
								Intent intent = new Intent();
								intent.putExtra("projectSocpe",projectScope);
								// The caller gets result code 2 and reads the value under the key
								// spelled "projectSocpe".
								EditChildProjectScopeActivity.this.setResult(2, intent);
								EditChildProjectScopeActivity.this.finish();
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
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes are required: 2 matches the startActivityForResult call in myclick, and 3 is
		// what ProjectScopeActivity sets. Any other result, such as backing out of the picker,
		// leaves this screen open.
		if (resultCode==3&&requestCode==2) {
			Intent intent = new Intent();
			// The extra is renamed from the picker's "projectScope" key to "projectSocpe" for this
			// screen's caller.
			intent.putExtra("projectSocpe",data.getStringExtra("projectScope"));
			EditChildProjectScopeActivity.this.setResult(2, intent);
			EditChildProjectScopeActivity.this.finish();
		}
	}
	
	public void myclick(View v){
		switch (v.getId()) {
		case R.id.tv_project_scope:
			Intent intent = new Intent(EditChildProjectScopeActivity.this, ProjectScopeActivity.class);
			// The request code 2 here is the one onActivityResult checks before relaying the
			// choice.
			startActivityForResult(intent, 2);
			break;
		default:
			break;
		}
	}
}
