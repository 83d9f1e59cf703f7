/*
 * Shows one finished project's attendance totals broken down by month, and opens the monthly
 * project report for a tapped month. initData reads the project and subcontractor ids from the
 * intent, and loadData sends them. loadData posts these ids, with the role and current ids, to a
 * group or an all-attendance endpoint chosen by role id "9". It then rebuilds the shared list from
 * entry.result. Tapping a row turns its yyyyMM month into numeric year and month extras for
 * ReportFormAttendProActivity.
 */
package com.miretor.gomeet.activity.attend;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.attend.reportformattend.ReportFormAttendProActivity;
import com.miretor.gomeet.adapter.ReportAttendEndCountAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.ReportAttendFraData;
import com.miretor.gomeet.domain.User;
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
 * 报表考勤 已结束工程项目考勤统计界面
 */
public class ReportFormAttendEndProjectCountActivity extends BaseActivity {

	private PullToRefreshListView listview;
	/**
	 * Shared with adatper. loadData clears and refills this same instance.
	 */
	private List<ReportAttendFraData> list;
	private ReportAttendEndCountAdapter adatper;
	private LinearLayout lin_hint_nomessage;
	/**
	 * Both ids are read from the intent in initData and sent unchanged with every request. Either
	 * can be null when its extra is absent.
	 */
	private String projectId;
	private String subcontractorId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_end_reportformattend_count);
		buildTitlbar();
		initView();
		// initData must run before loadData so the request carries the ids. initView must come
		// before setListener, which configures the list view that initView finds.
		initData();
		setListener();
		loadData();
	}
	
	private void initData() {
		Intent mIntent = getIntent();
		projectId = mIntent.getStringExtra("projectId");
		subcontractorId = mIntent.getStringExtra("subcontractorId");
	}

	private void buildTitlbar() {
		((TextView) findViewById(R.id.center_view)).setText("已结束工程项目考勤统计");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);
		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
	    list = new ArrayList<ReportAttendFraData>();
		adatper = new ReportAttendEndCountAdapter(this, list);
		listview.setAdapter(adatper);
	}

	private void setListener() {
		// Only pulling down from the top is enabled, and each pull reloads all months.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position - 1 converts the pulled list's position into the row's index.
				ReportAttendFraData mData = list.get(position - 1);
				Intent intent = new Intent(ReportFormAttendEndProjectCountActivity.this, ReportFormAttendProActivity.class);
				intent.putExtra("projectId", mData.getProjectId());
				intent.putExtra("subcontractorId", mData.getSubcontractorId());
				// month is a yyyyMM string. For "201903" the year is 2019, and because character 4
				// is "0" the month is parsed from "3". For "201911" the month is parsed from "11".
				// The fallback "999999" gives year 9999 and month 99.
				intent.putExtra("mYear", Integer.parseInt(mData.getMonth().substring(0, 4)));
				intent.putExtra("mMonth", Integer.parseInt(mData.getMonth().substring(mData.getMonth().substring(4, 5).equals("0") ? 5 : 4, 6)));
				startActivity(intent);
			}
		});
	}

	private void loadData() {
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			protected void onPreExecute() {
				super.onPreExecute();
				// The dialog is created before the request and dismissed when the result arrives.
				mDialog = new MyLoadingDialog(ReportFormAttendEndProjectCountActivity.this.mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("刷新数据");
				mDialog.show();
			};

			@Override
			protected String doInBackground(Void... params) {
					try {
						Map<String, String> paramMap = new HashMap<String, String>();
						// The role and current ids go in first, then the project and subcontractor
						// ids. Role id "9" selects the group endpoint, and every other role
						// selects the all-attendance one.
						putRoleIdAndCurrId(paramMap);
						paramMap.put("projectId", projectId);
						paramMap.put("subcontractorId", subcontractorId);
						String url = "";
						if (User.getInstance().getRoleId().equals("9")) {
							url = "groups/attendance/queryAttendanceKanBoardEndByMonth/v2";
						} else {
							url = "attendance/all/queryAttendanceKanBoardEndByMonth/v2";
						}
						String result = WebUtil.doPost(url, paramMap);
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
				// Clearing and notifying right away removes the old rows before parsing, so any
				// failure leaves an empty list.
				list.clear();
				adatper.notifyDataSetChanged();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject json = new JSONObject(result);
						// The code is read before entry is fetched. A response without entry ends
						// in the JSONException handler.
						int code = JsonUtils.getRespCode(json, ReportFormAttendEndProjectCountActivity.this);
						JSONObject json2 = json.getJSONObject("entry");
						if (code == 1) {
							JSONArray projectlistArray = json2.getJSONArray("result");
							for (int i = 0; i < projectlistArray.length(); i++) {
								JSONObject projectobj = projectlistArray.getJSONObject(i);
								ReportAttendFraData repAttData = new ReportAttendFraData();
								repAttData.setSubcontractorId(JsonUtils.getJsonValue(projectobj, "subcontractorId", null));
								repAttData.setProjectId(JsonUtils.getJsonValue(projectobj, "projectId", null));
								repAttData.setProjectName(JsonUtils.getJsonValue(projectobj, "projectName", null));
								repAttData.setProjectScope(JsonUtils.getJsonValue(projectobj, "projectScope", "综合组"));
								// The raw yyyyMM value is kept for the click handler. A missing
								// value becomes "999999".
								repAttData.setMonth(JsonUtils.getJsonValue(projectobj, "month", "999999"));
								// Same year-and-month formatting as elsewhere: "2019-03-15"
								// becomes "2019年3月", and a missing value becomes "9999年99月".
								repAttData.setStartTime(JsonUtils.getJsonValue(projectobj, "startTime", "9999-99-99").substring(0, 4)
										+ "年"
										+ ((JsonUtils.getJsonValue(projectobj, "startTime", "9999-99-99").substring(5, 6).equals("0")) ? JsonUtils
												.getJsonValue(projectobj, "startTime", "9999-99-99").substring(6, 7) + "月" : JsonUtils.getJsonValue(
												projectobj, "startTime", "9999-99-99").substring(5, 7)
												+ "月"));
								repAttData.setEndTime(JsonUtils.getJsonValue(projectobj, "endTime", "9999-99-99").substring(0, 4)
										+ "年"
										+ ((JsonUtils.getJsonValue(projectobj, "endTime", "9999-99-99").substring(5, 6).equals("0")) ? JsonUtils.getJsonValue(
												projectobj, "endTime", "9999-99-99").substring(6, 7) + "月" : JsonUtils.getJsonValue(projectobj, "endTime",
												"9999-99-99").substring(5, 7)
												+ "月"));
								// Figures are kept as strings and default to "0".
								repAttData.setRosterAvg(JsonUtils.getJsonValue(projectobj, "rosterAvg", "0"));
								repAttData.setElectronAttAvg(JsonUtils.getJsonValue(projectobj, "electronAttAvg", "0"));
								repAttData.setHandAttAvg(JsonUtils.getJsonValue(projectobj, "handAttAvg", "0"));
								repAttData.setElectronWorkAvg(JsonUtils.getJsonValue(projectobj, "electronWorkAvg", "0"));
								repAttData.setHandWorkloadCount(JsonUtils.getJsonValue(projectobj, "handWorkloadCount", "0"));
								repAttData.setOnProjectTotalTimeCount(JsonUtils.getJsonValue(projectobj, "onProjectTotalTimeCount", "0"));
								
								repAttData.setTotalEleSum(JsonUtils.getJsonValue(projectobj, "totalEleSum", "0"));
								repAttData.setTotalHandSum(JsonUtils.getJsonValue(projectobj, "totalHandSum", "0"));
								repAttData.setHandAttPre(JsonUtils.getJsonValue(projectobj, "handAttPre", "0"));
								repAttData.setEleAttPre(JsonUtils.getJsonValue(projectobj, "eleAttPre", "0"));
								repAttData.setRollcallPre(JsonUtils.getJsonValue(projectobj, "rollcallPre", "0"));
								repAttData.setRollcall(JsonUtils.getJsonValue(projectobj, "rollcall", "0"));
								repAttData.setAttType(JsonUtils.getJsonValue(projectobj, "attType", null));
								list.add(repAttData);
							}
							// The empty-state hint is updated only when the code is 1, so after an
							// error it keeps its previous visibility.
							lin_hint_nomessage.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
							adatper.notifyDataSetChanged();
						} else if (code == -99) {
						} else {
							// Any code other than 1 or -99 shows the server's entry.respMsg. Code
							// -99 shows nothing here.
							showToastMsgShort(json2.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A parse failure also shows a generic error toast.
						showToastMsgShort("出现异常");
					}
				}
				// Runs on every path, so the pull indicator always stops.
				listview.onRefreshComplete();
			}
		}.execute();
	}

}
