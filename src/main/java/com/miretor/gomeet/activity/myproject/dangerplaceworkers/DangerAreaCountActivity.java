/*
 * Shows a pull-to-refresh list of projects, each with the current headcount of its areas, loaded
 * from the server. onCreate sets up the title, list view and adapter, then loads once; each pull
 * from the top runs loadData again. loadData posts the project id and role data on a background
 * thread and parses the result into MyData rows with DetailData children. For role id "6" it keeps
 * only projects found in the permission list, then replaces the adapter contents. Tapping a row's
 * clickable view opens the real-time gate screen for that project.
 */
package com.miretor.gomeet.activity.myproject.dangerplaceworkers;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.DetailData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppResReadUtils;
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

public class DangerAreaCountActivity extends BaseActivity{
	private PullToRefreshListView listview;
 	private QuickAdapter<MyData> mAdapter;
 	private String  mprojectId;
 	private List<MyData> list;
 	private View emptyView;
	/**
	 * The call order matters: initView must run before initData, because initAdaper attaches the
	 * adapter to listview. loadData comes last so the adapter exists before onPostExecute calls
	 * replaceAll.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_danger_area_count);
		buildTitleBar();
 		initView();
 		initData();
 		setliserner();
 		loadData();
	}

	private void buildTitleBar() {
		TextView textView = (TextView) findViewById(R.id.center_view);
		textView.setText("危险区域统计");
		View view = findViewById(R.id.right_view);
		view.setVisibility(View.INVISIBLE);
	}
	
	
 	/**
 	 * The empty view is inflated against listview without being attached, so its layout params are
 	 * resolved. The pull-to-refresh list shows it whenever the adapter has no rows.
 	 */
 	private void initView() {
 		listview = (PullToRefreshListView)findViewById(R.id.lv_pulllistview);
 		emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listview, false);
		listview.setEmptyView(emptyView);
	}
	
	private void setliserner() {
 		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
 		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
 				loadData();
			}
		});

	}

	private void initData() {
		mprojectId = getIntent().getStringExtra("projectId");
		// A missing or empty extra becomes "", so the request map never carries a null projectId.
		mprojectId = TextUtils.isEmpty(mprojectId) ? "" : mprojectId;
		initAdaper();
	}

	private void initAdaper() {
		list = new ArrayList<MyData>();
		// The adapter is built only once, with no initial data. Rows arrive later through
		// replaceAll in loadData.
		if (mAdapter == null) {
			mAdapter = new QuickAdapter<MyData>(this, R.layout.list_layout_danger_area_item, null) {
				@Override
				protected void convert(BaseAdapterHelper help, final MyData item) {
					help.setText(R.id.tv_projectname, item.projectName);
					help.setOnClickListener(R.id.tv_onclick, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, DangerGateBrakeRealTimeShowActivity.class);
							intent.putExtra("projectName", item.projectName);
							intent.putExtra("projectId", item.projectId);
							startActivity(intent);
						}
					});
					// Row views are recycled, so lin_list may still hold TextViews from an earlier
					// item. It is cleared and refilled when there are areas and hidden otherwise.
					// For example, an item with 3 areas gets 3 TextViews, and the 2nd and 3rd get
					// a top margin of distance_10.
					LinearLayout linear = (LinearLayout) help.retrieveView(R.id.lin_list);
					if (item.detailList.size() > 0) {
						linear.removeAllViews();
						linear.setVisibility(View.VISIBLE);
						for (int i = 0, size = item.detailList.size(); i < size; i++) {
							TextView textView = new TextView(mContext);
							textView.setText(item.detailList.get(i).areaName + "区域当前人数：" + item.detailList.get(i).count + "人");
							LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							if (i != 0) {
								p.topMargin = getResources().getDimensionPixelSize(R.dimen.distance_10);
							}
							AppResReadUtils.setTextSize(mContext, textView, R.dimen.distance_12);
							textView.setLayoutParams(p);
							textView.setTextColor(AppResReadUtils.getXmlColor(mContext, R.color.textcolor));
							int leftPadding = getResources().getDimensionPixelSize(R.dimen.distance_12);
							textView.setPadding(leftPadding, 0, 0, 0);
							linear.addView(textView);
						}
					} else {
						linear.setVisibility(View.GONE);
					}
				}
			};
			listview.setAdapter(mAdapter);
		}
	}

	/**
	 * Shows a loading dialog, posts the request off the UI thread, then parses and displays the
	 * result on the UI thread. It is called once from onCreate and again on every pull.
	 */
	public void loadData() {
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
				map.put("projectId", mprojectId);
				putRoleIdAndCurrId(map);
				try {
					return WebUtil.doPost("attendance/all/queryDangerArea/v2", map);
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
				// A null response means doPost threw. The rows already shown stay, and the refresh
				// spinner is stopped here because of the early return.
				if (respStr == null) {
					showToastMsgShort("网络异常，请检查网络");
					listview.onRefreshComplete();
					return;
				}
				try {
					JSONObject obj = new JSONObject(respStr);
					int respCode = getRespCode(obj);
					JSONObject entry = obj.getJSONObject("entry");
					String respMsg = entry.getString("respMsg");

					// Only response code 1 fills the list. Any other code empties the adapter and
					// shows the server's respMsg.
					if (respCode == 1) {
						// A new list is built rather than clearing the old one, and the adapter
						// receives it through replaceAll.
						list = new ArrayList<MyData>();
						JSONArray json_data = entry.getJSONArray("result");
						for (int i = 0, size = json_data.length(); i < size; i++) {
							JSONObject json_result = json_data.getJSONObject(i);
							MyData myData = new MyData();
							/* 项目Id */
							myData.projectId = JsonUtils.getJsonValue(json_result, "projectId", null);
							/* 项目名称 */
							myData.projectName = JsonUtils.getJsonValue(json_result, "projectName", null);
							JSONArray jsonArray = json_result.getJSONArray("detailList");
							List<DetailData> listDetail = new ArrayList<DetailData>();
							for (int j = 0, count = jsonArray.length(); j < count; j++) {
								JSONObject json_resultArea = jsonArray.getJSONObject(j);
								DetailData detailData = new DetailData();
								/* 区域名称 */
								detailData.areaName = JsonUtils.getJsonValue(json_resultArea, "areaName", null);
								/* 区域类型 */
								detailData.areaType = JsonUtils.getJsonValue(json_resultArea, "areaType", null);
								/* 区域当前人数 */
								detailData.count = JsonUtils.getJsonValue(json_resultArea, "count", "0");
								listDetail.add(detailData);
							}
							myData.detailList = listDetail;
							list.add(myData);
						}
						// When the user's role id is "6", only projects whose projectId is in the
						// permission list are kept, in their original order. For example, ids A,
						// B, C with permissions [C, A] leave A, C.
						String roleId = User.getInstance().getRoleId();
						if (roleId.equals("6")) {
							List<String> projettIds = AuthProjectPermission.getPermissionList("20015");
							List<MyData> onlyMyList = new ArrayList<DangerAreaCountActivity.MyData>();
							for (int j = 0; j < list.size(); j++) {
								String projectId = list.get(j).projectId;
								if (projettIds.contains(projectId)) {
									onlyMyList.add(list.get(j));
								}
							}
							list = onlyMyList;
						}
						mAdapter.replaceAll(list);
					} else {
						list = new ArrayList<DangerAreaCountActivity.MyData>();
						mAdapter.replaceAll(list);
						showToastMsgShort(respMsg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToastMsgShort("网络异常，请检查网络");
				}
				listview.onRefreshComplete();
			}

		}.execute();
	}
	
	
	/**
	 * One project row. After parsing, detailList is always non-null, though it may be empty, which
	 * the adapter relies on when it calls size().
	 */
	class MyData {
		public String projectId;
		public String projectName;
		public List<DetailData> detailList;
	}
}
