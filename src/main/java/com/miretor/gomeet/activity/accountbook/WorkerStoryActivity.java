/*
 * Shows the workers who have signed in on a project for a subcontractor, with pull-down refresh
 * and a name search. loadData posts subcontractorId and projectId on a background task and
 * rebuilds list from entry.workerList, prefixing the display text as it goes. It then runs
 * filterData with the current search text, so the adapter always receives the filtered view.
 * filterData also runs on every keystroke and decides whether the search hint shows. Unlike the
 * evaluation screens, data loads once in onCreate and after that only on a pull.
 */
package com.miretor.gomeet.activity.accountbook;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.WorkerStoryAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.WorkerProStory;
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

public class WorkerStoryActivity extends BaseActivity {
	private LinearLayout lin_hint_nomessage,lin_hint_nomessage_search;
	private PullToRefreshListView listview;
	private WorkerStoryAdapter adapter;
	private EditText mNameSearch;
	/**
	 * Full result of the last successful load; filterData reads it and never changes it.
	 */
	private List<WorkerProStory> list;
	/**
	 * Holds either list itself, when the search is empty, or a new list of matches.
	 */
	private List<WorkerProStory> filterDateList;
	private String subcontractorId,projectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_worker_story);
		buildTitleBar();
		initView();
		// Must come after initView, because the load reads the ids, list, listview and mNameSearch
		// that initView sets.
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * @Description:标题
	 */
	private void buildTitleBar() {
		TextView title = (TextView) this.findViewById(R.id.center_view);
		title.setText("项目历史人员列表");

		this.findViewById(R.id.right_view).setVisibility(View.INVISIBLE); // 隐藏右边按钮
	}

	private void initView() {
		subcontractorId=getIntent().getStringExtra("subcontractorId");
		projectId=getIntent().getStringExtra("projectId");
		
		listview = (PullToRefreshListView) findViewById(R.id.lv_pro_workerstory);
		lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);
		lin_hint_nomessage_search= (LinearLayout) findViewById(R.id.lin_hint_nomessage_search);
		list = new ArrayList<>();
		adapter = new WorkerStoryAdapter(this, list);
		listview.setAdapter(adapter);
		// Only a pull down from the top of the list starts a refresh.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
		// 搜索框
		mNameSearch = (EditText) findViewById(R.id.et_name_serach);
		mNameSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Fires on each edit, so the whole list is scanned again for every character typed
				// or deleted.
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * @param filterStr:搜索字符串
	 * @Description: 姓名搜索
	 */
	protected void filterData(String filterStr) {
		filterDateList = new ArrayList<>();
		if (TextUtils.isEmpty(filterStr)) {
			// An empty search passes list itself, not a copy, so the adapter and the activity
			// share one object until the next non-empty search.
			filterDateList = list;
		} else {
			filterDateList.clear();
			for (WorkerProStory workhierarchy : list) {
				// A plain, case-sensitive substring match: searching "ab" matches "xaby" but not
				// "AB". Workers whose name was missing, stored as null below, never match a
				// non-empty search.
				if (workhierarchy.getName() != null && workhierarchy.getName().indexOf(filterStr.toString()) != -1) {
					filterDateList.add(workhierarchy);
				}
			}
		}
		// The search hint changes only while there is data; with an empty list, the no-data hint
		// set in loadData stays on its own.
		if (list.size() != 0) {
			lin_hint_nomessage_search
					.setVisibility((filterDateList.size() > 0) ? View.GONE : View.VISIBLE);
		}
		adapter.updateListView(filterDateList);
	}

	/**
	 * 数据加载
	 */
	public void loadData() {
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> pros = new HashMap<>();
				pros.put("subcontractorId", subcontractorId);
				pros.put("projectId", projectId);
				
				String result;
				try {
					result = WebUtil.doPost("attendance/worker/listAttendanceGroupByWorkerWithSigndays",pros);
					return result;
				} catch (ClientProtocolException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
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
						JSONObject object = new JSONObject(result);
						int respCode = getRespCode(object);
						JSONObject entry = object.getJSONObject("entry");
						// Read before the code check, so a response without respMsg throws here
						// and the catch skips the list update.
						String respMsg=entry.getString("respMsg");
						if (respCode == 1) {
							list.clear();
							JSONArray workHierarchyList = entry.getJSONArray("workerList");
							int jsonLen = workHierarchyList.length();
							for (int i = 0; i < jsonLen; i++) {
								JSONObject jso = workHierarchyList.getJSONObject(i);
								WorkerProStory workhierarchy = new WorkerProStory();
								workhierarchy.setTeamleader(JsonUtils.getJsonValue(jso, "isTeamLeader", "0"));//是否班组长
								// The default is null rather than a string, which is why
								// filterData checks for null before matching.
								workhierarchy.setName(JsonUtils.getJsonValue(jso, "workerName", null));//项目内青工名字
								// The label prefixes are added here, so the adapter receives text
								// ready to display.
								workhierarchy.setPhone("电话："+JsonUtils.getJsonValue(jso, "phone", "暂无"));//电话
								workhierarchy.setSigndays("签到天数："+JsonUtils.getJsonValue(jso, "coutday", "0")+"天");//签到天数
								workhierarchy.setJobType("工种："+JsonUtils.getJsonValue(jso, "jobtype", "暂无"));//工种名称
								// isNull is true both for a missing key and for JSON null; either
								// case stores an empty image URL.
								if(!jso.isNull("idimage")){
									workhierarchy.setImageURL(""+jso.getString("idimage"));//人员图像
								}else{
									workhierarchy.setImageURL("");//人员图像
								}
								list.add(workhierarchy);
							}
							// 数据为空时显示无数据提示
							lin_hint_nomessage.setVisibility((list.size() != 0) ? View.GONE : View.VISIBLE);
							// A fresh load hides the search no-result hint, then the current search text is reapplied.
							lin_hint_nomessage_search.setVisibility(View.GONE);
							
							filterData(mNameSearch.getText().toString());
						} else {
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs on every outcome, including network and parse failures, so the
				// pull-to-refresh indicator always stops.
				listview.onRefreshComplete();
			}
		};
		task.execute();
	}

}
