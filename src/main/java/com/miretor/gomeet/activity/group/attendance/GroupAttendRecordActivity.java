/*
 * Shows one day's attendance as an expandable list. Each group is a project total, and its
 * children are a root unit row followed by the rows from that unit's detail list. loadData posts
 * mSignDate and projectId to one of two endpoints, chosen by role. It rebuilds the list field from
 * the response and hands it to the adapter, whose group and child types pick a layout from each
 * row's attendance type. The date arrows, date picker, pull-to-refresh and onResume all reload
 * through loadData, sharing mSignDate as the selected date. Row taps open detail, next-layer,
 * floor-location or roll-call screens, some only after a further request.
 */
package com.miretor.gomeet.activity.group.attendance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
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
import com.miretor.gomeet.adapter.baseexpandableadaper.BaseQuickExpandableAdapterHelper;
import com.miretor.gomeet.adapter.baseexpandableadaper.ComonExpandableAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.DialogUtils.DatePickerDialogResultListener;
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
 * The listener interfaces let this screen serve as its own pull-to-refresh handler, date-control
 * click handler and target of the row navigation callbacks. Rows call checkOpenFloor,
 * startShowDetail, startShowSubDetail and the two roll-call starters on this instance, so a new
 * row action is added here as well as in the adapter.
 */
public class GroupAttendRecordActivity extends BaseActivity implements OnRefreshListener<ExpandableListView>, FloorLocationListener,
        AttendShowSelfOrSubDetailListener, OnClickListener {

    /**
     * The groups on screen, each holding its children in getListChild. getGroupType, getChildType
     * and the divider code in convertChild index into this field by position, so it has to hold
     * the same items, in the same order, as the adapter was last given. loadData may replace it
     * with a filtered copy for role 6.
     */
    private List<AttendLayerData> list = new ArrayList<AttendLayerData>();
    private PullToRefreshExpandableListView explistview = null;
    private ImageView ivMonthLeft, ivMonthRight, ivDayLeft, ivDayRight;
    /**
     * projectId comes from the launching intent, and mSignDate is the date every request sends.
     * allEdit stays "1" until a successful startShowDetail response overwrites it; a failed
     * response keeps whatever value an earlier call left. TimeToday is recomputed before each
     * forward date check.
     */
    private String projectId = "", allEdit = "1", mSignDate, TimeToday;
    /**
     * Group and child rows both use AttendLayerData, so one parsed type describes a project total,
     * a root unit and a lower unit alike.
     */
    private ComonExpandableAdapter<AttendLayerData, AttendLayerData> expAdapter;
    private DateToStringUtils mDateToStringUtils;
    private TextView tvDate;
    private View emptyView;
    /**
     * Filled only while parsing a startShowDetail response and then passed to the next screen;
     * both are reset at the start of every such response.
     */
    private LeaderModel titleLeader;
    private List<LeaderModel> leaderDataList = new ArrayList<LeaderModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: projectId has to be read before any load, initView creates the views
        // the adapter and listeners use, and setListener attaches the adapter that initAdapter
        // builds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_attend_record);
        // No fallback is applied, so a launch without this extra leaves projectId null in every
        // request that sends it.
        projectId = getIntent().getStringExtra("projectId");
        initView();
        initAdapter();
        setListener();
        // onResume also runs loadData after onCreate, so the first display of the screen starts
        // two requests for the same date.
        initData();
    }

    /**
     * Builds the adapter with three parent layouts and three child layouts. The index returned by
     * getGroupType or getChildType picks the layout at the same position, so index 0 is the
     * attendlayer2 pair, index 1 the attendlayer4 pair and index 2 the attendlayer1 pair.
     */
    private void initAdapter() {
        // A fresh empty list is handed to the adapter, so it starts with no groups until loadData
        // fills the field.
        list = new ArrayList<>();
        expAdapter = new ComonExpandableAdapter<AttendLayerData, AttendLayerData>(this,
                //父项布局
                new int[]{R.layout.expandlist_layout_parent_attendlayer2, R.layout.expandlist_layout_parent_attendlayer4,
                        R.layout.expandlist_layout_parent_attendlayer1,},
                //子项布局
                new int[]{R.layout.expandlist_layout_children_attendlayer2, R.layout.expandlist_layout_children_attendlayer4,
                        R.layout.expandlist_layout_children_attendlayer1},
                list
        ) {
            @Override
            protected void convertGroup(BaseQuickExpandableAdapterHelper helper, final AttendLayerData itemGounp, boolean isActive) {
                // Both rows run this same check before binding.
                if (AppUtils.isLvCheng(context)){
                    helper.setVisible(R.id.first,View.GONE);
                    helper.setVisible(R.id.second,View.GONE);
                }else{
                    helper.setVisible(R.id.first,View.VISIBLE);
                    helper.setVisible(R.id.second,View.VISIBLE);
                }
                // Case 0 is attendance type 2, case 1 is type 4 (also used when attType is null or
                // absent), and case 2 is type 1, matching getGroupType below.
                switch (getGroupType(helper.getGroupPosition())) {
                    case 0:
                        // The view with id tv_missingCard is filled from leaveDaysWorkerNumber,
                        // and the parsed missingCard value is not displayed. The floor button uses
                        // INVISIBLE rather than GONE, so it keeps its space when floorFlag is not
                        // "02". A roll-call count of "未填报" is shown as "未填写"; any other value gets
                        // "人" appended.
                        helper.setText(R.id.tv_projectName, itemGounp.getProjectName())
                                .setText(R.id.tv_rosterCount, itemGounp.getRosterCount() + "人")
                                .setText(R.id.tv_electronAttCount, itemGounp.getElectronAttCount() + "人")
                                .setText(R.id.tv_handAttCount, itemGounp.getHandAttCount() + context.getResources().getString(R.string.unit))
                                .setText(R.id.tv_late, itemGounp.late + "人")
                                .setText(R.id.tv_leftEarly, itemGounp.leftEarly + "人")
                                .setText(R.id.tv_missingCard, itemGounp.leaveDaysWorkerNumber + "人")
                                .setVisible(R.id.attend_tv_projectPoi_item, itemGounp.getFloorFlag().equals("02") ? View.VISIBLE : View.INVISIBLE)
                                .setText(R.id.tv_rollCallCount, itemGounp.getRollCallCount().equals("未填报") ? "未填写" : itemGounp.getRollCallCount() + "人")
                                .setTextColor(R.id.tv_rollCallCount, AppResReadUtils.getXmlColor(context, itemGounp.getIsWirter().equals("1") ?
                                        R.color.text_color_blue : R.color.textcolor))
                                .setOnClickListener(R.id.attend_tv_projectPoi_item, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The flag is read again at tap time, so the click handler
                                        // uses the floorFlag held by this row's item rather than
                                        // the visibility computed when the row was bound.
                                        if (itemGounp.getFloorFlag().equals("02")) {
                                            checkOpenFloor(itemGounp.getProjectId(), itemGounp.getProjectName(), itemGounp.getProjectScope());
                                        } else {
                                            showToastMsgShort("暂未开通此功能");
                                            return;
                                        }
                                    }
                                })
                                .setOnClickListener(R.id.tv_rollCallCount, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Group rows with the writer flag "1" always open the
                                        // roll-call screen directly, while child rows may first
                                        // query roll-call data through startWriteEditRollCall.
                                        if (itemGounp.getIsWirter().equals("1")) {
                                            startWriteCurrRollCall(itemGounp);
                                        }
                                    }
                                })
                                .setOnClickListener(R.id.iv_explain, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The explanation screen takes no extras, so it is the
                                        // same for every row and date.
                                        startActivity(new Intent(context, AttendParamsExplaintActivity.class));
                                    }
                                });
                        break;

                    case 1:
                        // Same bindings as case 0 plus the total on-project hours, which the
                        // type-4 layout adds.
                        helper.setText(R.id.tv_projectName, itemGounp.getProjectName())
                                .setText(R.id.tv_rosterCount, itemGounp.getRosterCount() + "人")
                                .setText(R.id.tv_onProjectTotalTimeCount, itemGounp.getOnProjectTotalTimeCount() + "小时")
                                .setText(R.id.tv_electronAttCount, itemGounp.getElectronAttCount() + "人")
                                .setText(R.id.tv_handAttCount, itemGounp.getHandAttCount() + context.getResources().getString(R.string.unit))
                                .setText(R.id.tv_late, itemGounp.late + "人")
                                .setText(R.id.tv_leftEarly, itemGounp.leftEarly + "人")
                                .setText(R.id.tv_missingCard, itemGounp.leaveDaysWorkerNumber + "人")
                                .setVisible(R.id.attend_tv_projectPoi_item, itemGounp.getFloorFlag().equals("02") ? View.VISIBLE : View.INVISIBLE)
                                .setText(R.id.tv_rollCallCount, itemGounp.getRollCallCount().equals("未填报") ? "未填写" : itemGounp.getRollCallCount() + "人")
                                .setTextColor(R.id.tv_rollCallCount, AppResReadUtils.getXmlColor(context, itemGounp.getIsWirter().equals("1") ?
                                        R.color.text_color_blue : R.color.textcolor))
                                .setOnClickListener(R.id.attend_tv_projectPoi_item, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (itemGounp.getFloorFlag().equals("02")) {
                                            checkOpenFloor(itemGounp.getProjectId(), itemGounp.getProjectName(), itemGounp.getProjectScope());
                                        } else {
                                            showToastMsgShort("暂未开通此功能");
                                            return;
                                        }
                                    }
                                })
                                .setOnClickListener(R.id.tv_rollCallCount, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (itemGounp.getIsWirter().equals("1")) {
                                            startWriteCurrRollCall(itemGounp);
                                        }
                                    }
                                })
                                .setOnClickListener(R.id.iv_explain, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(context, AttendParamsExplaintActivity.class));
                                    }
                                })
                        ;
                        break;
                    case 2:
                        // The type-1 layout has no hand count and no roll-call view, so neither
                        // the roll-call text nor its click handler is set. It shows hours and the
                        // in-building-site count instead.
                        helper.setText(R.id.tv_projectName, itemGounp.getProjectName())
                                .setText(R.id.tv_rosterCount, itemGounp.getRosterCount() + "人")
                                .setText(R.id.tv_electronAttCount, itemGounp.getElectronAttCount() + "人")
                                .setText(R.id.tv_late, itemGounp.late + "人")
                                .setText(R.id.tv_leftEarly, itemGounp.leftEarly + "人")
                                .setText(R.id.tv_missingCard, itemGounp.leaveDaysWorkerNumber + "人")
                                .setVisible(R.id.attend_tv_projectPoi_item, itemGounp.getFloorFlag().equals("02") ? View.VISIBLE : View.INVISIBLE)
                                .setText(R.id.tv_onProjectTotalTimeCount, itemGounp.getOnProjectTotalTimeCount() + "小时")
                                .setText(R.id.tv_inBuildingSite, itemGounp.getInBuildingSite() + "人")
                                .setOnClickListener(R.id.attend_tv_projectPoi_item, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (itemGounp.getFloorFlag().equals("02")) {
                                            checkOpenFloor(itemGounp.getProjectId(), itemGounp.getProjectName(), itemGounp.getProjectScope());
                                        } else {
                                            showToastMsgShort("暂未开通此功能");
                                        }
                                    }
                                })
                                .setOnClickListener(R.id.iv_explain, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(context, AttendParamsExplaintActivity.class));
                                    }
                                });
                        break;

                    // getGroupType only ever returns 0, 1 or 2, so this branch binds nothing.
                    default:
                        break;
                }

            }

            @Override
            protected void convertChild(BaseQuickExpandableAdapterHelper helper, final AttendLayerData itemChild, boolean isActive) {
                if (AppUtils.isLvCheng(context)){
                    helper.setVisible(R.id.first,View.GONE);
                    helper.setVisible(R.id.second,View.GONE);
                }else{
                    helper.setVisible(R.id.first,View.VISIBLE);
                    helper.setVisible(R.id.second,View.VISIBLE);
                }
                // getChildType reads the child's own signType, and loadData copies that value from
                // the parent group, so every child uses the same layout family as its group.
                switch (getChildType(helper.getGroupPosition(),helper.getChildPosition())) {
                    case 0:
                        // The label reads "查看详情" in flag_blue when the row is the root (level 0)
                        // or its flag is "0", the value also used when hasNext is absent.
                        // Otherwise it reads "查看分包" in the 50 percent alpha colour. tv_mineFlag
                        // shows only on the root row, and tv_cn_flag is always hidden.
                        helper.setText(R.id.tv_showSubOrSelf, itemChild.getLevel() == 0 || "0".endsWith(itemChild.getFlag())
                                ? "查看详情" : "查看分包")
                                .setTextColor(R.id.tv_showSubOrSelf, AppResReadUtils.getXmlColor(context, itemChild.getLevel() == 0 || "0".endsWith(itemChild.getFlag())
                                        ? R.color.flag_blue : R.color.textcolor_alpha_50))
                                .setText(R.id.tv_contractName, itemChild.getContractName())
                                .setText(R.id.tv_rosterCount, itemChild.getRosterCount() + "人")
                                .setText(R.id.tv_electronAttCount, itemChild.getElectronAttCount() + "人")
                                .setText(R.id.tv_handAttCount, itemChild.getHandAttCount() + context.getResources().getString(R.string.unit))
                                .setText(R.id.tv_projectScope, itemChild.getProjectScope())
                                .setText(R.id.tv_rollCallCount, itemChild.getRollCallCount().equals("未填报") ? "未填写" : itemChild.getRollCallCount() + "人")
                                .setTextColor(R.id.tv_rollCallCount, AppResReadUtils.getXmlColor(context, itemChild.getIsWirter().equals("1") ?
                                        R.color.text_color_blue : R.color.textcolor))
                                .setText(R.id.tv_late, itemChild.late + "人")
                                .setText(R.id.tv_leftEarly, itemChild.leftEarly + "人")
                                .setText(R.id.tv_missingCard, itemChild.leaveDaysWorkerNumber + "人")
                                .setVisible(R.id.tv_mineFlag, itemChild.getLevel() == 0 ? View.VISIBLE : View.GONE)
                                .setVisible(R.id.tv_cn_flag, View.GONE)
                                .setOnClickListener(R.id.tv_showSubOrSelf, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Here the test matches the label, so level 0 or a flag
                                        // that "0" ends with opens the detail screen. Every other
                                        // row opens the next layer through startShowSubDetail.
                                        if (itemChild.getLevel() == 0 || "0".endsWith(itemChild.getFlag())) {
                                            // The analytics event is sent only on the detail path,
                                            // not when opening the next layer.
                                            MobclickAgent.onEvent(GroupAttendRecordActivity.this, "jinrikaoqin", "今日考勤-考勤详情");
                                            startShowDetail(itemChild.getProjectId(), itemChild.getSubcontractorId(), itemChild.getContractName(),
                                                    itemChild.getProjectName());
                                        } else {
                                            startShowSubDetail(itemChild);
                                        }
                                    }
                                })
                                .setOnClickListener(R.id.tv_rollCallCount, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (itemChild.getIsWirter().equals("1")) {
                                            // The same root-or-flag-"0" test as the label chooses
                                            // startWriteEditRollCall, which asks the server first;
                                            // other writable rows open the current roll-call
                                            // screen straight away. Rows whose writer flag is not
                                            // "1" ignore the tap.
                                            if ("0".endsWith(itemChild.getFlag()) || itemChild.getLevel() == 0) {
                                                startWriteEditRollCall(itemChild);
                                            } else {
                                                startWriteCurrRollCall(itemChild);
                                            }
                                        }
                                    }
                                })
                        ;
                        break;

                    case 1:
                        // Same as case 0 with the on-project hours view that the type-4 child
                        // layout adds.
                        helper.setText(R.id.tv_showSubOrSelf, itemChild.getLevel() == 0 || "0".endsWith(itemChild.getFlag())
                                ? "查看详情" : "查看分包")
                                .setTextColor(R.id.tv_showSubOrSelf, AppResReadUtils.getXmlColor(context, itemChild.getLevel() == 0 || "0".endsWith(itemChild.getFlag())
                                        ? R.color.flag_blue : R.color.textcolor_alpha_50))
                                .setText(R.id.tv_contractName, itemChild.getContractName())
                                .setText(R.id.tv_rosterCount, itemChild.getRosterCount() + "人")
                                .setText(R.id.tv_onProjectTotalTimeCount, itemChild.getOnProjectTotalTimeCount() + "小时")
                                .setText(R.id.tv_electronAttCount, itemChild.getElectronAttCount() + "人")
                                .setText(R.id.tv_handAttCount, itemChild.getHandAttCount() + context.getResources().getString(R.string.unit))
                                .setText(R.id.tv_projectScope, itemChild.getProjectScope())
                                .setText(R.id.tv_rollCallCount, itemChild.getRollCallCount().equals("未填报") ? "未填写" : itemChild.getRollCallCount() + "人")
                                .setTextColor(R.id.tv_rollCallCount, AppResReadUtils.getXmlColor(context, itemChild.getIsWirter().equals("1") ?
                                        R.color.text_color_blue : R.color.textcolor))
                                .setText(R.id.tv_late, itemChild.late + "人")
                                .setText(R.id.tv_leftEarly, itemChild.leftEarly + "人")
                                .setText(R.id.tv_missingCard, itemChild.leaveDaysWorkerNumber + "人")
                                .setVisible(R.id.tv_mineFlag, itemChild.getLevel() == 0 ? View.VISIBLE : View.GONE)
                                .setVisible(R.id.tv_cn_flag, View.GONE)
                                .setOnClickListener(R.id.tv_showSubOrSelf, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same detail-or-next-layer choice as in case 0.
                                        if (itemChild.getLevel() == 0 || "0".endsWith(itemChild.getFlag())) {
                                            MobclickAgent.onEvent(GroupAttendRecordActivity.this, "jinrikaoqin", "今日考勤-考勤详情");
                                            startShowDetail(itemChild.getProjectId(), itemChild.getSubcontractorId(), itemChild.getContractName(),
                                                    itemChild.getProjectName());
                                        } else {
                                            startShowSubDetail(itemChild);
                                        }
                                    }
                                })
                                .setOnClickListener(R.id.tv_rollCallCount, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (itemChild.getIsWirter().equals("1")) {
                                            // Same roll-call routing as in case 0.
                                            if ("0".endsWith(itemChild.getFlag()) || itemChild.getLevel() == 0) {
                                                startWriteEditRollCall(itemChild);
                                            } else {
                                                startWriteCurrRollCall(itemChild);
                                            }
                                        }
                                    }
                                })
                        ;
                        break;
                    case 2:
                        // The type-1 child layout has no hand count and no roll-call view, so this
                        // case sets no roll-call click handler and shows hours and the
                        // in-building-site count instead.
                        helper.setText(R.id.tv_showSubOrSelf, itemChild.getLevel() == 0 || "0".endsWith(itemChild.getFlag())
                                ? "查看详情" : "查看分包")
                                .setTextColor(R.id.tv_showSubOrSelf, AppResReadUtils.getXmlColor(context, itemChild.getLevel() == 0 || "0".endsWith(itemChild.getFlag())
                                        ? R.color.flag_blue : R.color.textcolor_alpha_50))
                                .setText(R.id.tv_contractName, itemChild.getContractName())
                                .setText(R.id.tv_rosterCount, itemChild.getRosterCount() + "人")
                                .setText(R.id.tv_electronAttCount, itemChild.getElectronAttCount() + "人")
                                .setText(R.id.tv_projectScope, itemChild.getProjectScope())
                                .setText(R.id.tv_onProjectTotalTimeCount, itemChild.getOnProjectTotalTimeCount() + "小时")
                                .setText(R.id.tv_inBuildingSite, itemChild.getInBuildingSite() + "人")
                                .setText(R.id.tv_late, itemChild.late + "人")
                                .setText(R.id.tv_leftEarly, itemChild.leftEarly + "人")
                                .setText(R.id.tv_missingCard, itemChild.leaveDaysWorkerNumber + "人")
                                .setVisible(R.id.tv_mineFlag, itemChild.getLevel() == 0 ? View.VISIBLE : View.GONE)
                                .setVisible(R.id.tv_cn_flag, View.GONE)
                                .setOnClickListener(R.id.tv_showSubOrSelf, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same detail-or-next-layer choice as the other child
                                        // cases.
                                        if (itemChild.getLevel() == 0 || "0".endsWith(itemChild.getFlag())) {
                                            MobclickAgent.onEvent(GroupAttendRecordActivity.this, "jinrikaoqin", "今日考勤-考勤详情");
                                            startShowDetail(itemChild.getProjectId(), itemChild.getSubcontractorId(), itemChild.getContractName(),
                                                    itemChild.getProjectName());
                                        } else {
                                            startShowSubDetail(itemChild);
                                        }
                                    }
                                });
                        break;

                }

                // The divider's left margin depends on whether this is the group's last child, so
                // the code looks up the list field by group position and reads that group's child
                // count. It must agree with what the adapter is showing.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.retrieveView(R.id.tv_childdivider).getLayoutParams();
                // Worked case: a group holding the root plus two detail rows has three children.
                // Positions 0 and 1 get a 12dp left margin, and position 2, the last, gets 0. The
                // top margin is always 15dp, and the right and bottom margins are kept as they
                // were.
                layoutParams.setMargins((helper.getChildPosition() == (GroupAttendRecordActivity.this.list.get(helper.getGroupPosition()).getListChild().size() - 1)) ? 0 :
                                PopUtils.dip2px(context, 12.0F), PopUtils.dip2px(context, 15.0F),
                        layoutParams.rightMargin, layoutParams.bottomMargin);

                helper.retrieveView(R.id.tv_childdivider).setLayoutParams(layoutParams);
            }

            //父子布局对应类型返回index
            @Override
            public int getChildType(int groupPosition, int childPosition) {
                // Maps the child's attendance type to a layout index: 2 gives 0, 4 gives 1, 1
                // gives 2, and any other value falls back to 0. A type of 3, for example, would
                // use the type-2 layouts.
                switch (GroupAttendRecordActivity.this.list.get(groupPosition).getListChild().get(childPosition).getSignType()) {
                    case 2:
                        return 0;
                    case 4:
                        return 1;
                    case 1:
                        return 2;

                    default:
                        return 0;
                }
            }

            @Override
            public int getGroupType(int groupPosition) {
                // Same mapping for groups. A group parsed with a null attType was given type 4, so
                // it lands on index 1 and the attendlayer4 layout.
                switch (GroupAttendRecordActivity.this.list.get(groupPosition).getSignType()) {
                    case 2:
                        return 0;
                    case 4:
                        return 1;
                    case 1:
                        return 2;
                    default:
                        return 0;
                }
            }
        };
    }

    @Override
    public void onResume() {
        // Reloading on every resume means counts changed on a screen opened from here, such as a
        // roll call, show up on return without a manual refresh.
        super.onResume();
        // the path of the units opened from this project's day, as AttendRecordAndBoardActivity keeps it for the contractor's
        TemporaryValueUtils.listTitles = new ArrayList<>();
        // The path is reset before reloading, so entries added by startShowSubDetail for screens
        // opened earlier are dropped when this screen comes back to the front.
        loadData();
    }

    private void initView() {
        // The month arrows shift by a month and the day arrows by a day; onClick tells them apart
        // by view id.
        ivMonthLeft = (ImageView) this.findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
        ivMonthRight = (ImageView) this.findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
        ivDayLeft = (ImageView) this.findViewById(R.id.btn_tv_sign_in_still_date_left);
        ivDayRight = (ImageView) this.findViewById(R.id.btn_tv_sign_in_still_date_right);
        explistview = (PullToRefreshExpandableListView) findViewById(R.id.main_expandablelistview);
        // Inflating with attachToRoot false returns the empty layout unattached, so setEmptyView
        // can decide where it goes; it shows whenever the adapter has no groups.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, explistview, false);
        explistview.setEmptyView(emptyView);
        // Pulling down calls onRefresh, which reloads the same date.
        explistview.setOnRefreshListener(this);

        // Today's date in yyyy-MM-dd form, refreshed before the forward limits on the date
        // controls use it.
        TimeToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // One helper instance is kept for the day and month stepping in onClick.
        mDateToStringUtils = new DateToStringUtils();

        tvDate = (TextView) this.findViewById(R.id.tv_sign_in_still_date);

        // The launching intent must supply the date, because no default is applied here and this
        // string is sent as signDate by every request and stepped by the date buttons.
        mSignDate = getIntent().getStringExtra("signDate");
        tvDate.setText(mSignDate);

        // 去除“班组考勤”记录的子视图的收缩折叠图标
        explistview.getRefreshableView().setGroupIndicator(null);

    }

    /**
     * Registers this activity for all five date controls, then attaches the adapter and sets the
     * click policy for groups and children.
     */
    private void setListener() {
        ivMonthLeft.setOnClickListener(this);
        ivMonthRight.setOnClickListener(this);
        ivDayLeft.setOnClickListener(this);
        ivDayRight.setOnClickListener(this);
        tvDate.setOnClickListener(this);

        explistview.getRefreshableView().setOnChildClickListener(new OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parents, View view,
                                        int gruopPosition, int childPostion, long id) {
                // Returning false leaves child clicks to default handling; the row actions come
                // from the listeners bound in convertChild instead.
                return false;
            }
        });

        explistview.getRefreshableView().setOnGroupClickListener(new OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parents, View view,
                                        int gruopPosition, long id) {
                // Returning true consumes every group click, so a group cannot be collapsed by
                // tapping it; together with the expandGroup loops, all groups stay open.
                return true;
            }
        });

        // The adapter has to exist by now, which is why onCreate calls initAdapter before
        // setListener.
        explistview.getRefreshableView().setAdapter(expAdapter);

        // Expands whatever groups the adapter reports at this moment; the same loop runs again in
        // loadData after new groups arrive.
        for (int i = 0; i < expAdapter.getGroupCount(); i++) {
            explistview.getRefreshableView().expandGroup(i);
        }
    }

    /**
     * Fetches the day's attendance and rebuilds the list. Each call starts a new task, and the
     * date controls are disabled while it runs, but pull-to-refresh and onResume can still start
     * another load before this one finishes.
     */
    public void loadData() {

        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is created per task and dismissed in onPostExecute on every outcome,
                // including a null result.
                mDialog = new MyLoadingDialog(GroupAttendRecordActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                // Disabling the date controls keeps mSignDate from changing while a request for
                // the current date is in flight; onPostExecute re-enables them before handling the
                // result.
                ivMonthLeft.setClickable(false);
                ivMonthRight.setClickable(false);
                ivDayLeft.setClickable(false);
                ivDayRight.setClickable(false);
                tvDate.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... voids) {

                try {
                    // Role "9" sends form parameters through WebUtil to the groups endpoint; every
                    // other role sends a JSON body through WebOkHttpApi to the subcontractor
                    // endpoint. Both branches send the same three keys.
                    if (User.getInstance().getRoleId().equals("9")) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("signDate", mSignDate);
                        // Inside this branch the role is "9", so the condition is true and the
                        // child subcontractor id is always the one sent.
                        params.put("subcontractorId", User.getInstance().getRoleId().equals("6")
                                || User.getInstance().getRoleId().equals("9") ? User.getInstance().getSubcontractoridOfChild()
                                : User.getInstance().getSubcontractorid());
                        params.put("projectId", projectId);
                        putRoleIdAndCurrId(params);
                        return WebUtil.doPost("groups/attendance/queryAttendBySignDate/v2", params);
                    } else {
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("signDate", mSignDate);
                        // In this branch the role is never "9", so role "6" sends the child
                        // subcontractor id and all other roles send getSubcontractorid.
                        params.put("subcontractorId", User.getInstance().getRoleId().equals("6")
                                || User.getInstance().getRoleId().equals("9") ? User.getInstance().getSubcontractoridOfChild()
                                : User.getInstance().getSubcontractorid());
                        params.put("projectId", projectId);
                        putRoleIdAndCurrIdObject(params);
                        return WebOkHttpApi.doPostJson("attendance/subcontractor/queryAttendBySignDate/v5", params);
                    }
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
                // The controls are re-enabled before the result is checked, so a null or malformed
                // response still leaves them usable.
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
                        JSONObject jsonObj = new JSONObject(result);
                        // JsonUtils.getRespCode is used here, while startWriteEditRollCall uses
                        // this class's own getRespCode method.
                        int respCode = JsonUtils.getRespCode(jsonObj, GroupAttendRecordActivity.this);
                        // entry and respMsg are read before respCode is tested, so a body without
                        // them throws JSONException. That exception is printed, the list is left
                        // as it was, and onRefreshComplete still runs.
                        JSONObject entry = jsonObj.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {
                            // The list is cleared in place before parsing. A JSONException part
                            // way through the loop therefore leaves only the groups parsed so far
                            // in the field, and the adapter is not notified of them.
                            list.clear();

                            JSONArray jsonArray = entry.getJSONArray("result");
                            AttendLayerData groups = null;
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {

                                JSONObject jsonobj = jsonArray.getJSONObject(i);
                                // Each result element must carry a total object, a subcontractor
                                // object and, inside the latter, a detailList array; a missing one
                                // throws and stops the whole parse.
                                JSONObject joGroup = jsonobj.getJSONObject("total");
                                JSONObject joChild = jsonobj.getJSONObject("subcontractor");
                                JSONArray detailArray = joChild.getJSONArray("detailList");

                                groups = new AttendLayerData();

                                groups.setProjectName(JsonUtils.getJsonValue(joGroup, "projectName", null));
                                // JSONObject.isNull is true both for an explicit null and for a
                                // missing key, so either case gives type 4.
                                groups.setSignType(joGroup.isNull("attType") ? 4 : joGroup.getInt("attType"));
                                // The writer flag is set once on the group and copied to the root
                                // and every detail child, so all rows under one project share the
                                // same roll-call editing right.
                                groups.setIsWirter(JsonUtils.getJsonValue(joGroup, "projectCreaterFlag", "0"));

                                List<AttendLayerData> chlids = new ArrayList<>();

                                // The root row comes from the subcontractor object, is always
                                // placed first and has level 0; convertChild relies on this for
                                // the "mine" marker and for the detail action.
                                AttendLayerData root = new AttendLayerData();
                                root.setProjectId(JsonUtils.getJsonValue(joChild, "projectId", null));
                                root.setProjectName(JsonUtils.getJsonValue(joChild, "projectName", null));
                                root.setProjectScope(JsonUtils.getJsonValue(joChild, "projectScope", null));
                                root.setContractName(JsonUtils.getJsonValue(joChild, "contractName", null));
                                root.setSubcontractorId(JsonUtils.getJsonValue(joChild, "subcontractorId", null));
                                root.setRosterCount(JsonUtils.getJsonValue(joChild, "rosterCount", null));
                                root.setOnProjectTotalTimeCount(JsonUtils.getJsonValue(joChild, "onProjectTime", null));
                                root.setElectronAttCount(JsonUtils.getJsonValue(joChild, "machineCount", null));
                                root.setElectronWorkCount(JsonUtils.getJsonValue(joChild, "electronWorkCount", null));
                                root.setHandAttCount(JsonUtils.getJsonValue(joChild, "realCount", null));
                                root.setHandWorkloadCount(JsonUtils.getJsonValue(joChild, "handWorkloadCount", null));
                                root.late = JsonUtils.getJsonValue(joChild, "late", "0");
                                root.leftEarly = JsonUtils.getJsonValue(joChild, "leftEarly", "0");
                                root.missingCard = JsonUtils.getJsonValue(joChild, "missingCard", "0");
                                root.leaveDaysWorkerNumber = JsonUtils.getJsonValue(joChild, "leaveDaysWorkerNumber", "0");
                                root.setInBuildingSite(JsonUtils.getJsonValue(joChild, "inBuildingSite", "0"));
                                // hasNext with the fallback "0" becomes the flag that convertChild
                                // tests alongside the level.
                                root.setFlag(JsonUtils.getJsonValue(joChild, "hasNext", "0"));
                                // Copying the group's type keeps getChildType and getGroupType in
                                // step for every row under this group.
                                root.setSignType(groups.getSignType());
                                root.setRollCallCount(JsonUtils.getJsonValue(joChild, "rollCount", "0"));
                                root.setIsWirter(groups.getIsWirter());
                                root.setLevel(0);
                                chlids.add(root);

                                int len = detailArray.length();
                                for (int l = 0; l < len; l++) {
                                    JSONObject joDetail = detailArray.getJSONObject(l);

                                    AttendLayerData child = new AttendLayerData();
                                    child.setProjectId(JsonUtils.getJsonValue(joDetail, "projectId", null));
                                    // An empty or missing projectName on a detail entry falls back
                                    // to the group's name, so a detail with no name under a
                                    // project total named "A" shows and passes on "A".
                                    child.setProjectName(TextUtils.isEmpty(JsonUtils.getJsonValue(joDetail, "projectName", null))
                                            ? groups.getProjectName() : JsonUtils.getJsonValue(joDetail, "projectName", null));
                                    child.setProjectScope(JsonUtils.getJsonValue(joDetail, "projectScope", null));
                                    child.setContractName(JsonUtils.getJsonValue(joDetail, "contractName", null));
                                    child.setSubcontractorId(JsonUtils.getJsonValue(joDetail, "subcontractorId", null));
                                    child.setRosterCount(JsonUtils.getJsonValue(joDetail, "rosterCount", null));
                                    child.setOnProjectTotalTimeCount(JsonUtils.getJsonValue(joDetail, "onProjectTime", null));
                                    child.setElectronAttCount(JsonUtils.getJsonValue(joDetail, "machineCount", null));
                                    child.setElectronWorkCount(JsonUtils.getJsonValue(joDetail, "electronWorkCount", null));
                                    child.setHandAttCount(JsonUtils.getJsonValue(joDetail, "realCount", null));
                                    child.setHandWorkloadCount(JsonUtils.getJsonValue(joDetail, "handWorkloadCount", null));
                                    child.setInBuildingSite(JsonUtils.getJsonValue(joDetail, "inBuildingSite", "0"));
                                    // The parent's id, name and scope are copied onto each detail
                                    // row so that startShowSubDetail can record the parent in the
                                    // path when the row is opened.
                                    child.setUpSubcontractorId(root.getSubcontractorId());
                                    child.setUpContractName(root.getContractName());
                                    child.setUpProjectScope(root.getProjectScope());
                                    child.setFlag(JsonUtils.getJsonValue(joDetail, "hasNext", "0"));
                                    child.setSignType(groups.getSignType());
                                    child.setRollCallCount(JsonUtils.getJsonValue(joDetail, "rollCount", "0"));
                                    child.setIsWirter(groups.getIsWirter());
                                    child.late = JsonUtils.getJsonValue(joDetail, "late", "0");
                                    child.leftEarly = JsonUtils.getJsonValue(joDetail, "leftEarly", "0");
                                    child.missingCard = JsonUtils.getJsonValue(joDetail, "missingCard", "0");
                                    child.leaveDaysWorkerNumber = JsonUtils.getJsonValue(joDetail, "leaveDaysWorkerNumber", "0");

                                    child.setLevel(1);
                                    chlids.add(child);
                                }

                                // The group's remaining fields are set after its children are
                                // built. Only projectName, signType and isWirter had to be ready
                                // earlier, because the children copy them.
                                groups.setProjectId(JsonUtils.getJsonValue(joGroup, "projectId", null));
                                groups.setProjectScope(JsonUtils.getJsonValue(joGroup, "projectScope", null));
                                groups.setContractName(JsonUtils.getJsonValue(joGroup, "contractName", null));
                                // The group takes its subcontractorId from the subcontractor
                                // object, not from the total object, so the group and its root row
                                // carry the same id.
                                groups.setSubcontractorId(JsonUtils.getJsonValue(joChild, "subcontractorId", null));
                                groups.setRosterCount(JsonUtils.getJsonValue(joGroup, "rosterCount", null));
                                groups.setOnProjectTotalTimeCount(JsonUtils.getJsonValue(joGroup, "onProjectTime", null));
                                groups.setElectronAttCount(JsonUtils.getJsonValue(joGroup, "machineCount", null));
                                groups.setElectronWorkCount(JsonUtils.getJsonValue(joGroup, "electronWorkCount", null));
                                groups.setHandAttCount(JsonUtils.getJsonValue(joGroup, "realCount", null));
                                groups.setHandWorkloadCount(JsonUtils.getJsonValue(joGroup, "handWorkloadCount", null));
                                groups.setInBuildingSite(JsonUtils.getJsonValue(joGroup, "inBuildingSite", "0"));
                                groups.setFlag(JsonUtils.getJsonValue(joGroup, "hasNext", "0"));
                                // Only groups get a floorFlag; "02" enables the floor button, and
                                // the fallback "-1" leaves it invisible.
                                groups.setFloorFlag(JsonUtils.getJsonValue(joGroup, "floorFlag", "-1"));
                                groups.setRollCallCount(JsonUtils.getJsonValue(joGroup, "rollCount", "0"));
                                groups.late = JsonUtils.getJsonValue(joGroup, "late", "0");
                                groups.leftEarly = JsonUtils.getJsonValue(joGroup, "leftEarly", "0");
                                groups.missingCard = JsonUtils.getJsonValue(joGroup, "missingCard", "0");
                                groups.leaveDaysWorkerNumber = JsonUtils.getJsonValue(joGroup, "leaveDaysWorkerNumber", "0");

                                groups.setListChild(chlids);
                                list.add(groups);
                            }
                            // For role "6", only groups whose projectId appears in the permission
                            // list for "20001" are kept. With three groups whose ids are x, y and
                            // z and a permission list holding y, only y remains, and its order is
                            // preserved.
                            if (User.getInstance().getRoleId().equals("6")) {
                                List<String> permissionList = AuthProjectPermission.getPermissionList("20001");
                                List<AttendLayerData> listTemp = new ArrayList<AttendLayerData>();
                                for ( int i = 0; i<list.size();i++){
                                    if (permissionList.contains(list.get(i).getProjectId())){
                                        listTemp.add(list.get(i));
                                    }
                                }
                                // The field now refers to the filtered list, which is also what
                                // the adapter receives, so the position lookups in the adapter
                                // stay consistent with what is displayed.
                                list = listTemp;
                            }
                            expAdapter.upData(list);
                            expAdapter.notifyDataSetChanged();

                            // Newly delivered groups start collapsed, so each one is expanded
                            // after the data change.
                            for (int i = 0; i < expAdapter.getGroupCount(); i++) {
                                explistview.getRefreshableView().expandGroup(i);
                            }
                        } else {
                            // A response code other than 1 empties the screen and shows the
                            // server's message.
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
                // Runs after every outcome, so the pull-to-refresh indicator never stays spinning.
                explistview.onRefreshComplete();
            }

        }.execute();
    }

    // 判断该工程是否开启了面上定位考勤子页面
    public void checkPoint(final String projectId, final String projectName, final String projectScope) {
        // Asks the server whether the floor-location page is available for this project, then
        // opens it or shows the server's message. No dialog is shown, and the date controls stay
        // enabled while this request runs.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {

                Map<String, String> parms = new HashMap<String, String>();
                parms.put("projectId", projectId);
                // type "3" and signType "0" are fixed values sent with every call from this
                // screen.
                parms.put("type", "3");
                parms.put("signType", "0");
                GroupAttendRecordActivity.this.putRoleIdAndCurrId(parms);
                try {
                    return WebUtil.doPost("openProjectFunc/attendance/vaildSignOpenFunc", parms);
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
                // A null result means one of the two network exceptions was caught in
                // doInBackground.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        int respCode = JsonUtils.getRespCode(jsonObj, GroupAttendRecordActivity.this);
                        JSONObject entry = jsonObj.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        // Both 1 and 53000 open the floor screen; activityType tells it which of
                        // the two codes came back, 1 for code 1 and 0 for code 53000.
                        if (respCode == 1 || respCode == 53000) {
                            Intent intent = new Intent(GroupAttendRecordActivity.this, FloorWorkerCountActivity.class);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("signDate", mSignDate);
                            intent.putExtra("activityType", respCode==1 ? 1 : 0);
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

    private void showDatePicker() {
        // A date chosen in the picker is accepted only if the comparison with today does not
        // return DATE_COMPARE_REVESE; otherwise the date stays and the toast is shown.
        DialogUtils.showDatePicker(this, new DatePickerDialogResultListener() {

            @Override
            public void doResult(String result) {
                // Today is recomputed at the moment of choosing, so a screen left open past
                // midnight compares against the current day.
                TimeToday = DateUtil.getToday();
                if (DateToStringUtils.compareDateStr(result, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = result;
                    tvDate.setText(mSignDate);
                    // Only an accepted date is stored, shown and reloaded.
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
            }

        });
    }

    private void initData() {
        // Starts the first load from onCreate; onResume starts another right after.
        loadData();
    }

    // 下拉刷新
    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // Reloads mSignDate unchanged; onRefreshComplete in loadData ends the pull animation.
        loadData();
    }

    // 定位考勤中，判断有无开启此功能，点击进入
    @Override
    public void checkOpenFloor(String projectId, final String projectName, final String projectScope) {
        // Row taps reach the floor check through this listener method; only the server call in
        // checkPoint decides what opens next.
        checkPoint(projectId, projectName, projectScope);
    }


    /**
     * 点击进入展示考勤详情
     */
    @Override
    public void startShowDetail(final String projectId, final String subId, final String subName, final String projectName) {
        // Loads team-leader attendance for one unit on mSignDate, then always opens a detail
        // screen. Which screen opens depends on whether any entries carrying a team leader id were
        // parsed.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(GroupAttendRecordActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // This request throws no checked exception here, so there is no catch, unlike
                // loadData.
                Map<String, Object> parms = new HashMap<String, Object>();
                parms.put("projectId", projectId);
                parms.put("signDate", mSignDate);
                parms.put("subcontractorId", subId);
                // Role "8" is sent as "2"; every other role id is sent unchanged.
                parms.put("roleId", User.getInstance().getRoleId().equals("8") ? "2" : User.getInstance().getRoleId());
                return WebOkHttpApi.doPostJson("attendance/subcontractor/queryWorkerAttendanceGroupSub/v7", parms);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // Clearing both before reading the result means nothing from an earlier tap can
                // leak into this navigation, whatever the outcome.
                leaderDataList.clear();
                titleLeader = null;
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        int respCode = JsonUtils.getRespCode(jsonObj, GroupAttendRecordActivity.this);
                        JSONObject entry = jsonObj.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {
                            leaderDataList.clear();
                            JSONArray jsonArray = entry.getJSONArray("result");
                            // Only a successful response updates allEdit, so after an error the
                            // extra carries the value from the last successful call, or "1" if
                            // there was none.
                            allEdit = JsonUtils.getJsonValue(entry, "allEdit", "1");
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // An entry without teamLeaderId becomes titleLeader, and if
                                // several such entries appear, the last one wins. Entries with an
                                // id are collected into leaderDataList. titleLeader is cleared
                                // before each response is read, so a response without such an
                                // entry passes on null.
                                if (TextUtils.isEmpty(JsonUtils.getJsonValue(jsonObject, "teamLeaderId", null))) {// 非班组长
                                    titleLeader = new LeaderModel();
                                    titleLeader.teamLeaderId = JsonUtils.getJsonValue(jsonObject, "teamLeaderId", null);
                                    titleLeader.teamLeaderName = JsonUtils.getJsonValue(jsonObject, "teamLeaderName", null);
                                    // Count fields fall back to "0" when absent, while the id and
                                    // name fall back to null.
                                    titleLeader.equipmentAttendanceNumber = JsonUtils.getJsonValue(jsonObject, "equipmentAttendanceNumber", "0");
                                    titleLeader.avgTime = JsonUtils.getJsonValue(jsonObject, "avgTime", "0");
                                    titleLeader.teamLeaderReportingNumber = JsonUtils.getJsonValue(jsonObject, "teamLeaderReportingNumber", "0");

                                    JSONArray detailJsonArray = jsonObject.getJSONArray("subcontractorAttendanceDetailResult");
                                    titleLeader.dataList = new ArrayList<>();
                                    int detailSize = detailJsonArray.length();
                                    for (int k = 0; k < detailSize; k++) {
                                        JSONObject detailJsonObject = detailJsonArray.getJSONObject(k);
                                        AttendTeamStoDetailData attendTeamStoDetailData = new AttendTeamStoDetailData();
                                        attendTeamStoDetailData.setRecordId(JsonUtils.getJsonValue(detailJsonObject, "recordId", null));
                                        attendTeamStoDetailData.setProjectId(JsonUtils.getJsonValue(detailJsonObject, "projectId", null));
                                        attendTeamStoDetailData.setProjectName(JsonUtils.getJsonValue(detailJsonObject, "projectName", null));
                                        attendTeamStoDetailData.setSubcontractorId(JsonUtils.getJsonValue(detailJsonObject, "subcontractorId", null));
                                        attendTeamStoDetailData.setContractName(JsonUtils.getJsonValue(detailJsonObject, "contractName", null));
                                        attendTeamStoDetailData.setName(JsonUtils.getJsonValue(detailJsonObject, "name", null));
                                        attendTeamStoDetailData.setRealSignCount(JsonUtils.getJsonValue(detailJsonObject, "realSignCount", null));
                                        attendTeamStoDetailData.setWorkerId(JsonUtils.getJsonValue(detailJsonObject, "workerId", null));
                                        attendTeamStoDetailData.setIsEdit(JsonUtils.getJsonValue(detailJsonObject, "isEdit", "1"));
                                        attendTeamStoDetailData.usedCharacters = JsonUtils.getJsonValue(detailJsonObject, "usedCharacters", "0");
                                        // late, leftEarly and missingCard are read with getInt, so
                                        // a missing or non-numeric value throws. The remaining
                                        // entries are then skipped, but the screen still opens
                                        // with what was parsed so far.
                                        attendTeamStoDetailData.late = detailJsonObject.getInt("late");
                                        attendTeamStoDetailData.leftEarly = detailJsonObject.getInt("leftEarly");
                                        attendTeamStoDetailData.missingCard = detailJsonObject.getInt("missingCard");
                                        // avgTime is read as a number. For example, "3"
                                        // shows "3小时", while "0" or a negative value shows "-".
                                        if (JsonUtils.getDoubleValue(detailJsonObject, "avgTime", 0) > 0) {
                                            attendTeamStoDetailData.setAvgTime(JsonUtils.getJsonValue(detailJsonObject, "avgTime", null) + "小时");
                                        } else {
                                            attendTeamStoDetailData.setAvgTime("-");
                                        }
                                        titleLeader.dataList.add(attendTeamStoDetailData);
                                    }

                                } else {// 班组长
                                    // Entries carrying a teamLeaderId are parsed with the same
                                    // fields as the title entry and appended in response order.
                                    LeaderModel leaderModel = new LeaderModel();
                                    leaderModel.teamLeaderId = JsonUtils.getJsonValue(jsonObject, "teamLeaderId", null);
                                    leaderModel.teamLeaderName = JsonUtils.getJsonValue(jsonObject, "teamLeaderName", null);
                                    leaderModel.equipmentAttendanceNumber = JsonUtils.getJsonValue(jsonObject, "equipmentAttendanceNumber", "0");
                                    leaderModel.avgTime = JsonUtils.getJsonValue(jsonObject, "avgTime", "0");
                                    leaderModel.teamLeaderReportingNumber = JsonUtils.getJsonValue(jsonObject, "teamLeaderReportingNumber", "0");

                                    JSONArray detailJsonArray = jsonObject.getJSONArray("subcontractorAttendanceDetailResult");
                                    leaderModel.dataList = new ArrayList<>();
                                    int detailSize = detailJsonArray.length();
                                    for (int k = 0; k < detailSize; k++) {
                                        JSONObject detailJsonObject = detailJsonArray.getJSONObject(k);
                                        AttendTeamStoDetailData attendTeamStoDetailData = new AttendTeamStoDetailData();
                                        attendTeamStoDetailData.setRecordId(JsonUtils.getJsonValue(detailJsonObject, "recordId", null));
                                        attendTeamStoDetailData.setProjectId(JsonUtils.getJsonValue(detailJsonObject, "projectId", null));
                                        attendTeamStoDetailData.setProjectName(JsonUtils.getJsonValue(detailJsonObject, "projectName", null));
                                        attendTeamStoDetailData.setSubcontractorId(JsonUtils.getJsonValue(detailJsonObject, "subcontractorId", null));
                                        attendTeamStoDetailData.setContractName(JsonUtils.getJsonValue(detailJsonObject, "contractName", null));
                                        attendTeamStoDetailData.setName(JsonUtils.getJsonValue(detailJsonObject, "name", null));
                                        attendTeamStoDetailData.setRealSignCount(JsonUtils.getJsonValue(detailJsonObject, "realSignCount", null));
                                        attendTeamStoDetailData.setWorkerId(JsonUtils.getJsonValue(detailJsonObject, "workerId", null));
                                        attendTeamStoDetailData.setIsEdit(JsonUtils.getJsonValue(detailJsonObject, "isEdit", "1"));
                                        attendTeamStoDetailData.usedCharacters = JsonUtils.getJsonValue(detailJsonObject, "usedCharacters", "0");
                                        attendTeamStoDetailData.late = detailJsonObject.getInt("late");
                                        attendTeamStoDetailData.leftEarly = detailJsonObject.getInt("leftEarly");
                                        attendTeamStoDetailData.missingCard = detailJsonObject.getInt("missingCard");
                                        // Same hours formatting as for the title entry.
                                        if (JsonUtils.getDoubleValue(detailJsonObject, "avgTime", 0) > 0) {
                                            attendTeamStoDetailData.setAvgTime(JsonUtils.getJsonValue(detailJsonObject, "avgTime", null) + "小时");
                                        } else {
                                            attendTeamStoDetailData.setAvgTime("-");
                                        }
                                        leaderModel.dataList.add(attendTeamStoDetailData);
                                    }
                                    leaderDataList.add(leaderModel);
                                }
                            }
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The next screen opens even after a network failure or an error code.
                // leaderDataList is cleared before the response is read, so in those cases it is
                // empty. An empty list opens the plain detail screen; otherwise the
                // screen listing team leaders opens.
                Intent intent;
                if (leaderDataList.isEmpty()) {
                    intent = new Intent(GroupAttendRecordActivity.this, TeamAttendStoDetailActivity.class);
                } else {
                    intent = new Intent(GroupAttendRecordActivity.this, LeaderAttendActivity.class);
                    // The list field itself is passed as the extra, and ArrayList is Serializable.
                    intent.putExtra("leaderDataList", (Serializable) leaderDataList);
                }

                // These extras are the same for both target screens.
                intent.putExtra("projectId", projectId);
                intent.putExtra("subId", subId);
                intent.putExtra("signDate", mSignDate);
                intent.putExtra("subName", subName);
                intent.putExtra("projectName", projectName);
                intent.putExtra("allEdit", allEdit);
                // This is null if this detail response has produced no titleLeader.
                intent.putExtra("leaderData", titleLeader);
                startActivity(intent);
            }

        }.execute();

    }

    // 查看分包（进入下一层级）
    @Override
    public void startShowSubDetail(AttendLayerData item) {
        // Opens the next layer for a lower unit, passing both the unit's own and its parent's
        // identifiers.
        Intent intent = new Intent(this, SubAttendLayerActivity.class);
        intent.putExtra("projectId", item.getProjectId());
        intent.putExtra("subId", item.getSubcontractorId());
        intent.putExtra("signDate", mSignDate);
        intent.putExtra("subName", item.getContractName());
        intent.putExtra("projectName", item.getProjectName());
        intent.putExtra("projectScope", item.getProjectScope());
        intent.putExtra("upContractName", item.getUpContractName());
        intent.putExtra("upSubcontractorId", item.getUpSubcontractorId());
        // Appends the parent's name, id and scope to the shared path before starting the screen.
        // For example, opening a detail row under root R adds R's entry, and onResume clears the
        // path when this screen returns.
        TemporaryValueUtils.listTitles.add(new TitleAttendData(item.getUpContractName(), item.getUpSubcontractorId(), item.getUpProjectScope(), null));
        startActivity(intent);
    }


    // 填写或查看班前点名
    @Override
    public void startWriteCurrRollCall(AttendLayerData itemWrite) {
        // Opens roll-call entry for one unit on mSignDate, which is passed as callDate, without
        // any prior request.
        Intent intent = new Intent(this, CurrRollCallActivity.class);
        intent.putExtra("subcontractorId", itemWrite.getSubcontractorId());
        intent.putExtra("projectId", itemWrite.getProjectId());
        intent.putExtra("projectName", itemWrite.getProjectName());
        intent.putExtra("callDate", mSignDate);
        startActivity(intent);
    }


    // 填写或查看班前点名
    @Override
    public void startWriteEditRollCall(final AttendLayerData itemWrite) {
        // Queries the unit's roll call for mSignDate and opens one of two screens. If the response
        // marks it old, the plain edit screen opens; otherwise a successful response opens the
        // per-leader screen with the workers grouped under each team leader.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(GroupAttendRecordActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> parms = new HashMap<String, Object>();
                parms.put("projectId", itemWrite.getProjectId());
                parms.put("subcontractorId", itemWrite.getSubcontractorId());
                parms.put("signDate", mSignDate);
                return WebOkHttpApi.doPostJson("attendance/rollCall/queryRollCallWorker/v2", parms);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        // This class's getRespCode is used, so a -99 code triggers the logout
                        // handling there before anything else is read.
                        int respCode = GroupAttendRecordActivity.this.getRespCode(jsonObj,GroupAttendRecordActivity.this);
                        JSONObject json = jsonObj.getJSONObject("entry");
                        // isOld is checked before respCode, and a missing value is treated as "1",
                        // so a response without it opens the edit screen even when the code is not
                        // 1.
                        String isOld = JsonUtils.getJsonValue(json, "isOld", "1");
                        if (isOld.equals("1")) {
                            Intent intent = new Intent(GroupAttendRecordActivity.this, EditRollCallActivity.class);
                            intent.putExtra("subcontractorId", itemWrite.getSubcontractorId());
                            intent.putExtra("projectId", itemWrite.getProjectId());
                            intent.putExtra("projectName", itemWrite.getProjectName());
                            intent.putExtra("contractName", itemWrite.getContractName());
                            intent.putExtra("callDate", mSignDate);
                            // The same "未填报" to "未填写" mapping as the row text, so the edit screen
                            // starts from the value the row shows.
                            intent.putExtra("valueStr", itemWrite.getRollCallCount().equals("未填报") ? "未填写" : itemWrite.getRollCallCount());
                            startActivity(intent);
                            return;
                        }

                        // respMsg is read only on the new-style path; a body without it throws and
                        // nothing opens.
                        String respMsg = json.getString("respMsg");

                        if (respCode == 1) {
                            List<RollCallWorkerData> workerList = new ArrayList<>();
                            JSONArray jsonArray = json.getJSONArray("result");
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                RollCallWorkerData workerData = new RollCallWorkerData();
                                // Leader entries fall back to empty ids and names and a count of
                                // "0".
                                workerData.teamLeaderId = JsonUtils.getJsonValue(jsonObject, "teamLeaderId", "");
                                workerData.teamLeaderName = JsonUtils.getJsonValue(jsonObject, "teamLeaderName", "");
                                workerData.rollCallNumber = JsonUtils.getJsonValue(jsonObject, "rollCallNumber", "0");

                                JSONArray jsonArrayChild = jsonObject.getJSONArray("haveWorkers");
                                int childSize = jsonArrayChild.length();
                                for (int j = 0; j < childSize; j++) {
                                    JSONObject childObject = jsonArrayChild.getJSONObject(j);
                                    RollCallWorkerData workerData2 = new RollCallWorkerData();
                                    // Workers reuse the same type: the worker id is stored in
                                    // teamLeaderId and the name in teamLeaderName, so the next
                                    // screen must read them that way.
                                    workerData2.teamLeaderId = JsonUtils.getJsonValue(childObject, "workerId", "");
                                    workerData2.teamLeaderName = JsonUtils.getJsonValue(childObject, "workerName", "");
                                    workerData2.rollCallNumber = JsonUtils.getJsonValue(childObject, "rollCallNumber", "0");

                                    workerData.haveWorkers.add(workerData2);
                                }

                                workerList.add(workerData);
                            }

                            Intent intent = new Intent(GroupAttendRecordActivity.this, TotalPackageNamedLeaderActivity.class);
                            intent.putExtra("subcontractorId", itemWrite.getSubcontractorId());
                            intent.putExtra("projectId", itemWrite.getProjectId());
                            intent.putExtra("projectName", itemWrite.getProjectName());
                            intent.putExtra("contractName", itemWrite.getContractName());
                            intent.putExtra("callDate", mSignDate);
                            // The list is an ArrayList, so the Serializable cast holds.
                            intent.putExtra("workerData", (Serializable) workerList);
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
     * Reads respCode from the top-level object and returns it, or -1 when the key is missing or
     * not an integer. On -99 it clears the stored login and opens the guide screen first.
     */
    public int getRespCode(JSONObject jsonObj, Context context) {
        int respCode = -1;
        try {
            respCode = jsonObj.getInt("respCode");
            // Session reset in this order: close any existing guide screen, wipe the stored user
            // and saved password, set login type "10002", mark logged out, clear the token, then
            // open a new guide screen.
            if (respCode == -99) {// 登录失效，需重新登录
                if (GuideNewActivity.instance != null) {
                    GuideNewActivity.instance.finish();
                }
                if (context != null) {
                    User.getInstance().clearAll(context);
                    LoginServer2 loginServer2 = new LoginServer2();
                    loginServer2.savePwd(context, "");
                    User.getInstance().setLoginType("10002");
                    SavedSharedPreferences.getInstance().setLogin(false);
                    User.getInstance().setToken("");
                    Intent intent = new Intent(context, GuideNewActivity.class);
                    context.startActivity(intent);
                }
                // The context is cast to Activity here, so a caller passing -99 must pass an
                // Activity; this class always passes itself.
                if (context != null) {
                    ((Activity) context).finish();
                }
            }
            return respCode;
        } catch (JSONException e1) {
            e1.printStackTrace();
            return respCode;
        }
    }

    @Override
    public void onClick(View v) {
        // Today is refreshed on every tap, so the forward checks below use the current day even
        // after midnight.
        TimeToday = DateUtil.getToday();
        switch (v.getId()) {
            case R.id.btn_tv_sign_in_still_date_left:// 左按钮：切换为前一天的数据
                // Stepping back has no limit; each tap moves one day earlier and reloads.
                mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
                tvDate.setText(mSignDate);
                loadData();
                break;
            case R.id.btn_tv_sign_in_still_date_right:// 右按钮：切换为后一天的数据
                // The forward step is computed and tested before being applied. When mSignDate is
                // already today, tomorrow compares as later, the toast appears and the date stays.
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getTomorrowToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
                    tvDate.setText(mSignDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            case R.id.btn_tv_sign_in_still_datemonth_left:
                // Moves back one month with no lower limit and reloads.
                mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
                tvDate.setText(mSignDate);
                loadData();
                break;
            case R.id.btn_tv_sign_in_still_datemonth_right:
                // The month step applies only when the resulting date is not after today. If a
                // month ahead would pass today, the date stays put and the toast appears, even
                // when some nearer day would be allowed.
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getNextMonthToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
                    tvDate.setText(mSignDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            case R.id.tv_sign_in_still_date:// 选择时间
                // The picker applies its own today check before changing mSignDate.
                showDatePicker();
                break;
            default:
                break;
        }
    }

}
