/*
 * Shows the health report list for the worker named in the intent, in a pull-to-refresh list that
 * is reloaded from the server on every resume and every pull. onCreate sets up the title bar, the
 * list view and its listeners before initData reads the worker id and attaches the adapter, so the
 * list view exists before the adapter is set on it. loadData runs an AsyncTask that posts the
 * worker id, rebuilds the shared list field from the response and hands it to the adapter. Tapping
 * a row opens HealthReportDetailActivity with that row's report id, and the new button opens
 * AddHealthReportActivity.
 */
package com.miretor.gomeet.activity.myworker.healthreport;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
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
import org.json.JSONException;

public class HealthReportListActivity extends BaseActivity {

	/**
	 * Backing rows for the adapter; initAdapter replaces it with a new empty list, and loadData
	 * clears and refills it on each successful response.
	 */
	private List<MyData> list;
	private PullToRefreshListView listView;
	private View emptyView = null;
	private String workerId = "";
	private QuickAdapter<MyData> mAdapater;
	private String idNumber = "";
	/**
	 * Read from the intent with a default of true; false hides the new button and is forwarded to
	 * the detail screen.
	 */
	private boolean isMyWorker = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_healthreportlist);
		buildTitleBar();
		initView();
		setListener();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here means the list is fetched on first show and again whenever this screen
		// returns from the add or detail screens.
		loadData();
	}

	private void initData() {
		workerId = getIntent().getStringExtra("workerId");
		idNumber = getIntent().getStringExtra("idNumber");
		initAdapter();
	}

	private void buildTitleBar() {
		isMyWorker = getIntent().getBooleanExtra("isMyWorker", true);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("健康档案");
		TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setVisibility(View.VISIBLE);
		tv_submit.setText("新建");

		// The new button stays visible only when the current user's role id is "3" and isMyWorker
		// is true; if either condition fails, the button is hidden.
		if (!User.getInstance().getRoleId().equals("3") || !isMyWorker) {
			tv_submit.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		listView = this.findViewById(R.id.lv_listview);
		emptyView = LayoutInflater.from(this).inflate(
				R.layout.layout_no_message_default_center, listView, false);
		listView.setEmptyView(emptyView);
	}

	private void initAdapter() {
		list = new ArrayList<MyData>();

		// Only the first call builds the adapter; it starts with null data and is filled later by
		// replaceAll in loadData.
		if (mAdapater == null) {

			mAdapater = new QuickAdapter<MyData>(this,
					R.layout.layout_health_report_item, null) {
				@Override
				protected void convert(BaseAdapterHelper helper, MyData arg1) {
					
					// There are two labelling schemes. When AppUtils.isIWorker returns true, codes
					// "0", "1" and "2" map to 入场体检, 季度体检 and 核酸检测, and a null or other code shows
					// an empty label. Otherwise "1" shows 进场体检 and every other value, null
					// included, shows 离场体检. For example, code "2" reads 核酸检测 in the first scheme
					// and 离场体检 in the second.
					boolean workerFlag=AppUtils.isIWorker(HealthReportListActivity.this);
					if (workerFlag) {
						int mReportType = -1;
						switch(arg1.reportType == null ? "" : arg1.reportType){
							case "0" :
								mReportType = 0;
								break;
							case "1" :
								mReportType = 1;
								break;
							case "2" :
								mReportType = 2;
								break;
						}
						helper.setText(R.id.tv_reportType, mReportType == 0 ? "入场体检" : mReportType == 1 ? "季度体检"
								: mReportType == 2 ? "核酸检测" : "").setText(R.id.tv_createTime, arg1.createTime);
					} else {
						
						helper.setText(R.id.tv_reportType, "1".equals(arg1.reportType) ? "进场体检" : "离场体检").setText(R.id.tv_createTime, arg1.createTime);
					}
				}
			};
		}
		// initAdapter runs after initView in onCreate, so listView is already set here.
		listView.setAdapter(mAdapater);
	}

	private void setListener() {
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// 下拉刷新事件
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext,
						HealthReportDetailActivity.class);
				// The position passed here is treated as one ahead of the data index, so tapping
				// the first report gives position 1 and reads element 0.
				intent.putExtra("reportId", mAdapater.getData().get(position - 1).reportId);
				intent.putExtra("isMyWorker", isMyWorker);
				startActivity(intent);
			}
		});
	}

	private void loadData() {
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {

				try {

					Map<String, String> map = new HashMap<String, String>();
					map.put("workerId", workerId);
					// Both caught exceptions fall through to return null, which onPostExecute
					// reports as a network error.
					return WebUtil.doPost("worker/all/queryWorkerHealthReportList/v1", map);

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The dialog is dismissed first. After the branches below, the pull indicator is
				// stopped on every outcome, including a null result or a parse failure.
				mDialog.dismiss();

				if (null == result) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					// 成功
					org.json.JSONObject jsonResult;
					try {
						jsonResult = new org.json.JSONObject(result);
						// entry is read before the code is checked, so a response without it
						// throws JSONException in either branch; the exception is only printed and
						// the list keeps its previous rows.
						int respCode = jsonResult.getInt("respCode");
						org.json.JSONObject entry = jsonResult
								.getJSONObject("entry");
						if (respCode == 1) {
							
							// Clearing only on success keeps the old rows visible when the server
							// reports an error.
							list.clear();
							org.json.JSONArray jsonArray = entry
									.getJSONArray("result");
							int len = jsonArray.length();
							for (int i = 0; i < len; i++) {
								MyData md = new MyData();
								org.json.JSONObject json = jsonArray
										.getJSONObject(i);
								// Each field is read with a null default, so a missing key leaves
								// that field null; convert then labels a null type as described
								// there.
								md.workerId = JsonUtils.getJsonValue(json,
										"workerId", null);
								md.reportId = JsonUtils.getJsonValue(json,
										"reportId", null);
								md.reportType = JsonUtils.getJsonValue(json,
										"reportType", null);
								md.createTime = JsonUtils.getJsonValue(json,
										"createTime", null);
								list.add(md);
							}
							mAdapater.replaceAll(list);
						} else {
							String respMsg = entry.getString("respMsg");
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// 刷新完毕
				listView.onRefreshComplete();
			}

		}.execute();
	}

	/**
	 * Click handler for the back and new buttons. The add screen gets the worker id and id number,
	 * and the list refreshes through onResume when this screen comes back.
	 */
	public void myclick(View view) {
		switch (view.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.tv_submit:
			Intent intent = new Intent(this,AddHealthReportActivity.class);
			intent.putExtra("workerId", workerId);
			intent.putExtra("idNumber", idNumber);
			startActivity(intent);
			break;
		}
	}

	/**
	 * One row of the list, filled in loadData; reportId is passed to the detail screen and
	 * reportType drives the label chosen in convert.
	 */
	class MyData {
		public String workerId;
		// 体检报告ID
		public String reportId;
		public String reportType;
		public String createTime;

	}

}
