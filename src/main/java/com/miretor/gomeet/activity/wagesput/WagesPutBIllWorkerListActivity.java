/*
 * Lets the user pick workers from a wage list, adjust each worker's payable amount and submit the
 * selection as one payroll request. The worker rows come from a JSON string passed in as the
 * "result" intent extra. loadData parses it into MyAdapterData rows held in list, and
 * pull-to-refresh re-parses that same string rather than fetching it again. The search box narrows
 * the display to searchList, which holds the same row objects, so checks and edits made while
 * filtered land on the full list. The running total and the submitted body are both built from
 * every checked row in list, and a successful submit opens the salary detail screen and finishes
 * the earlier screens of the flow.
 */
package com.miretor.gomeet.activity.wagesput;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.SearchView.OnQueryTextListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.recordwork.RecordWorkActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WagesPutBIllWorkerListActivity extends BaseActivity implements OnClickListener,OnQueryTextListener{

	/**
	 * Raw JSON response received through the intent; loadData reads it each time, so a refresh
	 * redraws the same data.
	 */
	private String result;
	private TextView tv_submit;
	private CheckBox cbAll;
	private TextView tv_totalmoney;
	private TextView tv_projectname;
	private TextView tv_date;
	private PullToRefreshListView listview;
	private MyAdapter adapter;
	/**
	 * Full set of parsed rows. The adapter starts with this very list object, so loadData's clear
	 * and add calls reach it directly.
	 */
	private List<MyAdapterData> list = new ArrayList<>();
	/**
	 * Rows of list whose workerName contains the current query; rebuilt from scratch on every
	 * query event and never holds copies.
	 */
	private List<MyAdapterData> searchList = new ArrayList<>();
	public SearchView searchView;

	private String projectId ;
	private String projectName ;
	private String startTime ;
	private String endTime ;
	/**
	 * Taken from the parsed entry and echoed back unchanged in the submit body.
	 */
	private String workloadProcess;
	/**
	 * Set as a side effect of getIsCheckData and read later by the submit task, so it matches the
	 * rows being sent.
	 */
	private String totalMoney;
	private String json;
	private DecimalFormat dlf;
	/**
	 * Which screen opened this one. It is compared against
	 * CodeContants.INTENT_WAGESPUT_FROM_NEWBILLANDPUT to choose the request's start time and opear
	 * code, and whether RecordWorkActivity is closed; it is -1 when the extra is missing.
	 */
	private int codefrom = -1;
	
	/**
	 * Message 1 ends the pull-to-refresh animation. loadData posts it instead of calling it
	 * directly, so it runs on a later pass of the main loop, after the refresh callback has
	 * returned.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1){
				listview.onRefreshComplete();
			}
		};
	};
	
	private OnCheckedChangeListener myCheckedChangeListener = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
			if(list == null || list.size()==0){
				return;
			}
			
			for(int i = 0 , length = list.size() ; i < length ; i ++){
				list.get(i).setCheck(isChecked);
			}
			
			adapter.notifyDataSetChanged();
			

			tv_totalmoney.setText(checkedResultPay() + "元");
			
		}
	};
	
	/**
	 * Empty; none of the listeners registered in this class route here.
	 */
	@Override
	public void onClick(View v) {

	}
	
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.act_wagesput_bill_worker_list);
		// Order matters: initData writes tv_projectname and tv_date, which initView must find
		// first. loadData needs the adapter, searchView and cbAll from initView and the result
		// string from initData.
		buildTitleBar();
		initView();
		initData();
		loadData();
	}

	
	private void initData(){
		
		dlf = new DecimalFormat("0");  
		
		Intent intent = getIntent();
		projectName = intent.getStringExtra("projectName");
		projectId = intent.getStringExtra("projectId");
		startTime = intent.getStringExtra("startTime");
		endTime = intent.getStringExtra("endTime");
		result = intent.getStringExtra("result");
		
		codefrom = intent.getIntExtra("from_where_activity", -1);
		
		tv_projectname.setText(projectName);
		// Shows the current month, not the startTime or endTime extras.
		tv_date.setText(new SimpleDateFormat("yyyy-MM").format(new Date()));
		
	}
	
	private void buildTitleBar() {

		TextView centerView = (TextView) findViewById(R.id.center_view);
		centerView.setText("按记工单发放");

		View rightView = findViewById(R.id.right_view);
		rightView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Dispatches by view id. The rule screen receives a copy of every extra this screen was
	 * started with, and submit starts with repeat "0", before any duplicate confirmation.
	 */
	public void myclick(View view) {
		switch (view.getId()) {
		case R.id.tv_rule:
			startActivity(new Intent(WagesPutBIllWorkerListActivity.this, RecordBillRuleActivity.class).putExtras(getIntent()));
			break;
		case R.id.tv_submit:
			sendWorkerPay("0");
			break;
		default:
			break;
		}
	}

	
	private void initView() {
		
		cbAll = (CheckBox) findViewById(R.id.cb_all);
		cbAll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				boolean isChecked = cbAll.isChecked();
				// An empty query means no filter is active, so select-all applies to the full
				// list. Otherwise it applies only to the filtered rows.
				if(TextUtils.isEmpty(searchView.getQuery())) {
					if(list == null || list.size()==0){
						return;
					}
					for(int i = 0 , length = list.size() ; i < length ; i ++){
						list.get(i).setCheck(isChecked);
						adapter.notifyDataSetChanged();
					}
				}else {
					if(searchList == null || searchList.size()==0){
						return;
					}
					// Rows in searchList are the same objects as in list, so checking them here
					// also marks them for checkedResultPay and getIsCheckData.
					for(int i = 0 , length = searchList.size() ; i < length ; i ++){
						searchList.get(i).setCheck(isChecked);
						adapter.notifyDataSetChanged();
					}

				}
							
			}
		});

		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_totalmoney = (TextView) findViewById(R.id.tv_totalmoney);
		tv_projectname = (TextView) findViewById(R.id.tv_projectname);
		tv_date = (TextView) findViewById(R.id.tv_date);

		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
		// The adapter keeps a reference to list, not a copy; upData later swaps it between list
		// and searchList.
		adapter = new MyAdapter(list,this);
		listview.setAdapter(adapter);

		// Only pulling down from the top triggers a refresh, which re-runs loadData.
		listview.setMode(Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {		
				loadData();
			}
		});

		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
				
			}
		});
		
		searchView = (SearchView) findViewById(R.id.searchView);
		// Looks up the platform id of SearchView's inner text field so its gravity, text size and
		// hint colour can be set; the cast below assumes that field sits in a LinearLayout.
		int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);  
		TextView textView = (TextView) searchView.findViewById(id);  
		LinearLayout.LayoutParams linearLayoutParams2 = (android.widget.LinearLayout.LayoutParams) textView.getLayoutParams();
		linearLayoutParams2.gravity=Gravity.CENTER_VERTICAL;
		textView.setLayoutParams(linearLayoutParams2);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		textView.setHintTextColor(Color.parseColor("#7B7B7B"));
		searchView.setOnQueryTextListener(this);
		searchView.clearFocus();
	}
	
	/**
	 * Filters the same way as onQueryTextChange; returning false leaves the SearchView's default
	 * submit handling in place.
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		searchList.clear();
		if(TextUtils.isEmpty(query)) {
			adapter.upData(list);
		}else {
			for(MyAdapterData data : list) {
				// Matching is a case-sensitive substring test on workerName.
				if(data.workerName.contains(query)) {
					searchList.add(data);
				}
			}
			adapter.upData(searchList);
		}
		return false;
	}

	/**
	 * Rebuilds searchList on each keystroke, and an empty query puts the full list back in the
	 * adapter. upData also recomputes cbAll from the rows now shown, so a query matching no one
	 * leaves cbAll checked, because setAllChoose finds no unchecked row.
	 */
	@Override
	public boolean onQueryTextChange(String newText) {
		searchList.clear();
		if(TextUtils.isEmpty(newText)) {
			adapter.upData(list);
		}else {
			for(MyAdapterData data : list) {
				if(data.workerName.contains(newText)) {
					searchList.add(data);
				}
			}
			adapter.upData(searchList);
		}
		return true;
	}


	private void loadData() {

		if (result == null) {
			showToastMsgShort("网络异常，请检查网络");
		} else {
			try {
				JSONObject jsonObject = new JSONObject(result);
				int respCode = jsonObject.getInt("respCode");
				JSONObject entry = jsonObject.getJSONObject("entry");
				// entry is read before the code is checked, so a response without "entry" throws
				// JSONException and neither branch runs. On any code other than 1, entry.respMsg
				// is shown and the old rows stay.
				if (respCode == 1) {
					// workloadProcess is read only on success. If the key is missing, the
					// JSONException skips the whole rebuild and the list keeps its previous rows.
					workloadProcess = entry.getString("workloadProcess");
					JSONArray jsonArray = entry.getJSONArray("result");
					list.clear();

					for (int i = 0, length = jsonArray.length(); i < length; i++) {

						JSONObject temp = jsonArray.getJSONObject(i);
						MyAdapterData data = new MyAdapterData();

						data.setBankCardId(JsonUtils.getJsonValue(temp, "bankCardId", null));
						data.setWorkerId(JsonUtils.getJsonValue(temp, "workerId", null));
						data.setWorkerName(JsonUtils.getJsonValue(temp, "workerName", null));
						
						
						// Amounts arrive as decimal strings and are truncated to whole numbers,
						// because later code parses them with Integer.parseInt. For example,
						// "1500.8" becomes "1500".
						String thisPay = JsonUtils.getJsonValue(temp, "thisPay", "0");
						data.setThisPay(""+(int)Double.parseDouble(thisPay));
						
						String liveAlrPay = JsonUtils.getJsonValue(temp, "liveAlrPay", "0");
						data.setLiveAlrPay(""+(int)Double.parseDouble(liveAlrPay));
						
						// With thisPay 1500 and liveAlrPay 300, resultPay is 1200, the adjustment
						// defaults to 300 and the payable is 1200. With liveAlrPay 2000, resultPay
						// is -500, the adjustment becomes 1500 and the payable is clamped to 0.
						// Either way the default adjustment is the smaller of the two, applied as
						// a deduction because isopper starts false.
						int resultPay = (int)Double.parseDouble(thisPay) - (int)Double.parseDouble(liveAlrPay);
						
						if(resultPay > 0){
							data.setOpeadPay(""+(int)Double.parseDouble(liveAlrPay));
						}else{
							data.setOpeadPay(""+(int)Double.parseDouble(thisPay));
						}
						
						data.setResultPay(resultPay>0 ? ""+resultPay : "0");
						
						data.setAttendances(JsonUtils.getJsonValue(temp, "attendances", "0"));	
						// Every reloaded row starts unchecked, which is why the total is reset to
						// 0 below.
						data.setCheck(false);	
						
						list.add(data);
					}

					
					tv_totalmoney.setText("0"+"元");
					// Reapplies the current search so the adapter shows rows from the rebuilt
					// list. This runs before cbAll is cleared, because upData sets cbAll from the
					// visible rows.
					onQueryTextChange(searchView.getQuery().toString());
					cbAll.setChecked(false);

				} else {

					Toast.makeText(this, entry.getString("respMsg"), Toast.LENGTH_SHORT).show();

				}

			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		// Sent on every path, errors included, so the refresh indicator always stops.
		handler.sendEmptyMessage(1);
	}
	
	/**
	 * Sum of resultPay over every checked row of the full list, rows hidden by a search included.
	 */
	private int checkedResultPay() {
		int resultPay = 0 ;
		for(int i = 0 , length = list.size() ; i < length ; i ++){
			// Rows with an empty resultPay are skipped; loadData and the edit paths always store a
			// numeric string.
			if(!"".equals(list.get(i).getResultPay()) && list.get(i).isCheck){
				resultPay += Integer.parseInt(list.get(i).getResultPay()) ;
			}
		}
		return resultPay;
	}

	/**
	 * Returns null when list is empty, "" when no row is checked, and otherwise a JSON array with
	 * one object per checked row; sendWorkerPay treats the first two the same way.
	 */
	private String getIsCheckData(){
		
		List<Map<String, String>> subcontrList = new ArrayList<>();
		
		if(list == null || list.size()==0){
			return null;
		}
		
		for(int i = 0 , length = list.size() ; i <length ; i ++){
			if(list.get(i).isCheck()){
				Map<String, String> map = new HashMap<>();
				MyAdapterData data = list.get(i);
				
				map.put("workerId",data.getWorkerId());
				map.put("needPay", data.getThisPay());
				// adjustPay carries the direction as a sign: "300" when the adjustment is added
				// (isopper true) and "-300" when it is deducted. needPay is the truncated thisPay,
				// not the adjusted payable.
				map.put("adjustPay",data.isopper?data.getOpeadPay():"-"+data.getOpeadPay());
				map.put("attendanceDay", data.getAttendances());
				subcontrList.add(map);
			}
		}
		
		if (subcontrList.size() != 0){
			
			// Stored only when something will be sent, for the background task to read.
			totalMoney = checkedResultPay()+"";

			return new Gson().toJson(subcontrList);
			
		}else{
			return "";
		}
	}
	
	/**
	 * repeat is "0" on the first attempt and "1" after the user confirms a possible duplicate.
	 */
	private void sendWorkerPay(final String repeat) {
		
		String json = getIsCheckData();
		if(json == null ||"".equals(json)){
			showToastMsgShort("请选择数据");
			return;
		}
		final String upDatajson = json;
		
		new AsyncTask<Void, Void, String>(){
			private MyLoadingDialog mDialog ;
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Submit stays disabled until onPostExecute, so a second tap cannot start a
				// parallel request.
				tv_submit.setEnabled(false);
				tv_submit.setClickable(false);
				
				mDialog = new MyLoadingDialog(WagesPutBIllWorkerListActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
				
			}
			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> params2 = new HashMap<>();
				
				Map<String, String> map = new HashMap<>();
				map.put("detail", upDatajson);
				map.put("projectId", projectId);
				
				// When opened from the new-bill-and-pay path, the startTime field is sent with
				// endTime's value.
				if(codefrom == CodeContants.INTENT_WAGESPUT_FROM_NEWBILLANDPUT){
					map.put("startTime",endTime);
				}else{
					map.put("startTime", startTime);
				}
				
				map.put("endTime", endTime);
				map.put("workloadProcess", workloadProcess);
				map.put("totalMoney", totalMoney);
				new Gson();
				params2.put("json", new Gson().toJson(map));
				
				if(codefrom == CodeContants.INTENT_WAGESPUT_FROM_NEWBILLANDPUT){
					params2.put("opear", "04");
				}else{
					params2.put("opear", "01");
				}
				
				params2.put("repeat", repeat);
				// requestId comes from a static field of AddWagesChoiceProListActivity, so a
				// repeat sends the same value.
				params2.put("requestId", AddWagesChoiceProListActivity.UUIDCODE);
				
				try {
					// Any exception yields null, which onPostExecute reports as a network error.
					return WebUtil.doPost("payoff/subcontr/paySalaryV2", params2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				tv_submit.setEnabled(true);
				tv_submit.setClickable(true);
				
				mDialog.dismiss();
				
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// Code 1 opens the detail screen for the returned processId. 100001 shows
						// a message whose button closes the flow, and 1200 asks whether to resend
						// with repeat "1". Any other code shows entry.respMsg and keeps this
						// screen open.
						int respCode = getRespCode(jsonObject);
						JSONObject entry = jsonObject.getJSONObject("entry");
						
						if (respCode == 1) {
							
							// On each of these three outcomes RecordWorkActivity is closed, but
							// only for the new-bill-and-pay path.
							if(codefrom == CodeContants.INTENT_WAGESPUT_FROM_NEWBILLANDPUT && RecordWorkActivity.instance != null){
								RecordWorkActivity.instance.finish();
							}
							
							Intent intent = new Intent(WagesPutBIllWorkerListActivity.this,NewWagesSalaryDetailForBankImageActivity.class);
							intent.putExtra("processId", JsonUtils.getJsonValue(entry, "processId", null));
							intent.putExtra("projectId", projectId);
							// Tells the detail screen it was opened from the create path, whatever
							// codefrom was here.
							intent.putExtra("from_where_activity", CodeContants.INTENT_WAGESPUT_FROM_CREATE);
							
							startActivity(intent);
							finishOtherActivity();
							finish();
						} else if (respCode == 100001)
						{
							if(codefrom == CodeContants.INTENT_WAGESPUT_FROM_NEWBILLANDPUT && RecordWorkActivity.instance != null){
								RecordWorkActivity.instance.finish();
							}
							
							showAlertDialogMessage("已生成工资单 请不要重复提交", "取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									finishOtherActivity();
									finish();
								}
							});
							
						}else if (respCode == 1200){
							if(codefrom == CodeContants.INTENT_WAGESPUT_FROM_NEWBILLANDPUT && RecordWorkActivity.instance != null){
								RecordWorkActivity.instance.finish();
							}
							
							showCustomAlertDialog("您此前已经生成了一张相同金额的工资单，可能重复。是否继续生成新的工资单？", "继续", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									// Re-runs the whole submit with repeat "1", rebuilding the
									// body from the rows' current state.
									sendWorkerPay("1");
								}
							},"取消" , new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									finishOtherActivity();
									finish();
								}
							});
							
							
						}else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
		
		
	}
	
	/**
	 * Finishes each earlier screen of the flow through its static Instance field, skipping any
	 * whose field is null.
	 */
	private void finishOtherActivity(){
		
		if(AddWagesChoiceProListActivity.Instance!=null){
			AddWagesChoiceProListActivity.Instance.finish();
		}
		
		if(AddWagesPutTypeActivity.Instance!=null){
			AddWagesPutTypeActivity.Instance.finish();
		}
		
		if(WagesPutByBillActivity.Instance!=null){
			WagesPutByBillActivity.Instance.finish();
		}
		
		if(WagesPutBIllListActivity.Instance!=null){
			WagesPutBIllListActivity.Instance.finish();
		}
		
	}
	
	/**
	 * Adapter over whichever list upData last gave it. Its inner listeners, upData and
	 * setAllChoose use this field, which shadows the activity's list, so row positions index
	 * searchList while a filter is active.
	 */
	class MyAdapter extends BaseAdapter{

		private List<MyAdapterData> list;
		private Context context;
		public MyAdapter(List<MyAdapterData> list,Context context) {
			super();
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {	
			return (list==null) ? 0 : list.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			MyAdapterData data = (MyAdapterData) getItem(position);
			ViewHolder viewHolder;
			if(convertView==null){

				convertView = View.inflate(WagesPutBIllWorkerListActivity.this,R.layout.list_wages_putbilllist_worker_item, null);
				viewHolder = new ViewHolder();
				viewHolder.tvWorkerName = (TextView) convertView.findViewById(R.id.tv_workername);  
				viewHolder.tvThisPay = (TextView) convertView.findViewById(R.id.tv_thisPay);  
				viewHolder.tvliveAlrPay = (TextView) convertView.findViewById(R.id.tv_liveAlrPay);  
				viewHolder.tvResultpay = (TextView) convertView.findViewById(R.id.tv_resultpay);
				viewHolder.etOpeapay = (TextView) convertView.findViewById(R.id.tv_opeapay);
				viewHolder.tv_acounttype = (TextView) convertView.findViewById(R.id.tv_acounttype);//账户类型

				viewHolder.cBox = (CheckBox) convertView.findViewById(R.id.cb_item);  
				viewHolder.rbtn_left_opper = (RadioButton) convertView.findViewById(R.id.rbtn_left);
				viewHolder.rbtn_right_opper = (RadioButton) convertView.findViewById(R.id.rbtn_right);
				viewHolder.iv_bankcard = (ImageView) convertView.findViewById(R.id.iv_bankcard);

				// One listener object per row view. It is pointed at the row's current position on
				// every bind instead of being recreated.
				viewHolder.myOnClickListener = new MyOnClickListener();
				viewHolder.etOpeapay.setOnClickListener(viewHolder.myOnClickListener);
				
				viewHolder.rbtn_left_opper.setOnClickListener(viewHolder.myOnClickListener);
				viewHolder.rbtn_right_opper.setOnClickListener(viewHolder.myOnClickListener);
				
				viewHolder.myOnCheckChangeListener = new MyOnCheckChangeListener();
				viewHolder.cBox.setOnCheckedChangeListener(viewHolder.myOnCheckChangeListener);
				
				convertView.setTag(viewHolder);  
			}
			else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Positions are updated before cBox.setChecked below. On a recycled view, setChecked
			// fires the listener, which must then write the new row's own state back to that row
			// rather than onto the row the view showed before.
			viewHolder.updataCheckPositon(position);
			viewHolder.updatePositionClick(position);
			viewHolder.tvWorkerName.setText(data.getWorkerName());
			viewHolder.tvThisPay.setText(data.getThisPay());
			viewHolder.tvliveAlrPay.setText(data.getLiveAlrPay());
			viewHolder.tvResultpay.setText(data.getResultPay());
			viewHolder.etOpeapay.setText(data.getOpeadPay());
			// isopper true means the adjustment is added and shows on the right radio button;
			// false means it is deducted and shows on the left one.
			if (data.isIsopper()) {
				viewHolder.tv_acounttype.setText("补充生活费：");
				viewHolder.rbtn_left_opper.setChecked(false);
				viewHolder.rbtn_right_opper.setChecked(true);
			} else {
				viewHolder.tv_acounttype.setText("入账：");
				viewHolder.rbtn_left_opper.setChecked(true);
				viewHolder.rbtn_right_opper.setChecked(false);
			}
			viewHolder.cBox.setChecked(data.isCheck());  

			// The bank card icon appears only when bankCardId is non-empty.
			viewHolder.iv_bankcard.setVisibility((data.getBankCardId() == null || "".equals(data.getBankCardId())) ? View.GONE : View.VISIBLE);
			return convertView;
		}
		
		class ViewHolder{
			public TextView tvWorkerName;
			public TextView tvThisPay;
			public TextView tvliveAlrPay;
			public TextView tvResultpay;//实际发放
			public TextView etOpeapay;//调整金额
			public TextView tv_acounttype;//账户类型
			public ImageView iv_bankcard;//是否绑定银行卡

			public CheckBox cBox; 
			public RadioButton rbtn_left_opper;
			public RadioButton rbtn_right_opper;

			MyOnClickListener myOnClickListener;
			MyOnCheckChangeListener myOnCheckChangeListener;
			MyTextWatcherChangeListener myTextWatcherListener;
			
			public void updataCheckPositon(int position) {
				myOnCheckChangeListener.updataCheckPositon(position);
			}
			
			public void updataTextWatcherPositon(int position) {
				myTextWatcherListener.updataTextWatcherPositon(position);
			}

			public void updatePositionClick(int position){
				myOnClickListener.updatePositionClick(position);
			}
		}
		
		/**
		 * 设置点击回调监听器
		 *
		 */
		class MyOnClickListener implements OnClickListener{
			/**
			 * Position of the row this view currently shows, set in getView.
			 */
			private int mPosition;
			public void updatePositionClick(int position){
				mPosition = position;
			}

			@Override
			public void onClick(View v) {
				switch(v.getId()) {
				case R.id.rbtn_left:
					initRbtnChange(mPosition, false);
					break;
				case R.id.rbtn_right:
					initRbtnChange(mPosition, true);
					break;
				case R.id.tv_opeapay:
					showEditPriceDialog(mPosition);
					break;
				default:
					break;
				}
			}
		}
		
		class MyOnCheckChangeListener implements CompoundButton.OnCheckedChangeListener{
			public int position;

			public void updataCheckPositon(int position){
				this.position = position;
			}
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {				
				// Because filtered rows are the same objects as in the full list, the total sees
				// this change. setAllChoose then syncs cbAll; setChecked called from code does not
				// fire cbAll's click listener, so no loop follows.
				list.get(position).setCheck(isChecked);
				
				tv_totalmoney.setText(checkedResultPay() + "元");
				setAllChoose();
			}
		}
		
		class MyTextWatcherChangeListener implements TextWatcher{
			public int position;

			public void updataTextWatcherPositon(int position){
				this.position = position;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {	
				if(s != null && !"".equals(s.toString()) ){

				} 
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		}
		
		/**
		 * Swaps the displayed list without copying; cbAll then reflects only the rows now shown.
		 */
		public void upData(List<MyAdapterData> list) {
			this.list = list;
			notifyDataSetChanged();
			setAllChoose();
		}
		
		/**
		 * An empty list leaves result true, so cbAll becomes checked.
		 */
		public void setAllChoose(){
			boolean result = true;
			for(MyAdapterData data : list) {
				if(!data.isCheck) {
					result = false;
					break;
				}
			}
			cbAll.setChecked(result);
		}

		/**
		 * Recomputes the row's payable after a direction switch, keeping the adjustment amount.
		 * With thisPay 1500, adjustment 300 and liveAlrPay 300, switching to added gives 1800 and
		 * back to deducted gives 1200. When deducted, the adjustment is first capped at
		 * min(thisPay, liveAlrPay), so an added 500 becomes 300 on switching, with payable 1200,
		 * and the payable never goes below 0.
		 */
		public void initRbtnChange(int position, boolean isopperPay){
			list.get(position).setIsopper(isopperPay);
			
			// With no adjustment set, the payable is just thisPay and the direction has no effect.
			if(list.get(position).getOpeadPay() == null || list.get(position).getOpeadPay().equals("")){
				list.get(position).setResultPay(""+Integer.parseInt(list.get(position).getThisPay()));
			}else{
				if(list.get(position).isIsopper()){//补充生活费
					list.get(position).setResultPay(""+(Integer.parseInt(list.get(position).getThisPay()) + Integer.parseInt(list.get(position).getOpeadPay())));
				}else{
					int thisPay = 0;//产生金额
					if(!"".equals(list.get(position).getThisPay())){
						thisPay = Integer.parseInt(list.get(position).getThisPay());
					}

					int opeadPay = 0;//调整金额
					if(!"".equals(list.get(position).getOpeadPay())){
						opeadPay = Integer.parseInt(list.get(position).getOpeadPay());
					}
					
					int liveAlrPay = Integer.parseInt(list.get(position).getLiveAlrPay());//累计金额
					
					int canOperPay = liveAlrPay > thisPay ?  thisPay : liveAlrPay;//最多扣的金额
					
					if(canOperPay - opeadPay < 0){
						list.get(position).setOpeadPay(""+canOperPay);
					}
					
					int resultPay = thisPay - Integer.parseInt(list.get(position).getOpeadPay());//thisPay:产生金额
					
					list.get(position).setResultPay(""+(resultPay>0 ? resultPay:0));
				}
			}
			
			// The total is recomputed from the full list, so rows hidden by a search still count.
			tv_totalmoney.setText(checkedResultPay() + "元");

			notifyDataSetChanged();
		}
		
		/**
		 * Edits the adjustment of the row at position in the shown list. Empty input changes
		 * nothing, but the total and rows are still refreshed. In added mode the entered amount is
		 * taken as is. In deducted mode it is capped at the smaller of thisPay and liveAlrPay,
		 * with a toast when the cap is exceeded. With thisPay 1500 and liveAlrPay 300, a deducted
		 * entry of 400 shows the toast, stores 300 and pays 1200; an entry of 200 stores 200 and
		 * pays 1300.
		 */
		public void showEditPriceDialog(final int position){
			
			View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_edit_wages, null);
			final EditText etEditPrice = (EditText) contentView.findViewById(R.id.et_price);
			new AlertDialog.Builder(context)
			.setView(contentView)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					if(etEditPrice.getText().toString() == null || "".equals(etEditPrice.getText().toString().trim())){
						
					}else{
						
						int opeaPay = Integer.parseInt(etEditPrice.getText().toString().trim());//调整金额
						int thisPay = Integer.parseInt(list.get(position).getThisPay());//产生金额
						
						int liveAlrPay = Integer.parseInt(list.get(position).getLiveAlrPay());//累计金额
						
						if(list.get(position).isIsopper()){//补充生活费
							list.get(position).setOpeadPay(""+opeaPay);
							list.get(position).setResultPay(""+(thisPay + opeaPay));
						}else{
							
							int canOperPay = liveAlrPay > thisPay ?  thisPay : liveAlrPay;//最多扣的金额
							
							if(canOperPay - opeaPay < 0){
								Toast.makeText(context, "调整金额为扣减时不得超过"+canOperPay+"元", Toast.LENGTH_SHORT).show();
							}
							
							// The strict comparison sends an entry equal to the cap to the
							// canOperPay branch, which stores the same value.
							list.get(position).setOpeadPay(canOperPay-opeaPay >0 ?""+opeaPay:""+canOperPay);
							
							list.get(position).setResultPay(""+(thisPay - Integer.parseInt(list.get(position).getOpeadPay())>0 ?(thisPay - Integer.parseInt(list.get(position).getOpeadPay())):0));
						}
					}
					
					
					// The total covers every checked row, filtered out or not, as submitted.
					tv_totalmoney.setText(checkedResultPay() + "元");

					
					notifyDataSetChanged();
				}
			})
			.setNegativeButton("取消", null)
			.show();
		}

	}

	/**
	 * One worker row. Amounts are kept as whole-number strings because they are shown directly in
	 * TextViews and parsed back with Integer.parseInt when recomputed. resultPay is the payable
	 * after adjustment, opeadPay is the adjustment's size and isopper is its direction.
	 */
	class MyAdapterData{
		
		private boolean isopper = false;//是否是补充生活费
		private String workerName;  //员工名称 
		private String bankCardId;
		private String resultPay;
		private String thisPay;
		private String liveAlrPay;
		private String opeadPay;//调整费用
		private String workerId;
		private String attendances;
		private boolean isCheck = false;//是否选中
		
		
		public String getWorkerId() {
			return workerId;
		}


		public void setWorkerId(String workerId) {
			this.workerId = workerId;
		}


		public String getBankCardId() {
			return bankCardId;
		}


		public void setBankCardId(String bankCardId) {
			this.bankCardId = bankCardId;
		}


		public String getWorkerName() {
			return workerName;
		}


		public void setWorkerName(String workerName) {
			this.workerName = workerName;
		}


		public String getThisPay() {
			return thisPay;
		}


		public void setThisPay(String thisPay) {
			this.thisPay = thisPay;
		}


		public String getLiveAlrPay() {
			return liveAlrPay;
		}


		public void setLiveAlrPay(String liveAlrPay) {
			this.liveAlrPay = liveAlrPay;
		}


		public String getAttendances() {
			return attendances;
		}


		public void setAttendances(String attendances) {
			this.attendances = attendances;
		}


		public boolean isCheck() {
			return isCheck;
		}


		public void setCheck(boolean isCheck) {
			this.isCheck = isCheck;
		}


		public String getOpeadPay() {
			return opeadPay;
		}


		public void setOpeadPay(String opeadPay) {
			this.opeadPay = opeadPay;
		}


		public String getResultPay() {
			return resultPay;
		}

		public void setResultPay(String resultPay) {
			this.resultPay = resultPay;
		}


		public boolean isIsopper() {
			return isopper;
		}


		public void setIsopper(boolean isopper) {
			this.isopper = isopper;
		}
		
		
	}
	
}
