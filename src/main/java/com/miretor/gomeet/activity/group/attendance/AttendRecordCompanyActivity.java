/*
 * Shows attendance totals for one authority role on one sign date. The screen has a header summary
 * for the role itself and a scrolling list with one row per child unit. loadData sends two POST
 * requests side by side: one fills the header text views, and the other refills the shared list
 * that the inner adapter renders. The sign date starts from the intent or today and is moved by
 * day or month arrows or a picker; any move that would go forward is checked against today first,
 * and every accepted change reloads both requests. The role id, the date and the project status
 * are sent to the server and passed on to any detail or child screen opened from here.
 */
package com.miretor.gomeet.activity.group.attendance;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.JsonUtils;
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
 * Its own onClick handles the four date arrows and the date label. onRefresh is the
 * pull-to-refresh callback and simply reloads.
 */
public class AttendRecordCompanyActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ExpandableListView>, View.OnClickListener {
    /**
     * Header views for the current role's own totals, filled by the first request in loadData. The
     * same ids are looked up again inside each list row.
     */
    public TextView projectCount, workerCount, signCount, signPecent, teamCount, missingSignCount, laterCount, earlyCount, projectName, showProjectDetail;
    private RecyclerView recyclerView;
    /**
     * This is the same instance the adapter holds. The second request clears it and refills it in
     * place, so the adapter always sees the latest rows.
     */
    private List<AttendRecordTitleData> list = new ArrayList<>();
    private ImageView ivMonthLeft, ivMonthRight, ivDayLeft, ivDayRight;
    private DateToStringUtils mDateToStringUtils;// 各种日期格式的转换工具类
    /**
     * Date string in the formatter's yyyy-MM-dd form. Both requests and every screen launched from
     * here read it at the moment they run.
     */
    private String mSignDate;// 查询日期
    private TextView tvDate;
    private AttendRecordCompanyAdapter adapter;
    public String authRoleId;
    /**
     * Today's date string, used only as the upper limit when checking dates.
     */
    private String TimeToday;
    /**
     * Rebuilt on each successful header response, with the same fields that are written to the
     * header views.
     */
    private AttendRecordTitleData titleData;
    /**
     * Replaced in initView by the intent extra. If that extra is absent, getStringExtra returns
     * null and null is sent to the server instead.
     */
    private String projectStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_record_company);
        // Hides the first and second header sections for one app variant. onBindViewHolder applies
        // the same check to every row, so the header and the rows stay consistent.
        if (AppUtils.isLvCheng(AttendRecordCompanyActivity.this)) {
            findViewById(R.id.first).setVisibility(View.GONE);
            findViewById(R.id.second).setVisibility(View.GONE);
        } else {
            findViewById(R.id.first).setVisibility(View.VISIBLE);
            findViewById(R.id.second).setVisibility(View.VISIBLE);
        }
        // No data is loaded here. onResume runs right after onCreate and performs the first load.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so data changed in a detail or child screen shows
        // up when the user comes back.
        loadData();
    }

    private void initView() {
        projectStatus = getIntent().getStringExtra("projectStatus");

        ivMonthLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
        ivMonthRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
        ivDayLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_left);
        ivDayRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_right);

        // 今天，用于日期换算
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // Computed when the screen is created and recomputed before every forward-date check,
        // which compares against this value.
        TimeToday = formatter.format(curDate);

        mDateToStringUtils = new DateToStringUtils();
        tvDate = (TextView) findViewById(R.id.tv_sign_in_still_date);

        // 根据传递数据设置日期
        mSignDate = getIntent().getStringExtra("signDate");
        // An empty or missing signDate extra falls back to today. A child screen opened from a row
        // always receives the parent's current date, so it starts on the same day.
        if (TextUtils.isEmpty(mSignDate)) {
            mSignDate = TimeToday;
        }
        tvDate.setText(mSignDate);
        authRoleId = getIntent().getStringExtra("authRoleId");

        ivMonthLeft.setOnClickListener(this);
        ivMonthRight.setOnClickListener(this);
        ivDayLeft.setOnClickListener(this);
        ivDayRight.setOnClickListener(this);
        tvDate.setOnClickListener(this);

        projectName = (TextView) findViewById(R.id.projectName);
        showProjectDetail = (TextView) findViewById(R.id.showProjectDetail);
        projectCount = (TextView) findViewById(R.id.projectCount);
        workerCount = (TextView) findViewById(R.id.workerCount);
        signCount = (TextView) findViewById(R.id.signCount);
        signPecent = (TextView) findViewById(R.id.signPecent);
        teamCount = (TextView) findViewById(R.id.teamCount);
        missingSignCount = (TextView) findViewById(R.id.missingSignCount);
        laterCount = (TextView) findViewById(R.id.laterCount);
        earlyCount = (TextView) findViewById(R.id.earlyCount);

        // Opens the detail screen for the role this screen shows, using the date currently
        // selected here rather than the date the screen opened with.
        showProjectDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttendRecordCompanyActivity.this, AttendRecordCompanyDetailActivity.class);
                intent.putExtra("authRoleId", authRoleId);
                intent.putExtra("signDate", mSignDate);
                intent.putExtra("projectStatus", projectStatus);
                startActivity(intent);
            }
        });

        findViewById(R.id.iv_explain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        // The adapter is bound to the empty list before any data arrives. It shows nothing until
        // the list request succeeds.
        recyclerView = (RecyclerView) findViewById(R.id.attendRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AttendRecordCompanyAdapter(this, list);
        recyclerView.setAdapter(adapter);

    }

    /**
     * 加载数据
     */
    public void loadData() {
        // 当前分部统计
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                /**参数*/
                Map<String, Object> paramMap = new HashMap<String, Object>();
                // These fields are read on the worker thread when the task runs, not when it is
                // created. A date change made before the task starts is therefore sent instead.
                paramMap.put("signDate", mSignDate);
                paramMap.put("authRoleId", authRoleId);
                paramMap.put("projectStatus", projectStatus);
                return WebOkHttpApi.doPostJson("groups/authority/queryAttendanceRecordByAuthRoleId/v1", paramMap);
            }

            @Override
            protected void onPostExecute(String jsonDate) {
                super.onPostExecute(jsonDate);
                // A null body is treated as a network failure: a toast is shown and the header
                // keeps whatever it showed before.
                if (null == jsonDate) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }

                try {
                    // 外层
                    JSONObject jo = new JSONObject(jsonDate);
                    // A respCode of 1 is the only success value. Any other value shows the
                    // server's respMsg as a toast.
                    final int respCode = JsonUtils.getRespCode(jo, AttendRecordCompanyActivity.this);

                    // A missing entry object or respMsg field throws JSONException. The catch
                    // below only prints the stack trace, so the old header values stay on screen.
                    JSONObject joEntry = jo.getJSONObject("entry");
                    String respMsg = joEntry.getString("respMsg");
                    if (1 == respCode) {
                        JSONObject currentAuthRoleInfoJo = joEntry.getJSONObject("currentAuthRoleInfo");
                        titleData = new AttendRecordTitleData();
                        titleData.authRoleId = JsonUtils.getJsonValue(currentAuthRoleInfoJo, "authRoleId", "");
                        titleData.authRoleName = JsonUtils.getJsonValue(currentAuthRoleInfoJo, "authRoleName", "");
                        titleData.projectTotal = JsonUtils.getJsonValue(currentAuthRoleInfoJo, "projectTotal", "");
                        titleData.bePresentWorkerTotal = JsonUtils.getJsonValue(currentAuthRoleInfoJo, "bePresentWorkerTotal", "");
                        titleData.equipmentAttendanceTotal = JsonUtils.getJsonValue(currentAuthRoleInfoJo, "equipmentAttendanceTotal", "");
                        titleData.equipmentAttendanceRate = JsonUtils.getJsonValue(currentAuthRoleInfoJo, "equipmentAttendanceRate", "");
                        titleData.teamSelfReportingTotal = JsonUtils.getJsonValue(currentAuthRoleInfoJo, "teamSelfReportingTotal", "");
                        titleData.missingCardTotal = JsonUtils.getJsonValue(currentAuthRoleInfoJo, "missingCardTotal", "");
                        titleData.arriveLateTotal = JsonUtils.getJsonValue(currentAuthRoleInfoJo, "arriveLateTotal", "");
                        titleData.leaveEarlyTotal = JsonUtils.getJsonValue(currentAuthRoleInfoJo, "leaveEarlyTotal", "");


                        projectName.setText(JsonUtils.getJsonValue(currentAuthRoleInfoJo, "authRoleName", ""));
                        projectCount.setText(JsonUtils.getJsonValue(currentAuthRoleInfoJo, "projectTotal", ""));
                        workerCount.setText(JsonUtils.getJsonValue(currentAuthRoleInfoJo, "bePresentWorkerTotal", "") + "人");
                        signCount.setText(JsonUtils.getJsonValue(currentAuthRoleInfoJo, "equipmentAttendanceTotal", "") + "人");
                        // The rate comes back as a fraction and is scaled by 100 as a float. For
                        // example, "0.5" gives 50.0 and displays as "50.0%". The default "0"
                        // applies only when the key is absent.
                        signPecent.setText(Float.parseFloat(JsonUtils.getJsonValue(currentAuthRoleInfoJo, "equipmentAttendanceRate", "0")) * 100 + "%");
                        teamCount.setText(JsonUtils.getJsonValue(currentAuthRoleInfoJo, "teamSelfReportingTotal", "") + getResources().getString(R.string.unit));
                        missingSignCount.setText(JsonUtils.getJsonValue(currentAuthRoleInfoJo, "missingCardTotal", "") + "人");
                        laterCount.setText(JsonUtils.getJsonValue(currentAuthRoleInfoJo, "arriveLateTotal", "") + "人");
                        earlyCount.setText(JsonUtils.getJsonValue(currentAuthRoleInfoJo, "leaveEarlyTotal", "") + "人");


                    } else {
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // 项目统计列表
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // 加载大的dialog
                mDialog = new MyLoadingDialog(AttendRecordCompanyActivity.this);

                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                // The month arrows, day arrows and date label are all disabled here. onPostExecute
                // turns all of them back on.
                ivMonthLeft.setClickable(false);
                ivMonthRight.setClickable(false);
                ivDayLeft.setClickable(false);
                ivDayRight.setClickable(false);
                tvDate.setClickable(false);

            }

            @Override
            protected String doInBackground(Void... params) {
                /**参数*/
                Map<String, Object> paramMap = new HashMap<String, Object>();
                paramMap.put("signDate", mSignDate);
                paramMap.put("authRoleId", authRoleId);
                paramMap.put("projectStatus", projectStatus);
                return WebOkHttpApi.doPostJson("groups/authority/querySonAttendanceRecordList/v1", paramMap);
            }

            @Override
            protected void onPostExecute(String jsonDate) {
                super.onPostExecute(jsonDate);
                // The controls are re-enabled first, before the null check. That way every
                // outcome, including network failure, leaves them usable again.
                ivMonthLeft.setClickable(true);
                ivMonthRight.setClickable(true);
                ivDayLeft.setClickable(true);
                ivDayRight.setClickable(true);
                tvDate.setClickable(true);


                if (null == jsonDate) {
                    // The null path returns early, so it has to dismiss the dialog itself. The
                    // other paths dismiss it at the end of onPostExecute.
                    mDialog.dismiss();
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }

                try {
                    // 外层
                    JSONObject jo = new JSONObject(jsonDate);
                    final int respCode = JsonUtils.getRespCode(jo, AttendRecordCompanyActivity.this);

                    JSONObject joEntry = jo.getJSONObject("entry");
                    String respMsg = joEntry.getString("respMsg");
                    if (1 == respCode) {
                        // The list is cleared only after a successful response. A failure or a
                        // parse error keeps the previous rows.
                        list.clear();
                        JSONArray jaProjects = joEntry.getJSONArray("result");
                        int length = jaProjects.length();
                        // One row is built for each element of the result array. An empty array
                        // leaves the list empty and the list shows no rows.
                        for (int i = 0; i < length; i++) {
                            JSONObject joProject = jaProjects.getJSONObject(i);

                            AttendRecordTitleData titleData = new AttendRecordTitleData();
                            titleData.authRoleId = JsonUtils.getJsonValue(joProject, "authRoleId", "");
                            titleData.authRoleName = JsonUtils.getJsonValue(joProject, "authRoleName", "");
                            titleData.projectTotal = JsonUtils.getJsonValue(joProject, "projectTotal", "");
                            titleData.bePresentWorkerTotal = JsonUtils.getJsonValue(joProject, "bePresentWorkerTotal", "");
                            titleData.equipmentAttendanceTotal = JsonUtils.getJsonValue(joProject, "equipmentAttendanceTotal", "");
                            titleData.equipmentAttendanceRate = JsonUtils.getJsonValue(joProject, "equipmentAttendanceRate", "");
                            titleData.teamSelfReportingTotal = JsonUtils.getJsonValue(joProject, "teamSelfReportingTotal", "");
                            titleData.missingCardTotal = JsonUtils.getJsonValue(joProject, "missingCardTotal", "");
                            titleData.arriveLateTotal = JsonUtils.getJsonValue(joProject, "arriveLateTotal", "");
                            titleData.leaveEarlyTotal = JsonUtils.getJsonValue(joProject, "leaveEarlyTotal", "");
                            // reincarnation defaults to false when absent. The row's drill-down
                            // button relies on this flag to decide whether a child screen exists.
                            titleData.reincarnation = JsonUtils.getBooleanValue(joProject, "reincarnation", false);
                            list.add(titleData);
                        }
                        // Passes the same list the adapter already references. The effect is only
                        // to notify the adapter that its rows changed.
                        adapter.upData(list);

                    } else {
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after success, after a non-1 code, and after a caught JSONException, so
                // the dialog closes in all of these cases.
                mDialog.dismiss();

            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 选择日期
     */
    private void showDatePicker() {
        // The picked date is accepted when it does not compare as later than today. In that case
        // it becomes mSignDate and triggers a reload; otherwise a toast is shown and the date
        // stays as it was.
        DialogUtils.showDatePicker(AttendRecordCompanyActivity.this, new DialogUtils.DatePickerDialogResultListener() {
            @Override
            public void doResult(String result) {
                // Today is read again when the picker returns. A screen left open past midnight
                // then checks against the new day.
                TimeToday = DateUtil.getToday();
                if (DateToStringUtils.compareDateStr(result, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = result;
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


    /**
     * Inner class so that its rows can read the activity's mSignDate, projectStatus and toast
     * helper.
     */
    class AttendRecordCompanyAdapter extends RecyclerView.Adapter<AttendRecordCompanyAdapter.MyHolder> {
        Context context;
        List<AttendRecordTitleData> adapterList;

        AttendRecordCompanyAdapter(Context context, List<AttendRecordTitleData> list) {
            this.context = context;
            this.adapterList = list;
        }

        /**
         * Replaces the list reference and redraws every row. It calls no finer-grained change
         * notification.
         */
        void upData(List<AttendRecordTitleData> list) {
            this.adapterList = list;
            this.notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int i) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.attend_record_company_item,
                    parent, false);
            MyHolder myHolder = new MyHolder(inflate);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(MyHolder viewHolder, final int position) {
            if (AppUtils.isLvCheng(AttendRecordCompanyActivity.this)) {
                viewHolder.first.setVisibility(View.GONE);
                viewHolder.second.setVisibility(View.GONE);
            } else {
                viewHolder.first.setVisibility(View.VISIBLE);
                viewHolder.second.setVisibility(View.VISIBLE);
            }

            viewHolder.projectName.setText(adapterList.get(position).authRoleName);
            viewHolder.projectCount.setText(adapterList.get(position).projectTotal);
            viewHolder.workerCount.setText(adapterList.get(position).bePresentWorkerTotal + "人");
            viewHolder.signCount.setText(adapterList.get(position).equipmentAttendanceTotal + "人");
            // Unlike the header, an empty rate string is replaced by "0" here before parsing. An
            // empty rate therefore shows "0.0%".
            viewHolder.signPecent.setText(Float.parseFloat(TextUtils.isEmpty(adapterList.get(position).equipmentAttendanceRate) ? "0" : adapterList.get(position).equipmentAttendanceRate) * 100 + "%");
            viewHolder.teamCount.setText(adapterList.get(position).teamSelfReportingTotal + getResources().getString(R.string.unit));
            viewHolder.missingSignCount.setText(adapterList.get(position).missingCardTotal + "人");
            viewHolder.laterCount.setText(adapterList.get(position).arriveLateTotal + "人");
            viewHolder.earlyCount.setText(adapterList.get(position).leaveEarlyTotal + "人");
            // Opens the detail screen for this row's role id, with the screen's current date and
            // status.
            viewHolder.showProjectDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AttendRecordCompanyDetailActivity.class);
                    intent.putExtra("authRoleId", adapterList.get(position).authRoleId);
                    intent.putExtra("signDate", mSignDate);
                    intent.putExtra("projectStatus", projectStatus);
                    context.startActivity(intent);
                }
            });
            viewHolder.showNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drill-down works only when the row reports child units. It then starts a new
                    // instance of this same activity for the child role; each level stacks another
                    // screen on top.
                    if (adapterList.get(position).reincarnation) {
                        Intent intent = new Intent(context, AttendRecordCompanyActivity.class);
                        intent.putExtra("authRoleId", adapterList.get(position).authRoleId);
                        intent.putExtra("signDate", mSignDate);
                        intent.putExtra("projectStatus", projectStatus);
                        context.startActivity(intent);
                    } else {
                        showToastMsgShort("无下级分部");
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reflects the current list size. During a refill, the clear and the additions happen
            // on the main thread before upData notifies the adapter.
            return adapterList.size();
        }

        /**
         * Holds the row's views. first and second are the two sections hidden for the same app
         * variant as the header.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            TextView projectCount, workerCount, signCount, signPecent, teamCount, missingSignCount, laterCount, earlyCount, projectName, showProjectDetail, showNext;
            LinearLayout first, second;

            public MyHolder(View view) {
                super(view);
                projectName = (TextView) view.findViewById(R.id.projectName);
                showProjectDetail = (TextView) view.findViewById(R.id.showProjectDetail);
                showNext = (TextView) view.findViewById(R.id.showNext);
                projectCount = (TextView) view.findViewById(R.id.projectCount);
                workerCount = (TextView) view.findViewById(R.id.workerCount);
                signCount = (TextView) view.findViewById(R.id.signCount);
                signPecent = (TextView) view.findViewById(R.id.signPecent);
                teamCount = (TextView) view.findViewById(R.id.teamCount);
                missingSignCount = (TextView) view.findViewById(R.id.missingSignCount);
                laterCount = (TextView) view.findViewById(R.id.laterCount);
                earlyCount = (TextView) view.findViewById(R.id.earlyCount);
                first = view.findViewById(R.id.first);
                second = view.findViewById(R.id.second);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Today is refreshed before any button is handled. Every forward check below therefore
        // uses the current day.
        TimeToday = DateUtil.getToday();

        switch (v.getId()) {
            // Moves the date back one month using the utility's month arithmetic. Backward moves
            // are never checked against any limit.
            case R.id.btn_tv_sign_in_still_datemonth_left:
                mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
                tvDate.setText(mSignDate);
                loadData();
                break;
            case R.id.btn_tv_sign_in_still_datemonth_right:
                // The next-month date is computed and checked against today before it is applied.
                // If the comparison returns DATE_COMPARE_REVESE, the move is refused and the date
                // does not change.
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getNextMonthToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
                    tvDate.setText(mSignDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            case R.id.btn_tv_sign_in_still_date_left:
                // Moves the date back one day with no lower limit, then reloads.
                mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
                tvDate.setText(mSignDate);
                loadData();
                break;
            case R.id.btn_tv_sign_in_still_date_right:
                // Same check as the month forward arrow, but one day ahead. When the selected date
                // is already today, tomorrow is refused and a toast is shown.
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getTomorrowToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
                    tvDate.setText(mSignDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            // Tapping the date label opens the picker. Its result goes through the same today
            // check before it is applied.
            case R.id.tv_sign_in_still_date:
                showDatePicker();
                break;
        }
    }


}
