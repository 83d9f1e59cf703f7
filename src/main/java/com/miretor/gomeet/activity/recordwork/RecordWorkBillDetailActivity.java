/*
 * Shows a finished work bill from the worker list, project fields, loadType and origin code passed
 * in the Intent, and submits it. The request posts three JSON strings: a summary of the whole
 * bill, one detail object per worker, and the ids of every reward record attached to the workers.
 * On success it either opens the wage-bill list, when it was launched from that flow, or shows the
 * server message. It then finishes the earlier bill screens through their static Instance fields
 * and closes itself. The submit button stays disabled while a request is running.
 */
package com.miretor.gomeet.activity.recordwork;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.wagesput.WagesPutBIllListActivity;
import com.miretor.gomeet.adapter.RecordWorkBillDetailAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.RecordWorkWorkerData;
import com.miretor.gomeet.domain.RewardInfo;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记工单详情
 */
public class RecordWorkBillDetailActivity extends BaseActivity {
    private TextView tvprojName, tvtotalpay, tvSubmit, tvshowdate, tvProName;
    private ListView mListview;
    private RecordWorkBillDetailAdapter adapter;
    /**
     * payNum is filled only inside getJsonZString, while workerNum is fixed in initData as the row
     * count.
     */
    private String mprojectId, projectName, mEndTime, payNum, workerNum, loadType;
    private List<RecordWorkWorkerData> list;
    private int fromCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recordwork_billdetail);

        buildTitleBar();
        initData();
        initView();
    }

    /**
     * 整张记工单的汇总数据
     */
    private String getJsonZString() {
        // Sums salary, not pay, with BigDecimal and skips null or empty values. Example: "0.1" and
        // "0.2" sum to exactly 0.3, where plain double addition gives 0.30000000000000004. payNum
        // is then written as doubleValue() plus "", for example "300.0".
        int count = list.size();
        BigDecimal pays = BigDecimal.ZERO;
        for (int i = 0; i < count; i++) {
            if (list.get(i).getSalary() != null && !"".equals(list.get(i).getSalary())) {
                pays = pays.add(BigDecimal.valueOf(Double.parseDouble(list.get(i).getSalary())));
            }
        }
        payNum = pays.doubleValue() + "";
        // One flat object for the whole bill, built from the Intent fields, the worker count and
        // the summed pay.
        Map<String, String> mapz = new HashMap<>();
        mapz.put("loadType", loadType);
        mapz.put("projectId", mprojectId);
        mapz.put("projectName", projectName);
        mapz.put("endTime", mEndTime);
        mapz.put("workerNum", workerNum);
        mapz.put("payNum", payNum);
        Gson gson = new Gson();
        String jString = gson.toJson(mapz);
        return jString;
    }

    private String getJsonDString() {
        // Builds one map per row. payConfirm comes from getSalary and salary from getPay.
        // opperMoney, price and count fall back to "0" only for empty strings, and every other
        // field is passed as it stands.
        List<Map<String, String>> d = new ArrayList<>();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            Map<String, String> mapd = new HashMap<>();
            mapd.put("loadType", loadType);
            mapd.put("projectId", mprojectId);
            mapd.put("projectName", projectName);
            mapd.put("workerId", list.get(i).getWorkerId());
            mapd.put("workerName", list.get(i).getName());
            mapd.put("payConfirm", list.get(i).getSalary());
            mapd.put("startTime", list.get(i).getStartDate());
            mapd.put("endTime", list.get(i).getEndDate());
            mapd.put("confirmMark", list.get(i).getConfirmMark());
            mapd.put("signDays", list.get(i).getDays());
            mapd.put("opperType", list.get(i).getOpperType());

            if (!"".equals(list.get(i).getOpperMoney())) {
                mapd.put("opperMoney", list.get(i).getOpperMoney());
            } else {
                mapd.put("opperMoney", "0");
            }
            mapd.put("salary", list.get(i).getPay());
            if (!"".equals(list.get(i).getPrice())) {
                mapd.put("price", list.get(i).getPrice());
            } else {
                mapd.put("price", "0");
            }
            if (!"".equals(list.get(i).getSum())) {
                mapd.put("count", list.get(i).getSum());
            } else {
                mapd.put("count", "0");
            }
            d.add(mapd);
        }
        Gson gson = new Gson();
        String jString1 = gson.toJson(d);
        return jString1;
    }

    private String getRPJsonString(){
        // Puts the reward ids of all workers into one JSON string array. Every row's
        // getListRewardInfo() must be non-null, or size() throws.
        List<String> worker = new ArrayList<>();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            List<RewardInfo> list2 = list.get(i).getListRewardInfo();
            int count2 = list2.size();
            for (int j = 0; j < count2; j++) {
                RewardInfo rewardInfo = list2.get(j);
                worker.add(rewardInfo.getRewardsId());
            }
        }
        Gson gson = new Gson();
        String jStringWorker = gson.toJson(worker);
        return jStringWorker;
    }

    private void buildTitleBar() {
        // 设置中间的标题
        TextView title = (TextView) findViewById(R.id.center_view);
        title.setText("记工单详情");
        // 隐藏右边的按钮
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initData() {
        Intent intent = getIntent();
        list = (List<RecordWorkWorkerData>) intent.getSerializableExtra("dataWorkers");
        mprojectId = intent.getStringExtra("projectId");
        mEndTime = intent.getStringExtra("endTime");
        projectName = intent.getStringExtra("projectName");
        loadType = intent.getStringExtra("loadType");
        fromCode = intent.getIntExtra("from_where_activity", -1);
        // Row count as a string: three rows give "3".
        workerNum = list.size() + "";
    }

    private void initView() {
        tvProName = (TextView) findViewById(R.id.tv_recordwork_billdetail_projectname);
        tvProName.setText(projectName);

        mListview = (ListView) findViewById(R.id.lv_work_comf_billdetail);
        tvprojName = (TextView) findViewById(R.id.tv_work_comf_billdetail_projectname);
        tvSubmit = (TextView) findViewById(R.id.tvbtn_submit);
        tvshowdate = (TextView) findViewById(R.id.tv_work_comf_billdetail_showdate);
        tvtotalpay = (TextView) findViewById(R.id.workconfirm_tv_totalpay);
        // The displayed total sums pay, while the submitted payNum sums salary. Both use the same
        // no-decimal format, so 450.5 shows as "450元".
        DecimalFormat dlf = new DecimalFormat("0");//DecimalFormat类主要是进行格式的转化
        int count = list.size();
        double money = 0;
        for (int i = 0; i < count; i++) {
            if (!"".equals(list.get(i).getPay())) {
                money += Double.parseDouble(list.get(i).getPay());
            }
        }
        tvtotalpay.setText(dlf.format(money) + "元");

        Date date = new Date();

        String curTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
        tvshowdate.setText("生成日期：" + curTime);
        // The adapter gets the same list and the total TextView.
        adapter = new RecordWorkBillDetailAdapter(RecordWorkBillDetailActivity.this, list, tvtotalpay);
        mListview.setAdapter(adapter);

    }

    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.tvbtn_submit:
                // 提交
                upNetData();
                break;
        }
    }

    /**
     * 提交记工单
     */
    public void upNetData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                // Disabled here and enabled again at the start of onPostExecute on every path, so
                // a second tap cannot submit while a request is in flight.
                tvSubmit.setEnabled(false);
            }

            @Override
            protected String doInBackground(Void... arg0) {
                Map<String, String> params = new HashMap<>();
                // jsonZ是整张单子的汇总数据，jsonD是每个工人的明细数据
                params.put("jsonZ", getJsonZString());
                params.put("jsonD", getJsonDString());
                // 奖罚记录的id
                params.put("RPJson", getRPJsonString());

                try {
                    // Checked network exceptions are printed and turned into a null return, which
                    // onPostExecute shows as a network toast.
                    String result = WebUtil.doPost("workload/subcontractor/insertWorkloadNewDB/v3", params);
                    return result;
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
                tvSubmit.setEnabled(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    // 一旦提交成功，则finish掉其他几个界面
                    JSONObject json;
                    JSONObject entry;
                    try {
                        json = new JSONObject(result);
                        int respCode = getRespCode(json); // 获取返回码
                        // entry and respMsg are read before respCode is checked, so a response
                        // missing either one shows the "出现异常" toast.
                        entry = json.getJSONObject("entry");
                        String strMSG = entry.getString("respMsg");
                        if (respCode == 1) {
                            // 提交成功统计
                            MobclickAgent.onEvent(RecordWorkBillDetailActivity.this, "RecordWorkBillDetail", "新建记工单");
                            // The wage-bill branch starts WagesPutBIllListActivity with the new
                            // workloadId and shows no toast; every other origin shows the server
                            // message.
                            if (fromCode == CodeContants.INTENT_WAGESPUT_FROM_NEWBILLANDPUT) {
                                // 生成工资单
                                Intent intent = new Intent(RecordWorkBillDetailActivity.this, WagesPutBIllListActivity.class);
                                intent.putExtra("projectName", projectName);
                                intent.putExtra("projectId", mprojectId);
                                intent.putExtra("endTime", mEndTime);
                                intent.putExtra("workloadId", entry.getString("workloadId"));
                                intent.putExtra("from_where_activity", CodeContants.INTENT_WAGESPUT_FROM_NEWBILLANDPUT);
                                startActivity(intent);
                            } else {
                                showToastMsgShort(strMSG);
                            }
                            // Runs after startActivity in the wage-bill branch, so the new screen
                            // is started before the earlier ones are finished.
                            finishOtherActivitys();
                            finish();
                        } else {
                            showToastMsgShort(strMSG);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }

        }.execute();
    }

    private void finishOtherActivitys() {
        // Each Instance is null-checked because a screen may not be open.
        // RecordWorkBillByTimeActivity clears its own field in onDestroy.
        if (RecordWorkBillBySumActivity.Instance != null) {
            RecordWorkBillBySumActivity.Instance.finish();
        }
        if (RecordWorkBillByTimeActivity.Instance != null) {
            RecordWorkBillByTimeActivity.Instance.finish();
        }
        if (RecordWorkChoiceWorkerActivity.Instance != null) {
            RecordWorkChoiceWorkerActivity.Instance.finish();
        }

    }
}
