/*
 * Second step of the same flow. It receives the chosen workers, the project and the end date, and
 * lets the user enter pay for all workers at once through a batch edit before submitting a wage
 * bill. On every resume and on pull-to-refresh it asks the server for each worker's attended days
 * and writes them into the shared list that the adapter shows. Submitting packs that list into
 * three JSON strings, a summary, one record per worker and the reward and penalty ids, and posts
 * them with a flag. On success it opens the wage detail page and finishes the earlier pages of the
 * flow through their static instance fields.
 */
package com.miretor.gomeet.activity.wagesput.addRecordAndWagesBill;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.wagesput.AddWagesChoiceProListActivity;
import com.miretor.gomeet.activity.wagesput.AddWagesPutTypeActivity;
import com.miretor.gomeet.activity.wagesput.NewWagesSalaryDetailForBankImageActivity;
import com.miretor.gomeet.adapter.WagesWorkBillBySumAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditDialogListener;
import com.miretor.gomeet.domain.RecordWorkWorkerData;
import com.miretor.gomeet.domain.RewardInfo;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述   工资台账-记工单直接发工资 第二步
 */
public class WagesWorkBillBySumActivity extends BaseActivity {

    //显示汇总和金额详情
    private TextView tvDate, tvEndTime, tvTotalMoney, tvProName, tvSubmit;
    /**
     * mEndTime is the end date chosen on the first page and is sent unchanged in every request.
     */
    private String mprojectId, mEndTime, projectName;
    /**
     * Formats totals with no decimals, so 150.7 is shown as 151.
     */
    private DecimalFormat dlf;
    private PullToRefreshListView listview;
    private WagesWorkBillBySumAdapter adapter;
    private TextView btn_editpay;
    /**
     * Worker list from the Intent, shared with the adapter; days, pay and salary are written into
     * these same objects, so changes show after notifyDataSetChanged.
     */
    private List<RecordWorkWorkerData> list;
    /**
     * Start date sent with the submission; initData works it out from today and the workers' start
     * dates.
     */
    private String mStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recordwork_bill_bysum_wages);
        buildTitleBar();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        // Days are reloaded each time the page becomes visible, the first time included, so counts
        // are fresh after returning from another page.
        super.onResume();
        //进行网络加载
        queryWorkerDays();
    }

    /**
     * 建立头部
     */
    private void buildTitleBar() {
        TextView centTv = (TextView) this.findViewById(R.id.center_view);
        centTv.setText("新建记工单并直接发放");
        View rightBtn = this.findViewById(R.id.right_view);
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        dlf = new DecimalFormat("0");

        Intent intent = getIntent();
        // Needs a dataWorkers extra holding the worker list; the loops below and in initView use
        // it directly.
        list = (List<RecordWorkWorkerData>) intent.getSerializableExtra("dataWorkers");
        mprojectId = intent.getStringExtra("projectId");

        mEndTime = intent.getStringExtra("endTime");
        projectName = intent.getStringExtra("projectName");

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Starts as today; a worker's start date replaces it whenever comparing that date with the
        // current value yields DATE_COMPARE_NOMAL, so the result depends on that comparison and on
        // list order.
        mStartTime = simpleDateFormat.format(new Date());
        for (RecordWorkWorkerData recordWorkWorkerData : list) {
            if (CodeContants.DATE_COMPARE_NOMAL == DateToStringUtils.compareDateStr(recordWorkWorkerData.getStartDate(), mStartTime)) {
                mStartTime = recordWorkWorkerData.getStartDate();
            }
            // Pay and salary are cleared for every worker, so each visit starts with no amounts
            // and upNetData refuses to submit until all are filled in.
            recordWorkWorkerData.setPay("");
            recordWorkWorkerData.setSalary("");
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        btn_editpay = (TextView) this.findViewById(R.id.btn_editpay);
        btn_editpay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvProName = (TextView) this.findViewById(R.id.tv_recordwork_proname);
        tvEndTime = (TextView) this.findViewById(R.id.tv_recordwork_endtimedate);
        tvDate = (TextView) this.findViewById(R.id.tv_date);
        tvTotalMoney = (TextView) this.findViewById(R.id.tv_recordwork_paytotalmoney);
        tvSubmit = (TextView) this.findViewById(R.id.btn_submit);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String todaydate = simpleDateFormat.format(new Date());
        tvDate.setText("生成日期" + todaydate);

        //算出保存的应付工资总额
        int leng = list.size();
        // Because initData has just cleared every pay, this total is 0 when the page opens; it
        // sums pay, not salary, and skips empty values.
        double TotalMoney = 0;
        for (int y = 0; y < leng; y++) {
            if (!list.get(y).getPay().equals("")) {
                double a = Double.parseDouble(list.get(y).getPay());
                TotalMoney = TotalMoney + a;
            }
        }
        String totalMoney = dlf.format(TotalMoney);
        tvTotalMoney.setText(totalMoney + "元");
        tvProName.setText(projectName);
        tvEndTime.setText("截止" + mEndTime);
        //显示页面

        listview = (PullToRefreshListView) this.findViewById(R.id.lv_mine_supplier);
        // The adapter gets the same list and the total view, along with the project id and name.
        adapter = new WagesWorkBillBySumAdapter(this, list, mprojectId, tvTotalMoney, projectName);
        listview.setAdapter(adapter);
        // Only pulling down from the top refreshes; it reloads the days, and onRefreshComplete at
        // the end of that request stops the indicator.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                queryWorkerDays();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /***
     * 根据所有选取人的开始时间和结束时间，查询返回工作天数
     */
    public void queryWorkerDays() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // One entry per worker carrying its own start date and id, while project id and
                // end date are shared by the whole request.
                List<Map<String, String>> detailList = new ArrayList<Map<String, String>>();
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    Map<String, String> dataMap = new HashMap<String, String>();
                    dataMap.put("startTime", list.get(i).getStartDate());
                    dataMap.put("workerId", list.get(i).getWorkerId());
                    detailList.add(dataMap);
                }
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("projectId", mprojectId);
                map.put("endTime", mEndTime);
                map.put("detailList", detailList);
                String result = WebOkHttpApi
                        .doPostJson(
                                "attendance/queryWorkOrderByWorkers/v2",
                                map);
                return result;
            }

            @Override
            protected void onPostExecute(final String result) {
                super.onPostExecute(result);
                // A null result, from a failed request, is reported as a network problem.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = getRespCode(jsonObject);
                        JSONObject json = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            JSONArray jsonArr = json.getJSONArray("result");
                            int size = jsonArr.length();
                            // Each returned workerId is matched against every list entry, so
                            // duplicate ids all get the same days; workers missing from the reply
                            // keep their earlier value, and a missing realCount becomes "0".
                            for (int i = 0; i < size; i++) {
                                JSONObject jsonNode = jsonArr.getJSONObject(i);
                                String workerId = jsonNode.getString(
                                        "workerId");

                                for (int j = 0; j < list.size(); j++) {

                                    if (workerId.equals(list.get(j).getWorkerId())) {
                                        String days = JsonUtils.getJsonValue(jsonNode, "realCount", "0");
                                        list.get(j).setDays(days);
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(json.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // This runs for every outcome, a caught JSONException included, so the pull
                // indicator always stops.
                listview.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * (汇总)拼装json字符串。信息有：
     * json：
     * {loadType，projectId，projectName，endTime(选择时间)workerNum(人数)
     * payNum（该人员所计工资总额之和） }
     */
    private String getJsonZString() {
        Map<String, String> dataMap = new HashMap<String, String>();
        int count = list.size();
        // Sums salary, not pay, and skips null or empty values; BigDecimal.valueOf keeps each
        // double's decimal form, so 100.1 plus 50.2 gives 150.3 without a binary rounding tail.
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < count; i++) {
            if (list.get(i).getSalary() != null && !"".equals(list.get(i).getSalary())) {
                sum = sum.add(BigDecimal.valueOf(Double.parseDouble(list.get(i).getSalary())));
            }
        }
        double money = sum.doubleValue();
        dataMap.put("loadType", "02");
        dataMap.put("projectId", mprojectId);
        dataMap.put("projectName", projectName);
        dataMap.put("endTime", mEndTime);
        // workerNum counts every worker in the list, whether or not an amount was entered.
        dataMap.put("workerNum", "" + list.size());
        // The sum is appended as a double, so a whole sum such as 300 is sent as 300.0.
        dataMap.put("payNum", "" + money);
        Gson gson = new Gson();
        return gson.toJson(dataMap);
    }

    /***
     * 拼装json字符串。发放记工相关信息有：(D)
     * {loadType，projectId，projectName，workerId，workerName，payConfirm
     * (应发金额)，startTime(开始时间)， endTime(结束时间)，confirmMark，signDays，
     * opperType，opperMoney，salary，price，count}
     */
    private String getJsonDString() {
        List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("loadType", "02");
            dataMap.put("projectId", mprojectId);
            dataMap.put("projectName", projectName);
            dataMap.put("workerId", list.get(i).getWorkerId());
            dataMap.put("workerName", list.get(i).getName());
            // payConfirm takes the worker's salary value while the salary key below takes pay;
            // after a batch edit both hold the same number.
            dataMap.put("payConfirm", list.get(i).getSalary());//应付金额
            dataMap.put("startTime", list.get(i).getStartDate());//开始考勤时间
            dataMap.put("endTime", list.get(i).getEndDate());//结束考勤时间
            dataMap.put("confirmMark", list.get(i).getConfirmMark());
            dataMap.put("signDays", list.get(i).getDays());//考勤天数
            dataMap.put("opperType", list.get(i).getOpperType());//发放类别
            // Operation amount, unit price and count are always sent as 0 for every worker.
            dataMap.put("opperMoney", "0");
            dataMap.put("salary", list.get(i).getPay());//实付金额
            dataMap.put("price", "0");//工价
            dataMap.put("count", "0");

            dataList.add(dataMap);
        }
        Gson gson = new Gson();
        return gson.toJson(dataList);
    }

    /**
     * 拼装json字符串。奖扣罚相关信息有：
     * {rewardsId}
     */
    private String getRPJsonString() {
        List<String> rewarPunishList = new ArrayList<String>();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            // Flattens every worker's reward and penalty ids into one JSON array of strings; each
            // worker's reward list must be non-null.
            List<RewardInfo> rewardInfos = list.get(i).getListRewardInfo();
            int rewardCount = rewardInfos.size();
            for (int j = 0; j < rewardCount; j++) {
                RewardInfo rewardInfo = rewardInfos.get(j);
                String rpId = rewardInfo.getRewardsId();
                rewarPunishList.add(rpId);
            }
        }

        Gson gson = new Gson();
        return gson.toJson(rewarPunishList);
    }

    /***
     * 上传网络数据
     */
    public void upNetData(String strFlag) {
        // Any worker with an empty pay or salary stops the submission before a request is made; an
        // empty list passes.
        for (RecordWorkWorkerData workerData : list) {
            if (TextUtils.isEmpty(workerData.getPay()) || TextUtils.isEmpty(workerData.getSalary())) {
                showToastMsgShort("请填写金额");
                return;
            }
        }
        final String flag = strFlag;
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Disabled during the request so a second tap cannot post the bill twice;
                // onPostExecute enables it again.
                tvSubmit.setEnabled(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                // The three JSON strings are built in the background from the list as it stands,
                // so edits made before the tap are included.
                map.put("workloadZ", getJsonZString());
                map.put("workloadD", getJsonDString());
                map.put("RPJson", getRPJsonString());
                // flag is "0" from the submit button and "1" when the user confirms a possible
                // duplicate.
                map.put("flag", flag);
                map.put("endTime", mEndTime);
                map.put("startTime", mStartTime);
                String result = null;
                try {
                    result = WebUtil.doPost("payoff/subcontractor/insertWorkloadSalary/v2", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(final String result) {
                super.onPostExecute(result);
                tvSubmit.setEnabled(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = getRespCode(jsonObject);
                        JSONObject json = jsonObject.getJSONObject("entry");
                        String msg = json.getString("respMsg");
                        // Code 1 opens the detail page with the processId from the reply, or null
                        // when it is absent, then closes the earlier steps and this page.
                        if (code == 1) {
                            Intent intent = new Intent(
                                    WagesWorkBillBySumActivity.this,
                                    NewWagesSalaryDetailForBankImageActivity.class);
                            intent.putExtra("processId",
                                    JsonUtils.getJsonValue(json, "processId", null));
                            intent.putExtra("projectId", mprojectId);
                            intent.putExtra("from_where_activity", CodeContants.INTENT_WAGESPUT_FROM_CREATE);
                            startActivity(intent);
                            finishOtherActivity();
                            finish();
                        } else if (code == 1200) {
                            showCustomAlertDialog("您此前已经生成了一张相同金额的工资单，可能重复。是否继续生成新的工资单？",
                                    "继续",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            upNetData("1");

                                        }
                                    }, "取消", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finishOtherActivity();
                                            finish();

                                        }
                                    });
                        } else {
                            showToastMsgShort(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 关闭界面
     */
    private void finishOtherActivity() {
        // Finishes each earlier page of the flow whose static instance is set; pages already gone
        // are skipped.
        if (null != AddWagesChoiceProListActivity.Instance) {
            AddWagesChoiceProListActivity.Instance.finish();
        }
        if (null != AddWagesPutTypeActivity.Instance) {
            AddWagesPutTypeActivity.Instance.finish();
        }
        if (null != WagesRecordWorkActivity.instance) {
            WagesRecordWorkActivity.instance.finish();
        }
        if (null != WagesWorkChoiceWorkerActivity.Instance) {
            WagesWorkChoiceWorkerActivity.Instance.finish();
        }
    }

    /**
     * 批量编辑与提交
     *
     * @param v
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.btn_editpay:
                final String title = "批量编辑";

                showEditNumberDialog(title, "确定", new EditDialogListener() {

                    @Override
                    public void doDialogClick(String result) {
                        // An empty entry changes nothing; otherwise every worker gets the entered
                        // value as both pay and salary, and the total is recomputed from pay, so
                        // three workers at 200 show 600元.
                        if (!TextUtils.isEmpty(result)) {
                            for (RecordWorkWorkerData workerData : list) {
                                workerData.setPay(result);
                                workerData.setSalary(result);
                            }
                            int size = list.size();
                            double tp = 0;
                            for (int i = 0; i < size; i++) {
                                if (!"".equals(list.get(i).getPay())) {
                                    tp += Double.parseDouble(list.get(i).getPay());
                                }
                            }
                            tvTotalMoney.setText(dlf.format(tp) + "元");
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case R.id.btn_submit: {
                upNetData("0");
                break;
            }
        }
    }
}
