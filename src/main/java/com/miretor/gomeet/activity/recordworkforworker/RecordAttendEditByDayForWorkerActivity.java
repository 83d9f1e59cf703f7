/*
 * Lets a user review and edit one worker's daily attendance counts on one project over a date
 * range, then submit only the days whose count changed. The project, worker and date range come
 * from the launching Intent into mapData. loadData posts mapData as JSON and turns each date in
 * the reply into a row of list, shown through the adapter. The bulk-edit dialog writes one clamped
 * count into every row not marked darker. On submit, checkIsChangeNum collects changed rows into
 * listUpData, which updateRealChickInDate posts before closing the screen.
 */
package com.miretor.gomeet.activity.recordworkforworker;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.RecordAttendEditByDayForWorkerAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.domain.RecordWorkAttEditDayData;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按天编辑工人考勤
 *
 */
public class RecordAttendEditByDayForWorkerActivity extends BaseActivity {

    /**
     * Number of digits setPoint allows after the decimal point.
     */
    private static final int DECIMAL_DIGITS = 1;

    private TextView tv_attend;
    private TextView tvWorkerName;
    private TextView tvProName;
    private String projectName;
    private String workerName;
    private PullToRefreshListView listview; // 列表视图
    /**
     * Rows backing the adapter; loadData fills it and the edit dialog changes it in place, so
     * changes show only after notifyDataSetChanged.
     */
    private List<RecordWorkAttEditDayData> list;//列表数据
    private RecordAttendEditByDayForWorkerAdapter adapter;//适配器
    private TextView tvSubmit;
    private TextView tvEndTime;
    private String loadType;
    private List<ProData> listdata;
    private String subString;
    /**
     * Query values taken from the Intent (projectId, workerId, startTime, endTime); loadData sends
     * the whole map, and submission reuses projectId and workerId from it.
     */
    private Map<String, String> mapData;
    private int count = 0;
    /**
     * Rows whose count differs from the loaded value, rebuilt by checkIsChangeNum before each
     * submission.
     */
    private List<RecordWorkAttEditDayData> listUpData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recordattend_byday_forworker);
        buildTitleBar();
        // initData must run before initView, which reads endTime from mapData and the names set
        // here; loadData comes last because its callback uses list, adapter and listview.
        initData();
        initView();
        loadData();//加载数据
    }

    // 标题栏
    private void buildTitleBar() {
        TextView tf = (TextView) findViewById(R.id.center_view);
        tf.setText("记工单");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        listUpData = new ArrayList<RecordWorkAttEditDayData>();
        mapData = new HashMap<String, String>();

        Intent intent = getIntent();
        projectName = intent.getStringExtra("projectName");
        workerName = intent.getStringExtra("workerName");
        loadType = intent.getStringExtra("loadType");
        mapData.put("projectId", intent.getStringExtra("projectId"));
        mapData.put("workerId", intent.getStringExtra("workerId"));
        mapData.put("startTime", intent.getStringExtra("startTime"));
        mapData.put("endTime", intent.getStringExtra("endTime"));
    }

    private void initView() {
        tv_attend = (TextView) findViewById(R.id.tv_attend);
        tv_attend.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvWorkerName = (TextView) findViewById(R.id.tv_workername);
        tvProName = (TextView) findViewById(R.id.tv_projectname);
        tvSubmit = (TextView) findViewById(R.id.btn_submit);
        tvEndTime = (TextView) findViewById(R.id.tv_endtime);
        tvEndTime.setText("截止" + mapData.get("endTime"));
        tvWorkerName.setText(workerName);
        tvProName.setText(projectName);
        listview = (PullToRefreshListView) findViewById(R.id.lv_mine_supplier);
        list = new ArrayList<RecordWorkAttEditDayData>();
        adapter = new RecordAttendEditByDayForWorkerAdapter(RecordAttendEditByDayForWorkerActivity.this, list);
        listview.setAdapter(adapter);
        // 改变刷新模式
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 设置刷新的监听器
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                loadData();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {

            }
        });
    }

    public void showEditAttendDialog() {
        LayoutInflater inflaterDl = LayoutInflater.from(RecordAttendEditByDayForWorkerActivity.this);
        View view = inflaterDl.inflate(R.layout.layout_dialog_edit_attend, null);
        final EditText etEditPrice = (EditText) view.findViewById(R.id.et_price);
        // Input is limited while typing, so the value parsed below has at most one decimal digit.
        setPoint(etEditPrice);
        EditDialog.getDialog(RecordAttendEditByDayForWorkerActivity.this, view, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empty or blank input leaves every row unchanged.
                if (etEditPrice.getText().toString() != null&& !"".equals(etEditPrice.getText().toString().trim())){
                    double parseDouble = Double.parseDouble(etEditPrice.getText().toString().trim());
                    String finalPrice;
                    // The count is clamped to 0..10, e.g. 12.5 becomes "10", -1 becomes "0", and 3
                    // becomes "3.0" because it passes through a double.
                    if (parseDouble > 10) {
                        finalPrice = "10";
                    } else if (parseDouble < 0) {
                        finalPrice = "0";
                    } else {
                        finalPrice = parseDouble + "";
                    }
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Rows marked darker (dates listed under "time" in the load reply) keep
                        // their own count.
                        if (!list.get(i).isDarker()) {
                            list.get(i).setRealSignCount(finalPrice);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }).show();//在按键响应事件中显示此对话框
    }
    /**
     * 使EditText只能输入小数点后一位的方法
     *
     * @param editText
     */
    public static void setPoint(final EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Example: for "1.25" the point is at index 1 and 4 - 1 - 1 = 2 digits follow,
                    // more than 1, so the text is cut to "1.2" and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        // setText re-enters this watcher, but the shortened text passes these
                        // checks unchanged.
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                // A lone "." becomes "0.", with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                // A leading zero may only be followed by a point, e.g. "05" is cut back to "0"
                // while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends clicks on the submit button to submission and clicks on the attendance label to the
     * bulk-edit dialog, matching by view id.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit: {
                updateRealChickInDate();
            }
            break;
            case R.id.tv_attend: {
                showEditAttendDialog();
            }
            break;
        }
    }

    /**
     * 加载数据
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;


            protected void onPreExecute() {
                super.onPreExecute();

            }

            protected String doInBackground(Void... arg0) {
                String doPost = null;
                Map<String, String> mapData1 = new HashMap<String, String>();
                // The server gets the query as one form field named "json" holding mapData
                // serialized by Gson.
                String json = new Gson().toJson(mapData);
                mapData1.put("json", json);

                try {
                    doPost = WebUtil.doPost("attendance/queryWorkerAttBySWP/v2", mapData1);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return doPost;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    // Rows are cleared before parsing, so a reply that fails to parse or has a
                    // response code other than 1 leaves the list empty.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        int respCode = getRespCode(object);
                        // A reply without "entry" throws here and skips the rest, even before the
                        // response code is checked.
                        JSONObject obj_entry = object.getJSONObject("entry");


                        if (respCode == 1) {//成功
                            list.clear();
                            //解析json数据
                            JSONArray result1 = obj_entry.getJSONArray("result");
                            String[] timeArray = null;
                            // "time" is optional; when present it lists the dates to mark darker.
                            if (!obj_entry.isNull("time")) {
                                JSONArray timeJsonArray = obj_entry.getJSONArray("time");

                                timeArray = new String[timeJsonArray.length()];
                                for (int i = 0, iLen = timeJsonArray.length(); i < iLen; i++) {
                                    timeArray[i] = timeJsonArray.getString(i);
                                }
                            }
                            // Each object in "result" maps date keys to that day's record, and
                            // every key becomes one row.
                            for (int i = 0, iLen = result1.length(); i < iLen; i++) {
                                JSONObject jsonObject = result1.getJSONObject(i);
                                Iterator<String> keys = jsonObject.keys();
                                while (keys.hasNext()) {
                                    String keyStr = keys.next();
                                    RecordWorkAttEditDayData bean = new RecordWorkAttEditDayData();

                                    bean.setDate(keyStr);
                                    if (!jsonObject.isNull(keyStr)) {

                                        JSONObject jsonObject1 = jsonObject.getJSONObject(keyStr);

                                        String earlySign = JsonUtils.getJsonValue(jsonObject1, "earlySign", null);
                                        String lateSign = JsonUtils.getJsonValue(jsonObject1, "lateSign", null);
                                        bean.setEarlyTime(earlySign);
                                        bean.setLaterTime(lateSign);
                                        bean.setRealSignCount(JsonUtils.getJsonValue(jsonObject1, "realSignCount", null));
                                        // attendDays keeps the loaded count as a baseline; only
                                        // realSignCount is edited, and checkIsChangeNum compares
                                        // the two.
                                        bean.setAttendDays(JsonUtils.getJsonValue(jsonObject1, "realSignCount", null));
                                        String recordId = JsonUtils.getJsonValue(jsonObject1, "recordId", null);
                                        bean.setRecordId(recordId);
                                        // A day counts as attended only when both earlySign and
                                        // lateSign are non-empty; any day with a record gets flag
                                        // "1".
                                        if (!"".equals(earlySign) && !"".equals(lateSign)) {//上下班都打卡
                                            bean.setFlag("1");
                                            bean.setAttend(true);
                                        } else if ("".equals(earlySign) && "".equals(lateSign)) {
                                            bean.setAttend(false);
                                            bean.setFlag("1");
                                        } else {
                                            bean.setAttend(false);
                                            bean.setFlag("1");
                                        }

                                    } else {
                                        // A null value means no record for that date: the count
                                        // and baseline are "0" and the flag is "0".
                                        bean.setRealSignCount("0");
                                        bean.setAttendDays("0");
                                        bean.setFlag("0");
                                        bean.setAttend(false);
                                    }
                                    // Same test as the one that filled timeArray, so timeArray is
                                    // not null inside.
                                    if (!obj_entry.isNull("time")) {
                                        for (int a = 0; a < timeArray.length; a++) {
                                            if (timeArray[a].equals(keyStr)) {
                                                bean.setDarker(true);
                                            }
                                        }
                                    }
                                    list.add(bean);

                                }

                            }
                            adapter.notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Runs on every path, including network failure, so the pull-to-refresh indicator
                // always stops.
                listview.onRefreshComplete();
            }

        }.execute();

    }

    /**
     * 提交修改过的每日出勤数
     */
    public void updateRealChickInDate() {
        // With no changed rows there is nothing to send and the screen just closes.
        if (checkIsChangeNum() > 0) {
            new AsyncTask<Void, Void, String>() {
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Submit stays disabled until the reply arrives, so a second tap cannot send
                    // the same changes twice.
                    tvSubmit.setEnabled(false);

                }

                @Override
                protected String doInBackground(Void... arg0) {
                    String doPost = null;
                    List<Map<String, String>> listMapData = new ArrayList<Map<String, String>>();
                    Map<String, String> mapdata;
                    // Each changed row becomes one map with its date, flag, count and recordId
                    // plus the shared projectId and workerId; the list goes out as a JSON array in
                    // the "json" field.
                    for (int a = 0, aLen = listUpData.size(); a < aLen; a++) {
                        mapdata = new HashMap<String, String>();
                        mapdata.put("signDate", listUpData.get(a).getDate());
                        mapdata.put("flag", listUpData.get(a).getFlag());
                        mapdata.put("projectId", mapData.get("projectId"));
                        mapdata.put("workerId", mapData.get("workerId"));
                        mapdata.put("realSignCount", listUpData.get(a).getRealSignCount());
                        mapdata.put("recordId", listUpData.get(a).getRecordId());

                        listMapData.add(mapdata);
                    }
                    Map<String, String> mapData1 = new HashMap<String, String>();
                    String json = new Gson().toJson(listMapData);
                    mapData1.put("json", json);

                    try {
                        doPost = WebUtil.doPost("attendance/updateRealChickInDate/v2", mapData1);
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return doPost;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Re-enabled on every outcome, so the user can retry after a failure.
                    tvSubmit.setEnabled(true);
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(result);
                            int respCode = getRespCode(object);
                            // The value is unused, but a reply without "entry" throws here and the
                            // screen stays open.
                            object.getJSONObject("entry");

                            // Only a response code of 1 closes the screen; other codes leave the
                            // edits in place.
                            if (respCode == 1) {//成功
                                list.clear();
                                adapter.notifyDataSetChanged();
                                finish();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }.execute();

        } else {
            finish();
        }

    }

    /**
     * 检查修改的数量有多少
     */
    private int checkIsChangeNum() {
        // Cleared first so repeated submit taps do not add the same rows twice.
        listUpData.clear();
        int sizeList = list.size();
        // An empty list reports no changes, so submission just closes the screen.
        if (sizeList == 0) {
            return 0;
        }
        for (int a = 0, aLen = list.size(); a < aLen; a++) {
            String attendDays = list.get(a).getAttendDays();
            String realSignCount = list.get(a).getRealSignCount();
            // Compared as floats so "1" and "1.0" count as equal; e.g. a baseline of "1" with an
            // edited "0.5" adds the row.
            if (Float.parseFloat(attendDays) != Float.parseFloat(realSignCount)) {
                listUpData.add(list.get(a));
            }
        }
        return listUpData.size();
    }

    /**
     * Holds a single subId string with a getter and setter.
     */
    class ProData {
        private String subId;

        public String getSubId() {
            return subId;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }
    }
}
