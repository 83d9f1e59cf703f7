/*
 * Shows one project's subcontracting companies, fetched from the server, in a pull-to-refresh list
 * that can be searched by company name, and opens AllocationWorkersActivity with the tapped
 * company as the source. onCreate reads the project and target-company extras, builds the adapter,
 * wires the listeners and then calls loadData, which a pull-down also calls. loadData refills the
 * shared list field on the main thread. filterData builds filterDateList from that list on each
 * keystroke, so the adapter shows either the whole list or only the matches. The target company
 * received in the intent is passed on unchanged with each click.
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

public class AllocationWorkerContractorsActivity extends BaseActivity{

	private TextView tv_projectName;
	private PullToRefreshListView listview;
	private EditText mNameSearch;
	/**
	 * Subset currently handed to the adapter; when the search key is empty it is the very same
	 * object as list.
	 */
	private List<MyData> filterDateList;
	/**
	 * Full server result, created empty in initAdaper and cleared and refilled in place by each
	 * successful load.
	 */
	private List<MyData> list;
	private QuickAdapter<MyData> mAdapter;
	private String projectId = "";//项目id
	private String projectName = "";//项目名字
	/**
	 * Read from the intent in initData and forwarded unchanged on every row click; getStringExtra
	 * yields null when the extra is absent.
	 */
	public String targetSubcontractorId;//目标分包商id
	public String targetSubcontractorName;//目标分包商名字

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allocation_worker_contractors);
		buildTitleBar();
		initView();
		// initData must follow initView because it writes tv_projectName and attaches the adapter
		// to listview. It must also precede loadData, since onPostExecute calls list.clear() and
		// mAdapter.replaceAll on objects created in initAdaper.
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
		targetSubcontractorId = getIntent().getStringExtra("targetSubcontractorId");//目标分包商id
		targetSubcontractorName = getIntent().getStringExtra("targetSubcontractorName");//目标分包商名字
		tv_projectName.setText(projectName);
		initAdaper();
	}

	/**
	 * Matching is a case-sensitive substring test on contractName: with rows "ABC Co" and "XYZ
	 * Ltd", the key "Co" leaves one row and "co" leaves none.
	 */
	protected void filterData(String key) {
		filterDateList = new ArrayList<>();
		if (TextUtils.isEmpty(key)) {// 为空
			// An empty key shows the full list itself rather than a copy.
			filterDateList = list;
		} else {// 过滤数据
			filterDateList.clear();
			for (MyData obj : list) {
				if (obj.contractName.indexOf(key.toString()) != -1 ) {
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
				// Carries the project and target company received here, plus the clicked row as
				// the source company.
				Intent intent = new Intent(mContext,AllocationWorkersActivity.class);
				intent.putExtra("projectId",projectId);//项目id
				intent.putExtra("projectName",projectName);//项目名字
				intent.putExtra("targetSubcontractorId",targetSubcontractorId);//目标分包商id
				intent.putExtra("targetSubcontractorName",targetSubcontractorName);//目标分包商名字
				intent.putExtra("sourceSubcontractorId",clicked.subcontractorId);//源分包商id
				intent.putExtra("contractName",clicked.contractName);//源分包商名字
				startActivity(intent);
			}
		});
		mNameSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filters from the full list on every change, so deleting characters widens the
				// result again.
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
		// Shown by the list whenever the adapter has no rows, including after a failed load or a
		// search with no match.
		listview.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_no_message_default_center,listview, false));
	}

	private void initAdaper() {
		list = new ArrayList<>();
		// The guard keeps a single adapter, while list is replaced by a new empty list on each
		// call.
		if (mAdapter == null) {
			mAdapter = new QuickAdapter<MyData>(this,R.layout.layout_allo_contractors_item) {
				@Override
				protected void convert(BaseAdapterHelper helper, MyData data) {
					// The status column stays blank when the row's subcontractorId equals the
					// logged-in user's own subcontractor id; otherwise it shows the "下级" label,
					// which includes a row whose id is null.
					helper.setText(R.id.tv_name, data.contractName)
							.setText(R.id.tv_phone,data.contractPhone)
							.setText(R.id.tv_status,User.getInstance().getSubcontractorid().equals(data.subcontractorId) ? "": "下级")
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
					// Fixed request parameters are sent alongside the project id.
					map.put("subProjectStatus", "01");
					map.put("projectId", projectId);
					map.put("under", "1");
					// Role id "3" sends the user's own subcontractor id and "6" sends the child
					// getter's value; any other role sends no subcontractorId at all.
					if (User.getInstance().getRoleId().equals("3")) {
						map.put("subcontractorId", User.getInstance().getSubcontractorid());
					}else if (User.getInstance().getRoleId().equals("6")){
						map.put("subcontractorId", User.getInstance().getSubcontractoridOfChild());
					}
					// Returns the response body; any exception is logged and null is returned,
					// which onPostExecute reports as a server failure.
					return WebOkHttpApi.doPostJson("subproject/subcontractor/querySubcontractorSuperiorLevel/v1", map);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Dismissed before any parsing, so the dialog closes on every outcome.
				mDialog.dismiss();
				if (result != null && !"".equals(result)) {
					try {
						JSONObject json_all = new JSONObject(result);
						int code = getRespCode(json_all);
						// entry is read before the code is checked, so a response without it ends
						// in the JSONException catch, which only logs.
						JSONObject json = json_all.getJSONObject("entry");
						if (code == 1) {
							list.clear();
							JSONArray arr = json.getJSONArray("result");
							for (int i = 0, length = arr.length(); i < length; i++) {
								JSONObject itemJson = arr.getJSONObject(i);
								MyData item = new MyData();
								// A missing field becomes null.
								item.contractName = JsonUtils.getJsonValue(itemJson, "contractName", null);
								item.contractPhone = JsonUtils.getJsonValue(itemJson, "contractPhone", null);
								item.subcontractorId = JsonUtils.getJsonValue(itemJson, "subcontractorId", null);
								list.add(item);
							}
							// The adapter receives the full list, whatever text is already in the
							// search box.
							mAdapter.replaceAll(list);
						} else {
							showToastMsgShort(json.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					showToastMsgShort("访问服务器失败");
				}
				// Runs on every path, so the pull-to-refresh indicator always stops.
				listview.onRefreshComplete();
			}

		}.execute();
	}


	/**
	 * One row per element of entry.result; the fields are copied as strings, with null for missing
	 * ones.
	 */
	class MyData{
		public String contractName;//签约公司名称
		public String contractPhone;//签约公司电话
		public String subcontractorId;//分包商公司id
	}
}
