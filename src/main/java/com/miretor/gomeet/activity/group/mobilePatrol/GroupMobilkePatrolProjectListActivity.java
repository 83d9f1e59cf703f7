/*
 * Shows a company's mobile-patrol summary for one date: a header with the company name, project
 * count and missed/exception counts, a ring chart of ok/missed/exception counts, and a row for
 * each project. The query date and data role id come from the launching intent in initTitle.
 * onResume calls loadData, which posts both values on a background AsyncTask and, in
 * onPostExecute, rebuilds the shared list and mobilePatrolData before filling the adapter, header
 * and chart. projectListClick moves queryDate by picker, day or month and reloads. It refuses
 * forward moves past yesterday. Tapping a project name opens the detail screen with that project's
 * id.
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

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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

public class GroupMobilkePatrolProjectListActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public MobilePatrolProjectListAdapter adapter;
    /**
     * One list instance is shared with the adapter, which gets it in initView. loadData clears and
     * refills it in place and hands the same object back through upData.
     */
    public List<MobilePatrolProjectData> list = new ArrayList<>();
    /**
     * Replaced by a fresh instance at the start of every onPostExecute, so no value from an
     * earlier load survives a failed or partial one.
     */
    public GroupMobilePatrolData mobilePatrolData = new GroupMobilePatrolData();
    /**
     * Latest date the user may move to: yesterday. initTitle sets it with SimpleDateFormat
     * "yyyy-MM-dd", and projectListClick recomputes it through dateToStringUtils on every click.
     */
    public String TimeLastDay;
    public TextView chooseDate, groupName, totalProject, mobilePatrol;
    public PieChart mobilePatrolChart;
    public DateToStringUtils dateToStringUtils = new DateToStringUtils();
    /**
     * Used only in initTitle, to step one day back from the current device time.
     */
    public Calendar queryCalendar;
    /**
     * queryDate is both the request's "date" parameter and the text of chooseDate. dataRoleId is
     * passed unchanged to the request and to the detail screen.
     */
    public String queryDate, dataRoleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initTitle and initView, because both look up views by
        // id.
        setContentView(R.layout.activity_group_mobilke_patrol_project_list);
        // initTitle must run before initView, because initView writes queryDate into chooseDate.
        // In the other order the label would get the still-null field.
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading here covers the first display and also refreshes the data each time the screen
        // comes back to the front, for example on return from the detail screen.
        loadData();
    }

    public void initView() {
        groupName = findViewById(R.id.groupName);
        totalProject = findViewById(R.id.totalProject);
        mobilePatrol = findViewById(R.id.mobilePatrol);
        mobilePatrolChart = findViewById(R.id.mobilePatrolChart);
        chooseDate = findViewById(R.id.chooseDate);
        chooseDate.setText(queryDate);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is built over the same list object that loadData refills.
        adapter = new MobilePatrolProjectListAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    public void initTitle() {
        ((TextView) findViewById(R.id.center_view)).setText("移动巡更");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        queryCalendar = Calendar.getInstance();
        // Calendar.add handles month and year rollover, so the first day of a month yields the
        // last day of the previous month.
        queryCalendar.add(Calendar.DATE, -1);
        Date date = queryCalendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        TimeLastDay = dateFormat.format(date);
        // A missing extra leaves the field null, and null is then shown and sent in the request as
        // it is.
        queryDate = getIntent().getStringExtra("queryDate");
        dataRoleId = getIntent().getStringExtra("dataRoleId");
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            // Each load creates and owns its own dialog, and onPostExecute dismisses it on every
            // path.
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(GroupMobilkePatrolProjectListActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("date", queryDate);
                params.put("dataRoleId", dataRoleId);
                // The raw response body is handed to onPostExecute on the main thread. A null
                // result is treated there as a network failure.
                return WebOkHttpApi.doPostJson("groups/smartSite/patrol/queryCompanyProjectPatrolList/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // The list and header data are reset before parsing, so a null response or an
                // error code leaves an empty list and a default header rather than the previous
                // date's data.
                list.clear();
                mobilePatrolData = new GroupMobilePatrolData();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        // "entry" is read before the code is checked. On a non-1 code the error
                        // text is taken from entry's "respMsg", and a missing "entry" goes to the
                        // catch block.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            JSONObject currCompany = entry.getJSONObject("currCompany");
                            mobilePatrolData.name = JsonUtils.getJsonValue(currCompany, "name", "");
                            mobilePatrolData.dataRoleId = JsonUtils.getJsonValue(currCompany, "dataRoleId", "");
                            // Count fields default to "0" because they are later parsed with
                            // Float.parseFloat.
                            mobilePatrolData.projectCount = JsonUtils.getJsonValue(currCompany, "projectCount", "0");
                            mobilePatrolData.notPatrolCount = JsonUtils.getJsonValue(currCompany, "notPatrolCount", "0");
                            mobilePatrolData.exceptionPatrolCount = JsonUtils.getJsonValue(currCompany, "exceptionPatrolCount", "0");
                            mobilePatrolData.totalPatrolCount = JsonUtils.getJsonValue(currCompany, "totalPatrolCount", "0");
                            mobilePatrolData.okCount = JsonUtils.getJsonValue(currCompany, "okCount", "0");
                            JSONArray list_q = JsonUtils.getJSONArray(entry, "projectList");
                            // A missing or empty "projectList" leaves the list empty while the
                            // header values still apply.
                            if (null != list_q && list_q.length() > 0) {
                                for (int i = 0; i < list_q.length(); i++) {
                                    JSONObject list_q_item = list_q.getJSONObject(i);
                                    MobilePatrolProjectData data = new MobilePatrolProjectData();
                                    data.projectId = JsonUtils.getJsonValue(list_q_item, "projectId", "");
                                    data.projectName = JsonUtils.getJsonValue(list_q_item, "projectName", "");
                                    data.totalPatrolCount = JsonUtils.getJsonValue(list_q_item, "totalPatrolCount", "0");
                                    data.realityPatrolCount = JsonUtils.getJsonValue(list_q_item, "realityPatrolCount", "0");
                                    data.exceptionPatrolCount = JsonUtils.getJsonValue(list_q_item, "exceptionPatrolCount", "0");
                                    data.percent = JsonUtils.getJsonValue(list_q_item, "percent", "0");
                                    list.add(data);
                                }
                            }
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // On a parse error, any rows and header fields filled before the exception
                        // are kept, and the UI update below still runs.
                        e.printStackTrace();
                    }
                }
                // Runs on every path (success, error code, null response, parse error), so the
                // screen always reflects the reset or refilled state.
                adapter.upData(list);
                groupName.setText(mobilePatrolData.name);
                totalProject.setText(mobilePatrolData.projectCount);
                // Shows missed over exception counts. For example, notPatrolCount "3" and
                // exceptionPatrolCount "1" display as "3/1".
                mobilePatrol.setText(mobilePatrolData.notPatrolCount + "/" + mobilePatrolData.exceptionPatrolCount);

                float parseFloat = Float.parseFloat(mobilePatrolData.okCount);
                float notFloat = Float.parseFloat(mobilePatrolData.notPatrolCount);
                float exceptionFloat = Float.parseFloat(mobilePatrolData.exceptionPatrolCount);

                List<PieEntry> pieEntries = new ArrayList<>();
                // Slices are added only when at least one count is positive, in the order ok,
                // missed, exception, which matches the color order in showRingPieChart. If all are
                // zero, the empty list makes the chart draw its placeholder ring.
                if (parseFloat > 0 || notFloat > 0 || exceptionFloat > 0) {
                    pieEntries.add(new PieEntry(Float.parseFloat(mobilePatrolData.okCount)));
                    pieEntries.add(new PieEntry(Float.parseFloat(mobilePatrolData.notPatrolCount)));
                    pieEntries.add(new PieEntry(Float.parseFloat(mobilePatrolData.exceptionPatrolCount)));
                }
                showRingPieChart(mobilePatrolChart, pieEntries);
            }
        }.execute();
    }

    public void projectListClick(View view) {
        // Recomputed on each click so a screen left open past midnight still caps at the new
        // yesterday.
        TimeLastDay = dateToStringUtils.getYesterdayToString(DateUtil.getToday());
        switch (view.getId()) {
            case R.id.chooseDate:
                //选择日期
                TimePickerUtil.showYearMonthDay(this, queryDate, new TimePickerUtil.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String time) {
                        TimeLastDay = dateToStringUtils.getYesterdayToString(DateUtil.getToday());
                        // The picked date is accepted unless compareDateStr against TimeLastDay
                        // returns DATE_COMPARE_REVESE. That result leads to the too-late-date
                        // toast.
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
            case R.id.lastMonth:
                //上月
                queryDate = dateToStringUtils.getReformMonthToString(queryDate);
                chooseDate.setText(queryDate);
                loadData();
                break;
            case R.id.lastDay:
                //上日
                queryDate = dateToStringUtils.getYesterdayToString(queryDate);
                chooseDate.setText(queryDate);
                loadData();
                break;
            case R.id.nextDay:
                // The candidate date is computed first and committed only if it passes the same
                // TimeLastDay check, so a refused move leaves queryDate unchanged.
                String s1 = dateToStringUtils.getTomorrowToString(queryDate);
                if (DateToStringUtils.compareDateStr(s1, TimeLastDay) != CodeContants.DATE_COMPARE_REVESE) {
                    queryDate = dateToStringUtils.getTomorrowToString(queryDate);
                    chooseDate.setText(queryDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于最大日期");
                }
                break;
            case R.id.nextMonth:
                String s2 = dateToStringUtils.getNextMonthToString(queryDate);
                if (DateToStringUtils.compareDateStr(s2, TimeLastDay) != CodeContants.DATE_COMPARE_REVESE) {
                    queryDate = dateToStringUtils.getNextMonthToString(queryDate);
                    chooseDate.setText(queryDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于最大日期");
                }
                break;
        }
    }

    /**
     * 环形图表
     **/
    public void showRingPieChart(PieChart pieChart, List<PieEntry> pieEntries) {
        // The "Label" text never shows, because the legend is disabled below.
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "Label");

        if (pieEntries.isEmpty()) {
            // With no data, a single entry of value 1 fills the whole ring, with one color as a
            // placeholder.
            pieDataSet.addEntry(new PieEntry(1));
            List<Integer> colors = new ArrayList<Integer>();
            colors.add(Color.parseColor("#E4E4E4"));
            pieDataSet.setColors(colors);
        } else {
            List<Integer> colors = new ArrayList<Integer>();
            // The three colors apply to the slices in insertion order: ok, missed, exception.
            colors.add(Color.parseColor("#FEBF43"));
            colors.add(Color.parseColor("#E4E4E4"));
            colors.add(Color.parseColor("#FD8148"));
            pieDataSet.setColors(colors);
        }

        PieData pieData = new PieData(pieDataSet);

        // 不显示描述
        Description description = new Description();
        description.setEnabled(false);
        pieChart.setDescription(description);

        // 中间透明环的大小
        pieChart.setTransparentCircleRadius(0);

        // 线的起点偏移
        pieDataSet.setValueLinePart1OffsetPercentage(80.f);
        // 线的颜色
        pieDataSet.setValueLineColor(Color.LTGRAY);

        // 描述在饼外还是内
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // 饼之间的间隔
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setHighlightEnabled(true);

        // 图例显示设置
        Legend mLegend = pieChart.getLegend();
        mLegend.setEnabled(false); //不显示图例

        //内圆大小
        pieChart.setHoleRadius(80);
        // Slice values are converted to percentages of the total. For example, counts 6, 3 and 1
        // become 60, 30 and 10.
        pieChart.setUsePercentValues(true);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawCenterText(false);
        pieData.setDrawValues(false); //是否显示文字标注

        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(Color.DKGRAY);

        // Setting the data replaces whatever the previous load drew, and postInvalidate schedules
        // the redraw.
        pieChart.setData(pieData);
        pieChart.postInvalidate();
    }

    /**
     * Binds each MobilePatrolProjectData to a card row. It holds a reference to the list it is
     * given rather than its own copy.
     */
    class MobilePatrolProjectListAdapter extends RecyclerView.Adapter<MobilePatrolProjectListAdapter.MyHolder> {

        public List<MobilePatrolProjectData> dataList;

        public MobilePatrolProjectListAdapter(List<MobilePatrolProjectData> dataList) {
            this.dataList = dataList;
        }

        /**
         * Swaps the reference and redraws every row. In this screen it is always passed the same
         * shared list.
         */
        public void upData(List<MobilePatrolProjectData> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_mobile_patrol_project_list_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // The rounded white background is rebuilt on every bind rather than once per holder.
            holder.item.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white)));
            holder.projectName.setText(dataList.get(position).projectName);
            holder.totalPatrolCount.setText("应巡更次数：" + dataList.get(position).totalPatrolCount);
            // percent is shown as received from the server with "%" appended, so "85" displays as
            // 85%.
            holder.percentPatrol.setText("巡更率：" + dataList.get(position).percent + "%");
            holder.realityPatrolCount.setText("实际巡更次数：" + dataList.get(position).realityPatrolCount);
            holder.exceptionPatrolCount.setText("巡更异常次数：" + dataList.get(position).exceptionPatrolCount);
            // Only the project name is clickable. The detail screen receives the queryDate current
            // at tap time, not the one at bind time.
            holder.projectName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupMobilkePatrolProjectListActivity.this, GroupMobilePatrolProjectDetailActivity.class);
                    intent.putExtra("projectId", dataList.get(position).projectId);
                    intent.putExtra("dataRoleId", dataRoleId);
                    intent.putExtra("queryDate", queryDate);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty rather than throwing.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Caches the row's views once per inflated row, so binding does not repeat findViewById.
         */
        public class MyHolder extends RecyclerView.ViewHolder {

            public TextView projectName, totalPatrolCount, percentPatrol, realityPatrolCount, exceptionPatrolCount;
            public LinearLayout item;

            public MyHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                projectName = itemView.findViewById(R.id.projectName);
                totalPatrolCount = itemView.findViewById(R.id.totalPatrolCount);
                percentPatrol = itemView.findViewById(R.id.percentPatrol);
                realityPatrolCount = itemView.findViewById(R.id.realityPatrolCount);
                exceptionPatrolCount = itemView.findViewById(R.id.exceptionPatrolCount);
            }
        }
    }

    /**
     * One row of "projectList". Every field holds the server's text as a String, and loadData
     * fills each one with a default when the key is absent.
     */
    class MobilePatrolProjectData {

        public String projectId;
        public String projectName;
        /**
         * The count defaults of "0" apply only to instances not filled by loadData, which supplies
         * its own "0" defaults.
         */
        public String totalPatrolCount = "0";
        public String realityPatrolCount = "0";
        public String exceptionPatrolCount = "0";
        public String percent;
    }
}
