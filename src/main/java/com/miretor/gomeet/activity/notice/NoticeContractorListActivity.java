/*
 * Lists notification recipients fetched from the server for the user to tick as managers, starting
 * with the managers the caller already chose, and returns the ticked set. onCreate titles the
 * screen from a string resource, initView reads the preselection and wires search, select-all and
 * pull-to-refresh, and loadData fetches in the background and merges the result on the main
 * thread. The adapter shows either the whole list or a name-filtered subset, while selection is
 * always collected from the whole list. Submitting returns the ticked rows with result code 18.
 */
package com.miretor.gomeet.activity.notice;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.NoticeContractorAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.ContractorInfo;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知经理列表
 * 
 */
public class NoticeContractorListActivity extends BaseActivity {
	/**
	 * Master list of server rows plus unreturned preselected rows; every filtered view is built
	 * from it.
	 */
	private List<ContractorInfo> list;

	private PullToRefreshListView listview;
	private NoticeContractorAdapter adapter;
	private int count = 0;
	/**
	 * Holds the latest getIsCheck result, which doNext returns to the caller.
	 */
	private List<ContractorInfo> listdata;
	/**
	 * From the intent; if true, an empty selection may be submitted.
	 */
	private boolean isContraNull = false;
	/**
	 * Preselection passed by the caller under "listcontractordata"; it is reused in every load's
	 * merge.
	 */
	private List<ContractorInfo> listcontractordata;
	private EditText mNameSearch;
	/**
	 * Preselected rows absent from the latest response, later appended to list.
	 */
	private List<ContractorInfo> listcontractorTemp;
	private CheckBox cbAll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_noticecontractorlist);
		buildTitleBar();
		initView();
		loadData();
	}

	private void buildTitleBar() {
		TextView txt_center = (TextView) findViewById(R.id.center_view);
		txt_center.setText("推送" + getString(R.string.normal_change_string) + "列表");

		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private String subString;

	protected List<ContractorInfo> filterDateList;

	private void initView() {
		mNameSearch = (EditText) findViewById(R.id.et_name_serach);
		mNameSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs on each text change, so filtering stays in step with typing.
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});

		cbAll = (CheckBox) findViewById(R.id.cb_all);
		cbAll.setOnCheckedChangeListener(myCheckedChangeListener);

		listview = (PullToRefreshListView) findViewById(R.id.lv_mine_supplier);

		Intent intent = getIntent();

		// This extra must be present, because its size is read right after without a null check.
		listcontractordata = (List<ContractorInfo>) intent
				.getSerializableExtra("listcontractordata");

		isContraNull = intent.getBooleanExtra("isContraNull", false);

		int size = listcontractordata.size();
		for (int i = 0; i < size; i++) {
			// Preselected rows are ticked up front so they remain ticked if appended after a load.
			listcontractordata.get(i).setCheck(true);
		}

		listcontractorTemp = new ArrayList<ContractorInfo>();
		list = new ArrayList<ContractorInfo>();
		adapter = new NoticeContractorAdapter(this, list);
		listview.setAdapter(adapter);
		// Pull-down only; a pull reloads and rebuilds the whole list.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
	}

	/**
	 * Case-sensitive substring search on contract name. An empty query passes list itself to the
	 * adapter, and a non-empty query builds a new list of the same row objects.
	 */
	protected void filterData(String filterStr) {
		filterDateList = new ArrayList<ContractorInfo>();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = list;
		} else {
			filterDateList.clear();
			for (ContractorInfo sortModel : list) {
				String name = sortModel.getContractName();
				if (name.indexOf(filterStr.toString()) != -1) {
					filterDateList.add(sortModel);
				}

			}
		}
		adapter.updateListView(filterDateList);
	}

	private CompoundButton.OnCheckedChangeListener myCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView,
									 boolean isChecked) {
			// Ticks or unticks every row the adapter currently returns.
			List<ContractorInfo> listA = adapter.getList();
			if (null != listA && 0 != listA.size()) {
				int size = listA.size();
				int i = 0;
				while (i < size) {
					listA.get(i).setCheck(isChecked);
					adapter.notifyDataSetChanged();
					i++;
				}
			}
		}
	};

	public void myclick(View v) {
		switch (v.getId()) {
			case R.id.btn_submit:
				doNext();
				break;
			default:
				break;
		}
	}

	private void doNext() {
		// getIsCheck runs first and resets listdata; with nothing ticked and isContraNull true, an
		// empty list is returned.
		if (null == getIsCheck() && isContraNull != true) {
			showToastMsgShort("请选择" + "经理");
			return;
		} else {
			Intent intent = new Intent();
			intent.putExtra("listcontractor", (Serializable) listdata);
			// Result code 18 under key "listcontractor" marks this as the manager selection.
			setResult(18, intent);
			finish();
		}
	}

	/**
	 * Walks the full list regardless of the search box, and yields null rather than an empty list
	 * when nothing is ticked.
	 */
	private List<ContractorInfo> getIsCheck() {
		listdata = new ArrayList<ContractorInfo>();
		List<ContractorInfo> listA = list;
		if (null != listA && 0 != listA.size()) {
			int size = listA.size();
			for (int i = 0; i < size; i++) {
				if (listA.get(i).isCheck()) {
					listdata.add(listA.get(i));
				}
			}
		}
		if (listdata != null && listdata.size() != 0) {
			return listdata;
		} else
			return null;

	}

	public void loadData() {
		new AsyncTask<Void, Void, String>() {
			MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					putRoleIdAndCurrId(map);
					String method = "";
					// Role "9" posts to the groups endpoint; any other role posts to the
					// subcontractor endpoint.
					if (User.getInstance().getRoleId().equals("9")) {
						method = "groups/notification/queryNotificationSubcontractorByProject/v2";
					} else {
						method = "subcontractor/notification/queryNotificationSubcontractorByProject/v2";
					}

					String result = WebUtil.doPost(method, map);
					return result;
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A null return signals failure to onPostExecute, which then shows the network
				// toast.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null) {
					Toast.makeText(NoticeContractorListActivity.this,
							"网络异常，请检查网络", Toast.LENGTH_SHORT).show();
				} else {
					// The old rows are dropped only after a response arrives.
					list.clear();
					adapter.notifyDataSetChanged();
					try {
						JSONObject jsonobject = new JSONObject(result);
						int respCode = jsonobject.getInt("respCode");
						JSONObject jsonobjectentry = jsonobject
								.getJSONObject("entry");
						if (respCode == 1) {
							// Clears select-all for the fresh rows; the listener fires only on an
							// actual state change.
							cbAll.setChecked(false);
							listcontractorTemp.clear();

							JSONArray array = jsonobjectentry
									.getJSONArray("result");
							String value = "";
							int size = array.length();
							for (int i = 0; i < size; i++) {
								JSONObject object = array.getJSONObject(i);
								ContractorInfo supplier = new ContractorInfo();
								value = JsonUtils.getJsonValue(object,
										"subcontractorId", null);
								supplier.setSubcontractorId(value);
								value = JsonUtils.getJsonValue(object,
										"contractName", null);
								supplier.setContractName(value);
								value = JsonUtils.getJsonValue(object, "roleId",
										null);
								supplier.setRoleId(value);
								// Every server row starts unticked until matched against the
								// preselection.
								supplier.setCheck(false);
								list.add(supplier);
							}

							// 已选中的项保持勾选，服务器未返回的追加到列表末尾
							int sizeClickDta = listcontractordata.size();
							// For each preselected ID, all server rows with that ID get ticked.
							// With no match, the preselected row itself is kept for appending. For
							// example, preselected X with server rows Y and Z gives Y, Z, then X
							// ticked.
							for (int i = 0; i < sizeClickDta; i++) {
								String str = listcontractordata.get(i)
										.getSubcontractorId();
								int sizeList = list.size();
								int count = 0;
								for (int k = 0; k < sizeList; k++) {
									if (str.equals(list.get(k)
											.getSubcontractorId())) {
										list.get(k).setCheck(true);
										count++;
									}
								}
								if (count == 0) {
									listcontractorTemp
											.add(listcontractordata.get(i));
								}

							}
							int size22 = listcontractorTemp.size();
							for (int i = 0; i < size22; i++) {
								list.add(listcontractorTemp.get(i));
							}

							// Keeps the visible rows consistent with any search text already
							// typed.
							filterData(mNameSearch.getText().toString());
							adapter.notifyDataSetChanged();
						} else {
							String resultMsg = jsonobjectentry
									.getString("respMsg");
							showToastMsgShort(resultMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// Unlike a network failure, a malformed response leaves the list cleared
						// and shows a generic error toast.
						showToastMsgShort("出现异常");
					}
				}
				// Always ends the refresh animation, whatever the outcome.
				listview.onRefreshComplete();
			}
		}.execute();
	}

}
