/*
 * Lets the user search for pay-on-behalf banks by keyword and bind one of them to the project
 * whose id arrives in the "projectId" intent extra. The search button copies the keyword into
 * bankName and calls loadData. loadData posts the keyword on a background thread, then on the UI
 * thread rebuilds the shared list of BankData rows that the adapter shows. Tapping a row calls
 * BindBank with that row's bankId and opera "0". On a success status the screen closes.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectBankListActivity extends BaseActivity{

	private ProjectBindBankAdapter adapter;
	private EditText et_companyName;
	private TextView tv_search;
	private String bankName;
	private ListView lv;
	/**
	 * The same list instance is given to the adapter and later to setDatas, so clearing and
	 * refilling it changes what the ListView shows.
	 */
	private List<BankData> list;
	private String projectId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_bank_list);
		// Read before initView and sent only by BindBank, together with the tapped bank's id.
		projectId = getIntent().getStringExtra("projectId");
		buildTitleBar();
		initView();
	}

	private void buildTitleBar() {
		TextView title = (TextView) this.findViewById(R.id.center_view);
		title.setText("代付银行绑定");
		View rightView = this.findViewById(R.id.right_view);
		rightView.setVisibility(View.INVISIBLE);
		
	}
	
	private void initView() {
		et_companyName = (EditText) findViewById(R.id.et_company_name);
		tv_search = (TextView) findViewById(R.id.tv_company__search_submit);
		lv = (ListView) findViewById(R.id.lv_compony_list);
		list = new ArrayList<BankData>();
		adapter = new ProjectBindBankAdapter(this, list);
		lv.setAdapter(adapter);
		
		// The click position indexes list directly, which is valid because the adapter is backed
		// by this same list.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				//绑定银行
				BindBank(list.get(pos).bankId);

			}

		});
		tv_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Captured on the UI thread before the task starts; doInBackground then reads this
				// field rather than the EditText.
				bankName = et_companyName.getText().toString();
				loadData();
			}
		});
		
	}
	
	
	/**
	 * 加载代付银行列表 
	 */
	public void loadData(){
		// A null or empty keyword stops here with a prompt, so no request is sent and the current
		// list stays as it is.
		if (TextUtils.isEmpty(bankName)) {
			showToastMsgShort("请填写搜索关键字");
			return;
		}
		new AsyncTask<Void, Void, String>() {
			MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
			@Override
			protected String doInBackground(Void... params) {
				Map map  = new HashMap();
				map.put("bankName", bankName);
				// A null result is treated in onPostExecute as a network error, and the list is
				// then left untouched.
				String result = WebOkHttpApi.doPostJson("bank/project/subcontractor/queryAllBankList/v1",map);
				return result;
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				}else{
					list.clear();
					try {
						JSONObject jsonObject = new JSONObject(result);
						int staus = getRespCode(jsonObject);
					
						// Throws JSONException when "entry" is absent; the exception is caught
						// below, leaving the cleared list.
						JSONObject entryObject = jsonObject.getJSONObject("entry");
						if (staus == 1) {
							
							JSONArray array = entryObject.getJSONArray("result");
							for (int i = 0; i < array.length(); i++) {
								JSONObject items = array.getJSONObject(i);
								BankData data = new BankData();
								// Each missing field falls back to the "" default passed here, so
								// a row can show an empty name or number.
								data.bankId= JsonUtils.getJsonValue(items, "bankId", "");
								data.bankName= JsonUtils.getJsonValue(items, "bankName", "");
								data.bankLinkNumber= JsonUtils.getJsonValue(items, "bankLinkNumber", "");
								list.add(data);
							}
							adapter.setDatas(list);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Runs after success, a failed status and a caught exception alike, so the
					// ListView always reflects the cleared or refilled list.
					adapter.setDatas(list);
				}
			}
		}.execute();
	}
	
	/**
	 * 绑定银行
	 */
	public void BindBank(final String bankId){
		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
			@Override
			protected String doInBackground(Void... params) {
				Map map  = new HashMap();
				//0(绑定),1(解除)
				map.put("opera", "0");
				map.put("projectId", projectId);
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
							// Closing returns control to ProjectBindBankActivity, whose onResume
							// reloads the binding and so shows the new bank.
							finish();
						}else{
							// A failure shows entry.respMsg; a missing respMsg throws and is
							// caught, so no message appears.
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
