/*
 * Lists the workers on a pending pay bill and opens a worker's pay detail on tap. The JSON string
 * from the launching intent is posted as is to the server, and onResume reloads it each time the
 * screen becomes visible. The first bill in the response supplies the rows, the bill date and the
 * total. The list is cleared and refilled in place so the adapter keeps the same reference. Some
 * response codes and an empty bill close the screen.
 */
package com.miretor.gomeet.activity.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.PayBillWaitAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.WorkerPayWaitData;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NumberUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.text.DecimalFormat;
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

/**
 * 待处理工资单的工人列表
 */
public class PayBillWaitFromPutSalWorkerListActivity extends BaseActivity {

    /**
     * Pull-to-refresh list, which takes position 0 for its header row; the click handler accounts
     * for this.
     */
    private PullToRefreshListView listview;
    private PayBillWaitAdapter adapter;
    //传递过来的:付款账单id
    private String payId;
    /**
     * Raw JSON from the intent extra "json", sent unchanged as the request parameter "json".
     */
    private String json;

    private TextView tv_totalPay;
    private TextView tv_date;
    private DecimalFormat dlf;
    /**
     * The same list object is shared with the adapter, so rows change only by clearing and adding
     * to it, never by replacing it.
     */
    private List<WorkerPayWaitData> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_bill_wait);
        buildTitleBar();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // Loading here instead of in onCreate refreshes the list after returning from a worker's
        // detail screen.
        super.onResume();
        //刷新数据
        loadData();
    }

    private void buildTitleBar() {
        TextView tv = (TextView) findViewById(R.id.center_view);
        tv.setText("待处理工资单");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
        tv_totalPay = (TextView) findViewById(R.id.tv_totalpay);
        tv_date = (TextView) findViewById(R.id.tv_date);

        list = new ArrayList<>();
        adapter = new PayBillWaitAdapter(PayBillWaitFromPutSalWorkerListActivity.this, list);
        listview.setAdapter(adapter);
        // Refresh is allowed only by pulling down from the top, and each pull calls loadData
        // again.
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
                Intent intent = new Intent(PayBillWaitFromPutSalWorkerListActivity.this, WorkerPayBillForHomeActivity.class);
                // The header row shifts positions by one; for example, tapping the first worker
                // gives position 1, which reads list.get(0).
                intent.putExtra("payDetailId", list.get(position - 1).getPayDetailId());
                intent.putExtra("payId", payId);
                intent.putExtra("workerId",list.get(position - 1).getWorkerId());
                intent.putExtra("projectId",list.get(position - 1).getProjectId());
                //待处理工资单的详细页面
                intent.putExtra("from_where_activity", CodeContants.INTENT_WAGES_PUT_WORKERSLIST);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        payId = getIntent().getStringExtra("payId");
        json = getIntent().getStringExtra("json");
        dlf = new DecimalFormat("0");

        // Today's date, formatted as yyyy-MM-dd, is shown until a response with receiptCreateTime
        // replaces it.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String currentDate = sdf.format(date);
        tv_date.setText(currentDate);
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                String url = "payoff/queryCurrCertificateUnComfrimWorkerList";
                Map<String, String> map = new HashMap<>();
                map.put("json", json);

                String result = null;
                try {
                    result = WebUtil.doPost(url, map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        // respCode is read through an inherited helper, while entry and respMsg
                        // are read strictly, so a missing one throws JSONException.
                        int respCode = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");

                        if (respCode == 1) {
                            // Clearing first stops repeated refreshes from stacking duplicate
                            // rows. Notifying right away shows the empty list even if parsing
                            // fails further down.
                            list.clear();
                            adapter.notifyDataSetChanged();
                            JSONArray jsonArray = entry.getJSONArray("result");
                            // Only the first bill in result is used. An empty result array leaves
                            // the list empty without any toast.
                            if (jsonArray.length() > 0) {
                                //取第一个工资单的明细
                                JSONObject obj = jsonArray.getJSONObject(0);
                                JSONArray detailList = obj.getJSONArray("detailList");
                                if (detailList.length() > 0) {
                                    int count = detailList.length();
                                    //遍历
                                    for (int i = 0; i < count; i++) {
                                        // Each element of detailList becomes one WorkerPayWaitData
                                        // row, in the server's order.
                                        JSONObject obj1 = detailList.getJSONObject(i);
                                        WorkerPayWaitData data = new WorkerPayWaitData();
                                        String str = JsonUtils.getJsonValue(obj1, "workerId", null);
                                        data.setWorkerId(str);

                                        str = JsonUtils.getJsonValue(obj1, "workerName", null);
                                        data.setWorkerName(str);

                                        // A missing money value defaults to "0", so parseDouble
                                        // gets 0.0 for that worker.
                                        str = JsonUtils.getJsonValue(obj1, "money", "0");
                                        double mpay = Double.parseDouble(str);
                                        data.setMpay(mpay);

                                        //当前工资单上的详细信息不需要带有负载信息
                                        data.setLoadNum(0);
                                        // payDetailId and projectId are kept per row, and the
                                        // click handler passes them on to the detail screen.
                                        str = JsonUtils.getJsonValue(obj1, "payDetailId", null);
                                        data.setPayDetailId(str);

                                        str = JsonUtils.getJsonValue(obj1, "projectId", null);
                                        data.setProjectId(str);
                                        list.add(data);
                                    }

                                    // The bill's own creation time replaces today's date; if the
                                    // field is absent, null is passed to setText.
                                    tv_date.setText(JsonUtils.getJsonValue(obj, "receiptCreateTime", null));

                                    String totalMoney = JsonUtils.getJsonValue(obj, "totalMoney", "0");
                                    // The total is formatted by NumberUtils.formatNoPoint, then
                                    // put between the text before and after it.
                                    tv_totalPay.setText("共付款" + NumberUtils.formatNoPoint(totalMoney) + "元");
                                    adapter.notifyDataSetChanged();

                                } else {
                                    // A bill with no worker details means nothing is left to
                                    // handle, so the screen shows a toast and closes.
                                    showToastMsgShort("暂无工资单");
                                    finish();
                                }
                            }
                        } else if (respCode == 1201) {
                            // Code 1201 shows the server message and then closes the screen. Any
                            // other code only shows the message.
                            showToastMsgShort(respMsg);
                            finish();
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Runs on every path, including a null result and a JSONException, so the
                // pull-to-refresh spinner always stops.
                listview.onRefreshComplete();
            }
        }.execute();
    }
}
