/*
 * Shows one day's mobile patrol statistics for a company and its subsidiaries. initTitle fixes the
 * query day, taken from the intent or else yesterday, before initView displays it. onResume calls
 * loadData, which posts the day and dataRoleId in an AsyncTask and parses the reply into
 * mobilePatrolData (the current company header) and list (one row per subsidiary). The header and
 * each row are rendered the same way: text counts plus a ring chart from showRingPieChart.
 * groupMobilePatrolClick moves the day with an upper limit and reloads, and tapping a row opens
 * either a nested instance of this screen or a project list.
 */
package com.miretor.gomeet.activity.group.mobilePatrol;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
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
 * 手机巡更
 */

public class GroupMobilePatrolActivity extends BaseActivity {
    public DateToStringUtils dateToStringUtils = new DateToStringUtils();
    public Calendar queryCalendar;
    /**
     * Day being queried, as yyyy-MM-dd text; it is sent to the server and passed on to every
     * screen opened from here.
     */
    public String queryDate;
    /**
     * Latest day that may be chosen, one day before the current date; forward moves and the picker
     * are checked against it.
     */
    public String TimeLastDay;
    /**
     * Company scope taken from the launching intent and sent with every request; it is separate
     * from mobilePatrolData.dataRoleId, which comes from the response.
     */
    public String dataRoleId;
    public LinearLayout showDetail;
    public TextView groupName, totalProject, mobilePatrol, chooseDate;
    public PieChart mobilePatrolChart;
    public RecyclerView recyclerView;
    public GroupMobilePatrolAdapter adapter;
    /**
     * Header figures for the current company; each response replaces it with a fresh instance, so
     * values from an earlier load never survive a failed one.
     */
    public GroupMobilePatrolData mobilePatrolData = new GroupMobilePatrolData();
    /**
     * Subsidiary rows; the adapter holds this same list instance, so it is cleared and refilled in
     * place.
     */
    public List<GroupMobilePatrolData> list = new ArrayList<GroupMobilePatrolData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_mobile_patrol);
        // initTitle must run before initView, because initView writes queryDate into chooseDate.
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here covers the first display, since onResume follows onCreate, and every
        // return from a screen opened from this one.
        loadData();
    }

    public void initView() {
        showDetail = (LinearLayout) findViewById(R.id.showDetail);
        showDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the id parsed from the response; until the first response arrives,
                // mobilePatrolData is a fresh instance whose dataRoleId is null.
                Intent intent = new Intent(GroupMobilePatrolActivity.this, GroupMobilkePatrolProjectListActivity.class);
                intent.putExtra("queryDate", queryDate);
                intent.putExtra("dataRoleId", mobilePatrolData.dataRoleId);
                startActivity(intent);
            }
        });

        groupName = (TextView) findViewById(R.id.groupName);
        totalProject = (TextView) findViewById(R.id.totalProject);
        mobilePatrol = (TextView) findViewById(R.id.mobilePatrol);
        mobilePatrolChart = (PieChart) findViewById(R.id.mobilePatrolChart);
        chooseDate = (TextView) findViewById(R.id.chooseDate);
        chooseDate.setText(queryDate);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GroupMobilePatrolAdapter(list);
        recyclerView.setAdapter(adapter);


    }

    public void initTitle() {
        ((TextView) findViewById(R.id.center_view)).setText("移动巡更");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

        dataRoleId = getIntent().getStringExtra("dataRoleId");
        // Calendar.add with -1 day handles month and year rollover, so on the first of a month
        // this gives the last day of the previous month.
        queryCalendar = Calendar.getInstance();
        queryCalendar.add(Calendar.DAY_OF_MONTH, -1);
        Date date = queryCalendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        TimeLastDay = sdf.format(date);
        queryDate = getIntent().getStringExtra("queryDate");
        // An absent or empty queryDate extra falls back to yesterday; otherwise the caller's day
        // is kept unchanged, so a drilled-down screen shows its parent's day.
        queryDate = TextUtils.isEmpty(queryDate)?sdf.format(date):queryDate;
    }

    /**
     * Each call starts a new AsyncTask, and each task that finishes clears and refills the shared
     * header, list and chart.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(GroupMobilePatrolActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // The request body has two keys: date from queryDate and dataRoleId from the
                // intent, which is null when the extra is absent.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("date", queryDate);
                map.put("dataRoleId", dataRoleId);
                return WebOkHttpApi.doPostJson("groups/smartSite/patrol/queryCompanyPatrolList/v1", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is dismissed first so it closes on every outcome, including a null
                // result and a parse failure.
                mDialog.dismiss();
                // State is reset before parsing, so on any failure the header shows "0" counts and
                // no name, and the list is empty rather than showing the previous day.
                list.clear();
                mobilePatrolData = new GroupMobilePatrolData();
                // A null result is treated as a network failure and nothing is parsed.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = getRespCode(json);
                        // entry is read before respCode is checked; if it is missing,
                        // getJSONObject throws and the catch shows the parse-error toast.
                        JSONObject entry = json.getJSONObject("entry");
                        // Only code 1 counts as success; any other code shows entry's respMsg and
                        // leaves the reset state on screen.
                        if (respCode == 1) {
                            JSONObject currCompany = entry.getJSONObject("currCompany");
                            mobilePatrolData.name = JsonUtils.getJsonValue(currCompany, "name", "");
                            mobilePatrolData.dataRoleId = JsonUtils.getJsonValue(currCompany, "dataRoleId", "");
                            // Counts are read with "0" as the fallback argument, matching the
                            // defaults in GroupMobilePatrolData that the later Float.parseFloat
                            // calls rely on.
                            mobilePatrolData.projectCount = JsonUtils.getJsonValue(currCompany, "projectCount", "0");
                            mobilePatrolData.notPatrolCount = JsonUtils.getJsonValue(currCompany, "notPatrolCount", "0");
                            mobilePatrolData.exceptionPatrolCount = JsonUtils.getJsonValue(currCompany, "exceptionPatrolCount", "0");
                            mobilePatrolData.totalPatrolCount = JsonUtils.getJsonValue(currCompany, "totalPatrolCount", "0");
                            mobilePatrolData.okCount = JsonUtils.getJsonValue(currCompany, "okCount", "0");

                            // The subsidiary array is optional; a null or empty array leaves list
                            // empty.
                            JSONArray sonCompany = JsonUtils.getJSONArray(entry, "sonCompany");
                            if (sonCompany != null && sonCompany.length() > 0) {
                                for (int i = 0; i < sonCompany.length(); i++) {
                                    JSONObject object = sonCompany.getJSONObject(i);
                                    GroupMobilePatrolData data = new GroupMobilePatrolData();
                                    data.name = JsonUtils.getJsonValue(object, "name", "");
                                    data.dataRoleId = JsonUtils.getJsonValue(object, "dataRoleId", "");
                                    data.projectCount = JsonUtils.getJsonValue(object, "projectCount", "0");
                                    data.notPatrolCount = JsonUtils.getJsonValue(object, "notPatrolCount", "0");
                                    data.exceptionPatrolCount = JsonUtils.getJsonValue(object, "exceptionPatrolCount", "0");
                                    data.totalPatrolCount = JsonUtils.getJsonValue(object, "totalPatrolCount", "0");
                                    data.okCount = JsonUtils.getJsonValue(object, "okCount", "0");
                                    // reincarnation decides what tapping this row opens; see
                                    // onBindViewHolder.
                                    data.reincarnation = JsonUtils.getBooleanValue(object, "reincarnation", false);
                                    list.add(data);
                                }
                            }

                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("数据解析异常");
                    }
                }
                // Runs on every outcome, so the screen always reflects the state just built;
                // upData receives the same list the adapter already holds and mainly triggers a
                // redraw.
                adapter.upData(list);
                groupName.setText(mobilePatrolData.name);
                totalProject.setText(mobilePatrolData.projectCount);
                // Displayed as missed/exception; for example, notPatrolCount 3 and
                // exceptionPatrolCount 1 give "3/1".
                mobilePatrol.setText(mobilePatrolData.notPatrolCount + "/" + mobilePatrolData.exceptionPatrolCount);

                List<PieEntry> patrolList = new ArrayList<PieEntry>();
                // Slices are added only if some count is positive; with all three at 0 the list
                // stays empty and showRingPieChart draws a full grey ring instead.
                if (Float.parseFloat(mobilePatrolData.okCount) > 0 ||
                        Float.parseFloat(mobilePatrolData.notPatrolCount) > 0 ||
                        Float.parseFloat(mobilePatrolData.exceptionPatrolCount) > 0) {
                    // Entry order (ok, missed, exception) must match the color order set in
                    // showRingPieChart.
                    patrolList.add(new PieEntry(Float.parseFloat(mobilePatrolData.okCount)));  //黄 正常
                    patrolList.add(new PieEntry(Float.parseFloat(mobilePatrolData.notPatrolCount)));  //灰 漏巡
                    patrolList.add(new PieEntry(Float.parseFloat(mobilePatrolData.exceptionPatrolCount)));  //橙 异常
                }
                showRingPieChart(mobilePatrolChart, patrolList);

            }
        }.execute();
    }

    public void groupMobilePatrolClick(View view) {
        // The limit is recomputed on each tap, so it follows the current day even if the screen
        // stayed open past midnight.
        TimeLastDay = dateToStringUtils.getYesterdayToString(DateUtil.getToday());
        switch (view.getId()) {
            case R.id.lastMonth:                        //上一月
                // Backward month moves are not checked against any limit.
                queryDate = dateToStringUtils.getReformMonthToString(queryDate);
                chooseDate.setText(queryDate);
                loadData();
                break;
            case R.id.lastDay:                        //前一天
                queryDate = dateToStringUtils.getYesterdayToString(queryDate);
                chooseDate.setText(queryDate);
                loadData();
                break;
            case R.id.chooseDate:                        //选择日期
                // The picker opens at queryDate. Its result replaces queryDate only if
                // compareDateStr against TimeLastDay does not return DATE_COMPARE_REVESE;
                // otherwise queryDate stays and a toast says the date cannot exceed the maximum.
                TimePickerUtil.showYearMonthDay(GroupMobilePatrolActivity.this, queryDate, new TimePickerUtil.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String dateStr) {
                        TimeLastDay = dateToStringUtils.getYesterdayToString(DateUtil.getToday());
                        if (DateToStringUtils.compareDateStr(dateStr, TimeLastDay) != CodeContants.DATE_COMPARE_REVESE) {
                            queryDate = dateStr;
                            chooseDate.setText(queryDate);
                            loadData();
                        } else {
                            showToastMsgShort("选择日期不能大于最大日期");
                        }
                    }
                });
                break;
            case R.id.nextDay:                        //往后一天
                String nextDay = dateToStringUtils.getTomorrowToString(queryDate);
                // Same check as the picker: the candidate day is used only when its comparison
                // with TimeLastDay is not DATE_COMPARE_REVESE.
                if (DateToStringUtils.compareDateStr(nextDay, TimeLastDay) != CodeContants.DATE_COMPARE_REVESE) {
                    queryDate = nextDay;
                    chooseDate.setText(queryDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于最大日期");
                }
                break;
            case R.id.nextMonth:                        //往后一月
                // A month step that fails the check is refused outright, not clamped to
                // TimeLastDay, so queryDate does not change.
                String nextMonth = dateToStringUtils.getNextMonthToString(queryDate);
                if (DateToStringUtils.compareDateStr(nextMonth, TimeLastDay) != CodeContants.DATE_COMPARE_REVESE) {
                    queryDate = nextMonth;
                    chooseDate.setText(queryDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于最大日期");
                }
                break;
        }
    }

    /***
     * 显示巡更环形图
     *
     * @param pieChart
     * @param mDatas
     */
    public void showRingPieChart(PieChart pieChart, List<PieEntry> mDatas) {
        PieDataSet pieDataSet = new PieDataSet(mDatas, "Label");
        // An empty list means no data, so one dummy entry of 1 fills the whole ring in grey.
        // Otherwise colors apply by index: yellow for ok, grey for missed and orange for
        // exception.
        if (mDatas.isEmpty()) {
            pieDataSet.addEntry(new PieEntry(1f));
            List<Integer> colors = new ArrayList<Integer>();
            colors.add(Color.parseColor("#E4E4E4"));  //灰色
            pieDataSet.setColors(colors);
        } else {
            List<Integer> colors = new ArrayList<Integer>();
            colors.add(Color.parseColor("#FEBF43"));  //深黄
            colors.add(Color.parseColor("#E4E4E4"));  //灰
            colors.add(Color.parseColor("#FD8148"));  //橙
            pieDataSet.setColors(colors);
        }
        PieData pieData = new PieData(pieDataSet);
        Description description = new Description();
        description.setEnabled(false);
        pieChart.setDescription(description);
        pieChart.setTransparentCircleRadius(0f);
        pieDataSet.setValueLinePart1OffsetPercentage(80f);
        pieDataSet.setValueLineColor(Color.LTGRAY);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setHighlightEnabled(true);
        pieChart.getLegend().setEnabled(false);
        // With the hole at 80% of the radius, a thin ring is drawn; setUsePercentValues turns
        // counts 6, 3 and 1 into 60%, 30% and 10% of that ring.
        pieChart.setHoleRadius(80f);  //圆心半径占比
        pieChart.setUsePercentValues(true);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawCenterText(false);
        // Values are computed as percentages but not drawn, so the formatter, text size and color
        // below take effect only if drawing is enabled.
        pieData.setDrawValues(false);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(Color.DKGRAY);
        pieChart.setData(pieData);
        pieChart.postInvalidate();
    }

    /**
     * Lists the subsidiaries; each row repeats the header's layout with its own counts and ring
     * chart.
     */
    class GroupMobilePatrolAdapter extends RecyclerView.Adapter<GroupMobilePatrolAdapter.MyHolder> {
        public List<GroupMobilePatrolData> dataList;

        public GroupMobilePatrolAdapter(List<GroupMobilePatrolData> dataList) {
            this.dataList = dataList;
        }

        /**
         * Swaps the reference and redraws every row, with no per-item change detection.
         */
        public void upData(List<GroupMobilePatrolData> list) {
            this.dataList = list;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_mobile_patrol_item, parent, false);
            MyHolder holder = new MyHolder(item);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            holder.item.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white)));
            holder.showDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows flagged reincarnation open another instance of this screen scoped to
                    // their dataRoleId, drilling down one level with the same day; the other rows
                    // open the project list.
                    if(dataList.get(position).reincarnation){
                        Intent intent = new Intent(GroupMobilePatrolActivity.this, GroupMobilePatrolActivity.class);
                        intent.putExtra("queryDate", queryDate);
                        intent.putExtra("dataRoleId", dataList.get(position).dataRoleId);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(GroupMobilePatrolActivity.this, GroupMobilkePatrolProjectListActivity.class);
                        intent.putExtra("queryDate", queryDate);
                        intent.putExtra("dataRoleId", dataList.get(position).dataRoleId);
                        startActivity(intent);
                    }
                }
            });
            holder.groupName.setText(dataList.get(position).name);
            holder.totalProject.setText(dataList.get(position).projectCount);
            holder.mobilePatrol.setText(dataList.get(position).notPatrolCount + "/" + dataList.get(position).exceptionPatrolCount);

            // Follows the same chart rule as the header, so an all-zero row gets the grey
            // placeholder ring.
            List<PieEntry> patrolList = new ArrayList<PieEntry>();
            if (Float.parseFloat(dataList.get(position).okCount) > 0 ||
                    Float.parseFloat(dataList.get(position).notPatrolCount) > 0 ||
                    Float.parseFloat(dataList.get(position).exceptionPatrolCount) > 0) {
                patrolList.add(new PieEntry(Float.parseFloat(dataList.get(position).okCount)));  //黄 正常
                patrolList.add(new PieEntry(Float.parseFloat(dataList.get(position).notPatrolCount)));  //灰 漏巡
                patrolList.add(new PieEntry(Float.parseFloat(dataList.get(position).exceptionPatrolCount)));  //橙 异常
            }
            List<Integer> colors = new ArrayList<Integer>();
            colors.add(Color.GREEN);  //绿
            colors.add(getResources().getColor(R.color.gray_text));  //灰
            colors.add(Color.RED);  //红
            showRingPieChart(holder.pieChart, patrolList);
        }

        @Override
        public int getItemCount() {
            // Returns zero when dataList is null instead of throwing.
            return dataList == null ? 0 : dataList.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            public LinearLayout item, showDetail;
            public TextView groupName, totalProject, mobilePatrol;
            public PieChart pieChart;

            public MyHolder(View itemView) {
                super(itemView);
                // Row views are looked up once per inflated row, so rebinding does not search the
                // view tree again.
                item = (LinearLayout) itemView.findViewById(R.id.item);
                showDetail = (LinearLayout) itemView.findViewById(R.id.showDetail);
                groupName = (TextView) itemView.findViewById(R.id.groupName);
                totalProject = (TextView) itemView.findViewById(R.id.totalProject);
                mobilePatrol = (TextView) itemView.findViewById(R.id.mobilePatrol);
                pieChart = (PieChart) itemView.findViewById(R.id.pieChart);
            }
        }
    }
}
