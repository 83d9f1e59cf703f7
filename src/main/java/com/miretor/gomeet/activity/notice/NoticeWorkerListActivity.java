/*
 * Starts a scan in HXUHFActivity as soon as the screen opens, then looks up the workers matching
 * the scanned numbers and lets the user check them. onActivityResult receives the scanned numbers
 * under request code 0 and passes them to loadData, whose result replaces `list` in place so the
 * adapter, which shares that object, shows it. Scan failure, an empty scan or backing out each
 * close the screen. On submit, checked workers go back under "listworkers" with result code 0x14.
 */
package com.miretor.gomeet.activity.notice;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.uhf.HXUHFActivity;
import com.miretor.gomeet.adapter.NoticeWorkerAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送工人列表
 */
public class NoticeWorkerListActivity extends BaseActivity {

	private ListView listview;// 工人列表
	private List<WorkerInfo> list;// 工人列表
	private List<WorkerInfo> listdata;// 选中工人
	private CheckBox cbAll; // 全选
	private NoticeWorkerAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_noticeworkerlist);
		buildTitleBar();
		initView();
		// Request code 0 is the one onActivityResult checks for all three scanner outcomes.
		Intent intent = new Intent(NoticeWorkerListActivity.this,HXUHFActivity.class);
		startActivityForResult(intent, 0);
	}

	private void buildTitleBar() {
		TextView centerView = (TextView) findViewById(R.id.center_view);
		centerView.setText("选择工人列表");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		cbAll = (CheckBox) findViewById(R.id.cb_all);
		cbAll.setOnCheckedChangeListener(myCheckedChangeListener);
		listview = (ListView) findViewById(R.id.lv_mine_supplier);
		// 初始化list
		list = new ArrayList<WorkerInfo>();
		// `list` is never reassigned after this; loadData clears and refills it so this adapter
		// keeps seeing the same object.
		adapter = new NoticeWorkerAdapter(this, list);
		listview.setAdapter(adapter);
	}

	public void myclick(View v) { // 布局文件中的onClick调用方法
		int viewId = v.getId();
		switch (viewId) {
		case R.id.btn_submit:
			doNext();
			break;
		}
	}

	/**
	 * When nothing is checked the screen stays open with a toast; otherwise listdata, just filled
	 * by getIsCheck, is returned.
	 */
	private void doNext() {
		List<WorkerInfo> listse = getIsCheck();
		if (listse != null) {
			Intent intent = new Intent();
			intent.putExtra("listworkers", (Serializable) listdata);
			setResult(0x14, intent);
			finish();
		} else {
			showToastMsgShort("请选择经理");
		}
	}

	/**
	 * Returns null when `list` is empty or nothing is checked, otherwise listdata, which is
	 * rebuilt on every call.
	 */
	private List<WorkerInfo> getIsCheck() {
		listdata = new ArrayList<WorkerInfo>();
		if (list == null || list.size() == 0) {
			return null;
		}
		int num = list.size();
		for (int i = 0; i < num; i++) {
			if (list.get(i).isCheck())
				listdata.add(list.get(i));
		}
		if (listdata == null || listdata.size() == 0) {
			return null;
		}
		return listdata;
	}
	
	/**
	 * The numbers go as one parameter holding a JSON array, so ["A1", "B2"] is sent as the text
	 * ["A1","B2"].
	 */
	public void loadData(final List<String> listNFCIds) {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... voids) {
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("NFCIds", new Gson().toJson(listNFCIds));
					putRoleIdAndCurrId(params);
					String requestUrl = "workerExitorentre/hander/notification/queryWorkerInProjectListByNFCIdsV1";
					return WebUtil.doPost(requestUrl, params);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A null result makes onPostExecute show the network-error toast.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject resultDataJson = new JSONObject(result);
						int entryCode = getRespCode(resultDataJson);// 返回码
						JSONObject entryJson = resultDataJson.getJSONObject("entry");
						if (entryCode == 1) {
							// Entries are parsed into a separate list and swapped in only after
							// all succeed, so a JSONException partway through leaves the previous
							// workers shown.
							List<WorkerInfo> parsed = new ArrayList<WorkerInfo>();
							JSONArray array = entryJson.getJSONArray("result");
							int arrLen = array.length();
							for (int i = 0; i < arrLen; i++) {
								JSONObject data = array.getJSONObject(i);
								// A worker entry without "projectList" throws, and the whole
								// response ends in the error toast.
								JSONArray subArray = data.getJSONArray("projectList");
								WorkerInfo bean = new WorkerInfo();
								bean.setWorkerId(JsonUtils.getJsonValue(data, "workerId", null));
								bean.setName(JsonUtils.getJsonValue(data, "workerName", null));
								bean.setSubcontractorId(JsonUtils.getJsonValue(data, "subcontractorId", null));
								bean.setIdImage("" + JsonUtils.getJsonValue(data, "idImage", null));
								int subArrLen = subArray.length();
								JSONObject subData = null;
								String projectNames = "";
								// Names are joined with a newline between them and none at the
								// end, so "X", "Y" becomes "X\nY", and an empty array gives an
								// empty string.
								for (int j = 0; j < subArrLen; j++) {
									subData = subArray.getJSONObject(j);
									if (j == subArrLen - 1) {
										projectNames += subData.getString("projectName");
									} else {
										projectNames += subData.getString("projectName") + "\n";
									}
								}
								bean.setProjectNames(projectNames);
								parsed.add(bean);
							}
							list.clear();
							list.addAll(parsed);
							adapter.notifyDataSetChanged();
						} else {
							showToastMsgShort(entryJson.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("出现异常");
					}
				}
			}
		}.execute();
	}

	/**
	 * There is no name filter on this screen, so select-all sets every worker in `list`.
	 */
	private CompoundButton.OnCheckedChangeListener myCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (list != null && list.size() != 0) {
				int num = list.size();
				for (int i = 0; i < num; i++) {
					list.get(i).setCheck(isChecked);
					adapter.notifyDataSetChanged();
				}
			}
		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For HXUHF_RESULTCODE_OK (scan succeeded), an empty or absent list of numbers closes the screen
		// after a toast.
		if (requestCode == 0 && resultCode == CodeContants.HXUHF_RESULTCODE_OK) { // 扫描成功，返回扫到的编号
			// Read only after an OK result from the scanner; these numbers are what loadData sends
			// to the server.
			List<String> workerNumbers = data.getStringArrayListExtra("HXUHF_STR_ARRAY_KEY");
			if (workerNumbers != null && workerNumbers.size() > 0) {
				loadData(workerNumbers);
			}else{
				showToastMsgShort("未扫到工人");
				finish();
			}
		} 
		// HXUHF_RESULTCODE_FAILE means the scanner could not start; the screen closes after a toast.
		if(requestCode == 0 && resultCode == CodeContants.HXUHF_RESULTCODE_FAILE){
			showToastMsgShort("启动失败，该设备可能不支持该功能");
			finish();
		}
		// HXUHF_RESULTCODE_BACK closes the screen without a message.
		if(requestCode == 0 && resultCode == CodeContants.HXUHF_RESULTCODE_BACK){
			finish();
		}
	}
}
