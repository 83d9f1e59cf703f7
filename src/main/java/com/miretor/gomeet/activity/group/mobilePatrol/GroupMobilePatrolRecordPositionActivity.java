/*
 * Shows the patrol records of one patrol position for a single date, loaded from the server, and
 * lets the user move that date back or forward by a day or a month or pick it from a dialog.
 * onCreate runs initTitle and then initView, because initTitle reads queryDate from the Intent and
 * initView puts it on the date label. onResume calls loadData every time the screen becomes
 * visible, so coming back from the detail page fetches the data again. loadData posts projectId,
 * positionId and queryDate, parses the reply into the shared list and refreshes the adapter.
 * Tapping a row opens GroupMobilePatrolRecordDetailActivity for that plan and person.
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

/**
 * 巡更点巡更记录
 */
public class GroupMobilePatrolRecordPositionActivity extends BaseActivity {
    public String pageType = "0";//页面类型
    public GroupMobilePatrolRecordAdapter adapter;
    public RecyclerView recyclerView;
    public String name;
    public String dataRoleId;
    public String projectId;
    public String positionId;
    public TextView chooseDate;
    /**
     * Latest date the user may move to in yyyy-MM-dd form; initTitle sets it to yesterday, and
     * mobilePatrolRecordClick recomputes it from today on every click, so a screen left open past
     * midnight gets a later limit.
     */
    public String TimeLastDay;//日期控件可以选择范围的最大日期
    public Calendar queryCalendar;
    public String id;
    /**
     * Set only from the Intent extra "queryDate" at start; it is then sent to the server as
     * "date", shown in chooseDate, and used as the base for every day or month step.
     */
    public String queryDate;
    public DateToStringUtils dateToStringUtils = new DateToStringUtils();
    /**
     * The one list instance that initView hands to the adapter and that loadData clears and
     * refills in place, so the activity and the adapter always hold the same objects.
     */
    public List<GroupMobilePatrolDetail> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_mobile_patrol_record);
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * One record row parsed from the "result" array; each field is read from the JSON key of the
     * same name, with "" passed as the fallback.
     */
    class GroupMobilePatrolDetail {
        public String planId;// 计划主键id
        public String positionId;   // 巡更点主键id
        public String involveUserId;  // 巡更人员标识
        public String involveUserName;   // 巡更人员
        public String actualPatrolTime;    //实际巡更时间
        public String patrolResult;  //巡更结果
        public String actualPatrolTimeStr;   //实际巡更时间时分秒
    }

    /**
     * Each call starts a new AsyncTask: the loading dialog shows on the main thread, the POST runs
     * on a worker thread, and parsing and the adapter refresh run back on the main thread.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(GroupMobilePatrolRecordPositionActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("projectId", projectId);
                param.put("positionId", positionId);
                param.put("date", queryDate);
                return WebOkHttpApi.doPostJson("groups/smartSite/patrol/queryPositionPerson/v1", param);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is dismissed and the list cleared before the result is checked, so a
                // failed or rejected request leaves an empty list on screen instead of the
                // previous day's rows.
                mDialog.dismiss();
                list.clear();
                // A null reply is treated as a network failure and only a toast is shown.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int resultCode = getRespCode(json);
                        // "entry" is read before the response code is checked; if it is absent,
                        // getJSONObject throws JSONException, which is caught below, and the list
                        // stays empty.
                        JSONObject jsonObject = json.getJSONObject("entry");
                        if (resultCode == 1) {
                            JSONArray dataArray = JsonUtils.getJSONArray(jsonObject, "result");
                            // A missing or empty "result" array gives an empty list, which the
                            // adapter shows as no rows.
                            if (dataArray != null && dataArray.length() > 0) {
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject object = dataArray.getJSONObject(i);
                                    GroupMobilePatrolDetail detail = new GroupMobilePatrolDetail();
                                    detail.planId = JsonUtils.getJsonValue(object, "planId", "");
                                    detail.positionId = JsonUtils.getJsonValue(object, "positionId", "");
                                    detail.involveUserId = JsonUtils.getJsonValue(object, "involveUserId", "");
                                    detail.involveUserName = JsonUtils.getJsonValue(object, "involveUserName", "");
                                    detail.actualPatrolTime = JsonUtils.getJsonValue(object, "actualPatrolTime", "");
                                    detail.patrolResult = JsonUtils.getJsonValue(object, "patrolResult", "");
                                    detail.actualPatrolTimeStr = JsonUtils.getJsonValue(object, "actualPatrolTimeStr", "");
                                    list.add(detail);
                                }
                            }
                        } else {
                            // On a non-success code the message is read from "respMsg" inside
                            // "entry", not from the top-level object.
                            String message = jsonObject.getString("respMsg");
                            showToastMsgShort(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every path (success, error code, null reply, parse failure), so the
                // RecyclerView always matches the cleared or refilled list.
                adapter.upData(list);
            }

        }.execute();
    }

    /**
     * Dispatches on the clicked view's id; the backward moves (lastDay, lastMonth) have no limit,
     * while nextDay, nextMonth and the picker accept a new date only if
     * DateToStringUtils.compareDateStr against TimeLastDay does not return DATE_COMPARE_REVESE.
     * Otherwise a toast is shown and queryDate is left as it was.
     */
    public void mobilePatrolRecordClick(View v) {
        TimeLastDay = dateToStringUtils.getYesterdayToString(DateUtil.getToday());
        switch (v.getId()) {
            case R.id.lastDay://前一天
                queryDate = dateToStringUtils.getYesterdayToString(queryDate);
                chooseDate.setText(queryDate);
                loadData();
                break;
            case R.id.chooseDate://选择日期
                // The picker opens at the current queryDate; the limit is recomputed inside the
                // callback because the callback runs later, when the user confirms.
                TimePickerUtil.showYearMonthDay(GroupMobilePatrolRecordPositionActivity.this, queryDate,
                        new TimePickerUtil.DatePickerDialogResultListener() {
                            @Override
                            public void doResult(String time) {
                                TimeLastDay = dateToStringUtils.getYesterdayToString(DateUtil.getToday());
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
            case R.id.nextDay://后一天
                // The candidate day is computed once for the check and again for the assignment;
                // both calls get the same queryDate, so they give the same value.
                if (DateToStringUtils.compareDateStr(dateToStringUtils.getTomorrowToString(queryDate), TimeLastDay) != CodeContants.DATE_COMPARE_REVESE) {
                    queryDate = dateToStringUtils.getTomorrowToString(queryDate);
                    chooseDate.setText(queryDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于最大日期");
                }
                break;
            case R.id.lastMonth://前一月
                queryDate = dateToStringUtils.getReformMonthToString(queryDate);
                chooseDate.setText(queryDate);
                loadData();
                break;
            case R.id.nextMonth://后一月
                // Same check as nextDay, but the candidate is one month after queryDate.
                if (DateToStringUtils.compareDateStr(dateToStringUtils.getNextMonthToString(queryDate), TimeLastDay) != CodeContants.DATE_COMPARE_REVESE) {
                    queryDate = dateToStringUtils.getNextMonthToString(queryDate);
                    chooseDate.setText(queryDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于最大日期");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs queryDate to be already set by initTitle, because the label is filled here once; later
     * changes go through mobilePatrolRecordClick.
     */
    public void initView() {
        chooseDate = findViewById(R.id.chooseDate);
        chooseDate.setText(queryDate);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the activity's list, so rows refilled by loadData become visible after
        // notifyDataSetChanged.
        adapter = new GroupMobilePatrolRecordAdapter(list);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Binds each GroupMobilePatrolDetail to a card that shows the person, the time and a coloured
     * status, and opens the detail page when the card is tapped.
     */
    class GroupMobilePatrolRecordAdapter extends RecyclerView.Adapter<GroupMobilePatrolRecordAdapter.MyHolder> {
        public List<GroupMobilePatrolDetail> dataList;

        class MyHolder extends RecyclerView.ViewHolder {
            public LinearLayout item;//巡更记录条目
            public TextView lineText;//线
            public TextView statusText;//异常或正常
            public TextView patrolPerson;//巡更人
            public TextView patrolTime;//巡更时间

            public MyHolder(View v) {
                super(v);
                item = v.findViewById(R.id.item);
                lineText = v.findViewById(R.id.lineText);
                statusText = v.findViewById(R.id.statusText);
                patrolPerson = v.findViewById(R.id.patrolPerson);
                patrolTime = v.findViewById(R.id.patrolTime);
            }
        }

        public GroupMobilePatrolRecordAdapter(List<GroupMobilePatrolDetail> list) {
            this.dataList = list;
        }

        //更新数据
        public void upData(List<GroupMobilePatrolDetail> dataList) {
            // Replaces the held reference and redraws every row; in this activity it is always
            // passed the same list it already holds.
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public GroupMobilePatrolRecordAdapter.MyHolder onCreateViewHolder(
                ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.group_mobile_patrol_record_item, viewGroup, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyHolder myHolder, final int position) {
            // The white rounded background with radius 20 is set again on every bind, so a
            // recycled view never keeps another drawable.
            myHolder.item.setBackground(DrawCorner.drawCorner(20, GroupMobilePatrolRecordPositionActivity.this.getResources().getColor(R.color.white)));
            myHolder.patrolPerson.setText(dataList.get(position).involveUserName);
            myHolder.patrolTime.setText(dataList.get(position).actualPatrolTime);
            String status;
            int color;
            // Maps patrolResult to a label and a colour shared by the side line and the status
            // text: "1" is abnormal, "0" is normal, and any other value, including the "" fallback
            // for a missing key, is shown as not patrolled in grey.
            switch (dataList.get(position).patrolResult) {
                case "1"://巡更异常
                    status = "异常";
                    color = Color.parseColor("#FD8148");
                    break;
                case "0"://巡更正常
                    status = "正常";
                    color = Color.parseColor("#FEBF43");
                    break;
                default://未巡更
                    status = "未巡更";
                    color = Color.parseColor("#E4E4E4");
                    break;
            }
            myHolder.lineText.setBackgroundColor(color);
            myHolder.statusText.setText(status);
            myHolder.statusText.setTextColor(color);
            myHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//开启详情页面
                    Intent intent = new Intent(GroupMobilePatrolRecordPositionActivity.this, GroupMobilePatrolRecordDetailActivity.class);
                    // The detail page gets the row's planId and, under the key "personId", its
                    // involveUserId.
                    intent.putExtra("planId", dataList.get(position).planId);
                    intent.putExtra("personId", dataList.get(position).involveUserId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero rows when the list reference is null.
            return (dataList == null) ? 0 : dataList.size();
        }
    }

    /**
     * Must run after setContentView, because it looks up the title views. The limit is yesterday,
     * computed with Calendar.add, which rolls over months and years; for example, on the first of
     * March it gives the last day of February.
     */
    public void initTitle() {
        queryCalendar = Calendar.getInstance();
        queryCalendar.add(Calendar.DAY_OF_MONTH, -1);
        Date endDate = queryCalendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        TimeLastDay = simpleDateFormat.format(endDate);
        // getStringExtra returns null for any extra the caller did not put, so these fields can be
        // null.
        pageType = getIntent().getStringExtra("pageType");
        dataRoleId = getIntent().getStringExtra("dataRoleId");
        projectId = getIntent().getStringExtra("projectId");
        positionId = getIntent().getStringExtra("positionId");
        queryDate = getIntent().getStringExtra("queryDate");
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        TextView centerView = findViewById(R.id.center_view);
        // The title is the Intent's name followed by a fixed suffix.
        centerView.setText(name + "巡更记录");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }
}
