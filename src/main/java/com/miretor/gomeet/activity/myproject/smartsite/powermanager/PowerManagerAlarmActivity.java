/*
 * Lists electricity-monitoring alarm records for the project given in the "projectId" intent
 * extra. onCreate finds the views, builds an adapter over the list field, attaches the refresh and
 * tap listeners, and calls loadData, which sends projectId through doPostJson on a background
 * task. Back on the main thread the reply is parsed into list and the alarm count is shown. The
 * two header views are shown or hidden depending on whether any record came back. Tapping a row
 * opens a dialog with that record's device number, time, state and remark.
 */
package com.miretor.gomeet.activity.myproject.smartsite.powermanager;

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
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用电监测-报警记录界面
 * 
 */
public class PowerManagerAlarmActivity extends BaseActivity {
	/** 数据列表 */
	private PullToRefreshListView listView;
	/** 数据适配器 */
	private QuickAdapter<MyData> mAdapater;
	/** 数据 */
	private List<MyData> list;
	/** 页面控件 */
	private TextView tv_alarmCount;
	/** 入参 */
	private String projectId;
	/**
	 * Header views above the records; loadData makes them visible only when at least one record
	 * was parsed.
	 */
	private View viewheader1, viewheader2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_power_manager_alarm);

		buildTitleBar();
		initView();
		initData();
		setListener();
		// Called last because the request needs projectId from initData, and the parsed rows go
		// into the list that the adapter was built over.
		loadData();
	}

	private void initData() {
		projectId = getIntent().getStringExtra("projectId");
		initAdapter();
	}

	private void initAdapter() {
		list = new ArrayList<MyData>();
		if (mAdapater == null) {
			// Backed by list directly; loadData refills that same list and notifies the adapter
			// rather than replacing it.
			mAdapater = new QuickAdapter<MyData>(this, R.layout.layout_power_manager_alarm_item, list) {

				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) {
					helper.setText(R.id.tv_deviceNo, item.deviceNo).setText(R.id.tv_time, item.recordTime);
				}

			};
		}
		listView.setAdapter(mAdapater);
	}

	private void setListener() {
		// Only pull-from-start refresh is enabled, and every refresh reloads the full record set.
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
				// Position is shifted by one because the pull-to-refresh list counts its own
				// header row first: tapping the first record gives position 1 and index 0.
				MyData myData = mAdapater.getData().get(position - 1);
				View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_power_manager_alarm, null);
				((TextView) dialogView.findViewById(R.id.tv_siteId)).setText(myData.deviceNo);
				((TextView) dialogView.findViewById(R.id.tv_time)).setText(myData.recordTime);
				((TextView) dialogView.findViewById(R.id.tv_status)).setText(myData.statusStr);
				((TextView) dialogView.findViewById(R.id.tv_remark)).setText(myData.remark);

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
		viewheader1 = findViewById(R.id.viewheader1);
		viewheader2 = findViewById(R.id.viewheader2);
		listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
		tv_alarmCount = (TextView) findViewById(R.id.tv_alarmCount);
		// 设置空布局
		listView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listView, false));
	}

	private void loadData() {
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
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
				// No exception is caught here; a null return is what onPostExecute treats as a
				// network error.
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("projectId", projectId);
				String result = WebOkHttpApi
						.doPostJson("smartSite/all/electricity/queryElectricAlarmRecord/v1", map);
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Dismissed before any result handling, so the loading dialog closes on every
				// outcome.
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int respCode = getRespCode(jsonObject);
						// Read before the code is checked, so a response without "entry" throws
						// into the catch and shows the parse error message instead of the list.
						JSONObject entry = jsonObject.getJSONObject("entry");
						// For a code other than 1 the existing rows stay, and the server's respMsg
						// from entry is shown.
						if (respCode == 1) {
							list.clear();
							tv_alarmCount.setText(JsonUtils.getJsonValue(entry, "alarmCount", "0"));// 告警次数
							JSONArray arrays = entry.getJSONArray("result");
							int length = arrays.length();
							for (int i = 0; i < length; i++) {
								JSONObject jo = arrays.getJSONObject(i);
								MyData myData = new MyData();
								// Each field is read with an empty string passed as the default to
								// getJsonValue.
								myData.recordTime = JsonUtils.getJsonValue(jo, "recordTime", "");
								myData.remark = JsonUtils.getJsonValue(jo, "remark", "");
								myData.deviceNo = JsonUtils.getJsonValue(jo, "deviceNo", "");
								// The server's "state" value is kept as display text in statusStr.
								myData.statusStr = JsonUtils.getJsonValue(jo, "state", "");
								list.add(myData);
							}
							mAdapater.notifyDataSetChanged();
							// Headers follow the row count: with zero records both are GONE and
							// only the empty view shows; with one or more both are VISIBLE.
							viewheader1.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
							viewheader2.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A parse failure partway through leaves list holding the records read so
						// far (the first four, if the fifth item is malformed), so the adapter is
						// refreshed to show them; header visibility is not updated on this path.
						mAdapater.notifyDataSetChanged();
						showToastMsgShort("出现异常");
					}

				}
				// Reached on every path, so a pull-down refresh always ends its spinner.
				listView.onRefreshComplete();
			}

		};
		task.execute();
	}

	/**
	 * Holds one alarm record as strings; loadData fills deviceNo, recordTime, statusStr and
	 * remark.
	 */
	class MyData {
		public String deviceId;
		public String deviceNo;
		public String status;
		public String statusStr;
		public String recordTime;
		public String remark;
	}

}
