/*
 * Shows one worker's sign-in records for a single day, grouped by project in an expandable list
 * that is kept fully expanded. The worker, subcontractor, day and display name come from the
 * launching Intent. init must run before the first request, because it builds the list, adapter
 * and date label that the request's callback writes to. Each fetch (first load, pull-to-refresh,
 * or a day or month step in myclick) goes through getNetDataTemp, whose callback hands the JSON to
 * SetJsonDataTemp to rebuild the shared list.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.AttSignStoryBaseExpBySingleAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.AttendSignTimeData;
import com.miretor.gomeet.domain.AttendSignTimeFatherData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.DownLoadAllTask;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.RequestBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工人签到考勤的详情
 */
public class WorkerAttendSignDetailActivity extends BaseActivity  implements
		PullToRefreshBase.OnRefreshListener<ExpandableListView>{
	private PullToRefreshExpandableListView explistview = null;
	private LinearLayout lin_hint_nomessage;
	private TextView tvDate;
	/**
	 * Day currently shown, in the hyphenated form that the date label turns into slashes. It
	 * starts as the Intent's date, myclick moves it, and every request after the first one uses
	 * it.
	 */
	private String mSignDate;
	/**
	 * Group rows, one per project. The adapter holds this same instance, so it is cleared and
	 * refilled in place rather than replaced.
	 */
	private List<AttendSignTimeFatherData> list;
	private AttSignStoryBaseExpBySingleAdapter adapter;
	private DateToStringUtils mDateToStringUtils;
	private Intent intent;
	private String subId;
	private String workerId;
	/**
	 * Day passed in the Intent; only the first request uses it directly.
	 */
	private String date;
	private String workerName;
	private String roleId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_signin_attendance_detail);
		init();

		buildTitlbar();

		getNetDataTemp(workerId, date);
	}

	public void init() {
		intent = getIntent();
		subId = intent.getStringExtra("subId");
		workerId = intent.getStringExtra("workerId");
		date = intent.getStringExtra("date");
		workerName= intent.getStringExtra("name");
		roleId = User.getInstance().getRoleId();
		explistview = (PullToRefreshExpandableListView) findViewById(R.id.main_expandablelistview);
		lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);
		tvDate = (TextView) findViewById(R.id.tv_sign_in_still_date);
		mSignDate = date;
		mDateToStringUtils = new DateToStringUtils();
		list = new ArrayList<AttendSignTimeFatherData>();
		adapter = new AttSignStoryBaseExpBySingleAdapter(
				WorkerAttendSignDetailActivity.this, list);
		// Removing the group indicator hides the expand arrow, since groups are never collapsed.
		explistview.getRefreshableView().setGroupIndicator(null);
		explistview.setOnRefreshListener(this);
		//设置父分组不可点击
		explistview.getRefreshableView().setOnGroupClickListener(
				new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent,
												View v, int groupPosition, long id) {
						// Returning true consumes the click so a group cannot collapse; with the
						// expandGroup loop after each load, every record stays visible.
						return true;
					}
				});
		explistview.getRefreshableView().setAdapter(adapter);

		tvDate.setText(date.replace("-", "/"));

	}
	/**
	 * Posts the worker, subcontractor and day to the grouped attendance endpoint, after the map
	 * also passes through putRoleIdAndCurrId. The date argument is sent as signDate, so callers
	 * pass mSignDate for anything after the first load.
	 */
	private void getNetDataTemp(String workerId,String date){
		Map<String, String> map = new HashMap<String, String>();
		map.put("workerId", workerId);
		map.put("subcontractorId", subId);
		map.put("signDate", date);
		putRoleIdAndCurrId(map);
		RequestBase base = new RequestBase();
		base.setMap(map);
		base.setMood(1);
		base.setUrl("attendance/listAttendanceGroupByProV2");
		DownLoadAllTask mDownLoadAllTask = new DownLoadAllTask(
				new DownLoadAllTask.DownLoadAllTaskCallBack2() {

					@Override
					public void getData(String result) {
						if (!TextUtils.isEmpty(result)) {
							SetJsonDataTemp(result);
						} else {
							// An empty or null reply leaves the current rows as they are and only
							// ends the refresh indicator.
							showToastMsgShort("网络异常,请保持网络畅通");
							explistview.onRefreshComplete();
						}
					}
				}, WorkerAttendSignDetailActivity.this);
		setmDownLoadAllTask(mDownLoadAllTask);
		mDownLoadAllTask.execute(base);

	}
	/**
	 * On code 1, rebuilds one AttendSignTimeFatherData per workerAttendList group, with one
	 * AttendSignTimeData per attendance inside it. Any other code, or malformed JSON, empties the
	 * list and shows the no-data hint. The refresh indicator is stopped at the end in every case.
	 */
	private void SetJsonDataTemp(String result) {
		    
			if (result == null) {   
				showToastMsgShort("网络异常，请检查网络");
			} else {
				try {
					String res;
					JSONObject obj = new JSONObject(result);
					int code = getRespCode(obj);
					// entry and respMsg are read before the code is checked. If respMsg is
					// missing, a successful response still throws JSONException and the list is
					// cleared.
					JSONObject entry = obj.getJSONObject("entry");
					String respMsg = entry.getString("respMsg");
					if (code == 1) { // 获取数据成功

	                    // The list is cleared here on success. On failure it is cleared in the
	                    // else branch, since myclick has already moved the date label.
	                    list.clear();
						SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
						JSONArray workAttendList = entry.getJSONArray("workerAttendList");
						int num = workAttendList.length();
						for (int i = 0; i < num; i++) {
							JSONObject group = workAttendList.getJSONObject(i);
							JSONArray attendances = group.getJSONArray("attendances");
							AttendSignTimeFatherData fatherData = new AttendSignTimeFatherData();
							ArrayList<AttendSignTimeData> list0 = new ArrayList<>();

							int num0 = attendances.length();
							for (int j = 0; j < num0; j++) {
								obj = attendances.getJSONObject(j);
                                AttendSignTimeData sign = new AttendSignTimeData();
								sign.setWorkerName(workerName);
								// The default keeps the substring in range when checkinTimeStr is
								// missing. The shown time is the last eight characters minus the
								// seconds: a value ending "08:30:15" gives "08:30", and the
								// default gives "99:99".
								res = JsonUtils.getJsonValue(obj,"checkinTimeStr","9999-99-99 99:99:99");
                                sign.setSignTime(res.substring(res.length() - 8, res.length() - 3));
								// Maps the sign-method code to its label; a missing or unlisted
								// code becomes 其他.
								res = JsonUtils.getJsonValue(obj, "signType", null);
								if ("01".equals(res)) {
									res = "定位";
								} else if ("02".equals(res)) {
									res = "短信";
								} else if ("03".equals(res)) {
									res = "闸机";
								} else if ("04".equals(res)) {
									res = "二维码";
								} else if ("05".equals(res)) {
									res = "考勤机";
								} else if ("06".equals(res)) {
									res = "微信";
								}else if ("07".equals(res)) {
									res = "活体人脸";
								}else if ("08".equals(res)) {
									res = "非活体人脸";
								}else{
									res="其他";
								}

								// A machineType of "3" labels the record as a sign-out. Any other
								// value, including the default "1" when the field is absent,
								// labels it as a sign-in.
								String mMachineType=JsonUtils.getJsonValue(obj, "machineType","1");
								if("3".equals(mMachineType)){
									sign.setSignType(res+"签出");
								}else{
									sign.setSignType(res+"签到");
								}
								list0.add(sign);
							}
							// The project name stays null when the group has no projectName field.
							res = JsonUtils.getJsonValue(group, "projectName", null);
							fatherData.setProjectName(res);
							fatherData.setList(list0);
							list.add(fatherData);
						}
						// The no-data hint shows when the reply held zero groups.
						if (list.size() > 0) {
							lin_hint_nomessage.setVisibility(View.GONE);
							
						} else {
							lin_hint_nomessage.setVisibility(View.VISIBLE);
							
						}
						adapter.notifyDataSetChanged();
						// Expanding runs after notifyDataSetChanged, so getGroupCount already
						// reflects the new list.
						for (int i = 0; i < adapter.getGroupCount(); i++) {
							explistview.getRefreshableView().expandGroup(i);
						}

					} else {
						clearSignList();
						showToastMsgShort(respMsg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					clearSignList();
					showToastMsgShort("数据异常");
				}
			}
			explistview.onRefreshComplete();
	}

	private void buildTitlbar() {
		TextView textView = (TextView) findViewById(R.id.center_view);
		textView.setText("签到详情");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	/**
	 * Empties the shared list and shows the no-data hint, so rows from an earlier day are not left
	 * under a new date label.
	 */
	private void clearSignList() {
		list.clear();
		adapter.notifyDataSetChanged();
		lin_hint_nomessage.setVisibility(View.VISIBLE);
	}

	/**
	 * Each of the four date buttons moves mSignDate one day or one month, updates the label and
	 * then refetches. The label changes before the reply arrives, which is why a failed reply must
	 * clear the list.
	 */
	public void myclick(View v) {
		switch (v.getId()) {
		case R.id.btn_tv_sign_in_still_date_left:// 左
            mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
            tvDate.setText(mSignDate.replace("-", "/"));
            getNetDataTemp(workerId, mSignDate);

			break;
		case R.id.btn_tv_sign_in_still_date_right:// 右
            mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
            tvDate.setText(mSignDate.replace("-", "/"));
            getNetDataTemp(workerId, mSignDate);

			break;

		case R.id.btn_tv_sign_in_still_datemonth_left:
            mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
            tvDate.setText(mSignDate.replace("-", "/"));
            getNetDataTemp(workerId, mSignDate);
            break;
		case R.id.btn_tv_sign_in_still_datemonth_right:
            mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
            tvDate.setText(mSignDate.replace("-", "/"));
            getNetDataTemp(workerId, mSignDate);

			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		// Pull-to-refresh reloads the day in mSignDate, not the original Intent date.
		getNetDataTemp(workerId, mSignDate);
	}
	
}
