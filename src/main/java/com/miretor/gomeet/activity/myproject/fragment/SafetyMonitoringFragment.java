/*
 * Shows the safety-monitoring feature rows of a project inside ProjectDetailActivity and opens the
 * matching screen when a row is tapped. onAttach takes the project id and the shared
 * ProjectDetailInfo from the host, and onCreateView builds the view once. refreshUI rebuilds
 * listAuthsDetail from the project's auth codes, keeping only codes found in arrayAuths. The
 * adapter picks a row layout from each row's auth code, and several rows read their values
 * straight from projectDetailInfo when they are bound. Every path casts the context to
 * ProjectDetailActivity, so the fragment only works when hosted by that activity.
 */
package com.miretor.gomeet.activity.myproject.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.apply.VideoAreaListActivity;
import com.miretor.gomeet.activity.myproject.ProjectDetailActivity;
import com.miretor.gomeet.activity.myproject.dangerplaceworkers.DangerGateBrakeRealTimeShowActivity;
import com.miretor.gomeet.activity.myproject.smartsite.HighModelChoiceActivity;
import com.miretor.gomeet.activity.myproject.smartsite.environmentmonitor.EnvironmentMonitorActivity;
import com.miretor.gomeet.activity.myproject.smartsite.powermanager.NewPowerManagerActivity;
import com.miretor.gomeet.activity.myproject.smartsite.smokedetection.SmokeDetectionActivity;
import com.miretor.gomeet.activity.myproject.smartsite.towercrane.TowerCranesActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.adapter.baserecycleradapter.BaseRecyclerViewHolder;
import com.miretor.gomeet.adapter.baserecycleradapter.CommonRecyclerAdapter;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.ProjectDetailAuths;
import com.miretor.gomeet.global.ChangeUrl;
import com.miretor.gomeet.interfaces.OnItemClickListener;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SafetyMonitoringFragment extends BaseFragment {

    /**
     * Set from the host in onAttach.
     */
    private String projectId = "";
    /**
     * Cleared by the first refreshUI call that runs after the view exists.
     */
    private boolean isFirstRefreshUI = true;

    /**
     * Kept across onCreateView calls, so the layout is inflated and wired only once and then
     * reused.
     */
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayout lin_hint_nomessage;
    /**
     * The host activity. It is cast to ProjectDetailActivity for the project id, name, refresh
     * request and detail info.
     */
    private Context context;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * The host's detail object. Environment, danger-area and vehicle rows bind from its fields,
     * not from the row items, so new values appear after notifyDataSetChanged.
     */
    private ProjectDetailActivity.ProjectDetailInfo projectDetailInfo;
    private CommonRecyclerAdapter<ProjectDetailAuths> myAdapter;

    /**
     * One layout for each view type from 0 to 4 returned by getItemViewType, in that order: plain
     * detail, status, environment, danger area and vehicles.
     */
    private int[] reslayouts = {R.layout.fragment_layout_projectdetail_detail_item,
            R.layout.fragment_layout_projectdetail_status_item,
            R.layout.fragment_layout_safetymonitoring_noise_item,
            R.layout.fragment_layout_safeymonitoring_dangerplw_item,
            R.layout.fragment_layout_safetymonitoring_car_vedio_item};

    /**
     * The codes this fragment can show. Each feature has a 10xxx code and a 20xxx code, and both
     * are handled the same everywhere. refreshUI overwrites this field for iWorker users.
     */
    private String[] arrayAuths = {"10603", "10635", "10604", "10601", "10602", "10600",
            "10610", "10609", "10613", "10612", "10614", "10615",
            "20010", "20011", "20012", "20008", "20009", "20007",
            "20016", "20015", "20018", "20017", "20019", "20020"};

    /**
     * The adapter's backing list. It is cleared and refilled by refreshUI, and item clicks look up
     * rows in it by adapter position.
     */
    private List<ProjectDetailAuths> listAuthsDetail = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Only the first call builds the view. Later calls reuse rootView with its adapter,
        // listeners and rows unchanged.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_layout_safetymonitoring, container, false);
            initView(rootView);
            initData();
            initAdapter();
            setListener();
            if (isFirstRefreshUI) {
                refreshUI();
            }
        }
        // A reused rootView may still be attached to the previous container. Adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if (null != vg) {
            vg.removeView(rootView);
        }
        return rootView;
    }

    private void setListener() {
        // Pull-to-refresh only asks the host to reload. The spinner is stopped in refreshUI.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ProjectDetailActivity) context).getDangerous();
            }
        });

        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same list the adapter displays, so the tapped row's
                // auth code decides the destination.
                doItemClick(listAuthsDetail.get(position).authcode);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    private void initAdapter() {

        myAdapter = new CommonRecyclerAdapter<ProjectDetailAuths>(context, reslayouts, listAuthsDetail) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, ProjectDetailAuths projectDetailAuths, int position) {
                // The type is recomputed from the auth code. Cases 2 to 4 ignore the row item and
                // read projectDetailInfo instead.
                switch (getItemViewType(position)) {
                    case 0:
                        holder.setImageResource(R.id.iv_icon, projectDetailAuths.iconResId)
                                .setText(R.id.tv_title, projectDetailAuths.title)
                                .setText(R.id.tv_des, projectDetailAuths.des);
                        break;
                    case 1:
                        holder.setImageResource(R.id.iv_icon, projectDetailAuths.iconResId).setText(R.id.tv_title, projectDetailAuths.title);
                        // Status "0" shows the alarm text with a red dot, and any other value
                        // shows normal with a green dot. For example, smokeStatus "0" gives an
                        // alarm row. status must be non-null here, because equals is called on it.
                        holder.setText(R.id.tv_status, projectDetailAuths.status.equals("0") ? "报警" : "正常")
                                .setBackGroundDrawable(R.id.tv_statusFlag,
                                        projectDetailAuths.status.equals("0") ?
                                                R.drawable.shape_point_circle_red :
                                                R.drawable.shape_point_circle_green
                                        , context);
                        break;
                    case 2:
                        //环境监测
                        holder.setText(R.id.tv_PMTwo, projectDetailInfo.pm25Avg)
                                .setText(R.id.tv_pmten, projectDetailInfo.pm10Avg)
                                .setText(R.id.tv_noice, projectDetailInfo.b03Avg);
                        break;
                    case 3:
                        //危险区域
                        LinearLayout linLayout = holder.retrieveView(R.id.lin_list);
                        // The holder may be recycled from an earlier bind, so old child views are
                        // removed before the current areas are added. An empty list just clears
                        // the container.
                        if (projectDetailInfo.listdetailData.size() > 0) {
                            linLayout.removeAllViews();
                            int size = projectDetailInfo.listdetailData.size();
                            for (int i = 0; i < size; i++) {
                                TextView textview = new TextView(context);
                                // Builds one line per area from areaName and count, with the
                                // Chinese labels joined around them.
                                textview.setText(projectDetailInfo.listdetailData.get(i).areaName + "区域当前人数：" + projectDetailInfo.listdetailData.get(i).count + "人");
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                // The top margin is added only from the second line on, so there
                                // is spacing between lines but none above the first.
                                if (0 != i) {
                                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.distance_10);
                                }
                                AppResReadUtils.setTextSize(context, textview, R.dimen.distance_12);
                                textview.setLayoutParams(params);
                                textview.setTextColor(AppResReadUtils.getXmlColor(context, R.color.textcolor_alpha_70));
                                textview.setPadding(getResources().getDimensionPixelSize(R.dimen.distance_63), 0, 0, 0);
                                linLayout.addView(textview);
                            }
                        } else {
                            linLayout.removeAllViews();
                        }
                        break;
                    case 4:
                        //车辆管理
                        holder.setText(R.id.tv_entre, projectDetailInfo.entre)
                                .setText(R.id.tv_exit, projectDetailInfo.exit);
                        break;
                }
            }

            @Override
            public int getItemViewType(int position) {
                ProjectDetailAuths projectDetailAuths = listAuthsDetail.get(position);
                String authCode = projectDetailAuths.authcode;
                // Default type. Every code in arrayAuths matches one of the branches below, so
                // rows built by refreshUI always get an explicit type.
                int type = 0;
                if ("10603".equals(authCode) || "20010".equals(authCode) //视频监控
                        || "10600".equals(authCode) || "20007".equals(authCode)//塔机监测
                        || "10613".equals(authCode) || "20018".equals(authCode) //BIM
                        || "10614".equals(authCode) || "20019".equals(authCode) //航拍
                        ) {
                    type = 0;
                } else if ("10635".equals(authCode) || "20011".equals(authCode) //高支模
                        || "10604".equals(authCode) || "20012".equals(authCode) //基坑监测
                        || "10602".equals(authCode) || "20009".equals(authCode) //卸料平台
                        || "10612".equals(authCode) || "20017".equals(authCode) //烟感
                        || "10615".equals(authCode) || "20020".equals(authCode) //用电管理
                        ) {
                    type = 1;
                } else if ("10601".equals(authCode) || "20008".equals(authCode)) {
                    //环境监测
                    type = 2;
                } else if ("10609".equals(authCode) || "20015".equals(authCode)) {
                    //危险区域
                    type = 3;
                } else if ("10610".equals(authCode) || "20016".equals(authCode)) {
                    //车辆管理 视频识别
                    type = 4;
                }
                return type;
            }
        };
        recyclerView.setAdapter(myAdapter);
    }

    /**
     * Only configures the RecyclerView's layout manager, divider and animator. The rows themselves
     * come from refreshUI.
     */
    private void initData() {
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        //设置为垂直布局，这也是默认的
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(itemDecoration);
        //设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        lin_hint_nomessage = (LinearLayout) rootView.findViewById(R.id.lin_hint_nomessage);
        swipe_refresh_layout = rootView.findViewById(R.id.swipe_refresh_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page-duration record, which is ended by onPageEnd in onPause.
        MobclickAgent.onPageStart("SafetyMonitoringFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SafetyMonitoringFragment");
    }

    /**
     * Routes on the tapped row's auth code, checking both codes of each feature. An unknown code
     * does nothing. Most branches log an analytics event and pass the project id, and usually the
     * name, to the target activity.
     */
    private void doItemClick(String authCode) {
        if ("10603".equals(authCode) || "20010".equals(authCode)) {
            //视频监控
            MobclickAgent.onEvent(context, "EZRealPlay", "视频监控");
            Intent intent = new Intent(context, VideoAreaListActivity.class);
            intent.putExtra("projectId", ((ProjectDetailActivity) context).getProjectId());
            intent.putExtra("projectName", ((ProjectDetailActivity) context).getProjectName());
            startActivity(intent);
        } else if ("10600".equals(authCode) || "20007".equals(authCode)) {
            //塔机管理
            MobclickAgent.onEvent(context, "TowerCranes", "塔机监测");
            Intent intent = new Intent(context, TowerCranesActivity.class);
            intent.putExtra("projectId", ((ProjectDetailActivity) context).getProjectId());
            intent.putExtra("projectName", ((ProjectDetailActivity) context).getProjectName());
            startActivity(intent);
        } else if ("10635".equals(authCode) || "20011".equals(authCode)) {
            //高支模
            MobclickAgent.onEvent(context, "HighModelChoice1", "高支模监测");
            Intent intent = new Intent(context, HighModelChoiceActivity.class);
            intent.putExtra("projectName", ((ProjectDetailActivity) context).getProjectName());
            intent.putExtra("projectId", ((ProjectDetailActivity) context).getProjectId());
            // High formwork and foundation pit open the same activity, told apart by type 1 or 0.
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if ("10604".equals(authCode) || "20012".equals(authCode)) {
            //基坑监测
            MobclickAgent.onEvent(context, "HighModelChoice0", "基坑监测");
            Intent intent = new Intent(context, HighModelChoiceActivity.class);
            intent.putExtra("projectName", ((ProjectDetailActivity) context).getProjectName());
            intent.putExtra("projectId", ((ProjectDetailActivity) context).getProjectId());
            intent.putExtra("type", 0);
            startActivity(intent);
        } else if ("10601".equals(authCode) || "20008".equals(authCode)) {
            //扬尘和噪音监测
            MobclickAgent.onEvent(context, "EnvironmentMonitor", "环境监测");
            Intent intent = new Intent(context, EnvironmentMonitorActivity.class);
            intent.putExtra("projectId", ((ProjectDetailActivity) context).getProjectId());
            intent.putExtra("projectName", ((ProjectDetailActivity) context).getProjectName());
            startActivity(intent);
        } else if ("10602".equals(authCode) || "20009".equals(authCode)) {
            //卸料平台
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            // Builds the page URL from the group server, a fixed path and a projectId query. For
            // example, projectId 42 gives ".../Unloading/unloading.html?projectId=42".
            intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer() + "/appPage/APP/Unloading/unloading.html" + "?projectId=" + ((ProjectDetailActivity) context).getProjectId());
            intent.putExtra(CommonWebViewActivity.TITLE_KEY, "卸料平台");
            intent.putExtra("isNeedTitle", false);
            startActivity(intent);
        } else if ("10609".equals(authCode) || "20015".equals(authCode)) {
            //危险区域
            MobclickAgent.onEvent(context, "DangerGateBrakeRealTimeShow", "危险区域");
            Intent intent = new Intent(context, DangerGateBrakeRealTimeShowActivity.class);
            intent.putExtra("projectId", ((ProjectDetailActivity) context).getProjectId());
            intent.putExtra("projectName", ((ProjectDetailActivity) context).getProjectName());
            startActivity(intent);
        } else if ("10610".equals(authCode) || "20016".equals(authCode)) {
            //车辆管理
            MobclickAgent.onEvent(context, "carManager", "车辆出入");
            // Vehicles, BIM and aerial photography all open ChoiceItemActivity. Only the title and
            // the CHOICE_LISTENER_KEY value differ between them.
            Intent intent = new Intent(context, ChoiceItemActivity.class);
            intent.putExtra("TITILE_KEY", "车辆管理");
            intent.putExtra("CHOICE_LISTENER_KEY", "carManager");
            intent.putExtra("projectId", ((ProjectDetailActivity) context).getProjectId());
            startActivity(intent);
        } else if ("10613".equals(authCode) || "20018".equals(authCode)) {
            //BIM
            MobclickAgent.onEvent(context, "bim", "BIM");
            Intent intent = new Intent(context, ChoiceItemActivity.class);
            intent.putExtra("projectId", ((ProjectDetailActivity) context).getProjectId());
            intent.putExtra("projectName", ((ProjectDetailActivity) context).getProjectName());
            intent.putExtra("TITILE_KEY", "选择BIM");
            intent.putExtra("CHOICE_LISTENER_KEY", "bim");
            startActivity(intent);
        } else if ("10612".equals(authCode) || "20017".equals(authCode)) {
            //烟感
            MobclickAgent.onEvent(context, "SmokeDetection", "烟感探测");
            Intent intent = new Intent(context, SmokeDetectionActivity.class);
            intent.putExtra("projectId", ((ProjectDetailActivity) context).getProjectId());
            intent.putExtra("projectName", ((ProjectDetailActivity) context).getProjectName());
            startActivity(intent);
        } else if ("10614".equals(authCode) || "20019".equals(authCode)) {
            //航拍
            MobclickAgent.onEvent(context, "AerialPhotography", "航拍");
            Intent intent = new Intent(context, ChoiceItemActivity.class);
            intent.putExtra("projectId", ((ProjectDetailActivity) context).getProjectId());
            intent.putExtra("projectName", ((ProjectDetailActivity) context).getProjectName());
            intent.putExtra("TITILE_KEY", "选择航拍");
            intent.putExtra("CHOICE_LISTENER_KEY", "AerialPhotography");
            startActivity(intent);
        } else if ("10615".equals(authCode) || "20020".equals(authCode)) {
            //用电管理
            MobclickAgent.onEvent(context, "PowerManager", "用电管理");
            Intent intent = new Intent(context, NewPowerManagerActivity.class);
            intent.putExtra("projectId", ((ProjectDetailActivity) context).getProjectId());
            intent.putExtra("projectName", ((ProjectDetailActivity) context).getProjectName());
            startActivity(intent);
        }
    }


    /**
     * Runs before onCreateView, so projectDetailInfo is already set when refreshUI first reads it.
     * A host that is not ProjectDetailActivity causes a ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.projectId = ((ProjectDetailActivity) context).getProjectId();
        projectDetailInfo = ((ProjectDetailActivity) context).getProjectDetailInfo();
    }

    /**
     * Rebuilds the rows from projectDetailInfo.listAuthCodes and redraws them. It returns early
     * while the view is unbuilt, which leaves isFirstRefreshUI true so that onCreateView still
     * does the first fill.
     */
    public void refreshUI() {
        if (null == rootView) {
            return;
        }
        isFirstRefreshUI = false;
        if (AppUtils.isIWorker(context)) {
            // For iWorker users only video monitoring is allowed. The field is overwritten, so the
            // restriction lasts for this fragment's lifetime.
            arrayAuths = new String[]{"10603"};
        }
        List<String> tempListAuth = Arrays.asList(arrayAuths);
        listAuthsDetail.clear();
        // Rows keep the order of listAuthCodes, not the order of arrayAuths.
        for (int i = 0, size = projectDetailInfo.listAuthCodes.size(); i < size; i++) {
            String authCode = projectDetailInfo.listAuthCodes.get(i);
            // Drops codes that are not allowed and codes already added. For example,
            // ["10603","10603","99999","10612"] gives two rows: 10603 (type 0) and 10612 (a status
            // row from smokeStatus).
            if (tempListAuth.contains(authCode) && !hasContainCode(authCode)) {
                if (("10635".equals(authCode) || "20011".equals(authCode)) || //高支模
                        ("10604".equals(authCode) || "20012".equals(authCode))) {
                    //基坑监测
                    listAuthsDetail.add(new ProjectDetailAuths(authCode, "1"));
                } else if (("10602".equals(authCode) || "20009".equals(authCode))) {
                    //卸料平台
                    listAuthsDetail.add(new ProjectDetailAuths(authCode, "1"));
                } else if (("10612".equals(authCode) || "20017".equals(authCode))) {
                    //烟感
                    listAuthsDetail.add(new ProjectDetailAuths(authCode, projectDetailInfo.smokeStatus));
                } else if (("10615".equals(authCode) || "20020".equals(authCode))) {
                    //用电管理
                    listAuthsDetail.add(new ProjectDetailAuths(authCode, projectDetailInfo.electricity));
                } else {
                    // These rows take no status. View types 0, 2, 3 and 4 never read it.
                    listAuthsDetail.add(new ProjectDetailAuths(authCode));
                }
            }
        }
        // The no-message hint is shown exactly when no allowed code was found.
        lin_hint_nomessage.setVisibility(listAuthsDetail.size() > 0 ? View.GONE : View.VISIBLE);
        myAdapter.notifyDataSetChanged();
        // Ends the pull-to-refresh spinner that onRefresh started.
        swipe_refresh_layout.setRefreshing(false);
    }

    /**
     * Linear scan over the current rows, which are at most as many as the allowed codes. It keeps
     * one row per auth code.
     */
    private boolean hasContainCode(String code) {
        for (ProjectDetailAuths item : listAuthsDetail) {
            if (item.authcode.equals(code)) {
                return true;
            }
        }
        return false;
    }

}
