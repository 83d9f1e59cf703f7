/*
 * Shows a project's labor-management panel inside ProjectDetailActivity as a vertical list of
 * cards, one per feature code the project is authorized for. onAttach copies the project ids, the
 * name and the host's ProjectDetailInfo. onCreateView builds the view, the empty code list, the
 * adapter and the listeners once, then reuses that cached view. The public refreshUI fills the
 * list from the user's role and the info's listAuthCodes and redraws. Each code picks a card
 * layout through getItemViewType and a target screen through doItemClick. A Timer re-polls a
 * platform handling result every ten seconds while the poll fails, and is cancelled in onDestroy.
 */
package com.miretor.gomeet.activity.myproject.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.GovPlatformListActivity;
import com.miretor.gomeet.activity.myproject.ProjectDetailActivity;
import com.miretor.gomeet.activity.myproject.attend.AttendRecordAndBoardActivity;
import com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity;
import com.miretor.gomeet.activity.myproject.temperature.TemperatureWarningManagerActivity;
import com.miretor.gomeet.activity.myproject.train.ProjectTrainActivity;
import com.miretor.gomeet.activity.myproject.wages.WagesActivity;
import com.miretor.gomeet.activity.notice.NoticeListActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.adapter.baserecycleradapter.BaseRecyclerViewHolder;
import com.miretor.gomeet.adapter.baserecycleradapter.CommonRecyclerAdapter;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.TemporaryValueUtils;
import com.miretor.gomeet.interfaces.OnItemClickListener;
import com.miretor.gomeet.my_interface.OnGetNetDataWithFailedListener;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.GetNetDataUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Must be attached to a ProjectDetailActivity, because onAttach, the listeners and the card
 * bindings all cast the host to that class.
 */
public class LaborManagerFragment extends BaseFragment {

    /**
     * Built once and kept across onCreateView calls, so the list, adapter and listeners survive
     * the fragment's view being recreated.
     */
    private View rootView;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * Feature codes in display order; adapter position i is list.get(i), read by both
     * getItemViewType and the click listener. The list stays empty until refreshUI runs.
     */
    private List<String> list;
    private CommonRecyclerAdapter<String> myAdapter;
    private String projectId = "";
    private String subProjectId = "";
    private String projectName = "";
    /**
     * Reference taken from the host in onAttach; convert reads its fields on every bind, so cards
     * show whatever that object holds when they are drawn.
     */
    private ProjectDetailActivity.ProjectDetailInfo projectDetailInfo;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Set while binding the type-0 card and then restyled by the setPlatformClick callbacks, so
     * those callbacks assume that card has been bound.
     */
    private TextView loadPlatformData;
    /**
     * Current polling timer; it is replaced each time the type-0 card binds with a non-empty
     * dealCityCode, and setPlatformClick only reschedules on the timer that was current when its
     * request started.
     */
    private Timer timer;
    private boolean isFirstRefreshUI = true;
    /**
     * Becomes false after a failed result poll; the next successful poll then asks the host to
     * reload once and sets it back to true.
     */
    private boolean clickType = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored as the activity, so the later casts to ProjectDetailActivity depend on the host
        // type.
        context = this.getActivity();
        // Inflate the layout for this fragment
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_layout_labormanager, container, false);
            initView(rootView);
            initData();
            // Runs after initData, because the adapter is handed the list initData creates.
            // setListener runs after it, because it registers on myAdapter.
            initAdapter();
            setListener();
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void setListener() {

        // Pull-to-refresh only asks the host to reload its data; the spinner is stopped in
        // refreshUI, via setRefreshing(false).
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ProjectDetailActivity) context).initData();
            }
        });


        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //项目功能点击事件
                String type = list.get(position);
                // The tapped position is turned into its feature code, and the screen to open is
                // chosen from that code alone.
                doItemClick(type);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }

    private void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        swipe_refresh_layout = rootView.findViewById(R.id.swipe_refresh_layout);
    }


    /**
     * Creates the empty code list and configures the RecyclerView with a vertical layout, dividers
     * and default item animations.
     */
    private void initData(){
        list = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd are paired across onResume and onPause so Umeng times each
        // visit to this page.
        MobclickAgent.onPageStart("LaborManagerFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LaborManagerFragment");
    }


    /**
     * Each branch accepts two codes: the 2xxxx code that refreshUI offers for role "6" and the
     * 1xxxx code it offers for other roles. A code matching no branch opens nothing.
     */
    private void doItemClick(String type) {
        Intent intent;

        if ("10596".equals(type) || "20000".equals(type)) {
            MobclickAgent.onEvent(context, "huamingce", "花名册");
            intent = new Intent(context, ProjectWorkersActivity.class);
            intent.putExtra("subProjectId", subProjectId);
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectName", projectName);
            // Contract name, subcontractor id and scope are read from the host's current detail
            // info at click time, not from the field cached in onAttach.
            intent.putExtra("contraName", ((ProjectDetailActivity) context).getProjectDetailInfo().contractName);
            intent.putExtra("subcontractorId", ((ProjectDetailActivity) context).getProjectDetailInfo().subcontractorId);
            intent.putExtra("projectScope", ((ProjectDetailActivity) context).getProjectDetailInfo().projectScope);
            // Replaces the shared title list in TemporaryValueUtils with an empty one before the
            // workers screen starts.
            TemporaryValueUtils.listTitlesProjectWorkersActivity = new ArrayList<>();
            startActivity(intent);
        } else if ("10597".equals(type) || "20001".equals(type)) {
            intent = new Intent(context, AttendRecordAndBoardActivity.class);
            intent.putExtra("subProjectId", subProjectId);
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectStatus", ((ProjectDetailActivity) context).getProjectStatus());
            startActivity(intent);
        } else if ("11200".equals(type) || "20003".equals(type)) {
            MobclickAgent.onEvent(context, "gongzi", "工资");
            intent = new Intent(context, WagesActivity.class);
            intent.putExtra("subProjectId", subProjectId);
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectStatus", ((ProjectDetailActivity) context).getProjectStatus());
            startActivity(intent);
        } else if ("11202".equals(type) || "20005".equals(type)) {
            MobclickAgent.onEvent(context, "peixun", "培训");
            intent = new Intent(context, ProjectTrainActivity.class);
            intent.putExtra("subProjectId", subProjectId);
            intent.putExtra("projectId", projectId);
            startActivity(intent);
        } else if ("11201".equals(type) || "20004".equals(type)) {
            //通知公告资料

            MobclickAgent.onEvent(context, "huodongliebiao", "活动列表");

            // The notice screen is started with no extras, so it does not receive the project ids.
            intent = new Intent(context, NoticeListActivity.class);

            startActivity(intent);

        } else if ("10618".equals(type) || "20006".equals(type)) {//临时人员
            MobclickAgent.onEvent(context, "linshirenyuan", "临时人员");
            intent = new Intent(context, ChoiceItemActivity.class);
            // ChoiceItemActivity is configured only through these title and listener key strings
            // plus the project id and name.
            intent.putExtra("TITILE_KEY", "临时人员管理");
            intent.putExtra("CHOICE_LISTENER_KEY", "temporaryPersonItem");
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectName", projectName);
            startActivity(intent);
        } else if ("10638".equals(type) || "20037".equals(type)) {
            //温度预警
            MobclickAgent.onEvent(context, "TemperatureWarning", "温度预警");

            intent = new Intent(context, TemperatureWarningManagerActivity.class);
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectName", projectName);
            // Here the subcontractor id comes from the host's getSubcontractorId, not from the
            // detail info as in the first branch.
            intent.putExtra("subcontractorId",((ProjectDetailActivity)context).getSubcontractorId());
            startActivity(intent);

        } else if ("show".equals(type)) {
            // The platform list receives the host's isAllowModify flag, read when the card is
            // tapped.
            intent = new Intent(context, GovPlatformListActivity.class);
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectName", projectName);
            intent.putExtra("isAllowModify", ((ProjectDetailActivity) context).isAllowModify);
            startActivity(intent);

        }

    }

    /**
     * The layout array index equals the view type returned by getItemViewType, so the two orders
     * must stay in step. For example, code "10597" gives view type 1, which inflates the second
     * layout in the array.
     */
    private void initAdapter() {
        myAdapter = new CommonRecyclerAdapter<String>(context,
                new int[]{R.layout.fragment_layout_labormanager_worker_item,//花名册信息状态
                        R.layout.fragment_layout_labormanager_attend_item,     //考勤信息
                        R.layout.fragment_layout_labormanager_wages_item,      //工资信息
                        R.layout.fragment_layout_labormanager_train_item,      //培训信息
                        R.layout.fragment_layout_labormanager_notice_item,     //通知公告
                        R.layout.fragment_layout_labormanager_temporaryperson_item,//临时人员
                        R.layout.fragment_layout_temperature_item,//体温预警
                        R.layout.fragment_layout_labormanager_platform_layout//平台信息
                }, list) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, String item, int position) {
                // Branches on the same view type that chose the layout, so each case fills only
                // the ids present in its own layout.
                switch (getItemViewType(position)) {
                    case 0:
                        // The label prefix comes from the first check that passes:
                        // isGongCehngzhiKong, then isIWorker, otherwise the default wording.
                        if (AppUtils.isGongCehngzhiKong(context)) {
                            holder.setText(R.id.tv_contractName, "甲方代表：" + projectDetailInfo.contractName);
                        } else {
                            if (AppUtils.isIWorker(context)) {
                                holder.setText(R.id.tv_contractName, "项目负责人：" + projectDetailInfo.contractName);

                            } else {
                                holder.setText(R.id.tv_contractName, "项目经理：" + projectDetailInfo.contractName);
                            }
                        }

                        holder.setText(R.id.managerCount, "管理人员：" + projectDetailInfo.managementCount + "人");
                        holder.setText(R.id.tv_workerCount, "劳务人员：" + projectDetailInfo.workerCount + "人");
                        if (AppUtils.isGongCehngzhiKong(context)) {
                            holder.setText(R.id.tv_sonCount, "参建单位：" + projectDetailInfo.sonCount + "个");

                        } else {
                            if (AppUtils.isIWorker(context)) {
                                holder.setText(R.id.tv_sonCount, "下级：" + projectDetailInfo.sonCount + "个");
                            } else {
                                holder.setText(R.id.tv_sonCount, getString(R.string.add_company) + "：" + projectDetailInfo.sonCount + "个");
                            }

                        }

                        holder.setText(R.id.projectWorkerCount, "实际人员：" + projectDetailInfo.projectWorkerCount + "人");
                        // The extra-person entry is shown only while the host's getShowEntry
                        // returns true; its click opens WaitCompleteWorkerActivity for this
                        // project.
                        holder.setVisible(R.id.otherPerson, ((ProjectDetailActivity) context).getShowEntry() ? View.VISIBLE : View.GONE);
                        holder.setOnClickListener(R.id.otherPerson, v -> {

                            MobclickAgent.onEvent(context, "WaitCompleteWorker", "临时花名册");

                            Intent intent = new Intent(context, WaitCompleteWorkerActivity.class);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("projectName", projectName);
                            startActivity(intent);
                        });

                        // Keeps this card's button for the polling callbacks. It is hidden first,
                        // and shown only when dealCityCode is non-empty.
                        loadPlatformData = holder.itemView.findViewById(R.id.load_platform_data);
                        loadPlatformData.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(projectDetailInfo.dealCityCode)) {
                            loadPlatformData.setVisibility(View.GONE);
                        } else {
                            loadPlatformData.setBackground(DrawCorner.drawCorner(20, context.getResources().getColor(R.color.text_orange)));
                            loadPlatformData.setVisibility(View.VISIBLE);


                            // Cancelling the old timer discards any retry it still had scheduled.
                            // Combined with the identity check in setPlatformClick, this leaves
                            // only the newest poll chain rescheduling.
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new Timer();
                            // Polls right away on bind so the button's enabled look matches the
                            // current handling result.
                            setPlatformClick();
                            // A tap posts the handling request with the project id and platform
                            // type, then starts a result poll once that request returns.
                            holder.setOnClickListener(R.id.load_platform_data, v -> {
                                Map<String, Object> param = new HashMap<>();
                                param.put("projectId", projectId);
                                param.put("platformType", projectDetailInfo.dealCityCode);
                                GetNetDataUtil.getPostJsonData(context, "help/platform/handlerProjectWorker/v1",
                                        param, result -> {
                                            setPlatformClick();
                                        });
                            });
                        }
                        break;
                    case 1:
                        // Attendance counts and percentages are shown exactly as stored in the
                        // detail info, with no formatting.
                        holder.setText(R.id.tv_inProjectWorkerCount, "花名册人员：" + projectDetailInfo.inProjectWorkerCount + "人");
                        holder.setText(R.id.tv_electronAtt, "设备考勤人数：" + projectDetailInfo.electronAtt + "人");
                        holder.setText(R.id.tv_temperLiveWorker, "临时退场人员：" + projectDetailInfo.leaveDaysWorkerNumber + "人");
                        holder.setText(R.id.tv_adjustSignPrecent, "调整后考勤率：" + projectDetailInfo.adjustSignPre + "%");
                        holder.setText(R.id.tv_handAtt, context.getResources().getString(R.string.team_report_third) + "：" + projectDetailInfo.handAtt + "人");
                        holder.setText(R.id.tv_signPre, "考勤率：" + projectDetailInfo.signPre + "%");

                        break;
                    case 2:
                        // Both amounts are concatenated as stored, with a currency suffix added.
                        holder.setText(R.id.tv_needPay, "记工金额：" + projectDetailInfo.needPay + "元");
                        holder.setText(R.id.tv_waitPay, "待付总额：" + projectDetailInfo.waitPay + "元");
                        break;
                    case 3:
                        holder.setText(R.id.tv_trainPer, "未参加任何培训工人比例：" + projectDetailInfo.trainPer + "%");
                        break;
                    case 4:
                        holder.setText(R.id.tv_notReadMsg, "未读消息：" + projectDetailInfo.notReadMsg + "条");
                        break;
                    case 5:
                        // AppUtils.isZhiWei picks between visitor and temporary-person wording for
                        // the same guestNumber and effectNumber values.
                        holder.setText(R.id.tv_guestNumber, AppUtils.isZhiWei(context) ? "今日访客人数：" + projectDetailInfo.guestNumber + "人"
                                : "今日临时人员人数：" + projectDetailInfo.guestNumber + "人");

                        holder.setText(R.id.tv_effectNumber, !AppUtils.isZhiWei(context) ? "当前未失效临时人员人数：" + projectDetailInfo.effectNumber + "人"
                                : "当前未失效访客人数：" + projectDetailInfo.effectNumber + "人");
                        break;
                    case 6:

                        // The temperature item is made visible on every bind before its counts are
                        // filled.
                        holder.itemView.findViewById(R.id.temperature_item).setVisibility(View.VISIBLE);
                        holder.setText(R.id.temperature_person, "花名册人数：" + projectDetailInfo.inProjectWorkerCount + "人");
                        holder.setText(R.id.temperature_sign_person, "当前未失效临时人员数：" + projectDetailInfo.temporaryCount + "人");
                        // overTemperatureCount is parsed as an integer to choose the text colour.
                        // For example, "3" shows red and "0" shows the grey textcolor_alpha_70.
                        if (Integer.parseInt(projectDetailInfo.overTemperatureCount) > 0) {
                            ((TextView)holder.itemView.findViewById(R.id.temperature_unnormal)).setTextColor(getResources().getColor(R.color.red));
                        } else {
                            ((TextView)holder.itemView.findViewById(R.id.temperature_unnormal)).setTextColor(getResources().getColor(R.color.textcolor_alpha_70));
                        }
                        holder.setText(R.id.temperature_unnormal, projectDetailInfo.overTemperatureCount + "人");

                        // Uses the same colour rule for temporary staff: any count above zero is
                        // red.
                        if (Integer.parseInt(projectDetailInfo.temporaryOverTemperatureCount) > 0) {
                            ((TextView)holder.itemView.findViewById(R.id.temporary_temperature_unnormal)).setTextColor(getResources().getColor(R.color.red));
                        } else {
                            ((TextView)holder.itemView.findViewById(R.id.temporary_temperature_unnormal)).setTextColor(getResources().getColor(R.color.textcolor_alpha_70));
                        }
                        holder.setText(R.id.temporary_temperature_unnormal, projectDetailInfo.temporaryOverTemperatureCount + "人");

                        break;
                    case 7:

                        // For each of the five flags, true shows red text with the abnormal label
                        // and false shows grey text with the normal label.
                        TextView govInfo = holder.itemView.findViewById(R.id.gov_info);
                        govInfo.setTextColor(projectDetailInfo.secretKey ? getResources().getColor(R.color.red) : getResources().getColor(R.color.textcolor_alpha_70));
                        govInfo.setText(projectDetailInfo.secretKey ? "异常" : "正常");

                        TextView projectInfo = holder.itemView.findViewById(R.id.project_info);
                        projectInfo.setTextColor(projectDetailInfo.projectInfo ? getResources().getColor(R.color.red) : getResources().getColor(R.color.textcolor_alpha_70));
                        projectInfo.setText(projectDetailInfo.projectInfo ? "异常" : "正常");

                        TextView personInfo = holder.itemView.findViewById(R.id.person_info);
                        personInfo.setTextColor(projectDetailInfo.personnelInfo ? getResources().getColor(R.color.red) : getResources().getColor(R.color.textcolor_alpha_70));
                        personInfo.setText(projectDetailInfo.personnelInfo ? "异常" : "正常");

                        TextView buildInfo = holder.itemView.findViewById(R.id.build_info);
                        buildInfo.setTextColor(projectDetailInfo.participatingUnits ? getResources().getColor(R.color.red) : getResources().getColor(R.color.textcolor_alpha_70));
                        buildInfo.setText(projectDetailInfo.participatingUnits ? "异常" : "正常");

                        TextView teamInfo = holder.itemView.findViewById(R.id.team_info);
                        teamInfo.setTextColor(projectDetailInfo.teamInfo ? getResources().getColor(R.color.red) : getResources().getColor(R.color.textcolor_alpha_70));
                        teamInfo.setText(projectDetailInfo.teamInfo ? "异常" : "正常");
                        break;
                    default:
                        break;
                }

            }

            @Override
            public int getItemViewType(int position) {
                // Maps each code pair to one of eight view types; an unrecognized code falls
                // through to 0 and uses the first layout.
                String type = list.get(position);
                int viewType = 0;
                if ( "10596".equals(type) || "20000".equals(type)) {//花名册信息
                    viewType = 0;
                } else if ("10597".equals(type) || "20001".equals(type)) {//考勤信息
                    viewType = 1;
                } else if ("11200".equals(type) || "20003".equals(type)) {//工资信息
                    viewType = 2;
                } else if ("11202".equals(type) || "20005".equals(type)) {//培训信息
                    viewType = 3;
                } else if ("11201".equals(type) || "20004".equals(type)) {//通知公告
                    viewType = 4;
                } else if ("10618".equals(type) || "20006".equals(type)) {//临时人员
                    viewType = 5;
                } else if ("10638".equals(type) || "20037".equals(type)) {//体温预警
                    viewType = 6;
                }else if ("show".equals(type)) {//平台信息展示
                    viewType = 7;
                }
                return viewType;
            }
        };
        // The adapter holds the same list object, so later changes made by refreshUI appear after
        // notifyDataSetChanged.
        recyclerView.setAdapter(myAdapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling discards a pending ten-second retry. The null assignment also makes the
        // identity check in onFailed stop any callback that arrives later.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Polls the handling result without a dialog. On success, the button turns orange and
     * clickable. On failure, it turns grey and unclickable, and the same poll is scheduled again
     * 10 * 1000 ms later, which repeats until a success or until the timer changes.
     */
    private void setPlatformClick() {
        Map<String, Object> param = new HashMap<>();
        param.put("projectId", projectId);
        param.put("platformType", projectDetailInfo.dealCityCode);
        // Captures the timer current at request time, so onFailed can tell whether a rebind or
        // onDestroy replaced it while the request was in flight.
        final Timer requestTimer = timer;
        GetNetDataUtil.getPostJsonDataNoDialog(context, "help/platform/handlerProjectWorkerResult/v1",
                param, new OnGetNetDataWithFailedListener() {
                    @Override
                    public void onSuccess(String result) {
                        loadPlatformData.setBackground(DrawCorner.drawCorner(20, context.getResources().getColor(R.color.text_orange)));
                        // Success after a failure triggers a single host reload, which fetches the
                        // refreshed detail data.
                        loadPlatformData.setClickable(true);
                        if (!clickType) {
                            ((ProjectDetailActivity) context).initData();
                            clickType = true;
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        clickType = false;
                        loadPlatformData.setBackground(DrawCorner.drawCorner(20, context.getResources().getColor(R.color.gray_text)));
                        loadPlatformData.setClickable(false);
                        // 10秒后重新查询处理结果
                        if (requestTimer == null || requestTimer != timer) {
                            return;
                        }
                        // The retry runs on the Timer's own background thread and starts a new
                        // request from there.
                        requestTimer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        setPlatformClick();
                                    }
                                }, 10 * 1000);
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreateView, so the ids, name and detail info are set before any card is
        // bound.
        projectId = ((ProjectDetailActivity) context).getProjectId();
        subProjectId = ((ProjectDetailActivity) context).getSubProjectId();
        projectDetailInfo = ((ProjectDetailActivity) context).getProjectDetailInfo();
        projectName = ((ProjectDetailActivity) context).getProjectName();

    }

    /**
     * Does nothing until the view exists. It then builds the role's candidate codes, keeps those
     * present in listAuthCodes without duplicates, moves "show" to the front, and puts the
     * temperature code third.
     */
    public void refreshUI() {
        if (rootView == null) {
            return;
        }
        isFirstRefreshUI = false;
        List<String> allAuthList = new ArrayList<>();
        // Role "6" uses the 2xxxx codes and every other role uses the 1xxxx codes; the click and
        // view-type mappings accept both sets.
        if (User.getInstance().getRoleId().equals("6")) {
            allAuthList.add("20000");
            allAuthList.add("20001");
            // When isGongCehngzhiKong is true, the wage, training and temporary-person codes are
            // never offered, even if authorized.
            if (!AppUtils.isGongCehngzhiKong(this.context)) {
                allAuthList.add("20003");
                allAuthList.add("20005");
                allAuthList.add("20006");
            }
            allAuthList.add("20004");
            allAuthList.add("20037");
        } else {
            allAuthList.add("10596");
            allAuthList.add("10597");
            if (!AppUtils.isGongCehngzhiKong(this.context)) {
                allAuthList.add("11200");
                allAuthList.add("11202");
                allAuthList.add("10618");
            }
            allAuthList.add("11201");
            allAuthList.add("10638");
        }
        // "show" is a candidate for every role, but it appears only if listAuthCodes contains it.
        allAuthList.add("show");
        list.clear();
        // The filter keeps the candidate order. For example, authorized 10596, 10597, 11201, 10638
        // and show give [10596, 10597, 11201, 10638, show].
        for (String string : allAuthList) {
            if (projectDetailInfo.listAuthCodes.contains(string) && !list.contains(string)) {
                list.add(string);
            }
        }

       if(list.contains("show")){
           list.remove("show");
           // The earlier example then becomes [show, 10596, 10597, 11201, 10638].
           list.add(0, "show");
       }
        //体温预警移到第三项
        if (list.contains("10638")) {
            list.remove("10638");
            // Reinsertion at index min(2, size) gives [show, 10596, 10638, 10597, 11201]. The min
            // keeps the index valid when fewer than two items remain; for example, a one-item list
            // gets the code at index 1.
            list.add(Math.min(2, list.size()), "10638");
        }
//体温预警
        if (list.contains("20037")) {
            list.remove("20037");
            // The role-"6" temperature code is moved the same way; only one of the two temperature
            // codes can be present for a given role.
            list.add(Math.min(2, list.size()), "20037");
        }
        // Redraws every card from the rebuilt list, and then stops any pull-to-refresh spinner.
        myAdapter.notifyDataSetChanged();
        swipe_refresh_layout.setRefreshing(false);

    }
}
