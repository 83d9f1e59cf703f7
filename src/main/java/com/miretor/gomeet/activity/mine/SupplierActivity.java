/*
 * Shows the suppliers returned by the server in a pull-to-refresh list, lets the user filter them
 * by contact name, tick some or all of them, and send the ticked ones by email. loadData posts the
 * map filled by putRoleIdAndCurrId, rebuilds the shared list from the reply, then reruns
 * filterData with the current search text so the adapter shows the filtered view. The select-all
 * box and getIsCheckSup both work on the full list, not the filtered one, and sendEmail sends the
 * ticked supplier ids as one JSON string. The submit button is unclickable while either request is
 * in flight and is re-enabled once its reply is handled.
 */
package com.miretor.gomeet.activity.mine;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.accountbook.ProContraDetailActivity;
import com.miretor.gomeet.adapter.SupplierAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.SupplierData;
import com.miretor.gomeet.domain.User;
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

public class SupplierActivity extends BaseActivity {

	private EditText mNameSearch;
	private CheckBox cbAll;
	private String subString;
	/**
	 * list holds every supplier parsed from the last load; filterDateList is what the adapter
	 * currently shows, and is list itself when the search box is empty.
	 */
	private List<SupplierData> list, filterDateList;
	private SupplierAdapter adapter;
	/**
	 * Rebuilt on every getIsCheckSup call, holding one {"subId": id} map per ticked supplier.
	 */
	private List<Map<String, String>> listdata;
	private PullToRefreshListView listview;
	private View emptyView;
	private TextView tv_submit;
	/**
	 * Count of one supplier's projects with a positive rating, reset before each supplier is
	 * parsed in loadData and used there as the divisor for the average.
	 */
	private int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_act_supplier);
		buildTitleBar();
		initView();
		loadData();
	}

	private void buildTitleBar() {
		TextView tv_title = (TextView) this.findViewById(R.id.center_view);
		tv_title.setText("我的供应商");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		tv_submit = (TextView) findViewById(R.id.btn_compony_sendsup);

		mNameSearch = (EditText) findViewById(R.id.et_name_serach);
		mNameSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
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
		LayoutInflater mInflater = LayoutInflater.from(this);
		emptyView = mInflater.inflate(R.layout.layout_no_message_default_center,
				listview, false);
		listview.setEmptyView(emptyView);
		list = new ArrayList<SupplierData>();
		adapter = new SupplierAdapter(this, list);
		listview.setAdapter(adapter);
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(SupplierActivity.this,
						ProContraDetailActivity.class);
				// The code subtracts one because the pull-to-refresh list counts its header row as
				// position 0.
				intent.putExtra("subcontractorId", adapter.getItem(position - 1)
						.getSubContractorId());
				startActivity(intent);
			}
		});
		// Hide the bottom bar for role 7
		if(User.getInstance().getRoleId().equals("7")){
			findViewById(R.id.rl_bottom).setVisibility(View.GONE);
		}
	}

	/**
	 * Matching is a case-sensitive substring test on the contact name: filter "bc" keeps "abcd"
	 * but not "aBCd". An empty filter hands the adapter the full list object itself rather than a
	 * copy.
	 */
	protected void filterData(String filterStr) {
		filterDateList = new ArrayList<SupplierData>();

		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = list;
		} else {
			filterDateList.clear();
			for (SupplierData sortModel : list) {
				String name = sortModel.getName();
				if (name.indexOf(filterStr.toString()) != -1) {
					filterDateList.add(sortModel);
				}
			}
		}

		adapter.updateListView(filterDateList);
	}

	public void myclick(View v) {
		switch (v.getId()) {
		case R.id.btn_compony_sendsup:// 发送供应商
			sendEmail();
			break;
		default:
			break;
		}
	}

	/**
	 * 判断是否有选中的供应商
	 */
	private String getIsCheckSup() {
		// Returns null when nothing is loaded, an empty string when nothing is ticked, and
		// otherwise a JSON array such as [{"subId":"12"},{"subId":"15"}] for two ticked suppliers;
		// sendEmail treats both null and empty as no selection.
		listdata = new ArrayList<Map<String, String>>();
		if (list == null || list.size() == 0) {
			return null;
		}
		int subSize = list.size();
		for (int i = 0; i < subSize; i++) {
			// Only the full list is scanned, so ticked suppliers hidden by the current search
			// filter are still included.
			if (list.get(i).isCheck()) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("subId", list.get(i).getSubContractorId());
				listdata.add(map);
			}
		}
		if (listdata == null || listdata.size() == 0) {
			return "";
		}
		Gson gson = new Gson();
		String lisString = gson.toJson(listdata);
		return lisString;
	}

	/**
	 * 适配器全选按钮
	 */
	private CompoundButton.OnCheckedChangeListener myCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Ticks or unticks every loaded supplier, including those hidden by the search filter,
			// and redraws the adapter.
			if (list == null || list.size() == 0) {
				return;
			}
			int subSize = list.size();
			for (int i = 0; i < subSize; i++) {
				list.get(i).setCheck(isChecked);
				adapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * 加载供应商数据
	 */
	public void loadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("刷新数据");
				mDialog.show();
				// Sending is blocked while the list is being reloaded; onPostExecute makes the
				// button clickable again.
				tv_submit.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					HashMap<String, String> map = new HashMap<String, String>();
					putRoleIdAndCurrId(map);
					return WebUtil.doPost("company/company/queryComSubcontractorPro/v2",
							map);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A null result means the request threw; onPostExecute turns it into the
				// network-error toast.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// If the activity is finishing, the reply is dropped before any view is touched.
				if (mContext == null || isFinishing()) {
					return;
				}
				tv_submit.setClickable(true);
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					// Old entries are discarded before parsing, so a reply whose code is not 1, or
					// that fails to parse, leaves the list empty.
					list.clear();
					try {
						JSONObject obj = new JSONObject(result);
						// 获取返回状态
						int resultFlag = getRespCode(obj);
						JSONObject entry = obj.getJSONObject("entry");

						if (resultFlag == 1) {
							JSONArray subList = entry.getJSONArray("subList");
							for (int i = 0, subSize = subList.length(); i < subSize; i++) {
								JSONObject subInfo = subList.getJSONObject(i);
								SupplierData data = null;
								// Reset here so the rating average below counts only this
								// supplier's projects.
								count=0;
								data = new SupplierData();
								// 供应商id
								if (!subInfo.isNull("subcontractorId")) {
									data.setSubContractorId(subInfo
											.getString("subcontractorId"));
								} else {
									data.setSubContractorId("");
								}
								// 联系人
								if (!subInfo.isNull("contractName")) {
									data.setName(subInfo.getString("contractName"));
								} else {
									data.setName("");
								}
								// 公司名
								if (!subInfo.isNull("companyName")) {
									data.setCompany(subInfo.getString("companyName"));
								} else {
									data.setCompany("");
								}
								// 接收工种
								if (!subInfo.isNull("receivescope")) {
									data.setRevScope(subInfo.getString("receivescope"));
								} else {
									data.setRevScope("");
								}

								// 完成项目
								String str = "";
								// getJSONArray throws when subProjectSimple is absent, which ends
								// the loop for the remaining suppliers through the catch below.
								JSONArray projList = subInfo
										.getJSONArray("subProjectSimple");
								double com = 0;
								for (int j = 0, projSize = projList.length(); j < projSize; j++) {
									JSONObject proInfo = projList.getJSONObject(j);
									// Only positive ratings count toward the average; projects in
									// state "03" add their name and a trailing comma to the
									// completed-projects text.
									if (!proInfo.isNull("commenta")
											&& proInfo.getDouble("commenta") > 0) {
										count++;
										com += proInfo.getDouble("commenta");
									}
									if (!proInfo.isNull("subProjectState")
											&& "03".equals(proInfo
													.getString("subProjectState"))) {
										if (!proInfo.isNull("projectName")) {
											str += proInfo.getString("projectName")
													+ ",";
										}
									}
								}
								data.setCheck(false);
								if ("".equals(str)) {
									str = "暂无已完成工程";
								}
								data.setComplItem(str);
								// Example: ratings 4.0, 0 and 5.0 give count 2 and com 9.0, so the
								// stored average is 4.5; with no positive rating it is 0.
								if (count == 0) {
									data.setCommenta(0);
								} else {
									double pingjunfen = com / count;
									data.setCommenta((float) pingjunfen);
								}
								list.add(data);
							}
							// Reapplies whatever is in the search box, so the new data is shown
							// filtered the same way as before.
							filterData(mNameSearch.getText().toString());
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs on every outcome that reaches this point, so the pull-to-refresh indicator
				// stops even after an error toast.
				listview.onRefreshComplete();
			}
		}.execute();
	}

	/**
	 * 发送邮件
	 */
	public void sendEmail() {
		// Kept in a field because the background task reads it after this method returns.
		subString = getIsCheckSup();
		if (subString == null || "".equals(subString)) {
			showToastMsgShort("请选择" + getString(R.string.normal_change_string));
			return;
		}
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("刷新数据");
				mDialog.show();
				tv_submit.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> param = new HashMap<String, String>();
				// Sent as one form field whose value is the JSON array built by getIsCheckSup.
				param.put("subString", subString);
				try {
					return WebUtil.doPost("company/company/queryPushEmailSupBySubId/v2", param);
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
				if (mContext == null || isFinishing()) {
					return;
				}
				tv_submit.setClickable(true);
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject object = new JSONObject(result);
						int respCode = getRespCode(object);
						JSONObject entry = object.getJSONObject("entry");
						// A response code of 1 shows the success toast; any other code shows the
						// server's respMsg taken from entry.
						if (respCode == 1) {
							showToastMsgShort("供应商邮箱推送成功");
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

}
