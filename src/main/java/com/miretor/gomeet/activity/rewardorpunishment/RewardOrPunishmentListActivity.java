/*
 * Shows a paged list of reward and penalty records for one worker whose id comes from the
 * launching intent. When the intent allows editing, the title bar's right view opens a screen for
 * adding a record for that worker. Every load goes through loadData, which posts the worker id,
 * the current page and a page size of 20 in the background, turns the result rows into
 * RewardDetail objects and appends them to the list the adapter shows. Returning to the screen and
 * pulling down both clear the list and reset page to 1, while pulling up only requests the next
 * page. A load token lets only the newest request change the list.
 */
package com.miretor.gomeet.activity.rewardorpunishment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.RewardOrPunishmentActivity;
import com.miretor.gomeet.activity.notice.AddNoticeActivity;
import com.miretor.gomeet.adapter.RewardOrPunishmentListAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.RewardDetail;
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

public class RewardOrPunishmentListActivity extends BaseActivity {
	private PullToRefreshListView listview;
	/**
	 * The adapter is built on this same list, so rows are added or cleared here and then
	 * notifyDataSetChanged is called to redraw.
	 */
	private List<RewardDetail> list = new ArrayList<RewardDetail>();
	private RewardOrPunishmentListAdapter adapter;
	/**
	 * This 1-based page number is sent as currPage. It advances only after a successful response,
	 * so a failed load asks for the same page again.
	 */
	private int page = 1;
	/**
	 * Each loadData call increments this counter, and a response whose token is older than the
	 * current value is dropped.
	 */
	private int loadToken;
	private String workerId;
	private String workerName;

	/**
	 * Read from the intent extra and false by default; it decides whether the right view is
	 * clickable or hidden.
	 */
	public boolean canEdit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_rewardorpunishmentlist);
		buildTitleBar();
		initView();
		initData();
		setliserner();

	}

	/**
	 * This runs after onCreate and again on each return to the screen, such as after adding a
	 * record, and it is the only place the first load happens. Each run restarts from page 1 with
	 * an empty list.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		page = 1;
		list.clear();
		adapter.notifyDataSetChanged();
		loadData();
	}

	private void buildTitleBar() {
		workerId = getIntent().getStringExtra("workerId");
		workerName = getIntent().getStringExtra("workerName");
		canEdit = getIntent().getBooleanExtra("canEdit", false);
		((TextView) findViewById(R.id.center_view)).setText("人员评价");
		// The add screen gets the worker's id and name plus the current user's subcontractor id.
		// Without a worker id, a toast is shown instead.
		if (canEdit) {
			findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!TextUtils.isEmpty(workerId)) {
						Intent intent = new Intent(RewardOrPunishmentListActivity.this,
								RewardOrPunishmentActivity.class);
						intent.putExtra("workerId", workerId);
						intent.putExtra("workerName", workerName);
						intent.putExtra("subcontractorId", User.getInstance().getSubcontractorid());
						startActivity(intent);
					} else {
						showToastMsgShort("网络异常");
					}
				}
			});
		} else {
			findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
		}
	}

	private void initView() {
		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
	}

	private void initData() {
		adapter = new RewardOrPunishmentListAdapter(this, list);
		listview.setAdapter(adapter);
	}

	private void setliserner() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

		// BOTH enables pull-down refresh and pull-up paging. The (false, true) proxy sets the
		// footer labels and the (true, false) proxy sets the header labels.
		listview.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		listview.getLoadingLayoutProxy(false, true)// 从底部向上拉时
				.setPullLabel("加载更多");// 刚下拉时，显示的提示
		listview.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");// 刷新时
		listview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");// 下来达到一定距离时，显示的提示

		listview.getLoadingLayoutProxy(true, false)// 从顶部下拉时
				.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		listview.getLoadingLayoutProxy(true, false).setRefreshingLabel("更新中...");// 刷新时
		listview.getLoadingLayoutProxy(true, false).setReleaseLabel("松开更新");// 下来达到一定距离时，显示的提示
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The old rows disappear at once, and page is set back to 1 so that the request
				// fetches the first page again.
				list.clear();
				adapter.notifyDataSetChanged();
				page = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});

	}

	public void loadData() {
		// Example: onResume starts a load with token 1, and the user pulls down before it returns,
		// which starts token 2. When the response for token 1 arrives, loadToken is 2, so it is
		// ignored and only the response for token 2 fills the list, which prevents page 1 from
		// being added twice.
		final int token = ++loadToken;
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The list is disabled while the request is running. onPostExecute enables it
				// again before the token check, so a stale response also re-enables it.
				listview.getRefreshableView().setClickable(false);
				listview.getRefreshableView().setEnabled(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("workerId", workerId);
				map.put("currPage", page);
				map.put("pageSize", 20);
				// A null result is treated in onPostExecute as a network failure.
				return WebOkHttpApi.doPostJson("rewardsPenalties/worker/queryRpList/v2", map);
			}

			@Override
			protected void onPostExecute(String json) {
				super.onPostExecute(json);
				listview.getRefreshableView().setClickable(true);
				listview.getRefreshableView().setEnabled(true);
				if (token != loadToken) {
					return;
				}
				if (json == null) {
					showToastMsgShort("网络异常，请检查网络");
					listview.onRefreshComplete();
				} else {
					try {
						JSONObject jsonObject = new JSONObject(json);
						int code = getRespCode(jsonObject);
						// entry is read before the code is checked, so a response without entry
						// goes to the JSONException catch whatever its code.
						JSONObject entry = jsonObject.getJSONObject("entry");
						if (code == 1) {
							JSONArray result = entry.getJSONArray("result");
							for (int i = 0, len = result.length(); i < len; i++) {
								JSONObject jo = result.getJSONObject(i);
								RewardDetail noticeInfo = new RewardDetail();
								noticeInfo.setProjectId(JsonUtils.getJsonValue(jo, "projectId", null));
								noticeInfo.setProjectName(JsonUtils.getJsonValue(jo, "projectName", null));
								noticeInfo.setRecordTime(JsonUtils.getJsonValue(jo, "recordTime", null));
								noticeInfo.setRoleid(JsonUtils.getJsonValue(jo, "roleid", null));
								noticeInfo.setCreateId(JsonUtils.getJsonValue(jo, "createId", null));
								noticeInfo.setNature(JsonUtils.getJsonValue(jo, "nature", null));
								noticeInfo.setRemark(JsonUtils.getJsonValue(jo, "remark", null));
								noticeInfo.setRewardsId(JsonUtils.getJsonValue(jo, "rewardsId", null));
								// Only the first character of the creator's name is shown
								String createName = JsonUtils.getJsonValue(jo, "createName", "***");
								noticeInfo.setCreateName(
										(TextUtils.isEmpty(createName) ? "*" : createName.substring(0, 1)) + "**");
								list.add(noticeInfo);
							}
							adapter.notifyDataSetChanged();
							// Example: after page 1 loads, page is 2, so the next pull-up sends
							// currPage 2.
							page++;
						} else {
							// For any code other than 1, the server's respMsg is shown and the
							// list and page stay as they were.
							showToastMsgShort(entry.getString("respMsg"));
						}
						listview.onRefreshComplete();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	/**
	 * Handles clicks by view id: the right view opens AddNoticeActivity, and the two radio buttons
	 * show or hide the list.
	 */
	public void myclick(View v) {
		switch (v.getId()) {
			case R.id.right_view:
				openActivity(AddNoticeActivity.class);
				break;
			case R.id.rbtn_myac_put_left:
				listview.setVisibility(View.VISIBLE);
				break;
			case R.id.rbtn_myac_put_right:
				listview.setVisibility(View.GONE);
				break;
		}
	}
}
