/*
 * Shows one worker's sign-in records for a single day, fetched from the attendance service, and
 * lets the user move that day by a day or a month or pick it in a dialog. Forward moves are
 * checked against today. Identifiers arrive as Intent extras in initData. Every date change
 * updates mSignDate and the date label, then calls loadDataQuerySignTime, which posts the
 * identifiers and refills the list shared with the adapter. The real sign count can be edited in a
 * dialog when the server marks it editable, and a successful save reloads the same day.
 */
package com.miretor.gomeet.activity.attend;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.AttendStoDetailAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.domain.AttendStoDetailData;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.UIComponerUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.miretor.gomeet.utils.DateUtil;

/**
 * 考勤详情
 */
public class AttendStoDetailActivity extends BaseActivity {
	private String mSubcontractorId;
	private PullToRefreshListView listview;
	/**
	 * Same instance the adapter was built with; each query clears and refills it in place and then
	 * calls notifyDataSetChanged, so the field must never be reassigned.
	 */
	private List<AttendStoDetailData> list;
	private AttendStoDetailAdapter adapter;
	/**
	 * Only request value that changes after initData; the navigation handlers overwrite it and
	 * every query and edit sends it as signDate.
	 */
	private String mSignDate;
	private DateToStringUtils mDateToStringUtils;
	private String mworkerId;
	/**
	 * Taken from realTimeResult on each successful query (null when absent, per the default
	 * passed) and sent by editRealAttendCount, so an edit targets the record of the last loaded
	 * day.
	 */
	private String mrecordId;
	private String mprojectId;
	private String workerName;
	private ImageView ivMonthLeft, ivMonthRight, ivDayLeft, ivDayRight;
	private TextView tvDate, tvRealSignCount;
	private String TimeToday;
	private TextView tvProName;
	private TextView tvWorkerName;
	private TextView tvContraName;
	private TextView tvAvgTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_attendsto_detail);

		buildTitleBar();
		// initView must run before initData, because initData writes into tvProName, tvContraName
		// and tvDate, and the first load uses the list and the buttons.
		initView();
		initData();
		loadDataQuerySignTime();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void buildTitleBar() {
		((TextView) this.findViewById(R.id.center_view)).setText("考勤详情");
		this.findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initData() {
		workerName = getIntent().getStringExtra("workerName");
		// Today is set here and refreshed before each "not after today" check.
		TimeToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		mDateToStringUtils = new DateToStringUtils();
		Intent intent = getIntent();
		mworkerId = intent.getStringExtra("workerId");
		mprojectId = intent.getStringExtra("projectId");
		mSignDate = intent.getStringExtra("signDate");
		mSubcontractorId = intent.getStringExtra("subId");
		tvProName.setText(intent.getStringExtra("projectName"));
		tvContraName.setText(intent.getStringExtra("contraName"));
		tvDate.setText(mSignDate);
		// With flagAcitity 1 the subcontractor label shows the worker name and the title hint row
		// is hidden; any other value, including the -1 used when the extra is missing, keeps the
		// contractor name.
		if (intent.getIntExtra("flagAcitity", -1) == 1) {
			tvContraName.setText(intent.getStringExtra("workerName"));
			((LinearLayout) this.findViewById(R.id.lin_titilehint))
					.setVisibility(View.GONE);
		}
	}

	private void showDatePicker() {
		// A picked date is accepted unless compareDateStr against today returns
		// DATE_COMPARE_REVESE, the case reported by the toast saying the date may not be later
		// than today; an accepted date reloads the records.
		DialogUtils.showDatePicker(this,
				new DialogUtils.DatePickerDialogResultListener() {
					public void doResult(String dateStr) {
						TimeToday = DateUtil.getToday();
						if (DateToStringUtils.compareDateStr(dateStr, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
							mSignDate = dateStr;
							tvDate.setText(mSignDate);
							loadDataQuerySignTime();
						} else {
							showToastMsgShort("选择日期不能大于当天日期");
						}
					}
				});
	}

	/**
	 * 自定义点击事件
	 */
	public void myclick(View v) {
		// Today is recomputed on every click, so a screen left open across midnight still limits
		// forward moves by the current day.
		TimeToday = DateUtil.getToday();
		switch (v.getId()) {
		case R.id.btn_tv_sign_in_still_datemonth_left:
			// Backward moves are applied without a date check; only the two forward buttons
			// compare the new date with today.
			mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
			tvDate.setText(mSignDate);
			loadDataQuerySignTime();
			break;
		case R.id.btn_tv_sign_in_still_datemonth_right:
			// The next month is computed once for the check and again for the assignment, so the
			// stored value is the one that passed the comparison.
			if (DateToStringUtils.compareDateStr(
					mDateToStringUtils.getNextMonthToString(mSignDate),
					TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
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
			if (DateToStringUtils.compareDateStr(
					mDateToStringUtils.getTomorrowToString(mSignDate),
					TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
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
		// Reachable only while the count label is clickable, which the query enables just when the
		// record is editable.
		case R.id.tv_realSignCount:
			showEditDialog();
			break;
		default:
			break;
		}
	}

	private void showEditDialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_dialog_edit, null);
		final EditText et = ((EditText) view.findViewById(R.id.et_edit));
		UIComponerUtils.setPoint(et, (byte) 1);
		EditDialog.getDialog(this, view, "确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Empty input sends nothing; otherwise the trimmed value is clamped to the
						// range 0 to 10 and sent as text. For example, "12.5" becomes "10", "-3"
						// becomes "0", and "7.5" is sent as typed.
						if (!TextUtils.isEmpty(et.getText().toString())) {
							String string = et.getText().toString().trim();
							if (Double.parseDouble(string) > 10) {
								string = "10";
							} else if (Double.parseDouble(string) < 0) {
								string = "0";
							}
							editRealAttendCount(string);
						}
					}
				}).show();
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		ivMonthLeft = (ImageView) this
				.findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
		ivMonthRight = (ImageView) this
				.findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
		ivDayLeft = (ImageView) this
				.findViewById(R.id.btn_tv_sign_in_still_date_left);
		ivDayRight = (ImageView) this
				.findViewById(R.id.btn_tv_sign_in_still_date_right);
		tvDate = (TextView) this.findViewById(R.id.tv_sign_in_still_date);

		tvProName = (TextView) this.findViewById(R.id.tv_projectname);
		tvWorkerName = (TextView) this.findViewById(R.id.tv_workername);
		tvContraName = (TextView) this.findViewById(R.id.tv_subname);

		tvAvgTime = (TextView) this.findViewById(R.id.tv_avgTime);

		tvRealSignCount = (TextView) this.findViewById(R.id.tv_realSignCount);
		// 下拉刷新列表
		listview = (PullToRefreshListView) this
				.findViewById(R.id.lv_pulllistview);
		// Shown whenever the list has no rows, e.g. after a failed query has cleared it.
		listview.setEmptyView(LayoutInflater.from(this).inflate(
				R.layout.layout_no_message_default_center, listview, false));
		list = new ArrayList<AttendStoDetailData>();
		adapter = new AttendStoDetailAdapter(this, list);
		listview.setAdapter(adapter);
		// Only a pull from the top triggers a refresh, which reruns the query for the current
		// mSignDate.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadDataQuerySignTime();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});

	}

	/**
	 * 查询工人考勤详情
	 */
	public void loadDataQuerySignTime() {
		// onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker
		// thread. The navigation controls are disabled while the request is in flight, so
		// mSignDate cannot change between sending the request and showing its result.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(AttendStoDetailActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
				tvRealSignCount.setClickable(false);
				ivMonthLeft.setClickable(false);
				ivMonthRight.setClickable(false);
				ivDayLeft.setClickable(false);
				ivDayRight.setClickable(false);
				tvDate.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("projectId", mprojectId);
				map.put("signDate", mSignDate);
				map.put("subcontractorId", mSubcontractorId);
				map.put("workerId", mworkerId);
				
				putRoleIdAndCurrIdObject(map);

				// A null return is what onPostExecute treats as a network failure.
				return WebOkHttpApi.doPostJson(
						"attendance/all/queryWorkerAttendanceGroupWorker/v4",
						map);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				// The count label is not re-enabled here; only a successful response with isEdit
				// "0" makes it clickable again, so it stays locked for read-only records and for
				// failures.
				ivMonthLeft.setClickable(true);
				ivMonthRight.setClickable(true);
				ivDayLeft.setClickable(true);
				ivDayRight.setClickable(true);
				tvDate.setClickable(true);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject json = new JSONObject(result);
						// respCode 1 refills the screen. 1009 and every other code reset the count
						// to "0", the average to "0小时" and the list to empty, differing only in
						// whether the server message is shown before or after the reset.
						int respCode = getRespCode(json);
						JSONObject entry = json.getJSONObject("entry");
						String respMsg = entry.getString("respMsg");
						if (respCode == 1) {
							list.clear();
							JSONObject object = entry
									.getJSONObject("realTimeResult");
							tvAvgTime.setText(JsonUtils.getJsonValue(object,
									"avgTime", "0") + "小时");
							tvRealSignCount.setText(JsonUtils.getJsonValue(
									object, "realSignCount", "0"));
							tvWorkerName.setText(workerName);

							// 获取recordId
							mrecordId = JsonUtils.getJsonValue(object,
									"recordId", null);

							// 实际签到数是否可编辑
							String StringIsEdit = JsonUtils.getJsonValue(
									object, "isEdit", "1");
							// "0" marks the count as editable; a missing isEdit defaults to "1"
							// and is treated as read-only. Below API 16 setBackgroundDrawable is
							// used because setBackground only exists from API 16.
							if ("0".equals(StringIsEdit)) {
								tvRealSignCount.setClickable(true);
								if (Build.VERSION.SDK_INT < 16) {
									tvRealSignCount
											.setBackgroundDrawable(ContextCompat
													.getDrawable(
															getApplicationContext(),
															R.drawable.text_bla_black));
								} else {
									tvRealSignCount
											.setBackground(ContextCompat
													.getDrawable(
															getApplicationContext(),
															R.drawable.text_bla_black));
								}

							} else {
								tvRealSignCount
										.setBackgroundColor(AppResReadUtils
												.getXmlColor(
														getApplicationContext(),
														R.color.content_bg_dark));
							}

							SimpleDateFormat spf = new SimpleDateFormat(
									"HH:mm:ss");
							// Each signResult entry becomes one row holding a method label, the
							// worker name and a HH:mm time.
							JSONArray array = entry.getJSONArray("signResult");
							int length = array.length();
							for (int i = 0; i < length; i++) {
								AttendStoDetailData data = new AttendStoDetailData();
								JSONObject jsonObject = array.getJSONObject(i);
								String machineType = JsonUtils.getJsonValue(
										jsonObject, "machineType", "1");
								String signType = JsonUtils.getJsonValue(
										jsonObject, "signType", null);
								// Known two-digit codes map to a method name; any other code, or a
								// missing one (null), becomes "其他".
								signType = "01".equals(signType) ? "定位"
										: "02".equals(signType) ? "短信"
												: "03".equals(signType) ? "闸机"
														: "04".equals(signType) ? "二维码"
																: "05"
																		.equals(signType) ? "考勤机"
																		: "06"
																				.equals(signType) ? "微信"
																				: "07"
																						.equals(signType) ? "活体人脸"
																						: "08"
																								.equals(signType) ? "非活体人脸"
																								: "10"
																										.equals(signType) ? "人脸机考勤"
																										: "11"
																												.equals(signType) ? "刷卡"
																												: "其他";

								// machineType "3" appends "签出"; any other value, including the
								// default "1", appends "签进".
								data.setSignType(signType
										+ ("3".equals(machineType) ? "签出"
												: "签进"));
								data.setWorkerName(JsonUtils.getJsonValue(
										jsonObject, "name", null));
								// The last eight characters are taken as HH:mm:ss and the seconds
								// are dropped. With the default "9999-99-99 99:99:99" (length 19)
								// this is substring(11, 16), which gives "99:99".
								String time = JsonUtils.getJsonValue(
										jsonObject, "checkinTimeStr",
										"9999-99-99 99:99:99");
								data.setTime(time.substring(
										time.length() - 8, time.length() - 3));
								list.add(data);
							}
							adapter.notifyDataSetChanged();
						} else if (respCode == 1009) {
							showToastMsgShort(respMsg);
							tvRealSignCount
									.setBackgroundColor(AppResReadUtils
											.getXmlColor(
													getApplicationContext(),
													R.color.content_bg_dark));
							tvRealSignCount.setText("0");
							tvAvgTime.setText("0小时");
							list.clear();
							adapter.notifyDataSetChanged();
						} else {
							tvRealSignCount
									.setBackgroundColor(AppResReadUtils
											.getXmlColor(
													getApplicationContext(),
													R.color.content_bg_dark));
							tvRealSignCount.setText("0");
							tvAvgTime.setText("0小时");
							list.clear();
							adapter.notifyDataSetChanged();
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs after every outcome, so the pull-to-refresh indicator always stops, even
				// when the request came from a button.
				listview.onRefreshComplete();
			}
		}.execute();
	}

	/**
	 * Posts the clamped count with mrecordId and the same identifiers as the query. On respCode 1
	 * it reloads the day so the labels and list show the stored value; otherwise it shows the
	 * server message.
	 */
	public void editRealAttendCount(final String realSignCount) {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(AttendStoDetailActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.show();
				tvRealSignCount.setClickable(false);
				ivMonthLeft.setClickable(false);
				ivMonthRight.setClickable(false);
				ivDayLeft.setClickable(false);
				ivDayRight.setClickable(false);
				tvDate.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("recordId", mrecordId);
				map.put("realSignCount", realSignCount);
				map.put("projectId", mprojectId);
				map.put("signDate", mSignDate);
				map.put("subcontractorId", mSubcontractorId);
				map.put("workerId", mworkerId);
				return WebOkHttpApi.doPostJson(
						"attendance/updateRealSignCountByRecordId/v2", map);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The count label is re-enabled at once, and on success the reload's onPreExecute
				// disables it again until the new isEdit value is known.
				tvRealSignCount.setClickable(true);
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
						int respCode = getRespCode(json);
						JSONObject entry = json.getJSONObject("entry");
						String respMsg = entry.getString("respMsg");
						if (respCode == 1) {// 修改成功
							showToastMsgShort("修改成功");
							loadDataQuerySignTime();
						} else {
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

}
