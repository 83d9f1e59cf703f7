/*
 * Shows whether the project in the intent has a bound pay-on-behalf bank and lets the user bind or
 * unbind one. onResume calls loadData, which queries the binding and sets hasBind, the bank labels
 * and the button text. myclick reads hasBind: if true it calls unBindBank, which posts opera "1"
 * and reloads on success; otherwise it opens ProjectBankListActivity with the projectId. Because
 * loadData runs on every resume, coming back from the list screen after a bind refreshes this
 * screen.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectBindBankActivity extends BaseActivity{

	private TextView tv_company_title;
	public String bankName;
	/**
	 * Holds the id from the last successful query; unBindBank sends this value.
	 */
	public String bankId;
	public String bankLinkNumber;
	private TextView btn_bind;
	public String projectId;
	public TextView project_name;
	private TextView tv_bank_number;
	public String projectName;
	/**
	 * Stays false until loadData finds a first result with a non-empty bankId and bankName. Its
	 * value decides what the button does.
	 */
	public boolean hasBind = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_bind_bank);
		buildTitleBar();
		// Both extras must be read before initView, which writes projectName into project_name.
		projectId = getIntent().getStringExtra("projectId");
		projectName = getIntent().getStringExtra("projectName");
		initView();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first display and on every return, including after ProjectBankListActivity
		// finishes following a bind.
		loadData();
	}

	private void buildTitleBar() {
		TextView title = (TextView) this.findViewById(R.id.center_view);
		title.setText("代付银行绑定");
		View rightView = this.findViewById(R.id.right_view);
		rightView.setVisibility(View.INVISIBLE);
		
	}
	
	private void initView() {
		btn_bind = (TextView) findViewById(R.id.btn_compony_bind);
		tv_company_title = (TextView) findViewById(R.id.tv_company_title);
		tv_bank_number = (TextView) findViewById(R.id.tv_bank_number);
		project_name = (TextView) findViewById(R.id.project_name);
		project_name.setText(projectName);
	}


	/**
	 * Only the bind button's id is handled; any other view id falls through the switch and does
	 * nothing.
	 */
	public void myclick(View v) {
		switch (v.getId()) {
		case R.id.btn_compony_bind:
			// When a bank is bound, the unbind request is sent at once, with no confirmation step.
			if (hasBind) {
				unBindBank();
				
			}else{
				Intent intent = new Intent(this, ProjectBankListActivity.class);
				intent.putExtra("projectId", projectId);
				startActivity(intent);
			}
			break;
		}
	}
	
	
	
	
	
	
	/**
	 * 加载是否绑定过代付银行  
	 */
	public void loadData(){
		new AsyncTask<Void, Void, String>() {
			MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
			@Override
			protected String doInBackground(Void... params) {
				Map map  = new HashMap();
				map.put("projectId", projectId);
				String result = WebOkHttpApi.doPostJson("bank/project/subcontractor/queryProjectBindBank/v1",map);
				return result;
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				}else{
					try {
						JSONObject jsonObject = new JSONObject(result);
						int staus = getRespCode(jsonObject);
					
						// A missing "entry" throws and is caught, leaving hasBind and the labels
						// as they were.
						JSONObject entryObject = jsonObject.getJSONObject("entry");
						// A status other than 1 also leaves hasBind and the labels unchanged.
						if (staus == 1) {
							JSONArray array = entryObject.getJSONArray("result");
							// Only the first array element is read; an empty array is shown as
							// "not bound".
							if (array != null && array.length()>0) {
								JSONObject items = array.getJSONObject(0);
								bankId= JsonUtils.getJsonValue(items, "bankId", "");
								bankName= JsonUtils.getJsonValue(items, "bankName", "");
								bankLinkNumber= JsonUtils.getJsonValue(items, "bankLinkNumber", "");
								// Both values are required. For example, bankId "" with a bank
								// name present still takes the unbound branch and resets hasBind
								// to false.
								if (!TextUtils.isEmpty(bankId) && !TextUtils.isEmpty(bankName)) {
									hasBind = true;
									tv_company_title.setText(bankName);
									tv_bank_number.setText(bankLinkNumber);
									tv_bank_number.setVisibility(View.VISIBLE);
									// Together with hasBind = true, this makes the next button
									// press unbind instead of opening the list.
									btn_bind.setText("解除绑定");
								}else{
									hasBind = false;
									tv_company_title.setText("暂未绑定银行");
									tv_bank_number.setVisibility(View.GONE);
									btn_bind.setText("绑定银行");
								}
							}else{
								hasBind = false;
								tv_company_title.setText("暂未绑定银行");
								tv_bank_number.setVisibility(View.GONE);
								btn_bind.setText("绑定银行");
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}
	
	/**
	 * 解除绑定
	 */
	public void unBindBank(){
		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
			@Override
			protected String doInBackground(Void... params) {
				Map map  = new HashMap();
				//0(绑定),1(解除)
				map.put("opera", "1");
				map.put("projectId", projectId);
				// Uses the bankId stored by the last loadData; before any load it is null.
				map.put("bankId", bankId);
				String result = WebOkHttpApi.doPostJson("bank/project/subcontractor/modifyProjectBindBank/v1",map);
				return result;
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				}else{
					try {
						JSONObject jsonObject = new JSONObject(result);
						int staus = getRespCode(jsonObject);
						JSONObject entryObject = jsonObject.getJSONObject("entry");
						if (staus == 1) {
							showToastMsgShort("操作成功");
							// Unbinding does not change any local state itself. The reload sets
							// hasBind and the labels from the server's reply.
							loadData();
						}else{
							showToastMsgShort(entryObject.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}
}
