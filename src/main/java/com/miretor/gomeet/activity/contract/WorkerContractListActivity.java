/*
 * Shows a worker's or a team's contracts in a vertical list and opens a detail screen when one is
 * tapped. onCreate copies the caller's Intent extras into the public fields, fills the project and
 * team headers, and builds ContractAdapter on the shared list. onResume picks the loader by type:
 * "4" or "5" runs loadTeamData, and any other value runs loadData. Each loader posts to the server
 * on a background thread, rebuilds the shared list from the entry.result array and calls upData so
 * the list redraws. The adapter reads type again to choose which ContractData fields to bind,
 * which status views to show and which screen a tap opens.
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

public class WorkerContractListActivity extends BaseActivity {
    public String subcontractorId = "";//分包商Id
    public String subcontractorName = "";//分包商姓名
    public String contractPhone = "";//联系电话
    public String subcontractorIdNumber = "";//身份证号
    public String workerId = "";//工人Id
    public String projectName = "";//项目名称
    public String teamName = "";//班组名称
    public String projectId = "";//项目Id
    /**
     * Chooses both the loader and the row binding: "4" and "5" mean team contracts, and anything
     * else means personal ones. onResume calls equals on it, so the caller has to supply this
     * extra.
     */
    public String type = "";//返回类型
    public String idNumber = ""; //身份证

    public RecyclerView recyclerView;//合同列表
    public ContractAdapter adapter;
    /**
     * The single list instance that both loaders clear and refill and that the adapter is built
     * on, so changes to it are what the adapter counts and binds.
     */
    public List<ContractData> list = new ArrayList<>();

    public TextView projectNameText;
    public TextView teamNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_contract_list);

        // The back control only closes this screen.
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each field takes its extra as given; a missing extra yields null and replaces the
        // empty-string default.
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        subcontractorName = getIntent().getStringExtra("subcontractorName");
        contractPhone = getIntent().getStringExtra("contractPhone");
        subcontractorIdNumber = getIntent().getStringExtra("subcontractorIdNumber");
        workerId = getIntent().getStringExtra("workerId");
        projectName = getIntent().getStringExtra("projectName");
        teamName = getIntent().getStringExtra("teamName");
        projectId = getIntent().getStringExtra("projectId");
        type = getIntent().getStringExtra("type");
        idNumber = getIntent().getStringExtra("idNumber");

        projectNameText = (TextView) findViewById(R.id.projectNameText);
        teamNameText = (TextView) findViewById(R.id.teamNameText);

        projectNameText.setText(projectName);
        teamNameText.setText(teamName);

        recyclerView = (RecyclerView) findViewById(R.id.worker_list_recyclerView);
        // The adapter keeps the string values current at this point, with teamName passed as name.
        // Row taps also read the activity's own projectId, subcontractorName, contractPhone and
        // subcontractorIdNumber at click time.
        adapter = new ContractAdapter(this,list,subcontractorId,workerId,type,teamName,idNumber);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        //加载数据
        if(type.equals("4") || type.equals("5")){
            loadTeamData();
        }else{
            loadData();
        }
    }

    //加载数据 根据工人查询个人合同列表
    public void loadData() {
        // Queries personal contracts in this project where the worker is party B, with
        // contractStatus -3 and contractType 0. A loading dialog stays up for the whole request.
        AsyncTask<Void, Void, String> loadSubcontractorWorker = new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is created per task, so a second load started before the first ends
                // gets its own dialog.
                mDialog = new MyLoadingDialog(WorkerContractListActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, String> params = new HashMap<>();
                params.put("projectId", projectId);
                params.put("partyBId", workerId);
                params.put("contractStatus","-3");//全部
                params.put("contractType","0");//个人合同
                // A null result is treated in onPostExecute as a network failure and produces the
                // network toast.
                String result = WebOkHttpApi.doPost("electronicContract/queryElectronicContractAllList/v1", params);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is dismissed before parsing, so a parse failure or an error reply
                // does not leave it on screen.
                mDialog.dismiss();

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        // entry is read before respCode is checked, so a reply without an entry
                        // object throws JSONException. That ends in the catch block with only a
                        // printed stack trace and no toast.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // Clearing only on success keeps the previous rows when the server
                            // reports an error.
                            list.clear();

                            JSONArray array = entry.getJSONArray("result");

                            for(int i = 0,size = array.length();i < size;i++){
                                JSONObject object = array.getJSONObject(i);

                                ContractData contractData = new ContractData();
                                contractData.contractId = JsonUtils.getJsonValue(object,"contractId","");
                                contractData.contractName = JsonUtils.getJsonValue(object,"contractName","");
                                // Personal rows store createTime in termValidityStart, which the
                                // adapter shows as the sign time. Keys that are missing fall back
                                // to empty strings.
                                contractData.termValidityStart = JsonUtils.getJsonValue(object,"createTime","");
                                contractData.contractStatus = JsonUtils.getJsonValue(object,"contractStatus","");
                                list.add(contractData);
                            }

                            // The list passed here is the adapter's own list, so the call's effect
                            // is the notifyDataSetChanged inside upData.
                            adapter.upData(list);
                        }else{
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        loadSubcontractorWorker.execute();
    }

    //加载数据 根据班组查询合同列表
    public void loadTeamData() {
        // Queries team contracts (contractType 1) for the subcontractor in this project from the
        // enterprise list endpoint. The status filter depends on type, and the same dialog
        // handling as loadData applies.
        AsyncTask<Void, Void, String> loadSubcontractorWorker = new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WorkerContractListActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, String> params = new HashMap<>();

                // type "4" asks for status -2 and "5" asks for -3. Since onResume only calls this
                // method for those two values, one branch always runs.
                if(type.equals("4")){
                    params.put("contractStatus","-2");//待处理
                }else if(type.equals("5")){
                    params.put("contractStatus","-3");//已处理
                }

                params.put("contractType","1");//班组合同
                params.put("subContractorId", subcontractorId);//分包商Id
                params.put("projectId",projectId);

                String result = WebOkHttpApi.doPost("electronicContract/queryElectronicContractAllEnterpriseList/v1", params);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            list.clear();

                            JSONArray array = entry.getJSONArray("result");

                            for(int i = 0,size = array.length();i < size;i++){
                                JSONObject object = array.getJSONObject(i);

                                ContractData contractData = new ContractData();
                                contractData.contractId = JsonUtils.getJsonValue(object,"contractId","");
                                contractData.enterpriseId = JsonUtils.getJsonValue(object,"enterpriseId","");
                                contractData.enterpriseName = JsonUtils.getJsonValue(object,"enterpriseName","");
                                // Keeps the first 16 characters of a non-empty createTime; for
                                // example, a 19-character timestamp drops its last 3. An empty
                                // value stays empty.
                                contractData.createTime = JsonUtils.getJsonValue(object,"createTime","").equals("") ? "" : JsonUtils.getJsonValue(object,"createTime","").substring(0,16);
                                contractData.contractStatus = JsonUtils.getJsonValue(object,"contractStatus","");
                                list.add(contractData);
                            }

                            adapter.upData(list);
                        }else{
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        loadSubcontractorWorker.execute();
    }

    /**
     * Binds ContractData rows and builds the tap intents. As an inner class it also reads the
     * activity's projectId, subcontractorName, contractPhone and subcontractorIdNumber, which are
     * not among its own fields.
     */
    class ContractAdapter extends RecyclerView.Adapter<ContractAdapter.MyHolder> {

        public List<ContractData> list;
        public Context context;
        public String subcontractorId;
        public String workerId;
        public String type;
        /**
         * Holds the team name passed in by the activity, which is sent as the "name" extra when a
         * team row is tapped.
         */
        public String name;
        public String idNumber;

        public ContractAdapter(Context context, List<ContractData> list, String subcontractorId,String workerId,String type,String name,String idNumber) {
            this.context = context;
            this.list = list;
            this.subcontractorId = subcontractorId;
            this.workerId = workerId;
            this.type = type;
            this.name = name;
            this.idNumber = idNumber;
        }

        /**
         * firstStatus and secondStatus serve both personal rows and type-5 rows. The two Sign
         * views and thirdStatus are switched only for type-4 rows.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            RelativeLayout item;//合同项
            TextView contractName;//合同名字
            TextView signTime; //签订时间
            TextView firstStatus;
            TextView secondStatus;

            TextView firstStatusSign;
            TextView secondStatusSign;
            LinearLayout thirdStatus;

            public MyHolder(View itemView) {
                super(itemView);
                contractName = (TextView) itemView.findViewById(R.id.contractName);
                signTime = (TextView) itemView.findViewById(R.id.signTime);
                firstStatus = (TextView) itemView.findViewById(R.id.firstStatus);
                secondStatus = (TextView) itemView.findViewById(R.id.secondStatus);
                item = (RelativeLayout) itemView.findViewById(R.id.item);
                firstStatusSign = (TextView) itemView.findViewById(R.id.firstStatusSign);
                secondStatusSign = (TextView) itemView.findViewById(R.id.secondStatusSign);
                thirdStatus = (LinearLayout) itemView.findViewById(R.id.thirdStatus);
            }
        }

        @Override
        public ContractAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.worker_contract_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // Team rows show the enterprise name and the trimmed createTime with the 发起 suffix,
            // instead of contractName and termValidityStart.
            if(type.equals("4") || type.equals("5")){
                holder.contractName.setText(list.get(position).enterpriseName);
                holder.signTime.setText(list.get(position).createTime + " 发起");

                if(type.equals("4")){
                    // The loaders default contractStatus to an empty string, which falls to
                    // default and hides all three views. Statuses 0, 2, 7, 8, 9 and 10 show the
                    // project-manager-unsigned label, 1 shows thirdStatus, and 5 shows
                    // secondStatusSign.
                    switch (list.get(position).contractStatus) {
                        case "2":
                        case "0":
                        case "10":
                        case "8":
                        case "9":
                        case "7":
                            //项目经理未签署
                            holder.firstStatusSign.setText("● 项目经理未签署");
                            holder.firstStatusSign.setVisibility(View.VISIBLE);
                            // Each case sets all three views because holders are recycled and
                            // would otherwise keep another row's visibility.
                            holder.secondStatusSign.setVisibility(View.GONE);
                            holder.thirdStatus.setVisibility(View.GONE);
                            break;
                        case "1":
                            holder.firstStatusSign.setVisibility(View.GONE);
                            holder.secondStatusSign.setVisibility(View.GONE);
                            holder.thirdStatus.setVisibility(View.VISIBLE);
                            break;
                        case "5":
                            holder.firstStatusSign.setVisibility(View.GONE);
                            holder.secondStatusSign.setVisibility(View.VISIBLE);
                            holder.thirdStatus.setVisibility(View.GONE);
                            break;
                        default:
                            holder.firstStatusSign.setVisibility(View.GONE);
                            holder.secondStatusSign.setVisibility(View.GONE);
                            holder.thirdStatus.setVisibility(View.GONE);
                            break;
                    }
                }

                if(type.equals("5")){
                    // For type-5 rows, status 3 shows firstStatus and status 6 shows secondStatus.
                    if(list.get(position).contractStatus.equals("3")){
                        holder.firstStatus.setVisibility(View.VISIBLE);
                        holder.secondStatus.setVisibility(View.GONE);
                    }else if(list.get(position).contractStatus.equals("6")){
                        holder.firstStatus.setVisibility(View.GONE);
                        holder.secondStatus.setVisibility(View.VISIBLE);
                    }
                }

                //点击事件
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Team rows open ContractWebViewActivity with an empty URL, a fixed title,
                        // the contract id, status and type. position is the bound position
                        // captured through the final parameter.
                        Intent intent = new Intent(context,ContractWebViewActivity.class);
                        intent.putExtra(ContractWebViewActivity.URL_KEY,"");
                        intent.putExtra(ContractWebViewActivity.TITLE_KEY,"合同详情");
                        intent.putExtra("isNeedTitle",true);
                        intent.putExtra("contractId", list.get(position).contractId);
                        intent.putExtra("subcontractorId", subcontractorId);
                        intent.putExtra("contractStatus", list.get(position).contractStatus);//合同状态

                        // projectId here is the activity's field, not an adapter field.
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("name", name);
                        intent.putExtra("idNumber", idNumber);
                        intent.putExtra("type",type);
                        context.startActivity(intent);
                    }
                });
            }else{
                holder.contractName.setText(list.get(position).contractName);
                holder.signTime.setText(list.get(position).termValidityStart);

                // Personal rows treat status 3 as the first state and every other value as the
                // second, so exactly one of the two views is visible.
                if (list.get(position).contractStatus.equals("3")) {
                    holder.firstStatus.setVisibility(View.VISIBLE);
                    holder.secondStatus.setVisibility(View.GONE);
                } else {
                    holder.firstStatus.setVisibility(View.GONE);
                    holder.secondStatus.setVisibility(View.VISIBLE);
                }

                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Personal rows open ShowContractInformationActivity with the contract id
                        // plus the worker, subcontractor and contact extras taken from the adapter
                        // and the activity.
                        Intent intent = new Intent(context,ShowContractInformationActivity.class);
                        intent.putExtra("contractId", list.get(position).contractId);
                        intent.putExtra("idNumber", idNumber);
                        intent.putExtra("workerId", workerId);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("subcontractorId", subcontractorId);
                        intent.putExtra("subcontractorName",subcontractorName);
                        intent.putExtra("contractPhone",contractPhone);
                        intent.putExtra("subcontractorIdNumber",subcontractorIdNumber);
                        context.startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so the count changes as soon as a loader clears or fills it.
            return list.size();
        }

        /**
         * Replaces the list reference and redraws every row. Both loaders pass the same list the
         * adapter already holds, so only the redraw has an effect.
         */
        public void upData(List<ContractData> data) {
            this.list = data;
            notifyDataSetChanged();
        }
    }
}
