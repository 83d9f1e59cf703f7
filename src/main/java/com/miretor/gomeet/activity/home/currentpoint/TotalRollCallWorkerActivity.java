/*
 * Shows a list of workers with their roll-call numbers for one project, subcontractor and sign
 * date taken from the launching intent, and lets the user write one roll-call number for every
 * listed worker at once. onCreate builds the views and the adapter. Each onResume posts a query in
 * an AsyncTask, narrows the returned groups down to one group's workers and hands them to the
 * adapter. The batch write posts the ids of the rows currently in the list and then runs the same
 * query again, both on success and on an unreadable reply. Tapping a row opens
 * WorkerRollCallDetailActivity for that worker with the same project context.
 */
package com.miretor.gomeet.activity.home.currentpoint;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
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
 * Screen state lives in instance fields shared by the two network tasks and the adapter. loadData
 * fills list, the batch write reads it to build workerIds, and the adapter shows it.
 */
public class TotalRollCallWorkerActivity extends BaseActivity {

    public TextView tv_attend;
    /**
     * This one list object lasts for the screen's life. loadData clears and refills it in place,
     * and initData builds the adapter over this same object.
     */
    public List<RollCallWorkerData> list = new ArrayList<>();

    private TextView tv_projectName;
    private TextView tv_contratorName;
    private TextView tv_timedate;
    private RecyclerView listview;
    private Dialog listViewDialog;

    private LeaderAttendAdapter adapter;

    /**
     * These fields are read once from intent extras in initData and stay null if an extra is
     * absent. leaderId picks which group of workers loadData keeps; when it is null or empty, the
     * group without a team leader is kept.
     */
    public String projectId;
    public String projectName;
    public String subcontractorId;
    public String contractName;
    public String signDate;
    public String leaderId;

    /**
     * initView must run before initData, because initData writes to the views that initView looks
     * up. The adapter created in initData must exist before the first loadData, which onResume
     * starts after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_roll_call_worker);
        buildTitleBar();
        initView();
        initData();
    }

    private void buildTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("总包点名");
        // The shared title bar's submit button is hidden and made unclickable on this screen.
        findViewById(R.id.tv_submit).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_submit).setClickable(false);
    }

    /**
     * Reloads each time the screen returns to the front, so counts changed in the detail screen
     * show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Posts projectId, subcontractorId and signDate to the query endpoint and fills list from the
     * first matching group in the reply. Each call starts a new AsyncTask with its own loading
     * dialog.
     */
    public void loadData(){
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
                Map<String,Object> param = new HashMap<>();
                param.put("projectId",projectId);
                param.put("subcontractorId",subcontractorId);
                param.put("signDate",signDate);

                String url = "attendance/rollCall/queryRollCallWorker/v2";
                return WebOkHttpApi.doPostJson(url, param);
            }

            @Override
            protected void onPostExecute(String s){
                super.onPostExecute(s);
                // The dialog is dismissed before any branch, so it closes on the null, failure and
                // parse-error paths alike.
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only code 1 counts as success; any other code shows respMsg from entry.
                    int code = getRespCode(jsonObject);
                    // A response without "entry" or "respMsg" throws here even when code is 1; the
                    // catch below clears the rows and tells the user.
                    JSONObject result = jsonObject.getJSONObject("entry");
                    String respMsg = result.getString("respMsg");
                    if (code == 1){

                        // The list is cleared on a success code and on a JSON error. On a
                        // failure code or a null response the rows from the previous load stay on
                        // screen.
                        list.clear();
                        JSONArray resultArray = result.getJSONArray("result");
                        for (int i = 0; i < resultArray.length() ; i++){
                            JSONObject temp = resultArray.getJSONObject(i);
                            // haveWorkers is read before the group is tested. A group lacking that
                            // array throws JSONException even when it would be skipped, and the
                            // catch then empties the list.
                            JSONArray havaWorkers = temp.getJSONArray("haveWorkers");
                            // Example: with leaderId "L2" and groups whose teamLeaderId values are
                            // "L1", "", "L2", the first two are skipped by the continue below. The
                            // third group's workers are added and the loop ends. If no group has
                            // "L2", list stays empty.
                            if (!TextUtils.isEmpty(leaderId)
                                    && leaderId.equals(JsonUtils.getJsonValue(temp, "teamLeaderId",""))){
                                for (int j = 0; j < havaWorkers.length(); j++){
                                    JSONObject json = havaWorkers.getJSONObject(j);
                                    RollCallWorkerData data = new RollCallWorkerData();
                                    // The worker's id and name go into the teamLeaderId and
                                    // teamLeaderName fields, and the batch write reads
                                    // teamLeaderId as the worker id. rollCallNumber falls back to
                                    // the string "0".
                                    data.teamLeaderId = JsonUtils.getJsonValue(json,"workerId","");
                                    data.teamLeaderName = JsonUtils.getJsonValue(json,"workerName","");
                                    data.rollCallNumber = JsonUtils.getJsonValue(json,"rollCallNumber","0");
                                    list.add(data);
                                }
                                // The break keeps only the first matching group, even if later
                                // groups carry the same leader id.
                                break;
                            }
                            // With a leader id set, a group whose leader doesn't match is never
                            // taken by the no-leader test below.
                            if (!TextUtils.isEmpty(leaderId)){
                                continue;
                            }
                            // Without a leader id, the workers of the group that has no team leader are shown
                            if (TextUtils.isEmpty(JsonUtils.getJsonValue(temp,"teamLeaderId",""))){
                                for (int j = 0; j < havaWorkers.length(); j++){
                                    JSONObject json = havaWorkers.getJSONObject(j);
                                    RollCallWorkerData data = new RollCallWorkerData();
                                    data.teamLeaderId = JsonUtils.getJsonValue(json,"workerId","");
                                    data.teamLeaderName = JsonUtils.getJsonValue(json,"workerName","");
                                    data.rollCallNumber = JsonUtils.getJsonValue(json,"rollCallNumber","0");
                                    list.add(data);
                                }
                                break;
                            }
                        }
                        // upData receives the same list object the adapter already holds, so in
                        // effect it triggers notifyDataSetChanged.
                        adapter.upData(list);
                    }else {
                        showToastMsgShort(respMsg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    list.clear();
                    // The adapter must be notified after the clear; otherwise RecyclerView keeps
                    // the old item count while the backing list is empty.
                    adapter.upData(list);
                    showToastMsgShort("数据异常，请稍后重试");
                }

            }
        };
        asyncTask.execute();
    }

    public void initView(){
        tv_projectName = (TextView) findViewById(R.id.tv_projectName);
        tv_contratorName = (TextView) findViewById(R.id.tv_contratorName);
        tv_timedate = (TextView) findViewById(R.id.tv_timedate);
        tv_attend = (TextView) findViewById(R.id.tv_attend);
        listview = (RecyclerView) findViewById(R.id.lv_pulllistview);

        // The option labels match their positions, so the tapped position, 0 or 1, is sent
        // directly as rollCallNumber.
        final String[] options = new String[]{"0","1"};
        tv_attend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is kept in a field so the item listener can dismiss it. The last
                // argument is 300 dp converted to pixels by PopUtils.dip2px.
                listViewDialog = ListViewDialog.getDialog(TotalRollCallWorkerActivity.this, "批量写点名", options,
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                listViewDialog.dismiss();

                                // workerIds is a new list built from the current rows when the
                                // option is tapped. A reload that clears list later does not
                                // change what this write sends.
                                final List<String> workerIds = new ArrayList<>();
                                for (RollCallWorkerData data : list){
                                    workerIds.add(data.teamLeaderId);
                                }
                                // With no rows nothing is posted. This also covers a leaderId that
                                // matched no group.
                                if (workerIds.size() == 0){
                                    showToastMsgShort("没有要点名的工人");
                                    return;
                                }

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
                                        Map<String,Object> param = new HashMap<>();
                                        // Along with the screen's context, the write sends the
                                        // current user's id and role from the User singleton.
                                        param.put("userId", User.getInstance().getUserId());
                                        param.put("roleId", User.getInstance().getRoleId());
                                        param.put("projectId",projectId);
                                        // This key is spelled subContractorId, unlike
                                        // subcontractorId in the query; each endpoint is posted
                                        // with its own spelling.
                                        param.put("subContractorId",subcontractorId);
                                        param.put("signDate",signDate);
                                        param.put("rollCallNumber",position);
                                        param.put("workerIds",workerIds);

                                        String url = "attendance/rollCall/multipartWriteRollCallWorker/v1";
                                        return WebOkHttpApi.doPostJson(url, param);
                                    }

                                    @Override
                                    protected void onPostExecute(String s){
                                        super.onPostExecute(s);
                                        mDialog.dismiss();
                                        // A null reply only shows a network error and does not
                                        // reload, so the rows keep their previous numbers.
                                        if (s == null) {
                                            showToastMsgShort("网络异常，请检查网络");
                                        }
                                        else{
                                            try {
                                                JSONObject jsonObject = new JSONObject(s);
                                                int code = getRespCode(jsonObject);
                                                JSONObject result = jsonObject.getJSONObject("entry");
                                                String respMsg = result.getString("respMsg");
                                                if (code == 1){
                                                    showToastMsgShort("操作成功");
                                                    // A reload after success makes the rows show the
                                                    // newly written numbers.
                                                    loadData();
                                                }else{
                                                    showToastMsgShort(respMsg);
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                // An unparseable reply leaves it unknown whether the
                                                // write was applied. The user is asked to check, and
                                                // the list is reloaded to show the server's current
                                                // state.
                                                showToastMsgShort("操作结果未知，请确认点名数据");
                                                loadData();
                                            }
                                        }

                                    }
                                };
                                asyncTask.execute();

                            }
                        }, PopUtils.dip2px(TotalRollCallWorkerActivity.this,300));

                listViewDialog.show();
            }
        });
    }

    /**
     * Shows project, contract name and date in the header. It then attaches a vertical
     * LinearLayoutManager and an adapter built over list.
     */
    public void initData(){
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        contractName = getIntent().getStringExtra("contractName");
        signDate = getIntent().getStringExtra("signDate");
        leaderId = getIntent().getStringExtra("leaderId");

        tv_projectName.setText(projectName);
        tv_contratorName.setText(contractName);
        tv_timedate.setText(signDate);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TotalRollCallWorkerActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listview.setLayoutManager(linearLayoutManager);

        adapter = new LeaderAttendAdapter(this, list);
        listview.setAdapter(adapter);

    }

    /**
     * Adapter over the activity's rows; it keeps its own reference, which upData replaces. Row
     * clicks read the activity's fields to fill the detail screen's extras.
     */
    class LeaderAttendAdapter extends RecyclerView.Adapter<LeaderAttendAdapter.MyHolder> {

        private List<RollCallWorkerData> list;

        public LeaderAttendAdapter(Context context, List<RollCallWorkerData> list){
            this.list = list;
        }

        /**
         * upData swaps the reference and redraws every row, since no finer-grained change
         * notification is used.
         */
        public void upData(List<RollCallWorkerData> list){
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.worker_roll_call_item, viewGroup,false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder myHolder, final int i) {
            // rollCallNumber is a String, so setText shows it as text. An int passed here would be
            // taken as a resource id instead.
            final RollCallWorkerData item = list.get(i);
            myHolder.workerName.setText(item.teamLeaderName);
            myHolder.todayRolllCall.setText(item.rollCallNumber);

            // A new listener is set on each bind, so a recycled holder always opens the worker
            // currently bound to it.
            myHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(TotalRollCallWorkerActivity.this,WorkerRollCallDetailActivity.class);
                    intent.putExtra("subcontractorId",subcontractorId);
                    intent.putExtra("projectId",projectId);
                    intent.putExtra("projectName",projectName);
                    // The detail screen's contract name joins the contract and the worker with a
                    // hyphen; for example, contract "X" and worker "Y" give "X-Y".
                    intent.putExtra("contractName", contractName + "-"+item.teamLeaderName);
                    intent.putExtra("signDate",signDate);
                    // The row object itself goes in as an extra, so this putExtra compiles only if
                    // RollCallWorkerData is Serializable or Parcelable.
                    intent.putExtra("workerData",item);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            public LinearLayout item;
            public TextView workerName;
            public TextView todayRolllCall;

            /**
             * Looks up the row views in worker_roll_call_item. item is the LinearLayout that
             * onBindViewHolder gives the click listener.
             */
            public MyHolder(View view) {
                super(view);
                item = (LinearLayout) view.findViewById(R.id.item);
                workerName = (TextView) view.findViewById(R.id.workerName);
                todayRolllCall = (TextView) view.findViewById(R.id.todayRolllCall);
            }
        }
    }


}
