/*
 * Shows a bill of recorded work for one or more workers, passed in through the launching Intent,
 * and submits it to the server. The entries are shown in a list with a pay total, and a generation
 * date is set to the device's current day. On submit, three JSON strings are built from the same
 * entries and posted in the background: a bill summary, per-worker lines and reward/penalty ids.
 * The endpoint, extra parameters and the screens opened or finished after success all depend on
 * the "from_where_activity" flag and, in one branch, on "type".
 */
package com.miretor.gomeet.activity.recordworkforworker;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailWithoutProjectActivity;
import com.miretor.gomeet.activity.workcomfirm.WorkerPayBillActivity;
import com.miretor.gomeet.adapter.RecordWorkBillDetailForWokerAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.RecordWorkWorkerData;
import com.miretor.gomeet.domain.RewardInfo;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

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
 * 速记工---生成工量单详情
 */
public class RecordWorkBillDetailForWorkerActivity extends BaseActivity {
    // 标题
    private TextView tvProName, tvprojName, tvshowdate, tvSubmit;
    // 支付金额
    private TextView tvtotalpay;
    // 接收数据用的
    private List<RecordWorkWorkerData> list;
    private ListView mListview;
    private RecordWorkBillDetailForWokerAdapter adapter;
    /**
     * Sent unchanged as endTime in the bill summary JSON.
     */
    private String mEndTime;// 结束时间
    // 上传数据用的
    private String loadType;// 工量单类型
    private String mprojectId;// 项目id
    private String projectName;// 项目名称
    /**
     * Overwritten from the salary sum on every call to getJsonZString, so it always reflects the
     * list at submit time.
     */
    private String payNum;// 工量单总金额
    /**
     * Set in initData to the entry count as text, e.g. "3" for three workers.
     */
    private String workerNum;// 工量单工友人数
    // 速记工用到的东西
    private int wherefrom;// 标识从哪个页面传递过来的
    private String mworkerId;
    private String mworkername;
    /**
     * Posted as "type" only in the INTENT_WORKER_EXIT_WRITE_BILL branch, where "02" also decides
     * which screens close after success.
     */
    private String type;// 页面来源类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recordwork_billdetail_forworker);
        // 标题栏
        buildTitleBar();
        // 初始化view
        initView();
        // 初始化数据
        initData();
    }

    // 工量接口
    private String getJsonZString() {
        // Sums every entry's salary, skipping null or empty ones; any other non-numeric salary
        // throws NumberFormatException. Example: salaries "100" and "50" add to 150, so payNum
        // becomes "150.0" through doubleValue.
        int len = list.size();
        BigDecimal totalpay = BigDecimal.ZERO;
        for (int i = 0; i < len; i++) {
            if (list.get(i).getSalary() == null
                    || "".equals(list.get(i).getSalary())) {
                continue;
            }
            // BigDecimal.valueOf goes through the double's decimal string, so the running sum does
            // not pile up binary rounding across many entries.
            totalpay = totalpay.add(BigDecimal.valueOf(Double.parseDouble(list.get(i).getSalary())));
        }
        payNum = "" + totalpay.doubleValue();
        Map map = new HashMap();
        map.put("loadType", this.loadType);
        map.put("projectId", this.mprojectId);
        map.put("projectName", this.projectName);
        map.put("workerNum", this.workerNum);
        map.put("endTime", this.mEndTime);
        map.put("payNum", this.payNum);
        return new Gson().toJson(map);
    }

    // 每个工友的工量明细
    private String getJsonDString() {
        // Builds one map per entry, repeating the project fields in each, and serialises the list
        // as a JSON array in list order.
        List resultlist = new ArrayList();
        int len = list.size();
        for (int i = 0; i < len; i++) {
            Map map = new HashMap();
            map.put("loadType", loadType);
            map.put("projectId", mprojectId);
            map.put("projectName", projectName);

            map.put("workerId", list.get(i).getWorkerId());
            map.put("workerName", list.get(i).getName());
            // 支付总额
            map.put("payConfirm", list.get(i).getSalary());
            // 签到开始时间
            map.put("startTime", list.get(i).getStartDate());
            // 签到结束时间
            map.put("endTime", list.get(i).getEndDate());
            // 确认标识
            map.put("confirmMark", list.get(i).getConfirmMark());
            map.put("signDays", list.get(i).getDays());// 签到天数

            map.put("opperType", list.get(i).getOpperType());
            map.put("salary", list.get(i).getPay());

            // Only an empty string is replaced by "0"; a null value is not equal to "" and goes
            // into the map as null. The same holds for price and count.
            if (!"".equals(list.get(i).getOpperMoney())) {
                map.put("opperMoney", list.get(i).getOpperMoney());
            } else {
                map.put("opperMoney", "0");
            }
            // 单价
            if (!"".equals(list.get(i).getPrice())) {
                map.put("price", list.get(i).getPrice());
            } else {
                map.put("price", "0");
            }
            // 数量
            if (!"".equals(list.get(i).getSum())) {
                map.put("count", list.get(i).getSum());
            } else {
                map.put("count", "0");
            }
            resultlist.add(map);
        }
        String tmpString = new Gson().toJson(resultlist);
        return tmpString;
    }

    private void buildTitleBar() {
        TextView tvCenter = (TextView) findViewById(R.id.center_view);
        tvCenter.setText("记工单详情");
        View v = findViewById(R.id.right_view);
        // INVISIBLE hides the right title view but keeps its layout space.
        v.setVisibility(View.INVISIBLE);
    }

    /**
     * Has to run after initView, since it writes to tvProName, tvSubmit, tvtotalpay and mListview.
     * A missing "dataWorkers" extra leaves list null and the first size call throws.
     */
    private void initData() {
        Intent intent = getIntent();
        list = (List<RecordWorkWorkerData>) intent
                .getSerializableExtra("dataWorkers");
        mprojectId = intent.getStringExtra("projectId");
        mEndTime = intent.getStringExtra("endTime");
        projectName = intent.getStringExtra("projectName");
        loadType = intent.getStringExtra("loadType");
        // 标识来源页面
        wherefrom = intent.getIntExtra("from_where_activity", -1);
        mworkerId = intent.getStringExtra("mWorkId");
        mworkername = intent.getStringExtra("workername");
        type = intent.getStringExtra("type");
        tvProName.setText(projectName);
        workerNum = "" + list.size();
        // Both exit flags relabel the submit button "确认"; other sources keep the layout's text.
        if (wherefrom == CodeContants.INTENT_WORKER_EXIT_WRITE_BILL || wherefrom == CodeContants.INTENT_WORKER_EXIT_WRITE_BILL_SINGLE_PROJECT) {
            tvSubmit.setText("确认");
        }

        // The shown total adds getPay values, not the salaries that getJsonZString sums for
        // payNum.
        double total = 0;
        int len = list.size();
        for (int i = 0; i < len; i++) {
            if (!"".equals(list.get(i).getPay())) {
                total += Double.parseDouble(list.get(i).getPay());
            }
        }
        // Pattern "0" drops decimals with half-even rounding. Example: pays "100.4" and "50.3"
        // give 150.7, shown as "151元"; 150.5 would show as "150元".
        DecimalFormat df = new DecimalFormat("0");
        tvtotalpay.setText(df.format(total) + "元");
        // 归属列表适配器
        adapter = new RecordWorkBillDetailForWokerAdapter(this, list,
                tvtotalpay);
        mListview.setAdapter(adapter);
    }

    // 初始化view
    private void initView() {
        tvProName = (TextView) findViewById(R.id.tv_recordwork_billdetail_projectname);
        mListview = (ListView) findViewById(R.id.lv_work_comf_billdetail);
        tvprojName = (TextView) findViewById(R.id.tv_work_comf_billdetail_projectname);
        tvSubmit = (TextView) findViewById(R.id.tvbtn_submit);
        tvshowdate = (TextView) findViewById(R.id.tv_work_comf_billdetail_showdate);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // The date is the device's current day when the screen is created, not a value from the
        // Intent.
        tvshowdate.setText("生成日期：" + dateFormat.format(new Date()));

        // 金额总数
        tvtotalpay = (TextView) findViewById(R.id.workconfirm_tv_totalpay);
    }

    /**
     * Only the submit button id starts an upload; clicks from any other view id fall through and
     * do nothing.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.tvbtn_submit:
                upNetData();
                break;
        }
    }

    // 所有工友奖惩记录的id
    private String getRPJsonString() {
        // Flattens the reward ids of every entry into one JSON array. Example: two workers with 2
        // and 1 reward records give an array of 3 ids, in list order.
        List list0 = new ArrayList();
        int listsize = list.size();
        for (int i = 0; i < listsize; i++) {
            List<RewardInfo> tmlist = list.get(i).getListRewardInfo();
            int len = tmlist.size();
            for (int j = 0; j < len; j++) {
                list0.add(tmlist.get(j).getRewardsId());
            }

        }
        return new Gson().toJson(list0);
    }

    /**
     * The submit button is disabled from onPreExecute until onPostExecute, so a second tap cannot
     * post the same bill twice while a request is running.
     */
    public void upNetData() {
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                tvSubmit.setEnabled(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                // The three JSON strings are built on the background thread from the current list
                // contents.
                Map<String, String> param = new HashMap();
                param.put("jsonZ", getJsonZString());
                param.put("jsonD", getJsonDString());
                param.put("RPJson", getRPJsonString());
                try {
                    // Both exit branches add a jsonStr with the worker, subcontractor and project,
                    // workerStatus "02" and isTeamLeader "0", and post to the out-of-project
                    // endpoint. They differ only in "type": the Intent value here, fixed "01" in
                    // the single-project branch. Any other source posts just the three JSON
                    // strings to the insert endpoint.
                    if (wherefrom == CodeContants.INTENT_WORKER_EXIT_WRITE_BILL) {
                        // 新增工友时的参数
                        Map<String, String> param0 = new HashMap();
                        param0.put("workerId", mworkerId);
                        param0.put("subcontractorId", User
                                .getInstance().getSubcontractorid());
                        param0.put("workerName", mworkername);
                        param0.put("projectId", mprojectId);
                        param0.put("workerStatus", "02");
                        String tmpString = new Gson().toJson(param0);
                        param.put("jsonStr", tmpString);
                        param.put("type", type);
                        //不是班组长请求
                        param.put("isTeamLeader", "0");
                        return WebUtil
                                .doPost(
                                        "workload/subcontractor/queryWorkerOutProjectWorkload/v4",
                                        param);
                    } else if (wherefrom == CodeContants.INTENT_WORKER_EXIT_WRITE_BILL_SINGLE_PROJECT) {
                        // 新增工友时的参数
                        Map<String, String> param0 = new HashMap();
                        param0.put("workerId", mworkerId);
                        param0.put("subcontractorId", User
                                .getInstance().getSubcontractorid());
                        param0.put("workerName", mworkername);
                        param0.put("projectId", mprojectId);
                        param0.put("workerStatus", "02");
                        String tmpString = new Gson().toJson(param0);
                        param.put("jsonStr", tmpString);
                        param.put("type", "01");
                        //不是班组长请求
                        param.put("isTeamLeader", "0");
                        return WebUtil
                                .doPost(
                                        "workload/subcontractor/queryWorkerOutProjectWorkload/v4",
                                        param);
                    } else {
                        return WebUtil.doPost("workload/subcontractor/insertWorkloadNewDB/v3",
                                param);
                    }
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
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        // respMsg is read before code is checked, so a response without
                        // entry.respMsg throws. A JSONException is printed and shows a
                        // toast.
                        int code = getRespCode(jsonObject);

                        JSONObject jsonEntry = jsonObject
                                .getJSONObject("entry");
                        String respMsg = jsonEntry.getString("respMsg");
                        // Code 1 counts as success; any other code only shows the server's respMsg
                        // and keeps this screen open for another try.
                        if (code == 1) {
                            // On success every branch first closes the record screens still open.
                            // With type "02" the new-worker detail screens are closed as well.
                            // Otherwise the record screen is opened again for the first worker.
                            if (wherefrom == CodeContants.INTENT_WORKER_EXIT_WRITE_BILL) {
                                showToastMsgShort(respMsg);
                                finishOtherActivitys();
                                if (type.equals("02")) {
                                    if (NewWorkerDetailActivity.Instance != null) {
                                        NewWorkerDetailActivity.Instance.finish();
                                    }
                                    if (NewWorkerDetailWithoutProjectActivity.Instance != null) {
                                        NewWorkerDetailWithoutProjectActivity.Instance.finish();
                                    }
                                } else {
                                    startWriteRecordAgainActivity();
                                }
                                finish();
                            } else if (wherefrom == CodeContants.INTENT_WORKER_EXIT_WRITE_BILL_SINGLE_PROJECT) {
                                showToastMsgShort(respMsg);
                                finishOtherActivitys();
                                finish();
                            } else {
                                showToastMsgShort(respMsg);
                                // The pay screen is started before this activity and the record
                                // screens are finished, so it ends up on top.
                                startPayActivity();
                                finishOtherActivitys();
                                finish();
                            }
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }

    // 工量单新增工友后  重新记工
    private void startWriteRecordAgainActivity() {
        // Reads the first entry's worker id and name, so the list must not be empty. The exit flag
        // is passed along as the new screen's source.
        Intent intent = new Intent(this, RecordWorkForWorkerActivity.class);
        intent.putExtra("mWorkId", list.get(0).getWorkerId());
        intent.putExtra("workername", list.get(0).getName());
        intent.putExtra("from_where_activity", CodeContants.INTENT_WORKER_EXIT_WRITE_BILL);
        startActivity(intent);
    }

    // 去发工资
    private void startPayActivity() {
        // Like the method above, it takes the worker from the first entry of the list.
        Intent intent = new Intent(this, WorkerPayBillActivity.class);
        intent.putExtra("mWorkId", list.get(0).getWorkerId());
        intent.putExtra("workername", list.get(0).getName());
        startActivity(intent);
    }

    /**
     * Each screen is reached through its static Instance field; a null field means that screen is
     * not set, and it is skipped.
     */
    private void finishOtherActivitys() {
        if (RecordWorkBillBySumForWorkerActivity.Instance != null) {
            RecordWorkBillBySumForWorkerActivity.Instance.finish();
        }
        if (RecordWorkBillByTimeForWorkerActivity.Instance != null) {
            RecordWorkBillByTimeForWorkerActivity.Instance.finish();
        }
        if (RecordWorkForWorkerActivity.Instance != null) {
            RecordWorkForWorkerActivity.Instance.finish();
        }
    }
}
