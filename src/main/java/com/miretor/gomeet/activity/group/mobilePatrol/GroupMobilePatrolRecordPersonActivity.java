/*
 * Shows one person's patrol plan executions for a single date, loaded from the server and listed
 * in a RecyclerView. onCreate runs initTitle, which reads the intent extras and sets queryDate,
 * and then initView, which shows queryDate and builds an adapter over the shared list. onResume
 * calls loadData, which posts projectId, personId and queryDate in the background, refills list
 * and hands it to the adapter. mobilePatrolRecordClick moves queryDate by a day or a month, or
 * through a date picker, and reloads; moves forward are checked against yesterday's date. Tapping
 * a row opens a detail screen with that row's planId and the personId.
 */
package com.miretor.gomeet.activity.group.mobilePatrol;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.miretor.gomeet.utils.DateUtil;

public class GroupMobilePatrolRecordPersonActivity extends BaseActivity {
    /**
     * Starts as "0" but initTitle overwrites it with the "pageType" extra.
     */
    public String pageType = "0";

    public String projectId;
    public String personId;
    /**
     * Date string sent as "date" in each request and shown in chooseDate; it comes from the intent
     * and is then shifted by the click handler.
     */
    public String queryDate;
    public String dataRoleId;
    public String id;
    public String name;


    public TextView chooseDate;
    public RecyclerView recyclerView;
    public GroupMobilePatrolRecordAdapter adapter;
    public DateToStringUtils dateToStringUtils = new DateToStringUtils();
    public Calendar queryCalendar;
    /**
     * Yesterday as a date string; initTitle formats it as yyyy-MM-dd, and each click recomputes it
     * through DateToStringUtils.
     */
    public String TimeLastDay;
    //数据源
    public List<GroupMobilePatrolDetail> list = new ArrayList<>();

    /**
     * initTitle must run before initView, because initView puts queryDate into chooseDate and
     * queryDate is only read from the intent in initTitle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_mobile_patrol_record);
        initTitle();
        initView();
    }

    /**
     * Loading here rather than in onCreate refetches the list every time the screen comes back to
     * the foreground, for example after returning from the detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Each call starts a new AsyncTask; the request runs in doInBackground and the list is rebuilt
     * on the UI thread in onPostExecute.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            // Each task keeps its own dialog, so the dialog shown in onPreExecute is the one
            // dismissed in onPostExecute.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(GroupMobilePatrolRecordPersonActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<>();
                params.put("projectId", projectId);
                params.put("personId", personId);
                params.put("date", queryDate);
                // The response body comes back as a string; onPostExecute treats a null result as
                // a network failure.
                return WebOkHttpApi.doPostJson(
                        "groups/smartSite/patrol/queryPersonPlanExecuteList/v1", params);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // Clearing first means a null result, an error code or a parse failure all leave
                // an empty list on screen instead of the previous date's rows.
                list.clear();
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {

                    try {
                        JSONObject object = new JSONObject(result);
                        // "entry" is read before the code is checked, because the error branch
                        // also takes its respMsg from it; if "entry" is missing, getJSONObject
                        // throws and the catch below only prints the trace.
                        int code = getRespCode(object);
                        JSONObject entry = object.getJSONObject("entry");
                        // A code of 1 means success; every other code shows the server's respMsg
                        // as a toast.
                        if (code == 1) {
                            JSONArray jsonArray = JsonUtils.getJSONArray(entry, "result");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    GroupMobilePatrolDetail detail = new GroupMobilePatrolDetail();
                                    // Each field falls back to "" when it is absent, so one row is
                                    // added per array element even if it is sparse.
                                    detail.ruleId = JsonUtils.getJsonValue(jsonObject, "ruleId", "");
                                    detail.executeId = JsonUtils.getJsonValue(jsonObject, "executeId", "");
                                    detail.planId = JsonUtils.getJsonValue(jsonObject, "planId", "");
                                    detail.positionId = JsonUtils.getJsonValue(jsonObject, "positionId", "");
                                    detail.planPatrolTime = JsonUtils.getJsonValue(jsonObject, "planPatrolTime", "");
                                    detail.planStartDate = JsonUtils.getJsonValue(jsonObject, "planStartDate", "");
                                    detail.planEndDate = JsonUtils.getJsonValue(jsonObject, "planEndDate", "");
                                    detail.patrolResult = JsonUtils.getJsonValue(jsonObject, "patrolResult", "");
                                    detail.positionName = JsonUtils.getJsonValue(jsonObject, "positionName", "");
                                    detail.ruleName = JsonUtils.getJsonValue(jsonObject, "ruleName", "");
                                    list.add(detail);
                                }
                            }
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // The adapter already holds this same list instance; upData mainly triggers
                // notifyDataSetChanged so the rows redraw.
                adapter.upData(list);
            }
        }.execute();
    }

    public void mobilePatrolRecordClick(View view) {
        // The bound is recomputed on every click, so it stays correct if the day changes while the
        // screen is open.
        TimeLastDay = dateToStringUtils.getYesterdayToString(DateUtil.getToday());
        switch (view.getId()) {
            case R.id.nextMonth:
                // The candidate date is taken one month ahead and accepted only when
                // compareDateStr against yesterday does not return DATE_COMPARE_REVESE; otherwise
                // queryDate stays unchanged and a toast is shown.
                if (DateToStringUtils.compareDateStr(dateToStringUtils.getNextMonthToString(queryDate), TimeLastDay) != CodeContants.DATE_COMPARE_REVESE) {
                    queryDate = dateToStringUtils.getNextMonthToString(queryDate);
                    chooseDate.setText(queryDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于最大日期");
                }
                break;
            case R.id.nextDay:
                // Same check as for the next month, but with the following day as the candidate.
                if (DateToStringUtils.compareDateStr(dateToStringUtils.getTomorrowToString(queryDate), TimeLastDay) != CodeContants.DATE_COMPARE_REVESE) {
                    queryDate = dateToStringUtils.getTomorrowToString(queryDate);
                    chooseDate.setText(queryDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于最大日期");
                }
                break;
            case R.id.chooseDate:
                // The picker opens at the current queryDate; the chosen value reaches doResult as
                // a string.
                TimePickerUtil.showYearMonthDay(this, queryDate, new TimePickerUtil.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String time) {
                        // Recomputed inside the callback because the dialog may stay open for a
                        // while before a date is picked.
                        TimeLastDay = dateToStringUtils.getYesterdayToString(DateUtil.getToday());
                        //判断是否大于最大日期
                        if (DateToStringUtils.compareDateStr(time, TimeLastDay) != CodeContants.DATE_COMPARE_REVESE) {
                            queryDate = time;
                            chooseDate.setText(queryDate);
                            loadData();
                        } else {
                            showToastMsgShort("选择日期不能大于最大日期");
                        }

                    }
                });
                break;
            // Moves backward by a month or a day have no bound check; they always update the text
            // and reload.
            case R.id.lastMonth:
                queryDate = dateToStringUtils.getReformMonthToString(queryDate);
                chooseDate.setText(queryDate);
                loadData();
                break;
            case R.id.lastDay:
                queryDate = dateToStringUtils.getYesterdayToString(queryDate);
                chooseDate.setText(queryDate);
                loadData();
                break;
        }
    }


    public void initView() {
        chooseDate = (TextView) findViewById(R.id.chooseDate);
        chooseDate.setText(queryDate);

        recyclerView = findViewById(R.id.recyclerView);
        // A vertical LinearLayoutManager gives a single scrolling column of patrol rows.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter is given the activity's list itself, so clearing and refilling list in
        // loadData changes what it displays.
        adapter = new GroupMobilePatrolRecordAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    //初始化标题
    public void initTitle() {
        // Yesterday is taken from the device clock by subtracting one day from the current
        // Calendar instance.
        queryCalendar = Calendar.getInstance();
        queryCalendar.add(Calendar.DATE, -1);
        Date lastDay = queryCalendar.getTime();
        TimeLastDay = new SimpleDateFormat("yyyy-MM-dd").format(lastDay);

        pageType = getIntent().getStringExtra("pageType");
        dataRoleId = getIntent().getStringExtra("dataRoleId");

        projectId = getIntent().getStringExtra("projectId");
        personId = getIntent().getStringExtra("personId");
        queryDate = getIntent().getStringExtra("queryDate");

        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");

        TextView center_view = findViewById(R.id.center_view);
        // The title is the person's name passed in the "name" extra, followed by a fixed suffix.
        center_view.setText(name + "巡更记录");
        // INVISIBLE hides the right title view but keeps its space, so the centered title does not
        // shift.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }


    /**
     * One server result row; every field is a string, copied as is from the JSON object of the
     * same key.
     */
    class GroupMobilePatrolDetail {
        public String ruleId;
        public String executeId;
        public String planId;
        public String positionId;
        public String planPatrolTime;
        public String planStartDate;
        public String planEndDate;
        public String patrolResult;
        public String positionName;
        public String ruleName;
    }


    class GroupMobilePatrolRecordAdapter extends RecyclerView.Adapter<GroupMobilePatrolRecordAdapter.MyHolder> {

        public List<GroupMobilePatrolDetail> dataList;

        public GroupMobilePatrolRecordAdapter(List<GroupMobilePatrolDetail> list) {
            dataList = list;
        }

        /**
         * Replaces the reference and asks the RecyclerView to rebind every visible row.
         */
        public void upData(List<GroupMobilePatrolDetail> list) {
            this.dataList = list;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.group_mobile_patrol_person_record_item, viewGroup, false);
            return new MyHolder(view);

        }


        @Override
        public void onBindViewHolder(MyHolder myHolder, int i) {
            // A new rounded white background is built for each bind, using DrawCorner with a
            // radius argument of 20.
            myHolder.item.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white)));

            myHolder.positionName.setText(dataList.get(i).positionName);
            myHolder.ruleName.setText(dataList.get(i).ruleName);

            CharSequence s = "";
            int t = 0;
            // "1" shows as abnormal in an orange-red, "0" as normal in an amber; any other value,
            // including an empty string, shows as not patrolled in light gray.
            switch (dataList.get(i).patrolResult) {
                case "1":
                    s = "异常";
                    t = Color.parseColor("#FD8148");
                    break;
                case "0":
                    s = "正常";
                    t = Color.parseColor("#FEBF43");
                    break;
                default:
                    s = "未巡更";
                    t = Color.parseColor("#E4E4E4");
                    break;
            }
            myHolder.statusText.setText(s);
            myHolder.statusText.setTextColor(t);

            // The plan's start and end dates are joined as "start - end"; an empty field leaves
            // that side blank.
            myHolder.patrolDate.setText(dataList.get(i).planStartDate + " - " + dataList.get(i).planEndDate);
            myHolder.patrolTime.setText(dataList.get(i).planPatrolTime);
            //点击事件
            myHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen gets only the row's planId and the personId of the person
                    // this screen was opened for.
                    Intent intent = new Intent(GroupMobilePatrolRecordPersonActivity.this, GroupMobilePatrolRecordDetailActivity.class);
                    intent.putExtra("planId", dataList.get(i).planId);
                    intent.putExtra("personId", GroupMobilePatrolRecordPersonActivity.this.personId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null dataList counts as zero rows instead of throwing.
            return null == dataList ? 0 : dataList.size();
        }

        /**
         * Looks up the row's views once when the holder is created, so binding only sets text,
         * color and background.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            public LinearLayout item;
            public TextView positionName, ruleName, statusText, patrolDate, patrolTime;


            public MyHolder(View itemView) {
                super(itemView);

                item = itemView.findViewById(R.id.item);

                positionName = itemView.findViewById(R.id.positionName);
                ruleName = itemView.findViewById(R.id.ruleName);
                statusText = itemView.findViewById(R.id.statusText);
                patrolDate = itemView.findViewById(R.id.patrolDate);
                patrolTime = itemView.findViewById(R.id.patrolTime);

            }
        }
    }
}
