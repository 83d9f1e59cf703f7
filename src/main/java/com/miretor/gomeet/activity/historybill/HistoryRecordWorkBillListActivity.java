/*
 * Lists past work-load bills from the server in a pull-to-refresh list, optionally filtered by a
 * project chosen from a popup. If the launching intent carries a projectId, that filter is fixed
 * and the bills load at once. Otherwise loadDataQueryProj first fetches the project list into the
 * popup and then calls loadData. The shared field mprojectId carries the filter: loadData sends it
 * as projectId only when it is non-empty, and picking a popup entry rewrites it and reloads.
 * Tapping a bill opens its detail screen with the bill's id, name, time span and type.
 */
package com.miretor.gomeet.activity.historybill;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.recordwork.RecordWorkActivity;
import com.miretor.gomeet.adapter.HistoryRecordWorkBillAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.RecordWorkHistoryBillData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppUtils;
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

public class HistoryRecordWorkBillListActivity extends BaseActivity {

	private PullToRefreshListView listview_historyquery;
	private HistoryRecordWorkBillAdapter adapter;
	private List<RecordWorkHistoryBillData> list;
	/**
	 * Holds one popup entry; projectListData keeps these in the same order as the labels in
	 * listPop, so a single popup position indexes both lists.
	 */
	class WorkComfProjectData {
		private String projectId;
		private String ProjectName;

		public String getProjectId() {
			return projectId;
		}

		public void setProjectId(String projectId) {
			this.projectId = projectId;
		}

		public String getProjectName() {
			return ProjectName;
		}

		public void setProjectName(String projectName) {
			ProjectName = projectName;
		}
	}
	private TextView tv_choiceproject;
	private List<WorkComfProjectData> projectListData;
	/**
	 * Current project filter; when it is empty or null no projectId is sent, so the server query
	 * covers all projects.
	 */
	private String mprojectId = "";
	private ArrayAdapter<String> adapterPop;
	private List<String> listPop;
	private View viewpop;
	private ListView listviewPop;
	private PopupWindow mPopup;
	int count = 0;

	/**
	 * Role id copied from User in initView; it decides which server endpoints both loaders call.
	 */
	private String rodeId = "3";
	private View emptyView = null; // 空页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_recordwork_historybill);
		buildTitleBar();
		initPopWindow();
		initView();
		setListener();
		// Read after initView so that tv_choiceproject already exists before it may be hidden
		// below.
		mprojectId=getIntent().getStringExtra("projectId");
		if (TextUtils.isEmpty(mprojectId)){
			loadDataQueryProj();
		} else {
			tv_choiceproject.setVisibility(View.GONE);
			loadData();
		}
	}

	private void buildTitleBar() {
		((TextView) findViewById(R.id.tv_title)).setText("历史记工单");
		TextView tv_fb = (TextView) findViewById(R.id.tv_submit);
		tv_fb.setVisibility(View.VISIBLE);
		tv_fb.setText("新建记工单");
		// The new-bill button stays visible only for role "3" when AppUtils.isLvCheng is false; in
		// every other case it is made invisible.
		if (!User.getInstance().getRoleId().equals("3") || AppUtils.isLvCheng(this)){
			findViewById(R.id.tv_submit).setVisibility(View.INVISIBLE);
		}
	}

	private void setListener() {
		// PULL_FROM_START limits refresh to pulling down at the top; each pull reruns loadData
		// with the current filter.
		listview_historyquery.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview_historyquery.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
		listview_historyquery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(HistoryRecordWorkBillListActivity.this,RecordWorkDetailHistoryActivity.class);
				// The list reports data rows one past their index in list, so tapping the first
				// bill arrives as position 1 and reads list.get(0).
				intent.putExtra("workloadId",list.get(position-1).getWorkloadId());
				intent.putExtra("projectName",list.get(position-1).getProjName());
				intent.putExtra("starttime", list.get(position-1).getStarttime());
				intent.putExtra("endtime", list.get(position-1).getEndtime());
				intent.putExtra("byType", list.get(position-1).getByType());
				startActivity(intent);
			}
		});
		listviewPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mPopup.dismiss();
				// Position 0 is the added "不限" entry, so it clears the filter to null; position 2
				// reads projectListData.get(2), the second project the server returned.
				mprojectId=(position==0) ? null : projectListData.get(position).getProjectId();
				tv_choiceproject.setText(projectListData.get(position).getProjectName());
				loadData();
			}
		});
	}

	private void initPopWindow() {
		listPop = new ArrayList<>();
		adapterPop = new ArrayAdapter<>(this, R.layout.layout_historyrw_bill_pop_item, listPop);
		viewpop = LayoutInflater.from(this).inflate(R.layout.layout_historyrw_bill_pop_layout, null);
		listviewPop = (ListView) viewpop.findViewById(R.id.lv_listview);

		//外部返回
		viewpop.findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopup.dismiss();
			}
		});
		//返回按钮
		viewpop.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopup.dismiss();
			}
		});
		listviewPop.setAdapter(adapterPop);
		// Full-screen popup; the background drawable, outside-touch and focus settings let it
		// close on an outside tap or the back key, in addition to the two back views.
		mPopup = new PopupWindow(viewpop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
		mPopup.setBackgroundDrawable(new BitmapDrawable());
		mPopup.setOutsideTouchable(true);
		mPopup.setFocusable(true);
	}


	private void initView() {
		rodeId = User.getInstance().getRoleId();
		tv_choiceproject = ((TextView) this.findViewById(R.id.tv_choiceproject));
		projectListData= new ArrayList<>();
		listview_historyquery = (PullToRefreshListView) findViewById(R.id.lv_workcomf_historyquery);

		// Inflated against the list without attaching it, so the list shows it only while the
		// adapter is empty.
		emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listview_historyquery, false);
		listview_historyquery.setEmptyView(emptyView);

		list = new ArrayList<>();
		// The adapter shares this list instance, so loadData refills it in place and calls
		// notifyDataSetChanged instead of replacing it.
		adapter = new HistoryRecordWorkBillAdapter(this, list);
		listview_historyquery.setAdapter(adapter);
	}

	/**
	 * Fetches the projects for the popup, using the company endpoint for role "2" or "7" and the
	 * subcontractor endpoint otherwise.
	 */
	public void loadDataQueryProj() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> map = null;
				try {
					map = new HashMap<>();
					putRoleIdAndCurrId(map);
					return ("2".equals(rodeId)||"7".equals(rodeId)) ?
							WebUtil.doPost("project/company/queryProjectByCoId/v2", map) :
							WebUtil.doPost("project/queryProjectBySubcontractorIdV1", map);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Null signals that the request threw; onPostExecute turns it into a network
				// toast.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jresult = new JSONObject(result);
						int respCode = getRespCode(jresult);
						JSONObject entryObj = jresult.getJSONObject("entry");
						String respMsg = entryObj.getString("respMsg");
						if(respCode==1){
							// Index 0 becomes the "不限" (no limit) entry in both lists, followed by
							// the server projects in order, which keeps the two lists aligned by
							// position.
							projectListData.clear();
							WorkComfProjectData workComfProjectData = new WorkComfProjectData();
							workComfProjectData.setProjectId("getAllprojectId");
							workComfProjectData.setProjectName("不限");
							projectListData.add(workComfProjectData);
							listPop.add("不限");
							JSONArray jarray = entryObj.getJSONArray("result");
							int len = jarray.length();
							for (int i = 0; i < len; i++) {
								JSONObject job = jarray.getJSONObject(i);
								workComfProjectData = new WorkComfProjectData();
								workComfProjectData.setProjectId(job.getString("projectId")); //id
								workComfProjectData.setProjectName(job.getString("projectName"));
								projectListData.add(workComfProjectData);
								listPop.add(job.getString("projectName"));
							}
							adapterPop.notifyDataSetChanged();
						} else{
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Bills are loaded whether or not the project list arrived; mprojectId is still
				// empty here, so the first load covers all projects.
				loadData();
			}
		}.execute();
	}

	/**
	 * Loads the bills for mprojectId, choosing the company endpoint for roles "2", "7", "8" or "9"
	 * and the general one otherwise, and rebuilds list from the reply.
	 */
	public void loadData() {
		count = 0;
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> map = new HashMap<>();
				putRoleIdAndCurrId(map);
				if (!TextUtils.isEmpty(mprojectId)) {
					map.put("projectId", mprojectId);
				}

				try {
					return ("2".equals(rodeId) || "7".equals(rodeId) || "9".equals(rodeId) || "8".equals(rodeId)) ?
							WebUtil.doPost("workload/company/queryWorkload/v2", map):
							WebUtil.doPost("workload/queryAllWorkloadV1", map);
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
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						// Cleared only once a reply has arrived, so after a network failure the
						// bills already shown stay on screen.
						list.clear();
						JSONObject jresult = new JSONObject(result);
						int respCode = getRespCode(jresult);
						JSONObject entryObj = jresult.getJSONObject("entry");
						String respMsg = entryObj.getString("respMsg");
						if(respCode==1){
							JSONArray jarray = entryObj.getJSONArray("result");
							int len = jarray.length();
							for (int i = 0; i < len; i++) {
								JSONObject job = jarray.getJSONObject(i);
								RecordWorkHistoryBillData recordWorkHistoryBillData = new RecordWorkHistoryBillData();
								recordWorkHistoryBillData.setWorkloadId(job.getString("workloadId"));
								// Labels are built into the stored strings, so the adapter
								// receives ready display text; "0" is passed as the default for
								// paynum.
								recordWorkHistoryBillData.setProjName(job.getString("projectname"));
								recordWorkHistoryBillData.setCreDate("截止日期   " + job.getString("endTimeStr"));
								recordWorkHistoryBillData.setWorkerSum("工人人数  " + job.getString("workernum"));
								recordWorkHistoryBillData.setmPay("应付款："+ JsonUtils.getJsonValue(job,"paynum","0")+"元");
								// Bills missing either time are typed "02" with a placeholder span
								// and no start or end set; bills with both times are typed "01"
								// and carry both times to the detail screen.
								if (job.isNull("startTimeStr") || job.isNull("endTimeStr")) {
									recordWorkHistoryBillData.setByType("02");
									recordWorkHistoryBillData.setTotalDate("工程时间  " + "无至无");
								} else {
									String totalDate = "工程时间  " + job.getString("startTimeStr") + "至" + job.getString("endTimeStr");
									recordWorkHistoryBillData.setTotalDate(totalDate);
									recordWorkHistoryBillData.setStarttime(job.getString("startTimeStr"));
									recordWorkHistoryBillData.setEndtime(job.getString("endTimeStr"));
									recordWorkHistoryBillData.setByType("01");
								}
								list.add(recordWorkHistoryBillData);
							}
							adapter.notifyDataSetChanged();
						} else{
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs on every outcome so the pull-to-refresh indicator always stops, even after
				// a failure or a response code other than 1.
				adapter.notifyDataSetChanged();
				listview_historyquery.onRefreshComplete();
			}
		}.execute();
	}

	/**
	 * Dispatches title-bar and popup clicks by view id; tv_choiceproject opens the project popup
	 * anchored below itself.
	 */
	public void myclick(View v) {
		switch (v.getId()) {
			case R.id.btn_return:
				finish();
			break;
		case R.id.tv_submit:
			startActivity(new Intent(this, RecordWorkActivity.class));
			break;
			case R.id.lin_back:
				mPopup.dismiss();
				break;
			case R.id.tv_back:
				mPopup.dismiss();
				break;
			case R.id.tv_choiceproject:
				mPopup.showAsDropDown(v);
				break;
		}
	}
}
