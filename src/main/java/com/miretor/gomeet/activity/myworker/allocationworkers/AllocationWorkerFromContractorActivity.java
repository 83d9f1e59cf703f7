/*
 * Lists the companies that the server returns for one project and that have a non-"0" levelStatus,
 * with pull-to-refresh and a search by name; tapping one opens AllocationWorkerContractorsActivity
 * with that company as the target. onCreate reads the project extras, builds the adapter, wires
 * the listeners and loads. loadData rebuilds the shared list field and then reapplies the current
 * search text through filterData, so the adapter shows only rows that pass both the levelStatus
 * check and the name match. Each keystroke filters again from the full list into filterDateList.
 */
package com.miretor.gomeet.activity.myworker.allocationworkers;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppResReadUtils;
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

public class AllocationWorkerFromContractorActivity extends BaseActivity{

	private TextView tv_projectName;
	private PullToRefreshListView listview;
	private EditText mNameSearch;
	private List<MyData> filterDateList;
	/**
	 * Holds every kept row from the last successful load; it is cleared and refilled in place,
	 * never replaced after initAdaper.
	 */
	private List<MyData> list;
	private QuickAdapter<MyData> mAdapter;
	private String projectId = "";//项目id
	private String projectName = "";//项目名字

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allocation_worker_from_contractor);
		buildTitleBar();
		initView();
		// Must run after initView, which supplies tv_projectName and listview, and before
		// loadData, which relies on list and mAdapter existing.
		initData();
		setliserner();
		loadData();
	}

	private void buildTitleBar() {
		TextView titleBar_title_tv = (TextView) findViewById(R.id.center_view);
		titleBar_title_tv.setText("工人分配");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initData() {
		projectId = getIntent().getStringExtra("projectId");
		projectName = getIntent().getStringExtra("projectName");
		tv_projectName.setText(projectName);
		initAdaper();
	}

	/**
	 * Rows whose contractName is null never match a non-empty key: with "ABC Co", a null name and
	 * "XYZ", the key "Co" leaves one row, while an empty key shows all three.
	 */
	protected void filterData(String key) {
		filterDateList = new ArrayList<>();
		if (TextUtils.isEmpty(key)) {// 为空
			// The full list object itself is handed to the adapter, not a copy.
			filterDateList = list;
		} else {// 过滤数据
			filterDateList.clear();
			for (MyData obj : list) {
				if (obj.contractName != null && obj.contractName.indexOf(key.toString()) != -1 ) {
					filterDateList.add(obj);
				}
			}

		}
		mAdapter.replaceAll(filterDateList);
	}

	private void setliserner() {
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 设置只能下拉加载
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position counts the pull-to-refresh header; take the row the adapter is showing
				MyData clicked = mAdapter.getItem(position - 1);
				// The clicked row becomes the target company for the next screen; no source
				// company is passed from here.
				Intent intent = new Intent(mContext,AllocationWorkerContractorsActivity.class);
				intent.putExtra("projectId",projectId);//项目id
				intent.putExtra("projectName",projectName);//项目名字
				intent.putExtra("targetSubcontractorId",clicked.subcontractorId);//目标分包商id
				intent.putExtra("targetSubcontractorName",clicked.contractName);//目标分包商名字
				startActivity(intent);
			}
		});
		mNameSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Called on each edit, so removing characters restores rows that an earlier filter
				// had dropped.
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
	 * 项目经理未激活接收分配工人的提示
	 */
	private void showNoJiHuo() {
		showAlertDialogMessage("所选项目经理未激活接收来自总包分配的工人，请激活后分配", "确定", null);
	}

	private void initView() {
		tv_projectName = (TextView) findViewById(R.id.tv_projectName);
		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
		mNameSearch = (EditText) findViewById(R.id.et_name_serach);
		listview.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_no_message_default_center,listview, false));
	}

	private void initAdaper() {
		list = new ArrayList<>();
		if (mAdapter == null) {
			mAdapter = new QuickAdapter<MyData>(this,R.layout.layout_allo_contractors_item) {
				@Override
				protected void convert(BaseAdapterHelper helper, MyData data) {
					// The status column is hidden in every row, though its text color is still
					// set.
					helper.setText(R.id.tv_name, data.contractName)
							.setText(R.id.tv_phone,data.contractPhone)
						.setVisible(R.id.tv_status, View.INVISIBLE)
					.setTextColor(R.id.tv_name, AppResReadUtils.getXmlColor(mContext, R.color.textcolor))
					.setTextColor(R.id.tv_phone, AppResReadUtils.getXmlColor(mContext, R.color.textcolor))
					.setTextColor(R.id.tv_status, AppResReadUtils.getXmlColor(mContext, R.color.textcolor))
					;
				}
			};
			listview.setAdapter(mAdapter);
		}
	}

	// 下载服务器端的数据
	public void loadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍后");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, Object> map = new HashMap<String, Object>();
					// Only projectId is always sent; a subcontractorId is added only for role ids
					// "3" and "6", each taken from a different User getter.
					map.put("projectId", projectId);
					if (User.getInstance().getRoleId().equals("3")) {
						map.put("subcontractorId", User.getInstance().getSubcontractorid());
					}else if (User.getInstance().getRoleId().equals("6")){
						map.put("subcontractorId", User.getInstance().getSubcontractoridOfChild());
					}
					// Any exception is logged and null is returned, which becomes the failure
					// toast below.
					return WebOkHttpApi.doPostJson("subproject/subcontractor/querySubProjectWithoutSupervision/v1", map);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Dismissed first, so the dialog closes on every outcome.
				mDialog.dismiss();
				if (result != null && !"".equals(result)) {
					try {
						JSONObject json_all = new JSONObject(result);
						int code = getRespCode(json_all);
						// entry is read before the code is checked, so a response without it falls
						// into the JSONException catch.
						JSONObject json = json_all.getJSONObject("entry");
						if (code == 1) {
							list.clear();
							JSONArray arr = json.getJSONArray("result");
							for (int i = 0, length = arr.length(); i < length; i++) {
								JSONObject itemJson = arr.getJSONObject(i);
								MyData item = new MyData();
								item.contractName = JsonUtils.getJsonValue(itemJson, "contractName", null);
								item.contractPhone = JsonUtils.getJsonValue(itemJson, "contractPhone", null);
								// The default of "0" means an entry with no levelStatus is dropped
								// by the check below, just like one whose value is "0".
								item.levelStatus = JsonUtils.getJsonValue(itemJson, "levelStatus", "0");
								item.subcontractorId = JsonUtils.getJsonValue(itemJson, "subcontractorId", null);
								// entries with levelStatus "0" are left out
								if (!item.levelStatus.equals("0")) {
									list.add(item);
								}
							}
							// Reapplies whatever is in the search box, so a refresh made while
							// searching still shows only the matching rows.
							filterData(mNameSearch.getText().toString());
						} else {
							showToastMsgShort(json.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A malformed response gets the same message as a failed request.
						showToastMsgShort("访问服务器失败");
					}
				} else {
					showToastMsgShort("访问服务器失败");
				}
				// Reached on every path, so the refresh indicator always stops.
				listview.onRefreshComplete();
			}

		}.execute();
	}


	class MyData{
		public String contractName;//签约公司名称
		public String contractPhone;//签约公司电话
		public String subcontractorId;//分包商公司id
		/**
		 * Read only while loading, to decide whether the entry is kept; it is never shown.
		 */
		public String levelStatus;
	}
}
