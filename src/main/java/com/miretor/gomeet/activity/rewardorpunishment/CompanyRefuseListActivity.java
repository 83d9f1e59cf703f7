/*
 * Shows a pull-to-refresh list of companies, each row with a company name and a creation time, for
 * the worker whose "idNumber" arrives in the launching Intent. onCreate must bind the list view
 * before initData, because the adapter setup attaches itself to that view. It then installs the
 * pull listener and starts the first load. Each load posts idNumber from a background task behind
 * a modal loading dialog, and the parsed rows replace the adapter's whole contents, so there is no
 * paging.
 */
package com.miretor.gomeet.activity.rewardorpunishment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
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

public class CompanyRefuseListActivity extends BaseActivity {
	private PullToRefreshListView listview;
	private List<MyData> list;
	private String idNumber = "";


	private QuickAdapter<MyData> mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_company_refuse_list);
		buildTitleBar();
		// initView has to come before initData, since initAdaper calls listview.setAdapter and
		// would fail on a null view.
		initView();
		initData();
		setliserner();
		loadData();
	}

	private void initData() {
		idNumber = getIntent().getStringExtra("idNumber");
		initAdaper();
	}
	/**
	 * The list built here only seeds the adapter; later loads hand new lists to replaceAll rather
	 * than mutating this one.
	 */
	private void initAdaper() {
		list = new ArrayList<CompanyRefuseListActivity.MyData>();
		// The null check keeps one adapter per activity instance, even if this method runs again.
		if(mAdapter==null) {
			mAdapter = new QuickAdapter<MyData>(this, R.layout.list_company_refuse_item,list) {
				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) {
					helper.setText(R.id.tv_companyName, item.getCompanyName())
					.setText(R.id.tv_createTime, item.getCreateTime());
				}
			};
			listview.setAdapter(mAdapter);
		}
	}
	private void buildTitleBar() {
		TextView tv_center = (TextView) findViewById(R.id.center_view);
		tv_center.setText("拒用公司");
		View right_view = findViewById(R.id.right_view);
		right_view.setVisibility(View.INVISIBLE);;
	}

	private void setliserner() {
		// Only the top pull is enabled, so every pull reloads the full list.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
	}
	private void initView() {
		listview = (PullToRefreshListView) findViewById(R.id.lv_pulllistview);
	}
	
	public void loadData() {
		AsyncTask<Void, Void, String> async = new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(CompanyRefuseListActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("idNumber", idNumber);
				 // doPost stays null when either exception is caught, and onPostExecute treats
				 // null as a network failure.
				 String doPost = null;
				try {
					doPost = WebUtil.doPost("rewardsPenalties/restricted/queryRestrictedStaffListByWorkerId", map);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return doPost;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The dialog is dismissed before parsing, so it closes on null, malformed and
				// failed responses alike.
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject object = new JSONObject(result);
						int respCode = getRespCode(object);
						JSONObject entry = object.getJSONObject("entry");
						// respMsg is read before the branch, so a response without it throws
						// JSONException and skips both branches, leaving the list as it was.
						String respMsg = entry.getString("respMsg");
						if (respCode == 1) {
							// A fresh list is built per success and swapped in whole; with 3 rows
							// shown and 2 returned, the screen ends with exactly those 2.
							list = new ArrayList<CompanyRefuseListActivity.MyData>();
							JSONArray jsonArray = entry.getJSONArray("result");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								MyData myData = new MyData();
								String companyName = JsonUtils.getJsonValue(jsonObject, "companyName", null);
								myData.setCompanyName(companyName);
								String createTime = JsonUtils.getJsonValue(jsonObject, "createTime", null);
								myData.setCreateTime(createTime);
								list.add(myData);
							}
							mAdapter.replaceAll(list);
						} else {
							// A non-success code empties the list before showing the server's
							// message.
							list = new ArrayList<CompanyRefuseListActivity.MyData>();
							mAdapter.replaceAll(list);
							CompanyRefuseListActivity.this.showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Reached on every path, including null and JSON errors, so the pull header always
				// resets.
				listview.onRefreshComplete();
			}
		};
		async.execute();
	}
	
	 /**
	  * Holds one row's two strings as read from the "result" array; either may be null when its
	  * key is absent.
	  */
	 class MyData{
		private String companyName;
		private String createTime;
			
		public String getCompanyName() {
			return companyName;
		}
		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}
		public String getCreateTime() {
			return createTime;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
	}
}
