/*
 * Shows one subcontractor's attendance for a single day, grouped by team leader. The screen first
 * fills itself from intent extras: project, subcontractor, date, an optional ready-made leader
 * list and an optional summary. On every resume it posts the project, date, subcontractor and role
 * to the attendance endpoint. The response becomes LeaderModel objects: a record without a team
 * leader id fills the summary bar at the top, and every other record becomes a RecyclerView row
 * through LeaderAttendAdapter. The day and month arrows and a date picker change mSignDate and
 * reload, and tapping the summary bar or a row opens TeamAttendStoDetailActivity with the matching
 * LeaderModel.
 */
package com.miretor.gomeet.activity.attend;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.domain.AttendTeamStoDetailData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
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
 * The fields are shared by the intent setup, the reload task and the click handlers. Each handler
 * reads mprojectId, mSubcontractorId and mSignDate at the moment it runs, so it always uses the
 * date currently on screen.
 */
public class LeaderAttendActivity extends BaseActivity {

    private TextView tvProName, tvContraName;
    private TextView tvDate;
    private DateToStringUtils mDateToStringUtils;
    /**
     * Today's date as text. It is refreshed from DateUtil.getToday() before every comparison, so a
     * screen left open past midnight compares against the current day.
     */
    private String TimeToday;
    private ImageView ivMonthLeft, ivMonthRight, ivDayLeft, ivDayRight;
    private String mprojectId;
    private String mSignDate;
    private String mSubcontractorId;
    private RecyclerView listview;
    private LeaderAttendAdapter adapter;
    /**
     * Editing flag forwarded to the detail screen. It starts as "1", is replaced by the intent
     * extra, and is then replaced by the response's allEdit value, which also falls back to "1"
     * when absent.
     */
    private String allEdit = "1";
    private String contraName;
    /**
     * After upData the adapter holds this same list object, so the reload clears and refills it in
     * place instead of creating a new list.
     */
    private List<LeaderModel> leaderDataList = new ArrayList<>();
    /**
     * Summary built from the record that has no team leader id; null hides the title bar.
     */
    private LeaderModel leaderData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_attend);
        buildTitleBar();
        // Must run before initData, which calls adapter.upData and sets text on the views looked
        // up here.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate and after returning from the detail
        // screen, so the data is fetched again each time the screen comes back.
        loadDataQuerySignTime();
    }

    private void buildTitleBar() {
        TextView tv = (TextView) findViewById(R.id.center_view);
        tv.setText("班组考勤详情");
        // INVISIBLE hides the right-hand title button but keeps its space in the title bar.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initData() {
        allEdit = getIntent().getStringExtra("allEdit");
        // The caller can hand over a list and a summary so content appears before the network
        // reload finishes; a successful reload replaces both.
        leaderDataList = (List<LeaderModel>) getIntent().getSerializableExtra("leaderDataList");
        leaderData = (LeaderModel) getIntent().getSerializableExtra("leaderData");

        // firstNum shows the size of the summary's detail list, so 12 records show "12人". The
        // other three figures are the model's strings with a suffix; fourthNum's suffix comes from
        // the unit string resource.
        if (leaderData == null) {
            findViewById(R.id.title).setVisibility(View.GONE);
        } else {
            findViewById(R.id.title).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.firstNum)).setText(leaderData.dataList.size() + "人");
            ((TextView) findViewById(R.id.secondNum)).setText(leaderData.equipmentAttendanceNumber + "人");
            ((TextView) findViewById(R.id.thirdNum)).setText(leaderData.avgTime + "小时");
            ((TextView) findViewById(R.id.fourthNum)).setText(leaderData.teamLeaderReportingNumber + getResources().getString(R.string.unit));
        }

        // The listener reads the fields only when tapped, so after the arrows change the date it
        // sends the new mSignDate, not the one set further below.
        findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeaderAttendActivity.this, TeamAttendStoDetailActivity.class);
                intent.putExtra("projectId", mprojectId);
                intent.putExtra("subId", mSubcontractorId);
                intent.putExtra("signDate", mSignDate);
                intent.putExtra("subName", contraName);
                intent.putExtra("projectName", getIntent().getStringExtra("projectName"));
                intent.putExtra("allEdit", allEdit);
                intent.putExtra("leaderData", leaderData);
                startActivity(intent);
            }
        });
        // Points the adapter at the list from the intent instead of the empty list it was built
        // with in initView.
        adapter.upData(leaderDataList);
        // 当天日期
        TimeToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        mDateToStringUtils = new DateToStringUtils();
        Intent intent = getIntent();
        mprojectId = intent.getStringExtra("projectId");
        // Starting date for the arrows, the date picker and the first reload.
        mSignDate = intent.getStringExtra("signDate");
        mSubcontractorId = intent.getStringExtra("subId");
        contraName = intent.getStringExtra("subName");
        tvProName.setText(intent.getStringExtra("projectName"));
        tvContraName.setText(intent.getStringExtra("subName"));
        tvDate.setText(mSignDate);

    }

    private void initView() {
        ivMonthLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
        ivMonthRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
        ivDayLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_left);
        ivDayRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_right);

        tvDate = (TextView) findViewById(R.id.tv_sign_in_still_date);
        tvProName = (TextView) findViewById(R.id.tv_projectname);
        tvContraName = (TextView) findViewById(R.id.tv_subname);
        listview = (RecyclerView) findViewById(R.id.lv_pulllistview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listview.setLayoutManager(layoutManager);
        adapter = new LeaderAttendAdapter(LeaderAttendActivity.this, leaderDataList);
        listview.setAdapter(adapter);
    }

    /**
     * The picked date is accepted only when compareDateStr against today does not return
     * DATE_COMPARE_REVESE. Otherwise a toast says the date cannot be later than today, and
     * mSignDate and the display stay as they were.
     */
    private void showDatePicker() {
        DialogUtils.showDatePicker(LeaderAttendActivity.this,
                new DialogUtils.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String selectedDate) {
                        TimeToday = DateUtil.getToday();
                        if (DateToStringUtils.compareDateStr(selectedDate, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                            mSignDate = selectedDate;
                            tvDate.setText(mSignDate);
                            loadDataQuerySignTime();
                        } else {
                            showToastMsgShort("选择日期不能大于当天日期");
                        }

                    }
                });
    }

    /**
     * One handler for the four arrows and the date text, chosen by view id. Backward month or day
     * steps are always taken. A forward step first computes the new date and is refused with the
     * "cannot be later than today" toast under the same compareDateStr rule as the date picker.
     */
    public void myclick(View v) {
        TimeToday = DateUtil.getToday();
        switch (v.getId()) {
            case R.id.btn_tv_sign_in_still_datemonth_left:
                // Backward steps have no lower limit.
                mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
                tvDate.setText(mSignDate);
                loadDataQuerySignTime();
                break;
            case R.id.btn_tv_sign_in_still_datemonth_right:
                // A refused forward step leaves mSignDate, the date text and the list unchanged
                // and sends no request.
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getNextMonthToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
                    tvDate.setText(mSignDate);
                    loadDataQuerySignTime();
                } else
                    showToastMsgShort("选择日期不能大于当天日期");
                break;
            case R.id.btn_tv_sign_in_still_date_left:
                mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
                tvDate.setText(mSignDate);
                loadDataQuerySignTime();
                break;
            case R.id.btn_tv_sign_in_still_date_right:
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getTomorrowToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
                    tvDate.setText(mSignDate);
                    loadDataQuerySignTime();
                } else
                    showToastMsgShort("选择日期不能大于当天日期");
                break;

            case R.id.tv_sign_in_still_date:
                showDatePicker();
                break;
        }
    }

    /**
     * 按日期加载分包下各班组长的考勤统计数据
     */
    public void loadDataQuerySignTime() {
        // Each call starts a new task. The arrows and the date text are made unclickable while it
        // runs, so the user cannot change the date in the middle of a request.
        new AsyncTask<Void, Void, String>() {
            // Loading dialog that belongs to this single request only.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(LeaderAttendActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.show();
                ivMonthLeft.setClickable(false);
                ivMonthRight.setClickable(false);
                ivDayLeft.setClickable(false);
                ivDayRight.setClickable(false);
                tvDate.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... args0) {
                // Role id "8" is sent as "2"; any other role id is sent as it is.
                String roleId =
                        User.getInstance().getRoleId().equals("8") ? "2"
                                : User.getInstance().getRoleId();

                Map<String, Object> params = new HashMap<>();
                params.put("projectId", mprojectId);
                params.put("signDate", mSignDate);
                params.put("subcontractorId", mSubcontractorId);
                params.put("roleId", roleId);

                // Runs off the main thread. onPostExecute treats a null return as a network
                // failure.
                return WebOkHttpApi.doPostJson("attendance/subcontractor/queryWorkerAttendanceGroupSub/v7", params);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The controls are re-enabled and the dialog dismissed before any parsing, so they
                // recover even when the result is null or cannot be parsed.
                ivMonthLeft.setClickable(true);
                ivMonthRight.setClickable(true);
                ivDayLeft.setClickable(true);
                ivDayRight.setClickable(true);
                tvDate.setClickable(true);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // respMsg is read from entry before the code is checked. A response
                        // without entry or respMsg throws JSONException and lands in the catch
                        // without any toast.
                        int code = getRespCode(jsonObject);
                        JSONObject resultObject = jsonObject.getJSONObject("entry");
                        String respMsg = resultObject.getString("respMsg");
                        // Only code 1 replaces the data. Any other code shows respMsg and keeps
                        // the previous list and summary.
                        if (code == 1) {
                            // The list is cleared before parsing. If a JSONException stops the
                            // loop, the list stays partly filled and the adapter is not notified.
                            leaderDataList.clear();
                            leaderData = null;

                            JSONArray array = resultObject.getJSONArray("result");
                            allEdit = JsonUtils.getJsonValue(resultObject, "allEdit", "1");
                            for (int i = 0, len = array.length(); i < len; i++) {
                                JSONObject object = array.getJSONObject(i);


                                // 无班组长的记录显示在顶部汇总栏
                                if (TextUtils.isEmpty(JsonUtils.getJsonValue(object, "teamLeaderId", null))) {
                                    // When several records lack a team leader id, each one
                                    // replaces the previous summary, so the last such record wins.
                                    leaderData = new LeaderModel();
                                    leaderData.teamLeaderId = JsonUtils.getJsonValue(object, "teamLeaderId", null);
                                    leaderData.teamLeaderName = JsonUtils.getJsonValue(object, "teamLeaderName", null);
                                    // These counts default to "0" when absent, so the bar shows
                                    // "0人" rather than "null人".
                                    leaderData.equipmentAttendanceNumber = JsonUtils.getJsonValue(object, "equipmentAttendanceNumber", "0");
                                    leaderData.avgTime = JsonUtils.getJsonValue(object, "avgTime", "0");
                                    leaderData.teamLeaderReportingNumber = JsonUtils.getJsonValue(object, "teamLeaderReportingNumber", "0");
                                    // getJSONArray throws when the detail array is missing, which
                                    // ends the whole parse in the catch.
                                    JSONArray dataArray = object.getJSONArray("subcontractorAttendanceDetailResult");

                                    leaderData.dataList = new ArrayList<>();
                                    for (int j = 0, length = dataArray.length(); j < length; j++) {
                                        JSONObject dataObject = dataArray.getJSONObject(j);
                                        AttendTeamStoDetailData data = new AttendTeamStoDetailData();
                                        data.setRecordId(JsonUtils.getJsonValue(dataObject, "recordId", null));
                                        data.setProjectId(JsonUtils.getJsonValue(dataObject, "projectId", null));
                                        data.setProjectName(JsonUtils.getJsonValue(dataObject, "projectName", null));
                                        data.setSubcontractorId(JsonUtils.getJsonValue(dataObject, "subcontractorId", null));
                                        data.setContractName(JsonUtils.getJsonValue(dataObject, "contractName", null));
                                        data.setName(JsonUtils.getJsonValue(dataObject, "name", null));
                                        data.setRealSignCount(JsonUtils.getJsonValue(dataObject, "realSignCount", null));
                                        data.setWorkerId(JsonUtils.getJsonValue(dataObject, "workerId", null));
                                        data.setIsEdit(JsonUtils.getJsonValue(dataObject, "isEdit", "1"));
                                        data.usedCharacters = JsonUtils.getJsonValue(dataObject, "usedCharacters", "0");
                                        // getInt has no default. A missing late, leftEarly or
                                        // missingCard value throws JSONException and stops
                                        // parsing.
                                        data.late = dataObject.getInt("late");
                                        data.leftEarly = dataObject.getInt("leftEarly");
                                        data.missingCard = dataObject.getInt("missingCard");

                                        // A worker's average hours above zero get 小时 appended, so
                                        // 8.5 becomes "8.5小时"; any value not above zero shows "-".
                                        if (JsonUtils.getDoubleValue(dataObject, "avgTime", 0) > 0) {
                                            data.setAvgTime(JsonUtils.getJsonValue(dataObject, "avgTime", null) + "小时");
                                        } else {
                                            data.setAvgTime("-");
                                        }
                                        leaderData.dataList.add(data);
                                    }
                                } else {
                                    // Each record with a team leader id becomes one row, parsed
                                    // the same way as the summary record and kept in response
                                    // order.
                                    LeaderModel leaderModel = new LeaderModel();
                                    leaderModel.teamLeaderId = JsonUtils.getJsonValue(object, "teamLeaderId", null);
                                    leaderModel.teamLeaderName = JsonUtils.getJsonValue(object, "teamLeaderName", null);
                                    leaderModel.equipmentAttendanceNumber = JsonUtils.getJsonValue(object, "equipmentAttendanceNumber", "0");
                                    leaderModel.avgTime = JsonUtils.getJsonValue(object, "avgTime", "0");
                                    leaderModel.teamLeaderReportingNumber = JsonUtils.getJsonValue(object, "teamLeaderReportingNumber", "0");
                                    JSONArray dataArray = object.getJSONArray("subcontractorAttendanceDetailResult");


                                    leaderModel.dataList = new ArrayList<AttendTeamStoDetailData>();
                                    for (int j = 0, length = dataArray.length(); j < length; j++) {
                                        JSONObject dataObject = dataArray.getJSONObject(j);
                                        AttendTeamStoDetailData data = new AttendTeamStoDetailData();
                                        data.setRecordId(JsonUtils.getJsonValue(dataObject, "recordId", null));
                                        data.setProjectId(JsonUtils.getJsonValue(dataObject, "projectId", null));
                                        data.setProjectName(JsonUtils.getJsonValue(dataObject, "projectName", null));
                                        data.setSubcontractorId(JsonUtils.getJsonValue(dataObject, "subcontractorId", null));
                                        data.setContractName(JsonUtils.getJsonValue(dataObject, "contractName", null));
                                        data.setName(JsonUtils.getJsonValue(dataObject, "name", null));
                                        data.setRealSignCount(JsonUtils.getJsonValue(dataObject, "realSignCount", null));
                                        data.setWorkerId(JsonUtils.getJsonValue(dataObject, "workerId", null));
                                        data.setIsEdit(JsonUtils.getJsonValue(dataObject, "isEdit", "1"));
                                        data.usedCharacters = JsonUtils.getJsonValue(dataObject, "usedCharacters", "0");
                                        data.late = dataObject.getInt("late");
                                        data.leftEarly = dataObject.getInt("leftEarly");
                                        data.missingCard = dataObject.getInt("missingCard");

                                        if (JsonUtils.getDoubleValue(dataObject, "avgTime", 0) > 0) {
                                            data.setAvgTime(JsonUtils.getJsonValue(dataObject, "avgTime", null) + "小时");
                                        } else {
                                            data.setAvgTime("-");
                                        }
                                        leaderModel.dataList.add(data);
                                    }


                                    leaderDataList.add(leaderModel);
                                }


                            }
                            // Repeats initData's summary-bar update so the bar matches the new
                            // response. The bar is hidden when no record lacked a team leader id.
                            if (leaderData == null) {
                                findViewById(R.id.title).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.title).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.firstNum)).setText(leaderData.dataList.size() + "人");
                                ((TextView) findViewById(R.id.secondNum)).setText(leaderData.equipmentAttendanceNumber + "人");
                                ((TextView) findViewById(R.id.thirdNum)).setText(leaderData.avgTime + "小时");
                                ((TextView) findViewById(R.id.fourthNum)).setText(leaderData.teamLeaderReportingNumber + getResources().getString(R.string.unit));
                            }
                            // Passes the same list object back and redraws every row.
                            adapter.upData(leaderDataList);
                        } else {
                            showToastMsgShort(respMsg);
                        }

                    } catch (JSONException e) {
                        // Parse errors are only logged, and the user sees no message.
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Holds a reference to the given list, not a copy, so changes made to leaderDataList appear
     * after notifyDataSetChanged.
     */
    class LeaderAttendAdapter extends RecyclerView.Adapter<LeaderAttendAdapter.MyHolder> {

        private Context context;
        private List<LeaderModel> list;

        public LeaderAttendAdapter(Context context, List<LeaderModel> list) {
            super();
            this.context = context;
            this.list = list;
        }

        /**
         * Swaps the list reference and redraws all rows, treating every row as changed.
         */
        public void upData(List<LeaderModel> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            public LinearLayout item;
            public TextView leaderName, firstNum, secondNum, thirdNum, fourthNum;

            public MyHolder(View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                leaderName = (TextView) itemView.findViewById(R.id.leaderName);
                firstNum = (TextView) itemView.findViewById(R.id.firstNum);
                secondNum = (TextView) itemView.findViewById(R.id.secondNum);
                thirdNum = (TextView) itemView.findViewById(R.id.thirdNum);
                fourthNum = (TextView) itemView.findViewById(R.id.fourthNum);
            }
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) { return new MyHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.leader_attend_item, viewGroup, false)); }


        @Override
        public void onBindViewHolder(MyHolder viewHolder, final int position) {
            // Each row shows the leader's name plus the same four figures as the summary bar,
            // filled from this leader's values.
            final LeaderModel item = list.get(position);
            viewHolder.leaderName.setText(item.teamLeaderName);
            viewHolder.firstNum.setText(item.dataList.size() + "人");
            viewHolder.secondNum.setText(item.equipmentAttendanceNumber + "人");
            viewHolder.thirdNum.setText(item.avgTime + "小时");
            viewHolder.fourthNum.setText(item.teamLeaderReportingNumber + getResources().getString(R.string.unit));

            // position is captured at bind time. The full refresh in upData rebinds every row, so
            // the captured position stays in step with the list.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LeaderAttendActivity.this, TeamAttendStoDetailActivity.class);
                    intent.putExtra("projectId", mprojectId);
                    intent.putExtra("subId", mSubcontractorId);
                    intent.putExtra("signDate", mSignDate);
                    intent.putExtra("subName", contraName);
                    // Unlike the summary bar, a row also passes the leader's name as the title.
                    intent.putExtra("title", item.teamLeaderName);
                    intent.putExtra("projectName", getIntent().getStringExtra("projectName"));
                    intent.putExtra("allEdit", allEdit);
                    // Reads from leaderDataList, which is the same object the adapter holds once
                    // upData has been called with it.
                    intent.putExtra("leaderData", (Serializable) leaderDataList.get(position));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they change whenever the list is reloaded.
            return position;
        }

    }

}
