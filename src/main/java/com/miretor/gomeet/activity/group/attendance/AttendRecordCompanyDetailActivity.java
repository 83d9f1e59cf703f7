/*
 * Shows one day's attendance for every project under an authority role: a header of totals, and an
 * expandable list with one row per project. onResume and pull-to-refresh both call loadData. It
 * sends two parallel requests keyed by the shared fields mSignDate, authRoleId and projectStatus:
 * one fills the header views, the other rebuilds the shared list behind the adapter. Day and month
 * arrows and a date picker change mSignDate, and forward moves must not pass today; each change
 * reloads the data. Row taps and listener callbacks open other attendance screens and pass
 * mSignDate along, some of them after one more request.
 */
package com.miretor.gomeet.activity.group.attendance;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.attend.LeaderAttendActivity;
import com.miretor.gomeet.activity.attend.LeaderModel;
import com.miretor.gomeet.activity.attend.TeamAttendStoDetailActivity;
import com.miretor.gomeet.activity.attend.floorlocation.FloorLocationListener;
import com.miretor.gomeet.activity.attend.floorlocation.FloorWorkerCountActivity;
import com.miretor.gomeet.activity.attend.layer.AttendShowSelfOrSubDetailListener;
import com.miretor.gomeet.activity.attend.layer.SubAttendLayerActivity;
import com.miretor.gomeet.activity.home.currentpoint.CurrRollCallActivity;
import com.miretor.gomeet.activity.home.currentpoint.EditRollCallActivity;
import com.miretor.gomeet.activity.home.currentpoint.RollCallWorkerData;
import com.miretor.gomeet.activity.home.currentpoint.TotalPackageNamedLeaderActivity;
import com.miretor.gomeet.activity.myproject.attend.AttendParamsExplaintActivity;
import com.miretor.gomeet.adapter.baseexpandableadaper.BaseQuickExpandableAdapterHelper;
import com.miretor.gomeet.adapter.baseexpandableadaper.ComonExpandableAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.domain.AttendLayerData;
import com.miretor.gomeet.domain.AttendTeamStoDetailData;
import com.miretor.gomeet.domain.TitleAttendData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.global.TemporaryValueUtils;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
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

public class AttendRecordCompanyDetailActivity extends BaseActivity
		implements PullToRefreshBase.OnRefreshListener<ExpandableListView>, FloorLocationListener, AttendShowSelfOrSubDetailListener, android.view.View.OnClickListener {
	/**
	 * Pull-to-refresh wrapper; the real ExpandableListView, which holds the adapter and the expand
	 * state, is reached through getRefreshableView().
	 */
	private PullToRefreshExpandableListView explistview = null;

	/**
	 * The adapter and loadData share this one instance: loadData clears and refills it in place,
	 * and getGroupType reads it by position, so its contents must always match what the adapter
	 * was last told.
	 */
	public List<AttendLayerData> list;
	public ComonExpandableAdapter<AttendLayerData, AttendLayerData> expAdapter;
	public View emptyView;
	/**
	 * mSignDate is the date string sent with every request here and passed to every screen opened
	 * from here; TimeToday is today's date in the same format, so the two can be compared
	 * directly.
	 */
	public String authRoleId, projectStatus = "003", mSignDate, TimeToday;
	/**
	 * Replaced only by a successful startShowDetail response and forwarded to the screen that
	 * method opens; it stays "1" until such a response arrives.
	 */
	private String allEdit = "1";

	public TextView tvDate, projectName, projectCount, workerCount, signCount, signPecent, teamCount, missingSignCount, laterCount, earlyCount;
	public ImageView ivMonthLeft, ivMonthRight, ivDayLeft, ivDayRight;
	public DateToStringUtils mDateToStringUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attend_record_company_detail);
		// The status comes from the caller; a missing or empty extra falls back to "003", so every
		// request below always carries a value.
		projectStatus = getIntent().getStringExtra("projectStatus");
		if (TextUtils.isEmpty(projectStatus)) {
			projectStatus = "003";
		}
		// Only the exact value "000" changes the title; every other status keeps the title from
		// the layout.
		if (projectStatus.equals("000")) {
			((TextView) findViewById(R.id.center_view)).setText("非在建项目");
		}

		// The explain icon only opens a static explanation screen and carries no data.
		findViewById(R.id.iv_explain_child).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(AttendRecordCompanyDetailActivity.this, AttendParamsExplaintActivity.class));
			}
		});

		// The same isLvCheng test hides the "first" and "second" views in every group row inside
		// convertGroup, so the header and the rows always agree.
		if (AppUtils.isLvCheng(this)) {
			findViewById(R.id.first).setVisibility(View.GONE);
			findViewById(R.id.second).setVisibility(View.GONE);
		} else {
			findViewById(R.id.first).setVisibility(View.VISIBLE);
			findViewById(R.id.second).setVisibility(View.VISIBLE);
		}
		// Order matters: initView must create the views before initAdapter, and setListener needs
		// both the views and expAdapter. If setListener ran first, setAdapter would get null and
		// getGroupCount would throw. No data is loaded here, because onResume always follows
		// onCreate.
		initData();
		initView();
		initAdapter();
		setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here covers both the first display and every return from a screen opened
		// below, so changes made there show up on return.
		loadData();
	}

	public void initData() {
		// May be null when the caller gave no extra; the value is sent unchanged in both loadData
		// requests.
		authRoleId = getIntent().getStringExtra("authRoleId");
	}

	public void initView() {
		ivMonthLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
		ivMonthRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
		ivDayLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_left);
		ivDayRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_right);
		// TimeToday is set here, refreshed before each check and used as the upper bound for all
		// date moves.
		TimeToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		mDateToStringUtils = new DateToStringUtils();

		tvDate = (TextView) findViewById(R.id.tv_sign_in_still_date);
		// A caller can open the screen on a given day; otherwise it starts on today.
		mSignDate = getIntent().getStringExtra("signDate");
		if (TextUtils.isEmpty(mSignDate)) {
			mSignDate = TimeToday;
		}
		tvDate.setText(mSignDate);

		explistview = (PullToRefreshExpandableListView) findViewById(R.id.main_expandablelistview);
		// Inflated with the list as parent but not attached (false), so its layout params resolve;
		// setEmptyView then shows it only while the adapter has zero groups.
		emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, explistview, false);
		explistview.setEmptyView(emptyView);
		explistview.setOnRefreshListener(this);
		projectName = (TextView) findViewById(R.id.projectName);
		projectCount = (TextView) findViewById(R.id.projectCount);
		workerCount = (TextView) findViewById(R.id.workerCount);
		signCount = (TextView) findViewById(R.id.signCount);
		signPecent = (TextView) findViewById(R.id.signPecent);
		teamCount = (TextView) findViewById(R.id.teamCount);
		missingSignCount = (TextView) findViewById(R.id.missingSignCount);
		laterCount = (TextView) findViewById(R.id.laterCount);
		earlyCount = (TextView) findViewById(R.id.earlyCount);

		// Removes the expand arrow, because groups are kept expanded and cannot be toggled, as the
		// group click listener below shows.
		explistview.getRefreshableView().setGroupIndicator(null);

	}

	private void setListener() {
		ivMonthLeft.setOnClickListener(this);
		ivMonthRight.setOnClickListener(this);
		ivDayLeft.setOnClickListener(this);
		ivDayRight.setOnClickListener(this);
		tvDate.setOnClickListener(this);

		// Returning false leaves child clicks unconsumed; in practice no children exist, because
		// loadData gives every group an empty child list.
		explistview.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				return false;
			}
		});
		// Returning true consumes taps on a group row, so a tap never collapses the row. Clicks
		// inside a row are handled by the per-view listeners that convertGroup attaches.
		explistview.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
		// At this point list is still empty, so the expand loop does nothing; the real expansion
		// happens in loadData after each successful response.
		explistview.getRefreshableView().setAdapter(expAdapter);
		for (int i = 0; i < expAdapter.getGroupCount(); i++) {
			explistview.getRefreshableView().expandGroup(i);
		}
	}

	private void initAdapter() {
		list = new ArrayList<>();
		// The three group layouts sit at indexes 0, 1 and 2, and getGroupType returns an index
		// into that array. For example, type 2 selects the third layout. The child layouts follow
		// the same indexes through getChildType.
		expAdapter = new ComonExpandableAdapter<AttendLayerData, AttendLayerData>(this, new int[] { R.layout.expandlist_layout_parent_attendlayer_company_2,
				R.layout.expandlist_layout_parent_attendlayer_company_4, R.layout.expandlist_layout_parent_attendlayer_company_1 },
				new int[] { R.layout.expandlist_layout_children_attendlayer2, R.layout.expandlist_layout_children_attendlayer4,
						R.layout.expandlist_layout_children_attendlayer1 },
				list) {

			@Override
			protected void convertGroup(BaseQuickExpandableAdapterHelper helper, final AttendLayerData itemGounp, boolean isExpanded) {
				if (AppUtils.isLvCheng(AttendRecordCompanyDetailActivity.this)) {
					helper.setVisible(R.id.first, View.GONE);
					helper.setVisible(R.id.second, View.GONE);
				} else {
					helper.setVisible(R.id.first, View.VISIBLE);
					helper.setVisible(R.id.second, View.VISIBLE);
				}
				// The branch follows the same index that picked the layout, so each case sets only
				// the view ids that exist in its layout.
				switch (getGroupType(helper.getGroupPosition())) {
				case 0:
					// Type 0 rows show hand counts and the roll-call count. A roll-call value of
					// "未填报" is shown as "未填写", and the count turns blue only when the project's
					// isWirter flag is "1".
					helper.setText(R.id.tv_projectName, itemGounp.getProjectName()).setText(R.id.tv_rosterCount, itemGounp.getRosterCount() + "人")
							.setText(R.id.tv_electronAttCount, itemGounp.getElectronAttCount() + "人")
							.setText(R.id.tv_handAttCount, itemGounp.getHandAttCount() + context.getResources().getString(R.string.unit))
							.setText(R.id.tv_late, itemGounp.late + "人").setText(R.id.tv_leftEarly, itemGounp.leftEarly + "人")
							.setText(R.id.tv_missingCard, itemGounp.missingCard + "人")
							.setText(R.id.tv_rollCallCount, itemGounp.getRollCallCount().equals("未填报") ? "未填写" : itemGounp.getRollCallCount() + "人")
							.setTextColor(R.id.tv_rollCallCount,
									AppResReadUtils.getXmlColor(context, itemGounp.getIsWirter().equals("1") ? R.color.text_color_blue : R.color.textcolor))
							.setOnClickListener(R.id.attend_tv_projectPoi_item, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// mSignDate is read when the tap happens, not when the row is
									// bound, so the opened screen gets the currently selected day
									// even if the row is stale.
									Intent mIntent = new Intent(context, GroupAttendRecordActivity.class);
									mIntent.putExtra("projectId", itemGounp.getProjectId());
									mIntent.putExtra("signDate", AttendRecordCompanyDetailActivity.this.mSignDate);
									AttendRecordCompanyDetailActivity.this.startActivity(mIntent);

								}
							}).setOnClickListener(R.id.tv_rollCallCount, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Rows whose isWirter flag is not "1" show the count in the
									// plain color and ignore the tap.
									if (itemGounp.getIsWirter().equals("1")) {
										AttendRecordCompanyDetailActivity.this.startWriteCurrRollCall(itemGounp);
									}
								}
							});

					break;

				case 1:
					// Type 1 is type 0 plus the total on-project hours, with the same roll-call
					// colour rule and tap rule.
					helper.setText(R.id.tv_projectName, itemGounp.getProjectName()).setText(R.id.tv_rosterCount, itemGounp.getRosterCount() + "人")
							.setText(R.id.tv_onProjectTotalTimeCount, itemGounp.getOnProjectTotalTimeCount() + "小时")
							.setText(R.id.tv_electronAttCount, itemGounp.getElectronAttCount() + "人")
							.setText(R.id.tv_handAttCount, itemGounp.getHandAttCount() + context.getResources().getString(R.string.unit))
							.setText(R.id.tv_late, itemGounp.late + "人").setText(R.id.tv_leftEarly, itemGounp.leftEarly + "人")
							.setText(R.id.tv_missingCard, itemGounp.missingCard + "人")
							.setText(R.id.tv_rollCallCount, itemGounp.getRollCallCount().equals("未填报") ? "未填写" : itemGounp.getRollCallCount() + "人")
							.setTextColor(R.id.tv_rollCallCount,
									AppResReadUtils.getXmlColor(context, itemGounp.getIsWirter().equals("1") ? R.color.text_color_blue : R.color.textcolor))
							.setOnClickListener(R.id.attend_tv_projectPoi_item, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent mIntent = new Intent(context, GroupAttendRecordActivity.class);
									mIntent.putExtra("projectId", itemGounp.getProjectId());
									mIntent.putExtra("signDate", AttendRecordCompanyDetailActivity.this.mSignDate);
									AttendRecordCompanyDetailActivity.this.startActivity(mIntent);

								}
							}).setOnClickListener(R.id.tv_rollCallCount, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (itemGounp.getIsWirter().equals("1")) {
										AttendRecordCompanyDetailActivity.this.startWriteCurrRollCall(itemGounp);
									}
								}
							});
					break;

				case 2:
					// Type 2 rows have no hand count and no roll-call view, so only the project
					// row is clickable; the on-site count is shown instead.
					helper.setText(R.id.tv_projectName, itemGounp.getProjectName()).setText(R.id.tv_rosterCount, itemGounp.getRosterCount() + "人")
							.setText(R.id.tv_electronAttCount, itemGounp.getElectronAttCount() + "人")
							.setText(R.id.tv_late, itemGounp.late + "人").setText(R.id.tv_leftEarly, itemGounp.leftEarly + "人")
							.setText(R.id.tv_missingCard, itemGounp.missingCard + "人")
							.setText(R.id.tv_onProjectTotalTimeCount, itemGounp.getOnProjectTotalTimeCount() + "小时")
							.setText(R.id.tv_inBuildingSite, itemGounp.getInBuildingSite() + "人")
							.setOnClickListener(R.id.attend_tv_projectPoi_item, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent mIntent = new Intent(context, GroupAttendRecordActivity.class);
									mIntent.putExtra("projectId", itemGounp.getProjectId());
									mIntent.putExtra("signDate", AttendRecordCompanyDetailActivity.this.mSignDate);
									AttendRecordCompanyDetailActivity.this.startActivity(mIntent);

								}
							});
					break;

				default:
					break;
				}
			}

			@Override
			public int getGroupType(int pos) {
				// Maps the server's signType to a layout index. For example, signType 1 gives
				// index 2, signType 4 gives index 1, and signType 0 or 2 gives index 0. Any other
				// value also falls back to index 0, so no row is left without a layout.
				switch (AttendRecordCompanyDetailActivity.this.list.get(pos).getSignType()) {
				case 0:
					return 0;
				case 1:
					return 2;
				case 4:
					return 1;
				case 2:
					return 0;

				default:
					break;
				}
				return 0;
			}

			// Left empty, because every group is built with an empty child list and no child row
			// is ever drawn.
			@Override
			protected void convertChild(BaseQuickExpandableAdapterHelper helper, AttendLayerData itemData, boolean isExpanded) {

			}

			@Override
			public int getChildType(int groupPos, int childPos) {
				// Uses the same signType-to-index mapping as getGroupType, but reads it from the
				// child record.
				switch (AttendRecordCompanyDetailActivity.this.list.get(groupPos).getListChild().get(childPos).getSignType()) {
				case 0:
					return 0;
				case 1:
					return 2;
				case 4:
					return 1;
				case 2:
					return 0;

				default:
					break;
				}

				return 0;
			}
		};
	}

	public void loadData() {
		// First request: the header totals for the role and day. It runs on the thread pool, so it
		// overlaps with the list request below instead of waiting for it.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> mRequestData = new HashMap<>();
				mRequestData.put("signDate", mSignDate);
				mRequestData.put("authRoleId", authRoleId);
				mRequestData.put("projectStatus", projectStatus);
				// A null response is treated below as a network failure and only shows a toast.
				String responseJson = WebOkHttpApi.doPostJson("groups/authority/queryAttendanceRecordByAuthRoleId/v1", mRequestData);

				return responseJson;
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {

						JSONObject resulObj = new JSONObject(result);
						int respCode = JsonUtils.getRespCode(resulObj, AttendRecordCompanyDetailActivity.this);

						// respMsg is read before respCode is checked, so a response without
						// "entry" or "respMsg" throws JSONException and leaves the header
						// unchanged even when the code is 1.
						JSONObject entryObj = resulObj.getJSONObject("entry");
						String respMsg = entryObj.getString("respMsg");
						if (respCode == 1) {
							JSONObject mProjectInfo = entryObj.getJSONObject("currentAuthRoleInfo");
							projectName.setText(JsonUtils.getJsonValue(mProjectInfo, "authRoleName", ""));
							projectCount.setText(JsonUtils.getJsonValue(mProjectInfo, "projectTotal", ""));
							workerCount.setText(JsonUtils.getJsonValue(mProjectInfo, "bePresentWorkerTotal", "") + "人");
							signCount.setText(JsonUtils.getJsonValue(mProjectInfo, "equipmentAttendanceTotal", "") + "人");
							// The server sends a fraction, and it is scaled to a percentage: "0.5"
							// becomes 0.5 × 100 = "50.0%", and a missing key uses the default "0"
							// and shows "0.0%".
							signPecent.setText(Float.parseFloat(JsonUtils.getJsonValue(mProjectInfo, "equipmentAttendanceRate", "0")) * 100 + "%");
							teamCount.setText(JsonUtils.getJsonValue(mProjectInfo, "teamSelfReportingTotal", "") + getResources().getString(R.string.unit));

							missingSignCount.setText(JsonUtils.getJsonValue(mProjectInfo, "missingCardTotal", "") + "人");
							laterCount.setText(JsonUtils.getJsonValue(mProjectInfo, "arriveLateTotal", "") + "人");
							earlyCount.setText(JsonUtils.getJsonValue(mProjectInfo, "leaveEarlyTotal", "") + "人");
						} else {
							showToastMsgShort(respMsg);
						}

					} catch (JSONException e1) {
						e1.printStackTrace();
					}

				}

			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		// Second request: the per-project list. Only this one shows the loading dialog and ends
		// the pull-to-refresh.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(AttendRecordCompanyDetailActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("刷新数据");
				mDialog.show();

				// The date controls stay disabled while the list request is in flight, so another
				// date move cannot start an overlapping load against a changing mSignDate.
				ivMonthLeft.setClickable(false);
				ivMonthRight.setClickable(false);
				ivDayLeft.setClickable(false);
				ivDayRight.setClickable(false);
				tvDate.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> mRequestData = new HashMap<>();
				// The same role id is sent here under the key "authorityId", while the header
				// request uses "authRoleId".
				mRequestData.put("authorityId", authRoleId);
				mRequestData.put("signDate", mSignDate);
				mRequestData.put("projectStatus", projectStatus);
				String responseJson = WebOkHttpApi.doPostJson("groups/attendance/queryAttendBySignDateToTotalProject/v1", mRequestData);

				return responseJson;
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The dialog and the controls are restored before the result is examined, so every
				// outcome below, including a null result, re-enables them.
				mDialog.dismiss();
				ivMonthLeft.setClickable(true);
				ivMonthRight.setClickable(true);
				ivDayLeft.setClickable(true);
				ivDayRight.setClickable(true);
				tvDate.setClickable(true);

				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject resulObj = new JSONObject(result);
						int respCode = JsonUtils.getRespCode(resulObj, AttendRecordCompanyDetailActivity.this);

						JSONObject entryObj = resulObj.getJSONObject("entry");
						String respMsg = entryObj.getString("respMsg");
						if (respCode == 1) {
							// Old rows are removed first, so rows from the previously shown day
							// never mix with the new day.
							list.clear();
							JSONArray resultArray = entryObj.getJSONArray("result");
							int length = resultArray.length();
							for (int i = 0; i < length; i++) {
								JSONObject totalObj = resultArray.getJSONObject(i).getJSONObject("total");
								AttendLayerData mDatas = new AttendLayerData();
								mDatas.setProjectName(JsonUtils.getJsonValue(totalObj, "projectName", null));
								// A null attType is stored as 4, which getGroupType maps to layout
								// index 1.
								mDatas.setSignType(totalObj.isNull("attType") ? 4 : totalObj.getInt("attType"));
								// A missing creator flag defaults to "0", so the roll-call count
								// stays plain and its tap is ignored.
								mDatas.setIsWirter(JsonUtils.getJsonValue(totalObj, "projectCreaterFlag", "0"));
								mDatas.setProjectId(JsonUtils.getJsonValue(totalObj, "projectId", null));

								mDatas.setProjectScope(JsonUtils.getJsonValue(totalObj, "projectScope", null));
								mDatas.setContractName(JsonUtils.getJsonValue(totalObj, "contractName", null));
								mDatas.setSubcontractorId(JsonUtils.getJsonValue(totalObj, "subcontractorId", null));
								mDatas.setRosterCount(JsonUtils.getJsonValue(totalObj, "rosterCount", null));
								mDatas.setOnProjectTotalTimeCount(JsonUtils.getJsonValue(totalObj, "onProjectTime", null));
								mDatas.setElectronAttCount(JsonUtils.getJsonValue(totalObj, "machineCount", null));
								mDatas.setElectronWorkCount(JsonUtils.getJsonValue(totalObj, "electronWorkCount", null));
								mDatas.setHandAttCount(JsonUtils.getJsonValue(totalObj, "realCount", null));
								mDatas.setHandWorkloadCount(JsonUtils.getJsonValue(totalObj, "handWorkloadCount", null));
								mDatas.setInBuildingSite(JsonUtils.getJsonValue(totalObj, "inBuildingSite", "0"));
								mDatas.setFlag(JsonUtils.getJsonValue(totalObj, "hasNext", "0"));
								mDatas.setFloorFlag(JsonUtils.getJsonValue(totalObj, "floorFlag", "-1"));
								mDatas.setRollCallCount(JsonUtils.getJsonValue(totalObj, "rollCount", "0"));
								mDatas.late = JsonUtils.getJsonValue(totalObj, "late", "0");
								mDatas.leftEarly = JsonUtils.getJsonValue(totalObj, "leftEarly", "0");
								mDatas.missingCard = JsonUtils.getJsonValue(totalObj, "missingCard", "0");
								// Every group gets an empty child list; getChildType and the
								// adapter depend on this list being non-null.
								mDatas.setListChild(new ArrayList<AttendLayerData>());
								list.add(mDatas);
							}
							// After the adapter is notified, every group is expanded again,
							// because groups cannot be expanded by tapping.
							expAdapter.upData(list);
							expAdapter.notifyDataSetChanged();
							for (int i = 0; i < expAdapter.getGroupCount(); i++) {
								explistview.getRefreshableView().expandGroup(i);
							}
						} else {
							// On an error code the list is emptied, so the empty view replaces the
							// previous day's rows before respMsg is shown.
							list.clear();
							expAdapter.notifyDataSetChanged();
							for (int i = 0; i < expAdapter.getGroupCount(); i++) {
								explistview.getRefreshableView().expandGroup(i);
							}
							showToastMsgShort(respMsg);
						}

					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				// Runs after every outcome above, including a null result or a JSON error, so the
				// pull indicator always stops.
				explistview.onRefreshComplete();
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void checkPoint(final String projectId, final String projectName, final String projectScope) {
		// Checks whether the floor-location function is open for a project, and opens the floor
		// worker count screen when the server allows it. It uses execute(), so it runs on
		// AsyncTask's serial executor rather than the thread pool.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> mRequestData = new HashMap<>();
				mRequestData.put("projectId", projectId);
				// The "type" and "signType" values are fixed for every check; only the project id
				// varies.
				mRequestData.put("type", "3");
				mRequestData.put("signType", "0");
				// The form map is passed to putRoleIdAndCurrId before posting, so the request
				// carries whatever that method adds.
				putRoleIdAndCurrId(mRequestData);
				try {
					String responseJson = WebUtil.doPost("openProjectFunc/attendance/vaildSignOpenFunc", mRequestData);
					return responseJson;
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Protocol and IO errors are printed and turned into null, which onPostExecute
				// reports as a network problem.
				return null;
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject resulObj = new JSONObject(result);
						int respCode = JsonUtils.getRespCode(resulObj, AttendRecordCompanyDetailActivity.this);
						JSONObject entryObj = resulObj.getJSONObject("entry");
						String respMsg = entryObj.getString("respMsg");
						// Two codes both open the screen; any other code shows respMsg instead.
						if (respCode == 1 || respCode == 53000) {

							Intent mIntent = new Intent(AttendRecordCompanyDetailActivity.this, FloorWorkerCountActivity.class);
							mIntent.putExtra("projectId", projectId);
							mIntent.putExtra("signDate", mSignDate);

							// The mode is derived from the code: 1 gives activityType 1, and 53000
							// gives activityType 0.
							mIntent.putExtra("activityType", respCode == 1 ? 1 : 0);

							mIntent.putExtra("projectName", projectName);
							mIntent.putExtra("projectScope", projectScope);
							AttendRecordCompanyDetailActivity.this.startActivity(mIntent);
						} else {
							showToastMsgShort(respMsg);
						}

					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}

			}

		}.execute();

	}

	/**
	 * Opens a date picker and accepts the picked date only if it is not later than today; the
	 * check is the same one the forward arrows use.
	 */
	private void showDatePicker() {
		DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {

			@Override
			public void doResult(String date) {
				// Today is re-read when the date is picked, so a picker left open across midnight
				// still compares against the current day.
				TimeToday = DateUtil.getToday();
				// Anything other than the "reverse" comparison result is accepted, so picking
				// today itself is allowed.
				if (DateToStringUtils.compareDateStr(date, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
					mSignDate = date;
					tvDate.setText(mSignDate);
					loadData();
				} else {
					showToastMsgShort("选择日期不能大于当天日期");
				}
			}
		});
	}

	@Override
	public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		loadData();
	}

	@Override
	public void checkOpenFloor(String projectId, String projectName, String projectScope) {
		// The floor check is delegated to checkPoint, which decides from the server reply whether
		// a screen opens.
		checkPoint(projectId, projectName, projectScope);
	}

	/**
	 * Both fields live on the activity, not in the task, so each startShowDetail call reuses and
	 * overwrites them.
	 */
	private List<LeaderModel> leaderDataList = new ArrayList<>();
	private LeaderModel titleLeader = new LeaderModel();

	@Override
	public void startShowDetail(final String projectId, final String subId, final String subName, final String projectName) {

		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(AttendRecordCompanyDetailActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("获取数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> mRequestData = new HashMap<String, Object>();
				mRequestData.put("projectId", projectId);
				mRequestData.put("signDate", mSignDate);
				mRequestData.put("subcontractorId", subId);
				String roleId = User.getInstance().getRoleId();
				// Role id "8" is sent as "2"; every other role id is sent unchanged.
				if (roleId.equals("8")) {
					roleId = "2";
				}
				mRequestData.put("roleId", roleId);

				String responseJson = WebOkHttpApi.doPostJson("attendance/subcontractor/queryWorkerAttendanceGroupSub/v7", mRequestData);

				return responseJson;
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject resulObj = new JSONObject(result);
						int respCode = AttendRecordCompanyDetailActivity.this.getRespCode(resulObj);

						JSONObject entryObj = resulObj.getJSONObject("entry");
						String respMsg = entryObj.getString("respMsg");
						if (respCode == 1) {
							// The named-leader list is cleared only on a successful response.
							leaderDataList.clear();
							JSONArray resultArray = entryObj.getJSONArray("result");
							allEdit = JsonUtils.getJsonValue(entryObj, "allEdit", "1");

							int leaderLength = resultArray.length();
							for (int i = 0; i < leaderLength; i++) {
								JSONObject leaderObj = resultArray.getJSONObject(i);
								// A record with an empty teamLeaderId fills the shared titleLeader
								// instead of becoming a named leader; if several such records
								// arrive, the last one wins.
								if (TextUtils.isEmpty(JsonUtils.getJsonValue(leaderObj, "teamLeaderId", null))) {
									titleLeader.teamLeaderId = JsonUtils.getJsonValue(leaderObj, "teamLeaderId", null);
									titleLeader.teamLeaderName = JsonUtils.getJsonValue(leaderObj, "teamLeaderName", null);
									titleLeader.equipmentAttendanceNumber = JsonUtils.getJsonValue(leaderObj, "equipmentAttendanceNumber", "0");
									titleLeader.avgTime = JsonUtils.getJsonValue(leaderObj, "avgTime", "0");
									titleLeader.teamLeaderReportingNumber = JsonUtils.getJsonValue(leaderObj, "teamLeaderReportingNumber", "0");
									JSONArray subDetailArray = leaderObj.getJSONArray("subcontractorAttendanceDetailResult");
									titleLeader.dataList = new ArrayList<>();
									int length = subDetailArray.length();
									for (int subDetailIndex = 0; subDetailIndex < length; subDetailIndex++) {
										JSONObject detailObj = subDetailArray.getJSONObject(subDetailIndex);
										AttendTeamStoDetailData data = new AttendTeamStoDetailData();
										data.setRecordId(JsonUtils.getJsonValue(detailObj, "recordId", null));
										data.setProjectId(JsonUtils.getJsonValue(detailObj, "projectId", null));
										data.setProjectName(JsonUtils.getJsonValue(detailObj, "projectName", null));
										data.setSubcontractorId(JsonUtils.getJsonValue(detailObj, "subcontractorId", null));
										data.setContractName(JsonUtils.getJsonValue(detailObj, "contractName", null));
										data.setName(JsonUtils.getJsonValue(detailObj, "name", null));
										data.setRealSignCount(JsonUtils.getJsonValue(detailObj, "realSignCount", null));
										data.setWorkerId(JsonUtils.getJsonValue(detailObj, "workerId", null));
										data.setIsEdit(JsonUtils.getJsonValue(detailObj, "isEdit", "1"));
										data.usedCharacters = JsonUtils.getJsonValue(detailObj, "usedCharacters", "0");
										// These three counts use getInt, so a missing key throws
										// JSONException, which stops parsing at that record.
										data.late = detailObj.getInt("late");
										data.leftEarly = detailObj.getInt("leftEarly");
										data.missingCard = detailObj.getInt("missingCard");
										// A positive avgTime is shown with its unit. For example,
										// "3" is shown as "3小时", while "0" or an absent value is
										// shown as "-".
										if (JsonUtils.getDoubleValue(detailObj, "avgTime", 0) > 0)
											data.setAvgTime(JsonUtils.getJsonValue(detailObj, "avgTime", null) + "小时");
										else
											data.setAvgTime("-");
										titleLeader.dataList.add(data);
									}

								} else {
									// Records that carry a teamLeaderId are built the same way but
									// appended to leaderDataList, keeping the server's order.
									LeaderModel leader = new LeaderModel();
									leader.teamLeaderId = JsonUtils.getJsonValue(leaderObj, "teamLeaderId", null);
									leader.teamLeaderName = JsonUtils.getJsonValue(leaderObj, "teamLeaderName", null);
									leader.equipmentAttendanceNumber = JsonUtils.getJsonValue(leaderObj, "equipmentAttendanceNumber", "0");
									leader.avgTime = JsonUtils.getJsonValue(leaderObj, "avgTime", "0");
									leader.teamLeaderReportingNumber = JsonUtils.getJsonValue(leaderObj, "teamLeaderReportingNumber", "0");
									JSONArray subDetailArray = leaderObj.getJSONArray("subcontractorAttendanceDetailResult");
									leader.dataList = new ArrayList<>();
									int length = subDetailArray.length();
									for (int subDetailIndex = 0; subDetailIndex < length; subDetailIndex++) {
										JSONObject detailObj = subDetailArray.getJSONObject(subDetailIndex);
										AttendTeamStoDetailData data = new AttendTeamStoDetailData();
										data.setRecordId(JsonUtils.getJsonValue(detailObj, "recordId", null));
										data.setProjectId(JsonUtils.getJsonValue(detailObj, "projectId", null));
										data.setProjectName(JsonUtils.getJsonValue(detailObj, "projectName", null));
										data.setSubcontractorId(JsonUtils.getJsonValue(detailObj, "subcontractorId", null));
										data.setContractName(JsonUtils.getJsonValue(detailObj, "contractName", null));
										data.setName(JsonUtils.getJsonValue(detailObj, "name", null));
										data.setRealSignCount(JsonUtils.getJsonValue(detailObj, "realSignCount", null));
										data.setWorkerId(JsonUtils.getJsonValue(detailObj, "workerId", null));
										data.setIsEdit(JsonUtils.getJsonValue(detailObj, "isEdit", "1"));
										data.usedCharacters = JsonUtils.getJsonValue(detailObj, "usedCharacters", "0");
										data.late = detailObj.getInt("late");
										data.leftEarly = detailObj.getInt("leftEarly");
										data.missingCard = detailObj.getInt("missingCard");
										if (JsonUtils.getDoubleValue(detailObj, "avgTime", 0) > 0)
											data.setAvgTime(JsonUtils.getJsonValue(detailObj, "avgTime", null) + "小时");
										else
											data.setAvgTime("-");
										leader.dataList.add(data);
									}
									leaderDataList.add(leader);
								}

							}

						} else {
							showToastMsgShort(respMsg);
						}

					} catch (JSONException e1) {
						e1.printStackTrace();
					}

				}
				// Navigation happens after the parse whatever its outcome, including a null result
				// or a JSON error.
				Intent intent;
				// An empty named-leader list sends the user to the team detail screen; otherwise
				// the leader screen gets the list as a Serializable extra.
				if (leaderDataList.isEmpty()) {
					intent = new Intent(AttendRecordCompanyDetailActivity.this, TeamAttendStoDetailActivity.class);
				} else {
					intent = new Intent(AttendRecordCompanyDetailActivity.this, LeaderAttendActivity.class);
					intent.putExtra("leaderDataList", (Serializable) leaderDataList);
				}
				intent.putExtra("projectId", projectId);
				intent.putExtra("subId", subId);
				intent.putExtra("signDate", mSignDate);
				intent.putExtra("subName", subName);

				intent.putExtra("projectName", projectName);

				intent.putExtra("allEdit", allEdit);
				// titleLeader is passed to both targets, even when nothing filled it in this call.
				intent.putExtra("leaderData", titleLeader);
				AttendRecordCompanyDetailActivity.this.startActivity(intent);

			}

		}.execute();

	}

	@Override
	public void startShowSubDetail(AttendLayerData mAttendLayerData) {
		// Opens the sub-layer screen for one subcontractor row, passing its ids and names, its
		// parent ("up") contract and mSignDate.
		Intent mIntent = new Intent(AttendRecordCompanyDetailActivity.this, SubAttendLayerActivity.class);
		mIntent.putExtra("projectId", mAttendLayerData.getProjectId());
		mIntent.putExtra("subId", mAttendLayerData.getSubcontractorId());
		mIntent.putExtra("signDate", mSignDate);
		mIntent.putExtra("subName", mAttendLayerData.getContractName());
		mIntent.putExtra("projectName", mAttendLayerData.getProjectName());
		mIntent.putExtra("projectScope", mAttendLayerData.getProjectScope());
		mIntent.putExtra("upContractName", mAttendLayerData.getUpContractName());
		mIntent.putExtra("upSubcontractorId", mAttendLayerData.getUpSubcontractorId());
		// Adds the parent level to the static title list shared through TemporaryValueUtils before
		// the sub screen opens; nothing here removes it.
		TemporaryValueUtils.listTitles.add(new TitleAttendData(mAttendLayerData.getUpContractName(), mAttendLayerData.getUpSubcontractorId(), mAttendLayerData.getUpProjectScope(), null));
		AttendRecordCompanyDetailActivity.this.startActivity(mIntent);
	}

	@Override
	public void startWriteCurrRollCall(AttendLayerData itemWrite) {
		// Opens the roll-call entry screen for the row's project and subcontractor, with mSignDate
		// as the call date; the roll-call tap in convertGroup calls this for writer rows.
		Intent intent = new Intent(AttendRecordCompanyDetailActivity.this, CurrRollCallActivity.class);
		intent.putExtra("subcontractorId", itemWrite.getSubcontractorId());
		intent.putExtra("projectId", itemWrite.getProjectId());
		intent.putExtra("projectName", itemWrite.getProjectName());
		intent.putExtra("callDate", mSignDate);
		startActivity(intent);
	}


	@Override
	public void startWriteEditRollCall(final AttendLayerData itemWrite) {
		// Fetches the roll-call workers for a row on mSignDate, then opens either the older edit
		// screen or the leader/worker screen, depending on the response.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The dialog uses mContext rather than the activity reference the other tasks use.
				mDialog = new MyLoadingDialog(AttendRecordCompanyDetailActivity.this.mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> mRequestData = new HashMap<String, Object>();
				mRequestData.put("projectId", itemWrite.getProjectId());
				mRequestData.put("subcontractorId", itemWrite.getSubcontractorId());
				mRequestData.put("signDate", mSignDate);

				String responseJson = WebOkHttpApi.doPostJson("attendance/rollCall/queryRollCallWorker/v2", mRequestData);

				return responseJson;
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject resulObj = new JSONObject(result);
						int respCode = AttendRecordCompanyDetailActivity.this.getRespCode(resulObj);
						JSONObject entryObj = resulObj.getJSONObject("entry");
						// The isOld flag is checked before respCode and defaults to "1", so a
						// response without the flag opens the older edit screen whatever its code.
						if (JsonUtils.getJsonValue(entryObj, "isOld", "1").equals("1")) {
							Intent intent = new Intent(AttendRecordCompanyDetailActivity.this, EditRollCallActivity.class);
							intent.putExtra("subcontractorId", itemWrite.getSubcontractorId());
							intent.putExtra("projectId", itemWrite.getProjectId());
							intent.putExtra("projectName", itemWrite.getProjectName());
							intent.putExtra("contractName", itemWrite.getContractName());
							intent.putExtra("callDate", mSignDate);
							// The current count is shown with the same "未填报" to "未填写" swap as the
							// list rows.
							intent.putExtra("valueStr", itemWrite.getRollCallCount().equals("未填报") ? "未填写" : itemWrite.getRollCallCount());
							AttendRecordCompanyDetailActivity.this.startActivity(intent);
							// Returning here skips the respCode handling below entirely.
							return;
						}
						String respMsg = entryObj.getString("respMsg");
						if (respCode == 1) {
							List<RollCallWorkerData> allList = new ArrayList<>();
							JSONArray resultArray = entryObj.getJSONArray("result");
							// Builds a two-level list: one entry per leader, and under it one
							// entry per worker from "haveWorkers".
							for (int leaderindex = 0; leaderindex < resultArray.length(); leaderindex++) {
								JSONObject leaderObj = resultArray.getJSONObject(leaderindex);
								RollCallWorkerData leaderdata = new RollCallWorkerData();
								leaderdata.teamLeaderId = JsonUtils.getJsonValue(leaderObj, "teamLeaderId", "");
								leaderdata.teamLeaderName = JsonUtils.getJsonValue(leaderObj, "teamLeaderName", "");
								leaderdata.rollCallNumber = JsonUtils.getJsonValue(leaderObj, "rollCallNumber", "0");
								JSONArray workerArray = leaderObj.getJSONArray("haveWorkers");
								for (int workerindex = 0; workerindex < workerArray.length(); workerindex++) {
									JSONObject workerObj = workerArray.getJSONObject(workerindex);
									RollCallWorkerData workerdata = new RollCallWorkerData();
									// Workers reuse the leader fields: the worker's id and name
									// are stored in teamLeaderId and teamLeaderName.
									workerdata.teamLeaderId = JsonUtils.getJsonValue(workerObj, "workerId", "");
									workerdata.teamLeaderName = JsonUtils.getJsonValue(workerObj, "workerName", "");
									workerdata.rollCallNumber = JsonUtils.getJsonValue(workerObj, "rollCallNumber", "0");
									leaderdata.haveWorkers.add(workerdata);
								}
								allList.add(leaderdata);
							}

							Intent intent = new Intent(AttendRecordCompanyDetailActivity.this, TotalPackageNamedLeaderActivity.class);
							intent.putExtra("subcontractorId", itemWrite.getSubcontractorId());
							intent.putExtra("projectId", itemWrite.getProjectId());
							intent.putExtra("projectName", itemWrite.getProjectName());
							intent.putExtra("contractName", itemWrite.getContractName());
							intent.putExtra("callDate", mSignDate);
							intent.putExtra("workerData", (Serializable) allList);
							AttendRecordCompanyDetailActivity.this.startActivity(intent);
						} else {
							showToastMsgShort(respMsg);
						}

					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}
		}.execute();
	}

	@Override
	public void onClick(View v) {
		// Today is re-read on every click, so a session that runs past midnight still measures
		// forward moves against the current day.
		TimeToday = DateUtil.getToday();
		switch (v.getId()) {
		case R.id.btn_tv_sign_in_still_date_left:
			// Backward moves have no lower bound; each one reloads the data at once.
			mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
			tvDate.setText(mSignDate);
			loadData();
			break;
		case R.id.btn_tv_sign_in_still_date_right:
			// The candidate next day is computed and checked against today before it is committed;
			// the same call is then repeated to assign it.
			if (DateToStringUtils.compareDateStr(mDateToStringUtils.getTomorrowToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
				mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
				tvDate.setText(mSignDate);
				loadData();
			} else {
				showToastMsgShort("选择日期不能大于当天日期");
			}
			break;
		case R.id.btn_tv_sign_in_still_datemonth_left:
			// Month back, like day back, is never limited.
			mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
			tvDate.setText(mSignDate);
			loadData();
			break;
		case R.id.btn_tv_sign_in_still_datemonth_right:
			// The candidate date one month on is compared with today, and the move is refused with
			// a toast if it would pass today.
			if (DateToStringUtils.compareDateStr(mDateToStringUtils.getNextMonthToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
				mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
				tvDate.setText(mSignDate);
				loadData();
			} else {
				showToastMsgShort("选择日期不能大于当天日期");
			}
			break;
		case R.id.tv_sign_in_still_date:
			// Tapping the date text opens the picker, which applies the same not-after-today rule.
			showDatePicker();
			break;
		}
	}
}
