/*
 * Shows the enterprises bound to the current subcontractor and lets the user unbind one, or open a
 * search screen to bind a new one. onResume calls loadData, which posts the subcontractor id on a
 * background thread and refills the list that the inner adapter renders. Each row's unbind button
 * calls unBindCompany. When that succeeds it calls loadData again, so the list is always refreshed
 * from the server rather than edited locally. Binding happens in ContractComponyList, and
 * returning from it resumes this activity, which reloads the list.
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

public class ContractCompanyManagerActivity extends BaseActivity {
    ContractCompanyManagerAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Shared by reference with the adapter. loadData clears and refills this same object, and the
     * right-view button checks its size to decide whether binding is allowed.
     */
    List<CompanyData> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_company_manager);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only one binding is allowed at a time. With any company listed, the user is told to
        // unbind first. An empty list opens the search screen with type "0", which makes that
        // screen bind the tapped company, and an empty projectId. The list is also empty before
        // the first load finishes and after a failed load.
        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size()!=0){
                    showToastMsgShort("公司尚未解绑，请解绑后重新绑定");
                }else {
                    Intent intent=new Intent(ContractCompanyManagerActivity.this,ContractComponyList.class);
                    intent.putExtra("type","0");
                    intent.putExtra("projectId","");
                    startActivity(intent);
                }
            }
        });
        recyclerView=findViewById(R.id.companyRecyclerView);
        adapter=new ContractCompanyManagerAdapter(this,list);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
    /**
     * The loading dialog is shown on the UI thread before the request and the POST runs in
     * doInBackground. Parsing and list updates happen back on the UI thread in onPostExecute, so
     * the shared list is only touched from the UI thread.
     */
    public void loadData(){
        new AsyncTask<Void,Void,String>(){
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("获取数据中");
                mDialog.show();
            }
            @Override
            protected String doInBackground(Void... params) {
                Map<String,String> map=new HashMap<>();
                // Extra request fields are added by putRoleIdAndCurrId, and the subcontractor id
                // from the User singleton is sent as userId.
                putRoleIdAndCurrId(map);
                map.put("userId", User.getInstance().getSubcontractorid());
                String result= WebOkHttpApi.doPost("electronicContract/queryBindEnterpriseList/v1",map);
                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // A null reply is treated as a network failure, and the current rows stay on
                // screen.
                if (s==null){
                    showToastMsgShort("网络连接失败");
                }else {
                    try {
                        JSONObject object=new JSONObject(s);
                        String respCode=object.getString("respCode");
                        // getJSONObject throws when entry is absent, so a reply without it lands
                        // in the catch and the list is not touched, whatever respCode says.
                        JSONObject entry=object.getJSONObject("entry");
                        // Only respCode "1" rebuilds the list from scratch. Any other code leaves
                        // the old rows on screen with no message.
                        if (respCode.equals("1")){
                            list.clear();
                         JSONArray array=  entry.getJSONArray("result");
                         int length=array.length();
                            for (int i=0;i<length;i++){
                                JSONObject o=array.getJSONObject(i);
                                CompanyData companyData=new CompanyData();
                                companyData.mountId= JsonUtils.getJsonValue(o,"mountId","");
                                companyData.enterpriseId= JsonUtils.getJsonValue(o,"enterpriseId","");
                                companyData.enterpriseName= JsonUtils.getJsonValue(o,"enterpriseName","");
                                companyData.organizationCode= JsonUtils.getJsonValue(o,"organizationCode","");
                                // Status and count fields get "0" as the default argument, while
                                // ids and names get an empty string. The adapter later uses
                                // moundStatus "1" to select the bound layout.
                                companyData.enterpriseStatus= JsonUtils.getJsonValue(o,"enterpriseStatus","0");
                                companyData.moundStatus= JsonUtils.getJsonValue(o,"moundStatus","0");
                                companyData.signTeamContractNumber= JsonUtils.getJsonValue(o,"signTeamContractNumber","0");
                                list.add(companyData);
                            }
                            // upData receives the same list object the adapter already holds, so
                            // the call mainly triggers notifyDataSetChanged.
                            adapter.upData(list);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute(new Void[0]);
    }
    /**
     * Posts mountId, enterpriseId and the current subcontractor id to the unbind endpoint. On
     * respCode "1" it calls loadData to refresh from the server; any other code shows the
     * unbind-failed toast.
     */
    public void unBindCompany(final String mountId, final String enterpriseId){
        new AsyncTask<Void,Void,String>(){
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("获取数据中");
                mDialog.show();
            }
            @Override
            protected String doInBackground(Void... params) {
                Map<String,String> map=new HashMap<>();
                map.put("mountId",mountId);
                map.put("subContractorId", User.getInstance().getSubcontractorid());
                map.put("enterpriseId",enterpriseId);
                String result= WebOkHttpApi.doPost("electronicContract/unbindEnterpriseBySubContractor/v1",map);
                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s==null){
                    showToastMsgShort("网络连接失败");
                }else {
                    try {
                        JSONObject object=new JSONObject(s);
                        String respCode=object.getString("respCode");
                        // The result is unused, but getJSONObject throws if entry is missing. Such
                        // a reply goes to the catch, so neither the reload nor the failure toast
                        // happens.
                        object.getJSONObject("entry");
                        if (respCode.equals("1")){
                           loadData();
                        }else {
                            showToastMsgShort("解绑失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * Reloading here covers both the first display and the return from ContractComponyList after a
     * bind.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Renders CompanyData rows. Its list field starts as the activity's list object, and upData
     * reassigns it.
     */
    class ContractCompanyManagerAdapter extends RecyclerView.Adapter<ContractCompanyManagerAdapter.MyHolder> {
        public Context context;
        public List<CompanyData> list;
        public  ContractCompanyManagerAdapter(Context context,List<CompanyData> list){
            this.context=context;
            this.list=list;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.contract_company_manager_item,parent,false);

            return new MyHolder(v);
        }

        /**
         * Rows with moundStatus "1" show the bound block with organizationCode and
         * signTeamContractNumber; any other value shows the waiting view. Because holders are
         * recycled, both branches set both visibilities explicitly. Each bind replaces the row's
         * click listener, and the new listener looks up the entry at the position captured at bind
         * time.
         */
        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
                holder.companyName.setText(list.get(position).enterpriseName);
                if (list.get(position).moundStatus.equals("1")){
                    holder.wait.setVisibility(View.GONE);
                    holder.binded.setVisibility(View.VISIBLE);
                    holder.idNumber.setText(list.get(position).organizationCode);
                    holder.contractNumber.setText(list.get(position).signTeamContractNumber);
                }else {
                    holder.wait.setVisibility(View.VISIBLE);
                    holder.binded.setVisibility(View.GONE);
                }
                holder.unBindCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unBindCompany(list.get(position).mountId,list.get(position).enterpriseId);
                    }
                });
        }
        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Swaps in the given list and redraws every row, with no diffing.
         */
        public void upData(List<CompanyData> list){
            this.list=list;
            notifyDataSetChanged();
        }
        /**
         * Caches each inflated row's views once, so binding does no repeated lookups.
         */
        class MyHolder extends RecyclerView.ViewHolder{
            TextView companyName,idNumber,contractNumber,unBindCompany;
            LinearLayout binded;
            TextView wait;
            public MyHolder(View itemView) {
                super(itemView);
                companyName=itemView.findViewById(R.id.companyName);
                idNumber=itemView.findViewById(R.id.number);
                contractNumber=itemView.findViewById(R.id.contractNumber);
                unBindCompany=itemView.findViewById(R.id.unBindCompany);
                binded=itemView.findViewById(R.id.binded);
                wait=itemView.findViewById(R.id.wait);
            }
        }
    }
}
