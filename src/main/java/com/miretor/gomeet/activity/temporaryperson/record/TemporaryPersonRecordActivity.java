/*
 * Shows one server-supplied summary row of temporary-person counts (total, face recognition, IC
 * card) for one project on one chosen day. Tapping the row opens TemporaryPersonTeamRecordActivity
 * for that project and day. onCreate sets up the title, views, the starting day (today) and the
 * listeners, then runs the first loadData. Each date control and the pull-to-refresh gesture may
 * update mSignDate and then call loadData, which posts the day with projectId and rebuilds the
 * list. Forward moves that would land after today are refused, and mLoadSeq lets only the newest
 * request change the rows.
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
import org.json.JSONException;
import org.json.JSONObject;
import com.miretor.gomeet.utils.DateUtil;

/**
 * ClassName: TemporaryPersonRecordActivity <br>
 * <br>
 * description:临时人员记录
 */
public class TemporaryPersonRecordActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Pulling from the top calls loadData, and each finished task ends the refresh spinner through
	 * onRefreshComplete.
	 */
	private PullToRefreshListView listview;
	/**
	 * Rows for the adapter; a successful response leaves exactly one entry here.
	 */
	private List<MyData> list;
	private QuickAdapter<MyData> mAdapter;
	/**
	 * Read once from the launching Intent, sent with every request and forwarded to the team
	 * screen.
	 */
	private String projectId;
	private DateToStringUtils mDateToStringUtils; // 日期切换
	private TextView tvDate;
	private ImageView ivMonthLeft; // 月减
	private ImageView ivMonthRight; // 月加
	private ImageView ivDayLeft; // 日减
	private ImageView ivDayRight; // 日加
	/**
	 * Selected day; starts as today's yyyy-MM-dd string and is what every request and the team
	 * screen receive.
	 */
	private String mSignDate;
	private String timeToday;
	/**
	 * Each loadData call increments this, and a task whose captured number no longer matches has
	 * been overtaken by a newer one.
	 */
	private int mLoadSeq; // 最新请求序号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temporary_person_record);
		buildTitleBar();
		// Views must be looked up before initData writes into tvDate and attaches the adapter to
		// listview, and before setListener registers on them.
		initView();
		initData();
		setListener();
		loadData();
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
	 * 绑定布局控件
	 */
	private void initView() {
		// initAdaper replaces this list before building the adapter, so the adapter is built with
		// that later list, not this one.
		list = new ArrayList<TemporaryPersonRecordActivity.MyData>();
		listview = (PullToRefreshListView) findViewById(R.id.lv_pulllistview);
		// 设置没有数据显示
		LayoutInflater inflater = LayoutInflater.from(this);
		View noMessge = inflater.inflate(
				R.layout.layout_no_message_default_center, listview, false);
		// Shown whenever the adapter has no rows, for example before the first response or after a
		// parse failure empties the list.
		listview.setEmptyView(noMessge);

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
	 * 设置监听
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
				// 向上刷新
				loadData();
			}
		});

		// 设置单项点击监听
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext,
						TemporaryPersonTeamRecordActivity.class);
				intent.putExtra("projectId", projectId);
				intent.putExtra("mSignDate", mSignDate);
				// Subtracts one so that the row after the list's leading header maps to index 0 of
				// the adapter data.
				intent.putExtra("projectName", mAdapter.getData().get(position-1).projectName);
				startActivity(intent);
			}
		});
	}

	/**
	 * 
	 * initData: 初始化数 <br>
	 * <br>
	 */
	private void initData() {
		projectId = getIntent().getStringExtra("projectId");
		// 当前日期
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		// Today, in yyyy-MM-dd from the device clock, refreshed before each future-date check.
		timeToday = df.format(new Date());// new Date()为获取当前系统时间

		mDateToStringUtils = new DateToStringUtils();
		// The screen always opens on today's date.
		mSignDate = timeToday;
		tvDate.setText(mSignDate);
		initAdaper();
	}

	/**
	 * 
	 * initAdaper: 初始化adpter <br>
	 * <br>
	 */
	private void initAdaper() {
		list = new ArrayList<TemporaryPersonRecordActivity.MyData>();
		// The adapter is created and attached to listview only on the first call.
		if (mAdapter == null) {
			mAdapter = new QuickAdapter<TemporaryPersonRecordActivity.MyData>(
					this, R.layout.list_item_temporary_person_record, list) {

				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) {
					// A guestNumber of "5" shows as "今日临时人员人数：5人"; a null field is concatenated as
					// the text "null".
					helper.setText(R.id.tv_guestNumber,
							"今日临时人员人数：" + item.guestNumber + "人")
							.setText(R.id.tv_faceNumber,
									"人脸识别人数：" + item.faceNumber + "人")
							.setText(R.id.tv_icNumber, "IC卡人数：" + item.icNumber
									+ "人")
							.setText(R.id.tv_projectName, item.projectName);
				}
			};
			listview.setAdapter(mAdapter);
		}

	}

	/**
	 * 
	 * loadData: 加载数据 <br>
	 * <br>
	 */
	public void loadData() {

		// Each call starts an independent task and none is cancelled, so quick date taps can
		// overlap; only the most recently started task updates the rows shown.
		final int seq = ++mLoadSeq;
		// mSignDate and projectId are read inside doInBackground when the task runs, not when
		// loadData is called.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> map = new HashMap<String, String>();

				map.put("date", mSignDate);
				map.put("projectId", projectId);

				// ClientProtocolException is a subclass of IOException, so it is caught first;
				// both paths return null, which onPostExecute reports as a network error.
				try {
					// 访问地址
					return WebUtil.doPost(
							"guest/subcontractor/queryProjectVisitorOnDateIndex/v1", map);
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
				// If taps start tasks 1 and 2 and task 1 answers last, its seq 1 differs from
				// mLoadSeq 2 and its result is dropped; onRefreshComplete below still runs.
				if (seq != mLoadSeq) {
					// 已有更新的请求，忽略此结果
				} else if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject json = new JSONObject(result);

						int respCode = getRespCode(json);
						// entry and its respMsg are read before the code check, so a response
						// missing either one falls into the JSONException branch even when
						// respCode is 1.
						JSONObject entry = json.getJSONObject("entry");
						String respMsg = entry.getString("respMsg");
						// Only code 1 replaces the rows; any other code shows the server's message
						// and leaves the previous rows on screen.
						if (respCode == 1) {
							list.clear();
							// result is a single object, so the list holds one summary row;
							// projectName comes from entry itself, not from result.
							JSONObject temp = entry.getJSONObject("result");
							MyData data;
							data = new MyData();
							// null is passed as the fallback for each key.
							data.guestNumber = JsonUtils.getJsonValue(temp,
									"guestNumber", null);
							data.faceNumber = JsonUtils.getJsonValue(temp,
									"faceNumber", null);
							data.icNumber = JsonUtils.getJsonValue(temp,
									"icNumber", null);
							data.projectName = JsonUtils.getJsonValue(entry,
									"projectName", null);
							list.add(data);
							mAdapter.notifyDataSetChanged();
						} else {
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A parse failure empties the list so the empty view appears.
						list.clear();
						mAdapter.notifyDataSetChanged();
						showToastMsgShort("出现异常");
					}

				}
				// Runs on every path, including dropped and failed results, so the spinner always
				// stops.
				listview.onRefreshComplete();
			}
		}.execute();

	}

	/**
	 * 
	 * showDatePicker: 日期选择器 <br>
	 * <br>
	 */
	private void showDatePicker() {

		DialogUtils.showDatePicker(this,
				new DialogUtils.DatePickerDialogResultListener() {

					@Override
					public void doResult(String result) {
						// Today is recomputed before comparing, so a screen left open past
						// midnight checks against the new day.
						timeToday = DateUtil.getToday();
						// 比较所选择的日期跟今日大小
						int rust = DateToStringUtils.compareDateStr(result,
								timeToday);
						// This result is treated as the picked day being after today; the pick is
						// refused and mSignDate stays unchanged.
						if (rust == CodeContants.DATE_COMPARE_REVESE) {
							showToastMsgShort("选择日期不能大于当天日期");
							return;
						} else {
							mSignDate = result;
							tvDate.setText(mSignDate);
							loadData();
						}
					}
				});
	}

	/**
	 * 打卡记录属性自定义类
	 */
	class MyData {
		/**
		 * Counts are kept as the server's strings and are only concatenated for display.
		 */
		public String guestNumber;// 临时人员人数
		public String faceNumber;// 人脸识别人数
		public String icNumber;// ic人数
		public String projectName;
	}

	/**
	 * 空间点击监听
	 * 
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Refreshed on every click, including clicks that do not compare dates.
		timeToday = DateUtil.getToday();
		switch (v.getId()) {
		// 选择日期
		case R.id.tv_sign_in_still_date:
			// 选择日期对话框
			showDatePicker();
			break;
		// 日退加
		case R.id.btn_tv_sign_in_still_date_left:
			// Moving back a day has no lower bound check.
			mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
			tvDate.setText(mSignDate);
			loadData();
			break;
		// 日加
		case R.id.btn_tv_sign_in_still_date_right:
			// 当前日期加一
			if (DateToStringUtils.compareDateStr(
					mDateToStringUtils.getTomorrowToString(mSignDate),
					timeToday) == CodeContants.DATE_COMPARE_REVESE) {
				// A refused move leaves mSignDate, the label and the list as they were.
				showToastMsgShort("选择日期不能大于当天日期");
				return;
			} else {
				mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
				tvDate.setText(mSignDate);
				loadData();
			}
			break;
		// 月减
		case R.id.btn_tv_sign_in_still_datemonth_left:
			// Moving back a month is not checked against any bound.
			mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
			tvDate.setText(mSignDate);
			loadData();
			break;
		// 月加
		case R.id.btn_tv_sign_in_still_datemonth_right:
			// The candidate month is checked against today in the same way as a day forward move,
			// and is computed again below only if it passes.
			if (DateToStringUtils.compareDateStr(
					mDateToStringUtils.getNextMonthToString(mSignDate),
					timeToday) == CodeContants.DATE_COMPARE_REVESE) {
				showToastMsgShort("选择日期不能大于当天日期");
				return;
			} else {
				mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
				tvDate.setText(mSignDate);
				loadData();
			}
			break;
		default:
			break;
		}
	}

}
