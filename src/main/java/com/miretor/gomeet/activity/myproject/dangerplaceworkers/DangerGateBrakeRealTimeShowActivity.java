/*
 * Shows the danger areas of one project, passed in by intent, as expandable groups whose children
 * are the gates with their in and out counts. Data is reloaded on every onResume and every pull.
 * Each request sends a signDate taken from a per-project timestamp map that User stores as JSON.
 * getDateTime reads that map, and after a successful response setDateTime records when the request
 * started. The group list is shared with the adapter by reference, so loadData clears and refills
 * it in place, then notifies the adapter and expands all groups. Tapping a group opens the area
 * edit screen for that group's project.
 */
package com.miretor.gomeet.activity.myproject.dangerplaceworkers;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.baseexpandableadaper.BaseQuickExpandableAdapterHelper;
import com.miretor.gomeet.adapter.baseexpandableadaper.BaseQuickExpandableData;
import com.miretor.gomeet.adapter.baseexpandableadaper.ComonExpandableAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 危险区域实时显示
 *
 */
public class DangerGateBrakeRealTimeShowActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ExpandableListView>{
	private PullToRefreshExpandableListView explistview;
	private ComonExpandableAdapter<MyChildData, MyGroupData> comonExpandableAdapter;
	/**
	 * This is the same instance the adapter was built with in initData. It must be changed in
	 * place, because assigning a new list would leave the adapter showing the old one.
	 */
	private List<MyGroupData> list ;
	private TextView tv_projectName;
	private String projectId,projectName;
	/**
	 * initView must precede initData, which writes to tv_projectName. setListener must follow
	 * initData, because it attaches the adapter. No load happens here because onResume always runs
	 * after onCreate and loads.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_dangergatebrake_realtimeshow);
		buildTitleBar();
		initView();
		initData();
		setListener();
	}

	/**
	 * Reloading here also refreshes the counts when returning from the area edit screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}
	
	/**
	 * Looks up key in the stored JSON object of project id to time string. If the entry is absent
	 * or empty, it returns the current time as "yyyy-MM-dd HH:mm:ss". For example, stored {"A": t}
	 * with key "B" gives the current time. If the stored JSON fails to parse, the fallback is
	 * skipped and "" is returned.
	 */
	private String getDateTime(String key){
		String value = "";
		try {
			String dangerTimeByProjectJson = User.getInstance().getDangerTimeByProjectJson();
			if(!TextUtils.isEmpty(dangerTimeByProjectJson)){
				Map<String, String> map = new HashMap<String, String>();
				JSONObject obj = new JSONObject(dangerTimeByProjectJson);
				Iterator<String> keys = obj.keys();
				while (keys.hasNext()) {
					String next = keys.next();
					String datetime = obj.getString(next);
					map.put(next, datetime);
					if(key.equals(next)){
						value = datetime;
					}
 				}
 			}
			if(TextUtils.isEmpty(value)){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = new Date();
				value = sdf.format(date);
			}
 		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	/**
	 * Sets key to the given time and writes the whole map back as JSON. Entries for other
	 * projects are kept. If the stored JSON fails to parse, nothing is saved.
	 */
	private void setDateTime(String key, Date date){
		try {
			String dangerTimeByProjectJson = User.getInstance().getDangerTimeByProjectJson();
			Map<String, String> map = new HashMap<String, String>();
			if(!TextUtils.isEmpty(dangerTimeByProjectJson)){
				JSONObject obj = new JSONObject(dangerTimeByProjectJson);
				Iterator<String> keys = obj.keys();
				while (keys.hasNext()) {
					String next = keys.next();
					String datetime = obj.getString(next);
					map.put(next, datetime);
 				}
 			}
			// Uses the same pattern as getDateTime, so a stored value can be sent back unchanged
			// as signDate.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			map.put(key, sdf.format(date));
			User.getInstance().setDangerTimeByProjectJson(new Gson().toJson(map));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void initData() {
		list = new ArrayList<com.miretor.gomeet.activity.myproject.dangerplaceworkers.DangerGateBrakeRealTimeShowActivity.MyGroupData>();
		projectId = getIntent().getStringExtra("projectId");
		projectName = getIntent().getStringExtra("projectName");
		tv_projectName.setText(projectName);
		 // The adapter is given list itself, which is empty at this point. Group rows show the
		 // area name and remaining count, and child rows show one gate each.
		 comonExpandableAdapter = new ComonExpandableAdapter<DangerGateBrakeRealTimeShowActivity.MyChildData, DangerGateBrakeRealTimeShowActivity.MyGroupData>(this, R.layout.list_expand_item_dangergateshow_group, R.layout.list_expand_item_dangergateshow_child, list) {
			@Override
			protected void convertGroup(BaseQuickExpandableAdapterHelper helper, MyGroupData group, boolean isExpanded) {
				helper.setText(R.id.tv_areaName, group.areaName)
				.setText(R.id.tv_inAreaCount, "当前剩余人数："+group.inAreaCount);
			}
			
			@Override
			protected void convertChild(BaseQuickExpandableAdapterHelper helper, MyChildData child, boolean isExpanded) {
				// When the server omits the counts, inCount and outCount show "0". Both time rows
				// display the same dateTime value.
				helper.setText(R.id.tv_gateName,child.gateName)
				.setText(R.id.tv_inCount, "闸机进场人数："+child.inCount)
				.setText(R.id.tv_outCount, "闸机出场人数："+child.outCount)
				.setText(R.id.tv_dateTimeIn, "数据最后更新时间："+child.dateTime)
				.setText(R.id.tv_dateTimeOut, "数据最后更新时间："+child.dateTime);
 			}
		};
	}
	private void buildTitleBar() {
		TextView textView = (TextView)findViewById(R.id.center_view);
		textView.setText("实时闸机显示");
		View view = findViewById(R.id.right_view);
		view.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		tv_projectName = (TextView)findViewById(R.id.tv_projectname);
		explistview = (PullToRefreshExpandableListView)findViewById(R.id.expandable_listview);
		View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, explistview,false);
		explistview.setEmptyView(emptyView);
		// Setting the indicator to null removes the default expand arrow on group rows.
		explistview.getRefreshableView().setGroupIndicator(null);
	}

	private void setListener() {
		explistview.setOnRefreshListener(this);
		// Returning false leaves child clicks to the default handling.
		explistview.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				return false;
			}
		});
		// Returning true consumes the tap, so the group does not collapse or expand. It opens the
		// edit screen instead, using the tapped group's projectId.
		explistview.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				Intent intent = new Intent(mContext, EditDanAreaNameAcitivity.class);
				intent.putExtra("projectId", list.get(groupPosition).projectId);
				intent.putExtra("projectName", projectName);
				startActivity(intent);

				return true;
			}
		});
		explistview.getRefreshableView().setAdapter(comonExpandableAdapter);
		// The list is still empty when this runs, so the loop usually expands nothing. Groups are
		// expanded again after each successful load.
		for (int i = 0; i < comonExpandableAdapter.getGroupCount(); i++) {
			explistview.getRefreshableView().expandGroup(i);
		}
	}

	
	/**
	 * Both time and requestDate are captured on the UI thread before the task starts. requestDate
	 * marks when the request began, and it becomes the next request's signDate once this one
	 * succeeds.
	 */
	public void loadData() {
		final String time = getDateTime(projectId);
		final Date requestDate = new Date();
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... arg0) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("projectId", projectId);
				map.put("signDate", time);
				putRoleIdAndCurrId(map);
				try {
					return WebUtil.doPost("attendance/all/queryDangerInAreaWorker/v2", map);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			protected void onPostExecute(String respStr) {
				super.onPostExecute(respStr);
				mDialog.dismiss();
				if (respStr == null) {
					showToastMsgShort("网络异常，请检查网络");
					explistview.onRefreshComplete();
					return;
				}
				try {
					JSONObject obj = new JSONObject(respStr);
					int respCode = getRespCode(obj);
					JSONObject entry = obj.getJSONObject("entry");
					String respMsg = entry.getString("respMsg");

					if (respCode == 1) {
						// The list is cleared in place rather than replaced, because the adapter
						// holds this exact instance.
						list.clear();
						JSONArray json_data = entry.getJSONArray("result");
						for (int i = 0, size = json_data.length(); i < size; i++) {
							JSONObject json_result = json_data.getJSONObject(i);
							MyGroupData myData = new MyGroupData();
							/*项目Id*/
							myData.projectId =JsonUtils.getJsonValue(json_result, "projectId", null);
							/*项目名称*/
							myData.projectName =JsonUtils.getJsonValue(json_result, "projectName", null);
							/*区域类型*/
							myData.areaType =JsonUtils.getJsonValue(json_result, "areaType", null);
							/*区域名称*/
							myData.areaName =JsonUtils.getJsonValue(json_result, "areaName", null);
							/*区域当前人数*/
							myData.inAreaCount =JsonUtils.getJsonValue(json_result, "inAreaCount", null);
							JSONArray jsonArray = json_result.getJSONArray("gateList");
							List<MyChildData> listChild = new ArrayList<DangerGateBrakeRealTimeShowActivity.MyChildData>();
							for (int j = 0, count = jsonArray.length(); j < count; j++) {
								JSONObject json_resultList = jsonArray.getJSONObject(j);
								MyChildData childData = new MyChildData();
								/*闸机名称*/
								childData.gateName =JsonUtils.getJsonValue(json_resultList, "gateName", null);
								/*时间*/
								childData.dateTime =JsonUtils.getJsonValue(json_resultList, "dateTime", null);
								/*闸机进场人数*/
								childData.inCount =JsonUtils.getJsonValue(json_resultList, "inCount", "0");
								/*闸机出场人数*/
								childData.outCount  =JsonUtils.getJsonValue(json_resultList, "outCount", "0");
								listChild.add(childData);
							}
							myData.listChild = listChild;
 							list.add(myData);
							
						}
						// The timestamp is saved only when the response code is 1. A failed or
						// unreadable response leaves the old signDate for the next call.
						setDateTime(projectId, requestDate);
						comonExpandableAdapter.notifyDataSetChanged();
						// Groups are expanded again after each load so every area's gates are
						// shown at once.
						for (int i = 0; i < comonExpandableAdapter.getGroupCount(); i++) {
							explistview.getRefreshableView().expandGroup(i);
						}
					} else {
						showToastMsgShort(respMsg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse error may leave the list cleared or partly refilled, so the adapter
					// is notified to match its current contents.
					comonExpandableAdapter.notifyDataSetChanged();
				}
				explistview.onRefreshComplete();
 			}

		}.execute();
	}
	
	/**
	 * Pulling from the list runs the same load as onResume.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		loadData();
	}
	/**
	 * One area group. Its gates are stored in listChild, inherited from the base class, which
	 * loadData always sets, possibly to an empty list.
	 */
	class MyGroupData extends BaseQuickExpandableData<MyChildData>{
		public String projectId,projectName,areaType,areaName,inAreaCount;
	}
	class MyChildData {
		public String gateName,dateTime,inCount,outCount;
	}
	
	
}
