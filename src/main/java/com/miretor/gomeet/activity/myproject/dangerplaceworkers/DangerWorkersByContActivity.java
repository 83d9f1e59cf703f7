/*
 * Shows one day's sign-in and sign-out records for the project, subcontractor and worker passed in
 * the launching intent. The date can be moved by a month or a day, or picked from a dialog, and
 * each accepted change stores the new date in mSignDate and calls loadData. loadData posts the
 * filters in the background and replaces the adapter's rows with the parsed reply. Forward moves
 * and picked dates are refused when compareDateStr reports them past today; backward moves are not
 * checked.
 */
package com.miretor.gomeet.activity.myproject.dangerplaceworkers;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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

public class DangerWorkersByContActivity extends BaseActivity {

	private ImageView ivMonthLeft;
	private ImageView ivMonthRight;
	private ImageView ivDayLeft;
	private ImageView ivDayRight;
	private TextView tvDate;
	private PullToRefreshListView listview;
	private String mprojectId;
	private String projectName;
	/**
	 * Rebuilt as a new list on every reply and handed to the adapter; it is not cleared in place.
	 */
	private List<MyData> list;
	private QuickAdapter<MyData> mAdapter;
	private String TimeToday;
	private View emptyView;
	private DateToStringUtils mDateToStringUtils;
	/**
	 * The date currently shown and sent as signDate; it starts as the intent's signDate extra and
	 * is changed only by the date controls.
	 */
	private String mSignDate;
	private String workerId;
	private String subcontractorId;

	/**
	 * The order matters: initView must run before initData, because initData writes to tvDate and
	 * sets the adapter on listview; the listener setup also needs listview.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_dangerworkers_bycontra);
		buildTitleBar();
		initView();
		initData();
		setliserner();
		loadData();
	}

	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("考勤记录");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	};

	private void initView() {
		ivMonthLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
		ivMonthRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
		ivDayLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_left);
		ivDayRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_right);
		tvDate = (TextView) findViewById(R.id.tv_sign_in_still_date);

		listview = (PullToRefreshListView) findViewById(R.id.lv_pulllistview);
		// Passing listview as parent with attach false gives the empty view the list's layout
		// params without adding it as a child.
		emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listview, false);
		listview.setEmptyView(emptyView);

	}

	private void setliserner() {
		// Only pulling down from the top triggers a refresh, and it reloads the date already
		// shown.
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

	private void initData() {
		mprojectId = getIntent().getStringExtra("projectId");
		projectName = getIntent().getStringExtra("projectName");
		mSignDate =  getIntent().getStringExtra("signDate");
		workerId =  getIntent().getStringExtra("workerId");
		subcontractorId =  getIntent().getStringExtra("subcontractorId");
		// Only projectId is defaulted to an empty string; a missing signDate, workerId or
		// subcontractorId stays null and is used as-is in the request map and in tvDate.
		mprojectId = TextUtils.isEmpty(mprojectId) ? "" : mprojectId;

		// 获取当前日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// This is set when the screen is created and refreshed before each forward limit check.
		TimeToday = sdf.format(new Date());
		mDateToStringUtils = new DateToStringUtils();
		tvDate.setText(mSignDate);
		((TextView)findViewById(R.id.tv_typeshow)).setText(getIntent().getStringExtra("name") +"工人签到明细");
		((TextView)findViewById(R.id.tv_projectname)).setText(projectName);

		initAdaper();
	}

	/**
	 * The guard builds the adapter and attaches it to the list once; the adapter starts with no
	 * data until the first reply.
	 */
	private void initAdaper() {
		list = new ArrayList<MyData>();
		if (mAdapter == null) {
			mAdapter = new QuickAdapter<MyData>(this, R.layout.list_item_dangerplace_workers_bycontra, null) {
				@Override
				protected void convert(BaseAdapterHelper helper, MyData itemData) {
					String str = "";
					String signType = itemData.signType;
					// Each known code maps to a sign-in method label; any other value, including
					// null, gives 其他, since equals is called on the literal.
					str = "01".equals(signType) ? "定位" : 
						"02".equals(signType) ? "短信" : 
						"03".equals(signType) ? "闸机" : 
						"04".equals(signType) ? "二维码" : 
						"05".equals(signType) ? "考勤机" : 
						"06".equals(signType) ? "微信" : 
						"07".equals(signType) ? "活体人脸" : 
						"08".equals(signType) ? "非活体人脸" : "其他";

					// A machineType of "3" appends 签出 and any other value appends 签到; for example,
					// signType "05" with machineType "3" shows 考勤机签出.
					helper.setText(R.id.tv_type, str + ("3".equals(itemData.machineType) ? "签出" : "签到"))
							.setText(R.id.tv_contractName, itemData.contractName)
							.setText(R.id.tv_signtime, itemData.signDate);
				}
			};
			listview.setAdapter(mAdapter);
		}
	}

	private void showDatePicker() {
		DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {
			@Override
			public void doResult(String str) {
				// Today is re-read on every pick, so the limit stays current if the screen stays
				// open across midnight.
				TimeToday = DateUtil.getToday();
				// A picked date equal to or earlier than today is accepted; only
				// DATE_COMPARE_REVESE, meaning later than today, is refused, and mSignDate is then
				// left unchanged.
				if (DateToStringUtils.compareDateStr(str, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
					mSignDate = str;
					tvDate.setText(mSignDate);
					loadData();
				} else {
					showToastMsgShort("选择日期不能大于当天日期");
				}
			}
		});
	}

	/**
	 * Dispatches on the id of the clicked control; the month-back and day-back cases move the date
	 * with no lower limit.
	 */
	public void myclick(View v) {
		TimeToday = DateUtil.getToday();
		String dateSelect = "";
		switch (v.getId()) {
		// 减月
		case R.id.btn_tv_sign_in_still_datemonth_left:
			dateSelect = mDateToStringUtils.getReformMonthToString(mSignDate);
			mSignDate = dateSelect;
			tvDate.setText(mSignDate);
			loadData();
			break;
		// 加月
		case R.id.btn_tv_sign_in_still_datemonth_right:
			dateSelect = mDateToStringUtils.getNextMonthToString(mSignDate);
			// If mSignDate is today, the next month is past today, so the toast is shown and both
			// mSignDate and the list stay as they were.
			if (DateToStringUtils.compareDateStr(dateSelect, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
				mSignDate = dateSelect;
				tvDate.setText(mSignDate);
				loadData();
			} else {
				showToastMsgShort("选择日期不能大于当天日期");
			}
			break;
		// 减日
		case R.id.btn_tv_sign_in_still_date_left:
			dateSelect = mDateToStringUtils.getYesterdayToString(mSignDate);
			mSignDate = dateSelect;
			tvDate.setText(mSignDate);
			loadData();
			break;
		// 加日
		case R.id.btn_tv_sign_in_still_date_right:
			dateSelect = mDateToStringUtils.getTomorrowToString(mSignDate);
			if (DateToStringUtils.compareDateStr(dateSelect, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
				mSignDate = dateSelect;
				tvDate.setText(mSignDate);
				loadData();
			} else {
				showToastMsgShort("选择日期不能大于当天日期");
			}
			break;
		case R.id.tv_sign_in_still_date:
			showDatePicker();
			break;

		default:
			break;
		}
	}

	/**
	 * Holds one parsed record; convert shows only contractName, signDate, signType and
	 * machineType.
	 */
	class MyData {
		public String workerId;// 工人id
		public String name; // 工人姓名
		public String subcontractorId; // 班组id
		public String contractName; // 班组名称
		public String signDate; // 签到日期
		public String machineType; // 签到/签出
		public String signType; // 签到方式
		
	}

	/**
	 * Each call starts a new AsyncTask; while it runs, the four arrows and the date text are made
	 * unclickable, so date changes cannot be made until the reply is handled.
	 */
	public void loadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("刷新数据");
				mDialog.show();
				ivMonthLeft.setClickable(false);
				ivMonthRight.setClickable(false);
				ivDayLeft.setClickable(false);
				ivDayRight.setClickable(false);
				tvDate.setClickable(false);
			};

			@Override
			protected String doInBackground(Void... params) {

				Map<String, String> map = new HashMap<String, String>();
				map.put("projectId", mprojectId);
				map.put("signDate", mSignDate);
				map.put("subcontractorId",subcontractorId);
				map.put("workerId",workerId);
				putRoleIdAndCurrId(map);
				try {
					// Returns null after either network exception; onPostExecute treats null as a
					// network error.
					return WebUtil.doPost("attendance/all/queryDangerAttendDetailList/v1", map);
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
				// The controls are re-enabled and the dialog closed before parsing, so they
				// recover even if the reply cannot be parsed.
				ivMonthLeft.setClickable(true);
				ivMonthRight.setClickable(true);
				ivDayLeft.setClickable(true);
				ivDayRight.setClickable(true);
				tvDate.setClickable(true);
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject json = new JSONObject(result);
						int value = getRespCode(json);
						// Both entry and respMsg are read before the code is checked, so a reply
						// lacking either throws JSONException; that is caught and the previous
						// rows stay on screen.
						JSONObject entry = json.getJSONObject("entry");

						String respMsg = entry.getString("respMsg");
						// A response code of 1 means success; the result array is parsed in order,
						// and an empty array clears the list so the empty view shows.
						if (value == 1) {
							MyData mMuldata1;
							list = new ArrayList<MyData>();
							JSONArray jsnarr = entry.getJSONArray("result");
							int size = jsnarr.length();
							for (int i = 0; i < size; i++) {
								JSONObject jsnobj = jsnarr.getJSONObject(i);
								mMuldata1 = new MyData();

								mMuldata1.workerId = JsonUtils.getJsonValue(jsnobj, "workerId", null);
								mMuldata1.name = JsonUtils.getJsonValue(jsnobj, "name", null);
								mMuldata1.subcontractorId = JsonUtils.getJsonValue(jsnobj, "subcontractorId", null);
								mMuldata1.contractName = JsonUtils.getJsonValue(jsnobj, "contractName", null);
								mMuldata1.signDate = JsonUtils.getJsonValue(jsnobj, "signDate", null);
								mMuldata1.machineType = JsonUtils.getJsonValue(jsnobj, "machineType", null);
								mMuldata1.signType = JsonUtils.getJsonValue(jsnobj, "signType", null);
								list.add(mMuldata1);
							}
							mAdapter.replaceAll(list);
						} else {
							// Any other code clears the rows and shows the server's message.
							list = new ArrayList<MyData>();
							mAdapter.replaceAll(list);
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs on every path, including a null result and a parse failure, so the
				// pull-to-refresh indicator always stops.
				listview.onRefreshComplete();

			}
		}.execute();
	}

}
