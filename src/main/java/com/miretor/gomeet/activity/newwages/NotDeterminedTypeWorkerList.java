/*
 * Lets the user pick workers of one project and month and give them a settlement valuation type,
 * passed in by the caller as payType. onResume calls loadWorkerData, which posts to the settlement
 * worker list endpoint and rebuilds teamList as groups. The first group is a fixed one holding
 * workers who are not team leaders, followed by one group per team leader holding its members. The
 * outer adapter shows one row per non-empty group with a nested WorkerListAdapter for the members,
 * and the group, member and select-all checkboxes all edit the isCheck flags and the shared
 * selectedWorker id list. The bottom button either posts the selected ids with valuation type 1
 * and closes, or, for payType 0, hands them to SetWagesStandardActivity and forwards its result
 * code 21 to this activity's caller.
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
 * 未确定结算方式工人列表
 */
public class NotDeterminedTypeWorkerList extends BaseActivity {

    /**
     * Read from the launching intent in buildTitleBar; sent with both requests and passed on to
     * SetWagesStandardActivity.
     */
    public String projectId = "";
    public RecyclerView recyclerView;
    /**
     * Outer list adapter; it holds the same list object as teamList, so its pruning of empty
     * groups also shrinks teamList.
     */
    public NotDeterminedTypeWorkerListAdapter adapter;
    /**
     * Groups shown by the outer list: index 0 is the fixed group of workers without a team, the
     * rest are team leaders whose workerList holds their members; rebuilt on every successful
     * load.
     */
    public List<WorkerDataModel> teamList = new ArrayList<>();
    /**
     * Worker ids currently chosen, shared by all three kinds of checkbox; group and select-all
     * clicks check contains before each add, and this list is what the bottom button sends.
     */
    public List<String> selectedWorker = new ArrayList<>();
    public int payType = 0;//0: 点工 1:包工
    /**
     * Settlement month from the intent; sent only with the list query and forwarded to
     * SetWagesStandardActivity.
     */
    public String month = "";
    public TextView nextStap;
    /**
     * Select-all box; its checked state is recomputed by setAllChoose whenever a group row binds
     * or a group checkbox is clicked.
     */
    public CheckBox cb_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_determined_type_worker_list);

        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run before the button and select-all code below, because it assigns nextStap,
        // cb_all and payType; before it runs payType still holds its default 0.
        buildTitleBar();

        recyclerView = (RecyclerView) findViewById(R.id.worker_list_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list is still empty here; rows appear once loadWorkerData fills teamList and calls
        // upData.
        adapter = new NotDeterminedTypeWorkerListAdapter(teamList);
        recyclerView.setAdapter(adapter);

        // A payType other than 0 or 1 leaves the label unset and makes the click handler do
        // nothing after the selection check.
        if (payType == 0) nextStap.setText("设置为点工");
        else if (payType == 1) nextStap.setText("设置为包工");
        nextStap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedWorker.isEmpty()){
                    showToastMsgShort("未选择工人");
                    return;
                }

                // Type 1 changes the workers' valuation type on the server right away; type 0
                // first goes through the wage standard screen.
                if (payType == 1) {//包工

                    final AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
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

                            Map<String, Object> param = new HashMap<>();
                            // Role "3" sends the user's own subcontractor id; every other role
                            // sends the child subcontractor id. loadWorkerData makes the same
                            // choice.
                            if (User.getInstance().getRoleId().equals("3")) {
                                param.put("subcontractorId", User.getInstance().getSubcontractorid());
                            } else {
                                param.put("subcontractorId", User.getInstance().getSubcontractoridOfChild());
                            }
                            param.put("projectId", projectId);
                            // The whole id list goes into the JSON body, so all selected workers
                            // are changed in one request.
                            param.put("workerIds", selectedWorker);
                            param.put("valuationType", "1");

                            String msg = WebOkHttpApi.doPostJson("settlement/worker/subcontractor/modifyWorkerValuationType/v1", param);
                            return msg;
                        }

                        @Override
                        protected void onPostExecute(String msg) {
                            super.onPostExecute(msg);
                            // Dismissed before any check, so the dialog also closes on a null
                            // reply or a parse error.
                            mDialog.dismiss();

                            if (null == msg) {
                                showToastMsgShort("网络异常，请检查网络");
                                return;
                            }
                            try {
                                JSONObject jb = new JSONObject(msg);
                                int respCode = getRespCode(jb);
                                // entry is read before the code is checked, so a reply without it
                                // lands in the catch and shows no message.
                                JSONObject entry = jb.getJSONObject("entry");
                                if (respCode == 1) {
                                    showToastMsgShort("修改成功");
                                    // Closes without setting a result code, unlike the point-work
                                    // path which can forward 21.
                                    finish();
                                } else {
                                    showToastMsgShort(entry.getString("respMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    asyncTask.execute();

                } else if (payType == 0) {//点工

                    Intent intent = new Intent(NotDeterminedTypeWorkerList.this, SetWagesStandardActivity.class);
                    intent.putExtra("payType", payType);
                    intent.putExtra("month", month);
                    intent.putExtra("projectId", projectId);
                    // Sent as a Serializable extra; the list is an ArrayList, so the cast holds.
                    intent.putExtra("selectedWorker", (Serializable) selectedWorker);

                    // Joins the names of selected members, in list order, with "、": selecting
                    // workers A and B gives "A、B、", and the substring below drops the last
                    // character to leave "A、B".
                    String name = "";
                    for (WorkerDataModel workerDataModelsWorker : teamList){
                        for (WorkerDataModel workerDataModel : workerDataModelsWorker.workerList){
                            if (selectedWorker.contains(workerDataModel.workerId)){
                                name = name + workerDataModel.workerName + "、";
                            }
                        }
                    }
                    name = name.substring(0,name.length()-1);

                    intent.putExtra("name", name);
                    // Started for a result, so that the standard's result code 21 reaches
                    // onActivityResult.
                    startActivityForResult(intent, 21);
                }
            }
        });

        // Registered only after buildTitleBar has looked up cb_all.
        setliserner();
    }

    public void buildTitleBar() {
        // All three extras are read here, before onResume starts the first load that sends them.
        projectId = getIntent().getStringExtra("projectId");
        payType = getIntent().getIntExtra("payType", 0);
        month = getIntent().getStringExtra("month");

        TextView tv = (TextView) findViewById(R.id.center_view);
        tv.setText("设定结算方式");

        nextStap = (TextView) findViewById(R.id.btn_submit);
        cb_all = (CheckBox) findViewById(R.id.cb_all);

        // Hides the right-hand title-bar slot; this screen puts no action there.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from SetWagesStandardActivity that saved no
        // standard.
        loadWorkerData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 21 from the wages-standard screen is passed up to this activity's caller
        // before closing; any other result leaves this screen open, and onResume then reloads it.
        if (resultCode == 21) {
            setResult(21);
            finish();
        }
    }

    private void setliserner() {

        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click has already toggled the box, so an unchecked box means the user
                // cleared select-all: every group and worker flag is reset and the selection
                // emptied.
                if (!cb_all.isChecked()) {
                    for (int i = 0, len = teamList.size(); i < len; i++){
                        teamList.get(i).isCheck = false;
                        for (WorkerDataModel workerDataModel : teamList.get(i).workerList){
                            workerDataModel.isCheck = false;
                        }
                        selectedWorker.clear();
                    }

                } else {
                    if (teamList != null){
                        for (int i = 0, len = teamList.size(); i < len; i++){
                            // Groups that are already checked are skipped, and a worker already
                            // selected on his own is not added a second time.
                            if (!teamList.get(i).isCheck){
                                teamList.get(i).isCheck = true;
                                for (WorkerDataModel workerDataModel : teamList.get(i).workerList){
                                    workerDataModel.isCheck = true;
                                    if (!selectedWorker.contains(workerDataModel.workerId)){
                                        selectedWorker.add(workerDataModel.workerId);
                                    }
                                }
                            }
                        }
                    }
                }
                // Rebinding makes each group row recompute its own flag from its members and call
                // setAllChoose.
                adapter.upData(teamList);


            }
        });
    }

    public void loadWorkerData() {

        // The dialog shown in onPreExecute is dismissed first thing in onPostExecute, whatever the
        // reply.
        final AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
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

                Map<String, Object> param = new HashMap<>();
                if (User.getInstance().getRoleId().equals("3")) {
                    param.put("subcontractorId", User.getInstance().getSubcontractorid());
                } else {
                    param.put("subcontractorId", User.getInstance().getSubcontractoridOfChild());
                }
                param.put("projectId", projectId);
                // payType goes out as valuationType together with the flag "1" and the month,
                // which the server receives as its list filters.
                param.put("valuationTypeFlag", "1");
                param.put("settlementMonth", month);
                param.put("valuationType", payType);


                String msg = WebOkHttpApi.doPostJson("settlement/worker/subcontractor/querySettlementWorkerList/v2", param);
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                super.onPostExecute(msg);
                mDialog.dismiss();

                if (null == msg) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject jb = new JSONObject(msg);
                    int respCode = getRespCode(jb);
                    JSONObject entry = jb.getJSONObject("entry");
                    if (respCode == 1) {
                        // Both lists are emptied on every successful load, so any earlier choice
                        // is dropped and the user starts with nothing selected after each resume.
                        teamList.clear();
                        selectedWorker.clear();
                        JSONArray workers = entry.getJSONArray("result");

                        // Fixed first group, with name "直属" and id "0000000", that collects every
                        // worker who is not a team leader; upData drops it if it stays empty.
                        WorkerDataModel workerData = new WorkerDataModel();
                        workerData.workerName = "直属";
                        workerData.workerId = "0000000";
                        workerData.workerList = new ArrayList<>();
                        teamList.add(workerData);
                        for (int i = 0, len = workers.length(); i < len; i++) {
                            JSONObject j2 = workers.getJSONObject(i);

                            workerData = new WorkerDataModel();
                            workerData.workerName = JsonUtils.getJsonValue(j2, "workerName", "");
                            workerData.idNumber = JsonUtils.getJsonValue(j2, "idNumber", "");
                            workerData.jobType = JsonUtils.getJsonValue(j2, "jobType", "");
                            workerData.teamLeaderId = JsonUtils.getJsonValue(j2, "teamLeaderId", "");
                            workerData.isTeamLeader = JsonUtils.getJsonValue(j2, "isTeamLeader", "0");
                            workerData.workerId = JsonUtils.getJsonValue(j2, "workerId", "0");
                            workerData.teamScope = JsonUtils.getJsonValue(j2, "teamScope", "0");

                            // A team leader becomes a group of its own: its row shows the leader's
                            // name and its workerList the members from the nested array, so the
                            // leader's own id is selectable only if it also appears among those
                            // members.
                            if (JsonUtils.getJsonValue(j2, "isTeamLeader", "0").equals("1")) {//是班组

                                // getJSONArray throws when a leader entry has no workerList, which
                                // ends the parse in the catch below before the adapter is updated.
                                JSONArray workers2 = j2.getJSONArray("workerList");
                                workerData.workerList = new ArrayList<>();

                                for (int j = 0, len2 = workers2.length(); j < len2; j++) {
                                    JSONObject j22 = workers2.getJSONObject(j);
                                    WorkerDataModel teamData = new WorkerDataModel();
                                    teamData.workerName = JsonUtils.getJsonValue(j22, "workerName", "");
                                    teamData.idNumber = JsonUtils.getJsonValue(j22, "idNumber", "");
                                    teamData.jobType = JsonUtils.getJsonValue(j22, "jobType", "");
                                    teamData.teamLeaderId = JsonUtils.getJsonValue(j22, "teamLeaderId", "0");
                                    teamData.isTeamLeader = JsonUtils.getJsonValue(j22, "isTeamLeader", "0");
                                    teamData.workerId = JsonUtils.getJsonValue(j22, "workerId", "0");
                                    teamData.teamScope = JsonUtils.getJsonValue(j22, "teamScope", "0");
                                    if (selectedWorker.contains(JsonUtils.getJsonValue(j22, "workerId", ""))){
                                        teamData.isCheck = true;
                                    }
                                    workerData.workerList.add(teamData);
                                }
                                teamList.add(workerData);
                            } else {//不是班组
                                if (selectedWorker.contains(workerData.workerId)){
                                    workerData.isCheck = true;
                                }
                                // Non-leaders join the fixed group at index 0 in the order the
                                // server lists them.
                                teamList.get(0).workerList.add(workerData);

                            }
                        }
                        adapter.upData(teamList);

                    } else {
                        // On a non-success code the current list is kept and the server's message
                        // is shown.
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * One row per group with a checkbox, the group name, an arrow that expands or collapses the
     * group's member list, and that nested list.
     */
    class NotDeterminedTypeWorkerListAdapter extends RecyclerView.Adapter<NotDeterminedTypeWorkerListAdapter.MyHolder> {

        List<WorkerDataModel> dataList;

        /**
         * Removes groups whose workerList is null or empty, stepping i back after each removal so
         * the element shifted into slot i is also checked; with the shared teamList this edits the
         * activity's list too.
         */
        NotDeterminedTypeWorkerListAdapter(List<WorkerDataModel> dataList) {
            this.dataList = dataList;
            for (int i = 0;i < dataList.size();i++ ){
                if (dataList.get(i).workerList==null||dataList.get(i).workerList.size() == 0){
                    dataList.remove(i);
                    i--;
                }
            }
        }

        /**
         * Same pruning as the constructor, then a full rebind; called with teamList after loading
         * and after select-all.
         */
        public void upData(List<WorkerDataModel> dataList) {
            this.dataList = dataList;
            for (int i = 0;i < dataList.size();i++ ){
                if (dataList.get(i).workerList==null||dataList.get(i).workerList.size() == 0){
                    dataList.remove(i);
                    i--;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public NotDeterminedTypeWorkerListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int
                viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.settlement_worker_item, parent, false);
            return new NotDeterminedTypeWorkerListAdapter.MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(final NotDeterminedTypeWorkerListAdapter.MyHolder holder, final int position) {

            // Rows for empty groups are hidden instead of bound; pruning normally keeps such
            // groups out.
            if (dataList.get(position).workerList == null || dataList.get(position).workerList.size() == 0) {
                holder.id.setVisibility(View.GONE);
                return;
            }


            // A group counts as checked only when every member is checked, e.g. two of three
            // members checked leaves it unchecked; the flag is stored so that setAllChoose sees
            // it.
            boolean all = true;
            for (WorkerDataModel workerDataModel : dataList.get(position).workerList) {
                if (!workerDataModel.isCheck) {
                    all = false;
                    break;
                }
            }
            dataList.get(position).isCheck = all;

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NotDeterminedTypeWorkerList.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.team_recyclerView.setLayoutManager(linearLayoutManager);
            // A fresh nested adapter on every bind; this local name hides the activity's adapter
            // field, which the member checkbox handler refreshes instead.
            final WorkerListAdapter adapter = new WorkerListAdapter(dataList.get(position).workerList);
            holder.team_recyclerView.setAdapter(adapter);

            // The arrow follows the nested list's current visibility, which a recycled holder
            // keeps from its last use.
            holder.show_worker.setBackgroundResource(holder.team_recyclerView.getVisibility() == View.VISIBLE ? R.drawable
                    .downarrow : R.drawable.ori_right_arr_one);

            holder.id.setVisibility(View.VISIBLE);
            holder.workerName.setText(dataList.get(position).workerName);

            holder.checkBox.setButtonDrawable(getResources().getDrawable(R.drawable
                    .check_circle_orange));

            holder.checkBox.setChecked(dataList.get(position).isCheck);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking adds each member id that is missing; unchecking removes each member
                    // id from the selection.
                    if (holder.checkBox.isChecked()) {
                        dataList.get(position).isCheck = true;

                        for (WorkerDataModel workerData : dataList.get(position).workerList) {
                            workerData.isCheck = true;
                            if (!selectedWorker.contains(workerData.workerId)) {
                                selectedWorker.add(workerData.workerId);
                            }
                        }
                    } else {
                        dataList.get(position).isCheck = false;

                        for (WorkerDataModel workerData : dataList.get(position).workerList) {
                            workerData.isCheck = false;
                            selectedWorker.remove(workerData.workerId);
                        }
                    }
                    // Redraws the member checkboxes, then updates select-all.
                    adapter.upData(dataList.get(position).workerList);
                    setAllChoose();
                }
            });

            holder.show_worker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.team_recyclerView.setVisibility(holder.team_recyclerView.getVisibility() == View.VISIBLE ?
                            View.GONE : View.VISIBLE);
                    holder.show_worker.setBackgroundResource(holder.team_recyclerView.getVisibility() == View.VISIBLE ? R
                            .drawable.downarrow : R.drawable.ori_right_arr_one);
                }
            });


            // Each bind resyncs select-all, so after a full rebind it reflects every group.
            setAllChoose();

        }

        /**
         * Checks select-all only when every group is checked; with no groups the loop does nothing
         * and the box ends up checked.
         */
        public void setAllChoose() {
            boolean all = true;
            for (WorkerDataModel workerData : dataList) {
                if (!workerData.isCheck) {
                    all = false;
                    break;
                }
            }
            cb_all.setChecked(all);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {


            CheckBox checkBox;
            TextView workerName;
            ImageView show_worker;
            RecyclerView team_recyclerView;
            LinearLayout id;


            public MyHolder(View view) {
                super(view);
                id = (LinearLayout) view.findViewById(R.id.id);
                checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                workerName = (TextView) view.findViewById(R.id.workerName);
                show_worker = (ImageView) view.findViewById(R.id.show_worker);
                team_recyclerView = (RecyclerView) view.findViewById(R.id.team_recyclerView);
            }
        }
    }

    /**
     * Lists the members of one group with name, id number and job type, each with its own
     * checkbox.
     */
    class WorkerListAdapter extends RecyclerView.Adapter<WorkerListAdapter.MyHolder> {

        List<WorkerDataModel> dataList;

        WorkerListAdapter(List<WorkerDataModel> dataList) {
            this.dataList = dataList;
        }

        /**
         * Swaps in a member list and redraws; the group checkbox handler calls it with the same
         * list the adapter already holds.
         */
        public void upData(List<WorkerDataModel> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public WorkerListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int
                viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .settlement_worker_item_list_item, parent, false);
            return new WorkerListAdapter.MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(final WorkerListAdapter.MyHolder holder, final int position) {


            holder.workerName.setText(dataList.get(position).workerName);
            holder.idNumber.setText(dataList.get(position).idNumber);
            holder.workerType.setText(dataList.get(position).jobType);

            holder.checkBox.setButtonDrawable(getResources().getDrawable(R.drawable
                    .check_circle_orange));

            holder.checkBox.setChecked(dataList.get(position).isCheck);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles by selectedWorker membership rather than by the box's new state, so
                    // the flag and the id list move together.
                    if (selectedWorker.contains(dataList.get(position).workerId)){
                        dataList.get(position).isCheck = false;
                        selectedWorker.remove(dataList.get(position).workerId);
                    }
                    else {
                        dataList.get(position).isCheck = true;
                        selectedWorker.add(dataList.get(position).workerId);
                    }
                    // This is the activity's outer adapter, so the whole list rebinds: each group
                    // recomputes its checked flag from its members and select-all is updated.
                    adapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {


            CheckBox checkBox;
            TextView workerType;
            TextView workerName;
            TextView idNumber;


            public MyHolder(View view) {
                super(view);
                checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                workerType = (TextView) view.findViewById(R.id.workerType);
                workerName = (TextView) view.findViewById(R.id.workerName);
                idNumber = (TextView) view.findViewById(R.id.idNumber);
            }
        }
    }

}
