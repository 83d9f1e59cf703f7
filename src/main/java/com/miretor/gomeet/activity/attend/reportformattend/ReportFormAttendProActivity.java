/*
 * Shows a monthly attendance report for one project. The project, subcontractor, status and
 * starting year and month come from the launching Intent. loadData posts the selected month on a
 * background AsyncTask, and setJsonResultData turns the reply into a flat row list: one level-0
 * row for the group's own figures, followed by level-1 rows for its subordinate groups. A header
 * above the list shows project totals, with a layout chosen by the response's attendance config
 * type. The month arrows, the year-month picker and pull-to-refresh all set mYear/mMonth or keep
 * them, then call loadData again. Adapter callbacks open detail, per-day or per-worker screens
 * carrying the row's ids and the selected month.
 */
package com.miretor.gomeet.activity.attend.reportformattend;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.attend.AttendReprotByDaysActivity;
import com.miretor.gomeet.activity.attend.AttendReprotByWorkersActivity;
import com.miretor.gomeet.activity.myproject.attend.AttendParamsExplaintActivity;
import com.miretor.gomeet.adapter.ReportAttendProAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.domain.ReportAttendProTeamNewData;
import com.miretor.gomeet.domain.TitleAttendProData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NumberUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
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
 * 工人考勤-项目考勤报表
 */
public class ReportFormAttendProActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ExpandableListView>,
        ReportFormAttendProDetailListener {
    private TextView tvDate;// 时间
    private PullToRefreshListView lv_listview = null;
    private LinearLayout lin_hint_nomessage;// 无数据
    private ImageView ivMonthLeft;// 上一月
    private ImageView ivMonthRight;// 下一月
    /**
     * Row list shared with mAdapter, which gets this same instance in initData; the parser clears
     * and refills it in place, so it must not be reassigned.
     */
    private List<ReportAttendProTeamNewData> list;
    private ReportAttendProAdapter mAdapter;
    /**
     * Public and static, so its contents outlive this instance and can be read by other classes;
     * it is created in onCreate, emptied in onResume and appended to in startShowSubDetail.
     */
    public static List<TitleAttendProData> listTitles;

    /**
     * These three Intent extras are sent unchanged as the projectId, subcontractorId and type
     * request parameters.
     */
    private String projectId;
    private String subcontractorId;
    private String projectStatus;

    /**
     * Selected report month, 1 to 12; every month change goes through these two fields before
     * loadData reads them.
     */
    private int mYear;// 年
    private int mMonth;// 月

    /**
     * Real current year and month, refreshed by isOverNowMonth each time it runs.
     */
    private int mYearNow;// 实际年
    private int mMonthNow;// 实际月

    private TextView tv_datestartandend;

    private TextView tv_projectname;

    private TextView tv_projectScope;

    private TextView tv_bydays;

    private View headView;// 头部界面
    private LinearLayout lin_head_content;// 头部内容

    private boolean isProjectStop = false;// 是否停工

    /**
     * Totals from the last successful parse; it stays null until then, and the tv_bydays click
     * does nothing while it is null.
     */
    ReportAttendProTeamNewData reAttenProItemTotal;

    /**
     * Config type from the response entry; it picks the header layout and is copied into every
     * row.
     */
    private String attType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView must run before initData, because initData writes to tvDate
        // and lv_listview. setListener also needs those views, and loadData goes last, once the
        // adapter is attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_report_attend_pro_team_new);
        listTitles = new ArrayList<TitleAttendProData>();
        buildTitleBar();
        initView();
        setListener();
        initData();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after returning from a screen started here, so the title entry added
        // by startShowSubDetail is dropped once this screen is shown again.
        listTitles.clear();
    }

    // 切换时间
    public void myclick(View v) {
        // Dispatches by view id. Only the arrow cases change the month, and each change reloads
        // the data.
        switch (v.getId()) {
            case R.id.btn_tv_sign_in_still_datemonth_left:// 上一月
                // Wraps backward across the year: month 1 of year Y becomes month 12 of Y-1.
                if (mMonth == 1) {
                    mMonth = 12;
                    mYear--;
                } else {
                    mMonth--;
                }
                tvDate.setText(mYear + "年" + mMonth + "月");
                loadData();
                break;
            case R.id.btn_tv_sign_in_still_datemonth_right:// 下一月
                // Checked before incrementing, so the right arrow never moves the selection past
                // the real current month.
                if (isOverNowMonth()) {
                    showToastMsgShort("日期选择不能超过当月");
                    return;
                }
                // Wraps forward: month 12 of year Y becomes month 1 of Y+1.
                if (mMonth == 12) {
                    mMonth = 1;
                    mYear++;
                } else {
                    mMonth++;
                }
                tvDate.setText(mYear + "年" + mMonth + "月");
                loadData();
                break;
            case R.id.iv_explain:
                startActivity(new Intent(ReportFormAttendProActivity.this, AttendParamsExplaintActivity.class));
                break;
            case R.id.tv_bydays:
                // The totals row exists only after a load succeeded with data; before that, a tap
                // on the link is ignored.
                if (reAttenProItemTotal == null) {
                    break;
                }
                Intent intent = new Intent(ReportFormAttendProActivity.this, AttendReprotByDaysActivity.class);
                intent.putExtra("startTime", reAttenProItemTotal.getStartTime());
                intent.putExtra("endTime", reAttenProItemTotal.getEndTime());
                intent.putExtra("projectId", reAttenProItemTotal.getProjectId());
                intent.putExtra("subcontractorId", reAttenProItemTotal.getSubcontractorId());
                intent.putExtra("ProjectName", reAttenProItemTotal.getProjectName());
                intent.putExtra("projectScope", reAttenProItemTotal.getProjectScope());
                // The header link sends flag "0", while the per-row by-days callback sends "1".
                intent.putExtra("flag", "0");
                intent.putExtra("mYear", mYear);
                intent.putExtra("mMonth", mMonth);
                startActivity(intent);
                break;
        }
    }

    // 判断选择时间和当前时间对比是否大于当前时间
    private boolean isOverNowMonth() {
        // Computes the month after the selection and returns true if that month would be later
        // than today's month. Example: a selection of month 12 of the current year gives month 1
        // of the next year, so addY > mYearNow and the result is true.
        Calendar now = Calendar.getInstance();
        // Read on every call rather than once, so the limit stays correct if the screen remains
        // open across a month change.
        mYearNow = now.get(Calendar.YEAR);
        mMonthNow = now.get(Calendar.MONTH) + 1;
        int addM = 0;// 下个月的值
        int addY = 0;// 下个月的值
        if (mMonth == 12) {
            addM = 1;
            addY = mYear + 1;
        } else {
            addM = mMonth + 1;
            addY = mYear;
        }
        if (addY > mYearNow) {
            return true;
        }
        if (addY == mYearNow && addM > mMonthNow) {
            return true;
        }
        return false;
    }

    // 初始化数据
    private void initData() {

        Calendar now = Calendar.getInstance();
        mYearNow = now.get(Calendar.YEAR);
        mMonthNow = now.get(Calendar.MONTH) + 1;


        Intent intent = getIntent();
        // Read here and kept in a field; parsing is the same whatever its value.
        isProjectStop = intent.getBooleanExtra("isProjectStop", false);
        projectId = intent.getStringExtra("projectId");
        subcontractorId = intent.getStringExtra("subcontractorId");
        projectStatus = intent.getStringExtra("projectStatus");

        // If the extras are absent, both fields stay -1, and that value is what gets displayed and
        // sent.
        mYear = intent.getIntExtra("mYear", -1);// 年
        mMonth = intent.getIntExtra("mMonth", -1);// 月

        tvDate.setText(mYear + "年" + mMonth + "月");
        list = new ArrayList<ReportAttendProTeamNewData>();

        // The activity passes itself as the ReportFormAttendProDetailListener, which is how the
        // adapter reaches startShowSubDetail, startShowByDays and startShowByWorkers.
        mAdapter = new ReportAttendProAdapter(this, list, this);
        lv_listview.setAdapter(mAdapter);
    }

    private void buildTitleBar() {
        TextView center_view = (TextView) findViewById(R.id.center_view);
        center_view.setText("项目分组报表");
        // INVISIBLE rather than GONE keeps the right slot's space, so the title stays where the
        // layout places it.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

    }

    public void initView() {
        tvDate = (TextView) findViewById(R.id.tv_sign_in_still_date);
        lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);
        ivMonthLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
        ivMonthRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
        lv_listview = (PullToRefreshListView) findViewById(R.id.lv_listview);

        // The header is inflated with no parent, so it has no list layout params yet; they are set
        // just below before it is added.
        headView = View.inflate(this, R.layout.layout_reportform_attend_pro_team_new_header, null);
        tv_projectname = (TextView) headView.findViewById(R.id.tv_projectname);
        tv_datestartandend = (TextView) headView.findViewById(R.id.tv_datestartandend);
        tv_projectScope = (TextView) headView.findViewById(R.id.tv_projectScope);
        lin_head_content = (LinearLayout) headView.findViewById(R.id.lin_head_content);
        tv_bydays = (TextView) headView.findViewById(R.id.tv_bydays);
        // 头部view宽度占满、高度自适应
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(params);
        // Added as a list header, so the totals scroll with the rows; setJsonResultData hides or
        // shows it as data arrives.
        lv_listview.getRefreshableView().addHeaderView(headView);
    }

    private void setListener() {
        // Pull-to-refresh reloads the month that is already selected, without changing it.
        lv_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
        // 选择时间
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the first day of the selected month, passed as
                // year-month-01.
                TimePickerUtil.showYearMonth(ReportFormAttendProActivity.this, mYear + "-" + mMonth + "-01",
                        new TimePickerUtil.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String dateTime) {
                        // The picker result is applied only for a logged-in user; otherwise the
                        // guide screen opens and the month stays unchanged.
                        if (User.getInstance().getLogin()) {
                            // The first four characters are the year and everything after index 5
                            // is the month. A month part such as "07" parses to 7, so leading
                            // zeros are dropped.
                            mYear = Integer.parseInt(dateTime.substring(0, 4));
                            mMonth = Integer.parseInt(dateTime.substring(5));
                            // 显示选择年月
                            tvDate.setText(mYear + "年" + mMonth + "月");
                            // 请求服务器-数据
                            loadData();
                        } else {
                            startActivity(new Intent(ReportFormAttendProActivity.this, GuideNewActivity.class));
                        }

                    }
                });

            }
        });
    }

    public void loadData() {
        // Each call starts a new task; the loading dialog and the disabled arrows cover the time
        // until onPostExecute runs.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(ReportFormAttendProActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.show();
                // Disabling both arrows stops further month steps while a request is in flight;
                // onPostExecute enables them again.
                ivMonthLeft.setClickable(false);
                ivMonthRight.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {

                // Role "9" uses the groups endpoint and every other role uses the all-attendance
                // endpoint; the request body is built the same way in both branches.
                if (User.getInstance().getRoleId().equals("9")) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    // The month is sent as year followed by a two-digit month: month 3 becomes
                    // year + "03" and month 11 becomes year + "11". The leading "" forces string
                    // concatenation; without it, mYear + mMonth would be added as ints.
                    map.put("month", mMonth < 10 ? mYear + "0" + mMonth : "" + mYear + mMonth);
                    map.put("projectId", projectId);
                    map.put("subcontractorId", subcontractorId);
                    map.put("type", projectStatus);
                    putRoleIdAndCurrIdObject(map);
                    return WebOkHttpApi.doPostJson("groups/attendance/queryAttendanceKanBoardByProject/v3", map);
                } else {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("month", mMonth < 10 ? mYear + "0" + mMonth : "" + mYear + mMonth);
                    map.put("projectId", projectId);
                    map.put("subcontractorId", subcontractorId);
                    map.put("type", projectStatus);
                    putRoleIdAndCurrIdObject(map);
                    return WebOkHttpApi.doPostJson("attendance/all/queryAttendanceKanBanByProject/v5", map);
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                ivMonthLeft.setClickable(true);
                ivMonthRight.setClickable(true);
                // The dialog is dismissed and the arrows re-enabled before parsing, so a parse
                // failure does not leave them locked.
                mDialog.dismiss();
                if (isProjectStop) {
                    setJsonResultData(result);
                } else {
                    setJsonResultData(result);// 解析数据
                }
            }
        }.execute();
    }

    private void setJsonResultData(String result) {
        // The previous month's rows are removed first, so a failed load shows no data for the
        // selected month.
        list.clear();
        // Notifying now makes the adapter drop the previous rows at once, even if parsing later
        // throws.
        mAdapter.notifyDataSetChanged();
        // Starts in the no-data state; only a successful reply with rows switches the header back
        // on.
        headView.setVisibility(View.GONE);
        lin_hint_nomessage.setVisibility(View.VISIBLE);
        // A null result is reported as a network failure, and the list stays empty.
        if (result == null) {
            showToastMsgShort("网络异常，请检查网络");
        } else {
            try {
                JSONObject jObj = new JSONObject(result);
                // 1.请求是否成功
                int code = getRespCode(jObj);
                // entry and respMsg are read before the code check, so a reply missing either one
                // goes to the JSONException handler whatever its code.
                JSONObject entry = jObj.getJSONObject("entry");
                String respMsg = entry.getString("respMsg");
                if (code == 1) {
                    // 2.获取result json数组
                    JSONArray result2 = null;
                    // A missing or null result leaves result2 null, which is treated the same as
                    // an empty array below.
                    if (!entry.isNull("result")) {
                        result2 = entry.getJSONArray("result");
                        int len = result2.length();
                    }

                    // 3.判断是否数据为空
                    if (result2 == null || result2.length() == 0) {
                        headView.setVisibility(View.GONE);
                        lin_hint_nomessage.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                        // This early return skips the onRefreshComplete at the end of the method,
                        // so it is called here instead.
                        lv_listview.onRefreshComplete();
                        return;
                    } else {
                        headView.setVisibility(View.VISIBLE);
                        lin_hint_nomessage.setVisibility(View.GONE);
                    }

                    // Only the first element of the result array is read; any later elements are
                    // ignored.
                    JSONObject js = result2.getJSONObject(0);

                    // 4.1获取 当前分包组数据的自己的分包组 subordingte json数组数据
                    JSONArray subordinate = null;
                    int count = 0;
                    // Without a subordinate array, count stays 0 and the list holds only the
                    // group's own row.
                    if (!js.isNull("subordinate")) {
                        subordinate = js.getJSONArray("subordinate");
                        count = subordinate.length();
                    }

                    // attType comes from entry, not from the result element, and is null when
                    // absent, given the null fallback.
                    attType = JsonUtils.getJsonValue(entry, "attType", null);

                    // 4.1.2. 0 自己
                    JSONObject myself = js.getJSONObject("myself");

                    ReportAttendProTeamNewData item = new ReportAttendProTeamNewData();
                    item.setProjectId(JsonUtils.getJsonValue(myself, "projectId", null));
                    item.setProjectName(JsonUtils.getJsonValue(myself, "projectName", null));

                    // Rows without a projectScope get the fixed group label passed as the
                    // fallback.
                    item.setProjectScope(JsonUtils.getJsonValue(myself, "projectScope", "综合组"));

                    item.setContractName(JsonUtils.getJsonValue(myself, "contractName", null));
                    item.setSubcontractorId(JsonUtils.getJsonValue(myself, "subcontractorId", null));
                    // Each numeric field falls back to "0" and goes through getIntergerStr, so
                    // rows and header are formatted the same way.
                    item.setRosterAvg(getIntergerStr(JsonUtils.getJsonValue(myself, "rosterAvg", "0")));
                    item.setElectronAttAvg(getIntergerStr(JsonUtils.getJsonValue(myself, "electronAttAvg", "0")));
                    item.setHandAttAvg(getIntergerStr(JsonUtils.getJsonValue(myself, "handAttAvg", "0")));

                    item.setElectronWorkAvg(getIntergerStr(JsonUtils.getJsonValue(myself, "electronWorkAvg", "0")));
                    item.setHandWorkloadCount(getIntergerStr(JsonUtils.getJsonValue(myself, "handWorkloadCount", "0")));
                    item.setOnProjectTotalTimeCount(getIntergerStr(JsonUtils.getJsonValue(myself, "onProjectTotalTimeCount", "0")));

                    item.setTotalEleSum(getIntergerStr(JsonUtils.getJsonValue(myself, "totalEleSum", "0")));
                    item.setTotalHandSum(getIntergerStr(JsonUtils.getJsonValue(myself, "totalHandSum", "0")));
                    item.setHandAttPre(getIntergerStr(JsonUtils.getJsonValue(myself, "handAttPre", "0")));
                    item.setEleAttPre(getIntergerStr(JsonUtils.getJsonValue(myself, "eleAttPre", "0")));

                    item.setFlag(JsonUtils.getJsonValue(myself, "flag", "0"));


                    // 总包的点名人数
                    item.setRollcall(getIntergerStr(JsonUtils.getJsonValue(myself, "rollcall", "0")));
                    // 总包的点名率
                    item.setRollcallPre(getIntergerStr(JsonUtils.getJsonValue(myself, "rollcallPre", "0")));
                    // 开始结束时间
                    item.setStartTime(JsonUtils.getJsonValue(myself, "startTime", null));
                    item.setEndTime(JsonUtils.getJsonValue(myself, "endTime", null));

                    item.setLeaveDaysWorkerNumber(JsonUtils.getJsonValue(myself, "leaveDaysWorkerNumber", "0"));

                    // 配置类型
                    item.setAttType(attType);

                    // Level 0 marks the group's own row, which is always first in the list;
                    // startShowSubDetail relies on that position.
                    item.setLevel(0);
                    list.add(item);

                    // Subordinate rows are appended in response order, each at level 1 after the
                    // own row.
                    for (int i = 0; i < count; i++) {

                        JSONObject subItem = subordinate.getJSONObject(i);

                        ReportAttendProTeamNewData subOrdinarItem = new ReportAttendProTeamNewData();
                        subOrdinarItem.setProjectId(JsonUtils.getJsonValue(subItem, "projectId", null));
                        subOrdinarItem.setProjectName(JsonUtils.getJsonValue(subItem, "projectName", null));

                        subOrdinarItem.setProjectScope(JsonUtils.getJsonValue(subItem, "projectScope", "综合组"));

                        subOrdinarItem.setContractName(JsonUtils.getJsonValue(subItem, "contractName", null));
                        subOrdinarItem.setSubcontractorId(JsonUtils.getJsonValue(subItem, "subcontractorId", null));
                        subOrdinarItem.setRosterAvg(getIntergerStr(JsonUtils.getJsonValue(subItem, "rosterAvg", "0")));
                        subOrdinarItem.setElectronAttAvg(getIntergerStr(JsonUtils.getJsonValue(subItem, "electronAttAvg", "0")));
                        subOrdinarItem.setHandAttAvg(getIntergerStr(JsonUtils.getJsonValue(subItem, "handAttAvg", "0")));

                        subOrdinarItem.setElectronWorkAvg(getIntergerStr(JsonUtils.getJsonValue(subItem, "electronWorkAvg", "0")));
                        subOrdinarItem.setHandWorkloadCount(getIntergerStr(JsonUtils.getJsonValue(subItem, "handWorkloadCount", "0")));
                        subOrdinarItem.setOnProjectTotalTimeCount(getIntergerStr(JsonUtils.getJsonValue(subItem, "onProjectTotalTimeCount", "0")));

                        subOrdinarItem.setTotalEleSum(getIntergerStr(JsonUtils.getJsonValue(subItem, "totalEleSum", "0")));
                        subOrdinarItem.setTotalHandSum(getIntergerStr(JsonUtils.getJsonValue(subItem, "totalHandSum", "0")));
                        subOrdinarItem.setHandAttPre(getIntergerStr(JsonUtils.getJsonValue(subItem, "handAttPre", "0")));
                        subOrdinarItem.setEleAttPre(getIntergerStr(JsonUtils.getJsonValue(subItem, "eleAttPre", "0")));

                        subOrdinarItem.setFlag(JsonUtils.getJsonValue(subItem, "flag", "0"));

                        subOrdinarItem.setRollcall(getIntergerStr(JsonUtils.getJsonValue(subItem, "rollcall", "0")));

                        subOrdinarItem.setRollcallPre(getIntergerStr(JsonUtils.getJsonValue(subItem, "rollcallPre", "0")));

                        // 开始结束时间
                        subOrdinarItem.setStartTime(JsonUtils.getJsonValue(subItem, "startTime", null));
                        subOrdinarItem.setEndTime(JsonUtils.getJsonValue(subItem, "endTime", null));

                        subOrdinarItem.setLeaveDaysWorkerNumber(JsonUtils.getJsonValue(subItem, "leaveDaysWorkerNumber", "0"));

                        // 配置类型
                        subOrdinarItem.setAttType(attType);

                        subOrdinarItem.setLevel(1);
                        list.add(subOrdinarItem);

                    }

                    // 5.1.3 项目总计行
                    JSONObject total = js.getJSONObject("total");

                    tv_projectname.setText(JsonUtils.getJsonValue(total, "projectName", null));

                    // Shows the day of month from the start and end dates, which are in yyyy-MM-dd
                    // form. Characters 8 and 9 are the day, and a leading "0" is dropped. Example:
                    // start day "05" and end day "31" give "5日-31日". The "9999-99-99" fallback
                    // shows as "99日".
                    tv_datestartandend.setText(
                            (JsonUtils.getJsonValue(total, "startTime", "9999-99-99").substring(8, 9).equals("0")
                            ? JsonUtils.getJsonValue(total, "startTime", "9999-99-99").substring(9, 10)
                            : JsonUtils.getJsonValue(total, "startTime", "9999-99-99").substring(8, 10))
                            + "日-"
                            + (JsonUtils.getJsonValue(total, "endTime", "9999-99-99").substring(8, 9).equals("0")
                            ? JsonUtils.getJsonValue(total, "endTime", "9999-99-99").substring(9, 10)
                            : JsonUtils.getJsonValue(total, "endTime", "9999-99-99").substring(8, 10)) + "日");

                    // Kept for the header's by-days link; startTime and endTime keep their full
                    // date strings here.
                    reAttenProItemTotal = new ReportAttendProTeamNewData();
                    reAttenProItemTotal.setStartTime(JsonUtils.getJsonValue(total, "startTime", "9999-99-99"));
                    reAttenProItemTotal.setEndTime(JsonUtils.getJsonValue(total, "endTime", "9999-99-99"));
                    reAttenProItemTotal.setProjectId(JsonUtils.getJsonValue(total, "projectId", null));
                    reAttenProItemTotal.setSubcontractorId(JsonUtils.getJsonValue(total, "subcontractorId", null));


                    reAttenProItemTotal.setContractName(JsonUtils.getJsonValue(total, "contractName", null));
                    reAttenProItemTotal.setProjectName(JsonUtils.getJsonValue(total, "projectName", null));

                    // The scope is taken from myself, not from total.
                    reAttenProItemTotal.setProjectScope(JsonUtils.getJsonValue(myself, "projectScope", null));

                    // The header block is picked by attType: "1" electronic, "2" manual, "4" both.
                    // For any other value, including null, lin_head_content keeps the views from
                    // the previous load.
                    if ("1".equals(attType)) {// 电子考勤
                        // Clearing first stops repeated loads from stacking several header blocks.
                        lin_head_content.removeAllViews();
                        View linHead = View.inflate(this, R.layout.layout_reportform_attend_pro_team_headitem1, null);

                        TextView tv_rosterAvg = (TextView) linHead.findViewById(R.id.tv_rosterAvg);
                        tv_rosterAvg.setText(getIntergerStr(JsonUtils.getJsonValue(total, "rosterAvg", "0")) + "人");

                        TextView tv_onProjectTotalTimeCount = (TextView) linHead.findViewById(R.id.tv_onProjectTotalTimeCount);
                        tv_onProjectTotalTimeCount.setText(getIntergerStr(JsonUtils.getJsonValue(total, "onProjectTotalTimeCount", "0")) + "小时");

                        TextView tv_electronAttAvg = (TextView) linHead.findViewById(R.id.tv_electronAttAvg);
                        tv_electronAttAvg.setText(getIntergerStr(JsonUtils.getJsonValue(total, "electronAttAvg", "0")) + "人");

                        TextView tv_totalEleSum = (TextView) linHead.findViewById(R.id.tv_totalEleSum);
                        tv_totalEleSum.setText(getIntergerStr(JsonUtils.getJsonValue(total, "totalEleSum", "0")) + "人");

                        TextView tv_tempExitWorker = (TextView) linHead.findViewById(R.id.tv_tempExitWorker);
                        tv_tempExitWorker.setText(getIntergerStr(JsonUtils.getJsonValue(total, "leaveDaysWorkerNumber", "0")) + "人");

                        lin_head_content.addView(linHead);

                    } else if ("2".equals(attType)) {// 手工考勤
                        lin_head_content.removeAllViews();
                        View linHead = View.inflate(this, R.layout.layout_reportform_attend_pro_team_headitem2, null);

                        TextView tv_rosterAvg = (TextView) linHead.findViewById(R.id.tv_rosterAvg);
                        tv_rosterAvg.setText(getIntergerStr(JsonUtils.getJsonValue(total, "rosterAvg", "0")) + "人");


                        TextView tv_handAttAvg = (TextView) linHead.findViewById(R.id.tv_handAttAvg);
                        // Manual attendance values end with the R.string.unit suffix, whereas head
                        // counts end with "人".
                        tv_handAttAvg.setText((getIntergerStr(JsonUtils.getJsonValue(total, "handAttAvg", "0"))) + getResources().getString(R.string.unit));

                        TextView tv_rollcall = (TextView) linHead.findViewById(R.id.tv_rollcall);
                        tv_rollcall.setText(getIntergerStr(JsonUtils.getJsonValue(total, "rollcall", "0")) + "人");

                        TextView tv_tempExitWorker = (TextView) linHead.findViewById(R.id.tv_tempExitWorker);
                        tv_tempExitWorker.setText(getIntergerStr(JsonUtils.getJsonValue(total, "leaveDaysWorkerNumber", "0")) + "人");

                        lin_head_content.addView(linHead);

                    } else if ("4".equals(attType)) {
                        lin_head_content.removeAllViews();
                        View linHead = View.inflate(this, R.layout.layout_reportform_attend_pro_team_headitem4, null);

                        TextView tv_rosterAvg = (TextView) linHead.findViewById(R.id.tv_rosterAvg);
                        tv_rosterAvg.setText(getIntergerStr(JsonUtils.getJsonValue(total, "rosterAvg", "0")) + "人");

                        TextView tv_electronAttAvg = (TextView) linHead.findViewById(R.id.tv_electronAttAvg);
                        tv_electronAttAvg.setText(getIntergerStr(JsonUtils.getJsonValue(total, "electronAttAvg", "0")) + "人");

                        TextView tv_handAttAvg = (TextView) linHead.findViewById(R.id.tv_handAttAvg);
                        tv_handAttAvg.setText((getIntergerStr(JsonUtils.getJsonValue(total, "handAttAvg", "0"))) + getResources().getString(R.string.unit));

                        TextView tv_rollcall = (TextView) linHead.findViewById(R.id.tv_rollcall);
                        tv_rollcall.setText(getIntergerStr(JsonUtils.getJsonValue(total, "rollcall", "0")) + "人");

                        TextView tv_totalEleSum = (TextView) linHead.findViewById(R.id.tv_totalEleSum);
                        tv_totalEleSum.setText(getIntergerStr(JsonUtils.getJsonValue(total, "totalEleSum", "0")) + "人");

                        TextView tv_totalHandSum = (TextView) linHead.findViewById(R.id.tv_totalHandSum);
                        tv_totalHandSum.setText((getIntergerStr(JsonUtils.getJsonValue(total, "totalHandSum", "0"))) + getResources().getString(R.string.unit));

                        TextView tv_tempExitWorker = (TextView) linHead.findViewById(R.id.tv_tempExitWorker);
                        tv_tempExitWorker.setText(getIntergerStr(JsonUtils.getJsonValue(total, "leaveDaysWorkerNumber", "0")) + "人");

                        lin_head_content.addView(linHead);

                    }

                    // At this point the list holds at least the own row, so the header is shown
                    // and the no-data hint is hidden.
                    mAdapter.notifyDataSetChanged();
                    headView.setVisibility((list.size() > 0) ? View.VISIBLE : View.GONE);
                    lin_hint_nomessage.setVisibility((list.size() > 0) ? View.GONE : View.VISIBLE);
                } else {
                    // A code other than 1 shows the server's message, and the list stays empty
                    // from the clear at the top.
                    showToastMsgShort(respMsg);
                }
            } catch (JSONException e) {
                // A parse error leaves whatever state was reached before the throw, at least the
                // cleared list and the no-data hint.
                e.printStackTrace();
            }
        }

        // Reached on every path except the empty-result return, which calls it itself, so the pull
        // indicator always stops.
        lv_listview.onRefreshComplete();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        loadData();
    }

    @Override
    public void startShowSubDetail(ReportAttendProTeamNewData item) {

        // Opens the sub-report for the tapped row, passing its ids together with the selected
        // month.
        Intent intent = new Intent(ReportFormAttendProActivity.this, SubReportFormAttendProActivity.class);
        intent.putExtra("projectId", item.getProjectId());
        intent.putExtra("subcontractorId", item.getSubcontractorId());
        intent.putExtra("contraName", item.getContractName());
        intent.putExtra("mYear", mYear);
        intent.putExtra("mMonth", mMonth);
        // 专业类型
        intent.putExtra("projectScope", item.getProjectScope());

        intent.putExtra("projectName", item.getProjectName());

        // 标题集合
        TitleAttendProData title_Score0 = new TitleAttendProData(list.get(0).getContractName(), list.get(0).getSubcontractorId(), list.get(0).getProjectScope(), null);

        listTitles.add(title_Score0);

        startActivity(intent);

    }

    @Override
    public void startShowByDays(ReportAttendProTeamNewData item) {
        Intent intent = new Intent(ReportFormAttendProActivity.this, AttendReprotByDaysActivity.class);
        intent.putExtra("startTime", item.getStartTime());
        intent.putExtra("endTime", item.getEndTime());
        intent.putExtra("projectId", item.getProjectId());
        // Row-level by-days sends flag "1" and the row's attType; the header link sends flag "0"
        // and no attType.
        intent.putExtra("flag", "1");
        intent.putExtra("mYear", mYear);
        intent.putExtra("mMonth", mMonth);

        intent.putExtra("subcontractorId", item.getSubcontractorId());
        intent.putExtra("subcontractorName", item.getContractName());
        intent.putExtra("projectScope", item.getProjectScope());
        intent.putExtra("ProjectName", item.getProjectName());

        // 配置类型
        intent.putExtra("attType", item.getAttType());

        startActivity(intent);

    }

    @Override
    public void startShowByWorkers(ReportAttendProTeamNewData item) {
        // Same extras as startShowByDays, except that no flag is sent and the target is the
        // per-worker screen.
        Intent intent = new Intent(ReportFormAttendProActivity.this, AttendReprotByWorkersActivity.class);
        intent.putExtra("startTime", item.getStartTime());
        intent.putExtra("endTime", item.getEndTime());
        intent.putExtra("projectId", item.getProjectId());
        intent.putExtra("mYear", mYear);
        intent.putExtra("mMonth", mMonth);

        intent.putExtra("subcontractorId", item.getSubcontractorId());
        intent.putExtra("subcontractorName", item.getContractName());
        intent.putExtra("projectScope", item.getProjectScope());
        intent.putExtra("ProjectName", item.getProjectName());
        // 配置类型
        intent.putExtra("attType", item.getAttType());

        startActivity(intent);
    }

    /**
     * Every numeric value shown in rows and header goes through this one helper, so a format
     * change here affects both.
     */
    private String getIntergerStr(String obj) {

        return NumberUtils.formatNoPoint(obj);
    }

}
