/*
 * Lists the temporary visitors recorded for one project on one day. projectId, projectName and the
 * starting day come from the Intent extras sent by TemporaryPersonRecordActivity. Each date
 * control or a pull from the top may update mSignDate and then call loadData, whose task posts the
 * day and project and rebuilds the list from the result array. Moves past today are refused as on
 * the summary screen. Tapping a visitor opens TemporryPersonDetailRecordActivity with that
 * visitor's id plus the project, day and project name.
 */
package com.miretor.gomeet.activity.temporaryperson.record;

import android.content.Intent;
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

/**
 * ClassName: TemporaryPersonTeamRecordActivity <br>
 * <br>
 * description: 临时人员名单
 */
public class TemporaryPersonTeamRecordActivity extends BaseActivity implements
		View.OnClickListener {
	private PullToRefreshListView listview;
	private List<MyData> list;
	private QuickAdapter<MyData> mAdapter;
	private String projectId;
	/**
	 * Taken only from the Intent; shown in tv_projectName and forwarded to the detail screen.
	 */
	private String projectName;
	private DateToStringUtils mDateToStringUtils; // 日期切换
	private TextView tvDate;
	private TextView tv_projectName;
	private ImageView ivMonthLeft; // 月减
	private ImageView ivMonthRight; // 月加
	private ImageView ivDayLeft; // 日减
	private ImageView ivDayRight; // 日加
	/**
	 * Starts from the "mSignDate" extra rather than from today, so the list opens on the day
	 * chosen on the summary screen.
	 */
	private String mSignDate;
	private String timeToday;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temporary_person_team_record);
		buildTitleBar(); // 创建标题栏
		initView(); // 初始化控件
		initData(); // 初始化数据
		setListener(); // 设置监听
		loadData();// 加载数据
	}

	/**
	 * 创建标题栏
	 */
	private void buildTitleBar() {
		TextView center = (TextView) findViewById(R.id.center_view);
		center.setText("临时人员记录");
		View right = findViewById(R.id.right_view);
		right.setVisibility(View.INVISIBLE);
	}

	/**
	 * 
	 * initView: 初始化空间 <br>
	 * <br>
	 */
	private void initView() {
		// initAdaper replaces this list before building the adapter.
		list = new ArrayList<TemporaryPersonTeamRecordActivity.MyData>();
		// 数据列表
		listview = (PullToRefreshListView) findViewById(R.id.lv_pulllistview);
		// 项目名称空间
		tv_projectName = (TextView) findViewById(R.id.tv_projectName);
		// 设置没有数据显示
		LayoutInflater inflater = LayoutInflater.from(this);
		View noMessage = inflater.inflate(
				R.layout.layout_no_message_default_center, listview, false);
		// Shown when the adapter has no rows, such as when the server returns an empty result
		// array.
		listview.setEmptyView(noMessage);

		tvDate = (TextView) findViewById(R.id.tv_sign_in_still_date);
		// 月前进
		ivMonthLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
		// 月后进
		ivMonthRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
		// 日退
		ivDayLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_left);
		// 日加
		ivDayRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_right);
	}

	/**
	 * 
	 * setListener: 监听设置 <br>
	 * <br>
	 */
	private void setListener() {
		// 月前进
		ivMonthLeft.setOnClickListener(this);
		// 月后进
		ivMonthRight.setOnClickListener(this);
		// 日前进
		ivDayLeft.setOnClickListener(this);
		// 日后进
		ivDayRight.setOnClickListener(this);
		// 选择日期
		tvDate.setOnClickListener(this);

		// 顶部刷新
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// 向上刷新自动调方法
				loadData();
			}
		});

		// 列表监听
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext,
						TemporryPersonDetailRecordActivity.class);
				// Subtracts one so that the row after the list's leading header maps to index 0 of
				// the adapter data.
				intent.putExtra("visitorId",
						mAdapter.getData().get(position - 1).visitorId);
				intent.putExtra("projectId", projectId);
				intent.putExtra("mSignDate", mSignDate);
				intent.putExtra("projectName", projectName);
				startActivity(intent);
			}
		});
	}

	/**
	 * 
	 * initData: 初始化数据 <br>
	 * <br>
	 */
	private void initData() {
		projectId = getIntent().getStringExtra("projectId");
		// These keys match the extras put by TemporaryPersonRecordActivity; a missing extra leaves
		// the field null.
		mSignDate = getIntent().getStringExtra("mSignDate");
		projectName = getIntent().getStringExtra("projectName");
		tv_projectName.setText(projectName);
		//当前日期
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		// Today, in yyyy-MM-dd from the device clock, refreshed before each future-date check.
		timeToday = df.format(new Date());// new Date()为获取当前系统时间
		
		mDateToStringUtils = new DateToStringUtils();
		tvDate.setText(mSignDate);
		initAdaper();
	}

	/**
	 * 
	 * initAdaper: 初始化adapter <br>
	 * <br>
	 */
	private void initAdaper() {
		list = new ArrayList<TemporaryPersonTeamRecordActivity.MyData>();
		// The adapter is created and attached to listview only on the first call.
		if (mAdapter == null) {
			mAdapter = new QuickAdapter<TemporaryPersonTeamRecordActivity.MyData>(
					this, R.layout.list_item_temporary_person_record_team, list) {

				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) {
					// Each row shows only the name and ID number; visitorId is read when the row
					// is tapped.
					helper.setText(R.id.tv_visitorName, item.visitorName)
							.setText(R.id.tv_idNumber, item.idNumber);
				}
			};
			listview.setAdapter(mAdapter);
		}
	}

	/**
	 * 
	 * loadData: 加载 <br>
	 * <br>
	 */
	public void loadData() {

		// 加载数据
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

			}

			@Override
			protected String doInBackground(Void... params) {
				// mSignDate and projectId are read when the task runs; tasks from quick taps are
				// neither cancelled nor ordered, so whichever finishes last fills the list.
				Map<String, String> map = new HashMap<String, String>();
				map.put("date", mSignDate);
				map.put("projectId", projectId);
				// ClientProtocolException is a subclass of IOException, so it is caught first;
				// both paths return null, which is reported as a network error.
				try {
					// 访问地址
					return WebUtil.doPost("guest/subcontractor/queryProjectVisitorOnDate/v1", map);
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
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {

						JSONObject json = new JSONObject(result);
						int respCode = getRespCode(json);
						// entry and respMsg are read before the code check, so a response missing
						// either one lands in the JSONException branch.
						JSONObject entry = json.getJSONObject("entry");
						String respMsg = entry.getString("respMsg");

						// Any code other than 1 shows the server's message and keeps the previous
						// rows.
						if (respCode == 1) {
							list.clear();
							JSONArray result_ = entry
									.getJSONArray("result");
							MyData data;
							// The list is cleared first, so an empty array leaves no rows and the
							// empty view appears.
							for (int i = 0; i < result_.length(); i++) {
								JSONObject temp = result_.getJSONObject(i);
								data = new MyData();
								data.visitorId = JsonUtils.getJsonValue(temp,
										"visitorId", null);
								data.projectId = JsonUtils.getJsonValue(temp,
										"projectId", null);
								data.idNumber = JsonUtils.getJsonValue(temp,
										"idNumber", null);
								data.visitorName = JsonUtils.getJsonValue(temp,
										"visitorName", null);
								list.add(data);
							}
							mAdapter.notifyDataSetChanged();
						} else {
							showToastMsgShort(respMsg);
						}

					} catch (JSONException e) {
						// No message is shown; rows added before the failing item stay in list.
						e.printStackTrace();
					}

				}
				// Runs on every path so the refresh spinner always stops.
				listview.onRefreshComplete();
			}
		}.execute();
	}

	/**
	 * 
	 * showDatePicker: 显示日期选择器 <br>
	 * <br>
	 */
	private void showDatePicker() {

		DialogUtils.showDatePicker(this,
				new DialogUtils.DatePickerDialogResultListener() {

					@Override
					public void doResult(String result) {
						// Today is recomputed so the check uses the current day even if the screen
						// was left open past midnight.
						timeToday = DateUtil.getToday();
						//比较所选择的日期跟今日大小
						int rust = DateToStringUtils.compareDateStr(result, timeToday);
						// This result is treated as the picked day being after today, and the pick
						// is ignored apart from the message.
						if(rust == CodeContants.DATE_COMPARE_REVESE){
							showToastMsgShort("选择日期不能大于当天日期");
						}else{
							mSignDate = result;
							tvDate.setText(mSignDate);
							loadData();
						}
					}
				});
	}

	/**
	 * 打卡记录属性自定义类
	 * 
	 */
	class MyData {
		public String visitorName;// 姓名
		public String idNumber;// 身份证
		public String visitorId;// 临时工id
		public String projectId;// 项目id
	}

	/**
	 * 空间点击监听
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Refreshed on every click; ids not matched by the switch do nothing else.
		timeToday = DateUtil.getToday();
		switch (v.getId()) {
		// 选择日期
		case R.id.tv_sign_in_still_date:
			// 选择日期对话框
			showDatePicker();
			break;
		// 日退加
		case R.id.btn_tv_sign_in_still_date_left:
			// Moving back a day is not checked against any bound.
			mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
			tvDate.setText(mSignDate);
			loadData();
			break;
		// 日加
		case R.id.btn_tv_sign_in_still_date_right:
			// 当前日期加一
			if (DateToStringUtils.compareDateStr(
					mDateToStringUtils.getTomorrowToString(mSignDate), timeToday) == CodeContants.DATE_COMPARE_REVESE) {
				// A refused move leaves mSignDate, the label and the list unchanged.
				showToastMsgShort("选择日期不能大于当天日期");
				return ;
			}else{
				mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
				tvDate.setText(mSignDate);
				loadData();
			}
			break;
		// 月减
		case R.id.btn_tv_sign_in_still_datemonth_left:
			// Moving back a month has no bound check.
			mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
			tvDate.setText(mSignDate);
			loadData();
			break;
		// 月加
		case R.id.btn_tv_sign_in_still_datemonth_right:
			// The candidate month is checked against today like a day forward move and is computed
			// again below only when allowed.
			if (DateToStringUtils.compareDateStr(
					mDateToStringUtils.getNextMonthToString(mSignDate), timeToday) == CodeContants.DATE_COMPARE_REVESE) {
				showToastMsgShort("选择日期不能大于当天日期");
				return ;
			}else{
				mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
				tvDate.setText(mSignDate);
				loadData();
			}
			break;
		}
	}

}
