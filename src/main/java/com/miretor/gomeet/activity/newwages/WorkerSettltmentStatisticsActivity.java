/*
 * Shows one worker's settlement summary for a month and lets the user open the signing screen or a
 * detailed settlement list. initData copies the launch Intent extras into fields, and initView
 * binds the views using them. loadData runs on every onResume and posts those ids to the
 * settlement query endpoint. Its result updates the header views and confirmation status and
 * refills the shared list. The title bar's right button later passes that list to
 * WorkerSettlementListActivity.
 */
package com.miretor.gomeet.activity.newwages;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkerSettltmentStatisticsActivity extends BaseActivity {

    public TextView submit, monthSettlement, monthSet, totalMoneyText;
    /**
     * Both flags come from the launch Intent and default to false; canSign gates the sign button,
     * while canEdit is only forwarded to the detail list screen.
     */
    public boolean canEdit = false, canSign = false;
    public TextView projectNameText, teamName, status, workerNameText, workerType;
    public String projectId, projectName, contractName, workerStatus, settlementBindId, month, workerId, subcontractorId,
            workerName, jobType, totalMoney, totalNeedPay, totalAdjustPay, confirmStatus, idNumber;
    /**
     * Holds the detail rows from the last successful load; it stays empty until the first load
     * succeeds, and the right title button passes whatever it holds at that moment.
     */
    public List<SettlementDetailDataModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_settltment_statistics);
        // initData must run before initView, because initView reads canSign, projectName and
        // contractName to set the initial button visibility and header texts.
        initTitle();
        initData();
        initView();
    }

    public void initView(){
        submit = (TextView) findViewById(R.id.submit);
        // Initial visibility comes from the launch flag alone; loadData may hide the button again
        // once the server reports the worker has confirmed.
        submit.setVisibility(canSign ? View.VISIBLE : View.GONE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the bind id, id number and project id are handed to the signing screen; the
                // other query fields stay here.
                Intent intent = new Intent(WorkerSettltmentStatisticsActivity.this, SignSettlementActivity.class);
                intent.putExtra("settlementBindId",settlementBindId);
                intent.putExtra("idNumber",idNumber);
                intent.putExtra("projectId",projectId);
                startActivity(intent);
            }
        });
        projectNameText = (TextView) findViewById(R.id.projectName);
        projectNameText.setText(projectName);
        teamName = (TextView) findViewById(R.id.teamName);
        teamName.setText(contractName);
        status = (TextView) findViewById(R.id.status);
        workerNameText = (TextView) findViewById(R.id.workerName);
        workerType = (TextView) findViewById(R.id.workerType);
        monthSettlement = (TextView) findViewById(R.id.monthSettlement);
        monthSet = (TextView) findViewById(R.id.monthSet);
        totalMoneyText = (TextView) findViewById(R.id.totalMoney);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not just in onCreate, lets the confirmation status and button
        // update after returning from the signing screen.
        loadData();
    }

    public void initData() {
        // Missing extras give false for the booleans and null for the strings, and those nulls go
        // into the request map unchanged.
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        canSign = getIntent().getBooleanExtra("canSign", false);
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        contractName = getIntent().getStringExtra("contractName");
        workerStatus = getIntent().getStringExtra("workerStatus");
        settlementBindId = getIntent().getStringExtra("settlementBindId");
        month = getIntent().getStringExtra("month");
        workerId = getIntent().getStringExtra("workerId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        idNumber = getIntent().getStringExtra("idNumber");
    }

    public void loadData() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is created and shown on the UI thread before the request starts, and
                // it is dismissed first thing in onPostExecute.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Runs off the UI thread; any parameter taken from a missing extra is sent as a
                // null value.
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("subcontractorId", subcontractorId);
                paramMap.put("settlementBindId", settlementBindId);
                paramMap.put("projectId", projectId);
                paramMap.put("month", month);
                paramMap.put("workerId",workerId);
                String result = WebOkHttpApi.doPostJson("settlement/capitalBudgeting/subcontractor/queryWorkerSettlementList/v1", paramMap);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // Dismissing before any branching closes the dialog on every path, including a
                // null result or a parse failure.
                mDialog.dismiss();

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jo = new JSONObject(result);
                        int code = getRespCode(jo);
                        // The entry object is read before the code is checked, so a response
                        // without entry throws JSONException and ends in the generic error toast.
                        JSONObject entry = jo.getJSONObject("entry");

                        if (1 == code) {
                            // The list is cleared only on a successful code, so a failed response
                            // keeps the previous rows.
                            list.clear();
                            JSONObject jsonObject = entry.getJSONObject("result");
                            workerName = JsonUtils.getJsonValue(jsonObject,"workerName","");
                            jobType = JsonUtils.getJsonValue(jsonObject,"jobType","");
                            totalMoney = JsonUtils.getJsonValue(jsonObject,"totalMoney","0");
                            totalNeedPay = JsonUtils.getJsonValue(jsonObject,"totalNeedPay","0");
                            totalAdjustPay = JsonUtils.getJsonValue(jsonObject,"totalAdjustPay","0");
                            // A missing confirmStatus falls back to "0", so it is shown as
                            // unconfirmed and the button may become visible.
                            confirmStatus = JsonUtils.getJsonValue(jsonObject,"confirmStatus","0");

                            // Only "0" and "1" are handled; any other value leaves the status
                            // text, its colour and the button as they were.
                            switch (confirmStatus){
                                case "0":
                                    if(canSign){
                                        submit.setVisibility(View.VISIBLE);
                                    }
                                    status.setTextColor(getResources().getColor(R.color.red));
                                    status.setText("工人未确认");
                                    break;
                                case "1":
                                    submit.setVisibility(View.GONE);
                                    status.setTextColor(getResources().getColor(R.color.flag_green));
                                    status.setText("工人已确认");
                                    break;
                            }

                            workerNameText.setText(workerName);
                            workerType.setText(jobType);
                            // totalNeedPay fills monthSettlement and totalAdjustPay fills
                            // monthSet; each total defaults to "0" when absent.
                            monthSettlement.setText(totalNeedPay);
                            monthSet.setText(totalAdjustPay);
                            totalMoneyText.setText(totalMoney);

                            // getJSONArray throws if detailList is missing; the header texts above
                            // are already set by then, but no rows are added.
                            JSONArray detailList = jsonObject.getJSONArray("detailList");
                            for (int i=0 ; i < detailList.length() ; i++){
                                JSONObject jsonObject1 = detailList.getJSONObject(i);
                                SettlementDetailDataModel data = new SettlementDetailDataModel();
                                data.salaryId = JsonUtils.getJsonValue(jsonObject1,"salaryId","");
                                data.workerName = JsonUtils.getJsonValue(jsonObject1,"workerName","");
                                data.workerId = JsonUtils.getJsonValue(jsonObject1,"workerId","");
                                data.jobType = JsonUtils.getJsonValue(jsonObject1,"jobType","");
                                data.confirmMoney = JsonUtils.getJsonValue(jsonObject1,"confirmMoney","0");
                                data.needPay = JsonUtils.getJsonValue(jsonObject1,"needPay","0");
                                data.adjustPay = JsonUtils.getJsonValue(jsonObject1,"adjustPay","0");
                                data.settlementDateStart = JsonUtils.getJsonValue(jsonObject1,"settlementDateStart","");
                                data.settlementDateEnd = JsonUtils.getJsonValue(jsonObject1,"settlementDateEnd","");
                                list.add(data);
                            }

                        }else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e){
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        };
        task.execute();
    }




    /**
     * Wires the title bar: the left view closes the screen and the right view opens the detail
     * list.
     */
    public void initTitle() {

        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkerSettltmentStatisticsActivity.this, WorkerSettlementListActivity.class);
                // The cast lets the list go in as a Serializable extra, so the receiver gets the
                // rows as they stand when the button is tapped.
                intent.putExtra("list", (Serializable) list);
                intent.putExtra("canEdit", canEdit);
                intent.putExtra("projectName", projectName);
                intent.putExtra("teamName", contractName);
                intent.putExtra("subcontractorId", subcontractorId);
                startActivity(intent);
            }
        });
    }


}
