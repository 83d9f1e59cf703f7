/*
 * Opens the HXUHF scan screen as soon as it is created, then turns the tag strings it returns into
 * a list of workers fetched from the server. onActivityResult closes this screen on a failed or
 * cancelled scan, or on an empty result. Otherwise it passes the strings to loadData, which posts
 * them in an AsyncTask and fills the list field. That same list object is held by the adapter, so
 * clearing, adding and calling notifyDataSetChanged update the ListView. Tapping a row opens the
 * worker detail screen for that worker.
 */
package com.miretor.gomeet.activity.uhf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailWithoutProjectActivity;
import com.miretor.gomeet.adapter.HXUHFWorkerAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 查工人list
 */
public class QueryWorkerListActivity extends BaseActivity {
	private ListView listview;
	private HXUHFWorkerAdapter adapter;
	/**
	 * This is the very instance passed to HXUHFWorkerAdapter, so it must be changed in place and
	 * never reassigned.
	 */
	private List<WorkerInfo> list;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_queryworkerlist);
		buildTitleBar();
		initView();
		setListener();
		
		//启动HXUHF扫描界面
		startActivityForResult(new Intent(QueryWorkerListActivity.this, HXUHFActivity.class), 0);
	}

	private void setListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(QueryWorkerListActivity.this, NewWorkerDetailWithoutProjectActivity.class);
				// Both extras come from the row's WorkerInfo, so the position must index the same
				// list the adapter shows.
				i.putExtra("subId", list.get(position).getSubcontractorId());
				i.putExtra("workerId", list.get(position).getWorkerId());
				startActivity(i);
			}
		});
	}

	private void buildTitleBar() {
		TextView tv = (TextView)findViewById(R.id.center_view);
		tv.setText("查工人");	
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}
		
	private void initView() {
		listview = (ListView)findViewById(R.id.lv_mine_supplier);
		list = new ArrayList<WorkerInfo>();
		adapter = new HXUHFWorkerAdapter(this, list);
		listview.setAdapter(adapter);
	}
	
	/**
	 * Sets every worker's check flag to the new button state; a null or empty list is left alone.
	 */
	private CompoundButton.OnCheckedChangeListener myCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			List<WorkerInfo> data = adapter.getList();
			if(data != null && data.size() != 0) {
				for (int i = 0, size = data.size(); i < size; i++) {
					data.get(i).setCheck(isChecked);
					adapter.notifyDataSetChanged();
				}
			}
		}
	};
	
	/**获取扫描到的各个工人的详细信息
	 * @param listNFCIds nfcId列表
	 */
	public void loadData(final List<String> listNFCIds) {
		// The network call runs in doInBackground, and list and adapter are touched only in
		// onPostExecute, on the main thread.
		new AsyncTask<Void, Void, String>(){
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String,String>();
					Gson gson = new Gson();
					// The IDs go as a single form field holding a JSON array string; for example
					// "A1" and "B2" give NFCIds = ["A1","B2"].
					map.put("NFCIds",gson.toJson(listNFCIds));
					return WebUtil.doPost("worker/hander/queryWorkerInfoByNFCIds", map);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Reached only after a ClientProtocolException or IOException, and it produces the
				// network-error toast.
				return null;
			}
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null){
					showToastMsgShort("网络异常，请检查网络");
				} else {
					JSONObject jo;
					try {
						jo = new JSONObject(result);
						int code = getRespCode(jo);
						// entry is read before the code is checked, so a response without it goes
						// to the JSONException branch and shows nothing.
						JSONObject jsonEntry = jo.getJSONObject("entry");
						// Only code 1 replaces the list. Any other code keeps the current rows and
						// shows the server's respMsg.
						if (code == 1) {
							list.clear();
							JSONArray ja = jsonEntry.getJSONArray("result");
							int length = ja.length();
							for (int i = 0; i < length; i ++) {
								JSONObject jsonObject = ja.getJSONObject(i);
								WorkerInfo worker = new WorkerInfo();
								worker.setWorkerId(JsonUtils.getJsonValue(jsonObject, "workerId", null));
								worker.setName(JsonUtils.getJsonValue(jsonObject, "name", null));
								worker.setSubcontractorId(JsonUtils.getJsonValue(jsonObject, "subcontractorId", null));
								
								// A missing or empty idImage is stored as "", never as null.
								String idImage = "";
								if(!TextUtils.isEmpty(JsonUtils.getJsonValue(jsonObject, "idImage", null))){
									idImage += JsonUtils.getJsonValue(jsonObject, "idImage", null);
								}
								worker.setIdImage(idImage);
								list.add(worker);
							}
							adapter.notifyDataSetChanged();
						} else {
							String respMsg = jsonEntry.getString("respMsg");
							showToastMsgShort(respMsg);
	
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
		// Request code 0 is the scan started in onCreate. Any result code other than the three
		// handled here leaves this screen open with an empty list.
		if(requestCode == 0 && resultCode == CodeContants.HXUHF_RESULTCODE_FAILE){
			showToastMsgShort("启动失败，该设备可能不支持该功能");
			finish();					
		}
		if(requestCode == 0 && resultCode == CodeContants.HXUHF_RESULTCODE_BACK){
			finish();					
		}
		if(requestCode == 0 && resultCode == CodeContants.HXUHF_RESULTCODE_OK){
			// This local list is the scanned tag strings, not the worker list field.
			List<String> list = data.getStringArrayListExtra("HXUHF_STR_ARRAY_KEY");
			if(list != null && list.size() > 0) {
				loadData(list);
			}else {
				showToastMsgShort("未扫到工人");
				finish();
			}
		}
	}
	
}
