/*
 * Shows one day's attendance for a project as an expandable list: each group is a project total,
 * and its children are the user's own subcontractor row (level 0) followed by lower contracts
 * (level 1). loadData posts mSignDate and projectId, parses the reply into list, and hands it to
 * expAdapter, which picks one of three row layouts from each item's signType. The date arrows, the
 * date picker and pull-to-refresh all change or reuse mSignDate and then call loadData again. Row
 * taps call back into the listener methods here, which query further endpoints and open the
 * matching detail, floor or roll-call screen with the same date. onAttach must set projectId
 * before the first load, and initAdapter must run before setListener attaches the adapter.
 */
package com.miretor.gomeet.activity.myproject.attend.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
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
import com.miretor.gomeet.activity.myproject.attend.AttendRecordAndBoardActivity;
import com.miretor.gomeet.adapter.baseexpandableadaper.BaseQuickExpandableAdapterHelper;
import com.miretor.gomeet.adapter.baseexpandableadaper.ComonExpandableAdapter;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.domain.AttendLayerData;
import com.miretor.gomeet.domain.AttendTeamStoDetailData;
import com.miretor.gomeet.domain.TitleAttendData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.global.TemporaryValueUtils;
import com.miretor.gomeet.service.LoginServer2;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.SavedSharedPreferences;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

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

/**
 * Implements the refresh, click and row-action listener interfaces itself, so the adapter's bound
 * click handlers and the date controls all route back into methods of this fragment.
 */
public class AttendRecordFragment extends BaseFragment
		implements PullToRefreshBase.OnRefreshListener<ExpandableListView>, FloorLocationListener, AttendShowSelfOrSubDetailListener, View.OnClickListener {

	/**
	 * Reassigned from getActivity() on every onCreateView call; the adapter's bind code and the
	 * detail tasks read it for resources, dialogs and intents.
	 */
	private Context context;

	private ImageView ivMonthLeft;// 日期月，上

	private ImageView ivMonthRight;// 日期月，下

	private ImageView ivDayLeft;// 日期天，上

	private ImageView ivDayRight;// 日期天，下

	private TextView tvDate;// 日期显示

	/**
	 * Inflated once and kept across onCreateView calls, so views, adapter and listeners are only
	 * built the first time.
	 */
	private View rootView;

	private View emptyView;

	/**
	 * Anonymous subclass built in initAdapter; its type methods read the fragment's list field
	 * directly rather than the adapter's own copy.
	 */
	private ComonExpandableAdapter<AttendLayerData, AttendLayerData> expAdapter = null;

	/**
	 * Group rows shown by expAdapter. loadData clears and refills it, or replaces it with a
	 * permission-filtered copy for role 6; the adapter's getGroupType and getChildType index into
	 * this field, so it has to match what was last passed to upData.
	 */
	private List<AttendLayerData> list = new ArrayList<AttendLayerData>();

	private PullToRefreshExpandableListView explistview = null;

	/**
	 * Taken from the host activity in onAttach and sent with every attendance list request; stays
	 * empty until the fragment is attached.
	 */
	private String projectId = "";

	private DateToStringUtils mDateToStringUtils;

	/**
	 * Selected day in yyyy-MM-dd, shared by every request and forwarded to each screen opened from
	 * here as signDate or callDate; only onClick and showDatePicker move it.
	 */
	private String mSignDate;

	private String TimeToday;

	/**
	 * allEdit flag from the last successful detail query, default "1"; it is not reset between
	 * calls, so a failed query forwards the previous value.
	 */
	private String allEdit = "1";

	/**
	 * Detail entry that came back without a teamLeaderId; cleared at the start of each detail
	 * result and left null when no such entry exists.
	 */
	private LeaderModel titleLeader;

	/**
	 * Detail entries that have a team leader; a non-empty list decides that the leader screen is
	 * opened instead of the team detail screen.
	 */
	private List<LeaderModel> leaderDataList = new ArrayList<LeaderModel>();

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup root, Bundle arg0) {
		context = getActivity();
		// Builds everything only on the first call; later calls reuse the cached view, and with it
		// the adapter and list state.
		if (rootView == null) {
			rootView = layoutInflater.inflate(R.layout.fra_attend_record, null);
			initView(rootView);
			// initAdapter has to come before setListener, because setListener attaches expAdapter
			// to the list view.
			initAdapter();
			setListener();
			initData();
		}
		// A cached view can still belong to the container of an earlier creation; Android throws
		// when adding a view that already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * Starts over with a fresh list and an adapter over it; index 0, 1 and 2 of each layout array
	 * correspond to the type numbers returned by getGroupType and getChildType.
	 */
	private void initAdapter() {
		list = new ArrayList<AttendLayerData>();
		expAdapter = new ComonExpandableAdapter<AttendLayerData, AttendLayerData>(getActivity(),
				new int[] { R.layout.expandlist_layout_parent_attendlayer2, R.layout.expandlist_layout_parent_attendlayer4,
						R.layout.expandlist_layout_parent_attendlayer1 },
				new int[] { R.layout.expandlist_layout_children_attendlayer2, R.layout.expandlist_layout_children_attendlayer4,
						R.layout.expandlist_layout_children_attendlayer1 },
				list) {

			@Override
			public int getGroupType(int groupPosition) {
				// signType 4 maps to type 1 (the attendlayer4 layouts), 1 maps to type 2
				// (attendlayer1), and any other value to type 0 (attendlayer2). loadData stores 4
				// when attType is null, so such a group uses type 1.
				int signType = AttendRecordFragment.this.list.get(groupPosition).getSignType();
				switch (signType) {
				case 4: {
					return 1;
				}
				case 1: {
					return 2;
				}
				default: {
					return 0;
				}
				}
			}

			@Override
			public int getChildType(int groupPosition, int childPosition) {
				// Children copy their group's signType in loadData, so every child row uses the
				// same layout family as its group.
				int signType = AttendRecordFragment.this.list.get(groupPosition).getListChild().get(childPosition).getSignType();
				switch (signType) {
				case 4: {
					return 1;
				}
				case 1: {
					return 2;
				}
				default: {
					return 0;
				}
				}
			}

			@Override
			protected void convertGroup(BaseQuickExpandableAdapterHelper helper, final AttendLayerData itemGounp, boolean item) {
				// When isLvCheng is true, the first and second views are hidden; the else branch
				// must set them visible again, because the row view may be reused from an earlier
				// bind.
				if (AppUtils.isLvCheng(context)) {
					helper.setVisible(R.id.first, View.GONE);
					helper.setVisible(R.id.second, View.GONE);
				} else {
					helper.setVisible(R.id.first, View.VISIBLE);
					helper.setVisible(R.id.second, View.VISIBLE);
				}
				// The three cases must match the view ids present in each layout; a case that sets
				// an id absent from its layout would fail on bind.
				switch (getGroupType(helper.getGroupPosition())) {
				case 0: {
					String noWrite = "未填写";
					// Counts get the 人 suffix, and the hand count uses the unit string resource.
					// The roll-call count shows the number unless the server sent 未填报, which is
					// displayed as 未填写. It turns blue only when isWirter is "1", which is also the
					// only case its tap acts on. The floor button is visible only for floorFlag
					// "02"; INVISIBLE keeps its space so the row layout does not shift.
					helper.setText(R.id.tv_projectName, itemGounp.getProjectName())//
							.setText(R.id.tv_rosterCount, itemGounp.getRosterCount() + "人")//
							.setText(R.id.tv_electronAttCount, itemGounp.getElectronAttCount() + "人")//
							.setText(R.id.tv_handAttCount, itemGounp.getHandAttCount() + context.getResources().getString(R.string.unit))//
							.setText(R.id.tv_late, itemGounp.late + "人")//
							.setText(R.id.tv_leftEarly, itemGounp.leftEarly + "人")//
							.setText(R.id.tv_missingCard, itemGounp.leaveDaysWorkerNumber + "人")//
							.setVisible(R.id.attend_tv_projectPoi_item, itemGounp.getFloorFlag().equals("02") ? View.VISIBLE : View.INVISIBLE)//
							.setText(R.id.tv_rollCallCount, !itemGounp.getRollCallCount().equals("未填报")//
									? itemGounp.getRollCallCount() + "人" : noWrite)//
							.setTextColor(R.id.tv_rollCallCount, AppResReadUtils.getXmlColor(context, itemGounp.getIsWirter().equals("1") ? R.color.text_color_blue : R.color.textcolor))//
							.setOnClickListener(R.id.attend_tv_projectPoi_item, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Rechecks floorFlag at tap time; only "02" reaches
									// checkOpenFloor, which asks the server before the floor
									// screen opens.
									if (itemGounp.getFloorFlag().equals("02")) {
										checkOpenFloor(itemGounp.getProjectId(), itemGounp.getProjectName(), itemGounp.getProjectScope());
									} else {
										showToastMsgShort("暂未开通此功能");
									}
								}
							})//
							.setOnClickListener(R.id.tv_rollCallCount, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Group rows always go to the current roll-call screen; the
									// edit path is only offered on child rows.
									if (itemGounp.getIsWirter().equals("1")) {
										startWriteCurrRollCall(itemGounp);
									}
								}
							})//
							.setOnClickListener(R.id.iv_explain, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The explain icon opens a static parameter explanation screen
									// and carries no row data.
									startActivity(new Intent(context, AttendParamsExplaintActivity.class));
								}
							});
				}
					break;
				// Same bindings as type 0, plus onProjectTotalTimeCount shown with an hours
				// suffix.
				case 1: {
					String noWrite = "未填写";
					helper.setText(R.id.tv_projectName, itemGounp.getProjectName())//
							.setText(R.id.tv_rosterCount, itemGounp.getRosterCount() + "人")//
							.setText(R.id.tv_onProjectTotalTimeCount, itemGounp.getOnProjectTotalTimeCount() + "小时")//
							.setText(R.id.tv_electronAttCount, itemGounp.getElectronAttCount() + "人")//
							.setText(R.id.tv_handAttCount, itemGounp.getHandAttCount() + context.getResources().getString(R.string.unit))//
							.setText(R.id.tv_late, itemGounp.late + "人")//
							.setText(R.id.tv_leftEarly, itemGounp.leftEarly + "人")//
							.setText(R.id.tv_missingCard, itemGounp.leaveDaysWorkerNumber + "人")//
							.setVisible(R.id.attend_tv_projectPoi_item, itemGounp.getFloorFlag().equals("02") ? View.VISIBLE : View.INVISIBLE)//
							.setText(R.id.tv_rollCallCount, !itemGounp.getRollCallCount().equals("未填报")//
									? itemGounp.getRollCallCount() + "人" : noWrite)//
							.setTextColor(R.id.tv_rollCallCount, AppResReadUtils.getXmlColor(context, itemGounp.getIsWirter().equals("1") ? R.color.text_color_blue : R.color.textcolor))//
							.setOnClickListener(R.id.attend_tv_projectPoi_item, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (itemGounp.getFloorFlag().equals("02")) {
										checkOpenFloor(itemGounp.getProjectId(), itemGounp.getProjectName(), itemGounp.getProjectScope());
									} else {
										showToastMsgShort("暂未开通此功能");
									}
								}
							})//
							.setOnClickListener(R.id.tv_rollCallCount, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (itemGounp.getIsWirter().equals("1")) {
										startWriteCurrRollCall(itemGounp);
									}
								}
							})//
							.setOnClickListener(R.id.iv_explain, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									startActivity(new Intent(context, AttendParamsExplaintActivity.class));
								}
							});
				}
					break;
				// Type 2 shows in-site count and hours but has no hand count or roll-call count,
				// so no roll-call listener is bound on these group rows.
				case 2: {
					helper.setText(R.id.tv_projectName, itemGounp.getProjectName())//
							.setText(R.id.tv_rosterCount, itemGounp.getRosterCount() + "人")//
							.setText(R.id.tv_electronAttCount, itemGounp.getElectronAttCount() + "人")//
							.setText(R.id.tv_late, itemGounp.late + "人")//
							.setText(R.id.tv_leftEarly, itemGounp.leftEarly + "人")//
							.setText(R.id.tv_missingCard, itemGounp.leaveDaysWorkerNumber + "人")//
							.setText(R.id.tv_inBuildingSite, itemGounp.getInBuildingSite() + "人")//
							.setVisible(R.id.attend_tv_projectPoi_item, itemGounp.getFloorFlag().equals("02") ? View.VISIBLE : View.INVISIBLE)//
							.setText(R.id.tv_onProjectTotalTimeCount, itemGounp.getOnProjectTotalTimeCount() + "小时")//
							.setOnClickListener(R.id.attend_tv_projectPoi_item, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (itemGounp.getFloorFlag().equals("02")) {
										checkOpenFloor(itemGounp.getProjectId(), itemGounp.getProjectName(), itemGounp.getProjectScope());
									} else {
										showToastMsgShort("暂未开通此功能");
									}
								}
							})//
							.setOnClickListener(R.id.iv_explain, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									startActivity(new Intent(context, AttendParamsExplaintActivity.class));
								}
							});
				}
					break;
				}
			}

			@Override
			protected void convertChild(BaseQuickExpandableAdapterHelper helper, final AttendLayerData itemChild, boolean layoutResId) {
				if (AppUtils.isLvCheng(context)) {
					helper.setVisible(R.id.first, View.GONE);
					helper.setVisible(R.id.second, View.GONE);
				} else {
					helper.setVisible(R.id.first, View.VISIBLE);
					helper.setVisible(R.id.second, View.VISIBLE);
				}
				// Uses the group and child positions stored in the helper to look up the type
				// again, so it must run against the same list the adapter is bound to.
				switch (getChildType(helper.getGroupPosition(), helper.getChildPosition())) {
				case 0: {
					String noWrite = "未填写";
					// The row shows the detail action when it is the user's own row (level 0) or
					// has no lower contracts (hasNext stored in flag as "0"), and shows the
					// sub-contract action otherwise, with a matching color. tv_mineFlag is shown
					// only on the level-0 row, and tv_cn_flag is always hidden.
					helper.setText(R.id.tv_showSubOrSelf, itemChild.getLevel() == 0 || "0".endsWith(itemChild.getFlag()) ? "查看详情" : "查看分包")//
							.setTextColor(R.id.tv_showSubOrSelf, AppResReadUtils.getXmlColor(context, itemChild.getLevel() == 0 || "0".endsWith(itemChild.getFlag()) ? R.color.flag_blue : R.color.textcolor_alpha_50))//
							.setText(R.id.tv_contractName, itemChild.getContractName())//
							.setText(R.id.tv_rosterCount, itemChild.getRosterCount() + "人")//
							.setText(R.id.tv_electronAttCount, itemChild.getElectronAttCount() + "人")//
							.setText(R.id.tv_handAttCount, itemChild.getHandAttCount() + context.getResources().getString(R.string.unit))//
							.setText(R.id.tv_projectScope, itemChild.getProjectScope())//
							.setText(R.id.tv_rollCallCount, itemChild.getRollCallCount().equals("未填报") ? noWrite//
									: itemChild.getRollCallCount() + "人")//
							.setTextColor(R.id.tv_rollCallCount, AppResReadUtils.getXmlColor(context, itemChild.getIsWirter().equals("1") ? R.color.text_color_blue : R.color.textcolor))//
							.setText(R.id.tv_late, itemChild.late + "人")//
							.setText(R.id.tv_leftEarly, itemChild.leftEarly + "人")//
							.setText(R.id.tv_missingCard, itemChild.leaveDaysWorkerNumber + "人")//
							.setVisible(R.id.tv_mineFlag, itemChild.getLevel() == 0 ? View.VISIBLE : View.GONE)//
							.setVisible(R.id.tv_cn_flag, View.GONE)//
							.setOnClickListener(R.id.tv_showSubOrSelf, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Only the detail path logs an analytics event; it passes this
									// row's subcontractorId, so the detail screen shows that
									// contract and not the group total.
									if (itemChild.getLevel() == 0 || "0".equals(itemChild.getFlag())) {
										MobclickAgent.onEvent(getActivity(), "jinrikaoqin", "今日考勤-考勤详情");
										startShowDetail(itemChild.getProjectId(), itemChild.getSubcontractorId(), itemChild.getContractName(), itemChild.getProjectName());
									} else {
										startShowSubDetail(itemChild);
									}
								}
							})//
							.setOnClickListener(R.id.tv_rollCallCount, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Own or leaf rows go through startWriteEditRollCall, which
									// asks the server which editor to open; deeper rows open
									// CurrRollCallActivity directly.
									if (itemChild.getIsWirter().equals("1")) {
										if ("0".endsWith(itemChild.getFlag()) || itemChild.getLevel() == 0) {
											startWriteEditRollCall(itemChild);
										} else {
											startWriteCurrRollCall(itemChild);
										}
									}
								}
							});
				}
					break;
				// Same as type 0, plus hours; the not-filled label is written inline instead of
				// through a local variable.
				case 1: {
					helper.setText(R.id.tv_showSubOrSelf, itemChild.getLevel() == 0 || "0".endsWith(itemChild.getFlag()) ? "查看详情" : "查看分包")//
							.setTextColor(R.id.tv_showSubOrSelf, AppResReadUtils.getXmlColor(context, itemChild.getLevel() == 0 || "0".endsWith(itemChild.getFlag()) ? R.color.flag_blue : R.color.textcolor_alpha_50))//
							.setText(R.id.tv_contractName, itemChild.getContractName())//
							.setText(R.id.tv_rosterCount, itemChild.getRosterCount() + "人")//
							.setText(R.id.tv_onProjectTotalTimeCount, itemChild.getOnProjectTotalTimeCount() + "小时")//
							.setText(R.id.tv_electronAttCount, itemChild.getElectronAttCount() + "人")//
							.setText(R.id.tv_handAttCount, itemChild.getHandAttCount() + context.getResources().getString(R.string.unit))//
							.setText(R.id.tv_projectScope, itemChild.getProjectScope())//
							.setText(R.id.tv_rollCallCount, itemChild.getRollCallCount().equals("未填报") ? "未填写"//
									: itemChild.getRollCallCount() + "人")//
							.setTextColor(R.id.tv_rollCallCount, AppResReadUtils.getXmlColor(context, itemChild.getIsWirter().equals("1") ? R.color.text_color_blue : R.color.textcolor))//
							.setText(R.id.tv_late, itemChild.late + "人")//
							.setText(R.id.tv_leftEarly, itemChild.leftEarly + "人")//
							.setText(R.id.tv_missingCard, itemChild.leaveDaysWorkerNumber + "人")//
							.setVisible(R.id.tv_mineFlag, itemChild.getLevel() == 0 ? View.VISIBLE : View.GONE)//
							.setVisible(R.id.tv_cn_flag, View.GONE)//
							.setOnClickListener(R.id.tv_showSubOrSelf, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (itemChild.getLevel() == 0 || "0".equals(itemChild.getFlag())) {
										MobclickAgent.onEvent(getActivity(), "jinrikaoqin", "今日考勤-考勤详情");
										startShowDetail(itemChild.getProjectId(), itemChild.getSubcontractorId(), itemChild.getContractName(), itemChild.getProjectName());
									} else {
										startShowSubDetail(itemChild);
									}
								}
							})//
							.setOnClickListener(R.id.tv_rollCallCount, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (itemChild.getIsWirter().equals("1")) {
										if ("0".endsWith(itemChild.getFlag()) || itemChild.getLevel() == 0) {
											startWriteEditRollCall(itemChild);
										} else {
											startWriteCurrRollCall(itemChild);
										}
									}
								}
							});
				}
					break;
				// Like the type 2 group, this child layout has no roll-call count, so only the
				// detail/sub-contract action is bound.
				case 2: {
					helper.setText(R.id.tv_showSubOrSelf, itemChild.getLevel() == 0 || "0".endsWith(itemChild.getFlag()) ? "查看详情" : "查看分包")//
							.setTextColor(R.id.tv_showSubOrSelf, AppResReadUtils.getXmlColor(context, itemChild.getLevel() == 0 || "0".endsWith(itemChild.getFlag()) ? R.color.flag_blue : R.color.textcolor_alpha_50))//
							.setText(R.id.tv_contractName, itemChild.getContractName())//
							.setText(R.id.tv_rosterCount, itemChild.getRosterCount() + "人")//
							.setText(R.id.tv_electronAttCount, itemChild.getElectronAttCount() + "人")//
							.setText(R.id.tv_inBuildingSite, itemChild.getInBuildingSite() + "人")//
							.setText(R.id.tv_onProjectTotalTimeCount, itemChild.getOnProjectTotalTimeCount() + "小时")//
							.setText(R.id.tv_projectScope, itemChild.getProjectScope())//
							.setText(R.id.tv_late, itemChild.late + "人")//
							.setText(R.id.tv_leftEarly, itemChild.leftEarly + "人")//
							.setText(R.id.tv_missingCard, itemChild.leaveDaysWorkerNumber + "人")//
							.setVisible(R.id.tv_mineFlag, itemChild.getLevel() == 0 ? View.VISIBLE : View.GONE)//
							.setVisible(R.id.tv_cn_flag, View.GONE)//
							.setOnClickListener(R.id.tv_showSubOrSelf, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (itemChild.getLevel() == 0 || "0".equals(itemChild.getFlag())) {
										MobclickAgent.onEvent(getActivity(), "jinrikaoqin", "今日考勤-考勤详情");
										startShowDetail(itemChild.getProjectId(), itemChild.getSubcontractorId(), itemChild.getContractName(), itemChild.getProjectName());
									} else {
										startShowSubDetail(itemChild);
									}
								}
							});
				}
					break;
				}
				// The cast assumes the divider's parent is a LinearLayout.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.retrieveView(R.id.tv_childdivider).getLayoutParams();
				// The last child of a group gets left margin 0 and every other child 12dp, all
				// with 15dp on top. For a group with three children, positions 0 and 1 get the
				// 12dp indent and position 2 gets a full-width divider before the next group.
				params.setMargins((helper.getChildPosition() == AttendRecordFragment.this.list.get(helper.getGroupPosition()).getListChild().size() - 1 ? 0 : PopUtils.dip2px(context, 12)), PopUtils.dip2px(context, 15), params.rightMargin, params.bottomMargin);
				helper.retrieveView(R.id.tv_childdivider).setLayoutParams(params);
			}
		};
	}

	@Override
	public void onAttach(Context activity) {
		// The host must be an AttendRecordAndBoardActivity, or the cast throws; projectId is read
		// here, before onCreateView triggers the first load.
		super.onAttach(activity);
		projectId = ((AttendRecordAndBoardActivity) activity).getProjectId();
	}

	@Override
	public void onResume() {
		// Reloads on every resume, so coming back from a detail or roll-call screen shows fresh
		// counts for the same mSignDate.
		super.onResume();
		loadData();
	}

	private void initView(View v) {
		ivMonthLeft = (ImageView) v.findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
		ivMonthRight = (ImageView) v.findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
		ivDayLeft = (ImageView) v.findViewById(R.id.btn_tv_sign_in_still_date_left);
		ivDayRight = (ImageView) v.findViewById(R.id.btn_tv_sign_in_still_date_right);
		explistview = (PullToRefreshExpandableListView) v.findViewById(R.id.main_expandablelistview);
		// Inflated against the list for layout params without attaching it; the pull-to-refresh
		// view shows it whenever the adapter has no groups.
		emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_message_default_center, explistview, false);
		explistview.setEmptyView(emptyView);
		explistview.setOnRefreshListener(this);
		// TimeToday is set when the view is built and refreshed before each "not after today"
		// check.
		TimeToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

		mDateToStringUtils = new DateToStringUtils();
		mSignDate = TimeToday;
		tvDate = (TextView) v.findViewById(R.id.tv_sign_in_still_date);
		tvDate.setText(mSignDate);

		explistview.getRefreshableView().setGroupIndicator(null); // 去掉默认带的箭头
	}

	/**
	 * Wires the four date arrows and the date text to onClick, and attaches the adapter.
	 */
	private void setListener() {
		ivMonthLeft.setOnClickListener(this);
		ivMonthRight.setOnClickListener(this);
		ivDayLeft.setOnClickListener(this);
		ivDayRight.setOnClickListener(this);
		tvDate.setOnClickListener(this);
		explistview.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Returning false leaves child clicks unhandled by the list itself, so only the
				// per-view listeners bound in convertChild react.
				return false;
			}
		});
		explistview.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true consumes group clicks, so tapping a header can never collapse it;
				// combined with the expand loops, every group stays open.
				return true;
			}
		});
		// Right after initAdapter the list is empty, so this loop does nothing; the real expansion
		// happens in loadData after each reload.
		explistview.getRefreshableView().setAdapter(expAdapter);
		for (int i = 0; i < expAdapter.getGroupCount(); i++) {
			explistview.getRefreshableView().expandGroup(i);
		}
	}

	/**
	 * Runs on every date change, refresh and resume. The request goes out with the current
	 * mSignDate and projectId, and the parsed groups replace the list on success. A failed request
	 * leaves the old rows on screen.
	 */
	public void loadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog = null;

			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(getActivity());
				mDialog.setTitle("请稍等");
				mDialog.setMessage("刷新数据");
				mDialog.show();
				// Date controls are disabled while the request runs, so mSignDate cannot change
				// between sending the request and showing its result.
				ivMonthLeft.setClickable(false);
				ivMonthRight.setClickable(false);
				ivDayLeft.setClickable(false);
				ivDayRight.setClickable(false);
				tvDate.setClickable(false);
			}

			protected String doInBackground(Void... params) {
				try {
					// Role "9" uses the form-post client with a string map; every other role posts
					// JSON to a newer endpoint through WebOkHttpApi.
					if (User.getInstance().getRoleId().equals("9")) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("signDate", mSignDate);
						// Inside this branch the role is "9", so the condition always selects
						// getSubcontractoridOfChild.
						map.put("subcontractorId", User.getInstance().getRoleId().equals("6")//
								|| User.getInstance().getRoleId().equals("9") ? User.getInstance().getSubcontractoridOfChild() : User.getInstance().getSubcontractorid());
						map.put("projectId", projectId);
						putRoleIdAndCurrId(map);
						return WebUtil.doPost("groups/attendance/queryAttendBySignDate/v2", map);
					} else {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("signDate", mSignDate);
						// Roles "6" and "9" send getSubcontractoridOfChild; all others send
						// getSubcontractorid.
						map.put("subcontractorId", User.getInstance().getRoleId().equals("6") //
								|| User.getInstance().getRoleId().equals("9") ? User.getInstance().getSubcontractoridOfChild() : User.getInstance().getSubcontractorid());
						map.put("projectId", projectId);
						putRoleIdAndCurrIdObject(map);
						return WebOkHttpApi.doPostJson("attendance/subcontractor/queryAttendBySignDate/v5", map);
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Transport errors are logged and turned into null, which onPostExecute reports as
				// a network problem.
				return null;
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Runs on every outcome, so the dialog is closed and the date controls are
				// re-enabled even when the request failed.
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
						JSONObject resultObject = new JSONObject(result);
						// The code is read before entry; a reply missing entry or respMsg throws
						// JSONException, and then the list keeps its previous rows.
						int code = JsonUtils.getRespCode(resultObject, getActivity());
						JSONObject entry = resultObject.getJSONObject("entry");
						String respMsg = entry.getString("respMsg");
						if (code == 1) {
							// Cleared only on success, so a parse failure midway leaves the groups
							// added up to that point.
							list.clear();
							JSONArray result_array = entry.getJSONArray("result");
							for (int i = 0; i < result_array.length(); i++) {
								JSONObject group_object = result_array.getJSONObject(i);
								// Each result element holds a total object for the group row and a
								// subcontractor object whose detailList lists the lower contracts.
								JSONObject total_object = group_object.getJSONObject("total");
								JSONObject subcontractor_object = group_object.getJSONObject("subcontractor");
								JSONArray detailList_array = subcontractor_object.getJSONArray("detailList");
								AttendLayerData data = new AttendLayerData();
								data.setProjectName(JsonUtils.getJsonValue(total_object, "projectName", null));
								// A missing attType becomes signType 4, which selects layout type
								// 1.
								data.setSignType(total_object.isNull("attType") ? 4 : total_object.getInt("attType"));
								// projectCreaterFlag becomes isWirter, default "0"; every child
								// copies it, so roll-call taps are allowed or refused for the
								// whole group.
								data.setIsWirter(JsonUtils.getJsonValue(total_object, "projectCreaterFlag", "0"));
								List<AttendLayerData> listChild = new ArrayList<AttendLayerData>();
								// The level-0 child is the subcontractor object itself; it is
								// always added first, so position 0 is the user's own row.
								AttendLayerData child = new AttendLayerData();
								child.setProjectId(JsonUtils.getJsonValue(subcontractor_object, "projectId", null));
								child.setProjectName(JsonUtils.getJsonValue(subcontractor_object, "projectName", null));
								child.setProjectScope(JsonUtils.getJsonValue(subcontractor_object, "projectScope", null));
								child.setContractName(JsonUtils.getJsonValue(subcontractor_object, "contractName", null));
								child.setSubcontractorId(JsonUtils.getJsonValue(subcontractor_object, "subcontractorId", null));
								child.setRosterCount(JsonUtils.getJsonValue(subcontractor_object, "rosterCount", null));
								child.setOnProjectTotalTimeCount(JsonUtils.getJsonValue(subcontractor_object, "onProjectTime", null));
								child.setElectronAttCount(JsonUtils.getJsonValue(subcontractor_object, "machineCount", null));
								child.setElectronWorkCount(JsonUtils.getJsonValue(subcontractor_object, "electronWorkCount", null));
								child.setHandAttCount(JsonUtils.getJsonValue(subcontractor_object, "realCount", null));
								child.setHandWorkloadCount(JsonUtils.getJsonValue(subcontractor_object, "handWorkloadCount", null));
								child.late = JsonUtils.getJsonValue(subcontractor_object, "late", "0");
								child.leftEarly = JsonUtils.getJsonValue(subcontractor_object, "leftEarly", "0");
								child.missingCard = JsonUtils.getJsonValue(subcontractor_object, "missingCard", "0");
								child.leaveDaysWorkerNumber = JsonUtils.getJsonValue(subcontractor_object, "leaveDaysWorkerNumber", "0");
								child.setInBuildingSite(JsonUtils.getJsonValue(subcontractor_object, "inBuildingSite", "0"));
								// hasNext is stored as flag, default "0"; convertChild treats "0"
								// as a leaf that opens the detail screen instead of the
								// sub-contract layer.
								child.setFlag(JsonUtils.getJsonValue(subcontractor_object, "hasNext", "0"));
								child.setSignType(data.getSignType());
								child.setRollCallCount(JsonUtils.getJsonValue(subcontractor_object, "rollCount", "0"));
								child.setIsWirter(data.getIsWirter());
								child.setLevel(0);
								listChild.add(child);

								// Each detailList entry becomes a level-1 child that can drill
								// further when its hasNext is not "0".
								for (int j = 0; j < detailList_array.length(); j++) {
									JSONObject detailList_object = detailList_array.getJSONObject(j);

									AttendLayerData contractList = new AttendLayerData();
									contractList.setProjectId(JsonUtils.getJsonValue(detailList_object, "projectId", null));
									// An empty projectName falls back to the group's name, so
									// child rows and the screens they open always carry a project
									// name when the group has one.
									contractList.setProjectName(TextUtils.isEmpty(JsonUtils.getJsonValue(detailList_object, "projectName", null)) ? //
											data.getProjectName() : JsonUtils.getJsonValue(detailList_object, "projectName", null));
									contractList.setProjectScope(JsonUtils.getJsonValue(detailList_object, "projectScope", null));
									contractList.setContractName(JsonUtils.getJsonValue(detailList_object, "contractName", null));
									contractList.setSubcontractorId(JsonUtils.getJsonValue(detailList_object, "subcontractorId", null));
									contractList.setRosterCount(JsonUtils.getJsonValue(detailList_object, "rosterCount", null));
									contractList.setOnProjectTotalTimeCount(JsonUtils.getJsonValue(detailList_object, "onProjectTime", null));
									contractList.setElectronAttCount(JsonUtils.getJsonValue(detailList_object, "machineCount", null));
									contractList.setElectronWorkCount(JsonUtils.getJsonValue(detailList_object, "electronWorkCount", null));
									contractList.setHandAttCount(JsonUtils.getJsonValue(detailList_object, "realCount", null));
									contractList.setHandWorkloadCount(JsonUtils.getJsonValue(detailList_object, "handWorkloadCount", null));
									contractList.setInBuildingSite(JsonUtils.getJsonValue(detailList_object, "inBuildingSite", "0"));
									// The parent contract's id, name and scope are kept on each
									// level-1 child; startShowSubDetail forwards them and records
									// them in listTitles.
									contractList.setUpSubcontractorId(child.getSubcontractorId());
									contractList.setUpContractName(child.getContractName());
									contractList.setUpProjectScope(child.getProjectScope());
									contractList.setFlag(JsonUtils.getJsonValue(detailList_object, "hasNext", "0"));
									contractList.setSignType(data.getSignType());
									contractList.setRollCallCount(JsonUtils.getJsonValue(detailList_object, "rollCount", "0"));
									contractList.setIsWirter(data.getIsWirter());
									contractList.late = JsonUtils.getJsonValue(detailList_object, "late", "0");
									contractList.leftEarly = JsonUtils.getJsonValue(detailList_object, "leftEarly", "0");
									contractList.missingCard = JsonUtils.getJsonValue(detailList_object, "missingCard", "0");
									contractList.leaveDaysWorkerNumber = JsonUtils.getJsonValue(detailList_object, "leaveDaysWorkerNumber", "0");
									contractList.setLevel(1);
									listChild.add(contractList);
								}
								// Group fields are filled after the children, but its
								// subcontractorId comes from the subcontractor object, not from
								// total.
								data.setProjectId(JsonUtils.getJsonValue(total_object, "projectId", null));
								data.setProjectScope(JsonUtils.getJsonValue(total_object, "projectScope", null));
								data.setContractName(JsonUtils.getJsonValue(total_object, "contractName", null));
								data.setSubcontractorId(JsonUtils.getJsonValue(subcontractor_object, "subcontractorId", null));
								data.setRosterCount(JsonUtils.getJsonValue(total_object, "rosterCount", null));
								data.setOnProjectTotalTimeCount(JsonUtils.getJsonValue(total_object, "onProjectTime", null));
								data.setElectronAttCount(JsonUtils.getJsonValue(total_object, "machineCount", null));
								data.setElectronWorkCount(JsonUtils.getJsonValue(total_object, "electronWorkCount", null));
								data.setHandAttCount(JsonUtils.getJsonValue(total_object, "realCount", null));
								data.setHandWorkloadCount(JsonUtils.getJsonValue(total_object, "handWorkloadCount", null));
								data.setInBuildingSite(JsonUtils.getJsonValue(total_object, "inBuildingSite", "0"));
								data.setFlag(JsonUtils.getJsonValue(total_object, "hasNext", "0"));
								// The default "-1" means only an explicit "02" from the server
								// shows the floor button.
								data.setFloorFlag(JsonUtils.getJsonValue(total_object, "floorFlag", "-1"));
								data.setRollCallCount(JsonUtils.getJsonValue(total_object, "rollCount", "0"));
								data.late = JsonUtils.getJsonValue(total_object, "late", "0");
								data.leftEarly = JsonUtils.getJsonValue(total_object, "leftEarly", "0");
								data.missingCard = JsonUtils.getJsonValue(total_object, "missingCard", "0");
								data.leaveDaysWorkerNumber = JsonUtils.getJsonValue(total_object, "leaveDaysWorkerNumber", "0");
								data.setListChild(listChild);
								list.add(data);
							}
							// Role "6" keeps only groups whose projectId appears in the permission
							// list for "20001". If the server returns three groups and two of
							// their ids are listed, two groups are shown.
							if(User.getInstance().getRoleId().equals("6")) {
								List<String> myHaveProjectList = AuthProjectPermission.getPermissionList("20001");
								List<AttendLayerData> childList = new ArrayList<>();
								for (int i = 0; i < list.size(); i++) {
									if (myHaveProjectList.contains(list.get(i).getProjectId())) {
										childList.add(list.get(i));
									}
								}
								// The field is replaced, not filtered in place, so the type
								// methods and later clear calls work on the filtered list.
								list = childList;
							}
							expAdapter.upData(list);
							expAdapter.notifyDataSetChanged();
							// Newly added groups start collapsed, so every group is expanded after
							// each update.
							for (int i = 0; i < expAdapter.getGroupCount(); i++) {
								explistview.getRefreshableView().expandGroup(i);
							}
						} else {
							// Any code other than 1 empties the list before the server message is
							// shown, so the empty view appears.
							list.clear();
							expAdapter.notifyDataSetChanged();
							for (int i = 0; i < expAdapter.getGroupCount(); i++) {
								explistview.getRefreshableView().expandGroup(i);
							}
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Called on every path, including a null result or a parse failure, so the
				// pull-to-refresh indicator always stops.
				explistview.onRefreshComplete();
			}
		}.execute();
	}

	/**
	 * 检查项目是否开通楼层签到
	 * projectId 项目id
	 */
	public void checkPoint(final String projectId, final String projectName, final String projectScope) {
		// Asks the server whether floor sign-in is enabled for a project, and opens the floor
		// worker count screen when it is. No loading dialog is shown while the request runs.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog = null;
			protected void onPreExecute() {
				super.onPreExecute();
			}

			protected String doInBackground(Void... params) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("projectId", projectId);
				// type "3" and signType "0" are fixed request values; only projectId varies per
				// tap.
				map.put("type", "3");
				map.put("signType", "0");
				putRoleIdAndCurrId(map);
				try {
					String result = WebUtil.doPost("openProjectFunc/attendance/vaildSignOpenFunc", map);
					return result;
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
						JSONObject entObject = new JSONObject(result);
						int respCode = JsonUtils.getRespCode(entObject, getActivity());
						JSONObject jsonObject = entObject.getJSONObject("entry");
						String respMsg = jsonObject.getString("respMsg");
						// Codes 1 and 53000 both open the floor screen; activityType tells it
						// which one came back (1 for code 1, 0 for 53000). Any other code only
						// shows respMsg.
						if (respCode == 1 || respCode == 53000) {
							Intent intent = new Intent(getActivity(), FloorWorkerCountActivity.class);
							intent.putExtra("projectId", projectId);
							intent.putExtra("signDate", mSignDate);
							intent.putExtra("activityType", respCode == 1 ? 1 : 0);
							intent.putExtra("projectName", projectName);
							intent.putExtra("projectScope", projectScope);
							startActivity(intent);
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

	/**
	 * Opens the date picker; a picked day is accepted only if it passes the same not-after-today
	 * check as the forward arrows.
	 */
	private void showDatePicker() {
		DialogUtils.showDatePicker(getActivity(), new DialogUtils.DatePickerDialogResultListener() {

			@Override
			public void doResult(String value) {
				// Today is read again at pick time, so a fragment left open past midnight still
				// compares against the current day.
				TimeToday = DateUtil.getToday();
				// Accepted values replace mSignDate and reload; a rejected value leaves the date
				// and list unchanged and shows a toast.
				if (DateToStringUtils.compareDateStr(value, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
					mSignDate = value;
					tvDate.setText(mSignDate);
					loadData();
				} else {
					showToastMsgShort("选择日期不能大于当天日期");
				}
			}
		});
	}

	/**
	 * Called only once, from the first onCreateView; onResume then loads again.
	 */
	private void initData() {
		loadData();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		loadData();
	}

	@Override
	public void checkOpenFloor(String projectId, String projectName, String projectScope) {
		checkPoint(projectId, projectName, projectScope);
	}

	@Override
	public void startShowDetail(final String projectId, final String subId, final String subName, final String projectName) {

		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog = null;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(context);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("获取数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("projectId", projectId);
				map.put("signDate", mSignDate);
				map.put("subcontractorId", subId);
				// Role "8" is sent as "2"; every other role is sent as it is.
				map.put("roleId", User.getInstance().getRoleId().equals("8") ? "2" : User.getInstance().getRoleId());
				String json = WebOkHttpApi.doPostJson("attendance/subcontractor/queryWorkerAttendanceGroupSub/v7", map);
				return json;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				// State from an earlier tap is cleared first, so a failed request opens the team
				// detail screen with no leader data instead of stale data.
				leaderDataList.clear();
				titleLeader = null;
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject resultObject = new JSONObject(result);
						int code = JsonUtils.getRespCode(resultObject, context);
						JSONObject entry = resultObject.getJSONObject("entry");
						String respMsg = entry.getString("respMsg");
						if (code == 1) {
							leaderDataList.clear();
							JSONArray jsonArray = entry.getJSONArray("result");
							// Updated only on code 1; otherwise the value from an earlier call is
							// forwarded.
							allEdit = JsonUtils.getJsonValue(entry, "allEdit", "1");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								// An entry with an empty or missing teamLeaderId becomes
								// titleLeader; if several come back, the last one replaces the
								// others.
								if (TextUtils.isEmpty(JsonUtils.getJsonValue(jsonObject, "teamLeaderId", null))) {
									// 无班组长
									titleLeader = new LeaderModel();
									titleLeader.teamLeaderId = JsonUtils.getJsonValue(jsonObject, "teamLeaderId", null);
									titleLeader.teamLeaderName = JsonUtils.getJsonValue(jsonObject, "teamLeaderName", null);
									titleLeader.equipmentAttendanceNumber = JsonUtils.getJsonValue(jsonObject, "equipmentAttendanceNumber", "0");
									titleLeader.avgTime = JsonUtils.getJsonValue(jsonObject, "avgTime", "0");
									titleLeader.teamLeaderReportingNumber = JsonUtils.getJsonValue(jsonObject, "teamLeaderReportingNumber", "0");
									JSONArray detailArray = jsonObject.getJSONArray("subcontractorAttendanceDetailResult");
									titleLeader.dataList = new ArrayList<AttendTeamStoDetailData>();
									for (int j = 0; j < detailArray.length(); j++) {
										JSONObject detailObject = detailArray.getJSONObject(j);
										AttendTeamStoDetailData dataList = new AttendTeamStoDetailData();
										dataList.setRecordId(JsonUtils.getJsonValue(detailObject, "recordId", null));
										dataList.setProjectId(JsonUtils.getJsonValue(detailObject, "projectId", null));
										dataList.setProjectName(JsonUtils.getJsonValue(detailObject, "projectName", null));
										dataList.setSubcontractorId(JsonUtils.getJsonValue(detailObject, "subcontractorId", null));
										dataList.setContractName(JsonUtils.getJsonValue(detailObject, "contractName", null));
										dataList.setName(JsonUtils.getJsonValue(detailObject, "name", null));
										dataList.setRealSignCount(JsonUtils.getJsonValue(detailObject, "realSignCount", null));
										dataList.setWorkerId(JsonUtils.getJsonValue(detailObject, "workerId", null));
										dataList.setIsEdit(JsonUtils.getJsonValue(detailObject, "isEdit", "1"));
										dataList.usedCharacters = JsonUtils.getJsonValue(detailObject, "usedCharacters", "0");
										// late, leftEarly and missingCard are required ints; a
										// missing one throws, parsing stops there, and the
										// activity still opens with the entries built so far.
										dataList.late = detailObject.getInt("late");
										dataList.leftEarly = detailObject.getInt("leftEarly");
										dataList.missingCard = detailObject.getInt("missingCard");
										// A positive avgTime keeps the server's text and adds the
										// hours suffix, for example 8.5 becomes 8.5小时; zero,
										// negative or missing shows "-".
										double avgTime = JsonUtils.getDoubleValue(detailObject, "avgTime", 0);
										if (avgTime > 0) {
											dataList.setAvgTime(JsonUtils.getJsonValue(detailObject, "avgTime", null) + "小时");
										} else {
											dataList.setAvgTime("-");
										}
										titleLeader.dataList.add(dataList);
									}
								} else {
									// Leader entries are parsed with the same field rules as the
									// leaderless entry and collected in server order.
									LeaderModel leaderData = new LeaderModel();
									leaderData.teamLeaderId = JsonUtils.getJsonValue(jsonObject, "teamLeaderId", null);
									leaderData.teamLeaderName = JsonUtils.getJsonValue(jsonObject, "teamLeaderName", null);
									leaderData.equipmentAttendanceNumber = JsonUtils.getJsonValue(jsonObject, "equipmentAttendanceNumber", "0");
									leaderData.avgTime = JsonUtils.getJsonValue(jsonObject, "avgTime", "0");
									leaderData.teamLeaderReportingNumber = JsonUtils.getJsonValue(jsonObject, "teamLeaderReportingNumber", "0");
									JSONArray detailArray = jsonObject.getJSONArray("subcontractorAttendanceDetailResult");
									leaderData.dataList = new ArrayList<AttendTeamStoDetailData>();
									for (int j = 0; j < detailArray.length(); j++) {
										JSONObject detailObject = detailArray.getJSONObject(j);
										AttendTeamStoDetailData dataList = new AttendTeamStoDetailData();
										dataList.setRecordId(JsonUtils.getJsonValue(detailObject, "recordId", null));
										dataList.setProjectId(JsonUtils.getJsonValue(detailObject, "projectId", null));
										dataList.setProjectName(JsonUtils.getJsonValue(detailObject, "projectName", null));
										dataList.setSubcontractorId(JsonUtils.getJsonValue(detailObject, "subcontractorId", null));
										dataList.setContractName(JsonUtils.getJsonValue(detailObject, "contractName", null));
										dataList.setName(JsonUtils.getJsonValue(detailObject, "name", null));
										dataList.setRealSignCount(JsonUtils.getJsonValue(detailObject, "realSignCount", null));
										dataList.setWorkerId(JsonUtils.getJsonValue(detailObject, "workerId", null));
										dataList.setIsEdit(JsonUtils.getJsonValue(detailObject, "isEdit", "1"));
										dataList.usedCharacters = JsonUtils.getJsonValue(detailObject, "usedCharacters", "0");
										dataList.late = detailObject.getInt("late");
										dataList.leftEarly = detailObject.getInt("leftEarly");
										dataList.missingCard = detailObject.getInt("missingCard");
										double avgTime = JsonUtils.getDoubleValue(detailObject, "avgTime", 0);
										if (avgTime > 0) {
											dataList.setAvgTime(JsonUtils.getJsonValue(detailObject, "avgTime", null) + "小时");
										} else {
											dataList.setAvgTime("-");
										}
										leaderData.dataList.add(dataList);
									}
									leaderDataList.add(leaderData);
								}
							}
						} else {
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The choice is made after parsing on every path: no leader entries opens
				// TeamAttendStoDetailActivity, otherwise LeaderAttendActivity gets the list as a
				// Serializable extra.
				Intent intent = leaderDataList.isEmpty() ? //
						new Intent(context, TeamAttendStoDetailActivity.class) : //
						new Intent(context, LeaderAttendActivity.class);
				if (!leaderDataList.isEmpty()) {
					intent.putExtra("leaderDataList", (Serializable) leaderDataList);
				}
				intent.putExtra("projectId", projectId);
				intent.putExtra("subId", subId);
				intent.putExtra("signDate", mSignDate);
				intent.putExtra("subName", subName);
				intent.putExtra("projectName", projectName);
				intent.putExtra("allEdit", allEdit);
				// titleLeader is sent to both screens and may be null when no leaderless entry
				// came back.
				intent.putExtra("leaderData", titleLeader);
				startActivity(intent);
			}
		}.execute();
	}

	@Override
	public void startShowSubDetail(AttendLayerData itemChild) {
		Intent intent = new Intent(getActivity(), SubAttendLayerActivity.class);
		intent.putExtra("projectId", itemChild.getProjectId());
		intent.putExtra("subId", itemChild.getSubcontractorId());
		intent.putExtra("signDate", mSignDate);
		intent.putExtra("subName", itemChild.getContractName());
		intent.putExtra("projectName", itemChild.getProjectName());
		intent.putExtra("projectScope", itemChild.getProjectScope());
		intent.putExtra("upContractName", itemChild.getUpContractName());
		intent.putExtra("upSubcontractorId", itemChild.getUpSubcontractorId());
		// Appends the parent contract's name, id and scope to the static
		// TemporaryValueUtils.listTitles, so each drill-down from here adds one entry to that
		// shared list.
		TemporaryValueUtils.listTitles.add(new TitleAttendData(itemChild.getUpContractName(), itemChild.getUpSubcontractorId(), itemChild.getUpProjectScope(), null));
		startActivity(intent);
	}

	@Override
	public void startWriteCurrRollCall(AttendLayerData itemChild) {
		Intent intent = new Intent(getActivity(), CurrRollCallActivity.class);
		intent.putExtra("subcontractorId", itemChild.getSubcontractorId());
		intent.putExtra("projectId", itemChild.getProjectId());
		intent.putExtra("projectName", itemChild.getProjectName());
		intent.putExtra("callDate", mSignDate);
		startActivity(intent);
	}

	@Override
	public void startWriteEditRollCall(final AttendLayerData itemWrite) {
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog = null;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(context);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("projectId", itemWrite.getProjectId());
				map.put("subcontractorId", itemWrite.getSubcontractorId());
				map.put("signDate", mSignDate);
				return WebOkHttpApi.doPostJson("attendance/rollCall/queryRollCallWorker/v2", map);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject object = new JSONObject(result);
						// Uses this class's own getRespCode, and runs it before the isOld check,
						// so a -99 logout happens whichever branch follows.
						int code = getRespCode(object, context);
						JSONObject entry = object.getJSONObject("entry");
						// isOld "1", or a missing isOld, opens EditRollCallActivity without
						// checking the code; the worker list is parsed only in the other branch.
						if (JsonUtils.getJsonValue(entry, "isOld", "1").equals("1")) {
							Intent intent = new Intent(context, EditRollCallActivity.class);
							intent.putExtra("subcontractorId", itemWrite.getSubcontractorId());
							intent.putExtra("projectId", itemWrite.getProjectId());
							intent.putExtra("projectName", itemWrite.getProjectName());
							intent.putExtra("contractName", itemWrite.getContractName());
							intent.putExtra("callDate", mSignDate);
							// The server's 未填报 placeholder is passed on as 未填写; any other value is
							// passed unchanged.
							intent.putExtra("valueStr", itemWrite.getRollCallCount().equals("未填报") ? "未填写" : itemWrite.getRollCallCount());
							startActivity(intent);
						} else {
							// respMsg is read only here, so a reply without it fails only on the
							// worker-list path.
							String respMsg = entry.getString("respMsg");
							if (code == 1) {
								List<RollCallWorkerData> lists = new ArrayList<RollCallWorkerData>();
								JSONArray jsonArray = entry.getJSONArray("result");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									RollCallWorkerData data = new RollCallWorkerData();
									// Top-level entries are team leaders; their workers go into
									// haveWorkers.
									data.teamLeaderId = JsonUtils.getJsonValue(jsonObject, "teamLeaderId", "");
									data.teamLeaderName = JsonUtils.getJsonValue(jsonObject, "teamLeaderName", "");
									data.rollCallNumber = JsonUtils.getJsonValue(jsonObject, "rollCallNumber", "0");
									JSONArray array = jsonObject.getJSONArray("haveWorkers");
									int length = array.length();
									for (int j = 0; j < length; j++) {
										JSONObject workerObject = array.getJSONObject(j);
										RollCallWorkerData childData = new RollCallWorkerData();
										// Workers reuse the same class, with workerId and
										// workerName stored in the teamLeaderId and teamLeaderName
										// fields.
										childData.teamLeaderId = JsonUtils.getJsonValue(workerObject, "workerId", "");
										childData.teamLeaderName = JsonUtils.getJsonValue(workerObject, "workerName", "");
										childData.rollCallNumber = JsonUtils.getJsonValue(workerObject, "rollCallNumber", "0");
										data.haveWorkers.add(childData);
									}
									lists.add(data);
								}

								// The parsed tree is passed whole as a Serializable extra, so it
								// must stay serializable along with its nested haveWorkers lists.
								Intent intent = new Intent(context, TotalPackageNamedLeaderActivity.class);
								intent.putExtra("subcontractorId", itemWrite.getSubcontractorId());
								intent.putExtra("projectId", itemWrite.getProjectId());
								intent.putExtra("projectName", itemWrite.getProjectName());
								intent.putExtra("contractName", itemWrite.getContractName());
								intent.putExtra("callDate", mSignDate);
								intent.putExtra("workerData", (Serializable) lists);
								startActivity(intent);
							} else {
								showToastMsgShort(respMsg);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	/**
	 * Returns respCode, or -1 when the reply has no integer respCode. Code -99 signs the user out
	 * and goes back to the guide screen before returning, and the caller then continues with -99.
	 */
	public int getRespCode(JSONObject jsonObject, Context context) {
		int RespCode = -1;
		try {
			RespCode = jsonObject.getInt("respCode");
			if (RespCode == -99) {
				// Any open guide screen is finished before a new one is started, so only one
				// remains.
				if (GuideNewActivity.instance != null) {
					GuideNewActivity.instance.finish();
				}
				if (context != null) {
					// Local credentials and login state are wiped before the guide screen starts,
					// so it sees a signed-out user.
					User.getInstance().clearAll(context);
					// 自动登录设置为false
					LoginServer2 loginServer2 = new LoginServer2();
					loginServer2.savePwd(context, "");
					User.getInstance().setLoginType("10002");
					SavedSharedPreferences.getInstance().setLogin(false);
					User.getInstance().setToken("");
					context.startActivity(new Intent(context, GuideNewActivity.class));
				}
				// context must be an Activity here, or the cast throws; the current screen is
				// finished after the guide screen is launched.
				if (context != null) {
					((Activity) context).finish();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return RespCode;
	}

	@Override
	public void onClick(View v) {
		// Today is refreshed on every click, so the forward checks below use the current day.
		TimeToday = DateUtil.getToday();
		switch (v.getId()) {
		case R.id.tv_sign_in_still_date:
			// Tapping the date text opens the picker, which applies its own not-after-today check.
			showDatePicker();
			break;
		case R.id.btn_tv_sign_in_still_datemonth_left:// 日期月，上
			// Backward steps have no lower bound check and always reload.
			mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
			tvDate.setText(mSignDate);
			loadData();
			break;
		case R.id.btn_tv_sign_in_still_datemonth_right:// 日期月，下
			// The next month is accepted unless compareDateStr against today returns
			// DATE_COMPARE_REVESE; in that case mSignDate stays unchanged and a toast is shown.
			if (DateToStringUtils.compareDateStr(mDateToStringUtils.getNextMonthToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
				mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
				tvDate.setText(mSignDate);
				loadData();
			} else {
				showToastMsgShort("选择日期不能大于当天日期");
			}
			break;
		case R.id.btn_tv_sign_in_still_date_left:// 日期天，上
			// A backward day step always succeeds and reloads with the new date.
			mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
			tvDate.setText(mSignDate);
			loadData();
			break;
		case R.id.btn_tv_sign_in_still_date_right:// 日期天，下
			// Forward day steps use the same today check as the month step; when mSignDate is
			// already the current day, the check decides whether the next day is refused.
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
}
