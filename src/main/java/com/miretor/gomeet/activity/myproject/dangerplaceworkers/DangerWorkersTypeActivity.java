/*
 * Shows, for one project and one date, a pull-to-refresh list of workers that the server returns
 * for the requested machineType, and opens a per-worker detail screen on tap. onCreate must run
 * initView before initData, because initData writes to tvDate and attaches the adapter to
 * listview. It must run initData before setliserner, because the click listener reads mAdapter.
 * mSignDate is the shared state: the date buttons, the picker and pull-to-refresh change it or
 * reuse it, and each of them ends in loadData, which posts it with projectId and machineType.
 * Moves forward and picked dates are refused with a toast when compareDateStr against today
 * returns DATE_COMPARE_REVESE; moves back are not checked.
 */
package com.miretor.gomeet.activity.myproject.dangerplaceworkers;

import android.content.Intent;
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

/**
 * 危险区域统计界面
 */
public class DangerWorkersTypeActivity extends BaseActivity {

	private List<MyData> list;
	private PullToRefreshListView listview;
	private QuickAdapter<MyData> mAdapter;
	private View emptyView;
	private String mprojectId;
	private String projectName;// 项目名
	/**
	 * 签到日期
	 */
	private String mSignDate;
	private DateToStringUtils mDateToStringUtils;
	private TextView tvDate;
	private ImageView ivMonthLeft, ivMonthRight, ivDayLeft, ivDayRight;
	private String TimeToday;// 当天日期
	private String machineType;// 1-当前危险区域现场人员明细，2-闸机进场人员明细，3-闸机出场人员明细

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_dangerworkers_type);
		buildTitleBar();
		initView();
		initData();
		setliserner();
		loadData();
	}

	/**
	 * 标题栏加载
	 */
	private void buildTitleBar() {
		TextView tvTitle = (TextView) findViewById(R.id.center_view);
		tvTitle.setText("危险区域统计");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	/**
	 * 界面初始化控件
	 */
	private void initView() {

		// 上个月按钮
		ivMonthLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
		// 下个月按钮
		ivMonthRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
		// 昨天按钮
		ivDayLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_left);
		// 明日按钮
		ivDayRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_right);
		// 选择日期
		tvDate = (TextView) findViewById(R.id.tv_sign_in_still_date);

		listview = (PullToRefreshListView) findViewById(R.id.lv_pulllistview);
		emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listview, false);
		listview.setEmptyView(emptyView);
	}

	/**
	 * 设置监听
	 */
	private void setliserner() {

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
				// The pull-to-refresh list counts its header row in position, so the first visible
				// row arrives as 1 and maps to data index 0.
				MyData myData = mAdapter.getData().get(position-1);
				// The detail screen receives the current project, the date shown and the tapped
				// worker's ids, so it queries the same day this list was loaded for.
				Intent mIntent = new Intent(mContext,DangerWorkersByContActivity.class);
				mIntent.putExtra("projectId", mprojectId);
				mIntent.putExtra("signDate", mSignDate);
				mIntent.putExtra("projectName", projectName);
				mIntent.putExtra("name", myData.name);
				mIntent.putExtra("workerId", myData.workerId);
				mIntent.putExtra("subcontractorId", myData.subcontractorId);
				startActivity(mIntent);
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		mprojectId = getIntent().getStringExtra("projectId");
		projectName = getIntent().getStringExtra("projectName");
		/**
		 * 获取类型
		 */
		machineType = getIntent().getStringExtra("machineType");
		// A missing projectId becomes "", so the request map holds an empty value rather than
		// null; signDate and machineType get no such default.
		if (TextUtils.isEmpty(mprojectId)) {
			mprojectId = "";
		}
		/**
		 * 当天日期
		 */
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		TimeToday = formatter.format(curDate);

		// The screen starts on the date passed by the caller; every later move is computed from
		// this string.
		mSignDate = getIntent().getStringExtra("signDate");
		mDateToStringUtils = new DateToStringUtils();
		tvDate.setText(mSignDate);

		String msg = "";
		// An unknown or missing machineType leaves the label empty, but it is still sent unchanged
		// in each request.
		if ("1".equals(machineType)) {
			msg = "当前危险区域现场人员明细";
		} else if ("2".equals(machineType)) {
			msg = "闸机进场人员明细";
		} else if ("3".equals(machineType)) {
			msg = "闸机出场人员明细";
		}
		TextView tvType = (TextView) findViewById(R.id.tv_typeshow);
		tvType.setText(msg);
		// 显示项目名字
		TextView tvProject = (TextView) findViewById(R.id.tv_projectname);
		tvProject.setText(projectName);
		initAdaper();
	}


	/**
	 * 初始化列表
	 */
	private void initAdaper() {
		// The adapter is built with null data and is created only once; loadData fills it later
		// through replaceAll, not through this list field.
		list = new ArrayList<DangerWorkersTypeActivity.MyData>();
		if (mAdapter == null) {
			mAdapter = new QuickAdapter<DangerWorkersTypeActivity.MyData>(this, R.layout.list_item_dangerplace_workers,
					null) {

				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) {
					helper.setText(R.id.tv_name, item.name).setText(R.id.tv_contractName, item.contractName)
							.setText(R.id.tv_signtime, item.signDate);
				}
			};
			listview.setAdapter(mAdapter);
		}
	}

	/**
	 * 打开日期选择
	 */
	private void showDatePicker() {
		DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {
			@Override
			public void doResult(String time) {
				// Today is read again at pick time, so a screen left open past midnight compares
				// against the new day.
				TimeToday = DateUtil.getToday();
				int rtNum = DateToStringUtils.compareDateStr(time, TimeToday);
				// Any result except DATE_COMPARE_REVESE accepts the picked date, reloads, and
				// keeps the old date otherwise.
				if (rtNum != CodeContants.DATE_COMPARE_REVESE) {
					mSignDate = time;
					tvDate.setText(mSignDate);
					loadData();
				} else {
					showToastMsgShort("选择日期不能大于当天日期");
				}
			}
		});
	}

	/**
	 * 所有点击处理事件
	 */

	public void myclick(View view) {
		TimeToday = DateUtil.getToday();
		switch (view.getId()) {
		case R.id.tv_sign_in_still_date:
			// 选择日期按钮
			showDatePicker();
			break;
		case R.id.btn_tv_sign_in_still_datemonth_left:
			// 上个月按钮
			mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
			tvDate.setText(mSignDate);
			loadData();
			break;
		case R.id.btn_tv_sign_in_still_datemonth_right:
			// 下个月按钮
			if (DateToStringUtils.compareDateStr(mDateToStringUtils.getNextMonthToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
				mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
				tvDate.setText(mSignDate);
				loadData();
			} else {
				showToastMsgShort("选择日期不能大于当天日期");
			}

			break;
		case R.id.btn_tv_sign_in_still_date_left:
			// 前一天按钮
			mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
			tvDate.setText(mSignDate);
			loadData();
			break;
		case R.id.btn_tv_sign_in_still_date_right:
			// 后一天按钮
			if (DateToStringUtils.compareDateStr(mDateToStringUtils.getTomorrowToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
				mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
				tvDate.setText(mSignDate);
				loadData();
			} else {
				showToastMsgShort("选择日期不能大于当天日期");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取危险区域人员列表
	 */
	public void loadData() {

		// A new task runs on each call; the date buttons and date text are disabled in
		// onPreExecute and enabled again in onPostExecute.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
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
			}

			@Override
			protected String doInBackground(Void... arg0) {
				Map<String, String> params = new HashMap<>();
				params.put("projectId", mprojectId);
				params.put("signDate", mSignDate);
				params.put("machineType", machineType);
				// The inherited putRoleIdAndCurrId adds further fields to the same map before it
				// is posted.
				putRoleIdAndCurrId(params);
				try {
					return WebUtil.doPost("attendance/all/queryDangerInAreaWorker/v1", params);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Null tells onPostExecute that the request failed, so it shows the network toast
				// instead of parsing.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Controls are enabled and the dialog is closed before parsing, so they come back
				// even when the JSON below throws.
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
						JSONObject reuslt = new JSONObject(result);
						int respcode = getRespCode(reuslt);
						// The reply is expected to hold entry.respMsg, and entry.result on
						// success; a missing key throws JSONException, which is only printed, and
						// the old rows stay.
						JSONObject mEntry = reuslt.getJSONObject("entry");
						String msg = mEntry.getString("respMsg");
						// Only code 1 loads rows; any other code empties the list and shows the
						// server's respMsg.
						if (respcode == 1) {
							list = new ArrayList<>();
							JSONArray mResultObject = mEntry.getJSONArray("result");
							for (int i = 0, len = mResultObject.length(); i < len; i++) {
								JSONObject obj = mResultObject.getJSONObject(i);
								MyData myData = new MyData();
								// Each field defaults to null when the key is absent, and the row
								// layout then shows that null value through setText.
								myData.workerId = JsonUtils.getJsonValue(obj, "workerId", null);
								myData.name = JsonUtils.getJsonValue(obj, "name", null);
								myData.subcontractorId = JsonUtils.getJsonValue(obj, "subcontractorId", null);
								myData.contractName = JsonUtils.getJsonValue(obj, "contractName", null);
								myData.signDate = JsonUtils.getJsonValue(obj, "signDate", null);
								list.add(myData);
							}
							// replaceAll swaps the whole data set, so rows from an earlier date
							// never mix with the new ones.
							mAdapter.replaceAll(list);
						} else {
							list = new ArrayList<>();
							mAdapter.replaceAll(list);
							showToastMsgShort(msg);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// This runs on every path, including parse errors, so the pull indicator always
				// stops.
				listview.onRefreshComplete();
			}

		}.execute();
	}

	/**
	 * One row of the reply; workerId and subcontractorId are not displayed but are passed on to
	 * the detail screen.
	 */
	class MyData {
		public String workerId;// 人员ID
		public String name;// 人员名字
		public String subcontractorId;
		public String contractName;
		public String signDate;// 时间
	}

}
