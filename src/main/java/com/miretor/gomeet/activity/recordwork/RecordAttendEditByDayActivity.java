/*
 * Shows one worker's daily attendance on a project over a date range and lets the user change the
 * signed count of the days that are not greyed out, then submits only the days that changed.
 * loadData posts the query values from the intent and rebuilds the list. Each row keeps the
 * server's count twice, once as attendDays and once as realSignCount, so that edits to
 * realSignCount can later be measured against the original. The bulk-edit dialog writes a single
 * value into every row that is not greyed out. On submit, checkIsChangeNum collects the rows that
 * differ into listUpData. If there are none the screen simply closes; otherwise those rows are
 * posted, and the screen closes when the reply code is 1.
 */
package com.miretor.gomeet.activity.recordwork;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.RecordAttendEditByDayAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.domain.RecordWorkAttEditDayData;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.UIComponerUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordAttendEditByDayActivity extends BaseActivity{
	private List<RecordWorkAttEditDayData> list;
	private PullToRefreshListView listview;
	private RecordAttendEditByDayAdapter adapter;
	private TextView tvWorkerName,tvProName,tvEndTime,tvSubmit;
	private List<ProData> listdata;
	private int count = 0;
	/**
	 * Holds the rows whose realSignCount differs from attendDays, and checkIsChangeNum rebuilds it
	 * before each submit.
	 */
	private List<RecordWorkAttEditDayData> listUpData;
	private String projectName,workerName,subString;
	/**
	 * Holds the projectId, workerId, startTime and endTime taken from the intent. The whole map is
	 * sent as the load query, and projectId and workerId are copied into every submitted row.
	 */
	private Map<String, String> mapData;
	private TextView tv_attend;
	private String loadType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_recordattend_byday);
		
		buildTitleBar();
		initData();
		initView();
		loadData();
	}
	
	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("考勤记录");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}
	
	private void initData(){
		listUpData = new ArrayList<RecordWorkAttEditDayData>();
		mapData =  new HashMap<String, String>();
		Intent intent = getIntent();
		projectName = intent.getStringExtra("projectName");
		workerName = intent.getStringExtra("workerName");
		loadType = intent.getStringExtra("loadType");
		mapData.put("projectId", intent.getStringExtra("projectId"));
		mapData.put("workerId", intent.getStringExtra("workerId"));
		mapData.put("startTime", intent.getStringExtra("startTime"));
		mapData.put("endTime", intent.getStringExtra("endTime"));
	}
	
	private void initView(){
		tv_attend = (TextView) findViewById(R.id.tv_attend);
		// The underlined label opens the bulk-edit dialog through myclick.
		tv_attend.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		
		tvWorkerName = (TextView) findViewById(R.id.tv_workername);
		tvProName = (TextView) findViewById(R.id.tv_projectname);
		tvEndTime = (TextView) findViewById(R.id.tv_endtime);
		tvSubmit = (TextView) findViewById(R.id.btn_submit);
		
		tvEndTime.setText("截止"+mapData.get("endTime"));
		tvWorkerName.setText(workerName);
		tvProName.setText(projectName);
		
		listview = (PullToRefreshListView) findViewById(R.id.lv_mine_supplier);
		list = new ArrayList<RecordWorkAttEditDayData>();
		adapter = new RecordAttendEditByDayAdapter(RecordAttendEditByDayActivity.this,list);
		listview.setAdapter(adapter);
		
		// Only pulling down from the top is enabled, and a pull reloads the whole list from the
		// server.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
				{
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
	
	//批量修改未置灰日期的出勤天数，改变list数据
	public void showEditAttendDialog() {
		LayoutInflater li = LayoutInflater.from(this);
		View editDialogView = li.inflate(R.layout.layout_dialog_edit_attend,
				null);
		final EditText etEditPrice = (EditText) editDialogView
				.findViewById(R.id.et_price);
		UIComponerUtils.setPoint(etEditPrice, 1);
		
		EditDialog.getDialog(RecordAttendEditByDayActivity.this, editDialogView, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Blank input leaves the list untouched. Otherwise the value is clamped to
						// 0..10 as a string: "12" becomes "10", "-1" becomes "0", and "2" becomes
						// "2.0" because a double is concatenated.
						if(etEditPrice.getText().toString() != null && !"".equals(etEditPrice.getText().toString().trim())){
							double num = Double.parseDouble(etEditPrice.getText().toString().trim());
							String str = num >10 ? "10" : num < 0 ? "0" : num+"";
							int listSum = list.size();
							for(int i=0;i<listSum;i++){
								// Greyed-out rows, which are the dates in the server's "time"
								// array, keep their count.
								if(!list.get(i).isDarker()){
									list.get(i).setRealSignCount(str);
								}
							}
							adapter.notifyDataSetChanged();
						}
					}
				}).show();

	}
	
	public void myclick(View view){
		switch(view.getId()){
		case R.id.tv_attend:
			
			showEditAttendDialog();
			break;
		case R.id.btn_submit:	
			updateRealChickInDate();
			break;
		}
		
	}
	
	/**
	 * Runs on screen start and on every pull-to-refresh, and sends mapData serialized as the
	 * "json" form field. The refresh indicator is stopped at the end whether the request failed,
	 * returned an error code or parsed.
	 */
	public void loadData(){
		new AsyncTask<Void,Void,String>(){
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... arg0) {
				Map<String,String> map = new HashMap<String,String>();
				Gson gson = new Gson();
				String jsonParams = gson.toJson(mapData);
				map.put("json", jsonParams);
			    	try {
			    		return WebUtil.doPost("attendance/queryWorkerAttBySWP/v2", map);
			    	} catch (ClientProtocolException e) {
			    		e.printStackTrace();
			    	} catch (IOException e) {
			    		e.printStackTrace();
			    	}
			    	return null;
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					// The list is emptied before parsing, so a reply code other than 1 or a JSON
					// error leaves the list blank.
					list.clear();
					adapter.notifyDataSetChanged();
			    	try {
			    		JSONObject obj = new JSONObject(result);
			    		
			    		int respCode = getRespCode(obj);
						JSONObject entry = obj.getJSONObject("entry");
						if (respCode == 1) {
							
							list.clear();
							JSONArray array = entry.getJSONArray("result");
							
							String[] time=null;
							// "time" is optional. When it is present, its strings are the exact
							// dates to grey out.
							if(!entry.isNull("time")){
								JSONArray array2 = entry.getJSONArray("time");
								time = new String[array2.length()];
								int length = array2.length();
								for(int i=0;i<length;i++){
									time[i] = array2.getString(i);
								}
							}
							// Each element of "result" is an object keyed by date, and every key
							// becomes one row, so a single element can add several rows.
							int count = array.length();
							for(int i=0;i<count;i++){
								JSONObject dateJson = array.getJSONObject(i);
								Iterator iterator = dateJson.keys();
								while (iterator.hasNext()) {
									String date = (String) iterator.next();
									
									RecordWorkAttEditDayData item = new RecordWorkAttEditDayData();
									item.setDate(date);
									// The count is copied into both realSignCount and attendDays
									// so the row starts out unchanged. If earlySign or lateSign is
									// an empty string, the day is marked not attended. The flag is
									// "1" either way, marking a day that has a record.
									if(!dateJson.isNull(date)){
										JSONObject dataJson = dateJson.getJSONObject(date);
										String earlyTime = JsonUtils.getJsonValue(dataJson, "earlySign",null);
										String laterTime = JsonUtils.getJsonValue(dataJson, "lateSign",null);
										item.setEarlyTime(earlyTime);
										item.setLaterTime(laterTime);
										String realSignCount = JsonUtils.getJsonValue(dataJson, "realSignCount",null);
										item.setRealSignCount(realSignCount);
										item.setAttendDays(realSignCount);
										String recordId = JsonUtils.getJsonValue(dataJson, "recordId",null);
										item.setRecordId(recordId);
										if("".equals(earlyTime) || "".equals(laterTime)){
											item.setAttend(false);
											item.setFlag("1");
										}else{
											item.setFlag("1");
											item.setAttend(true);
										}
									}else{
										// A null entry means the day has no record, so the row
										// gets count "0", flag "0" and no recordId.
										item.setRealSignCount("0");
										item.setAttendDays("0");
										item.setFlag("0");
										item.setAttend(false);
									}
									
									if(!entry.isNull("time")){
										
										// Only an exact string match with a listed date greys out
										// a row.
										for(int j=0;j<time.length;j++){
											if(time[j].equals(date)){
												item.setDarker(true);
											}
										}
									}
									list.add(item);
								}
								
							}
							adapter.notifyDataSetChanged();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				listview.onRefreshComplete();
			}
		}.execute();
	
	}
	
	//点击提交,更改出勤天数,
	public void updateRealChickInDate(){
		
		// When no count has changed, no request is sent and the screen just closes.
		if(checkIsChangeNum() > 0){
			
			new AsyncTask<Void,Void,String>(){
				
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				tvSubmit.setEnabled(false);
				
			}

			@Override
			protected String doInBackground(Void... arg0) {
				// Each changed row becomes one map, and the whole list is serialized as a single
				// JSON array under "json".
				List<Map<String,String>> listMap  = new ArrayList<Map<String,String>>() ;
				int listSum = listUpData.size();
				for(int i=0;i<listSum;i++){
					Map<String,String> map = new HashMap<String,String>();
					map.put("signDate", listUpData.get(i).getDate());
					map.put("flag", listUpData.get(i).getFlag());
					map.put("projectId", mapData.get("projectId"));
					map.put("workerId", mapData.get("workerId"));
					map.put("realSignCount", listUpData.get(i).getRealSignCount());
					map.put("recordId", listUpData.get(i).getRecordId());
					listMap.add(map);
				}
				
				Map<String, String> map = new HashMap<String, String>();
				Gson gson = new Gson();
				String jsonParams = gson.toJson(listMap);
				map.put("json", jsonParams);
					try {
						return WebUtil.doPost("attendance/updateRealChickInDate/v2", map);
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					return null;

			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				tvSubmit.setEnabled(true);

				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					
					try {
						JSONObject obj = new JSONObject(result);

						int respCode = getRespCode(obj);
						JSONObject entry = obj.getJSONObject("entry");

						// Only code 1 closes the screen. Other codes and parse errors leave it
						// open without a message.
						if (respCode == 1) {
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}.execute();
		}else{
			finish();
		}
	}
	
	//判断是否改变出勤天数
	private int checkIsChangeNum() {
		listUpData.clear();
		
		if (list.size() == 0) {
			return 0;
		}
		int listSum = list.size();
		for(int i = 0;i<listSum;i++){
			String attendDay = list.get(i).getAttendDays();
			String realSignCount = list.get(i).getRealSignCount();
			// Counts are compared as floats, so text that differs but has the same value does not
			// count as a change. For example, "1" against the edited "1.0" is skipped, while "1"
			// against "0.5" is submitted.
			if(Float.parseFloat(attendDay) != Float.parseFloat(realSignCount)){
				listUpData.add(list.get(i));
			}
		}
			
		return listUpData.size();
	}
	
	class ProData{
		private String subId;

		public String getSubId() {
			return subId;
		}

		public void setSubId(String subId) {
			this.subId = subId;
		}
		
		
	}

}
