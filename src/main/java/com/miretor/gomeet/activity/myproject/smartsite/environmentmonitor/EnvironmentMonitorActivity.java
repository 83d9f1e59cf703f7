/*
 * Shows environmental readings for one monitoring device of a project. The projectId from the
 * launching Intent is posted to fetch the project's device numbers. The first device's readings
 * are then fetched and drawn into an eight-tile grid and three hourly line charts that grow in
 * over two seconds. Both requests run as AsyncTasks, whose onPostExecute updates views on the UI
 * thread behind a loading dialog. The title-bar popup opens device web pages or the alarm screen,
 * and tapping the device label switches to another device.
 */
package com.miretor.gomeet.activity.myproject.smartsite.environmentmonitor;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.global.ChangeUrl;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.NoiseBrokenLineView;
import com.miretor.gomeet.view.NonScrollGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 环境监测
 *
 */
public class EnvironmentMonitorActivity extends BaseActivity {

    /**
     * Grid that shows the eight reading tiles through mAdapter.
     */
    private NonScrollGridView nonScrollGridView;
    /**
     * Hourly line charts; initUI feeds them points and startAnimator drives their draw scale.
     */
    private NoiseBrokenLineView brokenline_view_pm2to5, brokenline_view_pm10;
    private NoiseBrokenLineView brokenline_view_noise;
    /**
     * Title-bar menu built in initPopWindow and shown near tv_submit when that button is clicked.
     */
    private PopupWindow mPopup;

    private View viewpop, layout_nomessage;
    private ImageButton tv_submit;
    /**
     * Tile rows shared with mAdapter; initUI clears and refills this same list object, so
     * notifyDataSetChanged sees the new values.
     */
    private List<MyData> list;
    private QuickAdapter<MyData> mAdapter;

    private TextView tv_choiceSide, tv_flushtime;
    /**
     * projectId comes from the Intent and drives both the device list request and the web page
     * queries.
     */
    private String projectId;
    /**
     * Taken from the last loaded device and passed to the alarm screen; null until a device's data
     * has loaded.
     */
    private String siteId;
    /**
     * Device numbers from the device list response, in the same order as the picker dialog rows;
     * while null the picker does not open.
     */
    private String[] dialogStrs;

    private Dialog listViewDialog = null;
    /**
     * Cleared on each successful device list response.
     */
    private List<SiteData> listSiteData;

    /**
     * Its visibility is swapped against layout_nomessage depending on whether the project has any
     * devices.
     */
    private ScrollView sc_scrollview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dust_noise_temp);

        // Order matters: initView must run before initData, which sets chart titles on the views
        // it finds, and initAdapter must run before loadData so that list and mAdapter exist when
        // a response reaches initUI.
        buildTitleBar();
        initView();
        initData();
        initPopWindow();
        initAdapter();
        loadData();
    }

    private void initAdapter() {
        // Starts the grid with eight tiles in a fixed order (PM2.5, PM10, TSP, temperature,
        // humidity, noise, pressure, wind) and fixed starting values; initUI rebuilds them in the
        // same order with the same colors.
        list = new ArrayList<>();
        list.add(new MyData("PM2.5", "2.0ug/m3", R.drawable
                .icon_pm_twopointfive, Color.parseColor("#F87D3C")));
        list.add(new MyData("PM10", "4.0ug/m3", R.drawable.icon_pm_ten, Color
                .parseColor("#F46B55")));
        list.add(new MyData("TSP", "4.0ug/m3", R.drawable.icon_tsp, Color
                .parseColor("#FF6982")));
        list.add(new MyData("温度", "33.3°C", R.drawable.icon_temperature, Color
                .parseColor("#F26BFD")));
        list.add(new MyData("湿度", "71.0%RH", R.drawable.icon_humidity, Color
                .parseColor("#25D5E9")));
        list.add(new MyData("噪音", "50.0db", R.drawable.icon_noise, Color
                .parseColor("#90DB62")));
        list.add(new MyData("气压", "50.0KPA", R.drawable.icon_pressure, Color
                .parseColor("#FFC236")));
        list.add(new MyData("风速  东南", "0.1KM/H", R.drawable.icon_windspeed,
                Color.parseColor("#31A2F8")));

        // Each tile binds its icon, title and value, and the title and value share the tile's
        // color.
        mAdapter = new QuickAdapter<MyData>(this, R.layout.list_item_dustnoise,
                list) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyData item) {
                helper.setImageUrl(R.id.iv_icon, item.resDrawable)
                        .setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_value, item.value)
                        .setTextColor(R.id.tv_title, item.textColor)
                        .setTextColor(R.id.tv_value, item.textColor);
            }
        };

        nonScrollGridView.setAdapter(mAdapter);
    }

    private void loadData() {
        // First request: posts the project id and reads back the device numbers of the project.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            protected String doInBackground(Void... params) {
                String jsonStr = null;
                try {
                    // WebUtil.doPost receives the endpoint path and the form parameters. On a
                    // protocol or I/O exception the stack trace is printed and null is returned,
                    // which onPostExecute reports as a network error.
                    Map<String, String> params2 = new HashMap<>();
                    params2.put("projectId", projectId);
                    jsonStr = WebUtil
                            .doPost(
                                    "smartSite/all/queryRaiseDustSite/v1",
                                    params2);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return jsonStr;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is dismissed before any branch, so it closes on network failure,
                // parse failure and server error alike.
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jo = new JSONObject(result);
                        int respCode = getRespCode(jo);
                        // entry is read before the code check because both the success result and
                        // the error respMsg live inside it; if entry is absent, org.json throws
                        // JSONException, which is only printed.
                        JSONObject joEntry = jo.getJSONObject("entry");
                        if (respCode == 1) {
                            listSiteData.clear();
                            JSONArray ja = joEntry.getJSONArray("result");
                            // The array is allocated only when the result has items. On the first
                            // load an empty result leaves dialogStrs null, so the loop below does
                            // nothing and the no-message layout is shown.
                            if (ja.length() > 0) {
                                dialogStrs = new String[ja.length()];
                            }
                            for (int i = 0, size = ja.length(); i < size; i++) {
                                JSONObject jo2 = ja.getJSONObject(i);
                                // The third argument is the fallback passed to JsonUtils, so an
                                // item without deviceNo may store null here.
                                dialogStrs[i] = JsonUtils.getJsonValue(jo2,
                                        "deviceNo", null);
                            }

                            // With devices present, the first one is loaded at once. For example,
                            // result [{deviceNo:A},{deviceNo:B}] gives dialogStrs {A, B} and loads
                            // A; B is reachable through the picker in myclick.
                            if (dialogStrs != null && dialogStrs.length > 0) {
                                loadEnvironmentData(dialogStrs[0]);
                                layout_nomessage.setVisibility(View.GONE);
                                sc_scrollview.setVisibility(View.VISIBLE);
                            } else {
                                layout_nomessage.setVisibility(View.VISIBLE);
                                sc_scrollview.setVisibility(View.GONE);
                            }
                        } else {
                            showToastMsgShort(joEntry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    // Loads the latest readings and the hourly detail list of one device
    private void loadEnvironmentData(final String deviceNo) {

        // Second request: posts one device number and reads back its summary readings plus an
        // hourly detailList. It is called from loadData for the first device and from the picker
        // for any chosen one.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            protected String doInBackground(Void... params) {
                String jsonStr = null;
                try {
                    Map<String, String> params2 = new HashMap<>();
                    params2.put("deviceNo", deviceNo);
                    jsonStr = WebUtil
                            .doPost(
                                    "smartSite/all/environmentalMonitoring/queryEnvironmentalMonitoringList/v2",
                                    params2);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return jsonStr;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jo = new JSONObject(result);
                        int respCode = getRespCode(jo);
                        JSONObject joEntry = jo.getJSONObject("entry");
                        if (respCode == 1) {
                            // Summary fields are read with "-" as the fallback, so a missing
                            // reading shows as a dash inside the tile text; siteId and w02AvgStr
                            // use null instead.
                            JSONObject joResult = joEntry
                                    .getJSONObject("result");

                            SiteData siteData = new SiteData();
                            siteData.deviceNo = deviceNo;
                            siteData.siteId = JsonUtils.getJsonValue(joResult,
                                    "siteId", null);
                            siteData.time = JsonUtils.getJsonValue(joResult,
                                    "time", "-");
                            siteData.pressure = JsonUtils.getJsonValue(
                                    joResult, "pressure", "-");
                            siteData.pm10Avg = JsonUtils.getJsonValue(joResult,
                                    "pm10Avg", "-");
                            siteData.pm25Avg = JsonUtils.getJsonValue(joResult,
                                    "pm25Avg", "-");
                            siteData.tspavg = JsonUtils.getJsonValue(joResult,
                                    "tspavg", "-");
                            siteData.h01Avg = JsonUtils.getJsonValue(joResult,
                                    "h01Avg", "-");
                            siteData.b03Avg = JsonUtils.getJsonValue(joResult,
                                    "b03Avg", "-");
                            siteData.w02Avg = JsonUtils.getJsonValue(joResult,
                                    "w02Avg", "-");
                            siteData.w01Avg = JsonUtils.getJsonValue(joResult,
                                    "w01Avg", "-");
                            siteData.t01Avg = JsonUtils.getJsonValue(joResult,
                                    "t01Avg", "-");
                            siteData.w02AvgStr = JsonUtils.getJsonValue(
                                    joResult, "w02AvgStr", null);
                            // Each detail entry becomes one chart point, and its readings use "0"
                            // rather than "-" as the fallback. getJSONArray throws JSONException
                            // when detailList is missing, so in that case nothing is drawn.
                            JSONArray ja = joResult.getJSONArray("detailList");
                            List<SiteDetail> listSiteDetail = new ArrayList<>();
                            for (int i = 0, size2 = ja.length(); i < size2; i++) {
                                JSONObject jo3 = ja.getJSONObject(i);
                                SiteDetail siteDetail = new SiteDetail();
                                siteDetail.siteId = JsonUtils.getJsonValue(jo3,
                                        "siteId", null);
                                siteDetail.hour = JsonUtils.getJsonValue(jo3,
                                        "hour", null);
                                siteDetail.pm10Avg = JsonUtils.getJsonValue(
                                        jo3, "pm10Avg", "0");
                                siteDetail.pm25Avg = JsonUtils.getJsonValue(
                                        jo3, "pm25Avg", "0");
                                siteDetail.b03Avg = JsonUtils.getJsonValue(jo3,
                                        "b03Avg", "0");
                                listSiteDetail.add(siteDetail);
                            }
                            siteData.detailList = listSiteDetail;
                            // initUI runs only on a code of 1 and after every field has parsed, so
                            // a parse failure leaves the previous device's screen as it was.
                            initUI(siteData);
                        } else {
                            showToastMsgShort(joEntry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    private void initUI(SiteData siteData) {
        // Kept for the warning-record popup item, so that item refers to the device whose data was
        // displayed last.
        siteId = siteData.siteId;
        tv_choiceSide.setText("设备编号：" + siteData.deviceNo);
        tv_flushtime.setText("最近刷新时间：" + siteData.time);
        // Rebuilds the tiles in the same order as initAdapter and appends units to the server
        // strings. For example, pm25Avg "35" becomes "35ug/m3", and the "-" fallback for
        // temperature becomes "-°C".
        list.clear();
        list.add(new MyData("PM2.5", siteData.pm25Avg + "ug/m3", R.drawable
                .icon_pm_twopointfive, Color.parseColor("#F87D3C")));
        list.add(new MyData("PM10", siteData.pm10Avg + "ug/m3", R.drawable
                .icon_pm_ten, Color
                .parseColor("#F46B55")));
        list.add(new MyData("TSP", siteData.tspavg + "ug/m3", R.drawable.icon_tsp, Color
                .parseColor("#FF6982")));
        list.add(new MyData("温度", siteData.t01Avg + "°C", R.drawable
                .icon_temperature, Color
                .parseColor("#F26BFD")));
        list.add(new MyData("湿度", siteData.h01Avg + "%RH", R.drawable
                .icon_humidity, Color
                .parseColor("#25D5E9")));
        list.add(new MyData("噪音", siteData.b03Avg + "db", R.drawable.icon_noise, Color
                .parseColor("#90DB62")));
        list.add(new MyData("气压", siteData.pressure + "KPA", R.drawable
                .icon_pressure, Color
                .parseColor("#FFC236")));
        list.add(new MyData("风速  " + siteData.w02AvgStr, siteData.w01Avg + "KM/H", R.drawable
                .icon_windspeed,
                Color.parseColor("#31A2F8")));
        // The adapter must be notified because list was changed in place.
        mAdapter.notifyDataSetChanged();

        // All three charts take the same detailList, so their points line up by hour.
        initPM2to5(siteData.detailList);

        initPMTen(siteData.detailList);

        initNoise(siteData.detailList);
        // Started after the data is set, so the charts grow in from scale 0 to 1 over 2000 ms.
        startAnimator(2000);
    }

    private void startAnimator(long duration) {

        // The animated value goes from 0 to 1. With the default accelerate-decelerate interpolator
        // it is 0.5 at the 1000 ms midpoint of a 2000 ms run, and each update pushes the same
        // scale into all three charts so they grow in step.
        ValueAnimator valueAnimator = ValueAnimator
                .ofFloat(0F, 1.0F);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                float scale = (float) va.getAnimatedValue();
                brokenline_view_pm2to5.setDrawScale(scale);
                brokenline_view_pm10.setDrawScale(scale);
                brokenline_view_noise.setDrawScale(scale);
            }
        });
        valueAnimator.start();

    }

    private void initNoise(List<SiteDetail> detailList) {
        // Maps each hour to its noise reading b03Avg under the X_VALUE_KEY and Y_VALUE_KEY keys
        // passed to setXYValueDatas. The values stay strings: hour "08" with b03Avg "52.1" gives
        // the point {X_VALUE_KEY: "08", Y_VALUE_KEY: "52.1"}.
        List<Map<String, Object>> list = new ArrayList<>();
        for (SiteDetail siteDetail : detailList) {
            Map<String, Object> map = new HashMap<>();
            map.put("X_VALUE_KEY", siteDetail.hour);
            map.put("Y_VALUE_KEY", siteDetail.b03Avg);
            list.add(map);
        }
        brokenline_view_noise.setXYValueDatas(list);
    }

    private void initPM2to5(List<SiteDetail> detailList) {
        // Same point mapping as initNoise, with pm25Avg as the y value.
        List<Map<String, Object>> list = new ArrayList<>();
        for (SiteDetail siteDetail : detailList) {
            Map<String, Object> map = new HashMap<>();
            map.put("X_VALUE_KEY", siteDetail.hour);
            map.put("Y_VALUE_KEY", siteDetail.pm25Avg);
            list.add(map);
        }
        brokenline_view_pm2to5.setXYValueDatas(list);
    }

    private void initPMTen(List<SiteDetail> detailList) {
        // Same point mapping as initNoise, with pm10Avg as the y value.
        List<Map<String, Object>> list = new ArrayList<>();
        for (SiteDetail siteDetail : detailList) {
            Map<String, Object> map = new HashMap<>();
            map.put("X_VALUE_KEY", siteDetail.hour);
            map.put("Y_VALUE_KEY", siteDetail.pm10Avg);
            list.add(map);
        }
        brokenline_view_pm10.setXYValueDatas(list);
    }

    /**
     * Parsed summary for one device. Every reading is kept as the server's string, and detailList
     * holds the hourly points for the charts.
     */
    class SiteData {
        public String deviceNo;
        public String siteId;
        public String time;
        public String pressure;
        public String pm10Avg;
        public String pm25Avg;
        public String tspavg;
        public String t01Avg;
        public String h01Avg;
        public String b03Avg;
        public String w01Avg;
        public String w02Avg;
        public String w02AvgStr;

        public List<SiteDetail> detailList;
    }

    /**
     * One hourly entry of detailList; hour is the x value shared by the three charts.
     */
    class SiteDetail {
        public String siteId;
        public String hour;
        public String pm10Avg;
        public String pm25Avg;
        public String b03Avg;
    }

    /**
     * One grid tile: a label, display text with its unit, an icon resource id, and a color applied
     * to both texts.
     */
    class MyData {
        public MyData(String title, String value, int resDrawable, int
                textColor) {
            this.title = title;
            this.value = value;
            this.resDrawable = resDrawable;
            this.textColor = textColor;
        }

        public String title;
        public String value;
        public int resDrawable;
        public int textColor;
    }

    private void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and that null is what loadData
        // puts into the request map.
        projectId = intent.getStringExtra("projectId");

        // Each chart title puts a non-breaking space after the reading's name.
        brokenline_view_pm2to5.setTitle("PM2.5\u00A0 走势图");
        brokenline_view_pm2to5.setUnit("ug/m");

        brokenline_view_pm10.setTitle("PM10\u00A0 走势图");
        brokenline_view_pm10.setUnit("ug/m");

        brokenline_view_noise.setTitle("噪音\u00A0 走势图");
        brokenline_view_noise.setUnit("db");

        listSiteData = new ArrayList<>();
    }

    /**
     * 标题栏
     */
    private void buildTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.center_view);
        tv_title.setText("环境监测");

        // The right-hand title button opens the popup menu.
        tv_submit = (ImageButton) findViewById(R.id.right_view);
        tv_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                tv_submit.getLocationOnScreen(location);
                // Places the popup's top-left corner 56 dp left of and 40 dp below the button's
                // screen position, converted to pixels by PopUtils.dip2px. For example, a button
                // at (900, 60) with offsets of 112 and 80 px puts the popup at (788, 140).
                int x = location[0] - PopUtils.dip2px(EnvironmentMonitorActivity
                        .this, 56f);
                int y = location[1] + PopUtils.dip2px(EnvironmentMonitorActivity.this,
                        40f);
                mPopup.showAtLocation(tv_submit, Gravity.NO_GRAVITY, x,
                        y);
            }
        });

    }

    private void initPopWindow() {
        // Inflated with a null parent, so the WRAP_CONTENT sizes given to the PopupWindow decide
        // its bounds.
        viewpop = LayoutInflater.from(this).inflate(
                R.layout.choose_add_item_second, null);
        mPopup = new PopupWindow(viewpop,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, false);
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // the popup or the back key close it.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        viewpop.findViewById(R.id.add_new_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
                // The add-device and device-management items open a web view. Its address is the
                // group server address plus a page path, with projectId as a query parameter, and
                // isNeedTitle is set to false. Each item dismisses the popup first.
                Intent intent = new Intent(EnvironmentMonitorActivity.this,
                        CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl
                        .INSTANCE.getGroupHttpServer()
                        + "/appPage/APP/Environmental/environmentalAddDevice" +
                        ".html?projectId=" + projectId);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "新增设备");
                intent.putExtra("isNeedTitle", false);
                startActivity(intent);
            }
        });
        viewpop.findViewById(R.id.manager_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
                Intent intent = new Intent(EnvironmentMonitorActivity.this,
                        CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl
                        .INSTANCE.getGroupHttpServer()
                        + "/appPage/APP/Environmental/environmentalDeviceList" +
                        ".html?projectId=" + projectId);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "设备管理");
                intent.putExtra("isNeedTitle", false);
                startActivity(intent);
            }
        });
        viewpop.findViewById(R.id.warning_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
                // Warning records go to a native screen keyed by siteId, which is null until some
                // device's data has loaded.
                Intent intent = new Intent(mContext, EnvironmentMonitorAlarmActivity.class);
                intent.putExtra("siteId", siteId);
                startActivity(intent);
            }
        });

    }

    private void initView() {
        layout_nomessage = findViewById(R.id.layout_nomessage);
        sc_scrollview = (ScrollView) findViewById(R.id.sc_scrollview);

        nonScrollGridView = (NonScrollGridView) findViewById(R.id.gv_gridview);

        brokenline_view_pm2to5 = (NoiseBrokenLineView) findViewById(R.id
                .brokenline_view_pm2to5);

        brokenline_view_pm10 = (NoiseBrokenLineView) findViewById(R.id
                .brokenline_view_pm10);

        brokenline_view_noise = (NoiseBrokenLineView) findViewById(R.id
                .brokenline_view_noise);

        tv_choiceSide = (TextView) findViewById(R.id.tv_choiceSide);

        tv_flushtime = (TextView) findViewById(R.id.tv_flushtime);
    }

    /**
     * Click handler dispatched by view id: the return button closes the screen, and the device
     * label opens a picker built from dialogStrs.
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.tv_choiceSide:
                // The picker opens only after the device list has loaded. The chosen row index
                // maps directly into dialogStrs and reloads that device, and the dialog is given a
                // 300 dp size value.
                if (dialogStrs != null) {
                    listViewDialog = ListViewDialog.getDialog(this, "请选择设备", dialogStrs,
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    listViewDialog.dismiss();
                                    loadEnvironmentData(dialogStrs[position]);
                                }
                            }, PopUtils.dip2px(EnvironmentMonitorActivity.this, 300f));
                    listViewDialog.show();
                }
                break;
            default:
                break;
        }
    }

}
