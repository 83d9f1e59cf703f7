/*
 * Shows a site's environment-monitoring alarm records. onCreate finds the views, reads the
 * "siteId" extra, builds an adapter over the list field and starts loadData. loadData posts siteId
 * on a background task, then, back on the main thread, parses the JSON reply. It refills list in
 * place, sets the alarm count and notifies the adapter. Pull-down refresh reruns loadData, and
 * tapping a row opens a dialog with that record's readings. initView must run before initData,
 * because initAdapter attaches the adapter to listView.
 */
package com.miretor.gomeet.activity.myproject.smartsite.environmentmonitor;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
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
 * 环境监测-报警记录界面
 * 
 */
public class EnvironmentMonitorAlarmActivity extends BaseActivity {
	/** 数据列表 */
	private PullToRefreshListView listView;
	/** 数据适配器 */
	private QuickAdapter<MyData> mAdapater;
	/** 数据 */
	private List<MyData> list;
	/** 页面控件 */
	private TextView tv_alarmCount;
	/** 入参 */
	private String siteId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_environment_monitor_alarm);

		buildTitleBar();
		initView();
		initData();
		setListener();
		// Called last because the request needs siteId from initData, and the parsed rows go into
		// the list that initAdapter bound to the adapter.
		loadData();
	}

	private void initData() {
		siteId = getIntent().getStringExtra("siteId");
		initAdapter();
	}

	private void initAdapter() {
		list = new ArrayList<MyData>();
		if (mAdapater == null) {
			// The adapter is built over list itself, so loadData changes the rows by mutating list
			// and calling notifyDataSetChanged, never by setting a new adapter.
			mAdapater = new QuickAdapter<MyData>(this, R.layout.layout_environment_monitor_alarm_item, list) {

				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) {
					// A row shows only siteId and time; the pm25, pm10 and bo3 readings appear
					// only in the tap dialog.
					helper.setText(R.id.tv_siteId, item.siteId).setText(R.id.tv_time, item.time);
				}

			};
		}
		listView.setAdapter(mAdapater);
	}

	private void setListener() {
		// Only pull-down from the top is enabled, so there is no paging and each refresh reloads
		// the whole record set.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();

			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The pull-to-refresh list counts its own header row first, so the tapped position
				// is shifted down by one to index the adapter data: tapping the first record gives
				// position 1 and reads index 0.
				MyData myData = mAdapater.getData().get(position - 1);
				View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_environment_alarm, null);
				((TextView) dialogView.findViewById(R.id.tv_siteId)).setText(myData.siteId);
				((TextView) dialogView.findViewById(R.id.tv_time)).setText(myData.time);
				((TextView) dialogView.findViewById(R.id.tv_pm25)).setText(myData.pm25);
				((TextView) dialogView.findViewById(R.id.tv_pm10)).setText(myData.pm10);
				((TextView) dialogView.findViewById(R.id.tv_bo3)).setText(myData.bo3);
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setView(dialogView);
				builder.setCancelable(true);
				builder.show();
			}
		});
	}

	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("报警记录");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
		tv_alarmCount = (TextView) findViewById(R.id.tv_alarmCount);
		listView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listView, false));
	}

	private void loadData() {
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			// Each run makes its own loading dialog, shown before the request and dismissed in
			// onPostExecute whatever the outcome.
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("加载中");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("siteId", siteId);
					// On a client-protocol or I/O failure the catch blocks fall through to return
					// null, which onPostExecute reports as a network error.
					String result = WebUtil.doPost("smartSite/all/environmentalMonitoring/queryEnvironmentalMonitoringAlarm/v1", map);
					return result;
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
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int respCode = getRespCode(jsonObject);
						// Read before the code is checked, so a response without "entry" throws
						// into the catch, which shows an error message.
						JSONObject entry = jsonObject.getJSONObject("entry");
						// Any code other than 1 leaves the current rows untouched and shows the
						// server's respMsg taken from entry.
						if (respCode == 1) {
							// Clearing in place keeps the adapter bound to the same list object.
							list.clear();
							tv_alarmCount.setText(JsonUtils.getJsonValue(entry, "alarmCount", "0"));// 告警次数
							JSONArray arrays = entry.getJSONArray("result");
							int length = arrays.length();
							for (int i = 0; i < length; i++) {
								JSONObject jo = arrays.getJSONObject(i);
								MyData data = new MyData();
								// Every field is read with "0" passed as the default to
								// getJsonValue.
								data.siteId = JsonUtils.getJsonValue(jo, "siteId", "0");
								data.pm25 = JsonUtils.getJsonValue(jo, "pm25", "0");
								data.pm10 = JsonUtils.getJsonValue(jo, "pm10", "0");
								data.bo3 = JsonUtils.getJsonValue(jo, "bo3", "0");
								data.time = JsonUtils.getJsonValue(jo, "time", "0");
								list.add(data);
							}
							mAdapater.notifyDataSetChanged();
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// If parsing fails partway through the array, list already holds the
						// records added before the bad one (two, if the third item is malformed),
						// so the adapter is refreshed to show them.
						mAdapater.notifyDataSetChanged();
						showToastMsgShort("出现异常");
					}

				}
				// Runs on every path, including the first load, so the pull-to-refresh indicator
				// is always reset.
				listView.onRefreshComplete();
			}

		};
		task.execute();
	}

	/**
	 * One alarm record, with each value held as the string read from the response.
	 */
	class MyData {
		public String siteId;
		public String pm25;
		public String pm10;
		public String bo3;
		public String time;
	}

}
