/*
 * Lists alarm records for the project whose projectId arrives in the launching intent. onCreate
 * looks up the views, builds the adapter over the field list and runs one background POST, and
 * pulling down reruns it. A successful reply sets today's and total alarm counts, replaces the
 * list contents and shows or hides two header blocks. Tapping a row opens a dialog with that
 * record's device number, time, imei, status text and address.
 */
package com.miretor.gomeet.activity.myproject.smartsite.smokedetection;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 烟感探测报警列表
 */
public class SmokeDetectionAlarmActivity extends BaseActivity {
    private PullToRefreshListView listView;
    private QuickAdapter<MyData> mAdapater;
    private List<MyData> list;

    //projectId
    private String projectId;
    private TextView tv_alarmCount, tv_totalAlarmCount;
    private View viewHeader1, viewHeader2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_smokedetection_alarm);
        // setContentView has already run, so the lookups in buildTitleBar and initView work.
        // initData sets projectId and the adapter before loadData needs them.
        buildTitleBar();
        initView();
        initData();
        setListener();
        loadData();
    }

    private void initView() {
        viewHeader1 = findViewById(R.id.lin_header1);
        viewHeader2 = findViewById(R.id.lin_header2);
        listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
        tv_alarmCount = (TextView) findViewById(R.id.tv_alarmCount);
        tv_totalAlarmCount = (TextView) findViewById(R.id.tv_totalAlarmCount);
        View EmptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listView, false);
        listView.setEmptyView(EmptyView);
    }

    private void buildTitleBar() {
        TextView mCenterView = (TextView) findViewById(R.id.center_view);
        mCenterView.setText("报警记录");
        // INVISIBLE rather than GONE keeps the button's space in the title bar, so the centred
        // title does not shift.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initData() {
        projectId = getIntent().getStringExtra("projectId");
        initAdapter();
    }

    private void setListener() {
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position includes the header row that the pull-to-refresh list adds ahead of
                // the data, so tapping the first record gives i = 1 and reads index 0.
                MyData item = mAdapater.getData().get(i - 1);
                // A new view and dialog are built on each tap. Null fields from the reply reach
                // setText as null.
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_smoke_detection_alarm, null);
                TextView tv_deviceNo = (TextView) view1.findViewById(R.id.tv_deviceNo);
                tv_deviceNo.setText(item.deviceNo);
                TextView tv_time = (TextView) view1.findViewById(R.id.tv_time);
                tv_time.setText(item.atTime);
                TextView tv_imei = (TextView) view1.findViewById(R.id.tv_imei);
                tv_imei.setText(item.imea);
                TextView tv_alarmStatusStr = (TextView) view1.findViewById(R.id.tv_alarmStatusStr);
                tv_alarmStatusStr.setText(item.alarmStatusStr);
                TextView tv_alarmAddress = (TextView) view1.findViewById(R.id.tv_alarmAddress);
                tv_alarmAddress.setText(item.alarmAddress);
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
                normalDialog.setView(view1);
                // Cancelable, so the back key closes the dialog; it has no buttons of its own.
                normalDialog.setCancelable(true);
                normalDialog.show();
            }
        });
    }

    private void initAdapter() {
        list = new ArrayList<>();
        if (mAdapater == null) {
            mAdapater = new QuickAdapter<MyData>(this, R.layout.layout_smoke_detection_alarm_item, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    // Each row shows only the device number and time; the other fields appear only
                    // in the tap dialog.
                    helper.setText(R.id.tv_deviceNo, item.deviceNo)
                            .setText(R.id.tv_time, item.atTime);
                }
            };
        }
        listView.setAdapter(mAdapater);
    }

    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // A new dialog per run, shown before the request and dismissed first thing in
                // onPostExecute.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("projectId", projectId);
                    // Any protocol or I/O failure is printed and becomes null, which onPostExecute
                    // reports as a network error.
                    return WebUtil.doPost("smartSite/all/smoke/querySmokesAlarmList/v1", params);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int respCode = getRespCode(jsonObject);
                        // Read before the code check because both branches use it. A reply without
                        // entry throws, which is caught below.
                        JSONObject entryObject = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // Rows are parsed into a separate list first. If a JSONException is
                            // thrown partway through the array, list keeps its previous rows
                            // untouched.
                            List<MyData> newList = new ArrayList<>();
                            // Both counts sit directly in entry and default to "0" when missing,
                            // for example "今日报警次数    0".
                            String alarmCount = JsonUtils.getJsonValue(entryObject, "alarmCount", "0");
                            tv_alarmCount.setText("今日报警次数    " + alarmCount);
                            String totalCount = JsonUtils.getJsonValue(entryObject, "totalCount", "0");
                            tv_totalAlarmCount.setText("总报警次数    " + totalCount);
                            // The records are the result array itself inside entry. A missing
                            // array throws before any label or row changes.
                            JSONArray jsonArray = entryObject.getJSONArray("result");
                            int len = jsonArray.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                MyData item = new MyData();
                                // 设备编号
                                item.deviceNo = JsonUtils.getJsonValue(object, "deviceNo", null);
                                //　烟雾浓度 db/m
                                item.smokeConcentration = JsonUtils.getJsonValue(object, "smokeConcentration", "0");
                                // 温度
                                item.temperature = JsonUtils.getJsonValue(object, "temperature", "0");
                                // 有害气体
                                item.poisonousAir = JsonUtils.getJsonValue(object, "poisonousAir", "0");
                                // 湿度
                                item.humidity = JsonUtils.getJsonValue(object, "humidity", "0");
                                item.alarmStatusStr = JsonUtils.getJsonValue(object, "alarmStatusStr", null);
                                // 报警地址
                                item.alarmAddress = JsonUtils.getJsonValue(object, "alarmAddress", null);
                                // 报警时间
                                item.atTime = JsonUtils.getJsonValue(object, "atTime", null);
                                item.imea = JsonUtils.getJsonValue(object, "imea", null);
                                newList.add(item);
                            }
                            // Contents are swapped in place, so the adapter built in initAdapter
                            // sees the new rows after notifyDataSetChanged.
                            list.clear();
                            list.addAll(newList);
                            // Both header blocks follow the same rule: shown for one or more rows,
                            // hidden for an empty result, which leaves the empty view.
                            viewHeader1.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                            viewHeader2.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                            mAdapater.notifyDataSetChanged();
                        } else {
                            // On a non-success code the message comes from entry, and the rows and
                            // counts from the last success stay as they were.
                            showToastMsgShort(entryObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed reply also gets a generic error toast in addition to the
                        // printed trace.
                        showToastMsgShort("出现异常");
                    }
                }
                // Runs on every path, so the pull-to-refresh indicator always stops after a load.
                listView.onRefreshComplete();
            }

        }.execute();
    }

    //一个报警的对象
    class MyData {
        // 设备编号
        public String deviceNo;
        //　烟雾浓度 db/m
        public String smokeConcentration;
        // 温度
        public String temperature;
        // 有害气体
        public String poisonousAir;
        // 湿度
        public String humidity;
        // 报警地址
        public String alarmAddress;
        // 报警时间
        public String atTime;
        //　报警状态文字
        public String alarmStatusStr;
        //imei
        public String imea;

    }

}
