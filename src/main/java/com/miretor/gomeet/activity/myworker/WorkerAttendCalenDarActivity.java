/*
 * Shows one worker's attendance for a month as a calendar grid, with that day's sign-in records
 * listed under it. onCreate binds the views and reads the worker, subcontractor and project ids
 * from the intent. checkup then turns the shown year and month into a yyyyMM key, and getNetData
 * runs it on a background task. The first successful run also loads the worker's project list and
 * picks a project, and every run then fetches the month's per-day totals. setJsonData merges those
 * totals into the grid cells and calls loadDataQuerySignTime to list the records for mSignDate.
 * Month buttons, pull-to-refresh and the project dialog each change shared state and re-enter
 * checkup, while tapping a day only reloads the list.
 */
package com.miretor.gomeet.activity.myworker;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.AttendCalenDarListAdapter;
import com.miretor.gomeet.adapter.MyDateAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.AttendStoDetailData;
import com.miretor.gomeet.domain.DayAttendance;
import com.miretor.gomeet.domain.MyDateData;
import com.miretor.gomeet.domain.ProjectInfo;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.WorkerAttendance;
import com.miretor.gomeet.utils.CalendarDateUtil;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.NonScrollListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看工人的考勤日历界面
 *
 */
public class WorkerAttendCalenDarActivity extends BaseActivity {
    private TextView tvDate;

    private GridView gv;

    /**
     * Comma-separated day strings for every grid cell of the shown month, rebuilt from mWeek and
     * mMonthDays whenever the month changes and split by getCalenDarData.
     */
    private String mDates;

    private String[] mDateSize;

    /**
     * Passed with mMonthDays to CalendarDateUtil.getDatas so the day strings line up with the grid
     * columns.
     */
    private int mWeek;

    private int mMonthDays;

    /**
     * mMonth is 1-based (1 to 12), unlike Calendar.MONTH, and the request key, the cell dates and
     * the title all rely on that.
     */
    private int mYear, mMonth;

    private PullToRefreshScrollView rlv_refreshscrollview;
    private NonScrollListView listview;
    private AttendCalenDarListAdapter listviewAdapter;
    private List<AttendStoDetailData> listviewList;

    private MyDateAdapter adapter;

    /**
     * Per-day totals for the shown month from the last successful month response, matched onto
     * grid cells by exact signDate string.
     */
    private List<WorkerAttendance> listWorkerAttendance = new ArrayList<WorkerAttendance>();
    private List<DayAttendance> listDayAttendance = new ArrayList<DayAttendance>();
    /**
     * Backing list of the calendar grid adapter; its positions are the grid positions used by the
     * day click handler.
     */
    private List<MyDateData> list = new ArrayList<MyDateData>();

    private String mWorkId;
    /**
     * Day whose sign-in records are listed, as yyyy-MM-dd; it starts as today and changes only
     * when a full-date cell is tapped.
     */
    private String mSignDate;
    private String mSubcontractorId;

    private TextView tv_eleCount;
    private TextView tv_projectName;
    private ListViewDialog listViewDialog;
    private ImageView iv_face;
    private TextView tv_inProjectCount;
    private View emptyView;
    private String name;

    private List<ProjectInfo> listProjects = new ArrayList<ProjectInfo>();
    /**
     * Project used in both requests; it comes from the intent or, if that is empty, from the first
     * loaded project, and later from the project dialog.
     */
    private String projectId;
    /**
     * Set only after a project list response with code 1, so a failed or unparsed project request
     * is retried on the next checkup.
     */
    private boolean isInitProject = false;
    private boolean isInitWorkerAttend = false;
    private String roleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first: initData, setListener and checkup all use the views and the
        // worker id and month it sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_calendar_activity);
        initView();
        buildTitlbar();
        initData();
        setListener();
        // First load of the current month, using the month key built from the fields initView set.
        checkup();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        String faceUrl = getIntent().getStringExtra("faceUrlStr");
        projectId = getIntent().getStringExtra("projectId");
        ImageUtils.setViewCircleImage(mContext, faceUrl, iv_face);
        // Defaults the listed day to today, so the first list shows today's records even before
        // any cell is tapped.
        mSignDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        // Only pull-down from the top is enabled; it reloads the whole shown month, project list
        // and day list included when the list has not been loaded yet.
        rlv_refreshscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        rlv_refreshscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                checkup();
            }
        });
        // The empty view is inflated against the list and added to the list's own parent, because
        // setEmptyView only toggles visibility and needs the view to already be in the layout.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_message_default_center, listview, false);
        ((ViewGroup) listview.getParent()).addView(emptyView);
        listview.setEmptyView(emptyView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        tv_eleCount = (TextView) findViewById(R.id.tv_eleCount);
        tv_projectName = (TextView) findViewById(R.id.tv_projectName);
        iv_face = (ImageView) findViewById(R.id.iv_face);
        tv_inProjectCount = (TextView) findViewById(R.id.tv_inProjectCount);
        roleId = User.getInstance().getRoleId();
        mSubcontractorId = getIntent().getStringExtra("subId");
        mWorkId = getIntent().getStringExtra("workerId");
        name = getIntent().getStringExtra("name");
        Calendar mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR); // 获取当前年份
        // Calendar.MONTH is 0-based, so one is added to get the 1-to-12 value the rest of the
        // class expects.
        mMonth = mCalendar.get(Calendar.MONTH) + 1;// 获取当前月份
        mWeek = CalendarDateUtil.getWeekDay(mYear, mMonth);
        mMonthDays = CalendarDateUtil.getMonthDays(mYear, mMonth);
        mDates = "";
        mDates = CalendarDateUtil.getDatas(mWeek, mMonthDays);
        rlv_refreshscrollview = (PullToRefreshScrollView) findViewById(R.id.rlv_refreshscrollview);
        listview = (NonScrollListView) findViewById(R.id.lv_listview);
        listviewList = new ArrayList<AttendStoDetailData>();
        listviewAdapter = new AttendCalenDarListAdapter(this, listviewList);
        listview.setAdapter(listviewAdapter);

        gv = (GridView) findViewById(R.id.gv_signin_calendar);
        tvDate = (TextView) findViewById(R.id.tvCurrentMonth);
        tvDate.setText(mYear + "年" + mMonth + "月"); // 显示当前年月

        adapter = new MyDateAdapter(this, list);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyDateData data = list.get(position);
                // Only cells whose date has exactly ten characters, the length of a full
                // yyyy-MM-dd value, load a day; cells built from shorter day strings are ignored
                // and leave mSignDate unchanged.
                if (data.getDate().length() == 10) {
                    mSignDate = data.getDate();
                    loadDataQuerySignTime();
                }
            }
        });
    }

    /**
     * 执行网络拉取的操作
     */
    private void checkup() {
        // Without a worker id nothing is requested, and the grid and list stay as they are.
        if (!TextUtils.isEmpty(mWorkId)) {
            String date;
            // Pads the month to two digits so the key has six characters with a four-digit year,
            // e.g. month 3 appends "03" and month 11 appends "11"; getNetData rejects any other
            // length.
            if (mMonth < 10) {
                date = mYear + "0" + mMonth;
            } else {
                date = mYear + "" + mMonth;
            }
            getNetData(mWorkId, date);
        }
    }

    /**
     * Filled in getNetData with one slot per entry of listProjects, and used as the items of the
     * project dialog.
     */
    private String[] projectNameArrays = null;

    /**
     * 加载多日考勤的数据
     *
     * @param workerId 工人id
     * @param day      查看的月份(yyyyMM)
     */
    private void getNetData(final String workerId, final String day) {
        // Guards the month key built by checkup; a wrong length shows a toast and starts no
        // request.
        if (TextUtils.isEmpty(day) || day.length() != 6) {
            showToastMsgShort("日期格式错误");
            return;
        }
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(
                        mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // The project list is loaded once per screen. Later month changes skip straight to
                // the attendance request with the current projectId.
                if (!isInitProject) {
                    try {
                        Map<String, String> paramsProject = new HashMap<String, String>();
                        paramsProject.put("workerId", workerId);
                        paramsProject.put("subcontractorId", mSubcontractorId);
                        String resultProject = WebUtil.doPost("workerExitorentre/workerProject/queryWorkerProjectList", paramsProject);
                        if (null != resultProject && !"".equals(resultProject)) {
                            try {
                                JSONObject resultProjectJson = new JSONObject(resultProject);
                                int resultProjectCode = getRespCode(resultProjectJson);
                                JSONObject resultProjectEntry = resultProjectJson.getJSONObject("entry");
                                if (resultProjectCode == 1) {
                                    listProjects.clear();
                                    JSONArray resultProjectArray = resultProjectEntry.getJSONArray("result");
                                    // Sized for every project in the response. The role filter
                                    // below may keep fewer, so each kept name goes to the next
                                    // free slot, listProjects.size(). The array is then trimmed,
                                    // keeping dialog positions equal to listProjects indexes.
                                    projectNameArrays = new String[resultProjectArray.length()];
                                    List<String> projectIds = new ArrayList<>();
                                    // For role id "6", only projects whose id is in the permission
                                    // list for "20001" are kept; every other role keeps all
                                    // returned projects.
                                    if (User.getInstance().getRoleId().equals("6")){
                                        projectIds = AuthProjectPermission.getPermissionList("20001");
                                    }
                                    for (int i = 0, l = resultProjectArray.length(); i < l; i++) {
                                        JSONObject object = resultProjectArray.getJSONObject(i);
                                        if (User.getInstance().getRoleId().equals("6")){
                                            String projectId = JsonUtils.getJsonValue(object, "projectId", null);
                                            if (projectIds.contains(projectId)){
                                                ProjectInfo projectInfo = new ProjectInfo();
                                                projectInfo.setProjectName(JsonUtils.getJsonValue(object, "projectName", null));
                                                projectInfo.setProjectId(JsonUtils.getJsonValue(object, "projectId", null));
                                                projectNameArrays[listProjects.size()] = projectInfo.getProjectName();
                                                listProjects.add(projectInfo);
                                            }
                                        }else {
                                            ProjectInfo projectInfo = new ProjectInfo();
                                            projectInfo.setProjectName(JsonUtils.getJsonValue(object, "projectName", null));
                                            projectInfo.setProjectId(JsonUtils.getJsonValue(object, "projectId", null));
                                            projectNameArrays[listProjects.size()] = projectInfo.getProjectName();
                                            listProjects.add(projectInfo);
                                        }

                                    }
                                    // Trims unused trailing slots, e.g. five returned projects
                                    // with two permitted leave a two-element array, so the dialog
                                    // shows no empty rows.
                                    projectNameArrays = Arrays.copyOf(projectNameArrays, listProjects.size());
                                    if (listProjects.size() > 0) {
                                        // An intent-supplied projectId is kept even when no loaded
                                        // project matches it; the title is only filled when a
                                        // match is found.
                                        if (!TextUtils.isEmpty(projectId)) {
                                            for (final ProjectInfo projectInfo : listProjects) {
                                                if (projectId.equals(projectInfo.getProjectId())) {
                                                    // Runs on the UI thread because doInBackground is on
                                                    // a worker thread and the text view may only be
                                                    // touched from the UI thread.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            tv_projectName.setText(projectInfo.getProjectName());
                                                        }
                                                    });
                                                    break;
                                                }
                                            }
                                        } else {
                                            // With no project from the intent, the first kept
                                            // project becomes the current one and is used for the
                                            // attendance request just below.
                                            projectId = listProjects.get(0).getProjectId();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tv_projectName.setText(listProjects.get(0).getProjectName());
                                                }
                                            });
                                        }
                                    }

                                    isInitProject = true;
                                } else {
                                    showToastMsgShort(resultProjectEntry.getString("respMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // If no project could be chosen, null is returned and setJsonData shows the
                // network error toast.
                if (!TextUtils.isEmpty(projectId)) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("projectId", projectId);
                    params.put("workerId", workerId);
                    params.put("subcontractorId", mSubcontractorId);
                    params.put("month", day);
                    putRoleIdAndCurrIdObject(params);
                    // Posts the month request; its JSON string, or null, is handed to
                    // onPostExecute on the UI thread.
                    return WebOkHttpApi.doPostJson("attendance/all/worker/list/v7", params);
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The loading dialog is dismissed before parsing, so it closes even when parsing
                // fails.
                mDialog.dismiss();
                setJsonData(s);
            }
        }.execute();
    }

    /**
     * 解析json数据
     *
     * @param result
     */
    private void setJsonData(String result) {
        if (result == null) {
            showToastMsgShort("网络异常，请检查网络");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int respCode = getRespCode(jsonObject);
                JSONObject entry = jsonObject.getJSONObject("entry");
                // On any code other than 1 the previous month's data stays in the grid and list.
                if (respCode == 1) {
                    listWorkerAttendance.clear();
                    listviewList.clear();
                    boolean isNull = entry.isNull("projectList");
                    if (!isNull) {
                        JSONArray projectList = entry.getJSONArray("projectList");
                        // Only the first project entry supplies the device-day and on-site-hour
                        // totals; missing values show as 0.
                        JSONObject jsonObject1 = projectList.getJSONObject(0);
                        tv_eleCount.setText("设备考勤天数:" + JsonUtils.getJsonValue(jsonObject1, "eleCount", "0") + "天");
                        tv_inProjectCount.setText("在场小时数:" + JsonUtils.getJsonValue(jsonObject1, "inProjectCount", "0") + "小时");
                    }
                    if (!entry.isNull("projectCountList")) {
                        JSONArray array = entry.getJSONArray("projectCountList");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            WorkerAttendance workerAttendance = new WorkerAttendance();
                            workerAttendance.setSignDate(JsonUtils.getJsonValue(object, "signDate", null));
                            // Each entry becomes one WorkerAttendance; a missing projectCount
                            // counts as 0 and a missing status as "0".
                            workerAttendance.setSignCount(Integer.parseInt(JsonUtils.getJsonValue(object, "projectCount", "0")));
                            workerAttendance.status = JsonUtils.getJsonValue(object, "status", "0");
                            listWorkerAttendance.add(workerAttendance);
                        }
                    }
                    // The grid is rebuilt only now, after the totals are parsed, so the new
                    // month's cells replace the old ones in one step, followed by the list for the
                    // current mSignDate.
                    getCalenDarData();
                    loadDataQuerySignTime();
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        // Called on every path, including null and parse errors, so the pull-to-refresh indicator
        // always stops.
        rlv_refreshscrollview.onRefreshComplete();
    }

    /**
     * 显示Titlebar
     */
    private void buildTitlbar() {
        TextView tvTitlebar = (TextView) findViewById(R.id.center_view);
        tvTitlebar.setText("出勤日历");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * 根据月份获取日历数据
     */
    private void getCalenDarData() {
        list.clear();
        // Each comma-separated piece becomes one cell, in grid order, and its date is the
        // zero-padded year-month prefix plus that piece.
        mDateSize = mDates.split(",");
        for (int i = 0; i < mDateSize.length; i++) {
            MyDateData myDate = new MyDateData();
            myDate.setDay(mDateSize[i]);
            if (mMonth < 10) {
                myDate.setDate(mYear + "-0" + mMonth + "-" + mDateSize[i]);
            } else {
                myDate.setDate(mYear + "-" + mMonth + "-" + mDateSize[i]);
            }
            list.add(myDate);
        }
        // Each attendance entry fills only the first cell with an equal date string and then
        // stops; entries with no matching cell are dropped, and cells without an entry keep their
        // defaults.
        if (listWorkerAttendance.size() != 0) {
            for (int i = 0; i < listWorkerAttendance.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (listWorkerAttendance.get(i).getSignDate().equals(list.get(j).getDate())) {
                        list.get(j).setAttendanceState(listWorkerAttendance.get(i).getAttendanceState());
                        list.get(j).setNumber(listWorkerAttendance.get(i).getSignCount());
                        list.get(j).setmDayAttendance(listWorkerAttendance.get(i).getmDayAttendance());
                        list.get(j).status = listWorkerAttendance.get(i).status;
                        break;
                    }
                }
            }
        }
        // Redraws the grid after both the rebuild and the merge, so partial state is never shown.
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载某天的签到数据
     */
    public void loadDataQuerySignTime() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(
                        mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                // Uses whatever projectId and mSignDate hold when the task runs, so a month change
                // keeps listing the previously chosen day.
                map.put("projectId", projectId);
                map.put("signDate", mSignDate);
                map.put("subcontractorId", mSubcontractorId);
                map.put("workerId", mWorkId);
                putRoleIdAndCurrIdObject(map);
                String result = WebOkHttpApi.doPostJson(
                        "attendance/all/queryWorkerAttendanceGroupWorker/v4", map);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        // Code 1 replaces the list with the returned records; code 1009 clears it
                        // without a message; any other code clears it and shows the server's
                        // respMsg.
                        if (respCode == 1) {
                            isInitWorkerAttend = true;
                            listviewList.clear();
                            SimpleDateFormat dateFormater = new SimpleDateFormat(
                                    "HH:mm:ss");
                            JSONArray arr = entry.getJSONArray("signResult");
                            for (int i = 0, len = arr.length(); i < len; i++) {
                                AttendStoDetailData mAttendanceAdapter = new AttendStoDetailData();
                                JSONObject obj = arr.getJSONObject(i);
                                String machineType = JsonUtils.getJsonValue(obj, "machineType", "1");
                                String signType = JsonUtils.getJsonValue(obj, "signType", null);
                                String signTypeName = "";
                                // Maps the sign-type code to a source label; codes not listed
                                // here, including a missing one, get the fallback label.
                                if ("01".equals(signType)) {
                                    signTypeName = "定位";
                                } else if ("02".equals(signType)) {
                                    signTypeName = "短信";
                                } else if ("03".equals(signType)) {
                                    signTypeName = "闸机";
                                } else if ("04".equals(signType)) {
                                    signTypeName = "二维码";
                                } else if ("05".equals(signType)) {
                                    signTypeName = "考勤机";
                                } else if ("06".equals(signType)) {
                                    signTypeName = "微信";
                                } else if ("07".equals(signType)) {
                                    signTypeName = "活体人脸";
                                } else if ("08".equals(signType)) {
                                    signTypeName = "非活体人脸";
                                } else if ("10".equals(signType)) {
                                    signTypeName = "人脸机考勤";
                                } else if ("11".equals(signType)) {
                                    signTypeName = "刷卡";
                                } else {
                                    signTypeName = "其他";
                                }
                                String signTypeStr = "普通打卡";
                                // machineType "3" marks a sign-out and "2" a sign-in; anything
                                // else, including the default "1" used when the field is absent,
                                // is shown as a normal punch.
                                if ("3".equals(machineType)) {
                                    signTypeStr = "签出";
                                } else if ("2".equals(machineType)) {
                                    signTypeStr = "签进";
                                }
                                mAttendanceAdapter.setSignType(signTypeStr);
                                mAttendanceAdapter.setWorkerName(signTypeName + "签到");
                                // A record without checkinTimeStr shows a fixed placeholder time
                                // instead of failing.
                                String time = JsonUtils.getJsonValue(obj, "checkinTimeStr", "9999-99-99 99:99:99");
                                mAttendanceAdapter.setTime(time);
                                listviewList.add(mAttendanceAdapter);
                            }
                            listviewAdapter.notifyDataSetChanged();
                        } else if (respCode == 1009) {
                            listviewList.clear();
                            listviewAdapter.notifyDataSetChanged();
                        } else {
                            listviewList.clear();
                            listviewAdapter.notifyDataSetChanged();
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
     * 按钮点击事件
     *
     * @param v
     */
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.btnPreMonth:
                // Going back from January wraps to December of the previous year; the grid string
                // is rebuilt before checkup so the reloaded cells match the new month.
                if (mMonth == 1) {
                    mMonth = 12;
                    mYear -= 1;
                } else {
                    mMonth -= 1;
                }
                tvDate.setText(mYear + "年" + mMonth + "月");
                mWeek = CalendarDateUtil.getWeekDay(mYear, mMonth);
                mMonthDays = CalendarDateUtil.getMonthDays(mYear, mMonth);
                mDates = "";
                mDates = CalendarDateUtil.getDatas(mWeek, mMonthDays);
                checkup();
                break;
            case R.id.btnNextMonth:
                // Going forward from December wraps to January of the next year, then the same
                // rebuild and reload as the previous-month case.
                if (mMonth == 12) {
                    mMonth = 1;
                    mYear += 1;
                } else {
                    mMonth += 1;
                }
                tvDate.setText(mYear + "年" + mMonth + "月");
                mWeek = CalendarDateUtil.getWeekDay(mYear, mMonth);
                mMonthDays = CalendarDateUtil.getMonthDays(mYear, mMonth);
                mDates = "";
                mDates = CalendarDateUtil.getDatas(mWeek, mMonthDays);
                checkup();
                break;
            case R.id.tv_projectName:
                // Dialog positions map straight to listProjects indexes because projectNameArrays
                // was filled in the same order; picking one switches the project and reloads the
                // month.
                listViewDialog = ListViewDialog.getDialog(this, "请选择项目", projectNameArrays, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        listViewDialog.dismiss();
                        projectId = listProjects.get(position).getProjectId();
                        tv_projectName.setText(listProjects.get(position).getProjectName());
                        checkup();
                    }
                }, PopUtils.dip2px(this, 300.0F));
                listViewDialog.show();
                break;
            default:
                break;
        }
    }
}
