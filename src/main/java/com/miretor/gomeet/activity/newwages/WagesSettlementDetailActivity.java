/*
 * Shows one team's wage settlement for a project month. It reads its parameters from the launching
 * intent, then on every resume fetches the settlement summary and worker list from the server and
 * renders the status, the totals and a per-worker RecyclerView. The returned status code and the
 * canEdit extra together decide the status label, whether the confirmed-count row shows, and
 * whether the bottom button generates a settlement sheet (createData) or submits it for approval
 * (upLoadData). Both actions post to the server and, on success, call initData again. Fields that
 * initData fills (list, settlementList, settlementId, processId, writerKey) are shared state that
 * the actions and the adapter read later, so the actions depend on a prior successful load.
 */
package com.miretor.gomeet.activity.newwages;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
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

/**
 * Activity hosting the summary header, the bottom action button and the worker list; all network
 * work runs in anonymous AsyncTasks whose onPostExecute updates views on the main thread.
 */
public class WagesSettlementDetailActivity extends BaseActivity {
    public RecyclerView recyclerView;
    /**
     * Header views bound in initView; the money and count views are only filled after initData
     * gets a successful response.
     */
    public TextView projectNameText,teamName,status,time,workerNumberText,totalMoneyText,cumulativeMoney,confirmWorkerNumber;
    public TextView submit;
    public WagesSettltmentAdapter adapter;
    //判断人员在结算过程中是否可以操作的标识
    public boolean canEdit=false;
    /**
     * Values copied from intent extras in initTitle; any missing extra stays null and is sent as
     * such in the request maps.
     */
    public String projectId,projectName,subProjectId,month,contractName,showTime,projectScope;
    /**
     * Values parsed from the server in initData; settlementId, processId and writerKey are later
     * sent unchanged by the approval request in upLoadData.
     */
    public String processStatus,monthMoney,totalMoney,workerNumber,settlementId,confirmNumber,writerKey,subcontractorId,processId;
    /**
     * Date range and interval from the intent; intervalDay goes to the list query, the two dates
     * go to the sheet-creation request.
     */
    public String settlementDateStart,settlementDateEnd,intervalDay;
    /**
     * Raw strings from the response's optional settlementList array, cleared and refilled on each
     * successful load and echoed back by createData.
     */
    public List<String> settlementList=new ArrayList<>();
    public LinearLayout confirmNumberLin;
    /**
     * Backing data for the adapter, rebuilt from workerList on every successful load; createData
     * turns each entry into one detail row.
     */
    public List<SettlementDataModel> list=new ArrayList<>();
    //流程可操作状态判断，用于控制专业内人员信息展示
    public boolean process_status=false;
    /**
     * Set true only in the editable pending-submit branch of initData; the worker screen receives
     * it ANDed with canEdit.
     */
    public boolean nextCanEdit=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wages_settlement_detail);
        // initTitle must run before initView, because initView writes projectName, contractName
        // and showTime into views and those fields are only read from the intent in initTitle;
        // reversed, the header would show null values.
        initTitle();
        initView();
    }

    public void initView(){
        submit=findViewById(R.id.submit);
        projectNameText=findViewById(R.id.projectName);
        projectNameText.setText(projectName);
        teamName=findViewById(R.id.teamName);
        teamName.setText(contractName+"班组");
        time=findViewById(R.id.time);
        time.setText(showTime);
        status=findViewById(R.id.status);
        workerNumberText=findViewById(R.id.workerNumber);
        totalMoneyText=findViewById(R.id.totalMoney);
        cumulativeMoney=findViewById(R.id.cumulativeMoney);
        confirmWorkerNumber=findViewById(R.id.confirmWorkerNumber);
        confirmNumberLin=findViewById(R.id.confirmNumberLin);

        recyclerView=findViewById(R.id.project_recyclerView);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter=new WagesSettltmentAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Loading here instead of in onCreate refreshes the data each time the screen returns to
        // the foreground, including after the worker screen opened from the list closes.
        initData();
    }

    public void initData(){
        // The request runs in doInBackground off the main thread; onPreExecute and onPostExecute
        // run on the main thread, so the dialog and all view updates stay there.
        new AsyncTask<Void, Void, String>() {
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
            protected String doInBackground(Void... params) {
                // Query keys for the team's worker list; intervalDay is sent as the string taken
                // from the intent.
                Map<String, Object> paramap = new HashMap<>();
                paramap.put("subcontractorId",subcontractorId);
                paramap.put("projectId",projectId);
                paramap.put("month",month);
                paramap.put("intervalDay",intervalDay);

                return WebOkHttpApi.doPostJson("settlement/capitalBudgeting/subcontractor/querySubcontractorSettlementGroupWorkerList/v1", paramap);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // A null body is treated as a network failure: the user gets a toast and no view
                // or field changes.
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");

                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int retCode = getRespCode(jsonObject);
                        // entry is read before retCode is checked, so a response without "entry"
                        // throws JSONException, which is only printed, with no toast.
                        JSONObject entry=jsonObject.getJSONObject("entry");
                        if (retCode == 1) {
                            // Both lists are cleared before refilling so repeated resumes do not
                            // append duplicate rows.
                            list.clear();
                            settlementList.clear();
                            JSONObject jsonData=entry.getJSONObject("result");
                            processStatus=JsonUtils.getJsonValue(jsonData,"auditingStatus","");
                            monthMoney=JsonUtils.getJsonValue(jsonData,"monthMoney","");
                            totalMoney=JsonUtils.getJsonValue(jsonData,"totalMoney","");
                            workerNumber=JsonUtils.getJsonValue(jsonData,"workerNumber","");
                            confirmNumber=JsonUtils.getJsonValue(jsonData,"confirmNumber","");
                            writerKey=JsonUtils.getJsonValue(jsonData,"writerKey","");
                            // settlementList is optional: when it is absent or JSON null, the list
                            // stays empty after the clear above.
                            if(jsonData.has("settlementList")&&!jsonData.isNull("settlementList")){
                                JSONArray settlementListArray=jsonData.getJSONArray("settlementList");
                                for(int i=0;i<settlementListArray.length();i++){
                                    settlementList.add(settlementListArray.getString(i));
                                }
                            }
                            settlementId=JsonUtils.getJsonValue(jsonData,"settlementId","");
                            processId=JsonUtils.getJsonValue(jsonData,"processId","");
                            // monthMoney goes to the month total view and totalMoney to the
                            // cumulative view; both counts get a person suffix.
                            totalMoneyText.setText(monthMoney);
                            cumulativeMoney.setText(totalMoney);
                            workerNumberText.setText(workerNumber+"人");
                            confirmWorkerNumber.setText(confirmNumber+"人");
                            // An editable user gets an action button per status; the else branch
                            // shows the same labels but always hides the button.
                            if(canEdit){
                                // Unknown status strings match no case, so the label, colours and
                                // button keep whatever the previous load set. Example: canEdit
                                // true and status "5" gives the red pending-submit label, a hidden
                                // confirmed row and an orange clickable button that calls
                                // upLoadData.
                                switch (processStatus){
                                    case "0":
                                    case "5":
                                    case "6":
                                        process_status=true;
                                        nextCanEdit=true;
                                        status.setText("待提交");
                                        status.setTextColor(getResources().getColor(R.color.red));
                                        confirmNumberLin.setVisibility(View.GONE);
                                        submit.setVisibility(View.VISIBLE);
                                        submit.setText("提交审批");
                                        submit.setBackgroundColor(getResources().getColor(R.color.text_orange));
                                        // Clickability is restored here because the approving
                                        // branch below turns it off for the same button.
                                        submit.setClickable(true);
                                        // A fresh listener is set on each load, replacing the
                                        // createData listener that the "-1" branch may have
                                        // installed earlier.
                                        submit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                upLoadData();
                                            }
                                        });
                                        break;
                                    // Statuses "1" and "3" show the awaiting-approval label; the
                                    // button stays visible but greyed and unclickable, and its old
                                    // listener stays attached.
                                    case "1":
                                    case "3":
                                        process_status=true;
                                        nextCanEdit=false;
                                        status.setText("待审批");
                                        status.setTextColor(getResources().getColor(R.color.project_yellow));
                                        confirmNumberLin.setVisibility(View.VISIBLE);
                                        submit.setVisibility(View.VISIBLE);
                                        submit.setText("审批中");
                                        submit.setBackgroundColor(getResources().getColor(R.color.gray_text));
                                        submit.setClickable(false);
                                        break;
                                    // Statuses "2" and "4" show the approved label and hide the
                                    // button entirely.
                                    case "2":
                                    case "4":
                                        process_status=true;
                                        nextCanEdit=false;
                                        status.setText("已审批通过");
                                        status.setTextColor(getResources().getColor(R.color.flag_green));
                                        confirmNumberLin.setVisibility(View.VISIBLE);
                                        submit.setVisibility(View.GONE);
                                        break;
                                    // Status "-1" means no sheet exists yet: process_status false
                                    // switches the adapter to writerFlag mode, and the button now
                                    // calls createData. nextCanEdit is left as it was.
                                    case "-1":
                                        process_status=false;
                                        status.setText("待生成结算表");
                                        status.setTextColor(getResources().getColor(R.color.red));
                                        confirmNumberLin.setVisibility(View.GONE);
                                        submit.setVisibility(View.VISIBLE);
                                        submit.setText("生成结算表");
                                        submit.setBackgroundColor(getResources().getColor(R.color.text_orange));
                                        submit.setClickable(true);
                                        submit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                createData();
                                            }
                                        });
                                        break;
                                }
                            }else{
                                // Read-only view: process_status is set exactly as in the editable
                                // branch so the list renders the same way, but nextCanEdit is
                                // forced false.
                                switch (processStatus){
                                    case "0":
                                    case "5":
                                    case "6":
                                        process_status=true;
                                        nextCanEdit=false;
                                        status.setText("待提交");
                                        status.setTextColor(getResources().getColor(R.color.red));
                                        confirmNumberLin.setVisibility(View.GONE);
                                        break;
                                    case "1":
                                    case "3":
                                        process_status=true;
                                        nextCanEdit=false;
                                        status.setText("待审批");
                                        status.setTextColor(getResources().getColor(R.color.project_yellow));
                                        confirmNumberLin.setVisibility(View.VISIBLE);
                                        break;
                                    case "2":
                                    case "4":
                                        process_status=true;
                                        nextCanEdit=false;
                                        status.setText("已审批通过");
                                        status.setTextColor(getResources().getColor(R.color.flag_green));
                                        confirmNumberLin.setVisibility(View.VISIBLE);
                                        break;
                                    case "-1":
                                        process_status=false;
                                        status.setText("待生成结算表");
                                        status.setTextColor(getResources().getColor(R.color.red));
                                        confirmNumberLin.setVisibility(View.GONE);
                                        break;
                                }
                                // Hidden after the switch so every read-only status, including
                                // unknown ones, ends with no button.
                                submit.setVisibility(View.GONE);
                            }
                            // workerList is required: if it is missing, JSONException is thrown
                            // after the header is updated and list was cleared, and the adapter is
                            // not notified.
                            JSONArray jsonArray = jsonData.getJSONArray("workerList");
                            int length = jsonArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                SettlementDataModel settlementDataModel=new SettlementDataModel();
                                settlementDataModel.workerName=JsonUtils.getJsonValue(jsonObj,"workerName","");
                                settlementDataModel.workerId=JsonUtils.getJsonValue(jsonObj,"workerId","");
                                settlementDataModel.idNumber=JsonUtils.getJsonValue(jsonObj,"idNumber","");
                                settlementDataModel.jobType=JsonUtils.getJsonValue(jsonObj,"jobType","");
                                // Missing flags default to "0", so a worker without confirmStatus
                                // shows as unconfirmed and one without writerFlag as unsettled;
                                // missing money fields default to "0" or empty.
                                settlementDataModel.confirmStatus=JsonUtils.getJsonValue(jsonObj,"confirmStatus","0");
                                settlementDataModel.confirmMoney=JsonUtils.getJsonValue(jsonObj,"confirmMoney","");
                                settlementDataModel.writerFlag=JsonUtils.getJsonValue(jsonObj,"writerFlag","0");
                                settlementDataModel.needSalary=JsonUtils.getJsonValue(jsonObj,"needSalary","0");
                                settlementDataModel.adjustSalary=JsonUtils.getJsonValue(jsonObj,"adjustSalary","0");
                                // The server's settlementDetailId is stored as settlementBindId
                                // and passed on as that extra when a row is opened.
                                settlementDataModel.settlementBindId=JsonUtils.getJsonValue(jsonObj,"settlementDetailId","");
                                list.add(settlementDataModel);
                            }
                            // The whole list is rebuilt before one full refresh, since
                            // process_status may have changed how every row binds.
                            adapter.notifyDataSetChanged();

                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

        }.execute();
    }

    /**
     * Creates the settlement sheet from the currently loaded workers, then reloads so the status
     * moves on from "-1".
     */
    public void createData(){
        // An empty worker list, including one where no load has succeeded yet, is refused with a
        // toast before any request starts.
        if(list.size()==0){
            showToastMsgShort("无工人");
            return;
        }
        new AsyncTask<Void, Void, String>() {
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
            protected String doInBackground(Void... params) {
                Map<String, Object> paramap = new HashMap<>();
                paramap.put("projectId",projectId);
                // subcontractorId here comes from the logged-in user: role id "3" uses
                // getSubcontractorid, any other role uses getSubcontractoridOfChild. It is not the
                // intent value that initData sends.
                paramap.put("subcontractorId",User.getInstance().getRoleId().equals("3")?User.getInstance().getSubcontractorid():User.getInstance().getSubcontractoridOfChild());
                paramap.put("contractName",contractName);
                paramap.put("projectScope",projectScope);
                paramap.put("month",month);
                paramap.put("settlementDateStart",settlementDateStart);
                paramap.put("settlementDateEnd",settlementDateEnd);
                paramap.put("settlementList",settlementList);

                // One map per loaded worker, in list order; confirmMoney is sent under the key
                // salaryMoney.
                List<Map<String, Object>> templates = new ArrayList<>();
                for (SettlementDataModel model : list) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("workerId", model.workerId);
                    map.put("workerName", model.workerName);
                    map.put("idNumber", model.idNumber);
                    map.put("salaryMoney", model.confirmMoney);
                    map.put("jobType", model.jobType);
                    map.put("needSalary", model.needSalary);
                    map.put("adjustSalary", model.adjustSalary);
                    templates.add(map);
                }
                paramap.put("detailList",templates);
                return WebOkHttpApi.doPostJson("settlement/capitalBudgeting/subcontractor/insertSettlementAuditing/v1", paramap);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");

                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int retCode = getRespCode(jsonObject);
                        JSONObject entry=jsonObject.getJSONObject("entry");
                        if (retCode == 1) {
                            showToastMsgShort("操作成功");
                            // On success the screen reloads so the new status and the approval
                            // button appear.
                            initData();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

        }.execute();
    }

    /**
     * Submits the sheet for approval in two chained requests: first it looks up the project's
     * creator, then it posts the approval with that creator as the upstream party.
     */
    public void upLoadData(){
        new AsyncTask<Void, Void, String>() {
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
            protected String doInBackground(Void... params) {
                Map<String, Object> paramap = new HashMap<>();
                paramap.put("projectId",projectId);
                // Only projectId is needed to look up who created the project.
                return WebOkHttpApi.doPostJson("project/subcontractor/queryProjectCreate/v1", paramap);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");

                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int retCode = getRespCode(jsonObject);
                        JSONObject entry=jsonObject.getJSONObject("entry");
                        if (retCode == 1) {
                            JSONObject jsonData=entry.getJSONObject("result");
                            // Missing creator fields become empty strings and are still sent in
                            // the second request.
                            String createUserId=JsonUtils.getJsonValue(jsonData,"createUserId","");
                            String createRoleId=JsonUtils.getJsonValue(jsonData,"createRoleId","");

                            // The second task is started only from the first one's onPostExecute
                            // after retCode 1, so it always runs with the creator ids in hand and
                            // never in parallel with the lookup.
                            new AsyncTask<Void, Void, String>() {
                                // This dialog shadows the outer one; the outer dialog was already
                                // dismissed above, so only one is on screen at a time.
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
                                protected String doInBackground(Void... params) {
                                    Map<String, Object> paramap = new HashMap<>();
                                    paramap.put("projectId",projectId);
                                    // processId, settlementId and writerKey are whatever the last
                                    // successful initData stored; before any load they are null.
                                    paramap.put("processId",processId);
                                    paramap.put("upSubcontractorId",createUserId);
                                    paramap.put("upRoleId",createRoleId);
                                    paramap.put("settlementId",settlementId);
                                    paramap.put("writerKey",writerKey);

                                    return WebOkHttpApi.doPostJson("settlement/capitalBudgeting/subcontractor/insertProcessCapitalBudgeting/v1", paramap);
                                }

                                @Override
                                protected void onPostExecute(String result) {
                                    super.onPostExecute(result);
                                    mDialog.dismiss();
                                    if (null == result) {
                                        showToastMsgShort("网络异常，请检查网络");

                                    } else {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int retCode = getRespCode(jsonObject);
                                            JSONObject entry=jsonObject.getJSONObject("entry");
                                            if (retCode == 1) {
                                                showToastMsgShort("操作成功");
                                                // Reloading after success moves the status to
                                                // awaiting approval, which greys out the button.
                                                initData();
                                            } else {
                                                showToastMsgShort(entry.getString("respMsg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                            }.execute();


                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

        }.execute();
    }

    /**
     * Wires the title bar and copies every intent extra into fields; onCreate calls it before
     * initView and before any request.
     */
    public void initTitle() {
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right title button gets a listener that does nothing.
        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
            }
        });

        // canEdit defaults to false when the extra is absent, giving the read-only layout with no
        // action button.
        canEdit=getIntent().getBooleanExtra("canEdit", false);
        projectId=getIntent().getStringExtra("projectId");
        projectName=getIntent().getStringExtra("projectName");
        subProjectId=getIntent().getStringExtra("subProjectId");
        month=getIntent().getStringExtra("month");
        contractName=getIntent().getStringExtra("contractName");
        showTime=getIntent().getStringExtra("showTime");
        projectScope=getIntent().getStringExtra("projectScope");
        settlementDateStart=getIntent().getStringExtra("settlementDateStart");
        settlementDateEnd=getIntent().getStringExtra("settlementDateEnd");
        intervalDay=getIntent().getStringExtra("intervalDay");
        subcontractorId=getIntent().getStringExtra("subcontractorId");
    }

    /**
     * Binds one row per entry in list; its behaviour depends on the activity's process_status,
     * canEdit and nextCanEdit at bind time.
     */
    class WagesSettltmentAdapter extends RecyclerView.Adapter<WagesSettltmentAdapter.MyHolder> {

        @Override
        public WagesSettltmentAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyHolder holder = new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.settlement_detail_item_list_item, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(WagesSettltmentAdapter.MyHolder holder, final int position) {

            holder.workerName.setText(list.get(position).workerName);
            if(process_status){
                holder.nextStep.setVisibility(View.VISIBLE);
                // confirmStatus values other than "0" and "1" match no case, so a recycled holder
                // keeps the previous row's label and listener.
                switch (list.get(position).confirmStatus){
                    case "0":
                        //未确认
                        holder.workerStatus.setTextColor(getResources().getColor(R.color.red));
                        holder.workerStatus.setText("工人未确认");
                        holder.item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(WagesSettlementDetailActivity.this, WorkerSettltmentStatisticsActivity.class);
                                // The worker screen may edit only when this screen is editable and
                                // the status is pending submit; canSign follows canEdit alone.
                                intent.putExtra("canEdit",nextCanEdit&&canEdit);
                                intent.putExtra("canSign",canEdit);
                                intent.putExtra("projectId",projectId);
                                intent.putExtra("projectName",projectName);
                                // The team suffix is added here, because the field holds the bare
                                // name.
                                intent.putExtra("contractName",contractName+"班组");
                                intent.putExtra("workerStatus","0");
                                intent.putExtra("subcontractorId",subcontractorId);
                                intent.putExtra("settlementBindId",list.get(position).settlementBindId);
                                intent.putExtra("month",month);
                                intent.putExtra("workerId",list.get(position).workerId);
                                intent.putExtra("idNumber",list.get(position).idNumber);
                                startActivity(intent);
                            }
                        });
                        break;
                    case "1":
                        //已确认
                        holder.workerStatus.setTextColor(getResources().getColor(R.color.flag_green));
                        holder.workerStatus.setText("工人已确认");
                        holder.item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(WagesSettlementDetailActivity.this, WorkerSettltmentStatisticsActivity.class);
                                intent.putExtra("canEdit",nextCanEdit&&canEdit);
                                intent.putExtra("canSign",canEdit);
                                intent.putExtra("projectId",projectId);
                                intent.putExtra("projectName",projectName);
                                intent.putExtra("contractName",contractName+"班组");
                                intent.putExtra("workerStatus","1");
                                intent.putExtra("subcontractorId",subcontractorId);
                                intent.putExtra("settlementBindId",list.get(position).settlementBindId);
                                intent.putExtra("month",month);
                                intent.putExtra("workerId",list.get(position).workerId);
                                intent.putExtra("idNumber",list.get(position).idNumber);
                                startActivity(intent);
                            }
                        });
                        break;
                }

            }else{
                // writerFlag mode is used while no sheet exists; unsettled rows get no arrow and a
                // click does nothing.
                switch (list.get(position).writerFlag){
                    case "0":
                        //未结算
                        holder.nextStep.setVisibility(View.INVISIBLE);
                        holder.workerStatus.setTextColor(getResources().getColor(R.color.red));
                        holder.workerStatus.setText("未结算");
                        // An empty listener replaces any listener left from a previous binding of
                        // this recycled holder.
                        holder.item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        break;
                    case "1":
                        //已结算
                        holder.nextStep.setVisibility(View.VISIBLE);
                        holder.workerStatus.setTextColor(getResources().getColor(R.color.flag_green));
                        holder.workerStatus.setText("已结算");
                        holder.item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(WagesSettlementDetailActivity.this, WorkerSettltmentStatisticsActivity.class);
                                intent.putExtra("canEdit",nextCanEdit&&canEdit);
                                // Rows opened from writerFlag mode never allow signing, whatever
                                // canEdit is.
                                intent.putExtra("canSign",false);
                                intent.putExtra("projectId",projectId);
                                intent.putExtra("projectName",projectName);
                                intent.putExtra("contractName",contractName+"班组");
                                intent.putExtra("workerStatus","0");
                                intent.putExtra("subcontractorId",subcontractorId);
                                intent.putExtra("settlementBindId",list.get(position).settlementBindId);
                                intent.putExtra("month",month);
                                intent.putExtra("workerId",list.get(position).workerId);
                                startActivity(intent);

                            }
                        });
                        break;
                }
            }
             // Job type and month amount are set in every branch, so recycled rows always show
             // current values.
             holder.workerType.setText(list.get(position).jobType);
            // confirmMoney is shown as is after the label; an empty value leaves just the label.
            holder.monthMoney.setText("本月结算总额："+list.get(position).confirmMoney);



        }

        @Override
        public int getItemCount() {
            // Tracks list directly, so the count is right only after notifyDataSetChanged follows
            // a rebuild.
            return list.size();
        }

        /**
         * Caches the row's child views once per inflated row so binding does not repeat
         * findViewById.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            TextView workerName,workerType,workerStatus,monthMoney;
            ImageView nextStep;
            LinearLayout item;
            public MyHolder(View view) {
                super(view);
                item=view.findViewById(R.id.item);
                workerName=view.findViewById(R.id.workerName);
                workerStatus=view.findViewById(R.id.workerStatus);
                workerType=view.findViewById(R.id.workerType);
                monthMoney=view.findViewById(R.id.monthMoney);
                nextStep=view.findViewById(R.id.nextStep);
            }

        }
    }

}
