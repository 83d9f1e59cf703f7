/*
 * Shows attendance head counts grouped by floor (activityType 0) or by address (activityType 1)
 * for one project on one sign date, and lets the user step through dates. The project id, start
 * date, mode, name and scope come from the launching intent. loadDataQuerySignTime posts the
 * project and date to a mode-specific endpoint on a background thread, then replaces the adapter
 * rows with the parsed result. Date arrows and the picker change mSignDate, refuse forward moves
 * past today and reload. Tapping a row opens a floor or address detail screen for the same project
 * and date.
 */
package com.miretor.gomeet.activity.attend.floorlocation;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.miretor.gomeet.domain.User;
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
 * 楼层/地址考勤人数统计
 */
public class FloorWorkerCountActivity extends BaseActivity {
	/**
	 * Date controls are made unclickable while a load runs, so mSignDate cannot change
	 * mid-request.
	 */
	private ImageView ivMonthLeft, ivMonthRight, ivDayLeft, ivDayRight;
	private DateToStringUtils mDateToStringUtils;
	private TextView tvDate, tvProName, tvProjectscope;
	/**
	 * mSignDate is the date sent with every request and passed to child screens. Forward moves are
	 * checked against TimeToday.
	 */
	private String mprojectId, mSignDate, TimeToday, projectScope;
	private PullToRefreshListView listview;
	private QuickAdapter<MyData> mAdapter;
	/**
	 * Reassigned on every load. The adapter receives the new rows through replaceAll.
	 */
	private List<MyData> list;

	/**
	 * 页面标志0：楼层页面 1：地址页面
	 */
	private int activityType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_attendsto_floorworkerscount);
		buildTitleBar();

		// initView must come first, because initData writes to these views and initAdaper attaches
		// the adapter to listview. setliserner also needs listview.
		initView();
		initData();
		setliserner();
		loadDataQuerySignTime();
	}

	private void buildTitleBar() {
		TextView tvCenter = (TextView) findViewById(R.id.center_view);
		tvCenter.setText("考勤记录");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void setliserner() {
		// Only a pull from the top is enabled. It reruns the query for the current mSignDate.
		listview.setMode(Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadDataQuerySignTime();
			}
		});
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Subtracts one so that the first data row (position 1, after the pull-to-refresh
				// header) maps to index 0.
				MyData data = mAdapter.getData().get(position - 1);
				Class<?> mClass = activityType == 0 ? FloorWorkerDetailActivity.class
						: LocationWorkerDetailActivity.class;
				Intent i = new Intent(FloorWorkerCountActivity.this, mClass);
				i.putExtra("projectId", mprojectId);
				i.putExtra("signDate", mSignDate);
				// The key changes with the mode, but the value is always getFloor(), which holds
				// the floor or the address depending on how the row was parsed.
				i.putExtra(activityType == 0 ? "floorNum" : "address", data.getFloor());
				i.putExtra("projectName", tvProName.getText().toString());
				i.putExtra("projectScope", projectScope);
				startActivity(i);
			}
		});
	}

	private void initAdaper() {
		// The list is reset on every call, but the adapter is built and attached only once.
		list = new ArrayList<>();
		if (null == mAdapter) {
			mAdapter = new QuickAdapter<MyData>(this, R.layout.list_item_attend_floorworkercount, list) {
				@Override
				protected void convert(BaseAdapterHelper helper, MyData data) {
					helper.setText(R.id.tv_floor, data.getFloor())
							.setText(R.id.tv_workercount, data.getWorkerCount() + "人");
					// In address mode only, and only for role id "3", the address label opens the
					// address edit screen. The listener is set again on each bind.
					if (activityType == 1 && User.getInstance().getRoleId().equals("3")) {
						helper.setOnClickListener(R.id.tv_floor, new OnClickListener() {
							@Override
							public void onClick(View v) {

								Intent i = new Intent(FloorWorkerCountActivity.this.mContext,
										FloorWorkerCountEditAdrressActivity.class);
								i.putExtra("projectId", mprojectId);
								i.putExtra("signDate", mSignDate);
								i.putExtra("activityType", activityType);
								i.putExtra("projectName", tvProName.getText().toString());
								i.putExtra("projectScope", projectScope);
								startActivity(i);

							}
						});

					}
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
		listview = (PullToRefreshListView) findViewById(R.id.lv_pulllistview);
	}

	private void initData() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Today as yyyy-MM-dd, refreshed before each check, is the upper bound for every date move.
		TimeToday = sdf.format(new Date());
		mDateToStringUtils = new DateToStringUtils();
		Intent intent = getIntent();
		mprojectId = intent.getStringExtra("projectId");
		mSignDate = intent.getStringExtra("signDate");
		// Defaults to floor mode (0) when the extra is absent.
		activityType = intent.getIntExtra("activityType", 0);
		projectScope = intent.getStringExtra("projectScope");
		tvProName.setText(intent.getStringExtra("projectName"));
		// A scope of "North" is shown as "(North)".
		tvProjectscope.setText("(" + projectScope + ")");
		tvDate.setText(mSignDate);
		initAdaper();
	}

	/**
	 * 加载对应时间楼层统计
	 */
	public void loadDataQuerySignTime() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(FloorWorkerCountActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
				// Stays disabled until onPostExecute, because doInBackground reads mSignDate off
				// the UI thread.
				ivMonthLeft.setClickable(false);
				ivMonthRight.setClickable(false);
				ivDayLeft.setClickable(false);
				ivDayRight.setClickable(false);
				tvDate.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("projectId", mprojectId);
				map.put("signDate", mSignDate);
				try {
					// Any other activityType falls out of the switch and returns null, which then
					// shows the network-error toast.
					switch (activityType) {
					case 0:
						return WebUtil.doPost("attendance/floor/floorAttendanceBySignDate", map);
					case 1:
						return WebUtil.doPost("attendance/all/queryGeographicAddressList/v2", map);
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A null result means an I/O failure or an unknown mode.
				return null;
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Controls are re-enabled before parsing, so a JSON error still leaves them
				// usable.
				ivMonthLeft.setClickable(true);
				ivMonthRight.setClickable(true);
				ivDayLeft.setClickable(true);
				ivDayRight.setClickable(true);
				tvDate.setClickable(true);
				mDialog.dismiss();
				// On a null result the previous rows stay on screen.
				if (null == result) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonObjectResult = new JSONObject(result);
						int respCode = getRespCode(jsonObjectResult);
						JSONObject jsonObjectEntry = jsonObjectResult.getJSONObject("entry");
						// respMsg is read before respCode is checked, so an entry without respMsg
						// goes straight to the JSONException catch, even on success.
						String respMsg = jsonObjectEntry.getString("respMsg");
						// Code 1 rebuilds the rows. Any other code clears the list and shows the
						// server's message.
						if (respCode == 1) {
							list = new ArrayList<MyData>();
							JSONArray jaResult = jsonObjectEntry.getJSONArray("result");
							int count = jaResult.length();
							for (int i = 0; i < count; i++) {
								JSONObject job = jaResult.getJSONObject(i);
								MyData data = new MyData();
								// Floor mode reads "floor" and "workerCount". Address mode reads
								// "address" and "workerNumber". Both map to the same MyData
								// fields.
								data.setFloor(JsonUtils.getJsonValue(job, activityType == 0 ? "floor" : "address", null));
								data.setWorkerCount(
										JsonUtils.getJsonValue(job, activityType == 0 ? "workerCount" : "workerNumber", null));
								list.add(data);
							}
							mAdapter.replaceAll(list);
						} else {
							list = new ArrayList<MyData>();
							mAdapter.replaceAll(list);
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						// JSON errors are only logged, so the previous rows remain.
						e.printStackTrace();
					}
				}
				// Runs on every path, so the pull-to-refresh indicator always stops.
				listview.onRefreshComplete();
			}
		}.execute();
	}

	/**
	 * 设置日期
	 */
	private void showDatePicker() {
		DialogUtils.showDatePicker(this, new DatePickerDialogResultListener() {
			@Override
			public void doResult(String date) {
				// Re-reads today, so a screen left open past midnight uses the current date as its
				// bound.
				TimeToday = DateUtil.getToday();
				// Only a DATE_COMPARE_REVESE result against today is refused; the toast says the
				// date cannot be later than today. Any other date becomes mSignDate and triggers a
				// reload.
				if (DateToStringUtils.compareDateStr(date, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
					mSignDate = date;
					tvDate.setText(mSignDate);
					loadDataQuerySignTime();

				} else {
					showToastMsgShort("选择日期不能大于当天日期");
				}
			}
		});

	}

	public void myclick(View view) {
		// Refreshed before any forward check, for the same reason as in the picker.
		TimeToday = DateUtil.getToday();
		switch (view.getId()) {
		case R.id.btn_tv_sign_in_still_datemonth_left:
			// Backward moves, by month here and by day at the day-left arrow, have no lower bound
			// and are never checked.
			mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
			tvDate.setText(mSignDate);
			loadDataQuerySignTime();
			break;
		case R.id.btn_tv_sign_in_still_datemonth_right:
			// The next-month date is computed once for the check and again for the assignment. For
			// example, if mSignDate is today, next month compares past today, so the toast appears
			// and the date stays.
			if (DateToStringUtils.compareDateStr(mDateToStringUtils.getNextMonthToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
				mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
				tvDate.setText(mSignDate);
				loadDataQuerySignTime();
			} else {
				showToastMsgShort("选择日期不能大于当天日期");
			}
			break;
		case R.id.btn_tv_sign_in_still_date_left:
			mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
			tvDate.setText(mSignDate);
			loadDataQuerySignTime();
			break;
		case R.id.btn_tv_sign_in_still_date_right:
			// If mSignDate is today, tomorrow fails the check and the date stays. From yesterday,
			// it moves to today and reloads.
			if (DateToStringUtils.compareDateStr(mDateToStringUtils.getTomorrowToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
				mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
				tvDate.setText(mSignDate);
				loadDataQuerySignTime();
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
	 * One list row. floor holds either a floor or an address depending on the mode. workerCount is
	 * the raw string, shown with "人" appended.
	 */
	class MyData {
		private String floor;
		private String workerCount;

		public String getFloor() {
			return floor;
		}

		public void setFloor(String floor) {
			this.floor = floor;
		}

		public String getWorkerCount() {
			return workerCount;
		}

		public void setWorkerCount(String workerCount) {
			this.workerCount = workerCount;
		}
	}

}
