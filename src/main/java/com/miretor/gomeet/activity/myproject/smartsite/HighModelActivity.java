/*
 * Shows the latest monitoring readings for one device of one project as a pull-to-refresh list.
 * onCreate reads the project and device identifiers and display texts from the launching Intent,
 * finds the views, creates the adapter and then starts the first load. Pulling down repeats that
 * load. loadData posts both identifiers in a background task, parses the response's entry.result
 * array into MyData rows on the main thread and hands them to the adapter, which colours a status
 * dot for each row by its alarm state. A load that returns normally, or fails on the network or on
 * JSON parsing, ends by replacing the shown rows and closing the refresh indicator.
 */
package com.miretor.gomeet.activity.myproject.smartsite;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HighModelActivity extends BaseActivity {

    private PullToRefreshListView listview;
    private TextView tv_projectname;
    private boolean isJikeng = false;
    private String projectId;
    private int type = 0;
    private int position = 0;
    /**
     * Sent with projectId in every query, so the caller must supply it; when launched from
     * HighModelChoiceActivity it is the tapped device's identifier.
     */
    private String deviceId;
    private QuickAdapter<MyData> mAdapter;
    private List<MyData> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_model);
        isJikeng = getIntent().getBooleanExtra("isJikeng", false);
        type = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", 0);
        projectId = getIntent().getStringExtra("projectId");
        deviceId = getIntent().getStringExtra("deviceId");
        buildTitleBar();
        initView();
        initData();
        setliserner();
        loadData();
    }

    private void buildTitleBar() {
        TextView titleName = (TextView) findViewById(R.id.center_view);
        // The title comes from the caller; HighModelChoiceActivity passes the device identifier
        // here.
        String str = getIntent().getStringExtra("title");

        titleName.setText(str);
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
        tv_projectname = (TextView) findViewById(R.id.tv_projectname);
    }

    private void initData() {
        tv_projectname.setText(getIntent().getStringExtra("projectName"));
        initAdaper();
    }

    private void setliserner() {
        // Only pull-down from the top is enabled, so a refresh reloads the whole list; there is no
        // paging.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * The null check keeps the adapter from being built twice; this list is only the initial empty
     * backing list, since each load builds its own list and passes it through replaceAll.
     */
    private void initAdaper() {
        list = new ArrayList<>();

        if (mAdapter == null) {
            mAdapter = new QuickAdapter<MyData>(this, R.layout.list_high_model_item, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData object) {
                    helper.setText(R.id.tv_testcode, object.stationId)
                            .setText(R.id.type, object.monitorTypeValue)
                            .setText(R.id.tv_testvalue,object.valueNumber+object.monitorTypeUnit);
                    // The status text is alarmStateStr in every branch; only the dot colour
                    // depends on alarmState: "1" green, "2" red, "3" yellow, "4" gray, and any
                    // other value green as with "1".
                    if(object.alarmState.equals("1")){
                        helper.setText(R.id.tv_warning,object.alarmStateStr);
                        helper.setImageDrawable(R.id.iv_warning, ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.shape_point_circle_green));
                    }else if(object.alarmState.equals("2")){
                        helper.setText(R.id.tv_warning,object.alarmStateStr);
                        helper.setImageDrawable(R.id.iv_warning, ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.shape_point_circle_red));
                    }else if(object.alarmState.equals("3")){
                        helper.setText(R.id.tv_warning,object.alarmStateStr);
                        helper.setImageDrawable(R.id.iv_warning, ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.shape_point_circle_yellow));
                    }else if(object.alarmState.equals("4")){
                        helper.setText(R.id.tv_warning,object.alarmStateStr);
                        helper.setImageDrawable(R.id.iv_warning, ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.shape_point_circle_gray));
                    }
                    else{
                        helper.setText(R.id.tv_warning,object.alarmStateStr);
                        helper.setImageDrawable(R.id.iv_warning, ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.shape_point_circle_green));
                    }
                }
            };
            listview.setAdapter(mAdapter);
        }
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Runs on AsyncTask's worker thread; any exception from the request is printed and
                // turned into null, which onPostExecute treats as a network failure.
                try {
                    Map map = new HashMap<String, Object>();
                    map.put("projectId", projectId);
                    map.put("deviceId", deviceId);
                    return WebOkHttpApi.doPostJson("smartSite/deep/queryStationAlarm/v1", map);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A fresh list is built for each response, so a failed or empty load clears the
                // rows shown before instead of keeping them.
                list = new ArrayList<>();

                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jObj = new JSONObject(s);
                        int code = getRespCode(jObj);
                        // entry is read before the code check, so a response with no entry object
                        // throws JSONException whatever its code, and the catch leaves the list
                        // empty.
                        JSONObject entry = jObj.getJSONObject("entry");

                        // Only code 1 fills rows; any other code leaves the list empty and shows
                        // no message.
                        if (code == 1) {
                            JSONArray data = JsonUtils.getJSONArray(entry, "result");
                            if (data != null && data.length() > 0) {
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject object = data.getJSONObject(i);
                                    MyData myData = new MyData();
                                    // Each field is read with an empty-string fallback passed to
                                    // JsonUtils.getJsonValue.
                                    myData.alarmState = JsonUtils.getJsonValue(object, "alarmState", "");
                                    myData.alarmStateStr = JsonUtils.getJsonValue(object, "alarmStateStr", "");
                                    myData.deviceId = JsonUtils.getJsonValue(object, "deviceId", "");
                                    myData.monitorTypeCode = JsonUtils.getJsonValue(object, "monitorTypeCode", "");
                                    myData.monitorTypeUnit = JsonUtils.getJsonValue(object, "monitorTypeUnit", "");
                                    myData.monitorTypeValue = JsonUtils.getJsonValue(object, "monitorTypeValue", "");
                                    myData.stationId = JsonUtils.getJsonValue(object, "stationId", "");
                                    myData.stationName = JsonUtils.getJsonValue(object, "stationName", "");
                                    myData.valueNumber = JsonUtils.getJsonValue(object, "valueNumber", "");
                                    list.add(myData);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Reached after success, network failure and JSON errors alike, so the
                // pull-to-refresh indicator is closed in each of those cases.
                mAdapter.replaceAll(list);
                listview.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * Holder for one row parsed from entry.result; fields keep the response's key names, and
     * convert displays stationId, monitorTypeValue, valueNumber, monitorTypeUnit, alarmState and
     * alarmStateStr.
     */
    class MyData{
        public String alarmState;
        public String alarmStateStr;
        public String deviceId;
        public String monitorTypeCode;
        public String monitorTypeUnit;
        public String monitorTypeValue;
        public String stationId;
        public String stationName;
        public String valueNumber;
    }
}
