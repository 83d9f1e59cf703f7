/*
 * Shows a per-worker work bill for one project up to an end date, built from the worker list
 * passed in the launching Intent. Each worker's days, price, pay and salary are kept as strings in
 * that one shared list. On every resume and on pull-down refresh, the screen posts the workers'
 * ids and start dates to the server and copies the returned day counts into the matching rows. It
 * then recomputes pay as days times price and redraws the list and the total. A dialog can set one
 * price for every worker, and the buttons either open the attendance screen or hand the same list
 * to the detail screen for submission.
 */
package com.miretor.gomeet.activity.recordwork;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.miretor.gomeet.adapter.RecordWorkBillByTimeAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.domain.RecordWorkWorkerData;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class RecordWorkBillByTimeActivity extends BaseActivity {
    /**
     * Static handle to the live screen, set in onCreate. onDestroy clears it only while it still
     * points to this object, so destroying an older instance cannot wipe a newer one.
     * RecordWorkBillDetailActivity reads it to finish this screen after a successful submit.
     */
    public static RecordWorkBillByTimeActivity Instance = null;
    private TextView btn_editday, btn_editprice, tvProName, tvEndTime, tvDate, tvTotalMoney;
    private View viewDialogPrice;
    private PullToRefreshListView listview;

    private List<ProData> listdata;
    /**
     * Worker rows from the Intent. The adapter, the price dialog and the refresh task all read and
     * change this same list, so a change made here appears in the list view after
     * notifyDataSetChanged.
     */
    private List<RecordWorkWorkerData> list;
    private RecordWorkBillByTimeAdapter adapter;
    private String mprojectId, projectName, mEndTime;
    private int codefrom = -1;
    /**
     * Pattern "0" prints totals with no decimal places, using DecimalFormat's default half-even
     * rounding, so 1234.5 shows as "1234" and 1235.5 as "1236".
     */
    private DecimalFormat dlf;

    private int count = 0;
    private String subString;

    class ProData {
        private String subId;

        public String getSubId() {
            return subId;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recordwork_bill_bytime);
        Instance = this;
        buildTitleBar();

        // initData must run before initView, because initView reads list, dlf, projectName and
        // mEndTime.
        initData();
        initView();
    }

    private void initData() {
        dlf = new DecimalFormat("0");//DecimalFormat类主要是进行格式的转化
        Intent intent = getIntent();
        // Unchecked cast of the extra. The caller must supply "dataWorkers", since every later
        // step calls list.size() on it.
        list = (List<RecordWorkWorkerData>) intent.getSerializableExtra("dataWorkers");
        mprojectId = intent.getStringExtra("projectId");
        mEndTime = intent.getStringExtra("endTime");
        projectName = intent.getStringExtra("projectName");
        // Defaults to -1 when the extra is absent. The value is passed unchanged to the detail
        // screen, which compares it with CodeContants.INTENT_WAGESPUT_FROM_NEWBILLANDPUT.
        codefrom = intent.getIntExtra("from_where_activity", -1);
    }

    private void buildTitleBar() {
        // 设置中间的标题
        TextView textView = findViewById(R.id.center_view);
        textView.setText("记工单");
        // 隐藏右边的按钮
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after onCreate and again on each return, for example from the
        // attendance screen, so day counts are fetched again every time the screen comes back.
        queryWorkerDays();
    }

    @Override
    protected void onDestroy() {
        if (Instance == this) {
            Instance = null;
        }
        super.onDestroy();
    }

    private void initView() {

        btn_editday = findViewById(R.id.btn_editday);
        // setFlags replaces all of the paint's flags with the underline flag alone.
        btn_editday.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        btn_editprice = findViewById(R.id.btn_editprice);
        btn_editprice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tvProName = findViewById(R.id.tv_recordwork_proname);
        tvEndTime = findViewById(R.id.tv_recordwork_endtimedate);
        tvDate = findViewById(R.id.tv_date);
        tvTotalMoney = findViewById(R.id.tv_recordwork_paytotalmoney);
        Date date = new Date();
        String curTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
        tvDate.setText("生成日期" + curTime);
        // Starting total from the pay strings that came in. Empty strings are skipped, and any
        // other non-numeric value throws NumberFormatException. Example: pays "300", "" and
        // "150.5" sum to 450.5, which shows as "450元".
        int count = list.size();
        double money = 0;
        for (int index = 0; index < count; index++) {
            if (!"".equals(list.get(index).getPay())) {
                money += Double.parseDouble(list.get(index).getPay());
            }
        }
        tvTotalMoney.setText(dlf.format(money) + "元");
        tvProName.setText(projectName);
        tvEndTime.setText("截止" + mEndTime);

        // 初始化PullToRefreshListView相关
        listview = (PullToRefreshListView) findViewById(R.id.lv_mine_supplier);
        // The adapter gets the same list object and the total TextView.
        adapter = new RecordWorkBillByTimeAdapter(RecordWorkBillByTimeActivity.this, list, mprojectId, tvTotalMoney, projectName);
        listview.setAdapter(adapter);
        // 设置刷新模式：仅支持下拉
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 设置事件监听
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                queryWorkerDays();
            }

        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


            }
        });
    }

    /**
     * 修改工价
     */
    private EditText etEditPrice;

    public void showEditPriceDialog() {
        // Each call inflates a new view and rebinds etEditPrice, so the click listener reads the
        // field of the dialog that is currently showing.
        viewDialogPrice = LayoutInflater.from(this).inflate(R.layout.layout_dialog_edit_price, null);
        etEditPrice = viewDialogPrice.findViewById(R.id.et_price);
        Dialog dialogPrice = EditDialog.getDialog(this, viewDialogPrice, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Blank or all-space input leaves every row unchanged.
                if (!(etEditPrice.getText().toString() == null || "".equals(etEditPrice.getText().toString().trim()))) {
                    String strPrice = etEditPrice.getText().toString().trim();
                    try {
                        // The value is parsed only to validate it. A non-number shows a toast and
                        // returns before any row is touched.
                        Double.parseDouble(strPrice);
                    } catch (NumberFormatException e) {
                        showToastMsgShort("请输入正确的金额");
                        return;
                    }
                    // Sets the same price on every worker. Pay and salary both become price times
                    // days, written with Java's double-to-string form. Example: price "200" and
                    // days "2.5" give "500.0", while empty days give "0".
                    for (int index = 0; index < list.size(); index++) {
                        list.get(index).setPrice(strPrice);
                        if (!"".equals(list.get(index).getDays())) {
                            list.get(index).setPay(Double.parseDouble(strPrice) * Double.parseDouble(list.get(index).getDays()) + "");
                            list.get(index).setSalary(Double.parseDouble(strPrice) * Double.parseDouble(list.get(index).getDays()) + "");
                        } else {
                            list.get(index).setPay("0");
                            list.get(index).setSalary("0");
                        }
                    }
                    // The total is summed again from the new pay values before the list is
                    // redrawn.
                    double money = 0;
                    for (int index = 0; index < list.size(); index++) {
                        if (!"".equals(list.get(index).getPay())) {
                            money += Double.parseDouble(list.get(index).getPay());
                        }
                    }
                    tvTotalMoney.setText(dlf.format(money) + "元");
                    adapter.notifyDataSetChanged();
                }
            }
        });
        dialogPrice.show();
    }

    public void myclick(View view) {
        // Routes clicks by view id; any other id is ignored.
        switch (view.getId()) {
            case R.id.btn_editday:
                startAttendStoryActivity();
                break;
            case R.id.btn_editprice:
                showEditPriceDialog();
                break;
            case R.id.btn_submit:
                startNextBillDetailActivity();
                break;
        }
    }

    /**
     * 跳转到工作考勤表
     */
    private void startAttendStoryActivity() {
        // Builds two JSON strings with Gson: a list of {workerId, startTime} maps and a plain
        // array of worker ids, both in list order.
        List<Map<String, String>> detailList = new ArrayList<>();
        List<String> workerIdList = new ArrayList<>();
        int count = list.size();
        for (int index = 0; index < count; index++) {
            Map<String, String> workerDetailMap = new HashMap<>();
            workerDetailMap.put("workerId", list.get(index).getWorkerId());
            workerDetailMap.put("startTime", list.get(index).getStartDate());
            workerIdList.add(list.get(index).getWorkerId());
            detailList.add(workerDetailMap);
        }
        Gson gson = new Gson();
        String workers = gson.toJson(detailList);
        String workerIds = gson.toJson(workerIdList);
        Intent intent = new Intent(this, RecordAttendStoryActivity.class);
        intent.putExtra("dataWorkers", workers);
        intent.putExtra("workerIds", workerIds);
        intent.putExtra("projectId", mprojectId);
        intent.putExtra("endTime", mEndTime);
        intent.putExtra("projectName", projectName);
        startActivity(intent);
    }

    private void startNextBillDetailActivity() {
        Intent intent = new Intent(this, RecordWorkBillDetailActivity.class);
        // The cast needs the runtime list to be Serializable, which the list read from the Intent
        // in initData is.
        intent.putExtra("dataWorkers", (Serializable) list);
        intent.putExtra("projectId", mprojectId);
        intent.putExtra("endTime", mEndTime);
        intent.putExtra("projectName", projectName);
        // The detail screen copies "01" into the loadType field of both JSON payloads it submits.
        intent.putExtra("loadType", "01");
        intent.putExtra("from_where_activity", codefrom);
        startActivity(intent);
    }

    public void queryWorkerDays() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Built in doInBackground, off the main thread, from each row's startTime and
                // workerId, together with projectId and endTime.
                List<Map<String, String>> detailList = new ArrayList<>();
                int count = list.size();
                for (int index = 0; index < count; index++) {
                    Map<String, String> workerDetailMap = new HashMap<>();
                    workerDetailMap.put("startTime", list.get(index).getStartDate());
                    workerDetailMap.put("workerId", list.get(index).getWorkerId());
                    detailList.add(workerDetailMap);
                }
                Map<String, Object> param = new HashMap<>();
                param.put("projectId", mprojectId);
                param.put("endTime", mEndTime);
                param.put("detailList", detailList);

                // onPostExecute treats a null result as a network error.
                return WebOkHttpApi.doPostJson("attendance/queryWorkOrderByWorkers/v2", param);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    JSONObject json;
                    try {
                        json = new JSONObject(result);
                        // "entry" is read before respCode is checked. A response without it throws
                        // JSONException, which is printed and leaves the list unchanged.
                        int respCode = getRespCode(json);
                        JSONObject jsonEntry = json.getJSONObject("entry");

                        if (respCode == 1) {
                            JSONArray result1 = jsonEntry.getJSONArray("result");
                            double money = 0;
                            int lenghtz = result1.length();
                            // Each result object updates every row with the same workerId; rows
                            // with no matching result keep their previous values. Days come from
                            // "realCount", defaulting to "0" through JsonUtils. Example: realCount
                            // "3" with price "180" sets pay and salary to "540.0".
                            for (int index = 0; index < lenghtz; index++) {
                                JSONObject jsonObject = result1.getJSONObject(index);
                                String workerid = jsonObject.getString("workerId");
                                int count = list.size();
                                for (int i = 0; i < count; i++) {
                                    if (workerid.equals(list.get(i).getWorkerId())) {
                                        list.get(i).setDays(JsonUtils.getJsonValue(jsonObject, "realCount", "0"));
                                        // getPrice() must not be null here, or equals throws.
                                        if (!list.get(i).getPrice().equals("")) {
                                            list.get(i).setPay(Double.parseDouble(list.get(i).getDays()) * Double.parseDouble(list.get(i).getPrice()) + "");
                                            list.get(i).setSalary(Double.parseDouble(list.get(i).getDays()) * Double.parseDouble(list.get(i).getPrice()) + "");
                                        }else {
                                            list.get(i).setPay("0");
                                            list.get(i).setSalary("0");
                                        }
                                    }
                                }
                            }
                            // 总金额
                            int count = list.size();
                            for (int i = 0; i < count; i++) {
                                if (!list.get(i).getPay().equals("")) {
                                    money += Double.parseDouble(list.get(i).getPay());
                                }
                            }
                            tvTotalMoney.setText(dlf.format(money) + "元");
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(jsonEntry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every path, including a null result and a parse failure, so the
                // pull-to-refresh spinner always stops.
                listview.onRefreshComplete();
            }

        }.execute();
    }
}
