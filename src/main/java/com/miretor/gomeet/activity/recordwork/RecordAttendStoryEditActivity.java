/*
 * Loads each worker's attendance count for one project and sign date, lets the user set a single
 * count for all of them, and uploads only the rows whose count changed. onCreate reads the Intent
 * extras, builds the views and adapter, then calls loadData once; later reloads come only from
 * pulling the list down. loadData fills list from the server, taking both realSignCount and
 * attendDays from countNum. The bulk-edit dialog overwrites realSignCount alone, so the two fields
 * differ only where the user changed something. On submit, checkIsChangeNum copies the differing
 * rows into listUpData and updateRealChickInDate posts them, closing the screen when the server
 * accepts them or when nothing changed.
 */
package com.miretor.gomeet.activity.recordwork;

import android.app.AlertDialog;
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
import com.miretor.gomeet.adapter.RecordAttendStoryEditAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.domain.RecordWorkAttEditDayData;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordAttendStoryEditActivity extends BaseActivity {

    private TextView tvProName;

    private String projectName;

    private PullToRefreshListView listview;

    /**
     * Rows shown by the adapter, which holds this same list; the dialog and loadData change it in
     * place and then call notifyDataSetChanged.
     */
    private List<RecordWorkAttEditDayData> list;

    private RecordAttendStoryEditAdapter adapter;

    private TextView tvSignDate;

    private String signDate;

    private TextView tv_attend;

    private String projectId;

    private int count = 0;

    private Map<String, String> mapData;

    private String subString;

    private String mEndTIme;

    private TextView tvEndTime;

    /**
     * Rows to upload, rebuilt by checkIsChangeNum on the main thread just before the upload task
     * reads it on a worker thread.
     */
    private List<RecordWorkAttEditDayData> listUpData;

    private TextView tvDate;

    private TextView tvLoadtype;

    private String workerName;

    /**
     * Raw text from the "workerIds" extra, sent as the jsonStr field of the load request.
     */
    private String workerIds;

    // 保留小数点的位数
    private static final int DECIMAL_DIGITS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recordattend_story_edit);
        buildTitleBar();
        initData();
        initView();
        loadData();
    }

    private void buildTitleBar() {
        TextView tvCenter = (TextView) findViewById(R.id.center_view);
        tvCenter.setText("记工单");

        View rightLayout = findViewById(R.id.right_view);
        rightLayout.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        listUpData = new ArrayList<>();
        mapData = new HashMap<>();
        Intent intent = getIntent();
        projectName = intent.getStringExtra("projectName");
        signDate = intent.getStringExtra("signDate");
        projectId = intent.getStringExtra("projectId");
        workerIds = intent.getStringExtra("workerIds");
        mEndTIme = intent.getStringExtra("endTime");

        mapData.put("endTime", intent.getStringExtra("endTime"));
    }

    private void initView() {

        tv_attend = (TextView) findViewById(R.id.tv_attend);
        // The underline marks the attendance label as tappable; myclick opens the bulk-edit dialog
        // for it.
        tv_attend.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
        tvSignDate = (TextView) findViewById(R.id.tv_signdate);
        tvProName = (TextView) findViewById(R.id.tv_projectname);
        tvEndTime = (TextView) findViewById(R.id.tv_endtime);

        tvEndTime.setText("截止" + mEndTIme);

        tvSignDate.setText(signDate);
        tvProName.setText(projectName);

        listview = (PullToRefreshListView) findViewById(R.id.lv_mine_supplier);

        list = new ArrayList<>();

        adapter = new RecordAttendStoryEditAdapter(this, list);

        listview.setAdapter(adapter);

        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 设置拉动方向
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
     * With no loaded rows it shows a toast and opens nothing. The entered text is held to one
     * decimal place by setPoint, then clamped to 0..10 on confirm before being written to every
     * row. For example, 12 becomes "10", a value below zero becomes "0", 2.5 stays "2.5", and a
     * whole number such as 3 is stored as "3.0" by the double-to-string conversion.
     */
    public void showEditAttendDialog() {
        if (list.size() > 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_edit_attend, null);
            final EditText etEditPrice = (EditText) view.findViewById(R.id.et_price);
            RecordAttendStoryEditActivity.setPoint(etEditPrice);
            EditDialog.getDialog(this, view, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Blank input changes nothing, so confirming an empty field keeps the current
                    // counts.
                    if (etEditPrice.getText().toString() != null && !"".equals(etEditPrice.getText().toString().trim())) {
                        // 防止超出最大值，最小值
                        double price = Double.parseDouble(etEditPrice.getText().toString().trim());
                        String strPrice;
                        if (price > 10.0) {
                            strPrice = "10";
                        } else if (price < 0.0) {
                            strPrice = "0";
                        } else {
                            strPrice = price + "";
                        }

                        // Only realSignCount is overwritten; attendDays keeps the loaded value so
                        // checkIsChangeNum can still tell which rows differ.
                        int num = list.size();
                        for (int i = 0; i < num; i++) {
                            list.get(i).setRealSignCount(strPrice);
                        }
                        adapter.notifyDataSetChanged();
                    }

                }
            }).show();

        } else {
            showToastMsgShort("主人，当前无数据，别调皮了");
        }

    }

    /**
     * Shown when the server returns no rows for the date. It cannot be cancelled with back or an
     * outside tap, and its button closes the screen.
     */
    public void showNoWorkerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage("当前日期无在场工人").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        }).create();
        builder.setCancelable(false);
        builder.show();
    }


    /**
     * 限制小数点后的位数，以"."开头时补"0"，并去掉多余的前导"0"
     */

    public static void setPoint(final EditText v) {
        // Rewrites the text as it is typed, running three checks in order on the new text. With
        // DECIMAL_DIGITS at 1, text with more than one digit after the dot is cut to one: "3.45"
        // has two digits after index 1 and becomes subSequence(0, 3) = "3.4". A lone "." becomes
        // "0." with the cursor after the dot. A leading "0" not followed by "." is cut to "0", so
        // "05" becomes "0". Each setText fires this watcher again with the rewritten text, which
        // then passes all three checks unchanged.
        v.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + DECIMAL_DIGITS);
                        v.setText(s);
                        v.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    v.setText(s);
                    v.setSelection(2);
                }

                if (s.toString().startsWith("0")) {
                    if ((s.toString().trim().length() > 1) && !(s.toString().substring(1, 2).equals("."))) {
                        v.setText(s.subSequence(0, 1));
                        v.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Layout click handler; the submit button starts the upload path, and the underlined
     * attendance label opens the bulk-edit dialog.
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit: // 提交
                updateRealChickInDate();
                break;

            case R.id.tv_attend:
                showEditAttendDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 获取考勤记录
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // 请求参数
                Map<String, String> params1 = new HashMap<String, String>();
                // Runs on a worker thread; protocol and IO failures are printed and turned into a
                // null result, which onPostExecute reports as a network error.
                params1.put("jsonStr", workerIds);
                params1.put("projectId", projectId);
                params1.put("signDate", signDate);
                try {
                    return WebUtil.doPost("workload/queryWorkloadByDayD/v2", params1);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        // Clearing first means a malformed or rejected response leaves an empty
                        // list rather than rows from an earlier load.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        JSONObject json = new JSONObject(result);
                        int respCode = getRespCode(json);
                        JSONObject entry = json.getJSONObject("entry");
                        // Any other response code leaves the list empty and shows no message.
                        if (respCode == 1) {
                            list.clear();
                            JSONArray array = entry.getJSONArray("result");

                            if (array.length() > 0) {
                                int len = array.length();
                                for (int i = 0; i < len; i++) {
                                    JSONObject jsonobject = array.getJSONObject(i);

                                    RecordWorkAttEditDayData dayBean = new RecordWorkAttEditDayData();
                                    dayBean.setWorkerName(JsonUtils.getJsonValue(jsonobject, "workerName", null));
                                    dayBean.setRecordId(JsonUtils.getJsonValue(jsonobject, "recordId", null));
                                    dayBean.setWorkerId(JsonUtils.getJsonValue(jsonobject, "workerId", null));
                                    String earlySign = JsonUtils.getJsonValue(jsonobject, "earlySign", null);
                                    String lateSign = JsonUtils.getJsonValue(jsonobject, "lateSign", null);

                                    // Both counts start from the same countNum, with "0" passed as
                                    // the fallback, so a freshly loaded row compares as unchanged.
                                    dayBean.setRealSignCount(JsonUtils.getJsonValue(jsonobject, "countNum", "0"));
                                    dayBean.setAttendDays(JsonUtils.getJsonValue(jsonobject, "countNum", "0"));
                                    dayBean.setEarlyTime(earlySign);
                                    dayBean.setLaterTime(lateSign);

                                    // flag records whether the server sent a non-null countNum
                                    // ("1") or not ("0"), and it is uploaded with each changed
                                    // row.
                                    if (!jsonobject.isNull("countNum")) {
                                        dayBean.setFlag("1");
                                    } else {
                                        dayBean.setFlag("0");
                                    }

                                    // A row counts as attended when neither sign time is the empty
                                    // string; a null time passes this check, since "".equals(null)
                                    // is false.
                                    if (!"".equals(earlySign) && !"".equals(lateSign)) {
                                        dayBean.setAttend(true);
                                    } else {
                                        dayBean.setAttend(false);
                                    }

                                    list.add(dayBean);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                showNoWorkerDialog();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }

                // Runs after success, network failure and JSON errors, so the refresh indicator
                // stops in each of these cases.
                listview.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * When nothing changed there is nothing to send, so the screen simply closes. Otherwise the
     * changed rows are uploaded, and the screen closes only on a response code of 1; on rejection
     * it stays open and shows the server message.
     */
    public void updateRealChickInDate() {
        int changedNum = checkIsChangeNum();
        if (changedNum > 0) {
            new AsyncTask<Void, Void, String>() {
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... params) {
                    // Each changed row becomes its own map carrying the shared signDate and
                    // projectId plus its own flag, workerId, realSignCount and recordId. The whole
                    // list is sent as one Gson JSON string under "json". The local mapData shadows
                    // the field of the same name.
                    List<Map<String, String>> listDate = new ArrayList<>();
                    Map<String, String> mapData;
                    int size = listUpData.size();
                    for (int i = 0; i < size; i++) {
                        mapData = new HashMap<>();
                        mapData.put("signDate", signDate);
                        mapData.put("flag", listUpData.get(i).getFlag());
                        mapData.put("projectId", projectId);
                        mapData.put("workerId", listUpData.get(i).getWorkerId());
                        mapData.put("realSignCount", listUpData.get(i).getRealSignCount());
                        mapData.put("recordId", listUpData.get(i).getRecordId());
                        listDate.add(mapData);
                    }
                    Map<String, String> params1 = new HashMap<String, String>();
                    params1.put("json", new Gson().toJson(listDate));
                    try {
                        return WebUtil.doPost("attendance/updateRealChickInDate/v2", params1);
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject json = new JSONObject(result);
                            int respCode = getRespCode(json);
                            // Its value is unused, but this call throws when entry is absent, so
                            // such a response reaches the catch branch and does not close the
                            // screen.
                            json.getJSONObject("entry");
                            if (respCode == 1) {

                                finish();
                            } else {
                                showToastMsgShort(json.getJSONObject("entry").getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToastMsgShort("出现异常");
                        }
                    }

                }
            }.execute();
        } else {
            finish();
        }
    }

    /**
     * Compares each row's loaded attendDays with its current realSignCount as floats, so "1" and
     * "1.0" count as equal while "1" and "0.5" do not. Differing rows go into listUpData and their
     * number is returned, which is 0 for an empty list. Both strings must be numeric, since
     * Float.parseFloat throws otherwise.
     */
    private int checkIsChangeNum() {
        listUpData.clear();
        if (list.size() == 0) {
            return 0;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String attendDay = list.get(i).getAttendDays();
            String realDay = list.get(i).getRealSignCount();
            if (Float.parseFloat(attendDay) != Float.parseFloat(realDay)) {
                listUpData.add(list.get(i));
            }
        }
        return listUpData.size();
    }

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
