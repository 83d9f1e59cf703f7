/*
 * Lists signed-contract records for the current project and the logged-in subcontractor, lets the
 * user pick up to 25 of them, and hands the picks to a signing screen. onCreate reads the project
 * from the intent and builds the views. Each onResume clears the selection, unticks select-all and
 * reloads the list from the server, so a return to this screen starts with nothing picked. The
 * chosen contract ids live in selectList, which the select-all box, each row checkbox and the sign
 * button all share. Signing first fetches the subcontractor's own profile and only then opens the
 * signing screen with the ids, the signer's name and ID number.
 */
package com.miretor.gomeet.activity.contract;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamSignWorkerContractorActivity extends BaseActivity {

    public String projectId;
    public String projectName;
    public RecyclerView recyclerView;
    public ContractDataAdapter adapter;
    public CheckBox checkAll;
    public TextView sign;
    /**
     * The adapter is built on this same list object, so loadData refills it in place.
     */
    public List<SignData> list = new ArrayList<>();

    /**
     * Holds contract ids, not positions. The cap of 25 is kept by both the select-all handler and
     * the row checkbox handler, and the field is replaced by a new list rather than cleared.
     */
    public List<String> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_sign_worker_contractor);
        // initData runs first so projectId is set before the first load. initView must run before
        // onResume, which uses checkAll and, through loadData, the adapter.
        initData();
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here means ids picked from an earlier list cannot stay selected after the
        // reload.
        selectList = new ArrayList<>();
        checkAll.setChecked(false);
        loadData();
    }

    /**
     * Posts the project id and the current user's subcontractor id to the signed-contracts query,
     * with a loading dialog open for the whole call.
     */
    public void loadData(){
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(TeamSignWorkerContractorActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, String> params = new HashMap<>();
                params.put("projectId",projectId);
                params.put("subcontractorId", User.getInstance().getSubcontractorid());
                return WebOkHttpApi.doPost("electronicContract/querySubcontractorSignedContracts/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // A null reply is treated as a network failure. The dialog was dismissed just
                // above, so it closes on every outcome that reaches this method.
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int respCode = getRespCode(jsonObject);
                        // The entry object carries the payload either way: result on success,
                        // respMsg otherwise.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // Cleared and refilled in place so the adapter, which holds this same
                            // list, sees the new rows; each missing field becomes an empty string.
                            list.clear();
                            JSONArray jsonArray = entry.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.getJSONObject(i);
                                SignData signData = new SignData();
                                signData.setContractId(JsonUtils.getJsonValue(data, "contractId", ""));
                                signData.setContractName(JsonUtils.getJsonValue(data, "contractName", ""));
                                signData.setPartyCName(JsonUtils.getJsonValue(data, "partyCName", ""));
                                signData.setJobType(JsonUtils.getJsonValue(data, "jobType", ""));
                                signData.setWagesSettlementType(JsonUtils.getJsonValue(data, "wagesSettlementType", ""));
                                signData.setDailyWage(JsonUtils.getJsonValue(data, "dailyWage", ""));
                                signData.setUnitMeasurement(JsonUtils.getJsonValue(data, "unitMeasurement", ""));
                                signData.setAmountPerUnit(JsonUtils.getJsonValue(data, "amountPerUnit", ""));
                                signData.setSupplementaryMatters(JsonUtils.getJsonValue(data, "supplementaryMatters", ""));
                                list.add(signData);
                            }
                            adapter.upDate(list);

                        }else{
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.execute();
    }

    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ContractDataAdapter(list);
        recyclerView.setAdapter(adapter);
        checkAll = findViewById(R.id.checkAll);
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box has already flipped its state when the click arrives, so checked here
                // means the user asked to select all.
                if (checkAll.isChecked()) {
                    // select at most 25 contracts
                    selectList = new ArrayList<>();
                    // Ids are taken in list order until 25 are held. With 30 contracts the first
                    // 25 are picked, and the limit message appears because 30 > 25.
                    for (SignData data : list) {
                        selectList.add(data.getContractId());
                        if (selectList.size() == 25) {
                            break;
                        }
                    }
                    if (list.size() > 25) {
                        showToastMsgShort("最多只能选择25份合同");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    selectList = new ArrayList<>();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        sign = findViewById(R.id.sign);
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is requested while no contract is picked.
                if (selectList == null || selectList.isEmpty()) {
                    showToastMsgShort("未选择合同");
                } else {
                    new AsyncTask<Void, Void, String>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected String doInBackground(Void... voids) {
                            try {
                                // Fetches the logged-in subcontractor's own profile with no
                                // parameters. Any network, protocol or IO exception is printed and
                                // becomes a null reply, which shows the network message.
                                return WebUtil.doGet("subcontractor/myinfo/querySubcontractorV1", null);
                            } catch (NetworkErrorException e) {
                                e.printStackTrace();
                            } catch (ClientProtocolException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            if (s == null) {
                                showToastMsgShort("网络异常，请检查网络");
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    int respCode = getRespCode(jsonObject);
                                    JSONObject entry = jsonObject.getJSONObject("entry");
                                    if (respCode == 1) {
                                        // contractName from this profile is sent as the worker
                                        // name on the signing screen, and idNumber as the signer's
                                        // ID number.
                                        JSONObject result = entry.getJSONObject("subcontractorInfo");
                                        String contractName = JsonUtils.getJsonValue(result, "contractName", "");
                                        String idNumber = JsonUtils.getJsonValue(result, "idNumber", "");
                                        Intent intent = new Intent(TeamSignWorkerContractorActivity.this, SignContractActivity.class);
                                        // selectList is always assigned a new ArrayList, so the
                                        // Serializable cast holds. contractType "0" and roleId "3"
                                        // are fixed for this screen.
                                        intent.putExtra("contractIds", (Serializable) selectList);
                                        intent.putExtra("signPartyId", User.getInstance().getSubcontractorid());
                                        intent.putExtra("workerName", contractName);
                                        intent.putExtra("idNumber", idNumber);
                                        intent.putExtra("projectId", projectId);
                                        intent.putExtra("contractType", "0");
                                        intent.putExtra("roleId", "3");
                                        startActivity(intent);
                                    }else{
                                        showToastMsgShort("获取数据失败");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }.execute();

                }

            }
        });

    }

    public void initData() {
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
    }

    public void initTitle() {
        TextView center_view = (TextView) findViewById(R.id.center_view);
        center_view.setText("工人合同");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * Inner class, so it reads the activity's selectList, checkAll and projectId directly; each
     * bind reflects the current selection.
     */
    class ContractDataAdapter extends RecyclerView.Adapter<ContractDataAdapter.MyHolder> {
        public List<SignData> dataList;

        ContractDataAdapter(List<SignData> dataList) {
            this.dataList = dataList;
        }

        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.team_sign_contract_item, viewGroup, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
            holder.item.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white)));
            holder.name.setText(dataList.get(position).getPartyCName());
            holder.jobType.setText(dataList.get(position).getJobType());
            // Wage text depends on the settlement type. "1" gives the daily wage with a per-day
            // suffix, so "300" becomes "300/日". "2" gives amount and unit, so "5" and "m" give
            // "5/m". Any other value shows the supplementary matters text instead.
            holder.wagesType.setText(dataList.get(position).getWagesSettlementType().equals("1") ? dataList.get(position).getDailyWage() + "/日" :
                    dataList.get(position).getWagesSettlementType().equals("2") ? dataList.get(position).getAmountPerUnit() + "/" + dataList.get(position).getUnitMeasurement() :
                            dataList.get(position).getSupplementaryMatters());
            // The ticked state comes from selectList, not from the view, so recycled rows show the
            // right state after every redraw.
            holder.checkBox.setChecked(selectList.contains(dataList.get(position).getContractId()));
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping an id already selected removes it. A new id is refused with a
                    // message once 25 are held, and the full redraw below rebinds the box from
                    // selectList, so it goes back to unticked.
                    if (selectList.contains(dataList.get(position).getContractId())) {
                        selectList.remove(dataList.get(position).getContractId());
                    } else {
                        if (selectList.size() == 25) {
                            showToastMsgShort("最多只能选择25份合同");
                        } else {
                            selectList.add(dataList.get(position).getContractId());
                        }
                    }
                    notifyDataSetChanged();
                    // Select-all follows the selection. It is ticked when every row is picked or
                    // the cap is reached; with 30 rows, 25 picks tick it, while with 10 rows all
                    // 10 are needed.
                    if (selectList.size() == dataList.size() || selectList.size() == 25) {
                        checkAll.setChecked(true);
                    } else {
                        checkAll.setChecked(false);
                    }
                }
            });
            // Tapping the row body opens the details for that contract id within this project.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TeamSignWorkerContractorActivity.this, ShowContractInformationActivity.class);
                    intent.putExtra("contractId", dataList.get(position).getContractId());
                    intent.putExtra("projectId", projectId);
                    startActivity(intent);
                }
            });

        }

        /**
         * Takes the new list reference. loadData passes the very list it already holds, so there
         * this call mainly triggers the redraw.
         */
        public void upDate(List<SignData> list) {
            dataList = list;
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return dataList == null ? 0 : dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            CheckBox checkBox;
            TextView name, jobType, wagesType;
            LinearLayout item;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
                name = (TextView) itemView.findViewById(R.id.name);
                jobType = (TextView) itemView.findViewById(R.id.jobType);
                wagesType = (TextView) itemView.findViewById(R.id.wagesType);
            }
        }
    }
}
