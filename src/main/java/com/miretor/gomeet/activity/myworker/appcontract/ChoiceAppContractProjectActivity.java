/*
 * Lets the user pick one project for a worker and hands the choice back to the calling screen.
 * onCreate wires the views, reads workerId and subcontractorId from the launching intent, binds an
 * adapter and starts a background POST. The response is parsed into ProjectInfo rows that replace
 * the adapter's contents, and a pull-down refresh repeats the same request. Tapping a row returns
 * its projectId and projectName with result code 88 and closes the screen.
 */
package com.miretor.gomeet.activity.myworker.appcontract;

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
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.ProjectInfo;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceAppContractProjectActivity extends BaseActivity {

	private LinearLayout lin_hint_nomessage; // 没有内容时显示的布局
	private PullToRefreshListView listview;

	private String subcontractorId;

	private String workerId;

	private QuickAdapter<ProjectInfo> mAdapter;
	private List<ProjectInfo> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_app_contract_project);
		// Order matters here. initView must run before initData because initAdaper calls
		// setAdapter on listview. initData must run before loadData so the request carries the two
		// ids from the intent.
		buildTitleBar();
		initView();
		setliserner();
		initData();
		loadData();
	}

	private void buildTitleBar() {
		TextView center_view = (TextView) findViewById(R.id.center_view);
		center_view.setText("选择项目");

		View v_add = findViewById(R.id.right_view);
		v_add.setVisibility(View.INVISIBLE);
	}

	private void initData() {
		Intent intent = getIntent();
		subcontractorId = intent.getStringExtra("subcontractorId");
		workerId = intent.getStringExtra("workerId");
		// 初始化adaper
		initAdaper();
	}

	private void initView() {
		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
		lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);

	}

	private void setliserner() {

		// Only pulling down from the top is enabled. Each pull re-runs loadData, and its
		// onPostExecute ends the refresh animation.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});


        
        listview
            .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                	// position counts the list's header row, so the first project at position 1
                	// maps to adapter index 0.
                	ProjectInfo info = mAdapter.getData().get(position-1);
                	Intent intent = new Intent();
                	intent.putExtra("projectId", info.getProjectId());
                	intent.putExtra("projectName", info.getProjectName());
                	// The caller receives 88 as the result code together with the two extras, and
                	// finish() then returns to it.
                	setResult(88, intent);
                	finish();
                }
            });
	}

	private void initAdaper() {

		// list starts empty and is the adapter's initial data. loadData later builds a fresh list
		// and pushes it through replaceAll.
		list = new ArrayList<ProjectInfo>();
		if (mAdapter == null) {

			mAdapter = new QuickAdapter<ProjectInfo>(ChoiceAppContractProjectActivity.this,
					R.layout.list_item_defaut_sigletext_arrow, list) {

				@Override
				protected void convert(BaseAdapterHelper helper, ProjectInfo item) {
					helper.setText(R.id.tv_value, item.getProjectName());
				}
			};
			listview.setAdapter(mAdapter);
		}
	}

	public void loadData() {

		new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> reqParams = new HashMap<String, String>();
					reqParams.put("workerId", workerId);
					reqParams.put("subcontractorId", subcontractorId);
					String retString = WebUtil.doPost(
							"workerExitorentre/workerProject/queryWorkerProjectList", reqParams);
					return retString;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// A null result means doInBackground caught an exception. An empty body is treated
				// the same way, and both show the server-failure toast.
				if (result != null && !"".equals(result)) {
					try {
						JSONObject jsonObj = new JSONObject(result);
						int respCode = getRespCode(jsonObj);
						// entry is read before respCode is checked. A reply without entry
						// therefore throws JSONException, skips both branches and goes straight to
						// onRefreshComplete.
						JSONObject entry = jsonObj.getJSONObject("entry");
						if (respCode == 1) {
							list = new ArrayList<ProjectInfo>();
							JSONArray js_user_temp = entry.getJSONArray("result");
							for (int i = 0, j = js_user_temp.length(); i < j; i++) {
								JSONObject js_user = js_user_temp.getJSONObject(i);

								ProjectInfo info = new ProjectInfo();
								info.setProjectName(JsonUtils.getJsonValue(js_user, "projectName",
										null));
								info.setProjectId(JsonUtils
										.getJsonValue(js_user, "projectId", null));
								list.add(info);
							}

							// The hint layout is shown only when the server returned an empty
							// result array; otherwise it is removed from the layout.
							lin_hint_nomessage.setVisibility(list.size() == 0 ? View.VISIBLE
									: View.GONE);
							mAdapter.replaceAll(list);
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					showToastMsgShort("访问服务器失败");
				}
				// This runs after success, an error code, a parse error or a failed request, so
				// the pull-down indicator stops in each of these cases.
				listview.onRefreshComplete();
			}

		}.execute();

	}
}
