/*
 * Shows alarm statistics for one project and alarm type, both read from the launching Intent: four
 * summary counts, a daily line chart and a monthly chart that combines bars with a line. onCreate
 * calls initTitle, initView and loadData in that order, so the ids are read and the views bound
 * before the three background requests start. Each request posts to its own endpoint and shows its
 * own loading dialog. On the main thread it then fills either the count TextViews, lineArray or
 * chartArray, and calls the matching chart builder. The daily chart is rebuilt from lineArray
 * whenever a 7, 15 or 30 day button changes DAY_COUNT, and the two marker views read the
 * activity's lists and CombinedData when a value is tapped.
 */
package com.miretor.gomeet.activity.apply.intelligentAI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntelligentAIDetailActivity extends BaseActivity {
    public TextView todayCount;
    public TextView yesterdayCount;
    public TextView monthCount;
    public TextView lastMonthCount;
    public LineChart lineChart;
    public LineMarkerView lineMarkerView;
    public LinearLayout informationLin;
    public TextView weekData;
    public TextView halfMonthData;
    public TextView monthData;

    /**
     * Daily points from the alarmStatistics response, in the order that response object's keys are
     * iterated. initLineChart draws only once this holds at least 30 points, which keeps size
     * minus DAY_COUNT non-negative for every DAY_COUNT the buttons can set.
     */
    public List<ChartData> lineArray = new ArrayList<>();

    /**
     * Number of most recent daily points plotted. Only 7, 15 and 30 are ever assigned. The
     * granularity switch, both index loops in initLineChart and LineMarkerView all rely on it
     * being no larger than lineArray's size.
     */
    public int DAY_COUNT = 7;


    //綜合统计  start



    public CombinedChart dataChart;
    /**
     * CombinedData of the monthly chart, assigned in showDataOnChart. setAxisXBottom reads its x
     * range and MyMarkerView reads its data sets by position, so it must be assigned before either
     * runs.
     */
    public CombinedData data;
    /**
     * One entry per month from monthAlarmStatistics, with value holding alarmCount and precent
     * holding momRatio times 100. The list index is the x position of both the bar and the line
     * point.
     */
    public List<ChartData> chartArray = new ArrayList<>();

    public MyMarkerView markerView;



    /**
     * Read from the launching Intent in initTitle. Every request sends projectId and alarmType,
     * and the record button passes all three on.
     */
    public String projectId, alarmType, title;
    public LinearLayout monthWarningChart;
    public LinearLayout warningLine;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_a_i_detail);
        // initTitle must run before loadData because it sets projectId and alarmType, which every
        // request sends. initView binds the views that the request callbacks write to.
        initTitle();
        initView();
        loadData();

    }

    /**
     * Starts three independent AsyncTasks that may finish in any order, since each touches only
     * its own views or list. Each task shows and dismisses its own dialog, so up to three can be
     * open at once.
     */
    public void loadData(){
        //告警数据统计
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> post = new HashMap<>();
                // Only the current time is sent, as epoch milliseconds. The response's result
                // object supplies the four counts.
                post.put("alarmTime",new Date().getTime());
                post.put("projectId",projectId);
                post.put("alarmType",alarmType);
                return WebOkHttpApi.doPostJson("intelligentAi/alarmFrequencyDistribution/v2",post);
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                mDialog.dismiss();
                // A null body is treated as a network failure and only a toast is shown.
                if(jsonString==null){
                    showToastMsgShort("网络异常，请检查网络");
                }else{
                    try {
                        JSONObject json = new JSONObject(jsonString);
                        int respCode = json.getInt("respCode");

                        // entry is read before respCode is checked because the error message also
                        // lives in it. A response without entry throws JSONException, which is
                        // only logged.
                        JSONObject entry = json.getJSONObject("entry");

                        if (respCode == 1) {
                            JSONObject result=JsonUtils.getJSONObject(entry,"result");
                            // Each count falls back to the text "0" when its key is missing.
                            todayCount.setText(JsonUtils.getJsonValue(result,"today","0"));
                            yesterdayCount.setText(JsonUtils.getJsonValue(result,"beforeOneDay","0"));
                            monthCount.setText(JsonUtils.getJsonValue(result,"currentMonth","0"));
                            lastMonthCount.setText(JsonUtils.getJsonValue(result,"beforeOneMonth","0"));
                        }else{
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

        }.execute();
        // Daily series request. The start and end times are epoch milliseconds from the device
        // clock.
        new AsyncTask<Void,Void,String>(){
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> post = new HashMap<>();
                Calendar calendar=Calendar.getInstance();
                long end=calendar.getTimeInMillis();
                // End is now, and stepping back 29 days gives a span of 30 calendar days counting
                // today. This matches the 30 points initLineChart requires before it draws.
                calendar.add(Calendar.DAY_OF_MONTH,-29);
                long start=calendar.getTimeInMillis();

                post.put("startTime",start);
                post.put("endTime",end);
                post.put("projectId",projectId);
                post.put("alarmType",alarmType);
                return WebOkHttpApi.doPostJson("intelligentAi/alarmStatistics/v2",post);
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                mDialog.dismiss();
                if(jsonString==null){
                    showToastMsgShort("网络异常，请检查网络");
                }else{
                    try {
                        JSONObject json = new JSONObject(jsonString);
                        int respCode = json.getInt("respCode");

                        JSONObject entry = json.getJSONObject("entry");

                        if (respCode == 1) {
                            JSONObject result=JsonUtils.getJSONObject(entry,"result");

                            // Every key of result becomes one point, with the key as its date and
                            // its number as the value (0.0 when it can't be read). The order of
                            // insertion here is the chart's left-to-right order.
                            Iterator<String> iterator=result.keys();
                            while (iterator.hasNext()){
                                String key=iterator.next();
                                ChartData data=new ChartData();
                                data.date = key;
                                data.value = JsonUtils.getDoubleValue(result,key,0.0);
                                lineArray.add(data);
                            }
                        }else{
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Called even after a null body or failure. initLineChart then does nothing unless
                // lineArray already holds 30 points.
                initLineChart();

            }
        }.execute();

        // Monthly series request, covering the current month and the eleven before it.
        new AsyncTask<Void,Void,String>(){
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> post = new HashMap<>();
                // Month strings use the yyyy-MM form. Moving back 11 months from the current one
                // gives twelve months counting both ends.
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");
                Calendar end=Calendar.getInstance();
                String endDate=sdf.format(end.getTime());

                end.add(Calendar.MONTH,-11);
                String startDate=sdf.format(end.getTime());

                post.put("startDate",startDate);
                post.put("endDate",endDate);
                post.put("projectId",projectId);
                post.put("alarmType",alarmType);
                return WebOkHttpApi.doPostJson("intelligentAi/monthAlarmStatistics/v2",post);
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                mDialog.dismiss();
                if(jsonString==null){
                    showToastMsgShort("网络异常，请检查网络");
                }else{
                    try {
                        JSONObject json = new JSONObject(jsonString);
                        int respCode = json.getInt("respCode");

                        JSONObject entry = json.getJSONObject("entry");

                        if (respCode == 1) {
                            JSONArray result=JsonUtils.getJSONArray(entry,"result");
                            // A missing result array leaves chartArray empty, but the chart below
                            // is still built.
                            if(result!=null){
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject object=result.getJSONObject(i);
                                    ChartData data=new ChartData();

                                    data.date=JsonUtils.getJsonValue(object,"signDate","");
                                    data.value=JsonUtils.getDoubleValue(object,"alarmCount",0.0);
                                    // momRatio becomes a percentage for the right axis, so a ratio
                                    // of 0.25 is stored as 25.0.
                                    data.precent=JsonUtils.getDoubleValue(object,"momRatio",0.0)*100;

                                    chartArray.add(data);
                                }
                            }

                        }else{
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                initCombinedChart();

            }
        }.execute();



    }
    /**
     * Reads the three extras, sets the title text, wires the back and record buttons and tints the
     * status bar.
     */
    public void initTitle(){
        projectId=getIntent().getStringExtra("projectId");
        alarmType=getIntent().getStringExtra("alarmType");
        title=getIntent().getStringExtra("title");

        TextView centerText=(TextView)findViewById(R.id.center_view);
        centerText.setText(title);

        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the alarm record list for the same project and alarm type, with the title
                // extended by 报警记录.
                Intent intent=new Intent(IntelligentAIDetailActivity.this,WarningRecordingActivity.class);
                intent.putExtra("projectId",projectId);
                intent.putExtra("alarmType",alarmType);
                intent.putExtra("title",title+"报警记录");
                startActivity(intent);
            }
        });


        //改变状态栏的颜色值
        Window window = getWindow();
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.text_orange));
        }
    }

    /**
     * Binds every view that the request callbacks and chart builders use. It also sets the 7-day
     * button as selected to match DAY_COUNT.
     */
    public void initView(){
        informationLin=(LinearLayout)findViewById(R.id.informationLin);
        informationLin.setBackground(DrawCorner.drawCorner(20,getResources().getColor(R.color.white) ));
        monthWarningChart=(LinearLayout)findViewById(R.id.monthWarningChart);
        monthWarningChart.setBackground(DrawCorner.drawCorner(20,getResources().getColor(R.color.white) ));
        warningLine=(LinearLayout)findViewById(R.id.warningLine);
        warningLine.setBackground(DrawCorner.drawCorner(20,getResources().getColor(R.color.white) ));
        todayCount=(TextView)findViewById(R.id.todayCount);
        yesterdayCount=(TextView)findViewById(R.id.yesterdayCount);
        monthCount=(TextView)findViewById(R.id.monthCount);
        lastMonthCount=(TextView)findViewById(R.id.lastMonthCount);

        lineChart=(LineChart)findViewById(R.id.lineChart);

        weekData=(TextView)findViewById(R.id.weekData);
        // Each range button sets DAY_COUNT and restyles all three buttons so only the pressed one
        // is highlighted. It then rebuilds the line chart from the already loaded lineArray,
        // without a new request.
        weekData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DAY_COUNT=7;
                weekData.setBackground(DrawCorner.drawCorner(100, Color.parseColor("#FFDABD")));
                weekData.setTextColor(Color.parseColor("#FD8333"));
                halfMonthData.setBackground(DrawCorner.drawCorner( 100, getResources().getColor(R.color.white)));
                halfMonthData.setTextColor(Color.parseColor("#B8B8B8"));
                monthData.setBackground(DrawCorner.drawCorner(100, getResources().getColor(R.color.white)));
                monthData.setTextColor(Color.parseColor("#B8B8B8"));
                initLineChart();
            }
        });
        halfMonthData=(TextView)findViewById(R.id.halfMonthData);
        halfMonthData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DAY_COUNT=15;
                weekData.setBackground(DrawCorner.drawCorner(100, getResources().getColor(R.color.white)));
                weekData.setTextColor(Color.parseColor("#B8B8B8"));
                halfMonthData.setBackground(DrawCorner.drawCorner( 100, Color.parseColor("#FFDABD")));
                halfMonthData.setTextColor(Color.parseColor("#FD8333"));
                monthData.setBackground(DrawCorner.drawCorner(100, getResources().getColor(R.color.white)));
                monthData.setTextColor(Color.parseColor("#B8B8B8"));
                initLineChart();
            }
        });
        monthData=(TextView)findViewById(R.id.monthData);
        monthData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DAY_COUNT=30;
                weekData.setBackground(DrawCorner.drawCorner(100, getResources().getColor(R.color.white)));
                weekData.setTextColor(Color.parseColor("#B8B8B8"));
                halfMonthData.setBackground(DrawCorner.drawCorner( 100, getResources().getColor(R.color.white)));
                halfMonthData.setTextColor(Color.parseColor("#B8B8B8"));
                monthData.setBackground(DrawCorner.drawCorner(100, Color.parseColor("#FFDABD")));
                monthData.setTextColor(Color.parseColor("#FD8333"));
                initLineChart();
            }
        });

        dataChart=(CombinedChart)findViewById(R.id.manager_chart);
        // The starting range must agree with the week button's highlighted style set just below.
        DAY_COUNT=7;
        weekData.setBackground(DrawCorner.drawCorner(100, Color.parseColor("#FFDABD")));
        weekData.setTextColor(Color.parseColor("#FD8333"));
        halfMonthData.setBackground(DrawCorner.drawCorner( 100, getResources().getColor(R.color.white)));
        halfMonthData.setTextColor(Color.parseColor("#B8B8B8"));
        monthData.setBackground(DrawCorner.drawCorner(100, getResources().getColor(R.color.white)));
        monthData.setTextColor(Color.parseColor("#B8B8B8"));
    }

    //单日数据 折线图
    public void initLineChart(){

        // Requiring 30 points keeps lineArray.size() minus DAY_COUNT at zero or above for 7, 15
        // and 30. With fewer points the chart is left untouched.
        if(lineArray!=null&&lineArray.size()>=30) {
            // Clearing first means switching ranges replaces the line instead of adding a second
            // data set.
            lineChart.clear();

            lineChart.setTouchEnabled(true);
            lineChart.setDragEnabled(true);
            lineChart.setScaleEnabled(false);
            lineChart.setPinchZoom(false);
            lineChart.setDoubleTapToZoomEnabled(false);

            lineChart.setHighlightPerDragEnabled(false);
            lineChart.setHighlightPerTapEnabled(true);

            lineChart.setDrawMarkers(true);

            lineChart.getDescription().setEnabled(false);
            lineChart.setDrawGridBackground(false);
            lineChart.animateX(1000);
            lineChart.animateY(1000);
            lineChart.setBackgroundColor(getResources().getColor(R.color.white));

            LineData data = new LineData();

            List<Entry> lineEntries = new ArrayList<>();

            float[] lineValues = new float[DAY_COUNT];

            // Takes the last DAY_COUNT points. With 30 points and DAY_COUNT 7, indices 23 to 29
            // become x positions 0 to 6.
            for (int i = (lineArray.size() - DAY_COUNT), j = 0; i < lineArray.size(); i++, j++) {
                lineValues[j] = (float) lineArray.get(i).value;
            }

            for (int i = 0; i < DAY_COUNT; i++) {
                lineEntries.add(new Entry(i, lineValues[i]));
            }

            LineDataSet lineDataSet = new LineDataSet(lineEntries, "单日总数");
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setColor(Color.parseColor("#FFD38E"));
            lineDataSet.setCircleRadius(2f);
            lineDataSet.setLineWidth(1f);
            lineDataSet.setDrawValues(false);
            lineDataSet.setDrawCircles(true);
            lineDataSet.setCircleColor(Color.parseColor("#FFD38E"));
            lineDataSet.setCircleHoleColor(getResources().getColor(R.color.white));
            lineDataSet.setHighlightEnabled(true);
            // A tap still highlights a point so the marker appears, but the highlight line itself
            // is drawn transparent.
            lineDataSet.setHighLightColor(Color.TRANSPARENT);

            lineDataSet.setDrawFilled(true);
            // From API 18 up the fill uses a drawable. Older versions fall back to a flat colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                lineDataSet.setFillDrawable(DrawCorner.drawCorner(0, new int[]{
                        Color.parseColor("#FFCFAF"), getResources().getColor(R.color.white)}));
            } else {
                lineDataSet.setFillColor(Color.parseColor("#FFCFAF"));
            }

            data.addDataSet(lineDataSet);
            // setData comes before the axis setup because the x range below is read from data.
            lineChart.setData(data);

            List<String> xValue = new ArrayList<>();
            String[] dates = new String[DAY_COUNT];
            for (int i = (lineArray.size() - DAY_COUNT), j = 0; i < lineArray.size(); i++, j++) {
                // substring(5) drops the first five characters of each date key to make a shorter
                // label. A key of fewer than five characters would throw
                // StringIndexOutOfBoundsException.
                dates[j] = lineArray.get(i).date.substring(5);
            }
            for (int i = 0; i < DAY_COUNT; i++) {
                xValue.add(dates[i]);
            }

            XAxis lineX = lineChart.getXAxis();
            lineX.setPosition(XAxis.XAxisPosition.BOTTOM);
            lineX.setCenterAxisLabels(false);
            // IndexAxisValueFormatter maps x position i to xValue[i], so the labels follow the
            // order of the plotted points.
            lineX.setValueFormatter(new IndexAxisValueFormatter(xValue));
            // Padding half a unit on each side keeps the first and last points off the edges. For
            // example, x positions 0 to 6 give an axis from -0.5 to 6.5.
            lineX.setAxisMinimum(data.getXMin() - 0.5f);
            lineX.setAxisMaximum(data.getXMax() + 0.5f);

            lineX.setLabelCount(xValue.size());
            lineX.setAvoidFirstLastClipping(false);

            lineX.setEnabled(true);
            // Longer ranges space the labels further apart: every day for 7 points, every second
            // day for 15 and every third for 30. Any other value would keep the granularity
            // already set on the axis.
            switch (DAY_COUNT) {
                case 7:
                    lineX.setGranularity(1f);
                    break;
                case 15:
                    lineX.setGranularity(2f);
                    break;
                case 30:
                    lineX.setGranularity(3f);
                    break;
            }
            lineX.setGridColor(Color.parseColor("#F0F0F0"));
            lineX.setTextColor(Color.parseColor("#D1D1D1"));
            lineX.setTextSize(9f);
            lineX.setAxisLineColor(Color.TRANSPARENT);
            YAxis y = lineChart.getAxisLeft();
            y.setAxisMinimum(0f);
            y.setTextColor(Color.parseColor("#D1D1D1"));
            y.setAxisLineColor(Color.TRANSPARENT);
            y.setGridColor(Color.parseColor("#F0F0F0"));
            // Forcing five labels spreads them evenly from 0 to the axis maximum, and each is
            // shown with one decimal place.
            y.setLabelCount(5, true);
            y.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return String.format("%.1f", value);
                }
            });
            y.setTextSize(9f);
            y.setDrawGridLines(true);

            // Only the left axis is shown, since the single line depends on it.
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getLegend().setEnabled(false);
            // A new marker is made on each rebuild. It reads lineArray and DAY_COUNT when a point
            // is tapped, so the date it shows follows the current range.
            lineMarkerView = new LineMarkerView(this);
            lineMarkerView.setChartView(lineChart);
            lineChart.setMarker(lineMarkerView);

            lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                }

                @Override
                public void onNothingSelected() {

                }
            });
            lineChart.setOnTouchListener(new ChartFingerTouchListener(lineChart, new ChartFingerTouchListener.HighlightListener() {
                @Override
                public void enableHighlight() {

                }

                @Override
                public void disableHighlight() {

                }
            }));
            lineChart.invalidate();
        }
    }


    //综合统计 统计图
    public void initCombinedChart(){
        // Builds the monthly chart once chartArray is filled. It sets the data and axes first,
        // then applies a horizontal zoom, attaches the marker and scrolls to the last month.
        dataChart.clear();

        showDataOnChart();
        dataChart.getLegend().setEnabled(false);

        Matrix m = new Matrix();
        // Scaling x by 3 and refreshing the viewport shows about a third of the months at once,
        // roughly four of twelve. The user drags to see the rest, because pinch and double-tap
        // zoom are disabled.
        m.postScale(3f, 1f);
        dataChart.getViewPortHandler().refresh(m, dataChart, false);


        markerView=new MyMarkerView(this);
        markerView.setChartView(dataChart);
        dataChart.setMarker(markerView);
        dataChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        dataChart.setOnTouchListener(new ChartFingerTouchListener(dataChart, new ChartFingerTouchListener.HighlightListener() {
            @Override
            public void enableHighlight() {

            }

            @Override
            public void disableHighlight() {

            }
        }));

        // Scrolls so that the last entry of chartArray is in view. With an empty list the target
        // becomes -1.
        dataChart.moveViewToX(chartArray.size()-1);
        dataChart.invalidate();
    }


    /**
     * Configures interaction and appearance, then builds CombinedData from the percentage line and
     * the count bars. The axes are set up after setData because setAxisXBottom reads the data's x
     * range.
     */
    private void showDataOnChart(){
        dataChart.setTouchEnabled(true);
        dataChart.setDragEnabled(true);
        dataChart.setScaleEnabled(false);
        dataChart.setPinchZoom(false);
        dataChart.setDoubleTapToZoomEnabled(false);

        dataChart.setHighlightPerDragEnabled(false);
        dataChart.setHighlightFullBarEnabled(false);
        dataChart.setHighlightPerTapEnabled(true);

        dataChart.setDrawMarkers(true);

        dataChart.getDescription().setEnabled(false);
        dataChart.setDrawGridBackground(false);
        dataChart.setDrawBarShadow(false);
        dataChart.animateX(1000);
        dataChart.animateY(1000);
        dataChart.setBackgroundColor(getResources().getColor(R.color.white));



        // CombinedData keeps the line and bar data apart. MyMarkerView reads getDataSets by
        // position, with index 0 as the line set and index 1 as the bar set.
        data=new CombinedData();
        data.setData(getLineData());
        data.setData(getBarData());

        dataChart.setData(data);


        setAxisXBottom();
        setAxisYRight();
        setAxisYLeft();


    }

    /**
     * Labels each x index with the first seven characters of that month's signDate, so a signDate
     * shorter than seven characters would throw. The range is padded half a unit as in the daily
     * chart, giving -0.5 to 11.5 for twelve months.
     */
    private void setAxisXBottom(){
        List<String> xValue = new ArrayList<>();

        for(int i=0;i<chartArray.size();i++){
            xValue.add(chartArray.get(i).date.substring(0,7));
        }

        XAxis chartX=dataChart.getXAxis();
        chartX.setPosition(XAxis.XAxisPosition.BOTTOM);
        chartX.setCenterAxisLabels(false);
        chartX.setValueFormatter(new IndexAxisValueFormatter(xValue));
        chartX.setAxisMinimum(data.getXMin() - 0.5f);
        chartX.setAxisMaximum(data.getXMax() + 0.5f);
        chartX.setLabelCount(xValue.size());
        chartX.setAvoidFirstLastClipping(false);

        chartX.setEnabled(true);
        chartX.setGranularity(1f);

        chartX.setGridColor(Color.parseColor("#F0F0F0"));
        chartX.setTextColor(Color.parseColor("#D1D1D1"));
        chartX.setTextSize(9f);
        chartX.setAxisLineColor(Color.TRANSPARENT);
    }
    /**
     * Makes the right axis symmetric around zero using the largest absolute percentage, so rises
     * and falls share one scale. For example, percentages 25, -40 and 10 give a range of -40 to
     * 40, with labels at -40, -20, 0, 20 and 40. When every value is 0 or the list is empty, no
     * bounds are set here.
     */
    private void setAxisYRight(){
        YAxis RightY=dataChart.getAxisRight();

        double max=0;
        for(ChartData data:chartArray){
            if(Math.abs(data.precent)>max){
                max=Math.abs(data.precent);
            }
        }

        if(max!=0){
            RightY.setAxisMinimum((float)(-1.0*max));
            RightY.setAxisMaximum((float)max);
        }


        RightY.setTextColor(Color.parseColor("#D1D1D1"));
        RightY.setAxisLineColor(Color.TRANSPARENT);
        RightY.setGridColor(Color.parseColor("#F0F0F0"));
        RightY.setLabelCount(5, true);
        RightY.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.format("%.1f", value);
            }
        });
        RightY.setTextSize(9f);
        RightY.setDrawGridLines(true);
    }
    private void setAxisYLeft(){
        YAxis leftY=dataChart.getAxisLeft();
        // Counts start at 0 so the bars rise from the baseline.
        leftY.setAxisMinimum(0f);
        leftY.setTextColor(Color.parseColor("#D1D1D1"));
        leftY.setAxisLineColor(Color.TRANSPARENT);
        leftY.setGridColor(Color.parseColor("#F0F0F0"));
        leftY.setLabelCount(5, true);
        leftY.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.format("%.1f", value);
            }
        });
        leftY.setTextSize(9f);
        leftY.setDrawGridLines(true);
    }

    /**
     * One point per month, plotted against the right axis. Highlighting is disabled for this set,
     * so only the bar set can be highlighted.
     */
    public LineData getLineData() {
        LineData lineData = new LineData();


        List<Entry> lineEntries=new ArrayList<>();

        for(int i=0;i<chartArray.size();i++){
            lineEntries.add(new Entry(i,(float) chartArray.get(i).precent));
        }

        LineDataSet lineDataSet = new LineDataSet(lineEntries, "环比值");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setColor(Color.parseColor("#FFD38E"));
        lineDataSet.setCircleRadius(2f);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(Color.parseColor("#FFD38E"));
        lineDataSet.setCircleHoleColor(getResources().getColor(R.color.white));
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setHighLightColor(Color.TRANSPARENT);


        lineData.addDataSet(lineDataSet);

        return lineData;
    }

    /**
     * One bar per month at the same x as its percentage point, plotted on the left axis. A width
     * of 0.25 fills a quarter of the one-unit spacing between months.
     */
    public BarData getBarData() {
        BarData barData = new BarData();


        List<BarEntry> barEntries=new ArrayList<>();

        for(int i=0;i<chartArray.size();i++){
            barEntries.add(new BarEntry(i,(float) chartArray.get(i).value));
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, "月统计");

        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setColor(Color.parseColor("#FFD38E"));
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightColor(Color.parseColor("#FFD38E"));

        barData.addDataSet(barDataSet);

        barData.setBarWidth(0.25f);
        return barData;
    }


    /**
     * Popup for the daily chart. It recomputes the date labels from lineArray on every refresh
     * instead of keeping its own copy.
     */
    class LineMarkerView extends MarkerView {

        public TextView textView;
        public LinearLayout item;
        public String value;

        public LineMarkerView(Context context) {
            super(context, R.layout.marker_view_item);

            this.textView = (TextView) findViewById(R.id.content);
            item = (LinearLayout) findViewById(R.id.item);
            item.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.black_alpha_60)));
        }

        public void refresh(String v) {
            value = v;


        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            float x = highlight.getX();
            ValueFormatter dateValue = dataChart.getXAxis().getValueFormatter();
            dateValue.getFormattedValue((int) x);

            // The highlighted x runs from 0 to DAY_COUNT minus 1, so it indexes the same last
            // DAY_COUNT dates the chart plotted.
            String[] dates = new String[DAY_COUNT];

            for (int i = (lineArray.size() - DAY_COUNT), j = 0; i < lineArray.size(); i++, j++) {
                dates[j] = lineArray.get(i).date.substring(5);
            }


            textView.setText(dates[((int) x)] + "\n单日总数：" + e.getY());
        }

        @Override
        public MPPointF getOffset() {
            int height = this.getHeight();
            int width = this.getWidth();

            // Shifts the popup left by half its width and up by its height plus 10 pixels, so it
            // sits centred above the tapped point.
            return new MPPointF(-(width / 2), -height - 10);
        }
    }
    /**
     * Popup for the monthly chart, showing the month label, the count and the percentage at the
     * tapped x.
     */
    class MyMarkerView extends MarkerView {

        public TextView textView;
        public LinearLayout item;
        public String value;

        public MyMarkerView(Context context) {
            super(context, R.layout.marker_view_item);

            this.textView = (TextView) findViewById(R.id.content);
            item = (LinearLayout) findViewById(R.id.item);
            item.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.black_alpha_60)));
        }

        public void refresh(String v) {
            value = v;


        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            float x = highlight.getX();

            // Index 0 is the percentage line set, so valH holds the percentage, which is shown as
            // 环比值.
            IBarLineScatterCandleBubbleDataSet val2Set = (IBarLineScatterCandleBubbleDataSet) data.getDataSets().get(0);
            Entry val2Entry = val2Set.getEntryForXValue(x, x);
            float valH = val2Entry.getY();

            // Index 1 is the bar set, so valR holds the month's count, which is shown as 月统计.
            IBarLineScatterCandleBubbleDataSet val1Set = (IBarLineScatterCandleBubbleDataSet) data.getDataSets().get(1);
            Entry val1Entry = val1Set.getEntryForXValue(x, x);
            float valR = val1Entry.getY();

            ValueFormatter dateValue = dataChart.getXAxis().getValueFormatter();
            // Uses the x-axis formatter so the month text matches the axis label at that index.
            String date = dateValue.getFormattedValue((int) x);

            textView.setText(""+date + "\n月统计：" + valR + "\n环比值："+valH);
        }

        @Override
        public MPPointF getOffset() {
            int height = this.getHeight();
            int width = this.getWidth();

            return new MPPointF(-(width / 2), -height - 10);
        }
    }


    /**
     * One point for either chart. value is a daily or monthly count, precent is a month-on-month
     * percentage (left at 0 for daily points), and date is the raw key or signDate.
     */
    class ChartData {
        public double value;
        public double precent;
        public String date;
    }
}
