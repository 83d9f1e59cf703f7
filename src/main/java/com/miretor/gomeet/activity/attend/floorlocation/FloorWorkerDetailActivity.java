/*
 * Shows the workers recorded on one floor of a project for one sign date, and lets the user move
 * that date by day or month or pick it from a dialog. The project id, floor, scope, name and start
 * date come from the launching Intent; mSignDate then holds the current date and is sent with
 * every request. Each fetch runs in an AsyncTask that posts projectId, signDate and floorNum, then
 * replaces the adapter's rows with the parsed workers. Date controls are disabled while a fetch
 * runs. Forward moves are checked against today and refused with a toast when the compare result
 * is DATE_COMPARE_REVESE.
 */
package com.miretor.gomeet.activity.attend.floorlocation;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.DialogUtils.DatePickerDialogResultListener;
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
 * 现场工人考勤-楼层工人明细
 * 
 */

public class FloorWorkerDetailActivity extends BaseActivity {

	/**
	 * Date controls. They are switched off in onPreExecute and back on in onPostExecute, so
	 * mSignDate cannot change while a request for it is running.
	 */
	private ImageView ivMonthLeft, ivMonthRight, ivDayLeft, ivDayRight;
	private TextView tvDate, tvProName, tvProjectscope, tv_floordetail;
	private PullToRefreshListView listview;
	/**
	 * Replaced by a new list on each response. The adapter was built over the first instance, so
	 * later rows reach the screen only through replaceAll.
	 */
	private List<MyData> list;
	private QuickAdapter<MyData> mAdapter;
	/**
	 * mSignDate is the date shown in tvDate and sent as signDate. Every navigation path sets it
	 * before calling loadDataQuerySignTime.
	 */
	private String mprojectId, mSignDate, floorNum, projectScope;
	private String TimeToday;
	private DateToStringUtils mDateToStringUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_attendsto_floorworkersdetail);
		// Order matters: initData writes to views found by initView and builds the adapter. Both
		// must exist before the first fetch, whose onPostExecute calls mAdapter.replaceAll and
		// reads the ids set from the Intent.
		buildTitleBar();
		initView();
		initData();
		setliserner();
		loadDataQuerySignTime();
	}

	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("考勤记录");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void setliserner() {
		listview.setMode(Mode.PULL_FROM_START);// 设置下拉刷新
		// A pull gesture reruns the fetch for the current mSignDate. onPostExecute ends the
		// refresh indicator.
		listview.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadDataQuerySignTime();
			}
		});
	}

	/**
	 * The null check means a repeated call only resets list and leaves the existing adapter and
	 * its rows in place. Each row shows the worker name and contract name; workerId is stored but
	 * not displayed.
	 */
	private void initAdaper() {
		list = new ArrayList<FloorWorkerDetailActivity.MyData>();
		if (mAdapter == null) {
			mAdapter = new QuickAdapter<FloorWorkerDetailActivity.MyData>(this,
					R.layout.list_item_attend_floorworkerdetail, list) {

				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) {
					helper.setText(R.id.tv_workername, item.getWorkerName())
							.setText(R.id.tv_workerleader, item.getContractName());
				}
			};
			listview.setAdapter(mAdapter);
		}
	}

	private void initView() {
		ivMonthLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
		ivMonthRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
		ivDayLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_left);
		ivDayRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_right);
		tvDate = (TextView) findViewById(R.id.tv_sign_in_still_date);
		tvProName = (TextView) findViewById(R.id.tv_projectname);
		tvProjectscope = (TextView) findViewById(R.id.tv_projectscope);
		tv_floordetail = (TextView) findViewById(R.id.tv_floordetail);
		listview = (PullToRefreshListView) findViewById(R.id.lv_pulllistview);
	}

	private void initData() {
		// Formats with the device's default time zone, so "today" is the local calendar date.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		// Today's date as yyyy-MM-dd text, refreshed before each check. It is the upper bound for
		// every date change.
		TimeToday = format.format(date);
		mDateToStringUtils = new DateToStringUtils();
		Intent intent = getIntent();
		mprojectId = intent.getStringExtra("projectId");
		mSignDate = intent.getStringExtra("signDate");
		floorNum = intent.getStringExtra("floorNum");
		projectScope = intent.getStringExtra("projectScope");
		tvProName.setText(intent.getStringExtra("projectName"));
		// If the floorNum extra is absent, string concatenation prints the word null here, and the
		// same applies to projectScope below.
		tv_floordetail.setText("楼层" + floorNum + "现场工人明细");
		tvProjectscope.setText("(" + projectScope + ")");
		tvDate.setText(mSignDate);
		initAdaper();
	}

	/**
	 * Each call starts a new task, and the task captures mSignDate when doInBackground runs, not
	 * when the call is made.
	 */
	public void loadDataQuerySignTime() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(FloorWorkerDetailActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
				ivMonthLeft.setClickable(false);
				ivMonthRight.setClickable(false);
				ivDayLeft.setClickable(false);
				ivDayRight.setClickable(false);
				tvDate.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... arg0) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("projectId", mprojectId);
				map.put("signDate", mSignDate);
				map.put("floorNum", floorNum);
				String result = null;
				// Network exceptions are printed and swallowed, which leaves result null.
				// onPostExecute reports null as a network error.
				try {
					result = WebUtil.doPost("attendance/floor/floorAttendanceDetailBySignDate", map);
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
				// Controls come back before parsing, so they are re-enabled on every outcome,
				// including a JSON error.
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
						JSONObject object = new JSONObject(result);
						int respCode = getRespCode(object);
						// If entry or result is missing, a JSONException jumps to the catch below
						// and the previous rows stay on screen.
						JSONObject entry = object.getJSONObject("entry");
						// respMsg is read before respCode is checked. If it is missing, it is
						// read as an empty string.
						String respMsg = entry.optString("respMsg");
						if (respCode == 1) {
							// A fresh list is built from the result array in server order, with
							// null passed to getJsonValue as the fallback for each field.
							list = new ArrayList<FloorWorkerDetailActivity.MyData>();
							JSONArray jsonArray = entry.getJSONArray("result");
							int length = jsonArray.length();
							for (int i = 0; i < length; i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								MyData mData = new MyData();
								mData.setWorkerId(JsonUtils.getJsonValue(jsonObject, "workerId", null));
								mData.setWorkerName(JsonUtils.getJsonValue(jsonObject, "workerName", null));
								mData.setContractName(JsonUtils.getJsonValue(jsonObject, "contractName", null));
								list.add(mData);
							}
							mAdapter.replaceAll(list);
						} else {
							// On a non-success code the rows are cleared, so workers from the
							// previous date are not left showing. The server's respMsg is then
							// shown as a toast.
							list = new ArrayList<FloorWorkerDetailActivity.MyData>();
							mAdapter.replaceAll(list);
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// This sits outside the try, so the pull indicator stops for null results, error
				// codes and parse failures alike.
				listview.onRefreshComplete();
			}
		}.execute();
	}

	/**
	 * The picked date is compared with a freshly computed today. A future day is refused and
	 * mSignDate stays unchanged; today or any earlier day is applied and reloaded.
	 */
	private void showDatePicker() {
		DialogUtils.showDatePicker(this, new DatePickerDialogResultListener() {
			@Override
			public void doResult(String result) {
				// Recomputed here, not in showDatePicker, so the check stays correct if the dialog
				// stays open past midnight.
				TimeToday = DateUtil.getToday();
				if (DateToStringUtils.compareDateStr(result, TimeToday) == CodeContants.DATE_COMPARE_REVESE) {
					showToastMsgShort("选择日期不能大于当天日期");
				} else {
					mSignDate = result;
					tvDate.setText(mSignDate);
					loadDataQuerySignTime();
				}
			}
		});
	}

	/**
	 * Dispatches on the clicked view's id. The backward moves (day left, month left) are applied
	 * without any check. The forward moves compute the candidate date, compare it with today, and
	 * change mSignDate only when it is not rejected.
	 */
	public void myclick(View v) {
		TimeToday = DateUtil.getToday();
		switch (v.getId()) {
		case R.id.tv_sign_in_still_date:
			showDatePicker();
			break;
		case R.id.btn_tv_sign_in_still_datemonth_left:
			mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
			tvDate.setText(mSignDate);
			loadDataQuerySignTime();
			break;
		case R.id.btn_tv_sign_in_still_datemonth_right:
			// The next month is computed once for the check and again when applied. When the check
			// fails, mSignDate and the list are left as they were.
			if (DateToStringUtils.compareDateStr(mDateToStringUtils.getNextMonthToString(mSignDate), TimeToday) == CodeContants.DATE_COMPARE_REVESE) {
				showToastMsgShort("选择日期不能大于当天日期");
			} else {
				mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
				tvDate.setText(mSignDate);
				loadDataQuerySignTime();
			}
			break;
		case R.id.btn_tv_sign_in_still_date_left:
			mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
			tvDate.setText(mSignDate);
			loadDataQuerySignTime();
			break;
		case R.id.btn_tv_sign_in_still_date_right:
			// When mSignDate is already today, tomorrow is rejected here, so the day-right arrow
			// does nothing but show the toast.
			if (DateToStringUtils.compareDateStr(mDateToStringUtils.getTomorrowToString(mSignDate), TimeToday) == CodeContants.DATE_COMPARE_REVESE) {
				showToastMsgShort("选择日期不能大于当天日期");
			} else {
				mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
				tvDate.setText(mSignDate);
				loadDataQuerySignTime();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Holds one row of the result. As a non-static inner class, each instance keeps a reference to
	 * the enclosing activity.
	 */
	class MyData {

		private String workerId;
		private String workerName;
		private String contractName;

		public String getWorkerId() {
			return workerId;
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

		public String getContractName() {
			return contractName;
		}

		public void setContractName(String contractName) {
			this.contractName = contractName;
		}

	}

}
