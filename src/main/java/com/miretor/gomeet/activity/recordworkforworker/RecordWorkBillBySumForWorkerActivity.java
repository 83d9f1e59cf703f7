/*
 * Shows one project's work bill up to an end date, with a row per worker. The user can set one
 * work quantity or one unit price for all workers at once, and the edited list is then passed to a
 * detail screen. The worker rows come in through the launching Intent and are handed to the list
 * adapter. Each time the screen resumes or is pulled down, attendance days are fetched from the
 * server in the background and merged into those rows by worker id. The pay total label is
 * recomputed from each row's pay string after the first load and after every bulk edit.
 */
package com.miretor.gomeet.activity.recordworkforworker;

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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.RecordWorkBillBySumForWorkerAdapter;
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

public class RecordWorkBillBySumForWorkerActivity extends BaseActivity {

    private TextView tvProName, tvEndTime, tvDate, tvTotalMoney;
    private View viewDialogSum;
    private View viewDialogPrice;
    private PullToRefreshListView listview;
    private RecordWorkBillBySumForWorkerAdapter adapter;
    private TextView btn_editprice;
    private TextView btn_editsum;
    /**
     * Pattern "0" prints whole numbers with DecimalFormat's default half-even rounding, so a total
     * of 200.5 shows as "200" and 201.5 as "202".
     */
    private DecimalFormat dlf;
    private String projectName;
    private String mprojectId;
    private String mEndTime;
    private String type;
    /**
     * Worker rows read from the "dataWorkers" extra. Quantity, price, pay, salary and days are all
     * held as strings, and an empty string means no value.
     */
    private List<RecordWorkWorkerData> list;
    private int count = 0;
    private List<ProData> listdata;

    class ProData {
        private String subId;

        public String getSubId() {
            return subId;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }

    }

    private String mworkername;
    private String mworkerId;
    private int wherefrom;
    /**
     * Static handle to the live screen. It is set in onCreate and cleared in onDestroy only while
     * it still points at this instance, so an older instance being destroyed does not clear a
     * newer one.
     */
    public static RecordWorkBillBySumForWorkerActivity Instance;
    private String subString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recordwork_bill_bysum_forworker);
        Instance = this;
        buildTitleBar();
        // initData must run before initView, because initView reads list, projectName and
        // mEndTime. Without a "dataWorkers" extra, list stays null and initView fails at
        // list.size().
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        // This runs after onCreate on first display and again on every return to the screen, so
        // days are refreshed after the detail screen closes.
        super.onResume();
        // 查询每个工人的出勤天数
        queryWorkerDays();
    }

    @Override
    protected void onDestroy() {
        if (Instance == this) {
            Instance = null;
        }
        super.onDestroy();
    }

    private void buildTitleBar() {
        TextView tvTitle = (TextView) findViewById(R.id.center_view);
        tvTitle.setText("记工单");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initData() {
        dlf = new DecimalFormat("0");
        Intent mintent = getIntent();
        // The default is -1 when the extra is absent. The value is only forwarded to the next
        // screen.
        wherefrom = mintent.getIntExtra("from_where_activity", -1);
        mworkerId = mintent.getStringExtra("mWorkId");
        mworkername = mintent.getStringExtra("workername");
        list = (List<RecordWorkWorkerData>) mintent
                .getSerializableExtra("dataWorkers");
        mprojectId = mintent.getStringExtra("projectId");
        mEndTime = mintent.getStringExtra("endTime");
        projectName = mintent.getStringExtra("projectName");
        type = mintent.getStringExtra("type");
    }

    private void initView() {
        btn_editprice = (TextView) findViewById(R.id.btn_editprice);
        // setFlags replaces the paint's flag set with the underline flag alone, so these two
        // labels read as links.
        btn_editprice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btn_editsum = (TextView) findViewById(R.id.btn_editsum);
        btn_editsum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tvProName = (TextView) findViewById(R.id.tv_recordwork_proname);
        tvEndTime = (TextView) findViewById(R.id.tv_recordwork_endtimedate);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvTotalMoney = (TextView) findViewById(R.id.tv_recordwork_paytotalmoney);// 支付总计

        Date nowdate = new Date();
        // Today's date is formatted with the device's default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String nowtimedate = dateFormat.format(nowdate);
        tvDate.setText("生成日期" + nowtimedate);

        int len = list.size();
        double doubleResult = 0;

        // Rows with an empty pay are skipped. A non-empty pay that is not a number throws
        // NumberFormatException here and stops initView.
        for (int i = 0; i < len; i++) {
            if (!list.get(i).getPay().equals("")) {
                doubleResult += Double.parseDouble(list.get(i).getPay());
            }
        }
        // For example, pays "120.5" and "80" add up to 200.5, which shows as "200元".
        tvTotalMoney.setText(dlf.format(doubleResult) + "元");
        tvProName.setText(projectName);
        tvEndTime.setText("截止" + mEndTime);

        listview = (PullToRefreshListView) findViewById(R.id.lv_mine_supplier);
        adapter = new RecordWorkBillBySumForWorkerAdapter(this, list,
                mprojectId, tvTotalMoney, projectName);
        listview.setAdapter(adapter);
        // Only pull-down from the top is enabled. Each refresh reruns the days query, whose
        // onPostExecute ends the refresh spinner on the null, success, error-code and
        // JSONException paths.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 查询每个工人的出勤天数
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
     * A fresh dialog view is inflated on each call, so the input always starts empty.
     */
    public void showEditSumDialog() {
        viewDialogSum = LayoutInflater.from(this).inflate(
                R.layout.layout_dialog_edit_sum, null);

        final EditText etEditSum = (EditText) viewDialogSum
                .findViewById(R.id.et_sum);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A blank entry closes the dialog and leaves every row unchanged.
                if (etEditSum.getText().toString() == null
                        || "".equals(etEditSum.getText().toString().trim())) {

                } else {
                    String sum = etEditSum.getText().toString().trim();
                    try {
                        // The input is parsed once before any row is touched, so a bad number
                        // shows a toast and leaves the whole list as it was.
                        Double.parseDouble(sum);
                    } catch (NumberFormatException e) {
                        showToastMsgShort("请输入正确的数字");
                        return;
                    }
                    int len = list.size();
                    for (int i = 0; i < len; i++) {
                        // Every worker gets the same quantity. Pay is quantity times that worker's
                        // price, so quantity "2.5" with price "200" gives "500.0", because Java's
                        // double-to-string keeps the ".0".
                        list.get(i).setSum(sum);
                        // The price is tested only for emptiness. A non-numeric price would throw
                        // here after some rows have already been updated.
                        if (!"".equals(list.get(i).getPrice())) {
                            list.get(i).setPay(
                                    Double.parseDouble(sum)
                                            * Double.parseDouble(list.get(i)
                                            .getPrice()) + "");
                            // 设置工资
                            list.get(i).setSalary(
                                    Double.parseDouble(sum)
                                            * Double.parseDouble(list.get(i)
                                            .getPrice()) + "");
                        } else {
                            // A worker with no price gets pay and salary of "0", so the row still
                            // counts toward the total.
                            list.get(i).setPay("0");
                            list.get(i).setSalary("0");
                        }
                    }
                    // 合计支付金额
                    double doubleResult = 0;
                    int size = list.size();
                    for (int j = 0; j < size; j++) {
                        if (!"".equals(list.get(j).getPay())) {
                            doubleResult += Double.parseDouble(list.get(j)
                                    .getPay());
                        }
                    }
                    tvTotalMoney.setText(dlf.format(doubleResult) + "元");
                    adapter.notifyDataSetChanged();
                }
            }
        };
        EditDialog.getDialog(this, viewDialogSum, "确定", listener).show();
    }

    /**
     * Mirrors showEditSumDialog with the roles swapped: the entered price is applied to every row
     * and multiplied by each row's own quantity.
     */
    public void showEditPriceDialog() {
        viewDialogPrice = LayoutInflater.from(this).inflate(
                R.layout.layout_dialog_edit_price, null);

        final EditText etEditPrice = (EditText) viewDialogPrice
                .findViewById(R.id.et_price);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (etEditPrice.getText().toString() == null
                        || "".equals(etEditPrice.getText().toString().trim())) {

                } else {
                    String price = etEditPrice.getText().toString().trim();
                    try {
                        Double.parseDouble(price);
                    } catch (NumberFormatException e) {
                        showToastMsgShort("请输入正确的金额");
                        return;
                    }
                    int len = list.size();
                    for (int i = 0; i < len; i++) {
                        list.get(i).setPrice(price);
                        // Rows with an empty quantity get pay and salary "0" instead of a product.
                        if (!"".equals(list.get(i).getSum())) {
                            list.get(i).setPay(
                                    Double.parseDouble(price)
                                            * Double.parseDouble(list.get(i)
                                            .getSum()) + "");
                            list.get(i).setSalary(
                                    Double.parseDouble(price)
                                            * Double.parseDouble(list.get(i)
                                            .getSum()) + "");
                        } else {
                            list.get(i).setPay("0");
                            list.get(i).setSalary("0");
                        }
                    }
                    // 合计支付金额
                    double doubleResult = 0;
                    int size = list.size();
                    for (int j = 0; j < size; j++) {
                        if (!"".equals(list.get(j).getPay())) {
                            doubleResult += Double.parseDouble(list.get(j)
                                    .getPay());
                        }
                    }
                    // The same whole-number rounding as in initView applies, e.g. 333.33 shows as
                    // "333元".
                    tvTotalMoney.setText(dlf.format(doubleResult) + "元");
                    adapter.notifyDataSetChanged();
                }
            }
        };
        EditDialog.getDialog(this, viewDialogPrice, "确定", listener).show();
    }

    /**
     * Picks the action from the clicked view's id: the two underlined labels open the bulk-edit
     * dialogs, and submit opens the detail screen.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.btn_editprice:
                showEditPriceDialog();
                break;
            case R.id.btn_editsum:
                showEditSumDialog();
                break;
            case R.id.btn_submit:
                // 记工单详情
                startNextBillDetailActivity();
                break;

        }
    }

    /**
     * 根据项目Id、截止时间及每个工人的起始时间，查询工人的出勤天数
     */
    public void queryWorkerDays() {
        // A new AsyncTask is started on every resume and every pull. Two overlapping runs can both
        // write days into the same rows, and the later reply wins.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {

                // One entry per worker, carrying that worker's start date and id, so the server
                // can count days from each worker's own start up to mEndTime.
                List detailList = new ArrayList();
                Map detail = null;
                for (int i = 0, size = list.size(); i < size; i++) {
                    detail = new HashMap();
                    detail.put("startTime", list.get(i).getStartDate());
                    detail.put("workerId", list.get(i).getWorkerId());
                    detailList.add(detail);
                }

                Map<String, Object> rawParams = new HashMap<>();
                rawParams.put("projectId", mprojectId);
                rawParams.put("endTime", mEndTime);
                rawParams.put("detailList", detailList);

                // A null return is treated as a network failure in onPostExecute.
                String response = WebOkHttpApi.doPostJson(
                        "attendance/queryWorkOrderByWorkers/v2", rawParams);
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    listview.onRefreshComplete();
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    // "entry" is read before the code is checked. A reply without it throws
                    // JSONException, which is only printed, and the rows stay as they were.
                    int respCode = getRespCode(object);
                    JSONObject resultJson = object.getJSONObject("entry");
                    JSONArray dataArray = null;
                    String workId = "";
                    if (respCode == 1) {
                        dataArray = resultJson.getJSONArray("result");
                        // Nested scan: for each returned worker id, every row with a matching id
                        // takes the "realCount" value, with "0" passed as the fallback. Rows with
                        // no match in the reply keep their previous days.
                        for (int i = 0, len = dataArray.length(); i < len; i++) {
                            JSONObject obj = dataArray.getJSONObject(i);
                            workId = obj.getString("workerId");

                            for (int j = 0, length = list.size(); j < length; j++) {
                                if (workId.equals(list.get(j).getWorkerId())) {
                                    list.get(j).setDays(
                                            JsonUtils.getJsonValue(obj,
                                                    "realCount", "0"));
                                }
                            }
                        }

                        adapter.notifyDataSetChanged();
                    } else {
                        // On a non-success code, the server's message is shown as a toast and no
                        // row is changed.
                        String resultMsg = resultJson.getString("respMsg");
                        showToastMsgShort(resultMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after both the success path and a caught JSONException, so the
                // pull-to-refresh spinner is released.
                listview.onRefreshComplete();
            }
        }.execute();
    }

    // 记工单详情
    private void startNextBillDetailActivity() {
        // Passes the possibly edited rows, the project context, the caller's origin and worker
        // identity to the detail screen, with loadType fixed at "02".
        Intent intent = new Intent(this,
                RecordWorkBillDetailForWorkerActivity.class);

        intent.putExtra("dataWorkers", (Serializable) list);
        intent.putExtra("projectId", mprojectId);
        intent.putExtra("endTime", mEndTime);
        intent.putExtra("projectName", projectName);
        intent.putExtra("loadType", "02");
        intent.putExtra("type", type);
        intent.putExtra("from_where_activity", wherefrom);
        intent.putExtra("mWorkId", mworkerId);
        intent.putExtra("workername", mworkername);
        startActivity(intent);
    }
}
