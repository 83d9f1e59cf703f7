/*
 * Shows one project's work bill per worker up to an end date, with a running total of pay. The
 * worker rows, project and end date come from the launching intent. On every resume and
 * pull-to-refresh the screen posts each worker's start date to the server, writes back the day
 * counts, recomputes pay as days times unit price, and refreshes the total and the list. A dialog
 * sets one unit price for every row and recomputes the same way. Submitting forwards the updated
 * rows and the launch extras to the bill-detail screen.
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
import com.miretor.gomeet.adapter.RecordWorkBillByTimeForWorkerAdapter;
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

/**
 * One list of rows is shared by the adapter, the price dialog and the query task. Each of them
 * changes rows in place and then recomputes the total label from the pay strings.
 */
public class RecordWorkBillByTimeForWorkerActivity extends BaseActivity {

    private PullToRefreshListView listview;
    private RecordWorkBillByTimeForWorkerAdapter adapter;
    /**
     * 计价的总金额
     */
    private TextView tvTotalMoney;
    /**
     * 单价
     */
    private TextView btn_editprice;

    /**
     * Holds the view of the most recently opened price dialog and is replaced each time the dialog
     * opens.
     */
    private View viewDialogPrice;

    private String subString;
    private List<ProData> listdata;

    private String mprojectId;
    private String mEndTime;
    /**
     * Pattern "0" prints the total with no decimals, so a sum of 1250.6 is shown as "1251".
     */
    private DecimalFormat dlf;

    /**
     * This is the same instance given to the adapter, so edits made here show up after
     * notifyDataSetChanged. The same list is also sent on to the detail screen.
     */
    private List<RecordWorkWorkerData> list;
    private TextView tvDate, tvProName, tvEndTime;
    private String projectName;
    private String type;

    /**
     * 区分哪个界面跳转过来的
     */
    private int wherefrom;
    private String mworkerId;
    private String mworkername;
    private int count = 0;

    public static RecordWorkBillByTimeForWorkerActivity Instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recordwork_bill_bytime_forworker);
        // Static handle to the most recently created instance; it is set before any view setup and
        // cleared in onDestroy.
        Instance = this;
        buildTitleBar();
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (Instance == this) {
            Instance = null;
        }
        super.onDestroy();
    }

    private void initData() {
        // The total formatter must exist before initView, because initView uses it right away for
        // the first total.
        dlf = new DecimalFormat("0");
        Intent intent = getIntent();
        // Defaults to -1 when the extra is absent. The value is not used here except to pass it on
        // unchanged in startNextBillDetailActivity.
        wherefrom = intent.getIntExtra("from_where_activity", -1);
        mworkerId = intent.getStringExtra("mWorkId");
        mworkername = intent.getStringExtra("workername");
        // initView iterates this list directly, so the launching intent is expected to carry the
        // "dataWorkers" extra.
        list = (List<RecordWorkWorkerData>) intent.getSerializableExtra("dataWorkers");
        mprojectId = intent.getStringExtra("projectId");
        mEndTime = intent.getStringExtra("endTime");
        projectName = intent.getStringExtra("projectName");
        type = intent.getStringExtra("type");

    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("记工单");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryWorkerDays();
    }

    private void initView() {

        btn_editprice = (TextView) findViewById(R.id.btn_editprice);
        // Underlines the price button's text so it reads as a tappable link.
        btn_editprice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvProName = (TextView) findViewById(R.id.tv_recordwork_proname);
        tvEndTime = (TextView) findViewById(R.id.tv_recordwork_endtimedate);
        tvDate = (TextView) findViewById(R.id.tv_date);

        tvTotalMoney = (TextView) findViewById(R.id.tv_recordwork_paytotalmoney);
        // 系统时间
        Date date = new Date();
        SimpleDateFormat secondFormat = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime_yyyyMMdd = secondFormat.format(date);
        tvDate.setText("生成日期" + nowTime_yyyyMMdd);
        // Sums the pay strings and skips empty ones. For example, pays "300.0", "" and "450.0"
        // give 750.0, shown as "750元".
        double totalMoney = 0.0;
        for (int i = 0, size = list.size(); i < size; i++) {
            if (!list.get(i).getPay().equals("")) {
                totalMoney += Double.parseDouble(list.get(i).getPay());
            }
        }
        tvTotalMoney.setText(dlf.format(totalMoney) + "元");
        tvProName.setText(projectName);
        tvEndTime.setText("截止" + mEndTime);
        listview = (PullToRefreshListView) findViewById(R.id.lv_mine_supplier);
        // The adapter gets the same row list and total view that this activity updates.
        adapter = new RecordWorkBillByTimeForWorkerAdapter(this, list, mprojectId, tvTotalMoney, projectName);
        listview.setAdapter(adapter);
        // Only pull-down refresh is enabled; there is no load-more from the end.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                queryWorkerDays();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Opens an input dialog for one unit price. When the user confirms, the price is applied to
     * every row, each row's pay and salary are recomputed, and the total and list are refreshed.
     */
    public void showEditPriceDialog( ) {
        viewDialogPrice = LayoutInflater.from(this).inflate(R.layout.layout_dialog_edit_price, null);
        final EditText etEditPrice = (EditText) viewDialogPrice.findViewById(R.id.et_price);
        EditDialog.getDialog(this, viewDialogPrice, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Blank input is ignored and leaves all rows unchanged.
                if (etEditPrice.getText().toString() == null || "".equals(etEditPrice.getText().toString().trim())) {
                    return;
                }
                String price = etEditPrice.getText().toString().trim();
                try {
                    // Parsing is only a check, done before any row is touched, so input like "12a"
                    // shows a toast and leaves every row unchanged.
                    Double.parseDouble(price);
                } catch (NumberFormatException e) {
                    showToastMsgShort("请输入正确的金额");
                    return;
                }
                // Each row gets the new price. Pay and salary are price times days, so price "200"
                // with days "1.5" gives "300.0". Rows with empty days get "0".
                for (int j = 0, size = list.size(); j < size; j++) {
                    list.get(j).setPrice(price);
                    if (!"".equals(list.get(j).getDays())) {
                        list.get(j).setPay((Double.parseDouble(price) * Double.parseDouble(list.get(j).getDays())) + "");
                        list.get(j).setSalary((Double.parseDouble(price) * Double.parseDouble(list.get(j).getDays())) + "");
                    } else {
                        list.get(j).setPay("0");
                        list.get(j).setSalary("0");
                    }
                }
                // Recomputes the total from the new pay values, in the same way as initView.
                double totalMoney = 0.0;
                for (int i = 0, size = list.size(); i < size; i++) {
                    if (!list.get(i).getPay().equals("")) {
                        totalMoney += Double.parseDouble(list.get(i).getPay());
                    }
                }
                tvTotalMoney.setText(dlf.format(totalMoney) + "元");
                adapter.notifyDataSetChanged();
            }
        }).show();
    }

    /**
     * Dispatches by view id: the price button opens the price dialog and the submit button opens
     * the detail screen.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.btn_editprice:
                showEditPriceDialog();// 编辑单价
                break;

            case R.id.btn_submit:
                //提交，生成记工单
                startNextBillDetailActivity();
                break;
        }
    }

    /**
     * Sends every row's start date and worker id, plus the project id and end time, and then
     * merges the returned day counts into the rows on the UI thread.
     */
    public void queryWorkerDays() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... a) {
                List<Map<String, String>> details = new ArrayList<Map<String, String>>();
                for (int i = 0, size = list.size(); i < size; i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("startTime", list.get(i).getStartDate());
                    map.put("workerId", list.get(i).getWorkerId());
                    details.add(map);
                }
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("projectId", mprojectId);
                params.put("endTime", mEndTime);
                params.put("detailList", details);
                // A null result is handled in onPostExecute as a network failure.
                return WebOkHttpApi.doPostJson("attendance/queryWorkOrderByWorkers/v2", params);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(result);
                        int respCode = getRespCode(obj);
                        // entry is read before the response code is checked, so a response without
                        // entry goes to the JSONException handler and no toast is shown.
                        JSONObject entry = obj.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONArray jsonArray = entry.getJSONArray("result");
                            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                                JSONObject dataObj = jsonArray.getJSONObject(i);
                                String workId = dataObj.getString("workerId");
                                // Each result is matched by workerId against every row. Rows with
                                // no match keep their earlier days and pay, and if two rows share
                                // an id, both are updated.
                                for (int j = 0, sizeList = list.size(); j < sizeList; j++) {
                                    if (workId.equals(list.get(j).getWorkerId())) {
                                        // Days come from realCount, with "0" passed as the
                                        // fallback argument.
                                        list.get(j).setDays(JsonUtils.getJsonValue(dataObj, "realCount", "0"));
                                        // Priced rows get pay equal to days times price, so
                                        // realCount "22" with price "150" gives "3300.0". Rows
                                        // with no price get "0".
                                        if (!list.get(j).getPrice().equals("")) {
                                            list.get(j).setPay((Double.parseDouble(list.get(j).getDays()) * Double.parseDouble(list.get(j).getPrice())) + "");
                                            list.get(j).setSalary((Double.parseDouble(list.get(j).getDays()) * Double.parseDouble(list.get(j).getPrice())) + "");
                                        } else {
                                            list.get(j).setPay("0");
                                            list.get(j).setSalary("0");
                                        }
                                    }
                                }
                            }
                            // The total is rebuilt from every row, not only the matched ones, so
                            // rows with no match still count with their earlier pay.
                            double totalMoney = 0.0;
                            for (int i = 0, size = list.size(); i < size; i++) {
                                if (!list.get(i).getPay().equals("")) {
                                    totalMoney += Double.parseDouble(list.get(i).getPay());
                                }
                            }
                            tvTotalMoney.setText((dlf.format(totalMoney) + "元"));
                            adapter.notifyDataSetChanged();

                        } else {
                            // On a non-success code, the server's respMsg inside entry is shown to
                            // the user.
                            String msg = entry.getString("respMsg");
                            showToastMsgShort(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Runs on every path, including a null result and JSON errors, so the refresh
                // indicator is always dismissed.
                listview.onRefreshComplete();
            }
        }.execute();
    }

    //点击生成记工单后，下个界面
    private void startNextBillDetailActivity() {
        Intent intent = new Intent(this, RecordWorkBillDetailForWorkerActivity.class);
        // Sends the rows with their current days, price and pay. The other extras are passed on
        // unchanged so the detail screen has the same project and worker context.
        intent.putExtra("dataWorkers", (Serializable) list);
        intent.putExtra("projectId", mprojectId);
        intent.putExtra("endTime", mEndTime);
        intent.putExtra("projectName", projectName);
        intent.putExtra("loadType", "01");
        intent.putExtra("type", type);
        intent.putExtra("from_where_activity", wherefrom);
        intent.putExtra("mWorkId", mworkerId);
        intent.putExtra("workername", mworkername);
        startActivity(intent);
    }

    /**
     * Wraps a single subId string. In this class it appears only as the element type of listdata.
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
