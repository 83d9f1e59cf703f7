/*
 * Shows one worker's sign-in records at a project on a chosen date, opened from
 * LocationWorkerDetailActivity with the project, date, worker and scope as Intent extras. initData
 * copies the extras into fields. loadDataQuerySignTime posts projectId, signDate and workerId from
 * an AsyncTask, and onPostExecute turns entry.result into MyData rows for the QuickAdapter. The
 * date arrows, the date picker and pull-to-refresh either change mSignDate or keep it, and then
 * reload; forward moves past today are refused. Unlike the list screen, rows here have no click
 * action.
 */
package com.miretor.gomeet.activity.attend.floorlocation;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.miretor.gomeet.utils.DateUtil;

/**
 * 定位考勤(工人明细)
 *
 */
public class LocationWorkerProcessActivity extends BaseActivity {
    /**
     * Date arrows and label; they are locked while a query is in flight and unlocked in
     * onPostExecute.
     */
    private ImageView ivMonthLeft;
    private ImageView ivMonthRight;
    private ImageView ivDayLeft;
    private ImageView ivDayRight;
    private TextView tvDate;
    private TextView tvProName;
    private TextView tv_floordetail;
    private TextView tvProjectscope;
    private PullToRefreshListView listview;

    private DateToStringUtils mDateToStringUtils;
    /**
     * Replaced by a new list on each load. The adapter keeps its own contents and only sees new
     * rows through replaceAll.
     */
    private List<MyData> list;
    private QuickAdapter<MyData> mAdapter;

    private String mprojectId;// 工程id
    private String mSignDate; // 签到日期
    /**
     * Only displayed here, in parentheses beside the project name.
     */
    private String projectScope;
    /**
     * Today's date string, the upper bound for forward date moves; it is compared locally and
     * never posted.
     */
    private String TimeToday;
    /**
     * Identifies whose records are queried. It is sent as the workerId parameter on every load,
     * while the date can change.
     */
    private String workerId;
    /**
     * Used only to build the heading text.
     */
    private String workerName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_attendsto_location_worker_process);
        buildTitleBar();
        // Views must be bound before initData fills the labels and attaches the adapter, and the
        // first load must come after the extras it posts have been read.
        initView();
        initData();
        setliserner();
        loadDataQuerySignTime();
    }

    /**
     * Sets the centre title and hides the unused right-hand view of the shared title bar.
     */
    private void buildTitleBar() {
        TextView centerView = (TextView) findViewById(R.id.center_view);
        centerView.setText("考勤记录");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void setliserner() {
        // Pull-from-top only; each pull reloads the same worker and date.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDataQuerySignTime();
            }
        });
    }

    /**
     * Creates the adapter once, over an empty list. Each row binds the name, then the sign-in time
     * into the view with id tv_workerleader, and the record's address into tv_address.
     */
    private void initAdaper() {
        list = new ArrayList<MyData>();
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<MyData>(this, R.layout.list_item_attend_locationworkerprocess, list) {

                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    helper.setText(R.id.tv_workername, item.name).setText(R.id.tv_workerleader, item.signDate).setText(R.id.tv_address, item.address);
                }
            };
            listview.setAdapter(mAdapter);
        }
    }

    private void initView() {
        ivMonthLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
        ivMonthRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
        ivDayLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_left);
        ivDayRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_right);
        tvDate = (TextView) findViewById(R.id.tv_sign_in_still_date);
        tvProName = (TextView) findViewById(R.id.tv_projectname);
        tvProjectscope = (TextView) findViewById(R.id.tv_projectscope);
        tv_floordetail = (TextView) findViewById(R.id.tv_floordetail);
        listview = (PullToRefreshListView) findViewById(R.id.lv_pulllistview);
    }

    private void initData() {
        // Refreshed before each forward date check, and all of them use it.
        TimeToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        mDateToStringUtils = new DateToStringUtils();
        Intent intent = getIntent();
        mprojectId = intent.getStringExtra("projectId");
        mSignDate = intent.getStringExtra("signDate");
        workerId = intent.getStringExtra("workerId");
        workerName = intent.getStringExtra("workerName");
        projectScope = intent.getStringExtra("projectScope");
        tvProName.setText(intent.getStringExtra("projectName"));
        // If workerName or projectScope is missing from the Intent, concatenation shows the text
        // "null" in these labels.
        tv_floordetail.setText(workerName + "工人签到明细");
        tvProjectscope.setText("(" + projectScope + ")");
        tvDate.setText(mSignDate);
        initAdaper();
    }

    /**
     * One AsyncTask per call: lock the controls and show a dialog, post in the background, then
     * unlock, dismiss and rebuild the rows on the UI thread.
     */
    public void loadDataQuerySignTime() {
        new AsyncTask<Void, Void, String>() {
            // A per-task dialog, shown in onPreExecute and dismissed in onPostExecute.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(LocationWorkerProcessActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.show();
                ivMonthLeft.setClickable(false);
                ivMonthRight.setClickable(false);
                ivDayLeft.setClickable(false);
                ivDayRight.setClickable(false);
                tvDate.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                // Reads the fields on the worker thread when the task runs. Unlike the list
                // screen, it sends workerId instead of address and calls the ...List endpoint.
                Map<String, String> params2 = new HashMap<String, String>();
                params2.put("projectId", mprojectId);
                params2.put("signDate", mSignDate);
                params2.put("workerId", workerId);
                try {
                    return WebUtil.doPost("attendance/geographic/GeographicDetailGroupWorkerList", params2);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only reached when the post threw. onPostExecute treats null as a network failure
                // and keeps the current rows.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Unlocked first, so every outcome below leaves the date controls usable again.
                ivMonthLeft.setClickable(true);
                ivMonthRight.setClickable(true);
                ivDayLeft.setClickable(true);
                ivDayRight.setClickable(true);
                tvDate.setClickable(true);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The response code comes from the outer object, and the message and rows
                        // from the nested entry.
                        int respCode = getRespCode(jsonObject);
                        jsonObject = jsonObject.getJSONObject("entry");
                        // A missing entry or respMsg throws, so neither branch runs and the
                        // catch below clears the rows.
                        String respMsg = jsonObject.getString("respMsg");
                        // Code 1 fills the rows; for example, two objects in result give two
                        // MyData entries, in the server's order. Each field lookup falls back to
                        // null.
                        if (respCode == 1) {
                            list = new ArrayList<MyData>();
                            JSONArray array = jsonObject.getJSONArray("result");
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject object = array.getJSONObject(i);
                                MyData data = new MyData();
                                data.workerId = JsonUtils.getJsonValue(object, "workerId", null);
                                data.name = JsonUtils.getJsonValue(object, "name", null);
                                data.contractName = JsonUtils.getJsonValue(object, "contractName", null);
                                data.address = JsonUtils.getJsonValue(object, "address", null);
                                data.signDate = JsonUtils.getJsonValue(object, "signDate", null);
                                list.add(data);
                            }
                            mAdapter.replaceAll(list);
                        } else {
                            // Any other code empties the list and shows the server's respMsg as a
                            // toast.
                            list = new ArrayList<MyData>();
                            mAdapter.replaceAll(list);
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        list = new ArrayList<MyData>();
                        mAdapter.replaceAll(list);
                        showToastMsgShort("出现异常");
                    }
                }
                // Runs after the null, success, other-code and JSON-error outcomes alike, so the
                // pull indicator stops.
                listview.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * One sign-in record. address is the per-record address from the response, separate from the
     * site address the list screen filters on.
     */
    class MyData {
        public String workerId;
        public String name;
        public String contractName;
        public String address;
        public String signDate;

    }

    /**
     * The picked date replaces mSignDate only when compareDateStr with a freshly read today does
     * not return DATE_COMPARE_REVESE. Otherwise a toast refuses it and nothing reloads.
     */
    private void showDatePicker() {
        DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {

            @Override
            public void doResult(String time) {
                TimeToday = DateUtil.getToday();
                if (DateToStringUtils.compareDateStr(time, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = time;
                    tvDate.setText(mSignDate);
                    loadDataQuerySignTime();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }

            }
        });
    }

    /**
     * Routes by view id after refreshing TimeToday. Previous-month and previous-day steps apply
     * directly, next-month and next-day steps are kept only if they pass the comparison with
     * today, and a tap on the date label opens the picker.
     */
    public void myclick(View view) {
        TimeToday = DateUtil.getToday();
        switch (view.getId()) {
            case R.id.btn_tv_sign_in_still_datemonth_left:
                String temp = mDateToStringUtils.getReformMonthToString(mSignDate);
                mSignDate = temp;
                tvDate.setText(mSignDate);
                loadDataQuerySignTime();
                break;
            case R.id.btn_tv_sign_in_still_datemonth_right:
                String temp1 = mDateToStringUtils.getNextMonthToString(mSignDate);
                // The computed month stays in temp1 until it passes, so a refused step changes
                // neither mSignDate nor the label.
                if (DateToStringUtils.compareDateStr(temp1, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = temp1;
                    tvDate.setText(mSignDate);
                    loadDataQuerySignTime();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            case R.id.btn_tv_sign_in_still_date_left:
                String temp2 = mDateToStringUtils.getYesterdayToString(mSignDate);
                mSignDate = temp2;
                tvDate.setText(mSignDate);
                loadDataQuerySignTime();
                break;
            case R.id.btn_tv_sign_in_still_date_right:
                String temp3 = mDateToStringUtils.getTomorrowToString(mSignDate);
                if (DateToStringUtils.compareDateStr(temp3, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = temp3;
                    tvDate.setText(mSignDate);
                    loadDataQuerySignTime();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            case R.id.tv_sign_in_still_date:
                showDatePicker();
                break;

            default:
                break;
        }
    }

}
