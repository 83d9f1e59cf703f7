/*
 * Shows a subcontractor's workers for one project and settlement month in groups, lets the user
 * tick workers, and passes the ticked ones on to the settlement entry screen. On each resume an
 * AsyncTask fetches the list and rebuilds teamList as one group per team leader, plus a leading
 * group for workers with no team. TeamLeaderListAdapter shows that list and nests a
 * WorkerListAdapter inside each group. All checkboxes share state through the isCheck flags on the
 * models and through selectedWorker, the id list that decides which workers are sent on. When the
 * entry screen returns code 102, that result is passed up to this screen's caller.
 */
package com.miretor.gomeet.activity.newwages;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the intent extras projectId, projectName, payType and month, and passes the same values
 * forward to the next screens.
 */
public class SettlementWorkerListActivity extends BaseActivity {

    public CheckBox cb_all;
    /**
     * Top-level groups, where each entry's workerList holds the workers shown under it. The outer
     * adapter holds this same list object, and its constructor and upData remove any group whose
     * workerList is null or empty directly from it.
     */
    public List<WorkerDataModel> teamList=new ArrayList<>();
    public TextView nextStap;
    public RecyclerView recyclerView;
    public TeamLeaderListAdapter adapter;
    /**
     * Holds each id once. Select-all and a group checkbox add only ids not already present.
     */
    public List<String> selectedWorker=new ArrayList<>();
    public String projectId;
    public String projectName;
    /**
     * Taken from the payType extra with a default of 0. The values 0 and 1 change how worker rows
     * behave in WorkerListAdapter.
     */
    public int payType=0;
    public String month="";
    /**
     * Filled from the response's entry on each load, even when the response code is not success,
     * and forwarded to AddWorkerSettlementActivity.
     */
    public String settlementStart;
    public String settlementEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_worker_list);

        // The back button only finishes; it sets no result.
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reads the intent extras here, before onResume triggers the first load, because the
        // request uses projectId, month and payType.
        buildTitleBar();

        recyclerView =  findViewById(R.id.worker_list_recyclerview);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // teamList is still empty here, so the adapter's pruning of empty groups has no effect
        // until upData runs after a load.
        adapter=new TeamLeaderListAdapter(teamList);
        recyclerView.setAdapter(adapter);

        setliserner();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data==null){
            return;
        }
        // 102 matches the request code used when opening AddWorkerSettlementActivity. The result
        // is forwarded unchanged to whoever started this screen, and this screen closes. A result
        // without data returns early above and leaves this screen open.
        if (requestCode==102 && resultCode==102){
            setResult(102, data);
            finish();
        }
    }


    public void buildTitleBar() {
        projectId=getIntent().getStringExtra("projectId");
        projectName=getIntent().getStringExtra("projectName");
        // month becomes null here if the extra is absent, which replaces the empty-string default.
        payType=getIntent().getIntExtra("payType",0);
        month=getIntent().getStringExtra("month");

        TextView center_text = (TextView) findViewById(R.id.center_view);
        center_text.setText("选择工人");

        nextStap=(TextView)findViewById(R.id.btn_submit);

        cb_all=(CheckBox)findViewById(R.id.cb_all);
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from the wage-standard screen or the
        // other-worker list, so changes made there appear. A successful load resets selectedWorker
        // and teamList.
        loadWorkerData();
    }


    private void setliserner() {

        // This is a click listener, so isChecked already gives the state after the tap. Unchecked
        // clears every flag and id; checked selects everything.
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_all.isChecked()){
                    for (int i = 0;i<teamList.size();i++){
                        teamList.get(i).isCheck=false;
                        for (WorkerDataModel dataModel:teamList.get(i).workerList){
                            dataModel.isCheck=false;
                        }
                    }
                    // With selectedWorker empty, the next-step button shows its no-selection toast
                    // until something is ticked again.
                    selectedWorker.clear();
                }else {
                    if (teamList != null) {
                        for (int i = 0; i < teamList.size(); i++) {
                            // Groups that are already checked are skipped, and a worker already
                            // selected on his own is not added to selectedWorker a second time.
                            if (!teamList.get(i).isCheck){
                                teamList.get(i).isCheck=true;
                                for (WorkerDataModel dataModel:teamList.get(i).workerList){
                                    dataModel.isCheck=true;
                                    if (!selectedWorker.contains(dataModel.workerId)){
                                        selectedWorker.add(dataModel.workerId);
                                    }
                                }
                            }
                        }
                    }
                }
                // upData both redraws the list and drops any group whose workerList is empty.
                adapter.upData(teamList);
            }
        });

        nextStap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the selected ids are tested here; the group flags are not consulted.
                if (selectedWorker.isEmpty()){
                    showToastMsgShort("未选择工人");
                }else {
                    Intent intent=new Intent(SettlementWorkerListActivity.this,AddWorkerSettlementActivity.class);
                    intent.putExtra("payType",payType);
                    intent.putExtra("month",month);
                    intent.putExtra("projectId",projectId);
                    intent.putExtra("projectName",projectName);
                    intent.putExtra("settlementStart",settlementStart);
                    intent.putExtra("settlementEnd",settlementEnd);
                    // Workers are gathered in group order, not in the order they were ticked. A
                    // workerId that appears under two groups is added once for each group.
                    List<WorkerDataModel> workers=new ArrayList<>();
                    for (WorkerDataModel workerDataModel:teamList){
                        for (WorkerDataModel workerDataModel1:workerDataModel.workerList){
                            if (selectedWorker.contains(workerDataModel1.workerId)){
                                workers.add(workerDataModel1);
                            }
                        }
                    }
                    // The list holds the model objects themselves. Each one carries its name, id
                    // number, job type, dates, working days and salary standard to the next
                    // screen.
                    intent.putExtra("workerData", (Serializable) workers);
                    startActivityForResult(intent,102);
                }
            }
        });

        // Opens the other-worker list without waiting for a result. Changes made there show up
        // through the reload in onResume.
        findViewById(R.id.other_worker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(SettlementWorkerListActivity.this, NotDeterminedTypeWorkerList.class);
                intent.putExtra("payType",payType);
                intent.putExtra("month",month);
                intent.putExtra("projectId",projectId);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the worker list and rebuilds teamList on the main thread in onPostExecute. A loading
     * dialog covers the request and is dismissed before the response is parsed. A null response
     * shows a network-error toast. A JSONException is printed and leaves the previous list on
     * screen.
     */
    public void loadWorkerData(){
        new AsyncTask<Void,Void,String>(){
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
                Map<String,Object> param=new HashMap<>();
                // Role id "3" sends the subcontractor id; any other role sends the child
                // subcontractor id.
                param.put("subcontractorId",User.getInstance().getRoleId().equals("3")?User.getInstance().getSubcontractorid():User.getInstance().getSubcontractoridOfChild());
                param.put("projectId",projectId);
                param.put("valuationTypeFlag","0");
                param.put("settlementMonth",month);
                param.put("valuationType",payType);
                return WebOkHttpApi.doPostJson("settlement/worker/subcontractor/querySettlementWorkerList/v2",param);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s==null){
                    showToastMsgShort("网络异常，请检查网络");
                }else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        // entry is read before the code is checked. A response without entry
                        // therefore goes to the catch block, and neither the dates nor the list
                        // change.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        settlementStart = JsonUtils.getJsonValue(entry, "settlementStart", "");
                        settlementEnd = JsonUtils.getJsonValue(entry, "settlementEnd", "");
                        // Only code 1 rebuilds the list. Any other code shows respMsg and keeps
                        // the previous groups and selection.
                        if (code == 1) {
                            selectedWorker.clear();
                            teamList.clear();
                            JSONArray result = entry.getJSONArray("result");
                            // This first group collects every worker whose isTeamLeader is not
                            // "1". Its fixed id is never sent, because on submit only workers
                            // inside a workerList are collected.
                            WorkerDataModel WorkerDataModel=new WorkerDataModel();
                            WorkerDataModel.workerName="直属";
                            WorkerDataModel.workerId="0000000";
                            WorkerDataModel.workerList=new ArrayList<>();
                            teamList.add(WorkerDataModel);
                            for (int i = 0;i<result.length();i++){
                                JSONObject jsonObject1=result.getJSONObject(i);
                                WorkerDataModel team=new WorkerDataModel();
                                team.workerName= JsonUtils.getJsonValue(jsonObject1,"workerName","");
                                team.idNumber=JsonUtils.getJsonValue(jsonObject1,"idNumber","");
                                team.jobType=JsonUtils.getJsonValue(jsonObject1,"jobType","");
                                team.teamLeaderId=JsonUtils.getJsonValue(jsonObject1,"teamLeaderId","");
                                team.isTeamLeader=JsonUtils.getJsonValue(jsonObject1,"isTeamLeader","0");
                                team.workerId=JsonUtils.getJsonValue(jsonObject1,"workerId","0");
                                team.teamScope=JsonUtils.getJsonValue(jsonObject1,"teamScope","0");
                                team.settlementDateStart=JsonUtils.getJsonValue(jsonObject1,"settlementDateStart","");
                                team.settlementDateEnd=JsonUtils.getJsonValue(jsonObject1,"settlementDateEnd","");
                                team.workingDays=JsonUtils.getJsonValue(jsonObject1,"workingDays","0");
                                team.salaryStandards=JsonUtils.getJsonValue(jsonObject1,"salaryStandards","0");
                                // A team leader becomes a group whose members come from his own
                                // workerList array. The leader's own row is not placed inside any
                                // group's workerList, so it cannot be ticked.
                                if (JsonUtils.getJsonValue(jsonObject1,"isTeamLeader","0").equals("1")){
                                    // getJSONArray throws if a team leader has no workerList,
                                    // which stops parsing at that point. teamList keeps the groups
                                    // added so far, but upData is never reached, so the screen is
                                    // not refreshed.
                                    JSONArray workers=jsonObject1.getJSONArray("workerList");
                                    team.workerList=new ArrayList<>();
                                    for (int k = 0;k<workers.length();k++){
                                        JSONObject j=workers.getJSONObject(k);
                                        WorkerDataModel worker=new WorkerDataModel();
                                        worker.workerName=JsonUtils.getJsonValue(j,"workerName","");
                                        worker.idNumber=JsonUtils.getJsonValue(j,"idNumber","");
                                        worker.jobType=JsonUtils.getJsonValue(j,"jobType","");
                                        worker.teamLeaderId=JsonUtils.getJsonValue(j,"teamLeaderId","0");
                                        worker.isTeamLeader=JsonUtils.getJsonValue(j,"isTeamLeader","0");
                                        worker.workerId=JsonUtils.getJsonValue(j,"workerId","0");
                                        worker.teamScope=JsonUtils.getJsonValue(j,"teamScope","0");
                                        worker.settlementDateStart=JsonUtils.getJsonValue(j,"settlementDateStart","");
                                        worker.settlementDateEnd=JsonUtils.getJsonValue(j,"settlementDateEnd","");
                                        worker.workingDays=JsonUtils.getJsonValue(j,"workingDays","0");
                                        worker.salaryStandards=JsonUtils.getJsonValue(j,"salaryStandards","0");
                                        if (selectedWorker.contains(JsonUtils.getJsonValue(j,"workerId",""))){
                                            worker.isCheck=true;
                                        }
                                        team.workerList.add(worker);
                                    }
                                    teamList.add(team);
                                }else {
                                    if (selectedWorker.contains(team.workerId)){
                                        team.isCheck=true;
                                    }
                                    WorkerDataModel.workerList.add(team);
                                }
                            }
                            // Example: three non-leader workers and one team leader with two
                            // members give two groups, the first with three rows and the second
                            // with two. With no non-leader workers the first group stays empty,
                            // and upData removes it.
                            adapter.upData(teamList);
                        }else {
                            showToastMsgShort(jsonObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Outer list with one row per group; each row has its own nested list of workers and a group
     * checkbox.
     */
    class TeamLeaderListAdapter extends RecyclerView.Adapter<TeamLeaderListAdapter.MyHolder>{

        List<WorkerDataModel> dataList;
        /**
         * Groups are removed from the caller's list itself. The i-- keeps the index on the element
         * that shifted into the removed slot; for example, with sizes [0, 0, 2] both empty groups
         * are removed and one group remains.
         */
        TeamLeaderListAdapter(List<WorkerDataModel> dataList){
            this.dataList=dataList;
            for (int i = 0;i<dataList.size();i++){
                if (dataList.get(i).workerList==null || dataList.get(i).workerList.size()==0){
                    dataList.remove(i);
                    i--;
                }
            }
        }

        /**
         * Called with teamList itself, so the pruning below also shrinks the activity's list.
         */
        public void upData(List<WorkerDataModel> dataList){
            this.dataList=dataList;
            for (int i = 0;i<dataList.size();i++){
                if (dataList.get(i).workerList==null || dataList.get(i).workerList.size()==0){
                    dataList.remove(i);
                    i--;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.settlement_worker_item,parent,false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            // Hides the row when the group has no workers. Pruning in upData normally removes such
            // groups before they are bound.
            if (dataList.get(position).workerList==null || dataList.get(position).workerList.size()==0){
                holder.id.setVisibility(View.GONE);
            }else {
                // The group checkbox is derived, not stored: it is ticked only when every worker
                // under it is ticked. The result is written back to the group's isCheck so that
                // setAllChoose can read it.
                boolean b=true;
                for (WorkerDataModel dataModel:dataList.get(position).workerList){
                    if (!dataModel.isCheck){
                        b=false;
                        break;
                    }
                }
                dataList.get(position).isCheck=b;
                // Each bind makes a new layout manager and nested adapter, so the nested list
                // always shows the group's current workerList.
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(SettlementWorkerListActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.team_recyclerView.setLayoutManager(linearLayoutManager);
                final WorkerListAdapter adapter=new WorkerListAdapter(dataList.get(position).workerList);
                holder.team_recyclerView.setAdapter(adapter);

                holder.id.setVisibility(View.VISIBLE);
                holder.workerName.setText(dataList.get(position).workerName);

                // The arrow follows the nested list's current visibility, which a recycled holder
                // carries over from the row it showed before.
                holder.show_worker.setBackgroundResource(holder.team_recyclerView.getVisibility()== View.VISIBLE?R.drawable.downarrow:R.drawable.ori_right_arr_one);
                holder.checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.check_circle_orange));
                holder.checkBox.setChecked(dataList.get(position).isCheck);
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // Ticking adds only the ids not already present. Unticking removes each
                        // member's id, and List.remove(Object) removes only the first matching
                        // entry.
                        if (holder.checkBox.isChecked()){
                            dataList.get(position).isCheck=true;
                            for (WorkerDataModel dataModel:dataList.get(position).workerList){
                                dataModel.isCheck=true;
                                if (!selectedWorker.contains(dataModel.workerId)){
                                    selectedWorker.add(dataModel.workerId);
                                }
                            }
                        }else {
                            dataList.get(position).isCheck=false;
                            for (WorkerDataModel dataModel:dataList.get(position).workerList){
                                dataModel.isCheck=false;
                                selectedWorker.remove(dataModel.workerId);
                            }
                        }
                        // Redraws the nested list, then recomputes the top checkbox from the group
                        // flags.
                        adapter.upData(dataList.get(position).workerList);
                        setAllChoose();
                    }
                });

                holder.show_worker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.team_recyclerView.setVisibility(holder.team_recyclerView.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                        holder.show_worker.setBackgroundResource(holder.team_recyclerView.getVisibility()==View.VISIBLE?R.drawable.downarrow:R.drawable.ori_right_arr_one);
                    }
                });
                // Runs on every bind, so the top checkbox follows the groups bound so far, using
                // the isCheck values each group's own bind has just refreshed.
                setAllChoose();
            }
        }

        /**
         * Checks cb_all only when every group's isCheck is true; a single unticked group unchecks
         * it. setChecked does not fire cb_all's click listener, so the selection is not changed
         * here.
         */
        public void setAllChoose(){
            boolean b=true;
            for (WorkerDataModel dataModel:dataList){
                if (!dataModel.isCheck){
                    b=false;
                    break;
                }
            }
            cb_all.setChecked(b);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder{

            LinearLayout id;
            TextView workerName;
            ImageView show_worker;
            RecyclerView team_recyclerView;
            CheckBox checkBox;

            public MyHolder(View itemView) {
                super(itemView);
                id=itemView.findViewById(R.id.id);
                checkBox=itemView.findViewById(R.id.checkBox);
                workerName=itemView.findViewById(R.id.workerName);
                show_worker=itemView.findViewById(R.id.show_worker);
                team_recyclerView =itemView.findViewById(R.id.team_recyclerView);
            }
        }
    }

    /**
     * Nested list of one group's workers; tapping a row's checkbox toggles that worker's
     * membership in selectedWorker.
     */
    class WorkerListAdapter extends RecyclerView.Adapter<WorkerListAdapter.MyHolder>{

        List<WorkerDataModel> dataList;

        WorkerListAdapter(List<WorkerDataModel> dataList){
            this.dataList=dataList;
        }

        /**
         * Receives the same list object the adapter already holds, so the call only redraws.
         */
        public void upData(List<WorkerDataModel> dataList){
            this.dataList=dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.settlement_worker_item_list_item,parent,false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.workerName.setText(dataList.get(position).workerName);
            holder.idNumber.setText(dataList.get(position).idNumber);
            holder.workerType.setText(dataList.get(position).jobType);
            holder.checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.check_circle_orange));
            holder.checkBox.setChecked(dataList.get(position).isCheck);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles by membership in selectedWorker, not by the checkbox state, so the
                    // row's new isCheck always follows from whether its id was already listed.
                    if (selectedWorker.contains(dataList.get(position).workerId)){
                        dataList.get(position).isCheck=false;
                        selectedWorker.remove(dataList.get(position).workerId);
                    }else {
                        dataList.get(position).isCheck=true;
                        selectedWorker.add(dataList.get(position).workerId);
                    }
                    // adapter here is the activity's outer adapter, so the whole group list is
                    // rebound. The group flags and the top checkbox are then recomputed from the
                    // new isCheck values.
                    adapter.notifyDataSetChanged();
                }
            });
            // With payType 0, tapping a row opens the wage-standard screen for that single worker
            // and the arrow is shown. The worker's id is passed as a one-element list, together
            // with its name and current salaryStandards.
            if (payType==0){
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(SettlementWorkerListActivity.this,SetWagesStandardActivity.class);
                        intent.putExtra("payType",payType);
                        intent.putExtra("month",month);
                        intent.putExtra("projectId",projectId);
                        List<String> worker=new ArrayList<>();
                        worker.add(dataList.get(position).workerId);
                        intent.putExtra("selectedWorker", (Serializable) worker);
                        intent.putExtra("name",dataList.get(position).workerName);
                        intent.putExtra("salaryStandards",dataList.get(position).salaryStandards);
                        startActivity(intent);
                    }
                });
                holder.nextStep.setVisibility(View.VISIBLE);
            }else if (payType==1){
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                holder.nextStep.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder{

            LinearLayout item;
            TextView workerName;
            TextView workerType;
            TextView idNumber;
            CheckBox checkBox;
            ImageView nextStep;

            public MyHolder(View itemView) {
                super(itemView);
                item=itemView.findViewById(R.id.item);
                checkBox=itemView.findViewById(R.id.checkBox);
                nextStep=itemView.findViewById(R.id.nextStep);
                workerType=itemView.findViewById(R.id.workerType);
                workerName=itemView.findViewById(R.id.workerName);
                idNumber=itemView.findViewById(R.id.idNumber);
            }
        }
    }
}
