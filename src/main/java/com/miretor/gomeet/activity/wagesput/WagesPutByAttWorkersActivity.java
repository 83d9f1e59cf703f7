/*
 * Shows the workers of one project with their attendance days and an editable pay amount, and
 * submits the ticked rows as a payroll request. The project id, time range and amount arrive as
 * intent extras; loadData posts them to the server and rebuilds the shared row list that MyAdapter
 * displays. Row checkboxes, the select-all box and the pay fields all write straight into that
 * list. On submit, checkData copies the ticked rows into listUpData, and upDataPayBillNet posts
 * them. Depending on the response code, it then opens the payroll detail screen, closes the
 * earlier screens of the flow, or asks to confirm a possible duplicate.
 */
package com.miretor.gomeet.activity.wagesput;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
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
 *  按考勤发放
 */

public class WagesPutByAttWorkersActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_submit;

	private PullToRefreshListView  listview;
	private MyAdapter  adapter;

	/**
	 * One entry per worker returned by loadData, and the same instance MyAdapter reads. Each row's
	 * check flag and amount are edited in place by the list's listeners and later read by
	 * checkData.
	 */
	private List<WagesPutByAttWorData> list = new ArrayList<WagesPutByAttWorData>();
	private CheckBox cbAll ;
	private String projectName;
	private String projectId;
	/**
	 * Copied from the launching intent in initData. They are sent with the worker query and
	 * stamped onto every loaded row as its load start and end time.
	 */
	private String startTime, endTime,money;

	//处理多选
	private CompoundButton.OnCheckedChangeListener myCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton button, boolean checked) {
			// Select-all handler: it copies the new state into every row's check flag and
			// refreshes the list so the row checkboxes follow. An empty list is left untouched.
			if (list == null || list.size() == 0) {return;}
			int listSize = list.size();
			for (int i = 0; i < listSize; i++) {
				 list.get(i).setCheck(checked);
				adapter.notifyDataSetChanged();
			}
			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wagesput_byatten_workers);
		buildTitleBar();
		// initData must run before loadData, because the query reads projectId, startTime, endTime
		// and money. initView must also come first, because loadData's callback uses cbAll,
		// adapter and listview.
		initData();
		initView();
		loadData();
	}

	private void initData() {
		Intent intent = getIntent();
		projectName = intent.getStringExtra("projectName");
		projectId = intent.getStringExtra("projectId");

		startTime = intent.getStringExtra("startTime");
		endTime = intent.getStringExtra("endTime");
		money = intent.getStringExtra("money");
	}

	private void buildTitleBar() {
		TextView center_view = (TextView) findViewById(R.id.center_view);
		center_view.setText("按考勤记录发放");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	/**
	 * Dispatches by view id. The rule link forwards this screen's intent extras unchanged, and
	 * submit always starts with repeat flag "0", meaning not yet confirmed as a deliberate
	 * duplicate.
	 */
	public void myclick(View v){
		switch (v.getId()) {
		case R.id.tv_rule:		
			startActivity(new Intent(this,AddWagesAttendRuleActivity.class).putExtras(getIntent()));
			break;
		case R.id.tv_submit:
			//判断数据
			upDataPayBillNet("0");

           break;
		default:
			break;
		}
		
	}
	
	private void initView() {

		cbAll = (CheckBox) findViewById(R.id.cb_all);
	    cbAll.setOnCheckedChangeListener(myCheckedChangeListener);
		tv_submit = (TextView) findViewById(R.id.tv_submit);

		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
		// The adapter keeps a reference to this same list, so loadData's clear and add show up
		// once notifyDataSetChanged is called.
		adapter = new MyAdapter(list);
		listview.setAdapter(adapter);
		// Only pull-down is enabled, and each pull reloads the whole worker list from the server.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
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
	 * Binds each worker row to a recycled item view. Each view owns one checkbox listener and one
	 * text watcher, and these are re-pointed at the bound row's index on every getView call.
	 */
	class MyAdapter extends BaseAdapter {

		private List<WagesPutByAttWorData> list;

		public MyAdapter(List<WagesPutByAttWorData> list) {
			super();
			this.list = list;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {

			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			WagesPutByAttWorData item = (WagesPutByAttWorData) getItem(position);
			ViewHolder vh;
			// A new view and holder are built only when no recycled view is offered. Listeners are
			// attached once here and reused afterwards.
			if (convertView == null) {
				convertView = View.inflate(WagesPutByAttWorkersActivity.this,
						R.layout.list_wagesputattwor_item, null);
				vh = new ViewHolder();

				vh.tvWorkerName = (TextView) convertView
						.findViewById(R.id.tv_workername);
				vh.tvAttendDays = (TextView) convertView
						.findViewById(R.id.tv_attenddays);
				vh.tvPay = (EditText) convertView.findViewById(R.id.tv_pay);

				vh.cBox = (CheckBox) convertView.findViewById(R.id.cb_item);
				vh.myOnCheckChangeListener = new MyOnCheckChangeListener();
				vh.myTextWatcherListener = new MyTextWatcherChangeListener();

				vh.iv_bankcard = (ImageView) convertView.findViewById(R.id.iv_bankcard);

				vh.tvPay.addTextChangedListener(vh.myTextWatcherListener);

				vh.cBox.setOnCheckedChangeListener(vh.myOnCheckChangeListener);

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();

			}

			// The listener positions must be updated before setText and setChecked below. Both
			// calls fire the listeners, and with a stale position they would write this row's
			// values into the row the recycled view showed before.
			vh.updataCheckPositon(position);
			vh.updataTextWatcherPositon(position);

			vh.tvWorkerName.setText(item.getWorkerName());
			vh.tvAttendDays.setText("出勤"+item.getAttendanceDay()+"天");
			// Fires the text watcher, which writes the same value back into this row. A null
			// amount becomes "0" in the row.
			vh.tvPay.setText(item.getLiveMoney());

			vh.cBox.setChecked(item.isCheck());

			// The bank card icon appears only when the row has a non-null, non-empty card id.
			vh.iv_bankcard.setVisibility((item.getBankCardId() == null || "".equals(item.getBankCardId()))? View.GONE:View.VISIBLE);

			return convertView;
		}

		/**
		 * Caches the row's views plus its two listeners, so that rebinding can move both to the
		 * new position.
		 */
		class ViewHolder {
			public TextView tvWorkerName;
			public TextView tvAttendDays;
			public EditText tvPay;
			public ImageView iv_bankcard;
			MyOnCheckChangeListener myOnCheckChangeListener;
			MyTextWatcherChangeListener myTextWatcherListener;
			public CheckBox cBox;

			public void updataCheckPositon(int position) {
				myOnCheckChangeListener.updataCheckPositon(position);
			}

			public void updataTextWatcherPositon(int position) {
				myTextWatcherListener.updataTextWatcherPositon(position);
			}
		}

		/**
		 * Writes the checkbox state into the row at the stored position. That position is whatever
		 * getView last assigned to this view.
		 */
		class MyOnCheckChangeListener implements
				CompoundButton.OnCheckedChangeListener {

			public int position;

			public void updataCheckPositon(int position) {
				this.position = position;
			}

			@Override
			public void onCheckedChanged(CompoundButton button, boolean ischecked) {

				WagesPutByAttWorData data = list.get(position);
				data.setCheck(ischecked);

			}

		}

		/**
		 * Keeps the row's amount in step with the pay field as the user types.
		 */
		class MyTextWatcherChangeListener implements TextWatcher {
			public int position;

			public void updataTextWatcherPositon(int position) {
				this.position = position;
			}

			@Override
			public void onTextChanged(CharSequence text, int start, int before,
					int count) {
				// An emptied field is stored as "0", so clearing a field and submitting sends "0"
				// for that worker, not an empty value.
				if (null != text&&!"".equals(text.toString())) {
					list.get(position).setLiveMoney(text.toString());
				} else {
					list.get(position).setLiveMoney("0");
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				
			}
		}
	}

	/**
	 * Rebuilt from scratch by every checkData call and read by the submit task's background
	 * thread.
	 */
	private List<Map<String, String>> listUpData;

	/**
	 * Collects one string map per ticked row, holding project, amount, worker, attendance, bank
	 * card, subcontractor and load time range. It returns false and shows a toast when no row is
	 * ticked, which stops the submit. Amounts are sent as typed, without any check on their value.
	 */
	private boolean checkData() {

		listUpData = new ArrayList<Map<String, String>>();
		int listSize = list.size();
		for (int i = 0; i < listSize; i++) {
			WagesPutByAttWorData item = list.get(i);

			if (item.isCheck()) {

					Map<String, String> map = new HashMap<String, String>();

					map.put("projectId", item.getProjectId());
					map.put("liveMoney", item.getLiveMoney());
					map.put("workerId", item.getWorkerId());
					map.put("workerName", item.getWorkerName());
					map.put("attendanceDay", item.getAttendanceDay());
					map.put("bankCardId", item.getBankCardId());
					map.put("subcontractorId",item.subcontractorId);
					map.put("loadStartTime",item.getLoadStartTime());
					map.put("loadEndTime",item.getLoadEndTime());
					listUpData.add(map);
			}
		}
		if (listUpData.size() == 0) {
			showToastMsgShort("请选择工人");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Sends the ticked rows as a payroll request. repeat is "0" on the first attempt and "1" when
	 * the user confirms a suspected duplicate after a 1200 response. Nothing is sent if checkData
	 * fails.
	 */
	private void upDataPayBillNet(final String repeat) {
		if (checkData()) {
			new AsyncTask<Void, Void, String>() {

				private MyLoadingDialog mDialog;

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					mDialog = new MyLoadingDialog(WagesPutByAttWorkersActivity.this);
					mDialog.setTitle("请稍等");
					mDialog.setMessage("正在刷新数据");
					mDialog.show();

					// 防止同一订单重复提交
					tv_submit.setClickable(false);

				}

				@Override
				protected String doInBackground(Void... params) {

					Map<String, String> map = new HashMap<String, String>();
					// Gson turns the list of maps into a JSON array of objects, one per ticked
					// worker, carried in the single "json" form field.
					String json = new Gson().toJson(listUpData);

					try {
						map.put("json", json);
						map.put("opear", "03");
						map.put("repeat", repeat);
						// The request id is read from a static field of
						// AddWagesChoiceProListActivity, so every submit in that flow, including a
						// confirmed resend, carries the same id.
						map.put("requestId", AddWagesChoiceProListActivity.UUIDCODE);

						String posts = WebUtil
								.doPost(
										"payoff/subcontr/paySalaryV2", map);

						// Any exception from the post becomes null, which onPostExecute reports as
						// a network error.
						return posts;
					} catch (Exception e) {
						e.printStackTrace();

						return null;
					}
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);

					// 防止同一订单重复提交
					tv_submit.setClickable(true);

					// The button is re-enabled and the dialog closed before the response is
					// parsed, so a parse error still leaves the screen usable.
					mDialog.dismiss();

					if (result == null) {
						showToastMsgShort("网络异常，请检查网络");
					} else {

						try {
							JSONObject object = new JSONObject(result);
							int respCode = getRespCode(object);
							// "entry" is read before the code is checked, so a reply without it
							// raises a JSONException and shows the generic error toast.
							JSONObject jobEntry = object.getJSONObject("entry");
							// On success, the detail screen gets the processId from entry. This
							// screen and the earlier flow screens are closed so that back
							// navigation skips them.
							if (respCode == 1) {

								/* 转到详情页面 */
								Intent intent = new Intent(
										WagesPutByAttWorkersActivity.this,
										NewWagesSalaryDetailForBankImageActivity.class);


								intent.putExtra("processId",
										JsonUtils.getJsonValue(jobEntry,
												"processId", null));

								intent.putExtra("projectId", projectId);
								intent.putExtra("from_where_activity",
										CodeContants.INTENT_WAGESPUT_FROM_CREATE);
								startActivity(intent);

								finishOtherActivity();
								finish();

							} else if (respCode == 100001) {

								// Code 100001 means the payroll already exists. Dismissing the
								// alert closes the flow without resending.
								showAlertDialogMessage("已生成工资单 请不要重复提交",
										"取消", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog, int which) {
												finishOtherActivity();
												finish();
											}
										});
							} else if (respCode == 1200) {
								// Code 1200 warns that a payroll with the same amount was made
								// before. "Continue" resends the same request with repeat "1", and
								// "Cancel" closes the flow.
								showCustomAlertDialog(
										"您此前已经生成了一张相同金额的工资单，可能重复。是否继续生成新的工资单？",
										"继续", new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog, int which) {
												upDataPayBillNet("1");
											}
										}, "取消", new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog, int which) {
												finishOtherActivity();
												finish();
											}
										});

							}else {
								// Any other code shows the server's respMsg from entry.
								showToastMsgShort(jobEntry.getString("respMsg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							showToastMsgShort("出现异常");
						}

					}

				};
			}.execute();
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * One worker row. All values are kept as strings as received. isCheck starts false and is the
	 * only field the select-all box changes.
	 */
	class WagesPutByAttWorData {
		private String workerId;
		private String workerName;
		private String attendanceDay;
		private String liveMoney;
		private String projectId;
		private String bankCardId;
		private boolean isCheck = false;
		private String loadStartTime;
		private String loadEndTime;
		private String subcontractorId;

		public String getWorkerName() {
			return workerName;
		}
		public String getBankCardId() {
			return bankCardId;
		}
		public void setBankCardId(String bankCardId) {
			this.bankCardId = bankCardId;
		}
		public String getSubcontractorId() {
			return subcontractorId;
		}
		public void setSubcontractorId(String subcontractorId) {
			this.subcontractorId = subcontractorId;
		}
		public void setWorkerName(String workerName) {
			this.workerName = workerName;
		}
		public String getWorkerId() {
			return workerId;
		}
		public void setWorkerId(String workerId) {
			this.workerId = workerId;
		}
		public String getAttendanceDay() {
			return attendanceDay;
		}
		public void setAttendanceDay(String attendanceDay) {
			this.attendanceDay = attendanceDay;
		}
		public String getProjectId() {
			return projectId;
		}
		public void setProjectId(String projectId) {
			this.projectId = projectId;
		}
		public String getLiveMoney() {
			return liveMoney;
		}
		public void setLiveMoney(String liveMoney) {
			this.liveMoney = liveMoney;
		}
		public boolean isCheck() {
			return isCheck;
		}
		public void setCheck(boolean isCheck) {
			this.isCheck = isCheck;
		}
		public String getLoadStartTime() {
			return loadStartTime;
		}
		public void setLoadStartTime(String loadStartTime) {
			this.loadStartTime = loadStartTime;
		}
		public String getLoadEndTime() {
			return loadEndTime;
		}
		public void setLoadEndTime(String loadEndTime) {
			this.loadEndTime = loadEndTime;
		}
	}
	/**
	 * Fetches the workers for the project, range and amount, and rebuilds the list. The previous
	 * rows, including any ticks and edited amounts, are discarded only on a successful reply. On a
	 * null or failed reply, the old rows stay.
	 */
	private void loadData() {
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

			}

			@Override
			protected String doInBackground(Void... params) {

				Map<String, Object> map = new HashMap<String, Object>();

				// The subcontractor id comes from the User singleton, not from the intent.
				map.put("subcontractorId",
						User.getInstance().getSubcontractorid());
				map.put("startTime", startTime);
				map.put("endTime",endTime);
				map.put("money",money);
				map.put("projectId",projectId);

				return WebOkHttpApi.doPostJson("worker/subcontractor/queryAndsubcontractorIdWorker/v3",
						map);

			}

			@Override
			protected void onPostExecute(String result) {

				super.onPostExecute(result);

				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {

					try {
						JSONObject object = new JSONObject(result);
						int respCode = getRespCode(object);
						JSONObject entryObject = object
								.getJSONObject("entry");
						if (respCode == 1) {
							JSONArray array = entryObject
									.getJSONArray("subcontractorWorkerlist");
							list.clear();

							int arraySize = array.length();
							for (int i = 0; i < arraySize; i++) {
								JSONObject item = array.getJSONObject(i);

								WagesPutByAttWorData worData = new WagesPutByAttWorData();
								worData.setWorkerName(JsonUtils.getJsonValue(item,"workerName", null));
								worData.setWorkerId(JsonUtils.getJsonValue(item,"workerId",null));
								worData.setSubcontractorId(JsonUtils.getJsonValue(item,"subcontractorId",null));
								// Missing attendance and money default to "0". Missing names, ids
								// and card ids stay null, which hides the bank card icon.
								worData.setAttendanceDay(JsonUtils.getJsonValue(item,"workerattendanceNumber","0"));
								worData.setLiveMoney(JsonUtils.getJsonValue(item,"money","0"));
								worData.setBankCardId(JsonUtils.getJsonValue(item,"bankCardId",null));
								worData.setProjectId(projectId);
								worData.setLoadStartTime(startTime);
								worData.setLoadEndTime(endTime);
								worData.setCheck(false);

								list.add(worData);
							}
							// Unchecks select-all to match the fresh rows. Its listener fires only
							// when the box was checked before, and it then clears flags that are
							// already false.
							cbAll.setChecked(false);
							adapter.notifyDataSetChanged();

						} else {
							showToastMsgShort(entryObject
									.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("出现异常");
					}
				}
				// Runs on success, on error and on a null result, so the pull-to-refresh spinner
				// always stops.
				listview.onRefreshComplete();

			};
		}.execute();
	}

	/**
	 * Closes each earlier screen of the payroll flow through its static Instance field, skipping
	 * any that are null.
	 */
	private void finishOtherActivity(){

		if(AddWagesChoiceProListActivity.Instance != null){
			//finish 选择项目
			AddWagesChoiceProListActivity.Instance.finish();
		}

		if (AddWagesPutTypeActivity.Instance != null) {
			//AddWagesPutTypeActivity
			AddWagesPutTypeActivity.Instance.finish();
		}
		//AddWagesAccountTypeActivity
		if (AddWagesAccountTypeActivity.Instance != null) {
			AddWagesAccountTypeActivity.Instance.finish();
		}

		if(AddWagesAccountTypeKQActivity.Instance !=null){
			AddWagesAccountTypeKQActivity.Instance.finish();
		}

	}


}
