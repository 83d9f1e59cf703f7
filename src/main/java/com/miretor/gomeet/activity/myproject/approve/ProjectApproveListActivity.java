/*
 * Shows the contracting requests still waiting for approval and lets the user approve or reject
 * each one. onCreate sets up the title bar and the pull-to-refresh list, wires pulling to
 * loadData, then builds the adapter and loads the first page. Each row's approve button branches
 * on undertakeMonitor: "2" opens a plain confirm dialog posted by netApproverUpmodi, and any other
 * value opens a form that collects pay and scope for netApproverContractor. A successful approval
 * or rejection reloads the list. The et_range field links the form dialog to onActivityResult,
 * which fills it with the scope picked on ProjectScopeActivity.
 */
package com.miretor.gomeet.activity.myproject.approve;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.ProjectScopeActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditYesOrNoDialog;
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

public class ProjectApproveListActivity extends BaseActivity{

	private PullToRefreshListView listView;
	/**
	 * Reassigned on every successful load; the adapter receives rows through replaceAll, so
	 * reassigning this field alone would not change what is displayed.
	 */
	private List<MyData> list;
	private QuickAdapter<MyData> mAdapater;

	/**
	 * Points at the scope field of the most recently opened form dialog and stays null until
	 * approveContractorShow runs; onActivityResult writes the picked scope into it.
	 */
	private TextView et_range;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_project_approvelist);
		buildTitleBar();

		// Order matters: setListener and initAdapter both use listView, which initView must assign
		// first.
		initView();
		setListener();
		initData();
	}

	private void buildTitleBar() {
		TextView tv_centerview = (TextView) findViewById(R.id.center_view);
		tv_centerview.setText("新的承包请求");
		View rightview = findViewById(R.id.right_view);
		rightview.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
	}

	private void initData() {
		initAdapter();
		loadData();
	}

	private void setListener() {

		// Only a pull from the top triggers a refresh; there is no loading of more rows at the
		// end.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
	}

	private void initAdapter() {
		// A fresh list is created each time, but the null check builds the adapter only once.
		list = new ArrayList<MyData>();
		if (mAdapater == null) {
			mAdapater = new QuickAdapter<MyData>(this,
					R.layout.layout_project_approvelist_item, list) {

				@Override
				protected void convert(BaseAdapterHelper helper, final MyData item) {


					// undertakeMonitor "2" labels the contact as superior and anything else as
					// subordinate; realNameState "02" selects the verified icon, orange colour and
					// verified text, otherwise grey and unverified. Because equals is called on
					// realNameState, loadData passes "" rather than null as its default.
					helper.setText(R.id.tv_projectName, item.projectName).setText(R.id.tv_contractName, ("2".equals(item.undertakeMonitor) ? "上级：" : "下级：") + item.contractName).setText(R.id.tv_contractPhone, item.contractPhone)
							.setImageResource(R.id.image_type, item.realNameState.equals("02") ? R.drawable.open_person_real : R.drawable.un_open_person_real)
							.setTextColor(R.id.text_type, Color.parseColor(item.realNameState.equals("02") ? "#FE9531" : "#727272"))
							.setText(R.id.text_type, item.realNameState.equals("02") ? "已实名" : "未实名");

					// Same branch as the label above: "2" rows need only a yes or no, other rows
					// need pay and scope.
					helper.setOnClickListener(R.id.tv_approve, new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							if ("2".equals(item.undertakeMonitor)) {
								approveUpContractorShow(item.contractName, item.subProjectId);
							} else {
								approveContractorShow(item.projectName, item.contractName, item.subProjectId);
							}
						}
					});
				}
			};
		}

		listView.setAdapter(mAdapater);
	}

	/**
	 * 上级经理承包项目
	 * 
	 * @param contractName
	 * @param subProjectId
	 */
	private void approveUpContractorShow(String contractName, final String subProjectId) {

		// The positive button sends state "1" (approve) and the negative button sends "2"
		// (reject).
		showCustomAlertDialog("确定" + contractName + "成为上级经理吗？", "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				
				netApproverUpmodi("1", subProjectId);// 通过
			}
		}, "拒绝", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				netApproverUpmodi("2", subProjectId);// 拒绝

			}
		});
	}

	/**
	 * 普通经理承包项目
	 * 
	 * @param projectName
	 * @param contractName
	 * @param subProjectId
	 */
	private void approveContractorShow(String projectName, String contractName, final String subProjectId) {

		View view = LayoutInflater.from(this).inflate(R.layout.layout_contractor_approve, null);
		((TextView) view.findViewById(R.id.tv_projectname)).setText(projectName);
		((TextView) view.findViewById(R.id.tv_contractName)).setText(contractName);
		// Kept in the field so the result of the scope picker can be written back after this
		// method returns.
		et_range = (TextView) view.findViewById(R.id.et_range);
		et_range.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ProjectScopeActivity.class);
				// Request code 2 is what onActivityResult matches, together with result code 3.
				startActivityForResult(intent, 2);
			}
		});

		final EditText et_pay = (EditText) view.findViewById(R.id.et_pay);

		EditYesOrNoDialog.getDialog(ProjectApproveListActivity.this, view, "通过", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {// 确定

				// An empty amount counts as 0.0; text that does not parse shows a toast and
				// returns without sending anything. For example "1500" becomes 1500.0 and is sent
				// as the string "1500.0".
				String payString = et_pay.getText().toString();
				Double pay = 0.00;
				if (!TextUtils.isEmpty(payString)) {
					try {
						pay = Double.parseDouble(payString);
					} catch (NumberFormatException e) {
						showToastMsgShort("请输入正确的金额");
						return;
					}
				}
				// A blank scope falls back to a fixed default group label instead of being sent
				// empty.
				String scope = "";
				if (TextUtils.isEmpty(et_range.getText().toString().trim())) {
					scope = "综合组";
				} else {
					scope = et_range.getText().toString().trim();
				}
				netApproverContractor(subProjectId, pay + "", scope, "1");

			}
		}, "拒绝", new DialogInterface.OnClickListener() {// 拒绝

			@Override
			public void onClick(DialogInterface arg0, int arg1) {

				// Rejecting repeats the same checks, so an unparseable amount also blocks a
				// rejection.
				String payString = et_pay.getText().toString();
				Double pay = 0.00;
				if (!TextUtils.isEmpty(payString)) {
					try {
						pay = Double.parseDouble(payString);
					} catch (NumberFormatException e) {
						showToastMsgShort("请输入正确的金额");
						return;
					}
				}
				String scope = "";
				if (TextUtils.isEmpty(et_range.getText().toString().trim())) {
					scope = "综合组";
				} else {
					scope = et_range.getText().toString().trim();
				}
				netApproverContractor(subProjectId, pay + "", scope, "2");

			}
		}).show();

	}

	/**
	 * 上级工头申请项目通过
	 * 
	 * @param state
	 *            通过拒绝1通过2拒绝
	 */
	private void netApproverUpmodi(final String state, final String subProjectId) {

		// The loading dialog is shown on the UI thread before the request, the post runs on a
		// background thread, and onPostExecute dismisses the dialog and handles the reply back on
		// the UI thread.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
	
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}
			@Override
			protected String doInBackground(Void... params) {
				String back = null;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("subProjectId", subProjectId);
					map.put("state", state);
					// Both caught exceptions leave back as null, which onPostExecute reports as a
					// network error.
					back = WebUtil.doPost("subproject/subcontractor/updateMonitorApprove/v2", map);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return back;
			}

			@Override
			protected void onPostExecute(String back) {
				super.onPostExecute(back);
				mDialog.dismiss();
				if (back == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject job = new JSONObject(back);
						// respCode 1 means success and triggers a reload. entry is read before the
						// branch, so a reply without it throws JSONException, which is only
						// printed and shows no message.
						int respCode = getRespCode(job);
						JSONObject jSONObject = job.getJSONObject("entry");
						// 成功
						if (respCode == 1) {
							loadData();
							showToastMsgShort(jSONObject.getString("respMsg"));
						} else {
							showToastMsgShort(jSONObject.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	/**
	 * 申请项目通过
	 * 
	 * @param subProjectId
	 * @param projectPay
	 *            项目施工费用
	 * @param projectScope
	 *            施工范围
	 * @param state
	 *            通过拒绝1通过2拒绝
	 */
	private void netApproverContractor(final String subProjectId, final String projectPay, final String projectScope, final String state) {

		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}
			@Override
			protected String doInBackground(Void... params) {

				// 所有参数
				Map<String, Object> paramsMap = new HashMap<String, Object>();
				paramsMap.put("subProjectId", subProjectId);
				paramsMap.put("projectPay", projectPay);
				paramsMap.put("projectScope", projectScope);
				paramsMap.put("state", state);

				// Unlike the other two requests, this one goes through WebOkHttpApi.doPostJson
				// with an Object map; its return value goes straight to onPostExecute, where null
				// shows the network-error toast.
				return WebOkHttpApi.doPostJson("subproject/subcontractor/updateManageApproval/v4", paramsMap);
			}

			@Override
			protected void onPostExecute(String back) {
				super.onPostExecute(back);
				mDialog.dismiss();
				if (back == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject job = new JSONObject(back);
						// The code is read directly from the reply here rather than through
						// getRespCode.
						int respCode = job.getInt("respCode");
						JSONObject jSONObject = job.getJSONObject("entry");
						// 成功
						if (respCode == 1) {
							loadData();
							showToastMsgShort(jSONObject.getString("respMsg"));
						} else {
							showToastMsgShort(jSONObject.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	/**
	 * Fetches the pending requests; runs at startup, on each pull from the top, and after every
	 * successful approve or reject.
	 */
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

				String back = null;

				try {
					// 所有参数
					Map<String, String> paramsMap = new HashMap<String, String>();
					// projectId is sent as an empty string instead of being left out.
					paramsMap.put("projectId", "");

					back = WebUtil.doPost("subproject/subcontractor/queryWailApprovalSubproject/v1", paramsMap);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				return back;
			}

			@Override
			protected void onPostExecute(String back) {
				super.onPostExecute(back);
				mDialog.dismiss();
				if (back == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject job = new JSONObject(back);
						int respCode = job.getInt("respCode");
						JSONObject jSONObject = job.getJSONObject("entry");
						// 成功
						if (respCode == 1) {
							// The new rows go into a fresh list and replace the adapter's contents
							// only on success; on a failure code or a JSON error the previous rows
							// stay visible.
							list = new ArrayList<MyData>();
							JSONArray array = jSONObject.getJSONArray("result");
							int length = array.length();
							for (int i = 0; i < length; i++) {
								MyData data = new MyData();
								JSONObject mJsonObject = array.getJSONObject(i);
								// Every field defaults to null except realNameState, which
								// defaults to "" so the equals calls in convert have a non-null
								// value to work on.
								data.undertakeMonitor = JsonUtils.getJsonValue(mJsonObject, "undertakeMonitor", null);
								data.projectName = JsonUtils.getJsonValue(mJsonObject, "projectName", null);
								data.subProjectId = JsonUtils.getJsonValue(mJsonObject, "subProjectId", null);
								data.subcontractorId = JsonUtils.getJsonValue(mJsonObject, "subcontractorId", null);
								data.contractName = JsonUtils.getJsonValue(mJsonObject, "contractName", null);
								data.contractPhone = JsonUtils.getJsonValue(mJsonObject, "contractPhone", null);
								data.realNameState = JsonUtils.getJsonValue(mJsonObject, "realNameState", "");
								list.add(data);
							}
							mAdapater.replaceAll(list);
						} else {
							showToastMsgShort(jSONObject.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Reached on every path, including a network failure or a parse error, so the pull
				// indicator always stops.
				listView.onRefreshComplete();
			}
		}.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match: request 2 from the scope tap and result 3 from the picker. The
		// scope goes into the field of the last form dialog that was opened.
		if (resultCode == 3 && requestCode == 2) {
			et_range.setText(data.getStringExtra("projectScope"));
		}
	}

	/**
	 * One row parsed from the "result" array; undertakeMonitor picks the dialog type and
	 * subProjectId is the key sent with every approval request.
	 */
	class MyData {
		public String undertakeMonitor;
		public String projectName;
		public String subProjectId;
		public String subcontractorId;
		public String contractName;
		public String contractPhone;
		public String realNameState; // 02已实名

	}
}
