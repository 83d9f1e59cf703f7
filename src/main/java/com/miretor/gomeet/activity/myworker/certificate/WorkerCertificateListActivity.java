/*
 * Lists one worker's certificates with pull-to-refresh and leads to the add or delete screen.
 * loadData posts the workerId, rebuilds the list from the reply and replaces the adapter's
 * content. It runs in onResume, so the list reloads on first start and on every return from
 * AddWorkerCertificateActivity, and again on each pull. The add button and item clicks act only
 * when the user's role id equals "3" and the isMyWorker extra is not false. An item click passes
 * that certificate's fields, so the next screen opens in delete mode.
 */
package com.miretor.gomeet.activity.myworker.certificate;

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
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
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
 * 工人入场证书
 */
public class WorkerCertificateListActivity extends BaseActivity {
	private PullToRefreshListView listView;
	/**
	 * Shown by the list whenever the adapter holds no rows.
	 */
	private View emptyView = null;
	private QuickAdapter<MyData> mAdapater;
	/**
	 * A single list reused by every load; it is cleared before each successful fill.
	 */
	private List<MyData> list;
	private TextView tv_submit;
	private String workerId;
	private String projectId;
	private String subcontractorId;
	private String projectName;
	/**
	 * Defaults to true when the Intent has no isMyWorker extra.
	 */
	private boolean isMyWorker = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_worker_certificate_list);
		buildTitleBar();
		initView();
		// initView must run before initData, because initAdapter sets the adapter on listView.
		initData();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here instead of in onCreate covers both the first display and returns from the
		// edit screen.
		loadData();
	}

	private void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
		emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listView, false);
		listView.setEmptyView(emptyView);
	}

	private void initData() {
		workerId = getIntent().getStringExtra("workerId");
		projectId = getIntent().getStringExtra("projectId");
		subcontractorId = getIntent().getStringExtra("subcontractorId");
		projectName = getIntent().getStringExtra("projectName");
		initAdapter();
	}

	private void buildTitleBar() {
		// Read here because buildTitleBar runs first in onCreate; the item click listener later
		// reads the same field.
		isMyWorker = getIntent().getBooleanExtra("isMyWorker", true);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("入场证书");
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setText("添加");
		// INVISIBLE keeps the button's space in the title bar; it is shown only for role id "3" on
		// the user's own worker.
		if (!User.getInstance().getRoleId().equals("3") || !isMyWorker) {
			tv_submit.setVisibility(View.INVISIBLE);
		}
	}

	private void initAdapter() {
		list = new ArrayList<WorkerCertificateListActivity.MyData>();
		// The adapter is built once and starts with no data; loadData fills it through replaceAll.
		if (mAdapater == null) {
			mAdapater = new QuickAdapter<MyData>(this, R.layout.layout_worker_certificate_item, null) {
				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) {
					// certificateName holds a code, turned into its display name for each row.
					helper.setText(R.id.tv_certificateName, LocalParseJsonUtils.getInstance().parseCode2Name(item.certificateName, LocalParseJsonUtils.PROFESSIONAL_TITLE_TYPE)).setText(R.id.tv_certificateMajor, item.certificateMajor)
							.setText(R.id.tv_certificateNo, item.certificateNo);
				}
			};
		}
		listView.setAdapter(mAdapater);
	}

	private void setListener() {
		// Only a pull from the top of the list triggers a refresh.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This is the same condition that shows the add button, so other users can only
				// view rows.
				if (isMyWorker && User.getInstance().getRoleId().equals("3")) {
					// Subtracts one to skip the header row that the pull-to-refresh list puts
					// before the data rows.
					MyData data = mAdapater.getData().get(position - 1);
					Intent intent = new Intent(mContext, AddWorkerCertificateActivity.class);
					intent.putExtra("workerId", workerId);
					// Passing certificateId makes AddWorkerCertificateActivity open in its locked
					// delete mode.
					intent.putExtra("certificateId", data.certificateId);
					intent.putExtra("certificateName", data.certificateName);
					intent.putExtra("certificateMajor", data.certificateMajor);
					intent.putExtra("certificateNo", data.certificateNo);
					startActivity(intent);
				}
			}
		});
	}

	/** 加载数据 */
	private void loadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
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
					Map<String, String> param = new HashMap<String, String>();
					param.put("workerId", workerId);
					// Returns the raw reply, or null after an IOException, which onPostExecute
					// turns into the network toast.
					String result = WebUtil.doPost("module/all/queryWorkerCertificateList/v1", param);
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
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject json = new JSONObject(result);
						int respCode = json.getInt("respCode");
						JSONObject entry = json.getJSONObject("entry");
						if (respCode == 1) {
							// Cleared only on success, so a failed reload keeps the rows already
							// shown.
							list.clear();
							JSONArray results = entry.getJSONArray("result");
							int length = results.length();
							for (int i = 0; i < length; i++) {
								MyData data = new MyData();
								JSONObject resultObj = results.getJSONObject(i);
								data.certificateId = JsonUtils.getJsonValue(resultObj, "certificateId", null);
								data.certificateNo = JsonUtils.getJsonValue(resultObj, "certificateNo", null);
								data.certificateMajor = JsonUtils.getJsonValue(resultObj, "certificateMajor", null);
								data.certificateName = JsonUtils.getJsonValue(resultObj, "certificateName", null);
								data.workerId = JsonUtils.getJsonValue(resultObj, "workerId", null);
								list.add(data);
							}
							// Hands the same reused list to the adapter to replace its rows.
							mAdapater.replaceAll(list);
						} else {
							String respMsg = entry.getString("respMsg");
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs on every path, including a null reply, an error code or bad JSON, so the
				// pull indicator always stops.
				listView.onRefreshComplete();
			}
		}.execute();
	}

	public void myclick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			this.finish();
			break;
		case R.id.tv_submit:
			// No certificateId is passed, so the next screen opens in add mode.
			Intent intent = new Intent(mContext, AddWorkerCertificateActivity.class);
			intent.putExtra("workerId", workerId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * One row of the list; certificateName is a code, and certificateId is what the delete request
	 * needs.
	 */
	class MyData {
		public String certificateId;
		public String certificateName;
		public String certificateMajor;
		public String certificateNo;
		public String workerId;
	}
}
