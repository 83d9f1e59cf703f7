/*
 * Shows the workers who signed in at one project site on a chosen date, and lets the user change
 * the date or pull to reload. The project id, date, address, scope and name arrive as Intent
 * extras, and initData stores them in fields. loadDataQuerySignTime posts projectId, signDate and
 * address from an AsyncTask, and onPostExecute parses entry.result into MyData rows that it hands
 * to the QuickAdapter. The date arrows and the date picker change mSignDate and then reload, but a
 * move forward is first checked against today. Tapping a row opens LocationWorkerProcessActivity
 * for that worker on the same project and date.
 */
package com.miretor.gomeet.activity.attend.floorlocation;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
 * 定位考勤(工友的)
 *
 */
public class LocationWorkerDetailActivity extends BaseActivity {
    /**
     * Month and day arrows and the date label; each load makes them unclickable until its response
     * arrives, so the date cannot change in the middle of a request.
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
     * Each load assigns a fresh list to this field. The adapter receives each new list only
     * through replaceAll, not through this reference.
     */
    private List<MyData> list;
    private QuickAdapter<MyData> mAdapter;

    private String mprojectId;// 工程id
    private String mSignDate; // 签到日期
    /**
     * Address from the launching Intent. It is sent with every query and used in the heading, but
     * it is not forwarded to the per-worker screen.
     */
    private String address;
    /**
     * Shown in parentheses beside the project name, and forwarded to the per-worker screen when a
     * row is tapped.
     */
    private String projectScope;
    /**
     * Upper bound for forward date moves; it is only compared and never sent to the server.
     */
    private String TimeToday;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_attendsto_location_worker_detail);
        buildTitleBar();
        // Order matters here: the views must be found before initData writes to them and attaches
        // the adapter to listview, and the first load runs last, after the ids and date it posts
        // have been read from the Intent.
        initView();
        initData();
        setliserner();
        loadDataQuerySignTime();
    }

    /**
     * Sets the centre text of the shared title bar and hides its right-hand view, which this
     * screen does not use.
     */
    private void buildTitleBar() {
        TextView centerView = (TextView) findViewById(R.id.center_view);
        centerView.setText("考勤记录");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void setliserner() {
        // Only the pull-from-top gesture is enabled, and it reruns the full query for the current
        // mSignDate.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDataQuerySignTime();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by the pull-to-refresh header
                MyData data = mAdapter.getData().get(position - 1);
                // These extras match the keys LocationWorkerProcessActivity reads in its initData.
                // projectName is taken from the label text, which holds the value set from this
                // screen's own Intent at startup.
                Intent intent = new Intent(LocationWorkerDetailActivity.this, LocationWorkerProcessActivity.class);
                intent.putExtra("projectId", mprojectId);
                // mSignDate is the date currently shown, so the next screen opens on whatever day
                // the user stepped to here.
                intent.putExtra("signDate", mSignDate);
                intent.putExtra("workerId", data.workerId);
                intent.putExtra("workerName", data.workerName);
                intent.putExtra("projectName", tvProName.getText().toString());
                intent.putExtra("projectScope", projectScope);
                LocationWorkerDetailActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Builds the adapter once, guarded by the null check, over an empty list, so the screen stays
     * blank until the first response arrives. Each row shows the worker name, contract name and
     * sign-in time.
     */
    private void initAdaper() {
        list = new ArrayList<MyData>();
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<MyData>(this, R.layout.list_item_attend_locationworkerdetail, list) {

                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    helper.setText(R.id.tv_workername, item.workerName).setText(R.id.tv_workerleader, item.contractName).setText(R.id.tv_signtime, item.signDate);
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
        // Refreshed before every forward date check, which compares against it.
        TimeToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        mDateToStringUtils = new DateToStringUtils();
        Intent intent = getIntent();
        mprojectId = intent.getStringExtra("projectId");
        mSignDate = intent.getStringExtra("signDate");
        address = intent.getStringExtra("address");
        projectScope = intent.getStringExtra("projectScope");
        tvProName.setText(intent.getStringExtra("projectName"));
        // A null address or scope extra would show as the text "null" in these labels, because
        // string concatenation converts it that way.
        tv_floordetail.setText(address + "现场工人明细");
        tvProjectscope.setText("(" + projectScope + ")");
        tvDate.setText(mSignDate);
        initAdaper();
    }

    /**
     * Runs one query per call. onPreExecute shows a loading dialog and locks the date controls,
     * doInBackground posts the current filters, and onPostExecute unlocks the controls, dismisses
     * the dialog and rebuilds the rows. It is called from onCreate, from pull-to-refresh, from the
     * arrows and from the date picker.
     */
    public void loadDataQuerySignTime() {
        new AsyncTask<Void, Void, String>() {
            // Each task owns its own dialog, created in onPreExecute and dismissed in
            // onPostExecute.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(LocationWorkerDetailActivity.this);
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
                // Runs off the UI thread and reads the fields at that moment, so the request uses
                // whatever date the controls last set.
                Map<String, String> params2 = new HashMap<String, String>();
                params2.put("projectId", mprojectId);
                params2.put("signDate", mSignDate);
                params2.put("address", address);
                try {
                    return WebUtil.doPost("attendance/geographic/GeographicDetailGroupWorker", params2);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached only after a ClientProtocolException or IOException. A null result makes
                // onPostExecute report a network error and leave the existing rows in place.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The controls are unlocked before any parsing, so they come back whichever branch
                // follows.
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
                        // getRespCode is given the top-level object, while respMsg and result are
                        // read from the nested entry object.
                        int respCode = getRespCode(jsonObject);
                        jsonObject = jsonObject.getJSONObject("entry");
                        // A missing entry or respMsg throws, skipping both branches; the catch
                        // clears the rows and shows a message.
                        String respMsg = jsonObject.getString("respMsg");
                        // A code of 1 means rows follow. For example, a result array of three
                        // objects loops i = 0, 1, 2 and yields three MyData rows. Each field
                        // lookup passes null as the fallback value.
                        if (respCode == 1) {
                            list = new ArrayList<MyData>();
                            JSONArray array = jsonObject.getJSONArray("result");
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject object = array.getJSONObject(i);
                                MyData data = new MyData();
                                data.workerId = JsonUtils.getJsonValue(object, "workerId", null);
                                data.workerName = JsonUtils.getJsonValue(object, "name", null);
                                data.contractName = JsonUtils.getJsonValue(object, "contractName", null);
                                data.signDate = JsonUtils.getJsonValue(object, "signDate", null);
                                list.add(data);
                            }
                            mAdapter.replaceAll(list);
                        } else {
                            // Any other code clears the rows and shows the server's respMsg.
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
                // Reached after each of the three outcomes above, and stops the pull-to-refresh
                // indicator.
                listview.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * One row of the response. signDate is the sign-in time shown in the row, and workerId is used
     * only in the Intent built on a row tap.
     */
    class MyData {
        public String workerId;
        public String workerName;
        public String contractName;
        public String signDate;
    }

    /**
     * Accepts the picked date unless compareDateStr against today returns DATE_COMPARE_REVESE. In
     * that case mSignDate stays unchanged and a toast refuses the date. An accepted date reloads
     * at once.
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
     * Dispatches on the clicked view's id and refreshes TimeToday first. Backward moves (previous
     * month, previous day) are applied without a check. Forward moves are computed first and kept
     * only if compareDateStr with today does not return DATE_COMPARE_REVESE. A tap on the date
     * label hands off to showDatePicker.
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
                // The candidate is held in temp1, so a rejected move leaves both mSignDate and the
                // label untouched.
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
                // Same rule as the month step: a next day past today is discarded with a toast and
                // no reload.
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
