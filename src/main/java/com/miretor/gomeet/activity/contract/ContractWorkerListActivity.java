/*
 * Shows the workers under one project and subcontractor, with a contract status on each row where
 * the mode allows, and opens a follow-up screen when a row is tapped. Launch extras fill the
 * activity fields in onCreate, and the RecyclerView is bound to an adapter that shares the
 * activity's list. On every onResume, loadData posts a query in the background and fills that
 * shared list from the JSON reply. The type extra links both halves: "3" picks the worker-list
 * endpoint and the per-worker contract screen, while "2" picks the contract-list endpoint, status
 * indicators and the contract detail screen.
 */
package com.miretor.gomeet.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ContractWorkerListActivity extends BaseActivity {

    public TextView projectNameText;
    public TextView teamNameText;
    public RecyclerView recyclerView;
    public WorkerListAdapter adapter;

    public String projectName;
    public String projectId;
    /**
     * Replaced in onCreate by the launch extra, so this becomes null whenever the intent lacks the
     * key; the empty default only holds before onCreate.
     */
    public String subcontractorId = "";
    public String subcontractorName = "";
    public String contractPhone = "";
    public String idNumber = "";
    /**
     * Compared with "3" in loadData and with "2" and "3" in the adapter; onCreate leaves it null
     * if the extra is missing.
     */
    public String type;
    public String teamName;
    /**
     * The adapter is given this same list instance, so clearing and refilling it in loadData
     * changes what the adapter shows.
     */
    public List<WorkerData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_worker_list);

        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every launch value is read here, before the views and adapter that depend on it are set
        // up.
        projectName = getIntent().getStringExtra("projectName");
        projectId = getIntent().getStringExtra("projectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        subcontractorName = getIntent().getStringExtra("subcontractorName");
        contractPhone = getIntent().getStringExtra("contractPhone");
        idNumber = getIntent().getStringExtra("idNumber");
        type = getIntent().getStringExtra("type");
        teamName = getIntent().getStringExtra("teamName");
        projectNameText = (TextView) findViewById(R.id.projectNameText);
        teamNameText = (TextView) findViewById(R.id.teamNameText);

        projectNameText.setText(projectName);
        teamNameText.setText(teamName);


        recyclerView = (RecyclerView) findViewById(R.id.worker_list_recyclerView);
        // Only some values go to the constructor; as an inner class the adapter reads
        // subcontractorName, contractPhone and idNumber straight from the activity when a row is
        // tapped.
        adapter = new WorkerListAdapter(this, list, type, subcontractorId, projectName, teamName, projectId);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate loads the list on first show and again each time
        // the user returns from a screen a row opened.
        loadData();

    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // A new dialog is made for each run, so each request has its own spinner to
                // dismiss.
                mDialog = new MyLoadingDialog(ContractWorkerListActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<>();
                // Only the endpoint and contractStatus differ between the two branches; projectId,
                // subContractorId and contractType "0" are sent either way.
                if (type.equals("3")) {
                    map.put("projectId", projectId);
                    map.put("subContractorId", subcontractorId);
                    map.put("contractStatus", "-3");
                    map.put("contractType", "0");

                    return WebOkHttpApi.doPost("electronicContract/queryElectronicContractAllWorkerList/v1", map);
                } else {
                    map.put("projectId", projectId);
                    map.put("subContractorId", subcontractorId);
                    map.put("contractStatus", "-4");
                    map.put("contractType", "0");

                    return WebOkHttpApi.doPost("electronicContract/queryElectronicContractAllList/v1", map);
                }

            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A screen closed or rotated meanwhile has lost its windows; a rotated one loads
                // again.
                if (isDestroyed()) {
                    return;
                }
                // Dismissed first so the dialog closes on every later outcome: network failure,
                // error code or parse error.
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject root = new JSONObject(s);

                        // getRespCode comes from BaseActivity; the check below treats 1 as
                        // success.
                        int i = getRespCode(root);

                        // Read before the code is checked, so a reply without "entry" throws
                        // JSONException even on failure; the catch below only logs it and the list
                        // stays as it was.
                        JSONObject entry = root.getJSONObject("entry");
                        if (i == 1) {//表示成功
                            // Clearing first drops the previous load's rows, so calls from
                            // repeated onResume never duplicate entries.
                            list.clear();

                            JSONArray result = entry.getJSONArray("result");
                            for (int j = 0; j < result.length(); j++) {
                                JSONObject data = result.getJSONObject(j);
                                WorkerData workerData = new WorkerData();
                                // Each missing key falls back to an empty string, so rows never
                                // hold null names, ids or statuses.
                                workerData.workerName = JsonUtils.getJsonValue(data, "partyCName", "");//工人名字
                                workerData.workerId = JsonUtils.getJsonValue(data, "partyCId", "");//工人编号
                                workerData.contractId = JsonUtils.getJsonValue(data, "contractId", "");//合同编号
                                workerData.contractStatus = JsonUtils.getJsonValue(data, "contractStatus", "");//合同状态
                                workerData.idNumber = JsonUtils.getJsonValue(data, "idNumber", "");

                                list.add(workerData);
                            }
                            // Passes the same list the adapter already holds; the call mainly
                            // triggers notifyDataSetChanged.
                            adapter.upData(list);

                        } else {
                            // On a non-success code the server's respMsg is shown and the last
                            // loaded rows stay on screen.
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
     * Turns each WorkerData into a row; what the row shows and where a tap leads both depend on
     * type.
     */
    class WorkerListAdapter extends RecyclerView.Adapter<WorkerListAdapter.MyHolder> {

        public Context context;
        public List<WorkerData> list;
        public String type;
        public String subcontractorId;
        public String projectName;
        public String teamName;
        public String projectId;

        public WorkerListAdapter(Context context, List<WorkerData> list, String type, String subcontractorId, String projectName, String teamName, String projectId) {
            this.context = context;
            this.list = list;
            this.type = type;
            this.subcontractorId = subcontractorId;
            this.projectName = projectName;
            this.teamName = teamName;
            this.projectId = projectId;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contract_worker_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // Name and ID number are set for every mode; the status area and click handling depend
            // on type below.
            holder.workerName.setText(list.get(position).workerName);
            holder.idNumber.setText(list.get(position).idNumber);

            // Each branch sets all three indicators, because recycled holders keep the last row's
            // visibility. For example, status "2" or "10" shows only the first indicator with the
            // project-manager text, "1" shows only the third, "5" only the second, and an unknown
            // code such as "4" hides all three.
            if (type.equals("2")) {
                switch (list.get(position).contractStatus) {
                    case "7":
                    case "8":
                    case "9":
                    case "0":
                        holder.firstStatus.setText("● 工人未签署");
                        holder.firstStatus.setVisibility(View.VISIBLE);
                        holder.secondStatus.setVisibility(View.GONE);
                        holder.thirdStatus.setVisibility(View.GONE);

                        break;
                    case "2":
                    case "10":
                        holder.firstStatus.setText("● 项目经理未签署");
                        holder.firstStatus.setVisibility(View.VISIBLE);
                        holder.secondStatus.setVisibility(View.GONE);
                        holder.thirdStatus.setVisibility(View.GONE);

                        break;
                    case "1":
                        holder.firstStatus.setVisibility(View.GONE);
                        holder.secondStatus.setVisibility(View.GONE);
                        holder.thirdStatus.setVisibility(View.VISIBLE);

                        break;
                    case "5":
                        holder.firstStatus.setVisibility(View.GONE);
                        holder.secondStatus.setVisibility(View.VISIBLE);
                        holder.thirdStatus.setVisibility(View.GONE);

                        break;

                    default:
                        holder.firstStatus.setVisibility(View.GONE);
                        holder.secondStatus.setVisibility(View.GONE);
                        holder.thirdStatus.setVisibility(View.GONE);

                        break;
                }
                // position is captured as final at bind time, and the row's data is read from the
                // list again on click.
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ShowContractInformationActivity.class);
                        intent.putExtra("contractId", list.get(position).contractId);
                        intent.putExtra("workerId", list.get(position).workerId);
                        intent.putExtra("idNumber", list.get(position).idNumber);

                        intent.putExtra("projectId", projectId);
                        intent.putExtra("subcontractorId", subcontractorId);
                        intent.putExtra("subcontractorName", subcontractorName);
                        intent.putExtra("contractPhone", contractPhone);
                        // The activity's own idNumber goes out as subcontractorIdNumber, and the
                        // row's idNumber as idNumber.
                        intent.putExtra("subcontractorIdNumber", idNumber);
                        intent.putExtra("workerName", list.get(position).workerName);
                        context.startActivity(intent);

                    }
                });
            } else if (type.equals("3")) {
                // In this mode no status is shown, since a row stands for a worker and not a
                // single contract.
                holder.firstStatus.setVisibility(View.GONE);
                holder.secondStatus.setVisibility(View.GONE);
                holder.thirdStatus.setVisibility(View.GONE);

                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WorkerContractListActivity.class);
                        intent.putExtra("workerId", list.get(position).workerId);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("subcontractorId", subcontractorId);
                        intent.putExtra("subcontractorName", subcontractorName);
                        intent.putExtra("contractPhone", contractPhone);
                        intent.putExtra("subcontractorIdNumber", idNumber);

                        intent.putExtra("projectName", projectName);
                        intent.putExtra("teamName", teamName);
                        intent.putExtra("idNumber", list.get(position).idNumber);
                        // type is forwarded so the next screen runs in the same mode.
                        intent.putExtra("type", type);
                        context.startActivity(intent);
                    }
                });

            }


        }

        @Override
        public int getItemCount() {
            list.size();
            return list.size();
        }

        /**
         * Swaps in the given list and redraws every row; with the activity's list this is the same
         * reference.
         */
        public void upData(List<WorkerData> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * Looks up each child view once per holder so binding only sets values.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            TextView workerName;
            TextView idNumber;
            TextView firstStatus;
            TextView secondStatus;
            LinearLayout thirdStatus;
            RelativeLayout item;

            public MyHolder(View itemView) {
                super(itemView);

                workerName = (TextView) itemView.findViewById(R.id.workerName);
                idNumber = (TextView) itemView.findViewById(R.id.idNumber);
                firstStatus = (TextView) itemView.findViewById(R.id.firstStatus);
                secondStatus = (TextView) itemView.findViewById(R.id.secondStatus);
                thirdStatus = (LinearLayout) itemView.findViewById(R.id.thirdStatus);
                item = (RelativeLayout) itemView.findViewById(R.id.item);

            }
        }
    }
}
