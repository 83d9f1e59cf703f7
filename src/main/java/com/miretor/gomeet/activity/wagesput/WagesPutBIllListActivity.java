/*
 * Shows wage-payout work-load bills for one project and sends a payout request for the bills the
 * user picks. On start it reads the launch extras and loads the bills in the background. It has
 * two modes: one new bill loaded by workloadId, or all bills in a date range. Bills are parsed
 * into MyAdapterData rows, each holding MyAdapterDataItem workers, and shown through MyAdapter.
 * The user ticks rows and sets each row's current percentage. On submit, getIsCheckData builds a
 * JSON list of the workers to pay, sendWorkerPay posts it, and the raw response is handed to
 * WagesPutBIllWorkerListActivity. The activity and adapter share one list, and checkFoUser
 * coordinates the select-all box with the row boxes.
 */
package com.miretor.gomeet.activity.wagesput;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NumberUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description: 工资发放 记工单列表
 * 
 */

public class WagesPutBIllListActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	/**
	 * Assigned in initView, and imgBackBtn in buildTitleBar; initData writes to them, so both must
	 * run first.
	 */
	private TextView tv_submit, tv_projectname, tv_date;
	private ImageButton imgBackBtn;

	private PullToRefreshListView listview;
	private String projectName;
	private String projectId;
	private String startTime;
	private String endTime;
	/**
	 * -1 when the extra is missing. Equal to INTENT_WAGESPUT_FROM_NEWBILLANDPUT means a freshly
	 * created bill: data is loaded by workloadId and going back asks to delete that bill.
	 */
	private int codefrom = -1;
	/**
	 * Sent only in the new-bill mode, both to load rows and to delete the bill.
	 */
	private String workloadId;

	/**
	 * Same instance is handed to MyAdapter, so changing it in place and calling
	 * notifyDataSetChanged redraws the rows. After a load it holds only bills whose confirmed
	 * percentage is below 100.
	 */
	private List<MyAdapterData> list = new ArrayList<MyAdapterData>();
	private MyAdapter adapter;
	private CheckBox cbAll;
	/**
	 * True means a change to cbAll came from the user and is pushed to every row; the row listener
	 * sets it false while it syncs cbAll from the rows.
	 */
	private boolean checkFoUser = true;

	/**
	 * Static handle to the live screen; onDestroy clears it only if it still points at this
	 * instance, so a newer screen's reference survives.
	 */
	public static WagesPutBIllListActivity Instance;

	/**
	 * Order matters: buildTitleBar and initView look up the views that initData fills, and
	 * loadData runs last so codefrom, the ids and the dates are already read.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_wagesput_bill_list);
		Instance = this;
		buildTitleBar();
		initView();
		initData();
		loadData();// 加载数据
	}

	@Override
	protected void onDestroy() {
		if (Instance == this) {
			Instance = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed (returns false) instead of reaching the default handler. In
		// new-bill mode the screen stays open unless the user confirms deletion.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
			if (codefrom == CodeContants.INTENT_WAGESPUT_FROM_NEWBILLANDPUT) {
				showDeleteBIllpay();
			} else {
				finish();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化各种数据
	 */
	private void initData() {
		Intent intent = getIntent();
		projectName = intent.getStringExtra("projectName");
		projectId = intent.getStringExtra("projectId");
		startTime = intent.getStringExtra("startTime");
		endTime = intent.getStringExtra("endTime");
		workloadId = intent.getStringExtra("workloadId");
		// If the extra is missing, -1 makes every mode check fall to the date-range branch.
		codefrom = intent.getIntExtra("from_where_activity", -1);
		tv_projectname.setText(projectName);
		// New-bill mode shows only "截止"+endTime and reroutes the title back button to the delete
		// confirmation; other modes show "start至end".
		if (codefrom == CodeContants.INTENT_WAGESPUT_FROM_NEWBILLANDPUT) {
			tv_date.setText("截止" + endTime);
			imgBackBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showDeleteBIllpay();
				}
			});
		} else {
			tv_date.setText(startTime + "至" + endTime);
		}

	}

	/************************** 事件区 ******************************/
	/** 标题栏事件 */
	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("按记工单发放");
		// Hidden with INVISIBLE, not GONE, so the title layout keeps its spacing.
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
		imgBackBtn = (ImageButton) findViewById(R.id.left_view);
	}

	/**
	 * 主界面点击事件
	 * 
	 * @param view
	 */
	public void myclick(View view) {
		// Only the submit view starts a payout; other ids are ignored.
		if (view.getId() == R.id.tv_submit) {
			sendWorkerPay();
		}
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		cbAll = (CheckBox) findViewById(R.id.cb_all);
		cbAll.setOnCheckedChangeListener(myCheckedChangeListener);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_projectname = (TextView) findViewById(R.id.tv_projectname);
		tv_date = (TextView) findViewById(R.id.tv_date);
		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
		adapter = new MyAdapter(list);
		listview.setAdapter(adapter);
		// Only pull-down refresh is enabled; each refresh reloads and replaces the whole list.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();

			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			}
		});
	}

	/**
	 * On a user change (checkFoUser true) every row's check is set to the new state and the rows
	 * redraw. While a row is syncing cbAll, this listener is detached and the flag is false, so
	 * rows are not overwritten.
	 */
	private CompoundButton.OnCheckedChangeListener myCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (checkFoUser) {
				if (list != null && list.size() != 0) {
					int size = list.size();
					for (int i = 0; i < size; i++) {
						list.get(i).setCheck(isChecked);
						adapter.notifyDataSetChanged();
					}
				}
			}

		}
	};

	/***************************** 数据交互区 *****************************/
	/**
	 * 从服务器加载数据
	 */
	private void loadData() {
		// The request runs in doInBackground and parsing runs in onPostExecute on the UI thread.
		// That is why list, cbAll and the adapter are only touched there.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... arg0) {

				try {
					Map<String, String> params = new HashMap<String, String>();
					// Both endpoints return the same "entry.workloadListTime" shape, so one parser
					// serves both modes.
					if (codefrom == CodeContants.INTENT_WAGESPUT_FROM_NEWBILLANDPUT) {
						params.put("workloadId", workloadId);
						return WebUtil
								.doPost(
										"workload/subcontractor/queryworkerloadByworkerLoadIdV1",
										params);
					} else {
						params.put("startTime", startTime);
						params.put("endTime", endTime);
						params.put("projectId", projectId);
						return WebUtil
								.doPost(
										"workload/subcontractor/queryworkerloadAndTimeV2",
										params);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String s) {
				super.onPostExecute(s);
				if (s == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject json = new JSONObject(s);
						// entry is read before the code is checked, so a response without "entry"
						// goes to the JSONException branch and shows "出现异常". Only code 1 is
						// treated as success.
						int code = getRespCode(json);
						JSONObject entry = json.getJSONObject("entry");
						if (code == 1) {
							// 如果全局list有数据，则先清空
							list.clear();
							// With no bills the screen finishes, and onRefreshComplete is skipped
							// because of the early return.
							if (entry.isNull("workloadListTime")
									|| entry.getJSONArray("workloadListTime")
											.length() == 0) {
								showToastMsgShort("暂无数据");
								finish();
								return;
							} else {
								JSONArray workloadListTime = entry
										.getJSONArray("workloadListTime");
								int bLength = workloadListTime.length();
								for (int b = 0; b < bLength; b++) {
									// 记工单对象
									JSONObject enwork = workloadListTime
											.getJSONObject(b);
									// 定义一个自定义适配器元素实体
									MyAdapterData workInfo = new MyAdapterData();
									List<MyAdapterDataItem> work = new ArrayList<MyAdapterDataItem>();

									// 结束时间
									String endTime = JsonUtils.getJsonValue(
											enwork, "endTime", null);
									workInfo.setEndTime(endTime);
									// 人数
									String workernum = JsonUtils.getJsonValue(
											enwork, "workernum", "0");
									workInfo.setWorkernum(workernum);

									// 总工资
									String totalmoeny = NumberUtils
											.formatNoPoint(Double.parseDouble(JsonUtils
													.getJsonValue(enwork,
															"totalmoeny", "0")));
									workInfo.setTotalmoeny(totalmoeny);
									// 已确认比例
									String payconfirm = JsonUtils.getJsonValue(
											enwork, "payconfirm", "0%").replace(
											"%", "");

									workInfo.setPayconfirm(payconfirm);
									// 当前比例
									int intNumPayConfirm = Integer.parseInt(JsonUtils
											.getJsonValue(enwork, "payconfirm",
													"0%").replace("%", ""));
									// The default current percentage is confirmed + 5, capped at
									// 100: 35 gives 40, 95 gives 100, 97 gives 100.
									if (intNumPayConfirm <= 95) {
										String nowpaypre = "" + (intNumPayConfirm + 5);
										workInfo.setNowpaypre(nowpaypre);
									} else {
										workInfo.setNowpaypre("100");
									}
									
									// 当前记工单所属的班组和负责人
									String workerId = JsonUtils.getJsonValue(
											enwork, "workerId", null);
									workInfo.setWorkerId(workerId);
									String subcontractorId = JsonUtils
											.getJsonValue(enwork,
													"subcontractorId", null);
									workInfo.setSubcontractorId(subcontractorId);

									// Every row starts unchecked after a load; cbAll is reset to
									// match further down.
									workInfo.setCheck(false);// 默认没有选中
									JSONArray workloadAndworkerList = enwork
											.getJSONArray("workloadAndworkerList");
									int aLength = workloadAndworkerList.length();

									for (int a = 0; a < aLength; a++) {
										JSONObject worker = workloadAndworkerList
												.getJSONObject(a);
										MyAdapterDataItem workItem = new MyAdapterDataItem();

										String itemWorkerId = JsonUtils
												.getJsonValue(worker,
														"workerId", null);
										workItem.setWorkerId(itemWorkerId);

										String workerName = JsonUtils
												.getJsonValue(worker,
														"workerName", null);
										workItem.setWorkerName(workerName);
										// 银行卡号
										String bankCardId = JsonUtils
												.getJsonValue(worker,
														"bankCardId", null);
										workItem.setBankCardId(bankCardId);

										String paymoney = JsonUtils
												.getJsonValue(worker,
														"paymoney", null);
										workItem.setPaymoney(paymoney);
										// 签到天数
										String signdays = JsonUtils
												.getJsonValue(worker,
														"signdays", "0");
										workItem.setSigndays(signdays);
										// 这个task id 是用来标识当前任务的信息
										String workloadId = JsonUtils
												.getJsonValue(enwork,
														"workloadId", null);
										workItem.setWorkloadId(workloadId);
										String workloadDetailId = JsonUtils
												.getJsonValue(worker,
														"workloadDetailId",
														null);
										workItem.setWorkloadDetailId(workloadDetailId);
										// 对农民工设置比例和确认比例
										workItem.setWorkerpay(JsonUtils
												.getJsonValue(worker,
														"workerpay", "0%")
												.replace("%", ""));
										workItem.setWorkerpayconfirm(JsonUtils
												.getJsonValue(worker,
														"workerpayconfirm", "0"));
										// 构造农民工子元素列表
										work.add(workItem);
									}
									workInfo.setListItem(work);
									//确认比例小于 100%的加入列表
									if (intNumPayConfirm < 100){
										list.add(workInfo);
									}
								}
							}

							// Unchecking cbAll with checkFoUser true runs the select-all listener.
							// It fires only if cbAll was checked, and then it unchecks rows that
							// are already unchecked.
							cbAll.setChecked(false);
							adapter.notifyDataSetChanged();

						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}

					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("出现异常");
					}
				}
				listview.onRefreshComplete();
			}

		}.execute();
	}

	/**
	 * Confirmation before leaving a new bill; "取消" just closes the dialog and keeps the screen.
	 */
	private void showDeleteBIllpay() {
		new AlertDialog.Builder(WagesPutBIllListActivity.this)
				.setTitle("提示")
				.setMessage("如果返回，此次填写的记工单将被删除，是否返回并删除？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								deleteBillPay();
							}
						}).setNegativeButton("取消", null).show();
	}

	/**
	 * Deletes the bill named by workloadId and closes the screen on code 1. The back button is
	 * made unclickable while the request runs so it can't be sent twice from there.
	 */
	private void deleteBillPay() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				imgBackBtn.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... arg0) {

				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("workloadId", workloadId);
					return WebUtil.doPost(
							"workload/deleteWorkloadByWorkloadId", params);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String s) {
				super.onPostExecute(s);
				// Clickability is restored on every path, including network and JSON failures.
				imgBackBtn.setClickable(true);
				if (s == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject json = new JSONObject(s);
						int code = getRespCode(json);
						JSONObject entry = json.getJSONObject("entry");
						if (code == 1) {
							finish();
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				listview.onRefreshComplete();
			}

		}.execute();
	}

	/** 从界面子元素获得工人的信息和当前比例 */
	private String getIsCheckData() {
		List<Map<String, String>> workers = new ArrayList<Map<String, String>>();
		if (this.list == null || this.list.size() == 0) {
			return null;
		}
		int size = this.list.size();
		for (int i = 0; i < size; i++) {
			if (this.list.get(i).isCheck()) {
				int itemSize = this.list.get(i).getListItem().size();
				for (int j = 0; j < itemSize; j++) {
					// Floats are used, so values like "40" and "25.5" both parse. A worker already
					// at or above the bill's current percentage gets nothing.
					if (Float.parseFloat(this.list.get(i).getNowpaypre()) > 
					Float.parseFloat(this.list.get(i).getListItem().get(j).getWorkerpay())){
						Map<String , String> worker = new HashMap<String, String>();
						worker.put("workerId", this.list.get(i).getListItem().get(j).getWorkerId());
						worker.put("needPayPer", this.list.get(i).getListItem().get(j).getWorkerpayconfirm());
						// Stored as a fraction, e.g. nowpaypre 40 and workerpay 25 give
						// (40-25)/100 = 0.15, written as "0.15".
						worker.put("payPropPer","" + (Float.parseFloat(this.list.get(i).getNowpaypre()) - 
								Float.parseFloat(this.list.get(i).getListItem().get(j).getWorkerpay())) / 100f);
						worker.put("workerName", this.list.get(i).getListItem().get(j).getWorkerName());
						worker.put("signdays", this.list.get(i).getListItem().get(j).getSigndays());
						worker.put("workloadId", this.list.get(i).getListItem().get(j).getWorkloadId());
						worker.put("workloadDetailId", this.list.get(i)
								.getListItem().get(j).getWorkloadDetailId());
						worker.put("bankCardId", this.list.get(i).getListItem().get(j).getBankCardId());
						workers.add(worker);
					}
				}
			}
		}
		if (workers.size() != 0){
			Gson gson = new Gson();
			String spay = gson.toJson(workers);
			return spay;
		}else{
			return "";
		}
		
		
	}

	/**
	 * Null (no rows) and "" (nothing to pay) give the same toast, and no request is sent.
	 */
	private void sendWorkerPay() {
		final String spay = getIsCheckData();
		if (spay == null || "".equals(spay)) {
			showToastMsgShort("请选择数据或没有小于比例的工资单");
			return;
		}
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Submit is disabled and a loading dialog is shown until onPostExecute, so a
				// second payout can't be started meanwhile.
				tv_submit.setEnabled(false);
				tv_submit.setClickable(false);
				mDialog = new MyLoadingDialog(WagesPutBIllListActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... arg0) {
				Map<String, String> params = new HashMap<String, String>();
				Gson gson = new Gson();
				Map<String, String> other = new HashMap<String, String>();
				// otherJson carries only projectId; the worker entries travel separately as
				// workerJson.
				other.put("projectId", projectId);
				params.put("workerJson", spay);
				params.put("otherJson", gson.toJson(other));
				try {
					return WebUtil.doPost(
							"payoff/subcontr/queryPaySalaryByWorkloadV3",
							params);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String s) {
				super.onPostExecute(s);
				tv_submit.setEnabled(true);
				tv_submit.setClickable(true);
				mDialog.dismiss();
				if (s == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject json = new JSONObject(s);
						int code = getRespCode(json);
						JSONObject entry = json.getJSONObject("entry");
						// On success the whole raw response goes to the next screen as "result",
						// with the project, the dates and codefrom. This screen stays underneath.
						if (code == 1) {
							Intent i = new Intent(WagesPutBIllListActivity.this,
									WagesPutBIllWorkerListActivity.class);
							i.putExtra("result", s);
							i.putExtra("projectId", projectId);
							i.putExtra("projectName", projectName);
							i.putExtra("startTime", startTime);
							i.putExtra("endTime", endTime);
							i.putExtra("from_where_activity", codefrom);
							startActivity(i);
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

	// 子元素实体
	class MyAdapterDataItem {
		// 工人ID
		private String workerId;
		private String bankCardId;
		private String workerName;
		// 工资
		private String paymoney;
		// 记工天数
		private String signdays;
		private String workloadId;
		/**
		 * Stored under this field name but read and written through get/setWorkloadDetailId; it
		 * goes out as "workloadDetailId".
		 */
		private String workload_Detail_Id;// 这个task id 是用来标识当前任务的信息
		/**
		 * The worker's percentage as a number string without "%", compared with the bill's
		 * nowpaypre to decide whether and how much to pay.
		 */
		private String workerpay;
		/**
		 * Sent unchanged as "needPayPer".
		 */
		private String workerpayconfirm;// 工人 确认比例

		public String getWorkerId() {
			return workerId;
		}

		public String getBankCardId() {
			return bankCardId;
		}

		public void setBankCardId(String bankCardId) {
			this.bankCardId = bankCardId;
		}

		public void setWorkerId(String workerId) {
			this.workerId = workerId;
		}

		public String getWorkerName() {
			return workerName;
		}

		public void setWorkerName(String workerName) {
			this.workerName = workerName;
		}

		public String getPaymoney() {
			return paymoney;
		}

		public void setPaymoney(String paymoney) {
			this.paymoney = paymoney;
		}

		public String getWorkerpayconfirm() {
			return workerpayconfirm;
		}

		public void setWorkerpayconfirm(String workerpayconfirm) {
			this.workerpayconfirm = workerpayconfirm;
		}

		public String getWorkerpay() {
			return workerpay;
		}

		public void setWorkerpay(String workerpay) {
			this.workerpay = workerpay;
		}

		public String getSigndays() {
			return signdays;
		}

		public void setSigndays(String signdays) {
			this.signdays = signdays;
		}

		public String getWorkloadId() {
			return workloadId;
		}

		public void setWorkloadId(String workloadId) {
			this.workloadId = workloadId;
		}

		public String getWorkloadDetailId() {
			return workload_Detail_Id;
		}

		public void setWorkloadDetailId(String workloadDetailId) {
			this.workload_Detail_Id = workloadDetailId;
		}



	}

	// 父元素实体
	class MyAdapterData {
		// 结束时间
		private String endTime;
		// 当前部门的姓名列表
		private List<MyAdapterDataItem> listItem;
		// 人数
		private String workernum;
		// 当前比例
		private String nowpaypre;
		// 总工资
		private String totalmoeny;
		// 确认的比例
		private String payconfirm;
		/**
		 * Filled from the bill's own workerId and subcontractorId fields, not from its workers.
		 */
		private String workerId;
		private String subcontractorId;
		// 是否在发放列表中选中了此项
		private boolean isCheck = false;

		public String getEndTime() {
			return endTime;
		}

		public List<MyAdapterDataItem> getListItem() {
			return listItem;
		}

		public void setListItem(List<MyAdapterDataItem> listItem) {
			this.listItem = listItem;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public String getWorkernum() {
			return workernum;
		}

		/**
		 * An integer string from 0 to 100 when set by loading, the buttons or the dialog. The text
		 * watcher writes whatever is typed.
		 */
		public String getNowpaypre() {
			return nowpaypre;
		}

		public void setNowpaypre(String nowpaypre) {
			this.nowpaypre = nowpaypre;
		}

		public void setWorkernum(String workernum) {
			this.workernum = workernum;
		}

		public String getTotalmoeny() {
			return totalmoeny;
		}

		public void setTotalmoeny(String totalmoeny) {

			this.totalmoeny = totalmoeny;
		}

		public String getPayconfirm() {
			return payconfirm;
		}

		public void setPayconfirm(String payconfirm) {
			this.payconfirm = payconfirm;
		}

		public String getWorkerId() {
			return workerId;
		}

		public void setWorkerId(String workerId) {
			this.workerId = workerId;
		}

		public String getSubcontractorId() {
			return subcontractorId;
		}

		public void setSubcontractorId(String subcontractorId) {
			this.subcontractorId = subcontractorId;
		}



		/**
		 * Read by getIsCheckData to choose bills, and by the row listener to count checked rows.
		 */
		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean isCheck) {
			this.isCheck = isCheck;
		}

	}

	/****
	 * 记工单列表的自定义适配器
	 */
	class MyAdapter extends BaseAdapter {

		/**
		 * The activity's list instance, so edits made through either reference are the same data.
		 */
		private List<MyAdapterData> list;

		public MyAdapter(List<MyAdapterData> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			if (list == null) {
				return 0;
			}
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		/**
		 * One holder per inflated row. Its three listeners are created once and only their stored
		 * position changes when a recycled view is rebound.
		 */
		class ViewHolder {
			public TextView tvEndTime;
			public TextView tvTotalPay;
			public TextView tvWorkerNum;
			public TextView tvHasPayPr;
			public EditText etNowPayPr;
			public LinearLayout lin_edit;

			public ImageView iv_minus;
			public ImageView iv_add;
			public CheckBox cBox;

			MyImageViewOnclickListener myImageviewOnclickListener;
			MyOnCheckChangeListener myOnCheckChangeListener;
			MyTextWatcherChangeListener myTextWatcherListener;

			public void updataCheckPositon(int position) {
				myOnCheckChangeListener.updataCheckPositon(position);
			}

			public void updataTextWatcherPositon(int position) {
				myTextWatcherListener.updataTextWatcherPositon(position);
			}

			public void updatePositionOnClick(int position) {
				myImageviewOnclickListener.updatePositionOnClick(position);
			}

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			MyAdapterData item = (MyAdapterData) getItem(position);
			ViewHolder vHolder;
			// A new row view is inflated only when there is no recycled one; its listeners are
			// attached here exactly once.
			if (convertView == null) {
				convertView = View.inflate(WagesPutBIllListActivity.this,
						R.layout.list_wages_putbilllist_item, null);
				vHolder = new ViewHolder();
				vHolder.tvEndTime = (TextView) convertView
						.findViewById(R.id.tv_endtime);
				vHolder.tvWorkerNum = (TextView) convertView
						.findViewById(R.id.tv_workernum);
				vHolder.tvTotalPay = (TextView) convertView
						.findViewById(R.id.tv_totalpay);
				vHolder.tvHasPayPr = (TextView) convertView
						.findViewById(R.id.tv_haspaypre);
				vHolder.etNowPayPr = (EditText) convertView
						.findViewById(R.id.tv_nowpaypre);
				vHolder.iv_minus = (ImageView) convertView
						.findViewById(R.id.iv_minus);
				vHolder.iv_add = (ImageView) convertView
						.findViewById(R.id.iv_add);

				vHolder.lin_edit = (LinearLayout) convertView
						.findViewById(R.id.lin_edit);
				vHolder.cBox = (CheckBox) convertView
						.findViewById(R.id.cb_item);
				vHolder.myOnCheckChangeListener = new MyOnCheckChangeListener();
				vHolder.myTextWatcherListener = new MyTextWatcherChangeListener();
				vHolder.etNowPayPr.addTextChangedListener(vHolder.myTextWatcherListener);
				vHolder.cBox
						.setOnCheckedChangeListener(vHolder.myOnCheckChangeListener);
				vHolder.myImageviewOnclickListener = new MyImageViewOnclickListener();
				vHolder.iv_minus
						.setOnClickListener(vHolder.myImageviewOnclickListener);
				vHolder.iv_add
						.setOnClickListener(vHolder.myImageviewOnclickListener);
				vHolder.lin_edit.setOnClickListener(vHolder.myImageviewOnclickListener);
				convertView.setTag(vHolder);
			} else {
				vHolder = (ViewHolder) convertView.getTag();
			}

			// Positions must be updated before setText and setChecked below. Both fire the
			// listeners, which write into list.get(position), so a stale position would copy this
			// row's values into the row the view showed before.
			vHolder.updatePositionOnClick(position);
			vHolder.updataCheckPositon(position);
			vHolder.updataTextWatcherPositon(position);
			vHolder.tvEndTime.setText(item.getEndTime());
			vHolder.tvWorkerNum.setText(item.getWorkernum() + "人");
			vHolder.tvTotalPay.setText(item.getTotalmoeny() + "元");
			vHolder.tvHasPayPr.setText(item.getPayconfirm() + "%");
			vHolder.etNowPayPr.setText(item.getNowpaypre());
			String strnowpay = item.getNowpaypre();
			String strconfirm = item.getPayconfirm();

			int intNpay = Integer.parseInt(strnowpay);
			int intCpay = Integer.parseInt(strconfirm);
			// Minus is highlighted while there is room above the confirmed percentage and plus
			// while below 100, e.g. now 40 and confirmed 35 highlight both.
			vHolder.iv_minus.setSelected(intNpay > intCpay ? true : false);
			vHolder.iv_add.setSelected(intNpay < 100 ? true : false);
			// Fires the row check listener only if the state changes; it rewrites the same value
			// and resyncs cbAll.
			vHolder.cBox.setChecked(item.isCheck());// 初始化的时候设置状态
			return convertView;
		}

		/*
		 * 弹出编辑框提示用户输入
		 */
		public void showEditDialog(final int position) {
			View view = LayoutInflater.from(WagesPutBIllListActivity.this).inflate(R.layout.layout_dialog_edit_bill_prenow, null);
			final EditText etEdit = (EditText) view.findViewById(R.id.et_edit);
			new AlertDialog.Builder(WagesPutBIllListActivity.this).setView(view)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (etEdit.getText().toString() == null || "".equals(etEdit.getText().toString().trim())){
								return;
							}
							int inputPrenow = Integer.parseInt(etEdit.getText().toString().trim());
							int inputConfirm = Integer.parseInt(list.get(position).getPayconfirm());
							if (inputPrenow > 100){
								//大于100标志为100
								list.get(position).setNowpaypre("100");
							}else if (inputPrenow < inputConfirm){
								//如果小于上次比例，标志为上次比例
								list.get(position).setNowpaypre("" + inputConfirm);
							}else{
								//上面都不是，输入了多少就是多少
								list.get(position).setNowpaypre("" + inputPrenow);
							}
							// The activity's adapter field, which is this same adapter.
							adapter.notifyDataSetChanged();
						}
					}).show();
		}

		/** 监听字符串变化监听器 */
		class MyTextWatcherChangeListener implements TextWatcher {
			public int position;

			public void updataTextWatcherPositon(int position) {
				this.position = position;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			/**
			 * Each edit is written straight into the row's data, with no clamping here; an empty
			 * field becomes "0". It also runs when getView calls setText.
			 */
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 字符串改变后设置给全局list，
				if (s == null || "".equals(s.toString())){
					list.get(position).setNowpaypre("0");
				}else{
					list.get(position).setNowpaypre(s.toString());
				}
				
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		}

		/**
		 * 对比例进行 增加，减减操作的两个按钮监听器
		 * 
		 */
		class MyImageViewOnclickListener implements View.OnClickListener {
			private int mPosition;

			public void updatePositionOnClick(int mPosition) {
				this.mPosition = mPosition;
			}

			/**
			 * Minus lowers the value by 5 while at least 5 above the confirmed value, otherwise it
			 * snaps to the confirmed value, or to 100 if that is higher. E.g. confirmed 35: 42
			 * goes to 37, then 35. Plus adds 5 up to 95; above that it sets 100, e.g. 97 goes to
			 * 100.
			 */
			@Override
			public void onClick(View v) {
				String strnowpay = list.get(mPosition).getNowpaypre();
				String pay = list.get(mPosition).getPayconfirm();
				int intNpay = Integer.parseInt(strnowpay);
				int intCpay = Integer.parseInt(pay);
				switch (v.getId()) {
				case R.id.iv_minus:
					if (intNpay - intCpay >= 5) {
						list.get(mPosition).setNowpaypre(
								"" + (Integer.parseInt(strnowpay) - 5));
						notifyDataSetChanged();
					} else {
						if (intCpay > 100) {
							list.get(mPosition).setNowpaypre("100");
						} else {
							list.get(mPosition).setNowpaypre(pay);
						}
						notifyDataSetChanged();
					}
					break;
				case R.id.iv_add:
					if (intNpay <= 95) {
						list.get(mPosition).setNowpaypre(
								"" + (Integer.parseInt(strnowpay) + 5));
						notifyDataSetChanged();

					} else {
						list.get(mPosition).setNowpaypre("100");
						notifyDataSetChanged();
					}
					break;
				// Tapping the edit area opens the typed-input dialog for this row.
				case R.id.lin_edit:
					showEditDialog(mPosition);
					break;
				default:
					break;
				}

			}

		}

		/**
		 * Stores one row's check and then makes cbAll checked only when every row is checked.
		 */
		class MyOnCheckChangeListener implements
				CompoundButton.OnCheckedChangeListener {
			public int position;

			public void updataCheckPositon(int position) {
				this.position = position;
			}

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// 把是否选中绑定到全局中
				list.get(position).setCheck(isChecked);
				// 单个checkbox改变后，判断是否更改全选checkbox状态
				checkFoUser = false;
				cbAll.setOnCheckedChangeListener(null);
				int size = list.size();
				int sum = 0;
				for (int i = 0; i < size; i++) {
					// Counts checked rows; if all of them are checked, cbAll is checked, and any
					// unchecked row unchecks it.
					if (list.get(i).isCheck)
						sum++;
				}
				if (sum == list.size()) {
					cbAll.setChecked(true);
				} else {
					cbAll.setChecked(false);
				}
				checkFoUser = true;
				cbAll.setOnCheckedChangeListener(myCheckedChangeListener);
			}
		}

	}

	@Override
	public void onClick(View v) {
	}



}
