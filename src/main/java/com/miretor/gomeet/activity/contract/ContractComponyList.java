/*
 * Lets the user search enterprises by name and pick one, with the tap action depending on the type
 * extra. Tapping search stores the typed text and calls loadData, which posts it on a background
 * thread and refills the list the inner adapter shows. In type "0", a tap on a verified enterprise
 * calls netBindCompany, which closes the screen on success. In type "1", the enterprise's id and
 * name are returned through setResult. queryCompany checks that a subcontract is signed for the
 * projectId and subcontractorId extras before returning the same result.
 */
package com.miretor.gomeet.activity.contract;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public class ContractComponyList extends BaseActivity {
    private EditText et_companyName;
    private TextView tv_search;
    private RecyclerView lv;
    /**
     * Filled by loadData. The adapter is built around this same object, and its onBindViewHolder
     * reads it directly.
     */
    private List<CompanyItemData> list=new ArrayList<>();
    private ContractCompanyListAdapter adapter;
    /**
     * Last submitted search text; loadData refuses to run while it is empty.
     */
    private String companyName="";
    /**
     * Set from intent extras in onCreate. type picks the tap action ("0" binds, "1" returns a
     * result), and queryCompany sends projectId and subcontractorId. getStringExtra gives null for
     * an absent extra, replacing these empty-string initial values.
     */
    private String type="";
    private String projectId="";
    private String subcontractorId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_compony_list);
        type=getIntent().getStringExtra("type");
        projectId=getIntent().getStringExtra("projectId");
        subcontractorId=getIntent().getStringExtra("subcontractorId");
        buildTitleBar();
        initView();
    }

    private void buildTitleBar() {
        TextView center_view = findViewById(R.id.center_view);
        center_view.setText("公司列表");
        // INVISIBLE hides the right title-bar view but still reserves its space in the layout.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView(){
        et_companyName=findViewById(R.id.et_company_name);
        tv_search=findViewById(R.id.tv_company__search_submit);
        lv=findViewById(R.id.lv_compony_list);
        // The adapter receives list itself, so list.clear() and list.add in loadData change what
        // it shows.
        adapter=new ContractCompanyListAdapter(list);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        lv.setLayoutManager(layoutManager);
        lv.setAdapter(adapter);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read only on tap, so editing the field without pressing search
                // changes nothing.
                companyName=et_companyName.getText().toString();
                loadData();
            }
        });
    }
    public void loadData(){
        // Empty or null text stops here with a prompt to enter a keyword, before any dialog or
        // request.
        if (TextUtils.isEmpty(companyName)){
            showToastMsgShort("请填写搜索关键字");
            return;
        }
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
                map.put("enterpriseName",companyName);
                String result= WebOkHttpApi.doPost("electronicContract/queryEnterpriseList/v1",map);
                return  result;
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s==null){
                    showToastMsgShort("网络异常，请检查网络");
                }else {
                    // Any non-null reply clears the rows and redraws first. A failed or empty
                    // search therefore shows an empty list rather than the previous results.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    try {
                        JSONObject object=new JSONObject(s);
                        // getRespCode is inherited. Only 1 counts as success; for any other code,
                        // entry's respMsg is shown.
                        int code=getRespCode(object);
                        JSONObject entry=object.getJSONObject("entry");
                        if (code==1){
                           JSONArray array=entry.getJSONArray("result");
                           if (array!=null&&!"[]".equals(array)){
                               for (int i=0;i<array.length();i++){
                                   JSONObject ob=array.getJSONObject(i);
                                   CompanyItemData itemData=new CompanyItemData();
                                   itemData.enterpriseId= JsonUtils.getJsonValue(ob,"enterpriseId","");
                                   itemData.enterpriseName= JsonUtils.getJsonValue(ob,"enterpriseName","");
                                   itemData.verificationStatus= JsonUtils.getJsonValue(ob,"verificationStatus","0");
                                   list.add(itemData);
                               }
                               // Passes the same list object the adapter already holds, so this
                               // mainly requests a redraw.
                               adapter.upData(list);
                           }
                        }else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // A parse error shows a generic error toast, and the list stays cleared.
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute(new Void[0]);
    }
    /**
     * Binds the enterprise to the subcontractor taken from the User singleton; other codes show
     * the server's respMsg. On code 1 the screen finishes without a result. The caller sees the
     * change only by reloading, as ContractCompanyManagerActivity does in onResume.
     */
    public void netBindCompany(final String enterpriseId){
        new AsyncTask<Void,Void,String>(){
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("绑定中");
                mDialog.show();
            }
            @Override
            protected String doInBackground(Void... params) {
                Map<String,String> map=new HashMap<>();
                map.put("subContractorId",User.getInstance().getSubcontractorid());
                map.put("enterpriseId",enterpriseId);
                String result=WebOkHttpApi.doPost("electronicContract/bindEnterpriseBySubContractor/v1",map);
                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s==null){
                    showToastMsgShort("网络异常，请检查网络");
                }else {
                    try {
                        JSONObject object=new JSONObject(s);
                        int code=getRespCode(object);
                        JSONObject entry=object.getJSONObject("entry");
                        if (code==1){
                            finish();
                        }else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute(new Void[0]);
    }
    /**
     * Checks with the server that a subcontract is signed before letting this enterprise be
     * chosen. The returned id and name come from the row at position when the reply arrives.
     */
    public void queryCompany(final String enterpriseId, final int position){
        new AsyncTask<Void,Void,String>(){
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("校验中");
                mDialog.show();
            }
            @Override
            protected String doInBackground(Void... params) {
                Map<String,String> map=new HashMap<>();
                map.put("enterpriseId",enterpriseId);
                // projectId and subcontractorId are taken as-is from the intent extras read in
                // onCreate.
                map.put("projectId",projectId);
                map.put("subContractorId",subcontractorId);
                String result=WebOkHttpApi.doPost("electronicContract/queryEnterpriseSignContractStatus/v1",map);
                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s==null){
                    showToastMsgShort("网络异常，请检查网络");
                }else {
                    try {
                        JSONObject object=new JSONObject(s);
                        int code=getRespCode(object);
                        JSONObject entry=object.getJSONObject("entry");
                        if (code==1){
                            // Only isSignContract "1" returns the enterprise. Any other value
                            // blocks the choice with a toast saying worker contracts cannot be
                            // signed until the subcontract is.
                            if (entry.getString("isSignContract").equals("1")){
                                CompanyItemData data=list.get(position);
                                Intent intent=new Intent();
                                intent.putExtra("companyId",data.enterpriseId);
                                intent.putExtra("companyName",data.enterpriseName);
                                // Uses result code 0 with companyId and companyName extras, the
                                // same shape as the type "1" tap path in the adapter.
                                setResult(0,intent);
                                finish();
                            }else {
                                showToastMsgShort("分包合同尚未签订，无法签订工人合同");
                            }
                        }else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * Shows a name and a verification badge per enterprise. getItemCount uses itemData while
     * binding reads the activity's list; these are one object as long as upData is given that
     * list, as loadData does.
     */
    class ContractCompanyListAdapter extends RecyclerView.Adapter<ContractCompanyListAdapter.MyHolder>{
        public List<CompanyItemData> itemData;
        public ContractCompanyListAdapter(List<CompanyItemData> itemList){
            this.itemData=itemList;
        }
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.company_list_item,parent,false);
        return new MyHolder(v);
        }
        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.companyName.setText(list.get(position).enterpriseName);
            // Status "3" gets the yellow verified badge; any other value, including "0", gets the
            // pink unverified one.
            if (list.get(position).verificationStatus.equals("3")){
                holder.companyStatus.setBackgroundColor(Color.parseColor("#FFC444"));
                holder.companyStatus.setText("已认证");
            }else {
                holder.companyStatus.setBackgroundColor(Color.parseColor("#FB6F8A"));
                holder.companyStatus.setText("未认证");
            }
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both modes require status "3". Type "0" binds through the server, while type
                    // "1" returns the enterprise directly with no server call. Any other type
                    // value makes the tap do nothing.
                    if (type.equals("0")){
                        if (list.get(position).verificationStatus.equals("3")){
                            netBindCompany(list.get(position).enterpriseId);
                        }else
                            showToastMsgShort("企业未认证，无法绑定");
                    }else if (type.equals("1")){
                        if (list.get(position).verificationStatus.equals("3")){
                            CompanyItemData data=list.get(position);
                            Intent intent=new Intent();
                            intent.putExtra("companyId",data.enterpriseId);
                            intent.putExtra("companyName",data.enterpriseName);
                            setResult(0,intent);
                            finish();
                        }else
                            showToastMsgShort("企业未认证");
                    }
                }
            });
        }
        @Override
        public int getItemCount() {
            return itemData.size();
        }
        /**
         * Replaces itemData and redraws all rows.
         */
        public void upData(List<CompanyItemData> list){
            this.itemData=list;
            notifyDataSetChanged();
        }
        /**
         * Holds the clickable row container plus the name and status views, looked up once per
         * inflated row.
         */
        class MyHolder extends RecyclerView.ViewHolder{
            TextView companyName,companyStatus;
            LinearLayout item;
            public MyHolder(View itemView) {
                super(itemView);
                item=itemView.findViewById(R.id.item);
                companyName=itemView.findViewById(R.id.companyName);
                companyStatus=itemView.findViewById(R.id.companyStatus);
            }
        }
    }
}
