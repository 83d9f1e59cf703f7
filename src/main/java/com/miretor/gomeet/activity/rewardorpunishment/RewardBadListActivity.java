/*
 * Shows a paged list of bad-review records for the worker given by the "workerId" extra and offers
 * two actions on that worker: keeping them, or ending their contract after a confirmation. Paging
 * uses start, a 1-based page counter, and maxId, which the server returns and which is sent back
 * with the next request. Pull-down resets start so the next success clears the list, while pull-up
 * appends. Both action tasks lock the list and the two action views while they run. On success
 * they set RewardWorkerListActivity.isNeedFresh and close the screen.
 */
package com.miretor.gomeet.activity.rewardorpunishment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.RewardBadListAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.RewardDetail;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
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

public class RewardBadListActivity extends BaseActivity {

	private PullToRefreshListView listview;
	private RewardBadListAdapter adapter;
	private List<RewardDetail> list;
	/**
	 * Page number sent with each load; it only advances after a successful response, so a failed
	 * page is requested again.
	 */
	private int start = 1;
	private String workerId;
	private TextView tvSaveWorker;
	private TextView tvExitWorker;
	/**
	 * "0" until the first success, then whatever the server returns under "maxId", falling back to
	 * "0" when absent; pull-down resets start but not this value.
	 */
	private String maxId = "0";
	private String isTeamLeader = "0";
	/**
	 * When true, initData hides the bottom hint block and its divider.
	 */
	private boolean needHintBottom = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_rewardbadlist);
		buildTitleBar();
		// initView must come before initData, since initData attaches the adapter to the list
		// view.
		initView();
		initData();
		setliserner();
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void buildTitleBar() {
		TextView tv_center = (TextView) findViewById(R.id.center_view);
		tv_center.setText("差评记录");
		View right_view = findViewById(R.id.right_view);
		right_view.setVisibility(View.INVISIBLE);;
	}

	private void initView() {
		tvSaveWorker = (TextView) findViewById(R.id.tv_saveworker);
		tvExitWorker = (TextView) findViewById(R.id.tv_exitworker);
		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
	}

	private void initData() {
		Intent intent = getIntent();
		workerId = intent.getStringExtra("workerId");
		needHintBottom = intent.getBooleanExtra("needHintBottom", false);
		if(needHintBottom ) {
			findViewById(R.id.lin_hint_bottom).setVisibility(View.GONE);
	        findViewById(R.id.tv_divider).setVisibility(View.GONE);
		}
		list = new ArrayList<RewardDetail>();
		// The adapter shares this list instance, and the list is only cleared and appended to,
		// never reassigned, so notifyDataSetChanged is enough to refresh it.
		adapter = new RewardBadListAdapter(RewardBadListActivity.this, list);
		listview.setAdapter(adapter);
	}

	private void setliserner() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		// BOTH enables the top pull for refresh and the bottom pull for loading more, matching the
		// two callbacks below.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		// getLoadingLayoutProxy(false, true) addresses the bottom loading layout; the (true,
		// false) calls below address the top one.
		listview.getLoadingLayoutProxy(false, true).setPullLabel("加载更多");
		listview.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
		listview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");

		listview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
		listview.getLoadingLayoutProxy(true, false).setRefreshingLabel("更新中...");
		listview.getLoadingLayoutProxy(true, false).setReleaseLabel("松开更新");
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Resetting to page 1 makes the success handler clear the list before adding rows.
				start = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				loadData();
			}
		});
	}

	public void loadData() {
		AsyncTask<Void, Void, String> async = new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The list is disabled while a request runs and re-enabled first thing in
				// onPostExecute.
				listview.getRefreshableView().setClickable(false);
				listview.getRefreshableView().setEnabled(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					// The query fields are serialized by Gson into one JSON string sent as the
					// form field "json"; on the second page start goes out as the string "2".
					Map<String, String> map = new HashMap<String, String>();
					Map<String, String> params2 = new HashMap<String, String>();
					params2.put("workerId", workerId);
					params2.put("start", start+"");
					params2.put("maxId", maxId);
					Gson gson = new Gson();
					String json = gson.toJson(params2);
                
					map.put("json", json);
					String doPost = WebUtil
							.doPost("rewardsPenalties/worker/queryBadRpListByWorkerId",
									map);

					return doPost;
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Either exception ends here, and the resulting null shows the network-error
				// toast.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				listview.getRefreshableView().setClickable(true);
				listview.getRefreshableView().setEnabled(true);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject object = new JSONObject(result);
						int respCode = getRespCode(object);
						JSONObject entry = object.getJSONObject("entry");
						if (respCode == 1) {
							// Trace: a pull-down sets start to 1, the success clears, fills page 1
							// and moves start to 2; a pull-up then sends 2, appends, and moves
							// start to 3.
							if(start == 1) {
								list.clear();
							}
							maxId = JsonUtils.getJsonValue(entry, "maxId", "0");
							start ++;
							JSONArray jsonArray = entry.getJSONArray("result");
							isTeamLeader = JsonUtils.getJsonValue(entry, "isTeamLeader", null);
							
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								RewardDetail rw = new RewardDetail();
								String projectId = JsonUtils.getJsonValue(jsonObject,
										"projectId", null);
								rw.setProjectId(projectId);
								String projectName = JsonUtils.getJsonValue(jsonObject,
										"projectName", null);
								rw.setProjectName(projectName);
								String recordTime = JsonUtils.getJsonValue(jsonObject,
										"recordTime", null);
								rw.setRecordTime(recordTime);
								String roleid = JsonUtils.getJsonValue(jsonObject,
										"roleid", null);
								rw.setRoleid(roleid);
								String createId = JsonUtils.getJsonValue(jsonObject,
										"createId", null);
								rw.setCreateId(createId);
								String nature = JsonUtils.getJsonValue(jsonObject,
										"nature", null);
								rw.setNature(nature);
								String remark = JsonUtils.getJsonValue(jsonObject,
										"remark", null);
								rw.setRemark(remark);
								String rewardsId = JsonUtils.getJsonValue(jsonObject,
										"rewardsId", null);
								rw.setRewardsId(rewardsId);
								// A missing name defaults to "***", which masks to "***". A name
								// such as "Abc" becomes "A**". An empty string is shown as
								// "***".
								String createName = JsonUtils.getJsonValue(jsonObject,
										"createName", "***");
								// Only the first character of the creator's name is shown
								rw.setCreateName(createName.isEmpty() ? "***" : createName.substring(0, 1)+"**");

								list.add(rw);
							}
							adapter.notifyDataSetChanged();
						} else {
							// respMsg is read only on failure, so a successful response does not
							// need it.
							String respMsg = entry.getString("respMsg");
							RewardBadListActivity.this.showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs on every path, including network and JSON errors, so the pull indicator
				// always stops.
				listview.onRefreshComplete();
			}
		};
		async.execute();
	}

	/**
	 * Posts workerId as a plain form field, unlike loadData's "json" wrapper, behind a modal
	 * dialog while the list and both action views are locked.
	 */
	public void saveWorker() {
		AsyncTask<Void, Void, String> async = new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(RewardBadListActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
				listview.getRefreshableView().setClickable(false);
				listview.getRefreshableView().setEnabled(false);
				tvSaveWorker.setClickable(false);
				tvExitWorker.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> params2 = new HashMap<String, String>();
					params2.put("workerId", workerId);
					String doPost = WebUtil.doPost("rewardsPenalties/night/updateNightBlacklistStatusV1",
							params2);
					return doPost;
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
				listview.getRefreshableView().setClickable(true);
				listview.getRefreshableView().setEnabled(true);
				tvSaveWorker.setClickable(true);
				tvExitWorker.setClickable(true);
				// This task was not started by a pull, so no onRefreshComplete is needed; the
				// views and dialog are restored before the result is checked.
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject object = new JSONObject(result);
						int respCode = getRespCode(object);
						JSONObject entry = object.getJSONObject("entry");
						if (respCode == 1) {
							showToastMsgShort("保留工人成功");
							// The static flag is set before finish() so it is already in place
							// when this screen closes.
							RewardWorkerListActivity.isNeedFresh = true;
							finish();
						} else {
							String respMsg = entry.getString("respMsg");
							RewardBadListActivity.this.showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		async.execute();
	}

	/**
	 * Sends workerId and the current user's subcontractor id as a JSON body through WebOkHttpApi,
	 * with the same locking, dialog and success handling as saveWorker.
	 */
	protected void relieveContract() {
		AsyncTask<Void, Void, String> async = new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(RewardBadListActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
				listview.getRefreshableView().setClickable(false);
				listview.getRefreshableView().setEnabled(false);
				tvSaveWorker.setClickable(false);
				tvExitWorker.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> reqParams = new HashMap<String, Object>();
				reqParams.put("workerId", workerId);
				reqParams.put("subcontractorId", User.getInstance().getSubcontractorid());
				// No checked exception is caught here; the call's result goes straight to
				// onPostExecute, where null becomes the network-error toast.
				String doPost = WebOkHttpApi.doPostJson("worker/relieveContract/v2", reqParams);
				return doPost;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				listview.getRefreshableView().setClickable(true);
				listview.getRefreshableView().setEnabled(true);
				tvSaveWorker.setClickable(true);
				tvExitWorker.setClickable(true);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject object = new JSONObject(result);
						int respCode = getRespCode(object);
						JSONObject entry = object.getJSONObject("entry");
						if (respCode == 1) {
							showToastMsgShort("退场工人成功");
							RewardWorkerListActivity.isNeedFresh = true;
							finish();
						} else {
							String respMsg = entry.getString("respMsg");
							RewardBadListActivity.this.showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		async.execute();
	}

	/**
	 * relieveContract runs only from the confirm button; the cancel button has a null listener, so
	 * it just closes the dialog.
	 */
	private void workerExit() {
		showCustomAlertDialog("是否确认工人退场？","确定",new  DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				relieveContract();
			}
		}, "取消",null);
	}

	/**
	 * Routes taps by view id; the keep view acts immediately, while the exit view asks for
	 * confirmation first, and any other id is ignored.
	 */
	public void myclick(View view) {
		switch (view.getId()) {
		case R.id.tv_saveworker:
			saveWorker();
			break;
		case R.id.tv_exitworker:
			workerExit();
			break;
		}
	}
}
