/*
 * Shows a monthly attendance board for one project as a pull-to-refresh list whose rows use one of
 * three layouts, chosen by each record's attType. The shown month starts at the current one and
 * changes through the left and right arrows or a year-month picker. Each month change, each pull,
 * and each resume while logged in and visible calls loadData. loadData posts the month, project
 * status and projectId to an endpoint picked by the user's role id and parses the entries into
 * ReportAttendFraData objects in the shared list, which the adapter's convert turns into text and
 * arc progress views. Tapping a row opens ReportFormAttendProActivity for that row's project and
 * subcontractor, passing the shown year and month.
 */
package com.miretor.gomeet.activity.myproject.attend.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.attend.reportformattend.ReportFormAttendProActivity;
import com.miretor.gomeet.activity.myproject.attend.AttendRecordAndBoardActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.domain.ReportAttendFraData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NumberUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.ArcProgressView;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤看板
 */
public class AttendBoardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Rows behind both the adapter and the item-click handler. loadData clears and refills it, and
     * for role id "6" replaces it with a filtered copy, so click positions and displayed rows keep
     * reading the same rows.
     */
    private List<ReportAttendFraData> list;
    /**
     * Assigned in onCreateView when the view is first built; being public and static, it lets code
     * outside this class reach the fragment without holding a reference.
     */
    public static AttendBoardFragment instance;
    private String subcontractorId = User.getInstance().getSubcontractorid();
    private View rootView;
    private View emptyView;
    /**
     * Year and month currently shown, with the month in the range 1–12; both feed the request's
     * month parameter and the extras sent to the detail screen.
     */
    private int mYear;
    private int mMonth;
    private int mYearNow;
    private int mMonthNow;
    private QuickAdapter<ReportAttendFraData> adatper;
    private TextView tvDate;
    private ImageView ivMonthLeft;
    private ImageView ivMonthRight;
    private PullToRefreshListView listview;
    /**
     * Filled from the host activity in onAttach, which runs before onCreateView, and sent as
     * projectId on every load.
     */
    private String projectId = "";
    private Context context;
    /**
     * Last value passed to setUserVisibleHint; onResume loads only while it is true, so a page
     * kept off-screen does not fetch.
     */
    private boolean isVisibleToUser;

    /**
     * Builds the view tree only on the first call and returns the cached rootView afterwards, so
     * views, adapter and listeners are set up once and the list keeps its contents. A reused
     * rootView can still be attached to the container it had before, so it is detached first;
     * Android throws IllegalStateException when a view that already has a parent is added again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_attend_board, null);
            initView(rootView);
            instance = this;
            // context is captured only on first creation; the date picker and convert both read
            // it.
            context = getActivity();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);

        return rootView;
    }

    /**
     * Reads projectId from the host, which must be an AttendRecordAndBoardActivity; any other host
     * fails the cast with ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AttendRecordAndBoardActivity attendRecordAndBoardActivity = (AttendRecordAndBoardActivity) context;
        projectId = attendRecordAndBoardActivity.getProjectId();
    }

    /**
     * Only records visibility and triggers no load, so a page that becomes visible after it
     * resumed waits for a pull or a month change.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    private void showLogin() {
        listview.setVisibility(View.VISIBLE);
    }

    private void showNoLogin() {
        listview.setVisibility(View.GONE);
    }

    /**
     * Rechecks login state on every resume: a logged-out user gets the list hidden and no request,
     * while a logged-in user gets fresh data only when this page is the visible one.
     */
    @Override
    public void onResume() {
        Log.i("reurn", "abc");
        if (User.getInstance().getLogin()) {
            showLogin();
            if (isVisibleToUser) {
                loadData();
            }
        } else {
            showNoLogin();
        }
        super.onResume();
    }

    private void initView(View rootView) {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);//得到年
        mMonth = calendar.get(Calendar.MONTH) + 1;//得到月，因为从0开始的，所以要加1
        mYearNow = calendar.get(Calendar.YEAR);
        // The current month, refreshed in isOverNowMonth; it is the upper limit for forward
        // navigation there.
        mMonthNow = calendar.get(Calendar.MONTH) + 1;

        tvDate = (TextView) rootView.findViewById(R.id.tv_sign_in_still_date);
        // The label shows year then month, unpadded, followed by the Chinese year and month
        // characters; every month change rewrites it in this same form.
        tvDate.setText(mYear + "年" + mMonth + "月");
        ivMonthLeft = (ImageView) rootView.findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
        ivMonthRight = (ImageView) rootView.findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
        listview = (PullToRefreshListView) rootView.findViewById(R.id.lv_listview);
        //listview为空时
        emptyView = LayoutInflater.from((getActivity())).inflate(R.layout.layout_no_message_default_center, listview, false);
        listview.setEmptyView(emptyView);
        // Must exist before initAdapter, which hands this list to the QuickAdapter constructor.
        list = new ArrayList<>();
        initAdapter();
        setListener();
    }

    /**
     * Pulling is allowed only from the top. Item clicks, both arrows (through this fragment's
     * onClick) and the date label all use or change mYear and mMonth.
     */
    private void setListener() {

        //设置下啦刷新
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        //设置下啦刷新事件监听
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull reloads the month already shown.
                loadData();
            }
        });
        //点击进入考勤看板详情
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The - 1 turns the list view position into a list index because a row precedes
                // the data in the pull-to-refresh list: the first data row arrives as position 1
                // and reads list.get(0).
                Intent intentreportformattenddetail = new Intent(getActivity(), ReportFormAttendProActivity.class);
                intentreportformattenddetail.putExtra("projectId", list.get(position - 1).getProjectId());
                intentreportformattenddetail.putExtra("subcontractorId", list.get(position - 1).getSubcontractorId());
                intentreportformattenddetail.putExtra("mYear", mYear);
                intentreportformattenddetail.putExtra("mMonth", mMonth);
                // projectStatus is read from the host activity at click time, not from the row.
                intentreportformattenddetail.putExtra("projectStatus", ((AttendRecordAndBoardActivity) getActivity()).getProjectStatus());
                getActivity().startActivity(intentreportformattenddetail);
            }
        });
        //左月份监听
        ivMonthLeft.setOnClickListener(this);
        //右月份监听
        ivMonthRight.setOnClickListener(this);
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker on the first day of the shown month; the month is not
                // zero-padded, so month 3 gives the form yyyy-3-01.
                String defaultDate = mYear + "-" + mMonth + "-01";
                TimePickerUtil.showYearMonth(context, defaultDate, new TimePickerUtil.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String date) {
                        if (User.getInstance().getLogin()) {
                            // The year is the first four characters of the picker result and the
                            // month is everything from index 5 on, so yyyy-07 and yyyy-7 both give
                            // month 7.
                            mYear = Integer.parseInt(date.substring(0, 4));
                            mMonth = Integer.parseInt(date.substring(5, date.length()));
                            tvDate.setText(mYear + "年" + mMonth + "月");
                            loadData();
                        } else {
                            // Logged-out users are sent to GuideNewActivity instead of changing
                            // the month.
                            startActivity(new Intent(getActivity(), GuideNewActivity.class));
                        }

                    }
                });

            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {

        // Three layouts are listed, one for each view type that getItemViewType returns and
        // convert's switch handles: 0, 1 and 2.
        adatper = new QuickAdapter<ReportAttendFraData>(getActivity(), new int[]{R.layout.layout_reportform_attend_item1, R.layout.layout_reportform_attend_item2, R.layout.layout_reportform_attend_item4}, list) {
            @Override
            protected void convert(BaseAdapterHelper adapterHelper, ReportAttendFraData data) {
                double adjustSignPre;
                int workerCount;
                int electronAttAvg;
                int hanAttAvg;
                switch (getItemViewType(adapterHelper.getPosition())) {
                    // Type 0: roster average, device attendance with its monthly total and rate
                    // arc, on-project hours, and the leave-worker rate with its arc.
                    case 0:
                        double eleAttpre = Double.parseDouble(data.getEleAttPre());
                        Double.parseDouble(data.getHandAttPre());
                        adapterHelper
                                .setText(R.id.tv_projectname, data.getProjectName())
                                .setText(R.id.tv_datestartandend, data.getStartTime() + "日-" + data.getEndTime() + "日")
                                .setText(R.id.tv_workerCount, data.getRosterAvg() + "人")
                                .setText(R.id.tv_eattCount, data.getElectronAttAvg() + "人")
                                .setText(R.id.tv_totalCount, "本月设备考勤人数合计" + data.getTotalEleSum() + "人")
                                .setText(R.id.tv_onProjectTotalTimeCount, data.getOnProjectTotalTimeCount() + "小时")
                                .setText(R.id.tv_cardPre, data.getElectronAttAvg() + "人" + "    考勤率" + NumberUtils.formatNoPoint(eleAttpre) + "%")
                                .setText(R.id.tv_exitworker, data.getLeaveDaysWorkerNumber() + "人")
                                .setText(R.id.tv_exitworkerPre, (data.getLeaveDaysWorkerNumber()) + "人" + "    考勤率" + NumberUtils.formatNoPoint(Double.parseDouble(data.getAdjustSignPre())) + "%");
                        workerCount = (int) Double.parseDouble(data.getRosterAvg());
                        electronAttAvg = (int) Double.parseDouble(data.getElectronAttAvg());
                        hanAttAvg = (int) Double.parseDouble(data.getHandAttAvg());
                        ArcProgressView eattProgress = adapterHelper.retrieveView(R.id.tv_progress2);
                        ArcProgressView exitworkerProgress = adapterHelper.retrieveView(R.id.tv_exitprogress);

                        // The cast binds to eleAttpre before the division, so a fractional rate
                        // keeps its fraction.
                        eattProgress.setProgressValue((float) eleAttpre / 100);
                        adjustSignPre = Double.parseDouble(data.getAdjustSignPre());
                        exitworkerProgress.setProgressValue((float) adjustSignPre / 100);

                        break;
                    // Type 1: hand-recorded average with its rate, roll-call count and rate, and
                    // leave-worker rate, each with its own arc; this layout has no
                    // device-attendance section.
                    case 1:
                        double handPreValue1 = Double.parseDouble(data.getHandAttPre());
                        adapterHelper
                                .setText(R.id.tv_projectname, data.getProjectName())
                                .setText(R.id.tv_datestartandend, data.getStartTime() + "日-" + data.getEndTime() + "日")
                                .setText(R.id.tv_workerCount, data.getRosterAvg() + "人")
                                .setText(R.id.tv_hattCount, data.getHandAttAvg() + getResources().getString(R.string.unit))
                                .setText(R.id.tv_rollcall, data.getRollcall() + "人")
                                .setText(R.id.tv_rollcallPre, data.getRollcall() + "人" + "    考勤率" + NumberUtils.formatNoPoint(Double.parseDouble(data.getRollcallPre())) + "%")
                                .setText(R.id.avgWorker,data.getHandAttAvg()+"人"+"    考勤率"+NumberUtils.formatNoPoint(handPreValue1)+"%")
                                .setText(R.id.tv_exitworker, data.getLeaveDaysWorkerNumber() + "人")
                                .setText(R.id.tv_exitworkerPre, (data.getLeaveDaysWorkerNumber()) + "人" + "    考勤率" + NumberUtils.formatNoPoint(Double.parseDouble(data.getAdjustSignPre())) + "%");
                        workerCount = (int) Double.parseDouble(data.getRosterAvg());
                        electronAttAvg = (int) Double.parseDouble(data.getElectronAttAvg());
                        hanAttAvg = (int) Double.parseDouble(data.getHandAttAvg());
                        ArcProgressView rollcallProgress1 = adapterHelper.retrieveView(R.id.tv_progress1);
                        ArcProgressView handProgress1 = adapterHelper.retrieveView(R.id.tv_progress3);
                        ArcProgressView exitworkerProgress1 = adapterHelper.retrieveView(R.id.tv_exitprogress);

                        rollcallProgress1.setProgressValue((float) (Double.parseDouble(data.getRollcallPre())) / 100);
                        handProgress1.setProgressValue((float) handPreValue1 / 100);
                        adjustSignPre = Double.parseDouble(data.getAdjustSignPre());
                        exitworkerProgress1.setProgressValue((float) adjustSignPre / 100);

                        break;
                    // Type 2 combines both sections: device and hand monthly totals, roll call,
                    // the hand and device rates, and leave workers, with four arcs.
                    case 2:
                        workerCount = (int) Double.parseDouble(data.getRosterAvg());
                        electronAttAvg = (int) Double.parseDouble(data.getElectronAttAvg());
                        hanAttAvg = (int) Double.parseDouble(data.getHandAttAvg());
                        double pre = Double.parseDouble(data.getEleAttPre());
                        double handAttre = Double.parseDouble(data.getHandAttPre());
                        adapterHelper
                                .setText(R.id.tv_projectname, data.getProjectName())
                                .setText(R.id.tv_datestartandend, data.getStartTime() + "日-" + data.getEndTime() + "日")
                                .setText(R.id.tv_workerCount, data.getRosterAvg() + "人")
                                .setText(R.id.tv_eattCount, data.getElectronAttAvg() + "人")
                                .setText(R.id.tv_totalCount, "本月设备考勤人数合计" + data.getTotalEleSum() + "人")
                                .setText(R.id.tv_totalHandCount, "本月" + context.getResources().getString(R.string.team_report_third) + "合计" + data.getTotalHandSum() + "人")
                                .setText(R.id.tv_hattCount, data.getHandAttAvg() + getResources().getString(R.string.unit))
                                .setText(R.id.tv_rollcall, data.getRollcall() + "人")
                                .setText(R.id.tv_rollcallPre, data.getRollcall() + "人" + "    考勤率" + NumberUtils.formatNoPoint(Double.parseDouble(data.getRollcallPre())) + "%")
                                .setText(R.id.avgWorker,data.getHandAttAvg()+"人"+"    考勤率"+NumberUtils.formatNoPoint(handAttre)+"%")
                                .setText(R.id.tv_cardPre, data.getElectronAttAvg() + "人" + "    考勤率" + NumberUtils.formatNoPoint(pre) + "%")
                                .setText(R.id.tv_exitworker, data.getLeaveDaysWorkerNumber() + "人")
                                .setText(R.id.tv_exitworkerPre, (data.getLeaveDaysWorkerNumber()) + "人" + "    考勤率" + NumberUtils.formatNoPoint(Double.parseDouble(data.getAdjustSignPre())) + "%");

                        ArcProgressView rollcallProgress2 = adapterHelper.retrieveView(R.id.tv_progress1);
                        ArcProgressView eattProgress3 = adapterHelper.retrieveView(R.id.tv_progress2);
                        ArcProgressView handProgress2 = adapterHelper.retrieveView(R.id.tv_progress3);
                        ArcProgressView exitworkerProgress2 = adapterHelper.retrieveView(R.id.tv_exitprogress);

                        // Each rate is divided by 100 before reaching the arc, so a rate of 85
                        // becomes 0.85.
                        rollcallProgress2.setProgressValue((float) (Double.parseDouble(data.getRollcallPre())) / 100);
                        eattProgress3.setProgressValue((float) pre / 100);
                        handProgress2.setProgressValue((float) handAttre / 100);
                        adjustSignPre = Double.parseDouble(data.getAdjustSignPre());
                        exitworkerProgress2.setProgressValue((float) adjustSignPre / 100);
                        break;
                }
                // Runs for every row after the switch, including rows whose type matched no case;
                // getRoleId() must not return null here, because equals is called on it.
                if (User.getInstance().getRoleId().equals("8") || User.getInstance().getRoleId().equals("9"))
                    adapterHelper.setVisible(R.id.tv_exitworker, View.GONE).setVisible(R.id.exit_worker_lin, View.GONE).setVisible(R.id.tv_exitworkerPre, View.GONE)
                            .setVisible(R.id.tv_exitprogress, View.GONE);
            }

            @Override
            public int getItemViewType(int position) {
                // Maps the server's attType to a layout index: "1" → 0, "2" → 1, "4" → 2. Any
                // other value, null included, takes the default.
                String attType = adatper.getData().get(position).getAttType();
                if ("1".equals(attType))
                    return 0;
                else if ("2".equals(attType))
                    return 1;
                else if ("4".equals(attType))
                    return 2;
                // Falls back to the superclass value for any other attType; if that value is not
                // 0, 1 or 2, convert's switch fills nothing and only the role check at its end
                // runs.
                return super.getItemViewType(position);
            }
        };
        listview.setAdapter(adatper);

    }

    /**
     * Handles the two month arrows. Left steps back one month with no lower limit, wrapping
     * January to December of the previous year. Right steps forward unless isOverNowMonth reports
     * that the next month lies past the current one, and wraps December to January of the next
     * year. Both rewrite the label and reload; logged-out users are sent to GuideNewActivity
     * instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tv_sign_in_still_datemonth_left:
                if (User.getInstance().getLogin()) {
                    if (mMonth == 1) {
                        mMonth = 12;
                        mYear--;
                    } else
                        mMonth--;
                    tvDate.setText(mYear + "年" + mMonth + "月");
                    loadData();
                } else {
                    startActivity(new Intent(getActivity(), GuideNewActivity.class));
                }
                break;
            case R.id.btn_tv_sign_in_still_datemonth_right:
                if (User.getInstance().getLogin()) {
                    if (isOverNowMonth())
                        showToastMsgShort("日期选择不能超过当月");
                    else {
                        if (mMonth == 12) {
                            mMonth = 1;
                            mYear++;
                        } else
                            mMonth++;
                        tvDate.setText(mYear + "年" + mMonth + "月");
                        loadData();
                    }
                } else {
                    startActivity(new Intent(getActivity(), GuideNewActivity.class));
                }
                break;
        }
    }

    /**
     * Tells whether one more step forward would pass the current month. It reloads today's year
     * and month from Calendar, computes the month after the shown one, and compares the years
     * first, then the months. Example with today in month 5: showing month 4 gives 5, which is not
     * past, so the arrow moves; showing month 5 gives 6 > 5, so the result is true and the toast
     * appears. A next year greater than the current year always counts as over.
     */
    private boolean isOverNowMonth() {
        Calendar now = Calendar.getInstance();
        mYearNow = now.get(Calendar.YEAR);
        mMonthNow = now.get(Calendar.MONTH) + 1;
        int tempMonth, tempYear;
        if (mMonth == 12) {
            tempMonth = 1;
            tempYear = mYear + 1;
        } else {
            tempMonth = mMonth + 1;
            tempYear = mYear;
        }
        if (tempYear > mYearNow)
            return true;
        else if (tempYear == mYearNow) {
            return tempMonth > mMonthNow;
        }
        return false;

    }

    /**
     * 获取数据
     */
    public void loadData() {

        // Fetches the shown month on a background thread and rebuilds the rows on the UI thread.
        // It is started from the pull listener, onResume, the arrows and the picker. The arrows
        // stay disabled while a request runs, so they cannot change mMonth during a load.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is created here on the UI thread and dismissed in onPostExecute.
                mDialog = new MyLoadingDialog(getActivity());
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                ivMonthLeft.setClickable(false);
                ivMonthRight.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... voids) {
                // Role id "9" posts to the groups endpoint and every other role to the
                // attendance/all endpoint; both branches send the same parameters.
                if (User.getInstance().getRoleId().equals("9")) {
                    Map<String, String> params = new HashMap<>();
                    // The month is sent as the year followed by a two-digit month: month 7 becomes
                    // yyyy07 and month 11 becomes yyyy11.
                    String time = (mMonth < 10) ? mYear + "0" + mMonth : mYear + "" + mMonth;
                    params.put("month", time);
                    // getActivity() is cast on the background thread, so the host must still be an
                    // AttendRecordAndBoardActivity when this runs.
                    params.put("type", ((AttendRecordAndBoardActivity) getActivity()).getProjectStatus());
                    params.put("projectId", projectId);
                    // putRoleIdAndCurrId adds its entries to the same map before the post.
                    putRoleIdAndCurrId(params);
                    // A null return is treated by onPostExecute as a network failure.
                    String json = WebOkHttpApi.doPostJson("groups/attendance/queryAttendanceKanBoard/v5", params);
                    return json;
                } else {
                    Map<String, String> params = new HashMap<>();
                    String time = (mMonth < 10) ? mYear + "0" + mMonth : mYear + "" + mMonth;
                    params.put("month", time);
                    params.put("type", ((AttendRecordAndBoardActivity) getActivity()).getProjectStatus());
                    params.put("projectId", projectId);
                    putRoleIdAndCurrId(params);
                    String json = WebOkHttpApi.doPostJson("attendance/all/queryAttendanceKanBoard/v6", params);
                    return json;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Arrows are re-enabled and list is cleared before any parsing, so every failure
                // path below leaves an empty list behind.
                ivMonthLeft.setClickable(true);
                ivMonthRight.setClickable(true);
                mDialog.dismiss();
                list.clear();
                if (result == null) {
                    // On a null result the adapter gets the now-empty list and the empty view
                    // shows.
                    adatper.replaceAll(list);
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // respCode is read from the top-level object and respMsg from its entry
                        // object; a missing entry or respMsg throws JSONException and lands in the
                        // catch below.
                        int respCode = JsonUtils.getRespCode(jsonObject, getActivity());
                        jsonObject = jsonObject.getJSONObject("entry");
                        String respMsg = jsonObject.getString("respMsg");
                        // Only code 1 counts as success; any other code shows respMsg as a toast
                        // over an empty list.
                        if (respCode == 1) {
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                ReportAttendFraData data = new ReportAttendFraData();
                                // Missing ids, name and attType become null through the null
                                // default, while numeric fields default to "0".
                                data.setSubcontractorId(JsonUtils.getJsonValue(jsonObject, "subcontractorId", null));
                                data.setProjectId(JsonUtils.getJsonValue(jsonObject, "projectId", null));
                                data.setProjectName(JsonUtils.getJsonValue(jsonObject, "projectName", null));
                                // Role id "2" shows contractName followed by projectScope in
                                // full-width parentheses; other roles show projectScope alone, and
                                // both fall back to the literal default.
                                if (User.getInstance().getRoleId().equals("2")) {
                                    data.setProjectScope(JsonUtils.getJsonValue(jsonObject, "contractName", null) + "（" + JsonUtils.getJsonValue(jsonObject, "projectScope", "综合组") + "）");
                                } else {
                                    data.setProjectScope(JsonUtils.getJsonValue(jsonObject, "projectScope", "综合组"));
                                }
                                // Keeps only the day of a yyyy-MM-dd value (characters 8–9) and
                                // drops a leading zero: day 05 becomes 5 and 15 stays 15, while
                                // the default 9999-99-99 gives 99.
                                data.setStartTime(JsonUtils.getJsonValue(jsonObject, "startTime", "9999-99-99").substring(8, 9).equals("0") ?
                                        JsonUtils.getJsonValue(jsonObject, "startTime", "9999-99-99").substring(9, 10) : JsonUtils.getJsonValue(jsonObject, "startTime", "9999-99-99").substring(8, 10));
                                data.setEndTime(JsonUtils.getJsonValue(jsonObject, "endTime", "9999-99-99").substring(8, 9).equals("0") ?
                                        JsonUtils.getJsonValue(jsonObject, "endTime", "9999-99-99").substring(9, 10) : JsonUtils.getJsonValue(jsonObject, "endTime", "9999-99-99").substring(8, 10));
                                // Numeric fields pass through getIntergerStr before they are
                                // stored; convert later parses them back with Double.parseDouble.
                                data.setRosterAvg(getIntergerStr(JsonUtils.getJsonValue(jsonObject, "rosterAvg", "0")));
                                data.setElectronAttAvg(getIntergerStr(JsonUtils.getJsonValue(jsonObject, "electronAttAvg", "0")));
                                data.setHandAttAvg(getIntergerStr(JsonUtils.getJsonValue(jsonObject, "handAttAvg", "0")));
                                data.setElectronWorkAvg(getIntergerStr(JsonUtils.getJsonValue(jsonObject, "electronWorkAvg", "0")));
                                data.setHandWorkloadCount(getIntergerStr(JsonUtils.getJsonValue(jsonObject, "handWorkloadCount", "0")));

                                data.setOnProjectTotalTimeCount(getIntergerStr(JsonUtils.getJsonValue(jsonObject, "onProjectTotalTimeCount", "0")));
                                data.setTotalEleSum(getIntergerStr(JsonUtils.getJsonValue(jsonObject, "totalEleSum", "0")));
                                data.setTotalHandSum(getIntergerStr(JsonUtils.getJsonValue(jsonObject, "totalHandSum", "0")));
                                data.setHandAttPre(getIntergerStr(JsonUtils.getJsonValue(jsonObject, "handAttPre", "0")));
                                data.setEleAttPre(getIntergerStr(JsonUtils.getJsonValue(jsonObject, "eleAttPre", "0")));
                                data.setRollcallPre(getIntergerStr(JsonUtils.getJsonValue(jsonObject, "rollcallPre", "0")));
                                data.setRollcall(getIntergerStr(JsonUtils.getJsonValue(jsonObject, "rollcall", "0")));

                                data.setAttType(JsonUtils.getJsonValue(jsonObject, "attType", null));
                                data.setLeaveDaysWorkerNumber(getIntergerStr(JsonUtils.getJsonValue(jsonObject, "leaveDaysWorkerNumber", "0")));
                                // adjustSignPre alone is stored as received; convert formats it
                                // when the row is displayed.
                                data.setAdjustSignPre(JsonUtils.getJsonValue(jsonObject, "adjustSignPre", "0"));

                                list.add(data);
                            }
                            // For role id "6", rows are kept only when their projectId appears in
                            // the permission list for "20001". list is replaced by the filtered
                            // copy and handed to the adapter, so the click handler's
                            // list.get(position - 1) indexes the same rows the adapter shows.
                            if (User.getInstance().getRoleId().equals("6")) {
                                //只显示该用户拥有权限的项目
                                List<String> projects = AuthProjectPermission.getPermissionList("20001");
                                List<ReportAttendFraData> list1 = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    if (projects.contains(list.get(i).getProjectId())) {
                                        list1.add(list.get(i));
                                    }
                                }
                                list = list1;
                                adatper.replaceAll(list);
                            }

                            // For other roles list was filled in place, and only a change
                            // notification follows.
                            adatper.notifyDataSetChanged();

                        } else {
                            list.clear();
                            adatper.notifyDataSetChanged();
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        // Parse errors show a generic toast over an empty list.
                        e.printStackTrace();
                        list.clear();
                        adatper.replaceAll(list);
                        showToastMsgShort("数据异常，请稍后重试");
                    }
                }
                // Runs after every branch above, ending the refresh indicator when a pull started
                // this load.
                listview.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * Passes a numeric string through NumberUtils.formatNoPoint; the result must still parse with
     * Double.parseDouble, because convert reads it that way.
     */
    private String getIntergerStr(String doubleStr) {
        return NumberUtils.formatNoPoint(doubleStr);
    }
}
