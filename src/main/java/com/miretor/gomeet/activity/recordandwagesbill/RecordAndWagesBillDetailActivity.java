/*
 * Shows one worker's signature detail for a project as two lists, work records and wage payments,
 * each with a bold footer holding its money total. onCreate builds the views and reads workerId,
 * projectId and projectName from the launching intent. It then binds adapters to two lists the
 * activity owns and calls loadData, and each pull-down calls loadData again. loadData posts the
 * two ids in the background, and onPostExecute on the UI thread splits the returned entries by
 * type into the lists, sums them into the footers and ends the refresh indicator.
 */
package com.miretor.gomeet.activity.recordandwagesbill;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.RecordBillAdapter;
import com.miretor.gomeet.adapter.WagesBillAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.RecordAndWagesDetailData;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.NonScrollListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordAndWagesBillDetailActivity extends BaseActivity {

	/**
	 * Pull-down container; onRefreshComplete must be called after every load so the spinner stops.
	 */
	private PullToRefreshScrollView rlv_refreshscrollview;
	private TextView tv_projectname;
	private NonScrollListView listview_wages;
	private NonScrollListView listview_record;
	
	private RecordBillAdapter recordAdapter;
	private WagesBillAdapter wagesAdapter;
	
	/**
	 * Entries with type "2". The wages adapter is built over this same instance, so it is cleared
	 * and refilled in place and never reassigned.
	 */
	private List<RecordAndWagesDetailData> wagesList;
	/**
	 * Entries with type "1", shared with the record adapter in the same way.
	 */
	private List<RecordAndWagesDetailData> recordList;
	
	/**
	 * Footer under each list showing its summed money, rewritten on each successful load.
	 */
	private TextView wagesFootView;
	private TextView recordFootView;
	
	/**
	 * One params object shared by both footers: full width, with height wrapping the text.
	 */
	private AbsListView.LayoutParams layoutParams;
	
	/**
	 * Sent as "workerId" and "projectId" in every request; null if the intent lacked the extra.
	 */
	private String mWorkId;
	private String mProjectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_recordandwagesbilldetail);
		buildTitleBar();
		initView();
		setListener();
		initData();
		loadData();
	}

	private void buildTitleBar() {
		TextView cv = (TextView) findViewById(R.id.center_view);
		cv.setText("签字单详情");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		rlv_refreshscrollview = (PullToRefreshScrollView)findViewById(R.id.rlv_refreshscrollview);
		tv_projectname = (TextView)findViewById(R.id.tv_projectname);
		listview_record = (NonScrollListView)findViewById(R.id.lv_listviewrecord);
		listview_wages = (NonScrollListView)findViewById(R.id.lv_listviewwages);
		
		layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		
		recordFootView = new TextView(this);
		recordFootView.getPaint().setFakeBoldText(true);
		recordFootView.setLayoutParams(layoutParams);
		// Padding is 15dp top, 12dp right and 15dp bottom, converted to pixels; with right gravity
		// this keeps the total off the right edge.
		recordFootView.setPadding(0, PopUtils.dip2px(this, 15f), PopUtils.dip2px(this, 12f), PopUtils.dip2px(this, 15f));
		recordFootView.setGravity(Gravity.RIGHT);
		// getDimensionPixelSize already returns pixels, so the unit is COMPLEX_UNIT_PX to avoid
		// scaling the size twice.
		recordFootView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_17));
		recordFootView.setTextColor(getResources().getColor(R.color.text_color_orange));
		recordFootView.setBackgroundColor(getResources().getColor(R.color.white));
		
		wagesFootView = new TextView(this);
		wagesFootView.getPaint().setFakeBoldText(true);
		wagesFootView.setLayoutParams(layoutParams);
		wagesFootView.setPadding(0, PopUtils.dip2px(this, 15f), PopUtils.dip2px(this, 12f), PopUtils.dip2px(this, 15f));
		wagesFootView.setGravity(Gravity.RIGHT);
		wagesFootView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_17));
		wagesFootView.setTextColor(getResources().getColor(R.color.text_color_blue));
		wagesFootView.setBackgroundColor(getResources().getColor(R.color.white));
		
		// Footers are attached here, before initData sets the adapters; on older Android versions,
		// calling addFooterView after setAdapter throws.
		listview_record.addFooterView(recordFootView);
		listview_wages.addFooterView(wagesFootView);
	}

	private void initData() {
		Intent intent = getIntent();
		mWorkId = intent.getStringExtra("workerId");
		mProjectId = intent.getStringExtra("projectId");
		tv_projectname.setText(intent.getStringExtra("projectName"));
		
		recordList = new ArrayList<RecordAndWagesDetailData>();
		wagesList = new ArrayList<RecordAndWagesDetailData>();
		
		recordAdapter = new RecordBillAdapter(this, recordList);
		wagesAdapter = new WagesBillAdapter(this, wagesList);
		
		listview_record.setAdapter(recordAdapter);
		listview_wages.setAdapter(wagesAdapter);
	}

	private void setListener() {
		// Only a pull from the top triggers a refresh; there is no load-more at the bottom.
		rlv_refreshscrollview.setMode(Mode.PULL_FROM_START);
		rlv_refreshscrollview.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> rlv_refreshscrollview) {
				//下拉刷新
				loadData();
			}
		});
	}

	public void loadData() {
		AsyncTask<Void, Void, String> task= new AsyncTask<Void, Void, String>() {
			
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
			@Override
			protected String doInBackground(Void... params) {
				
				// Both ids go in the POST body under the same keys the intent used.
				Map<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("workerId", mWorkId);
				paramsMap.put("projectId", mProjectId);
				String result = null;
				try {
					// On ClientProtocolException or IOException, result stays null, which
					// onPostExecute treats as a network error.
					result = WebUtil.doPost("workload/combinedSignature/queryWorkerCombinedSignatureDetailV2", paramsMap);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// On a null result the refresh indicator is still stopped, and the rows already
				// shown are left unchanged.
				if(result == null){
					showToastMsgShort("网络异常，请检查网络");
					rlv_refreshscrollview.onRefreshComplete();
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int respCode = getRespCode(jsonObject);
						JSONObject entry = jsonObject.getJSONObject("entry");
						// respMsg is read before the code is checked, so a response without
						// entry.respMsg lands in the JSONException branch even when respCode is 1.
						String respMsg = entry.getString("respMsg");
						if(respCode == 1){
							// Clearing before refilling keeps repeated refreshes from duplicating
							// rows. Because it happens only after a success code, an error
							// response keeps the old rows.
							recordList.clear();
							wagesList.clear();
							
							JSONArray resultArray = entry.getJSONArray("result");
							int length = resultArray.length();
							for(int i=0;i<length;i++){
								JSONObject object = resultArray.getJSONObject(i);
								RecordAndWagesDetailData data = new RecordAndWagesDetailData();
								data.setWorkerId(JsonUtils.getJsonValue(object, "workerId", null));
								data.setName(JsonUtils.getJsonValue(object, "name", null));
								data.setProjectId(JsonUtils.getJsonValue(object, "projectId", null));
								data.setProjectName(JsonUtils.getJsonValue(object, "projectName", null));
								data.setLatestTime(JsonUtils.getJsonValue(object, "latestTime", null));
								data.setEarliestTime(JsonUtils.getJsonValue(object, "earliestTime", null));
								data.setAttDays(JsonUtils.getJsonValue(object, "attDays", "0"));
								data.setMoney(JsonUtils.getJsonValue(object, "money", "0"));
								data.setType(JsonUtils.getJsonValue(object, "type", "1"));
								data.setRemark(JsonUtils.getJsonValue(object, "remark", null));
								data.setKeyId(JsonUtils.getJsonValue(object, "keyId", null));
								// Type "1" goes to the record list and "2" to the wages list; any
								// other value is parsed but shown in neither.
								if("1".equals(data.getType())){
									recordList.add(data);
								} else if("2".equals(data.getType())){
									wagesList.add(data);
								}
							}
							
							// Sums the money strings as doubles. For example, record amounts
							// "120.5" and "80" give 200.5, so the footer reads "总应得200.5元". With
							// no record entries the total stays 0.0.
							double recordMoney = 0.0;
							int recordSize = recordList.size();
							for(int i=0;i<recordSize;i++){
								recordMoney += Double.parseDouble(recordList.get(i).getMoney());
							}
							
							double wagesMoney = 0.0;
							int wagesSize = wagesList.size();
							for(int i=0;i<wagesSize;i++){
								wagesMoney += Double.parseDouble(wagesList.get(i).getMoney());
							}
							
							// Concatenating a double always prints a decimal part, so a total of
							// 300 appears as "300.0".
							recordFootView.setText("总应得"+recordMoney+"元");
							wagesFootView.setText("发放现金"+wagesMoney+"元");
							
							recordAdapter.notifyDataSetChanged();
							wagesAdapter.notifyDataSetChanged();
							// An empty list is hidden entirely, footer included, so its zero total
							// is not shown.
							listview_record.setVisibility(recordList.size()==0 ? View.GONE : View.VISIBLE);
							listview_wages.setVisibility(wagesList.size()==0 ? View.GONE : View.VISIBLE);
						}else{
							// Non-success codes show the server's message and keep the previous
							// data.
							showToastMsgShort(respMsg);
						}
						
						// Reached for both success and non-success codes, so the spinner stops
						// either way.
						rlv_refreshscrollview.onRefreshComplete();
					} catch (JSONException e) {
						e.printStackTrace();
						rlv_refreshscrollview.onRefreshComplete();
						showToastMsgShort("出现异常");
					}
				}
			}
		};
		// A new task is built on each call, since an AsyncTask instance can be executed only once.
		task.execute();
	}

}
