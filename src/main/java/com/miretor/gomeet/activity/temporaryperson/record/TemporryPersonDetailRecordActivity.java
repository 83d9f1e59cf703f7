/*
 * Shows one visitor's sign-in and sign-out records for a project on a single day, and lets the
 * user step that day back or forward by a day or a month, or pick it from a dialog. The project,
 * visitor and starting day arrive as intent extras. Every change of day, and every pull-down
 * refresh, goes through loadData. It posts the three values, rebuilds the shared row list from the
 * response and redraws the list. Forward steps and picked dates are first compared with today, so
 * a later day is refused with a toast.
 */
package com.miretor.gomeet.activity.temporaryperson.record;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.miretor.gomeet.utils.DateUtil;

public class TemporryPersonDetailRecordActivity extends BaseActivity implements View.OnClickListener{
	
	private PullToRefreshListView listview;
	private QuickAdapter<MyData> mAdapter;
	/**
	 * Backing rows for mAdapter; loadData clears and refills it in onPostExecute, on the main
	 * thread, and then calls notifyDataSetChanged.
	 */
	private List<MyData> list;
	
	private DateToStringUtils mDateToStringUtils ;
	private TextView tvDate,tv_projectName;
	private ImageView ivMonthLeft;
	private ImageView ivMonthRight;
	private ImageView ivDayLeft;
	private ImageView ivDayRight;
	

	private String projectId;//项目ID
	/**
	 * Day being shown and sent as the request's date parameter; only the arrow buttons and the
	 * date picker change it, and each of them then calls loadData.
	 */
	private String mSignDate;//当前时间
	private String visitorId;//当前人员
	private String projectName;
	
    /**
     * Today's date, the upper bound for forward navigation; initData formats it as yyyy-MM-dd.
     */
    private String timeToday;//当前时间
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temporry_person_detail_record);
		buildTitleBar();
		initView();
		initData();
		setListener();
		loadData();
	}
	private void buildTitleBar() {
		((TextView)findViewById(R.id.center_view)).setText("临时人员详情");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}
	private void initView() {
		listview=(PullToRefreshListView) findViewById(R.id.lv_pulllistview);
		tv_projectName = (TextView) findViewById(R.id.tv_projectName);
		// Inflated against the list without attaching it, then set as the empty view, so it shows
		// whenever list has no rows.
		View no_data_layout=LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listview, false);
		listview.setEmptyView(no_data_layout);		
		
		tvDate=(TextView) findViewById(R.id.tv_sign_in_still_date);
		ivMonthLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
		ivMonthRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
		ivDayLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_left);
		ivDayRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_right);
		
		// Only pull-down from the top is enabled; there is no paging, and each refresh reloads the
		// whole day.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
			}
		});
	}
	private void setListener() {
		ivMonthLeft.setOnClickListener(this);
		ivMonthRight.setOnClickListener(this);
		ivDayLeft.setOnClickListener(this);
		ivDayRight.setOnClickListener(this);
		tvDate.setOnClickListener(this);
	}

	private void initData() {
		// Any of these extras may be absent, which leaves the field null; the values go into the
		// request map as they are.
		projectId =  getIntent().getStringExtra("projectId");
		mSignDate=getIntent().getStringExtra("mSignDate");
		visitorId=getIntent().getStringExtra("visitorId");
		projectName=getIntent().getStringExtra("projectName");
		tv_projectName.setText(projectName);
		
		// With no locale or time zone given, the formatter uses the device defaults to produce
		// today's yyyy-MM-dd string.
		SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
		Date date = new Date();
		// Refreshed before each "not after today" check.
		timeToday = dd.format(date);

		mDateToStringUtils = new DateToStringUtils();
		
		tvDate.setText(mSignDate);
		initAdaper();
	}
	/**
	 * Creates a new list on each call but builds the adapter only when none exists; convert binds
	 * each row's name, formatted time and sign label.
	 */
	private void initAdaper() {
		list = new ArrayList<MyData>();
		if(mAdapter == null){
			mAdapter = new QuickAdapter<MyData>(this, R.layout.list_item_temporary_person_record_detail, list){
				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) {
					helper.setText(R.id.tv_workername, item.visitorName)
							.setText(R.id.tv_time, item.checkinTime)
							.setText(R.id.tv_signtype, item.signType);
				}
			};
			listview.setAdapter(mAdapter);
		}
	}
	/**
	 * One list row. visitorId, projectId, idNumber and visitorName are read from the enclosing
	 * result object, so they are the same for every row of a day; checkinTime, machineType and
	 * signType come from each detail record.
	 */
	class MyData{
		public String checkinTime;
		public String visitorId;
		public String projectId;
		public String visitorName;
		public String signType;
		public String idNumber;
		public String machineType;
	}
	
	/**
	 * Runs the day's query off the main thread and applies it on the main thread. The request body
	 * is date, projectId and visitorId. A protocol or IO failure yields null, which shows a
	 * network-error toast and leaves the list untouched.
	 */
	public void loadData(){
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> map = new HashMap<>();
				map.put("date", mSignDate); 
				map.put("projectId", projectId);
				map.put("visitorId", visitorId);
				
				try {
					return WebUtil.doPost(
							"guest/subcontractor/queryProjectVisitorDetailOnDate/v1",
							map);
				} catch (ClientProtocolException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
			
				// Every outcome falls through to onRefreshComplete, so the pull indicator stops. A
				// JSONException, for example a missing entry, is only logged.
				if(result !=null){
					 try {
						JSONObject jsonRes = new JSONObject(result);
						int respCode = getRespCode(jsonRes);
						// respMsg is read before the code is checked, so a response without it
						// fails parsing even when respCode is 1.
						JSONObject jot = jsonRes.getJSONObject("entry");
						String respMsg = jot.getString("respMsg");
						if(respCode == 1){
							//如果成功则解析数据并刷新
							list.clear();
							JSONArray result1 = jot.getJSONArray("result");
							// Only the first element of result is read; an empty result leaves the
							// cleared list, so the empty view appears.
							if(result1.length()>0){
								JSONObject j = result1.getJSONObject(0);
								JSONArray array = j.getJSONArray("detailList");
								int len = array.length();
								// 遍历签到记录
								for (int i = 0; i < len; i++) {
									JSONObject jsonObj = array.getJSONObject(i);
									
									MyData data = new MyData();
									data.visitorId= JsonUtils.getJsonValue(j, "visitorId", null) ;  
									data.projectId= JsonUtils.getJsonValue(j, "projectId", null);  
									data.idNumber=JsonUtils.getJsonValue(j, "idNumber", null);  
									data.visitorName=JsonUtils.getJsonValue(j, "visitorName", null);  
									
									SimpleDateFormat	sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									 // checkinTime is epoch milliseconds. Formatted as yyyy-MM-dd
									 // HH:mm:ss the string is 19 characters, and substring(11, 16)
									 // keeps HH:mm; for example, a time ending 14:05:09 becomes
									 // 14:05. A missing checkinTime makes getLong throw.
									 String time = sdf.format(new Date(jsonObj.getLong("checkinTime")));
									data.checkinTime = time.substring(time.length()-8, time.length()-3); 
									data.machineType = JsonUtils.getJsonValue(jsonObj, "machineType", null);
									//signType
									String signType = JsonUtils.getJsonValue(jsonObj, "signType", "1");
									if("01".equals(signType)){
										signType="人脸";
									}else if("02".equals(signType)){
										signType="刷卡";
									}else{
										signType="其他";
									}
							        if("3".equals(data.machineType)){
							        	signType=signType+ "签出";
									}else{
										signType=signType+ "签到";
									}
							        data.signType=signType;
									
									list.add(data);
								}
								
							
							}
							// Also called when result was empty, so that the cleared list is
							// redrawn.
							mAdapter.notifyDataSetChanged();
							
						}else{
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else{
					showToastMsgShort("网络异常，请检查网络");
				}
				
				listview.onRefreshComplete();
			   
			}

		}.execute();
	}
	
	
	private void showDatePicker() {
		// The picked date is compared with a freshly read today. If compareDateStr returns
		// DATE_COMPARE_REVESE, the date is refused with a toast and mSignDate is unchanged;
		// otherwise it replaces mSignDate and the day reloads.
		DialogUtils.showDatePicker(TemporryPersonDetailRecordActivity.this,new DialogUtils.DatePickerDialogResultListener() {
			@Override
			public void doResult(String result) {
				timeToday = DateUtil.getToday();
				
				if(DateToStringUtils.compareDateStr(result, timeToday) != CodeContants.DATE_COMPARE_REVESE){ // 说明选择的是当天或之前的时间
					mSignDate = result;
					tvDate.setText(mSignDate);
					loadData();
				}else{
					showToastMsgShort("选择日期不能大于当天日期");
				}
			}
	
		});
	}

	@Override
	public void onClick(View v) {
		// Today is reread on every click, so the bound follows the device clock even if the screen
		// stays open into the next day.
		timeToday = DateUtil.getToday();
		switch (v.getId()) {
		case R.id.btn_tv_sign_in_still_datemonth_left:
			// Moving back a month or a day has no lower bound and always reloads.
			mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
			tvDate.setText(mSignDate);
			loadData();
			break;
		case R.id.btn_tv_sign_in_still_datemonth_right:
			// The candidate next month is built and compared with today before anything changes. A
			// result of DATE_COMPARE_REVESE leaves mSignDate as it is and shows a toast; the
			// day-forward case below follows the same rule.
			if(DateToStringUtils.compareDateStr(mDateToStringUtils.getNextMonthToString(mSignDate), timeToday)!=CodeContants.DATE_COMPARE_REVESE){
				mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
				tvDate.setText(mSignDate);
				loadData();
			}else{
				showToastMsgShort("选择日期不能大于当天日期");
			}
			break;
		case R.id.btn_tv_sign_in_still_date_left:
			mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
			tvDate.setText(mSignDate);
			loadData();
			break;
		case R.id.btn_tv_sign_in_still_date_right:
			if(DateToStringUtils.compareDateStr(mDateToStringUtils.getTomorrowToString(mSignDate), timeToday)!=CodeContants.DATE_COMPARE_REVESE){
				mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
				tvDate.setText(mSignDate);
				loadData();
			}else{
				showToastMsgShort("选择日期不能大于当天日期");
			}
			
			break;
		// Tapping the date text opens the picker instead of stepping the date.
		case R.id.tv_sign_in_still_date:
			showDatePicker();
			break;
		default:
			break;
		}
	}
	
}
