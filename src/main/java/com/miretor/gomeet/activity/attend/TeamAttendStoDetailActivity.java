/*
 * Shows the attendance records of one team of workers on one sign date, and lets the user move
 * that date and batch-set the real sign count. Intent extras seed the project, team, date, an
 * optional team-leader filter and a first worker list. onResume and pull-to-refresh then call
 * loadDataQuerySignTime, which posts to the server and rebuilds the shared list that the adapter
 * displays. The day and month arrows, the date label and the date picker all change mSignDate and
 * reload, and a confirmed batch edit posts the new count for records whose isEdit is "0" and
 * reloads on success.
 */
package com.miretor.gomeet.activity.attend;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.AttendStoDetailTeamAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.domain.AttendTeamStoDetailData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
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
 * Fields hold the query keys (project, date, team), the views that both network tasks enable and
 * disable, and list, the one list the tasks and the adapter all work on.
 */
public class TeamAttendStoDetailActivity extends BaseActivity {
	private String mprojectId;// 项目id
	private String mSignDate;// 签到日期
	private String mSubcontractorId;// 班组id
	private String contraName;
	private TextView tv_editall;

	private ImageView ivMonthLeft;
	private ImageView ivMonthRight;
	private ImageView ivDayLeft;
	private ImageView ivDayRight;
	private TextView tvDate;
	/**
	 * Today's date as text: initData formats it as yyyy-MM-dd, and the date handlers reset it from
	 * DateUtil.getToday() before each comparison.
	 */
	private String TimeToday;

	private PullToRefreshListView listview;
	private AttendStoDetailTeamAdapter adapter;
	/**
	 * Replaced by the Intent's list in initData, then cleared and refilled in place by
	 * loadDataQuerySignTime, so the adapter is handed it again through upData after each change.
	 */
	private List<AttendTeamStoDetailData> list = new ArrayList<AttendTeamStoDetailData>();
	private String allEdit = "1";// 批量编辑权限，1有，0没有
	private boolean hasNoWriteWorker = false;// 是否有未填写的人

	private DateToStringUtils mDateToStringUtils;
	private TextView tvProName;
	private String teamLeaderId;
	/**
	 * Read from the "leaderData" extra: its teamLeaderId selects which server group is shown, and
	 * its dataList is what the screen displays until the first reload completes.
	 */
	private LeaderModel leaderData = new LeaderModel();
	private TextView tvContraName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before initData, because initData writes to the adapter and text views
		// that initView looks up; in the other order those fields would still be null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_attendsto_detail_team);

		buildTitleBar();
		initView();
		initData();

	}

	/**
	 * Runs after onCreate and again whenever the screen returns to the foreground, such as after
	 * the worker detail screen started below is closed, so the list is reloaded each time.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 获取班组信息
		loadDataQuerySignTime();// 根据上一个页面传下来的信息，查询签到情况，刷新列表
	}

	private void buildTitleBar() {
		final TextView tvCenter = ((TextView) findViewById(R.id.center_view));
		// A non-empty "title" extra is preferred; otherwise "subName" is used, and both get the
		// same suffix.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
			tvCenter.setText(getIntent().getStringExtra("title") + "考勤详情");
		} else {
			tvCenter.setText(getIntent().getStringExtra("subName") + "考勤详情");
		}
		// INVISIBLE hides the right view but keeps its space in the layout.
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initData() {
		// allEdit is overwritten from the extra here, and each successful reload may replace it
		// again.
		allEdit = getIntent().getStringExtra("allEdit");
		leaderData = (LeaderModel) getIntent().getSerializableExtra(
				"leaderData");
		// Without a leaderData extra, teamLeaderId stays null and list stays the empty list from
		// initView; loadDataQuerySignTime treats a null or empty teamLeaderId alike, keeping only
		// groups with no team leader.
		if (leaderData != null) {
			teamLeaderId = TextUtils.isEmpty(leaderData.teamLeaderId) ? "" : leaderData.teamLeaderId;
			list = leaderData.dataList;
		}
		adapter.upData(list);

		for (AttendTeamStoDetailData d : list) {
			if (d.getIsEdit().equals("1")) {
				hasNoWriteWorker = true;
				break;
			}
		}
		// The upper date bound is set when the screen is created and refreshed before each check.
		TimeToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

		mDateToStringUtils = new DateToStringUtils();
		Intent intent = getIntent();
		// These query keys are set before any load starts, because onResume follows onCreate and
		// the load task reads them.
		mprojectId = intent.getStringExtra("projectId");
		mSignDate = intent.getStringExtra("signDate");
		mSubcontractorId = intent.getStringExtra("subId");
		contraName = intent.getStringExtra("subName");
		tvProName.setText(intent.getStringExtra("projectName"));
		tvContraName.setText(intent.getStringExtra("subName"));
		tvDate.setText(mSignDate);
	}

	private void initView() {
		tv_editall = ((TextView) findViewById(R.id.tv_editall));
		tv_editall.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// Users whose role id is "2" or "6" never see the batch-edit link.
		if (User.getInstance().getRoleId().equals("2")
				|| User.getInstance().getRoleId().equals("6")) {
			tv_editall.setVisibility(View.GONE);
		}

		ivMonthLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
		ivMonthRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
		ivDayLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_left);
		ivDayRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_right);
		tvDate = (TextView) findViewById(R.id.tv_sign_in_still_date);

		tvProName = (TextView) findViewById(R.id.tv_projectname);
		tvContraName = (TextView) findViewById(R.id.tv_subname);
		listview = (PullToRefreshListView) findViewById(R.id.lv_pulllistview);

		View emptyView = LayoutInflater.from(this).inflate(
				R.layout.layout_no_message_default_center, listview, false);
		listview.setEmptyView(emptyView);
		list = new ArrayList<AttendTeamStoDetailData>();
		adapter = new AttendStoDetailTeamAdapter(this, list);
		listview.setAdapter(adapter);
		// Only pull-down refresh is enabled; there is no loading of more rows from the end.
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
				// Click positions run one ahead of list indexes here, so a click at position 1
				// opens list.get(0).
				AttendTeamStoDetailData data = list.get(position - 1);
				Intent intent = new Intent(TeamAttendStoDetailActivity.this,
						AttendStoDetailActivity.class);
				intent.putExtra("projectId", mprojectId);
				intent.putExtra("subId", mSubcontractorId);
				intent.putExtra("signDate", mSignDate);
				intent.putExtra("workerId", data.getWorkerId());
				// Falls back to the project name shown on this screen when the record carries
				// none.
				intent.putExtra("projectName",
						TextUtils.isEmpty(data.getProjectName()) ? 
								tvProName.getText().toString()
								: data.getProjectName());
				intent.putExtra("workerName", data.getName());
				intent.putExtra("contraName", contraName);// 从上个页面穿过来
				startActivity(intent);
			}
		});
	}

	// 选择日期
	private void showDatePicker() {
		DialogUtils.showDatePicker(this,
				new DialogUtils.DatePickerDialogResultListener() {
					@Override
					public void doResult(String result) {
						TimeToday = DateUtil.getToday();
						// A picked date is accepted unless compareDateStr against today returns
						// DATE_COMPARE_REVESE, the case the toast reports as a date after today;
						// an accepted date reloads the list at once.
						if (DateToStringUtils.compareDateStr(result, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
							mSignDate = result;
							tvDate.setText(mSignDate);
							loadDataQuerySignTime();
						} else {
							showToastMsgShort("选择日期不能大于当天日期");
						}
					}
				});
	}

	/**
	 * Handles clicks from the date arrows, the date label and the batch-edit link, choosing the
	 * action by view id.
	 */
	public void myclick(View v) {
		TimeToday = DateUtil.getToday();
		switch (v.getId()) {
		// Moving back a month or a day has no lower bound and always reloads.
		case R.id.btn_tv_sign_in_still_datemonth_left:
			mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
			tvDate.setText(mSignDate);
			loadDataQuerySignTime();
			break;
		case R.id.btn_tv_sign_in_still_datemonth_right: // 下个月判断
			// The candidate next month is checked against today before it replaces mSignDate, so a
			// refused move leaves both the date and the list as they were.
			if (DateToStringUtils.compareDateStr(
					mDateToStringUtils.getNextMonthToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
				mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
				tvDate.setText(mSignDate);
				loadDataQuerySignTime();
			} else {
				showToastMsgShort("选择日期不能大于当天日期");
			}
			break;

		case R.id.btn_tv_sign_in_still_date_left: // 前一天
			mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
			tvDate.setText(mSignDate);
			loadDataQuerySignTime();
			break;
		case R.id.btn_tv_sign_in_still_date_right:// 后一天判断
			// Same rule for the next day: when mSignDate is already today, tomorrow falls in the
			// refused case and only the toast appears.
			if (DateToStringUtils.compareDateStr(
					mDateToStringUtils.getTomorrowToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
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
			
		case R.id.tv_editall:
			// The dialog opens only when this team's id matches the logged-in user's subcontractor
			// id; otherwise the tap does nothing.
			if (mSubcontractorId.equals(User.getInstance().getSubcontractorid())) {
				showEditDialog();
			}
			break;
			

		default:
			break;
		}
	}

	/**
	 * Builds the batch-edit dialog from layout_dialog_edit and, on confirm, turns the typed text
	 * into a count between 0 and 10.
	 */
	private void showEditDialog() {
		View v = LayoutInflater.from(TeamAttendStoDetailActivity.this).inflate(
				R.layout.layout_dialog_edit, null);

		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		tvTitle.setText("批量编辑");
		final EditText etEdit = (EditText) v.findViewById(R.id.et_edit);
		UIComponerUtils.setPoint(etEdit, 1);

		EditDialog.getDialog(TeamAttendStoDetailActivity.this, v, "确定",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Empty input closes the dialog without a request, and text that does not
						// parse as a double also returns silently.
						if (!TextUtils.isEmpty(etEdit.getText().toString())) {
							String inputPrice = etEdit.getText().toString()
									.trim();
							double realSign;
							try {
								realSign = Double.parseDouble(inputPrice);
							} catch (NumberFormatException e) {
								return;
							}
							// Values are clamped to the range 0 to 10: "12.5" is sent as "10" and
							// "-3" as "0", while in-range input such as "7.5" is sent as typed
							// after trimming.
							if (realSign > 10) {
								inputPrice = "10";
							} else if (realSign < 0) {
								inputPrice = "0";
							}
							updateWorkersRealSign(inputPrice);
						}
					}
				}).show();
	}

	/**
	 * 加载一个班组员工的签到信息的详情记录列表
	 */
	public void loadDataQuerySignTime() {
		// Each call starts a new task; while a query is in flight, the loading dialog and the
		// disabled date controls keep the user from changing mSignDate.
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            mDialog = new MyLoadingDialog(TeamAttendStoDetailActivity.this);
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
			protected String doInBackground(Void... params) {

				// Request keys are read from the fields when the task runs, so the date just set
				// by a date handler is the one queried.
				Map<String, Object> param = new HashMap<String, Object>();
				param.put("projectId", mprojectId);
				param.put("signDate", mSignDate);
				param.put("subcontractorId", mSubcontractorId);
				// 需要角色id，用于区分工人数据是班组长还是工人
				param.put("roleId", User.getInstance().getRoleId().equals("8")? "2": User.getInstance().getRoleId());

				// A null result is treated below as a network failure.
				String data = WebOkHttpApi.doPostJson(
						"attendance/subcontractor/queryWorkerAttendanceGroupSub/v7", param);

				return data;
			}

			@Override
			protected void onPostExecute(String data) {
				super.onPostExecute(data);
				// Controls are re-enabled and the dialog dismissed before parsing, so they recover
				// even when the response cannot be read.
				ivMonthLeft.setClickable(true); 
	    		ivMonthRight.setClickable(true); 
	    		ivDayLeft.setClickable(true); 
	    		ivDayRight.setClickable(true); 
	    		tvDate.setClickable(true); 
	    		mDialog.dismiss();
				if (data == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject json = new JSONObject(data);
						// respCode comes from getRespCode, while respMsg is read from the entry
						// object; a missing entry or respMsg throws into the catch below.
						int respCode = getRespCode(json);
						JSONObject entry = json.getJSONObject("entry");
						final String respMsg = entry.getString("respMsg");
						if (respCode == 1) {
							// The list is cleared in place and refilled, and the adapter only sees
							// the new rows at the upData call after the loop.
							list.clear();
							JSONArray queryJson = entry.getJSONArray("result");
							// A missing allEdit key falls back to "1".
							allEdit = JsonUtils.getJsonValue(entry, "allEdit", "1");
							int len = queryJson.length();
							for (int i = 0; i < len; i++) {
								JSONObject json_call_detail = queryJson
										.getJSONObject(i);
								LeaderModel d = new LeaderModel();
								d.teamLeaderId = JsonUtils.getJsonValue(
										json_call_detail, "teamLeaderId", null);
								// Each result item is a group holding a teamLeaderId and a
								// subcontractorAttendanceDetailResult array of worker records;
								// this branch and the one below choose groups only by that id.
								if (TextUtils.isEmpty(teamLeaderId)) {// 未指定班组长：只取没有 teamLeaderId 的分组
									if (!TextUtils.isEmpty(JsonUtils.getJsonValue(
											json_call_detail, "teamLeaderId", null))) {
										continue;
									}
									JSONArray json_call_recordList = json_call_detail
											.getJSONArray("subcontractorAttendanceDetailResult");
									int len2 = json_call_recordList.length();
									for (int j = 0; j < len2; j++) {
										JSONObject json_record = json_call_recordList
												.getJSONObject(j);
										AttendTeamStoDetailData data1 = new AttendTeamStoDetailData();
										data1.setRecordId(JsonUtils.getJsonValue(
												json_record, "recordId", null));
										data1.setProjectId(JsonUtils.getJsonValue(
												json_record, "projectId", null));
										data1.setProjectName(JsonUtils.getJsonValue(
												json_record, "projectName", null));
										data1.setSubcontractorId(JsonUtils
												.getJsonValue(json_record,
														"subcontractorId", null));
										data1.setContractName(JsonUtils.getJsonValue(
												json_record, "contractName", null));
										data1.setName(JsonUtils.getJsonValue(
												json_record, "name", null));
										data1.setRealSignCount(JsonUtils.getJsonValue(
												json_record, "realSignCount", null));
										data1.setMachineSignCount(JsonUtils
												.getJsonValue(json_record,
														"machineSignCount", null));
										data1.setWorkerId(JsonUtils.getJsonValue(
												json_record, "workerId", null));
										// isEdit defaults to "1" and usedCharacters to "0" when
										// absent; the other string fields default to null.
										data1.setIsEdit(JsonUtils.getJsonValue(json_record, "isEdit", "1"));
										data1.usedCharacters = JsonUtils.getJsonValue(json_record, "usedCharacters", "0");
										// getInt throws when late, leftEarly or missingCard is
										// missing or not a number, which ends parsing in the catch
										// below.
										data1.late = json_record.getInt("late");
										data1.leftEarly = json_record.getInt("leftEarly");
										data1.missingCard = json_record.getInt("missingCard");

										// A positive avgTime is shown with its unit,
										// for example "8" becomes "8小时". Zero or a missing value
										// shows "-".
										if (JsonUtils.getDoubleValue(json_record, "avgTime", 0) > 0) {
											data1.setAvgTime(JsonUtils.getJsonValue(
													json_record, "avgTime", null)
													+ "小时");
										} else {
											data1.setAvgTime("-");
										}
										
										list.add(data1);
									}
								}else { //班组模式 
									//特殊模式筛选带有相应teamleaderid 的worker 
									if (teamLeaderId.equals(JsonUtils.getJsonValue(json_call_detail,"teamLeaderId", null))) {
										JSONArray json_call_recordList = json_call_detail
												.getJSONArray("subcontractorAttendanceDetailResult");
										int len2 = json_call_recordList.length();
										for (int j = 0; j < len2; j++) {
											JSONObject json_record = json_call_recordList
													.getJSONObject(j);
											AttendTeamStoDetailData data1 = new AttendTeamStoDetailData();
											data1.setRecordId(JsonUtils.getJsonValue(
													json_record, "recordId", null));
											data1.setProjectId(JsonUtils.getJsonValue(
													json_record, "projectId", null));
											data1.setProjectName(JsonUtils.getJsonValue(
													json_record, "projectName", null));
											data1.setSubcontractorId(JsonUtils
													.getJsonValue(json_record,
															"subcontractorId", null));
											data1.setContractName(JsonUtils.getJsonValue(
													json_record, "contractName", null));
											data1.setName(JsonUtils.getJsonValue(
													json_record, "name", null));
											data1.setRealSignCount(JsonUtils.getJsonValue(
													json_record, "realSignCount", null));
											data1.setMachineSignCount(JsonUtils
													.getJsonValue(json_record,
															"machineSignCount", null));
											data1.setWorkerId(JsonUtils.getJsonValue(
													json_record, "workerId", null));
											data1.setIsEdit(JsonUtils.getJsonValue(json_record, "isEdit", "1"));
											data1.usedCharacters = JsonUtils.getJsonValue(json_record, "usedCharacters", "0");
											data1.late = json_record.getInt("late");
											data1.leftEarly = json_record.getInt("leftEarly");
											data1.missingCard = json_record.getInt("missingCard");

											if (JsonUtils.getDoubleValue(json_record, "avgTime", 0) > 0) {
												data1.setAvgTime(JsonUtils.getJsonValue(
														json_record, "avgTime", null)
														+ "小时");
											} else {
												data1.setAvgTime("-");
											}
											
											list.add(data1);
										}
									}
								}
							}

							adapter.upData(list);
						} else {
							// On a non-success code the list is emptied so the empty view shows,
							// then the server's message is displayed.
							list.clear();
							adapter.upData(list);
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Reached after success, failure or a caught JSON error, so a pull-to-refresh
				// spinner stops in each of those cases.
				listview.onRefreshComplete();
			}
		};
		task.execute();
	}

	/**
	 * Posts one realSignCount for every record in the current list whose isEdit is "0", then
	 * reloads the list when the server reports success.
	 */
	public void updateWorkersRealSign(final String realSignCount) {
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            mDialog = new MyLoadingDialog(TeamAttendStoDetailActivity.this);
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
			protected String doInBackground(Void... params) {

				Map<String, Object> param = new HashMap<String, Object>();
				List<Map<String, String>> listMap = new ArrayList<Map<String, String>>();
				// Each entry pairs workerId and recordId with the same count; when no record
				// qualifies, workers is an empty array and the request is still sent.
				for (int i = 0, len = list.size(); i < len; i++) {
					if (list.get(i).getIsEdit().equals("0")) {
						Map<String, String> m1 = new HashMap<String, String>();
						m1.put("workerId", list.get(i).getWorkerId());
						m1.put("recordId", list.get(i).getRecordId());
						m1.put("realSignCount", realSignCount);
						listMap.add(m1);
					}
				}

				param.put("projectId", mprojectId);
				param.put("signDate", mSignDate);
				param.put("subcontractorId", mSubcontractorId);
				param.put("workers", listMap);// 只上传 isEdit 为 0 的记录

				String data = WebOkHttpApi
						.doPostJson(
								"attendance/subcontractor/updateWorkersRealSign/v2",
								param);

				return data;
			}

			@Override
			protected void onPostExecute(String data) {
				super.onPostExecute(data);
				// Controls are restored and the dialog dismissed before the response is read,
				// mirroring the load task.
				ivMonthLeft.setClickable(true); 
	    		ivMonthRight.setClickable(true); 
	    		ivDayLeft.setClickable(true); 
	    		ivDayRight.setClickable(true); 
	    		tvDate.setClickable(true); 
	    		mDialog.dismiss();
				if (data == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject json = new JSONObject(data);
						int respCode = getRespCode(json);
						JSONObject entry = json.getJSONObject("entry");
						final String respMsg = entry.getString("respMsg");
						// Success triggers a full reload, which replaces list with the server's
						// records; failure leaves the list as it was and shows respMsg.
						if (respCode == 1) {

							loadDataQuerySignTime();// 批量更新完再刷新
						} else {
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		task.execute();
	}
}
