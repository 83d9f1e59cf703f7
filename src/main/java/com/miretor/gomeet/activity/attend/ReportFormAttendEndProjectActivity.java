/*
 * Shows a pull-to-refresh list of attendance report rows for finished projects, and opens the
 * monthly statistics screen for a tapped row. onCreate reads the intent extras into type,
 * authRoleId and projectId, then builds one list that the adapter shares, wires the listeners and
 * starts loadData. loadData runs an AsyncTask that posts to one of two kanban endpoints, chosen by
 * type and the user's role id. It parses entry.result into ReportAttendFraData rows, and for role
 * id "6" narrows them to permitted projects before it refreshes the adapter and the empty-state
 * hint.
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
import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.ReportAttendEndAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.ReportAttendFraData;
import com.miretor.gomeet.domain.User;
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
 * 报表考勤 已结束工程界面
 */
public class ReportFormAttendEndProjectActivity extends BaseActivity {

	private PullToRefreshListView listview;
	/**
	 * Holds the rows that adatper shows. loadData clears and refills it, and the role "6" filter
	 * replaces it with a new, filtered list.
	 */
	private List<ReportAttendFraData> list;
	private ReportAttendEndAdapter adatper;
	private LinearLayout lin_hint_nomessage;
	/**
	 * Comes from the "type" intent extra and is set to "" when that extra is absent, so the equals
	 * checks in initView and doInBackground never see null. The value "group" selects the group
	 * request.
	 */
	public String type;
	/**
	 * Set only when type is "group", and then sent as authorityId.
	 */
	public String authRoleId;
	/**
	 * initView overwrites this with the "projectId" extra, which is null when the extra is absent.
	 */
	private String projectId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_end_reportformattend);
		// The order matters: initView must set type and create list and adatper before setListener
		// and loadData use them.
		buildTitlbar();
		initView();
		setListener();
		loadData();
	}

	private void buildTitlbar() {
		((TextView) findViewById(R.id.center_view)).setText("已结束工程");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		type = getIntent().getStringExtra("type");
		if (type == null) {
			type = "";
		}
		if (type.equals("group")) {
			authRoleId = getIntent().getStringExtra("authRoleId");
		}
		projectId = getIntent().getStringExtra("projectId");
		lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);
		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
		list = new ArrayList<ReportAttendFraData>();
		// The adapter and this activity hold the same list instance, so filling it and then
		// calling notifyDataSetChanged updates the rows on screen.
		adatper = new ReportAttendEndAdapter(this, list);
		listview.setAdapter(adatper);
	}

	private void setListener() {
		// Only pulling down from the top is enabled. Each pull reruns loadData, which clears and
		// reloads the whole list.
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
				Intent mintent = new Intent(ReportFormAttendEndProjectActivity.this, ReportFormAttendEndProjectCountActivity.class);
				// The pulled list reports a position one higher than the row's index in list, so
				// position - 1 picks the tapped row. Its project and subcontractor ids become
				// extras for the monthly count screen.
				mintent.putExtra("projectId", list.get(position - 1).getProjectId());
				mintent.putExtra("subcontractorId", list.get(position - 1).getSubcontractorId());
				startActivity(mintent);
			}
		});
	}

	private void loadData() {
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			protected void onPreExecute() {
				super.onPreExecute();
				// The dialog is shown before the request starts and is dismissed first thing in
				// onPostExecute.
				mDialog = new MyLoadingDialog(ReportFormAttendEndProjectActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("刷新数据");
				mDialog.show();
			};

			@Override
			protected String doInBackground(Void... params) {
				// There are three request shapes, and all send an empty month and type "03". Group
				// mode posts authorityId to the group endpoint. Role id "9" posts projectId plus
				// the role and current ids to that same endpoint. Every other role posts the same
				// fields to the v6 all-attendance endpoint.
				if (type.equals("group")) {
					Map<String,Object> map = new HashMap<String, Object>();
					map.put("month", "");
					map.put("type", "03");
					map.put("authorityId", authRoleId);
					String result = WebOkHttpApi.doPostJson("groups/attendance/queryAttendanceKanBoard/v3", map);
					return result;
				} else {
					if (User.getInstance().getRoleId().equals("9")) {
						Map<String,Object> map = new HashMap<String, Object>();
						map.put("month", "");
						map.put("type", "03");
						map.put("projectId", projectId);
						putRoleIdAndCurrIdObject(map);
						String result = WebOkHttpApi.doPostJson("groups/attendance/queryAttendanceKanBoard/v3", map);
						return result;
					} else {
						Map<String,Object> map = new HashMap<String, Object>();
						map.put("month", "");
						map.put("type", "03");
						map.put("projectId", projectId);
						putRoleIdAndCurrIdObject(map);
						String result = WebOkHttpApi.doPostJson("attendance/all/queryAttendanceKanBoard/v6", map);
						return result;
					}
				}
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				// Clearing first means a failed or rejected request leaves the list empty instead
				// of showing the old rows.
				list.clear();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject json = new JSONObject(result);
						// The code is read before entry is fetched. A response without entry
						// throws JSONException, which is only logged.
						int code = JsonUtils.getRespCode(json, ReportFormAttendEndProjectActivity.this);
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
								// Keeps only the year and month of the date. For example,
								// "2019-03-15" becomes "2019年3月", with the leading zero dropped,
								// and "2019-11-02" becomes "2019年11月". A missing value falls back
								// to "9999-99-99", which gives "9999年99月". The value needs at
								// least seven characters.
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
								// Numeric figures are stored as strings and default to "0" when
								// absent.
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

							// 按项目权限过滤列表
							if (User.getInstance().getRoleId().equals("6")) {
								// Applies only to role id "6": rows whose projectId is not in the
								// permission list for "20001" are left out of the new list.
								List<String> perList = AuthProjectPermission.getPermissionList("20001");
								List<ReportAttendFraData> mList = new ArrayList<ReportAttendFraData>();
								for (int i = 0; i < list.size(); i++) {
									if (perList.contains(list.get(i).getProjectId())) {
										mList.add(list.get(i));
									}
								}
								// Replacing the field, rather than editing it in place, makes the
								// filtered copy the list that item taps and later refreshes use.
								// upData hands that copy to the adapter.
								list = mList;
								adatper.upData(list);
							}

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
					}
				}
				// Runs on every path, including network and parse failures, so the empty hint and
				// the adapter always match the cleared or refilled list. onRefreshComplete then
				// stops the pull indicator.
				lin_hint_nomessage.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
				adatper.notifyDataSetChanged();
				listview.onRefreshComplete();
			}
		}.execute();
	}

}
