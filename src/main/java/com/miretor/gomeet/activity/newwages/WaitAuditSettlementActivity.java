/*
 * Shows one settlement awaiting audit and lets the user approve or reject it. onCreate reads the
 * settlement id, month, contract name and project name from the launching Intent and wires the
 * views. Every onResume posts the settlement id to the query endpoint, and the reply fills the
 * summary text views and the shared list, which the inner adapter renders as one row per worker.
 * Tapping a worker row opens WorkerSettltmentStatisticsActivity with editing and signing flags
 * off. The refuse and submit buttons post the audit decision with the processId the last query
 * stored, and close the screen on success.
 */
package com.miretor.gomeet.activity.newwages;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitAuditSettlementActivity extends BaseActivity {

    public TextView projectNameText, settlementMonthText, totalMoneyText,
            cumulativeMoney, alreadlySettlementNumber, confirmWorkerNumber;
    public RecyclerView recyclerView;
    public WagesSettltmentAdapter adapter;
    /**
     * Worker rows are shared between two users. initData clears and refills this list on each
     * successful query, and the adapter reads it directly by position, so it only sees changes
     * after notifyDataSetChanged.
     */
    public List<SettlementDataModel> list = new ArrayList<>();
    /**
     * settlementId, settlementMonth, contractName and projectName come from the Intent in
     * initTitle. The others stay null until initData parses a successful reply. After that,
     * processId feeds upLoadData, and projectId, subcontractorId and month feed the worker row
     * clicks.
     */
    public String processId, settlementId, settlementMonth, contractName, projectName, subcontractorId,
            monthMoney, totalMoney, workerNumber, confirmNumber, projectId, month, processStatus, writerKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_audit_settlement);
        // initTitle must run before initView. initView copies settlementMonth into its text view,
        // and that field is only set from the Intent inside initTitle, so swapping the calls would
        // pass null.
        initTitle();
        initView();
    }

    public void initView() {
        projectNameText = findViewById(R.id.projectName);
        settlementMonthText = findViewById(R.id.settlementMonth);
        settlementMonthText.setText(settlementMonth);
        totalMoneyText = findViewById(R.id.totalMoney);
        cumulativeMoney = findViewById(R.id.cumulativeMoney);
        alreadlySettlementNumber = findViewById(R.id.alreadlySettlementNumber);
        confirmWorkerNumber = findViewById(R.id.confirmWorkerNumber);

        recyclerView = findViewById(R.id.project_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter holds no copy of the data; it indexes this activity's list field on every
        // bind.
        adapter = new WagesSettltmentAdapter();
        recyclerView.setAdapter(adapter);

        findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuse sends auditingStatus "2" and submit below sends "1"; both buttons reuse
                // upLoadData and differ only in this value.
                upLoadData("2");
            }
        });

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upLoadData("1");
            }
        });
    }

    public void initTitle() {
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // These four extras are the ones put by the row click in WaitAuditSettlementListActivity,
        // where settlementMonth is passed unformatted.
        settlementId = getIntent().getStringExtra("settlementId");
        settlementMonth = getIntent().getStringExtra("settlementMonth");
        contractName = getIntent().getStringExtra("contractName");
        projectName = getIntent().getStringExtra("projectName");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying in onResume rather than onCreate fetches the summary and worker rows again each
        // time the screen returns to the foreground, for example after a worker detail screen
        // closes.
        initData();
    }

    public void initData() {
        // onPreExecute shows a loading dialog on the UI thread, doInBackground runs the HTTP POST
        // off it, and onPostExecute dismisses the dialog and applies the reply on the UI thread. A
        // new task is built per call because an AsyncTask instance can be executed only once.
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> map = new HashMap<>();
                map.put("settlementId", settlementId);
                // The request body carries only settlementId.
                String str = WebOkHttpApi.doPostJson("settlement/capitalBudgeting/all/queryAuditingSettlement/v1", map);
                return str;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // A null reply is treated as a network failure: only the toast (network error,
                // please check the network) is shown and the previous content stays.
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        // entry is read before the code is checked, so a reply without an entry
                        // object throws JSONException and lands in the catch even when code is 1.
                        // The failure branch also relies on entry for respMsg.
                        JSONObject entryObject = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            // Clearing first keeps repeated resumes from appending the same
                            // workers twice.
                            list.clear();
                            JSONObject result = entryObject.getJSONObject("result");
                            subcontractorId = JsonUtils.getJsonValue(result, "subcontractorId", "");
                            projectId = JsonUtils.getJsonValue(result, "projectId", "");
                            // settlementMonth is overwritten here, and month below reads the same
                            // key. month is what the worker row clicks pass on, while the month
                            // text view keeps the value set in initView.
                            settlementMonth = JsonUtils.getJsonValue(result, "settlementMonth", "");
                            processStatus = JsonUtils.getJsonValue(result, "processStatus", "");
                            monthMoney = JsonUtils.getJsonValue(result, "monthMoney", "");
                            totalMoney = JsonUtils.getJsonValue(result, "totalMoney", "");
                            workerNumber = JsonUtils.getJsonValue(result, "workerNumber", "");
                            confirmNumber = JsonUtils.getJsonValue(result, "confirmNumber", "");
                            writerKey = JsonUtils.getJsonValue(result, "writerKey", "");
                            processId = JsonUtils.getJsonValue(result, "processId", "");
                            month = JsonUtils.getJsonValue(result, "settlementMonth", "");

                            projectNameText.setText(projectName);

                            // The reply's monthMoney fills the view named totalMoneyText, and the
                            // reply's totalMoney fills cumulativeMoney.
                            totalMoneyText.setText(monthMoney);
                            cumulativeMoney.setText(totalMoney);
                            // The counts get a 人 suffix, so a workerNumber of "12" displays as
                            // "12人".
                            alreadlySettlementNumber.setText(workerNumber + "人");
                            confirmWorkerNumber.setText(confirmNumber + "人");

                            JSONArray jsonArray = result.getJSONArray("workerList");
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject item = jsonArray.getJSONObject(i);
                                SettlementDataModel settlementDataModel = new SettlementDataModel();

                                settlementDataModel.workerName = JsonUtils.getJsonValue(item, "workerName", "");
                                settlementDataModel.workerId = JsonUtils.getJsonValue(item, "workerId", "");
                                settlementDataModel.idNumber = JsonUtils.getJsonValue(item, "idNumber", "");
                                settlementDataModel.jobType = JsonUtils.getJsonValue(item, "jobType", "");
                                // Status, flag and salary keys pass "0" as the third argument,
                                // while text keys pass an empty string.
                                settlementDataModel.confirmStatus = JsonUtils.getJsonValue(item, "confirmStatus", "0");
                                settlementDataModel.confirmMoney = JsonUtils.getJsonValue(item, "confirmMoney", "");
                                settlementDataModel.writerFlag = JsonUtils.getJsonValue(item, "writerFlag", "0");
                                settlementDataModel.needSalary = JsonUtils.getJsonValue(item, "needSalary", "0");
                                settlementDataModel.adjustSalary = JsonUtils.getJsonValue(item, "adjustSalary", "0");
                                // The reply key settlementDetailId is stored as settlementBindId,
                                // which the row click later sends under the extra name
                                // settlementBindId.
                                settlementDataModel.settlementBindId = JsonUtils.getJsonValue(item, "settlementDetailId", "");

                                list.add(settlementDataModel);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(entryObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        asyncTask.execute();
    }


    /**
     * Posts the audit decision for this settlement; status is "1" from the submit button or "2"
     * from the refuse button.
     */
    public void upLoadData(final String status) {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> map = new HashMap<>();
                // processId is whatever the last successful initData stored, so it is null if a
                // button is tapped before the first query has returned.
                map.put("processId", processId);
                map.put("auditingStatus", status);
                map.put("settlementId", settlementId);
                String str = WebOkHttpApi.doPostJson("settlement/capitalBudgeting/subcontractor/auditingSettlementCapitalBudgeting/v1", map);
                return str;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        JSONObject entryObject = jsonObject.getJSONObject("entry");
                        // On success the screen closes; if it was opened from
                        // WaitAuditSettlementListActivity, that list re-queries in its onResume.
                        if (code == 1) {
                            showToastMsgShort("审核成功");
                            finish();
                        } else {
                            showToastMsgShort(entryObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unlike initData, a malformed reply here also shows a toast (an exception
                        // occurred).
                        showToastMsgShort("出现异常");
                    }
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Renders list as one row per worker with settlement_detail_item_list_item. As a non-static
     * inner class it reads this activity's fields, such as projectId and month, when a row is
     * clicked.
     */
    class WagesSettltmentAdapter extends RecyclerView.Adapter<WagesSettltmentAdapter.MyHolder> {

        @Override
        public WagesSettltmentAdapter.MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.settlement_detail_item_list_item, viewGroup, false);
            return new WagesSettltmentAdapter.MyHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyHolder viewHolder, final int i) {
            viewHolder.workerName.setText(list.get(i).workerName);
            // Only "0" (unconfirmed, red) and "1" (confirmed, green) set the status text, colour
            // and click listener. Both branches start the same worker screen and differ only in
            // the workerStatus extra.
            switch (list.get(i).confirmStatus) {
                case "0":
                    viewHolder.workerStatus.setTextColor(getResources().getColor(R.color.red));
                    viewHolder.workerStatus.setText("工人未确认");
                    viewHolder.item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(WaitAuditSettlementActivity.this, WorkerSettltmentStatisticsActivity.class);
                            // canEdit and canSign are passed as false in both branches. projectId,
                            // subcontractorId and month come from the last successful query, not
                            // from the row.
                            intent.putExtra("canEdit", false);
                            intent.putExtra("canSign", false);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("projectName", projectName);
                            intent.putExtra("contractName", contractName);
                            intent.putExtra("workerStatus", "0");
                            intent.putExtra("subcontractorId", subcontractorId);
                            intent.putExtra("settlementBindId", list.get(i).settlementBindId);
                            intent.putExtra("month", month);
                            intent.putExtra("workerId", list.get(i).workerId);
                            startActivity(intent);
                        }
                    });
                    break;
                case "1":
                    viewHolder.workerStatus.setTextColor(getResources().getColor(R.color.flag_green));
                    viewHolder.workerStatus.setText("工人已确认");
                    viewHolder.item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(WaitAuditSettlementActivity.this, WorkerSettltmentStatisticsActivity.class);
                            intent.putExtra("canEdit", false);
                            intent.putExtra("canSign", false);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("projectName", projectName);
                            intent.putExtra("contractName", contractName);
                            intent.putExtra("workerStatus", "1");
                            intent.putExtra("subcontractorId", subcontractorId);
                            intent.putExtra("settlementBindId", list.get(i).settlementBindId);
                            intent.putExtra("month", month);
                            intent.putExtra("workerId", list.get(i).workerId);
                            startActivity(intent);
                        }
                    });
                    break;
            }

            viewHolder.workerType.setText(list.get(i).jobType);
            // The amount follows a fixed label (this month's settlement total), so a confirmMoney
            // of "3500" displays as 本月结算总额：3500.
            viewHolder.monthMoney.setText("本月结算总额：" + list.get(i).confirmMoney);
        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the row's four text views and its clickable container once per inflated view,
         * so rebinding only sets text and listeners.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            TextView workerName, workerStatus, workerType, monthMoney;
            LinearLayout item;

            public MyHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                workerName = itemView.findViewById(R.id.workerName);
                workerStatus = itemView.findViewById(R.id.workerStatus);
                workerType = itemView.findViewById(R.id.workerType);
                monthMoney = itemView.findViewById(R.id.monthMoney);
            }
        }
    }
}
