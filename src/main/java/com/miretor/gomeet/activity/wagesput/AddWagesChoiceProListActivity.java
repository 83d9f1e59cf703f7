/*
 * A screen that lists the projects returned by the server and opens the payment-type screen for
 * the one the user picks. loadData posts a request off the main thread and, on response code 1,
 * refills the list the adapter was built with. It runs on every onResume and on every
 * pull-to-refresh, so the list is reloaded whenever the screen returns to the front. A tapped row
 * forwards the project name, id and start time string to AddWagesPutTypeActivity.
 */
package com.miretor.gomeet.activity.wagesput;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.AddWagesChoProAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.ProjectInfo;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.StringCodeCreaterUtils;
import com.miretor.gomeet.utils.WebUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 选择项目列表
 */
public class AddWagesChoiceProListActivity extends BaseActivity {
	/**
	 * Holds the live instance. It is set in onCreate and cleared in onDestroy only while it still
	 * refers to this object.
	 */
	public static AddWagesChoiceProListActivity	Instance	= null;

	/**
	 * This public static value is replaced with a new value from StringCodeCreaterUtils.getUUID
	 * each time this screen is created.
	 */
	public static String						UUIDCODE	= "";
	private PullToRefreshListView				listview;
	private List<ProjectInfo>					list;
	private AddWagesChoProAdapter				adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wages_add_pro_choice);
		Instance = this;
		UUIDCODE = StringCodeCreaterUtils.getUUID();
		buildTitleBar();
		initView();
	}

	@Override
	protected void onDestroy() {
		if (Instance == this) {
			Instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	// 标题
	private void buildTitleBar() {
		TextView tv = (TextView) findViewById(R.id.center_view);
		tv.setText("新建自有工人工资单");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	// 列表
	private void initView() {
		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
		// The adapter keeps this same list object. loadData therefore clears and refills it rather
		// than assigning a new list, or the adapter would keep showing stale rows.
		list = new ArrayList<ProjectInfo>();
		adapter = new AddWagesChoProAdapter(AddWagesChoiceProListActivity.this, list);
		listview.setAdapter(adapter);
		// Because only pulling from the start is enabled, onRefresh below is the only pull path
		// that calls loadData.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 只允许下拉刷新
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表带有刷新头部，位置需减一
				ProjectInfo pinfo = list.get(position - 1);
				Intent intent = new Intent(AddWagesChoiceProListActivity.this, AddWagesPutTypeActivity.class);
				intent.putExtra("projectName", pinfo.getProjectName());
				intent.putExtra("projectId", pinfo.getProjectId());
				// Only this screen forwards startTimeStr. AddWagesPutTypeActivity uses it for just
				// one of its routes.
				intent.putExtra("startTimeStr", pinfo.getStartTimeStr());
				startActivity(intent);

			}
		});

	}

	// 加载数据
	public void loadData() {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("type", "2");
					// Any exception during the request becomes a null result, which onPostExecute
					// treats like an empty response.
					return WebUtil.doPost("project/subcontractor/queryProjectBySubcontractorIdV2", map);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				// This runs on the main thread, so the list and adapter can be changed here
				// safely.
				super.onPostExecute(result);

				if (result == null || "".equals(result)) {
					showToastMsgShort("访问服务器失败");
				} else {
					try {
						JSONObject ret = new JSONObject(result);
						int respCode = getRespCode(ret);
						// The entry object is read before the switch because both branches use it:
						// the success branch reads its result array, and the other branch reads
						// respMsg.
						JSONObject entryObj = ret.getJSONObject("entry");

						switch (respCode) {
						case 1: {

							// Old rows are dropped only once a successful response is in hand.
							// After a failure or a JSON error, the previous contents stay on
							// screen.
							list.clear();
							JSONArray jsonArray = entryObj.getJSONArray("result");
							int len = jsonArray.length();
							for (int i = 0; i < len; i++) {
								JSONObject item = jsonArray.getJSONObject(i);
								ProjectInfo info = new ProjectInfo();
								info.setProjectName(JsonUtils.getJsonValue(item, "projectName", null));
								info.setProjectId(JsonUtils.getJsonValue(item, "projectId", null));
								info.setStartTimeStr(JsonUtils.getJsonValue(item, "startTimeStr", null));
								list.add(info);
							}
							adapter.notifyDataSetChanged();
						}
							break;
						default:
							showToastMsgShort(entryObj.getString("respMsg"));
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// This is reached after success, a failed request or a caught JSONException alike.
				// It ends the pull-to-refresh indicator in all of those cases.
				listview.onRefreshComplete();
			}
		}.execute();
	}

}
