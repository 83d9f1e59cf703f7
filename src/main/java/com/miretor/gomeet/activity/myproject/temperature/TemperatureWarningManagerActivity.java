/*
 * Shows one project's temperature summary for one day in two modes. In "left" mode it posts to one
 * endpoint and lists a row per subcontractor. In "right" mode it posts to another endpoint and
 * shows only totals for temporary staff and visitors. The shared fields mSignDate and type decide
 * what each request asks for and what each reload calls. mSignDate is moved by day or month arrows
 * or a date picker, and forward moves past today are refused. onResume always goes back to left
 * mode and loads it. A row tap, or the detail link in right mode, opens
 * TeamTemperatureWarningManagerActivity with the project, subcontractor, date and a mode flag.
 */
package com.miretor.gomeet.activity.myproject.temperature;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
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
 * One activity serves both modes: the tab listeners switch type, and this class's onClick handles
 * the four date arrows and the date text, each ending in a reload for the current mode.
 */
public class TemperatureWarningManagerActivity extends BaseActivity implements View.OnClickListener {
    public ImageView ivMonthLeft, ivMonthRight, ivDayLeft, ivDayRight;
    public RecyclerView recyclerView;
    public ProjectTemperatureAdapter adapter;
    public TextView left_window, right_window, showDetail;
    public View emptyView;
    public TextView secondPersonNum;
    public TextView thirdPersonNum;
    public TextView firstPersonNum;
    public TextView projectName;
    /**
     * Filled from the "projectId" intent extra in initView and sent as projectId in both requests
     * and in every extra passed to the team screen.
     */
    public String projectId = "";
    public String projectNameText = "";
    /**
     * Sent as subcontractorId only when the user's role id is neither "3" nor "6"; for those two
     * roles the id comes from User instead.
     */
    public String subcontractorId;
    /**
     * The same list instance is handed to the adapter, so clearing and refilling it here is what
     * the adapter shows after upData.
     */
    public List<ProjectTemperatureData> leftList = new ArrayList<>();
    public TextView workerCountText;
    public TextView signCountText;
    /**
     * Replaced by each successful right-mode response; the detail link reads its subcontractorId
     * and contractName, which stay null until such a response arrives.
     */
    public ProjectTemperatureData rightData = new ProjectTemperatureData();
    /**
     * Holds "left" or "right"; picks which loader a date change calls and becomes the "0"/"1" type
     * extra for the team screen.
     */
    public String type = "left";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature_warning_manager);
        // Read before initView so the fallback subcontractor id is ready before the first request,
        // which onResume triggers after onCreate.
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run in onCreate because onResume dereferences left_window, right_window and the
        // count labels that initView assigns.
        initView();
    }

    private void initView() {
        ivMonthLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
        ivMonthRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
        //日方向按钮
        ivDayLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_left);
        ivDayRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_right);
        //设置点击事件
        ivMonthLeft.setOnClickListener(this);
        ivMonthRight.setOnClickListener(this);
        ivDayLeft.setOnClickListener(this);
        ivDayRight.setOnClickListener(this);
        projectName = (TextView) findViewById(R.id.projectName);
        firstPersonNum = (TextView) findViewById(R.id.firstPersonNum);
        secondPersonNum = (TextView) findViewById(R.id.secondPersonNum);
        thirdPersonNum = (TextView) findViewById(R.id.thirdPersonNum);
        workerCountText = (TextView) findViewById(R.id.workerCountText);
        signCountText = (TextView) findViewById(R.id.signCountText);
        showDetail = (TextView) findViewById(R.id.showDetail);
        // TimeToday is set when the view is built and refreshed before each later "not after
        // today" check.
        TimeToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        mDateToStringUtils = new DateToStringUtils();
        //时间
        tvDate = (TextView) findViewById(R.id.tv_sign_in_still_date);
        tvDate.setOnClickListener(this);
        // The first request after opening therefore asks for today's data, in the yyyy-MM-dd form
        // produced just above.
        mSignDate = TimeToday;
        tvDate.setText(mSignDate);
        projectId = getIntent().getStringExtra("projectId");
        // The intent's name is shown until a successful response overwrites the view with the
        // server's projectName, while projectNameText keeps the intent value for the extras below.
        projectName.setText(getIntent().getStringExtra("projectName"));
        projectNameText = getIntent().getStringExtra("projectName");
        //去详情页
        showDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This link is visible only after loadRightData, so the subcontractor sent is the
                // one from the latest right-mode response, and type is mapped "left" to "0" and
                // anything else to "1".
                Intent intent = new Intent(TemperatureWarningManagerActivity.this, TeamTemperatureWarningManagerActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectNameText);
                intent.putExtra("subcontractorId", rightData.subcontractorId);
                intent.putExtra("subcontractorName", rightData.contractName);
                intent.putExtra("mSignDate", mSignDate);
                intent.putExtra("type", type.equals("left") ? "0" : "1");
                startActivity(intent);
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets leftList itself, not a copy made here, so loadLeftData's clear and
        // refill change what the adapter holds.
        adapter = new ProjectTemperatureAdapter(this, leftList);
        recyclerView.setAdapter(adapter);
        left_window = findViewById(R.id.left_window);
        left_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the left tab inverts the two tabs' colours, relabels the first two
                // counts as roster and device-attendance numbers, and reloads for mSignDate.
                type = "left";
                left_window.setBackgroundColor(getResources().getColor(R.color.black_bg));
                left_window.setTextColor(getResources().getColor(R.color.white));
                right_window.setBackgroundColor(getResources().getColor(R.color.white));
                right_window.setTextColor(getResources().getColor(R.color.black_bg));
                workerCountText.setText("花名册人数");
                signCountText.setText("设备考勤人数");
                loadLeftData();
            }
        });
        right_window = findViewById(R.id.right_window);
        right_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the right tab swaps the highlight, relabels the counts as non-expired
                // temporary staff and visitor totals, and reloads in right mode for the same date.
                type = "right";
                left_window.setBackgroundColor(getResources().getColor(R.color.white));
                left_window.setTextColor(getResources().getColor(R.color.black_bg));
                right_window.setBackgroundColor(getResources().getColor(R.color.black_bg));
                right_window.setTextColor(getResources().getColor(R.color.white));
                workerCountText.setText("未失效临时人员总数");
                signCountText.setText("来访总人数");
                loadRightData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from the team screen, resets to left mode and reloads
        // it; mSignDate is not reset, so the chosen date is kept.
        type = "left";
        left_window.setBackgroundColor(getResources().getColor(R.color.black_bg));
        left_window.setTextColor(getResources().getColor(R.color.white));
        right_window.setBackgroundColor(getResources().getColor(R.color.white));
        right_window.setTextColor(getResources().getColor(R.color.black_bg));
        workerCountText.setText("花名册人数");
        signCountText.setText("设备考勤人数");
        loadLeftData();
    }

    public void loadLeftData() {
        // Left mode shows the per-subcontractor list and hides the detail link, which only right
        // mode uses.
        showDetail.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        new AsyncTask<Void, Void, String>() {
            // Each task creates its own loading dialog in onPreExecute and dismisses it in
            // onPostExecute.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(TemperatureWarningManagerActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                // The date arrows and date text are disabled while the request runs, so mSignDate
                // cannot change before onPostExecute. The tabs are not disabled here.
                ivMonthLeft.setClickable(false);
                ivMonthRight.setClickable(false);
                ivDayLeft.setClickable(false);
                ivDayRight.setClickable(false);
                tvDate.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                // The subcontractor filter depends on the role id: "3" uses getSubcontractorid,
                // "6" uses getSubcontractoridOfChild, and any other role uses the intent's
                // subcontractorId.
                if (User.getInstance().getRoleId().equals("3")) {
                    map.put("subcontractorId", User.getInstance().getSubcontractorid());
                } else if (User.getInstance().getRoleId().equals("6")) {
                    map.put("subcontractorId", User.getInstance().getSubcontractoridOfChild());
                } else {
                    map.put("subcontractorId", subcontractorId);
                }
                // mSignDate is read on the background thread when the task runs, after the click
                // handler has already set it.
                map.put("signDate", mSignDate);
                return WebOkHttpApi.doPostJson("temperature/all/queryProjectTemperatureOnDate/v1", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is closed and the controls are re-enabled before the result is
                // examined, so this happens for a null result, a failure code and a parse error
                // alike.
                mDialog.dismiss();
                ivMonthLeft.setClickable(true);
                ivMonthRight.setClickable(true);
                ivDayLeft.setClickable(true);
                ivDayRight.setClickable(true);
                tvDate.setClickable(true);
                // A null reply from doPostJson is treated as no network, and only a toast is
                // shown.
                if (result == null) {
                    // 如果是无网络,则设置显示无网络异常提示
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // entry and respMsg are read before the code is checked, so a reply
                        // missing either goes to the JSONException branch. Only code 1 updates the
                        // screen; any other code shows respMsg.
                        int code = JsonUtils.getRespCode(jsonObject, TemperatureWarningManagerActivity.this);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (code == 1) {
                            // Cleared before refilling so rows from a previous date or reload do
                            // not pile up.
                            leftList.clear();
                            JSONObject resultTotal = entry.getJSONObject("resultTotal");
                            projectName.setText(JsonUtils.getJsonValue(resultTotal, "projectName", ""));
                            firstPersonNum.setText(JsonUtils.getJsonValue(resultTotal, "workerCount", ""));
                            secondPersonNum.setText(JsonUtils.getJsonValue(resultTotal, "machineCount", ""));
                            thirdPersonNum.setText(JsonUtils.getJsonValue(resultTotal, "overTemperatureCount", ""));
                            // The over-temperature count turns red when above zero, e.g. "2" gives
                            // red and "0" the dimmed colour.
                            if (Integer.parseInt(JsonUtils.getJsonValue(resultTotal, "overTemperatureCount", "")) > 0) {
                                thirdPersonNum.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                thirdPersonNum.setTextColor(getResources().getColor(R.color.textcolor_alpha_70));
                            }
                            // Each array element becomes one ProjectTemperatureData; fields
                            // missing from an element come back as null through the null default.
                            JSONArray array = entry.getJSONArray("result");
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject object = array.getJSONObject(i);
                                ProjectTemperatureData data = new ProjectTemperatureData();
                                data.projectId = JsonUtils.getJsonValue(object, "projectId", null);
                                data.projectName = JsonUtils.getJsonValue(object, "projectName", null);
                                data.subProjectId = JsonUtils.getJsonValue(object, "subProjectId", null);
                                data.subcontractorId = JsonUtils.getJsonValue(object, "subcontractorId", null);
                                data.contractName = JsonUtils.getJsonValue(object, "contractName", null);
                                data.directlyUnder = JsonUtils.getJsonValue(object, "directlyUnder", null);
                                data.workerCount = JsonUtils.getJsonValue(object, "workerCount", null);
                                data.machineCount = JsonUtils.getJsonValue(object, "machineCount", null);
                                data.overTemperatureCount = JsonUtils.getJsonValue(object, "overTemperatureCount", null);
                                data.projectScope = JsonUtils.getJsonValue(object, "projectScope", null);
                                leftList.add(data);
                            }
                            // leftList is the adapter's own list, so this mainly triggers
                            // notifyDataSetChanged to redraw every row.
                            adapter.upData(leftList);
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }

    public void loadRightData() {
        // Right mode hides the list but leaves leftList as it was, and shows the detail link
        // instead.
        showDetail.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(TemperatureWarningManagerActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                ivMonthLeft.setClickable(false);
                ivMonthRight.setClickable(false);
                ivDayLeft.setClickable(false);
                ivDayRight.setClickable(false);
                tvDate.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                if (User.getInstance().getRoleId().equals("3")) {
                    map.put("subcontractorId", User.getInstance().getSubcontractorid());
                } else if (User.getInstance().getRoleId().equals("6")) {
                    map.put("subcontractorId", User.getInstance().getSubcontractoridOfChild());
                } else {
                    map.put("subcontractorId", subcontractorId);
                }
                map.put("signDate", mSignDate);
                // Same request body as left mode, but this endpoint returns a single result object
                // rather than an array.
                return WebOkHttpApi.doPostJson("temperature/all/queryProjectTemporaryStaffTemperatureOnDate/v1", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                ivMonthLeft.setClickable(true);
                ivMonthRight.setClickable(true);
                ivDayLeft.setClickable(true);
                ivDayRight.setClickable(true);
                tvDate.setClickable(true);
                if (result == null) {
                    // 如果是无网络,则设置显示无网络异常提示
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = JsonUtils.getRespCode(jsonObject, TemperatureWarningManagerActivity.this);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (code == 1) {
                            JSONObject resultTotal = entry.getJSONObject("result");
                            // A new object replaces rightData, so the detail link never mixes a
                            // subcontractor id and name from different responses.
                            rightData = new ProjectTemperatureData();
                            rightData.subcontractorId = JsonUtils.getJsonValue(resultTotal, "subcontractorId", "");
                            rightData.contractName = JsonUtils.getJsonValue(resultTotal, "contractName", "");
                            projectName.setText(JsonUtils.getJsonValue(resultTotal, "projectName", ""));
                            // The three summary views are reused: first and second here hold the
                            // non-expired temporary staff and visitor totals, matching the labels
                            // set by the right tab.
                            firstPersonNum.setText(JsonUtils.getJsonValue(resultTotal, "noFailureTemporaryStaffNumber", ""));
                            secondPersonNum.setText(JsonUtils.getJsonValue(resultTotal, "visitorNumber", ""));
                            thirdPersonNum.setText(JsonUtils.getJsonValue(resultTotal, "overTemperatureCount", ""));
                            // Same colour rule as left mode: red only when the over-temperature
                            // count is greater than zero.
                            if (Integer.parseInt(JsonUtils.getJsonValue(resultTotal, "overTemperatureCount", "")) > 0) {
                                thirdPersonNum.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                thirdPersonNum.setTextColor(getResources().getColor(R.color.textcolor_alpha_70));
                            }
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * 文本：日期数
     */
    public TextView tvDate;
    /**
     * 日期格式转换类
     */
    public DateToStringUtils mDateToStringUtils;
    /**
     * 今天的时间
     */
    public String TimeToday;
    /**
     * 数据：当前日期时间
     */
    public String mSignDate;

    /**
     * Opens the shared date picker. A picked date is accepted unless compareDateStr(picked, today)
     * returns DATE_COMPARE_REVESE, the case the toast reports as later than today.
     */
    private void showDatePicker() {

        DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {
            @Override
            public void doResult(String pickDateString) {
                // Refreshed here so a screen left open past midnight compares against the new day.
                TimeToday = DateUtil.getToday();

                if (DateToStringUtils.compareDateStr(pickDateString, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {

                    // On acceptance the date is stored, shown and reloaded in the current mode. On
                    // rejection mSignDate and the shown date stay as they were.
                    mSignDate = pickDateString;
                    tvDate.setText(mSignDate);
                    if (type.equals("left")) {
                        loadLeftData();
                    } else if (type.equals("right")) {
                        loadRightData();
                    }
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
            }
        });
    }

    /**
     * 查看监听
     */
    @Override
    public void onClick(View v) {
        // Refreshed on every click so the forward checks below compare against the current day.
        TimeToday = DateUtil.getToday();
        switch (v.getId()) {
            //相当于前一月
            case R.id.btn_tv_sign_in_still_datemonth_left:
                // Moving back a month has no lower bound; the new date is stored, shown and
                // reloaded in the current mode.
                mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
                tvDate.setText(mSignDate);
                if (type.equals("left")) {
                    loadLeftData();
                } else if (type.equals("right")) {
                    loadRightData();
                }
                break;
            //相当于后一月
            case R.id.btn_tv_sign_in_still_datemonth_right:
                // The month after mSignDate is computed and compared with today. It is kept only
                // when the comparison is not DATE_COMPARE_REVESE; otherwise a toast is shown and
                // mSignDate stays unchanged.
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getNextMonthToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
                    tvDate.setText(mSignDate);
                    if (type.equals("left")) {
                        loadLeftData();
                    } else if (type.equals("right")) {
                        loadRightData();
                    }
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            //前一天
            case R.id.btn_tv_sign_in_still_date_left:
                // Moving back one day is always allowed, like the month-back case.
                mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
                tvDate.setText(mSignDate);
                if (type.equals("left")) {
                    loadLeftData();
                } else if (type.equals("right")) {
                    loadRightData();
                }
                break;
            //后一天
            case R.id.btn_tv_sign_in_still_date_right:
                // Same forward check as the month case, one day at a time, so the arrow stops at
                // today.
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getTomorrowToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
                    tvDate.setText(mSignDate);
                    if (type.equals("left")) {
                        loadLeftData();
                    } else if (type.equals("right")) {
                        loadRightData();
                    }
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            // Tapping the date text hands the choice to showDatePicker, which applies its own
            // check against today.
            case R.id.tv_sign_in_still_date:
                showDatePicker();
                break;
        }

    }

    /**
     * An inner class, so it reads the activity's projectId, projectNameText, mSignDate, type and
     * resources directly when binding rows and handling taps.
     */
    class ProjectTemperatureAdapter extends RecyclerView.Adapter<ProjectTemperatureAdapter.MyHolder> {
        Context context;
        List<ProjectTemperatureData> adapterList;

        ProjectTemperatureAdapter(Context context, List<ProjectTemperatureData> adapterList) {
            this.context = context;
            this.adapterList = adapterList;
        }

        /**
         * Swaps the list reference and redraws every row. Called with leftList, it keeps the same
         * list object.
         */
        void upData(List<ProjectTemperatureData> adapterList) {
            this.adapterList = adapterList;
            this.notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_temperature_data_item, parent, false);
            MyHolder vh = new MyHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // directlyUnder equal to "1" shows the teamOwen marker, and any other value hides it,
            // so recycled rows are reset either way.
            holder.contractorName.setText(adapterList.get(position).contractName);
            if (adapterList.get(position).directlyUnder.equals("1")) {
                holder.teamOwen.setVisibility(View.VISIBLE);
            } else {
                holder.teamOwen.setVisibility(View.GONE);
            }
            holder.teamType.setText(adapterList.get(position).projectScope);
            holder.firstPersonNum.setText(adapterList.get(position).workerCount);
            holder.secondPersonNum.setText(adapterList.get(position).machineCount);
            holder.thirdPersonNum.setText(adapterList.get(position).overTemperatureCount);
            // Same red-above-zero rule as the summary count, applied per subcontractor row.
            if (Integer.parseInt(adapterList.get(position).overTemperatureCount) > 0) {
                holder.thirdPersonNum.setTextColor(getResources().getColor(R.color.red));
            } else {
                holder.thirdPersonNum.setTextColor(getResources().getColor(R.color.textcolor_alpha_70));
            }
            // The list is visible only after loadLeftData, where type is "left", so a row tap
            // sends type "0" with this row's subcontractor and the current date.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TeamTemperatureWarningManagerActivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectName", projectNameText);
                    intent.putExtra("subcontractorId", adapterList.get(position).subcontractorId);
                    intent.putExtra("subcontractorName", adapterList.get(position).contractName);
                    intent.putExtra("mSignDate", mSignDate);
                    intent.putExtra("type", type.equals("left") ? "0" : "1");
                    context.startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts the list currently held, which upData may have replaced.
            return adapterList.size();
        }

        /**
         * Looks up each row's views once when the row is inflated, so binding only sets text,
         * colour and visibility.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            public LinearLayout item;
            public TextView contractorName;
            public TextView teamType;
            public TextView teamOwen;
            public TextView firstPersonNum;
            public TextView secondPersonNum;
            public TextView thirdPersonNum;

            public MyHolder(View view) {
                super(view);
                item = view.findViewById(R.id.item);
                contractorName = view.findViewById(R.id.contractorName);
                teamType = view.findViewById(R.id.teamType);
                teamOwen = view.findViewById(R.id.teamOwen);
                firstPersonNum = view.findViewById(R.id.firstPersonNum);
                secondPersonNum = view.findViewById(R.id.secondPersonNum);
                thirdPersonNum = view.findViewById(R.id.thirdPersonNum);
            }

        }
    }
}
