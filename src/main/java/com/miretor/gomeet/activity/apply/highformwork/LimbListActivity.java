/*
 * Shows the edge-protection devices of one project. Each resume or pull-to-refresh posts the
 * project id to the machine-list endpoint and fills two pie charts from the returned total and
 * online counts. It then parses each device into a LimbListData with six ShowData sensor rows and
 * rebuilds the offline and online card lists by hand in setView. projectId comes from the
 * launching Intent in initTitle and is sent with every request and every child screen. The list
 * field is refilled by the load callback and only read by setView, so setView must run after a
 * successful parse.
 */
package com.miretor.gomeet.activity.apply.highformwork;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.fragment.homefragment.companyproject.WorkerWarningPieView;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 临边防护集合
 */
public class LimbListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read from the Intent in initTitle during onCreate, so it is set before the first loadData in
     * onResume; it is null if the caller passed no such extra.
     */
    public String projectId;

    public SwipeRefreshLayout swipeRefreshLayout;
    public WorkerWarningPieView machinePie, onlinePie;
    public TextView machineText, onlineText;
    public LinearLayout onlineLin, offlineLin;
    public TextView onlineTitle, offlineTitle;

    /**
     * Devices from the latest successful response; cleared and refilled on each code 1 reply, then
     * read by setView and by the card click handlers.
     */
    public List<LimbListData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limb_list);
        initTitle();
        initView();
    }

    /**
     * Reloads every time the screen comes back to the foreground, including the first show after
     * onCreate and returning from the warning or detail screens, so counts and cards are fresh
     * after each return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    public void initTitle() {
        ((TextView) findViewById(R.id.tv_title)).setText("临边防护监控");
        TextView textView = findViewById(R.id.tv_submit);
        textView.setText("预警记录");
        // Opens the warning record screen for the same project; projectId is read at click time,
        // so it holds the value assigned at the end of this method.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LimbListActivity.this, LimbWarningActivity.class);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
            }
        });

        this.projectId = getIntent().getStringExtra("projectId");
    }

    public void initView() {
        this.machinePie = findViewById(R.id.machinePie);
        this.onlinePie = findViewById(R.id.onlinePie);

        this.machineText = findViewById(R.id.machineText);
        this.onlineText = findViewById(R.id.onlineText);
        this.offlineLin = findViewById(R.id.offlineLin);
        this.onlineLin = findViewById(R.id.onlineLin);

        this.offlineTitle = findViewById(R.id.offlineTitle);
        this.onlineTitle = findViewById(R.id.onlineTitle);

        this.swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh calls onRefresh, which runs the same loadData as onResume; loadData
        // turns the spinner off once its reply is handled.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Each call starts a new request; there is no guard against a refresh overlapping a load
     * started by onResume.
     */
    public void loadData() {
        // The request runs off the main thread in doInBackground, while onPreExecute and
        // onPostExecute touch views on the main thread.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(LimbListActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> param = new HashMap<>();
                param.put("projectId", projectId);
                // Returns the raw response body; an empty or null string is treated in
                // onPostExecute as a failed connection.
                return WebOkHttpApi.doPostJson("smartSite/limb/queryMachinesList/v1", param);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed first so the dialog closes on every path, including a failed or
                // malformed reply.
                mDialog.dismiss();

                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonB = new JSONObject(result);
                        // The counts below are applied before the code is checked, so the pies and
                        // totals update even when the list itself is rejected.
                        int code = getRespCode(jsonB);
                        JSONObject jsonObject = jsonB.getJSONObject("entry");

                        // Missing counts default to "0"; they are parsed as ints for the pies and
                        // shown unchanged with the unit suffix.
                        String total = JsonUtils.getJsonValue(jsonObject, "total", "0");
                        String online = JsonUtils.getJsonValue(jsonObject, "online", "0");

                        // machinePie gets total as both whole and part, giving a full ring, while
                        // onlinePie gets online out of total. With total "10" and online "4", the
                        // second ring shows 4 of 10 and the labels read 10 and 4 units.
                        machinePie.setData(Integer.parseInt(total), Integer.parseInt(total), Color.parseColor("#6EA3FB"));
                        machineText.setText(total + "台");

                        onlinePie.setData(Integer.parseInt(total), Integer.parseInt(online), Color.parseColor("#FF8F71"));
                        onlineText.setText(online + "台");

                        if (code == 1) {
                            // Cleared only on success, so a non-1 reply leaves the previous
                            // devices and cards in place.
                            list.clear();

                            JSONArray jsonArray = JsonUtils.getJSONArray(jsonObject, "result");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    LimbListData data = new LimbListData();
                                    data.deviceNo = JsonUtils.getJsonValue(obj, "deviceNo", "");
                                    data.battery = JsonUtils.getJsonValue(obj, "battery", "0");
                                    // Sensor fields default to "3" when absent, which selects the
                                    // third text in each mapping below and the "3" branch of the
                                    // icon and colour lookups.
                                    data.port1 = JsonUtils.getJsonValue(obj, "port1", "3");
                                    data.port2 = JsonUtils.getJsonValue(obj, "port2", "3");
                                    data.magLock1 = JsonUtils.getJsonValue(obj, "magLock1", "3");
                                    data.magLock2 = JsonUtils.getJsonValue(obj, "magLock2", "3");
                                    data.antiCross = JsonUtils.getJsonValue(obj, "antiCross", "3");
                                    data.proximity = JsonUtils.getJsonValue(obj, "proximity", "3");
                                    data.alarmTime = JsonUtils.getJsonValue(obj, "alarmTime", "");
                                    // status "0" puts the device in the offline section and "1" in
                                    // the online section; a missing status defaults to "0", and
                                    // any other value appears in neither section.
                                    data.status = JsonUtils.getJsonValue(obj, "status", "0");

                                    data.positionGpsX = JsonUtils.getJsonValue(obj, "positionGpsX", "");
                                    data.positionGpsY = JsonUtils.getJsonValue(obj, "positionGpsY", "");
                                    data.alarmTimeStr = JsonUtils.getJsonValue(obj, "alarmTimeStr", "");

                                    data.valueList = new ArrayList<>();
                                    // Each sensor gets one ShowData built from a label, its raw
                                    // code and a text chosen by code. "1" gives the normal text,
                                    // "2" a fault text that differs per sensor type, and any other
                                    // code the third text; for example, port1 "2" gives the
                                    // disconnected text. In this order, the six entries fill the
                                    // online card grid as two rows of three.
                                    data.valueList.add(new ShowData("线锁一", data.port1, data.port1.equals("1") ? "正常" : data.port1.equals("2") ? "断开" : "正常断开"));
                                    data.valueList.add(new ShowData("线锁二", data.port2, data.port2.equals("1") ? "正常" : data.port2.equals("2") ? "断开" : "正常断开"));
                                    data.valueList.add(new ShowData("磁锁一", data.magLock1, data.magLock1.equals("1") ? "正常" : data.magLock1.equals("2") ? "报警" : "失效"));
                                    data.valueList.add(new ShowData("磁锁二", data.magLock2, data.magLock2.equals("1") ? "正常" : data.magLock2.equals("2") ? "报警" : "失效"));
                                    data.valueList.add(new ShowData("防翻越", data.antiCross, data.antiCross.equals("1") ? "正常" : data.antiCross.equals("2") ? "报警" : "失效"));
                                    data.valueList.add(new ShowData("人员靠近", data.proximity, data.proximity.equals("1") ? "正常" : data.proximity.equals("2") ? "入侵" : "正常入侵"));

                                    list.add(data);
                                }
                            }
                            // Rebuilds both sections from the refilled list; reached only on code
                            // 1.
                            setView();
                        } else {
                            // On a non-1 code, the message is read from the entry object and shown
                            // as a toast.
                            showToastMsgShort(jsonObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Empty body: only a toast is shown; pies, list and cards keep their previous
                    // content.
                    showToastMsgShort("访问服务器失败");
                }

                // Runs after the if/else and the JSONException catch, so the refresh spinner stops
                // even when JSON parsing fails.
                swipeRefreshLayout.setRefreshing(false);
            }
        }.execute();
    }

    /**
     * Builds every card in code, walking list twice: first the status "0" devices into offlineLin,
     * then the status "1" devices into onlineLin.
     */
    public void setView() {

        // Each container is emptied before it is refilled, so repeated loads replace cards instead
        // of stacking them.
        offlineLin.removeAllViews();
        // boo and boo1 record whether any card went into each section; at the end they decide
        // whether each section title is shown.
        boolean boo = false;
        for (final LimbListData data : list) {
            // Offline cards hold only the device number with its coordinates and a red status
            // label; they have no click handler.
            if (data.status.equals("0")) {
                boo = true;
                LinearLayout linear = new LinearLayout(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = DensityUtil.dip2px(this, 5);
                linear.setLayoutParams(params);
                linear.setOrientation(LinearLayout.VERTICAL);
                linear.setBackground(DrawCorner.drawCorner(40, getResources().getColor(R.color.white)));

                TextView textView = new TextView(this);
                LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                p1.topMargin = DensityUtil.dip2px(this, 14);
                p1.leftMargin = DensityUtil.dip2px(this, 16);
                p1.rightMargin = DensityUtil.dip2px(this, 16);
                textView.setLayoutParams(p1);
                textView.setTextSize(13);
                textView.setTextColor(Color.parseColor("#4F4F4F"));
                textView.setText(data.deviceNo + " (" + data.positionGpsX + ", " + data.positionGpsY + ")");
                linear.addView(textView);

                LinearLayout linear1 = new LinearLayout(this);
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                p2.topMargin = DensityUtil.dip2px(this, 14);
                p2.bottomMargin = DensityUtil.dip2px(this, 11);
                linear1.setLayoutParams(p2);
                linear1.setOrientation(LinearLayout.HORIZONTAL);
                linear1.setGravity(Gravity.CENTER_VERTICAL);

                TextView text2 = new TextView(this);
                // Weight 1 lets the dash placeholder take the row's spare width, pushing the
                // status label to the right edge.
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                p3.leftMargin = DensityUtil.dip2px(this, 16);
                text2.setLayoutParams(p3);
                text2.setTextSize(13);
                text2.setTextColor(Color.parseColor("#4F4F4F"));
                text2.setText("—");
                linear1.addView(text2);

                TextView txt1 = new TextView(this);
                LinearLayout.LayoutParams p4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                p4.rightMargin = DensityUtil.dip2px(this, 16);
                txt1.setLayoutParams(p4);
                txt1.setTextSize(12);
                txt1.setTextColor(Color.parseColor("#FF4747"));
                txt1.setText("设备离线");
                linear1.addView(txt1);
                linear.addView(linear1);

                offlineLin.addView(linear);
            }
        }

        onlineLin.removeAllViews();
        boolean boo1 = false;
        for (final LimbListData data : list) {
            // Online cards have a header row with device, coordinates and battery badge, a sensor
            // grid, the latest warning time, and a click target that opens the detail screen.
            if (data.status.equals("1")) {
                boo1 = true;
                LinearLayout linear = new LinearLayout(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = DensityUtil.dip2px(this, 5);
                linear.setLayoutParams(params);
                linear.setOrientation(LinearLayout.VERTICAL);
                linear.setBackground(DrawCorner.drawCorner(40, getResources().getColor(R.color.white)));

                LinearLayout linear1 = new LinearLayout(this);
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                p2.topMargin = DensityUtil.dip2px(this, 14);
                linear1.setLayoutParams(p2);
                linear1.setOrientation(LinearLayout.HORIZONTAL);
                linear1.setGravity(Gravity.CENTER);

                TextView textView = new TextView(this);
                LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                p1.leftMargin = DensityUtil.dip2px(this, 16);
                textView.setLayoutParams(p1);
                textView.setTextSize(13);
                textView.setTextColor(Color.parseColor("#4F4F4F"));
                textView.setText(data.deviceNo + " (" + data.positionGpsX + ", " + data.positionGpsY + ")");
                linear1.addView(textView);

                // Battery is drawn as percentage text on a fixed 18 by 10 dp icon background.
                TextView textV = new TextView(this);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 18), DensityUtil.dip2px(this, 10));
                params1.leftMargin = DensityUtil.dip2px(this, 16);
                params1.rightMargin = DensityUtil.dip2px(this, 16);
                textV.setLayoutParams(params1);
                textV.setBackgroundResource(R.drawable.electronic_img);
                textV.setGravity(Gravity.CENTER);
                textV.setTextSize(6);
                textV.setTextColor(Color.parseColor("#45C8A6"));
                textV.setText(data.battery + "%");
                linear1.addView(textV);
                linear.addView(linear1);

                // For devices parsed in loadData, valueList always has six entries, so the
                // three-column grid gets two rows.
                if (!data.valueList.isEmpty()) {
                    GridLayout grid = new GridLayout(this);
                    GridLayout.LayoutParams params2 = new GridLayout.LayoutParams();
                    params2.setMargins(0, DensityUtil.dip2px(this, 6), 0, 0);
                    params2.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    params2.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    params2.setGravity(Gravity.CENTER);
                    grid.setLayoutParams(params2);
                    grid.setOrientation(GridLayout.HORIZONTAL);
                    grid.setColumnCount(3);
                    for (ShowData showData : data.valueList) {
                        LinearLayout linearLayout = new LinearLayout(this);
                        // Each cell is a third of the display width less 8 dp on each side. On a
                        // 1080 px display where dip2px(8) is 24, width is 1080 - 48 = 1032 and
                        // each cell is 344 px wide.
                        int width = getWindowManager().getDefaultDisplay().getWidth() - (DensityUtil.dip2px(this, 8) * 2);
                        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(width / 3, LinearLayout.LayoutParams.MATCH_PARENT);
                        linearLayout.setLayoutParams(par);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setGravity(Gravity.CENTER);

                        LinearLayout linearLayout1 = new LinearLayout(this);
                        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        para.topMargin = DensityUtil.dip2px(this, 12);
                        linearLayout1.setLayoutParams(para);
                        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);

                        ImageView img = new ImageView(this);
                        img.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 17), DensityUtil.dip2px(this, 17)));
                        // Icon, text colour and pill background are all keyed by the same
                        // showData.value, so one code picks a matching set; for example, "2" picks
                        // the warning icon and the second colour pair.
                        img.setBackgroundResource(getImagePic(showData.value));
                        linearLayout1.addView(img);

                        TextView tv = new TextView(this);
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        p.leftMargin = DensityUtil.dip2px(this, 5);
                        tv.setLayoutParams(p);
                        tv.setTextSize(12);
                        tv.setTextColor(Color.parseColor("#4F4F4F"));
                        tv.setText(showData.name);
                        linearLayout1.addView(tv);
                        linearLayout.addView(linearLayout1);

                        TextView textV1 = new TextView(this);
                        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params3.setMargins(0, DensityUtil.dip2px(this, 5), 0, 0);
                        textV1.setLayoutParams(params3);
                        textV1.setPadding(DensityUtil.dip2px(this, 14), DensityUtil.dip2px(this, 4), DensityUtil.dip2px(this, 14), DensityUtil.dip2px(this, 4));
                        textV1.setTextColor(Color.parseColor("#5E5E5E"));
                        textV1.setTextSize(10);
                        // This call replaces the grey set a few lines above, so the per-code
                        // colour is what shows.
                        textV1.setTextColor(getTextColor(showData.value));
                        textV1.setText(showData.status);
                        textV1.setBackground(DrawCorner.drawCorner(100, getBackgroundColor(showData.value)));
                        linearLayout.addView(textV1);
                        grid.addView(linearLayout);
                    }

                    linear.addView(grid);
                }

                TextView timeText = new TextView(this);
                LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                timeParams.topMargin = DensityUtil.dip2px(this, 10);
                timeParams.bottomMargin = DensityUtil.dip2px(this, 14);
                timeParams.leftMargin = DensityUtil.dip2px(this, 16);
                timeParams.rightMargin = DensityUtil.dip2px(this, 16);
                timeText.setLayoutParams(timeParams);
                timeText.setGravity(Gravity.RIGHT);
                timeText.setTextColor(Color.parseColor("#9C9C9C"));
                timeText.setTextSize(10);
                timeText.setText("最新预警时间：" + data.alarmTimeStr);
                linear.addView(timeText);

                // data is final per loop iteration, so each card opens the detail screen for its
                // own device. The whole LimbListData is passed as a Serializable extra along with
                // projectId and deviceNo.
                linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LimbListActivity.this, LimbDetailActivity.class);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("deviceNo", data.deviceNo);
                        intent.putExtra("limbListData", data);
                        startActivity(intent);
                    }
                });
                onlineLin.addView(linear);
            }
        }

        // A section title is hidden when no device matched it; for example, with every device
        // online, only the online title shows.
        offlineTitle.setVisibility(boo ? View.VISIBLE : View.GONE);
        onlineTitle.setVisibility(boo1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a sensor code to its icon: "1", "2" and "3" have their own drawables, and every other
     * code uses the offline icon. A null value would throw, since a switch on a String
     * dereferences it.
     */
    public int getImagePic(String value) {
        switch (value) {
            case "1":
                return R.drawable.high_formwork_machine_normal;
            case "2":
                return R.drawable.high_formwork_machine_warning;
            case "3":
                return R.drawable.high_formwork_machine_early_warning;
            default:
                return R.drawable.high_formwork_machine_offline;
        }
    }

    /**
     * Pill background for a code, with the same branches as getImagePic; unknown codes fall
     * through to one shared default colour.
     */
    public int getBackgroundColor(String value) {
        switch (value) {
            case "1":
                return Color.parseColor("#E2FBE7");
            case "2":
                return Color.parseColor("#FFF0F0");
            case "3":
                return Color.parseColor("#FFEBE2");
            default:
                return Color.parseColor("#F0F0F0");
        }
    }

    /**
     * Text colour for the pill, with the same code branches as getBackgroundColor so each text
     * pairs with its background.
     */
    public int getTextColor(String value) {
        switch (value) {
            case "1":
                return Color.parseColor("#2FC64B");
            case "2":
                return Color.parseColor("#FF4747");
            case "3":
                return Color.parseColor("#FF7838");
            default:
                return Color.parseColor("#9A9A9A");
        }
    }

    /**
     * Swipe gesture handler; repeats the full load, including the modal dialog.
     */
    @Override
    public void onRefresh() {
        loadData();
    }
}
