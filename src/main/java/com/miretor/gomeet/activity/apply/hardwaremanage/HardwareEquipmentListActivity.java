/*
 * Shows the devices of one project and module in a searchable list, with screens to add, edit and
 * delete a device. loadData posts the projectId to a module-specific URL from MakeViewData,
 * rebuilds list from the reply and hands it to the adapter; it runs on every resume so changes
 * made elsewhere appear on return. Search filters list in memory into searchList, and the adapter
 * is pointed at whichever of the two lists is current. Tapping the add icon or a row builds form
 * fields from MakeViewData, prefills the project, module and operator values, and opens
 * HardwareManagementActivity with isAdd telling add from edit. moduleCode also drives the layout:
 * "30001" shows a channel column and "40001" hides delete.
 */
package com.miretor.gomeet.activity.apply.hardwaremanage;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class HardwareEquipmentListActivity extends BaseActivity implements SearchView.OnQueryTextListener{

    public TextView deviceNo;
    public TextView deviceName;
    public TextView cannelNo;
    public RecyclerView recyclerView;
    public HardwareEquipmentAdapter adapter;
    /**
     * Full result of the last successful load; the adapter is built on this same instance, so
     * clearing and refilling it and then calling upData refreshes the view.
     */
    public List<EquipmentData> list = new ArrayList<>();
    /**
     * Reused for every query: it is cleared before each filter pass, and the adapter may be
     * holding this instance while it is refilled.
     */
    public List<EquipmentData> searchList = new ArrayList<>();

    /**
     * Read from the launching intent; initView and the adapter call moduleCode.equals, so the
     * intent must supply it.
     */
    public String moduleCode;
    public String projectId;
    public SearchView searchView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware_equipment_list);
        // initData must run before initView, because initView reads moduleCode to choose labels
        // and column visibility.
        initData();
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Empties the search box before reloading, so the fresh full list is not left behind an
        // old query's filter.
        searchView.setQuery("", false);
        searchView.clearFocus();
        // Reloads on every resume, including the return from the add or edit screen, so the list
        // reflects changes made there.
        loadData();
    }

    /**
     * Fetches the device list on a background thread and shows a loading dialog while the request
     * runs. On success it replaces list and rebinds the adapter to it; on any failure it shows a
     * toast and leaves the current rows as they are.
     */
    public void loadData() {

        new AsyncTask<Void,Void,String>(){
            private MyLoadingDialog mDialog ;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // mContext comes from BaseActivity; the dialog is dismissed in onPostExecute
                // whatever the outcome.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {

                Map<String,Object> map = new HashMap<>();
                map.put("projectId",projectId);
                // A null reply is treated as a network failure in onPostExecute.
                return WebOkHttpApi.doPostJson(MakeViewData.getLoadListUrl(moduleCode),map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                EquipmentData data;
                if (s == null){
                    showToastMsgShort("网络异常，请检查网络");
                }else {
                    try {
                        JSONObject object = new JSONObject(s);
                        int respCode = getRespCode(object);
                        // entry is read before respCode is checked. A reply without entry throws
                        // and an error message is shown.
                        JSONObject entry = object.getJSONObject("entry");
                        if(respCode == 1){
                            // Cleared only after a success code, so an error reply keeps the rows
                            // that were already shown.
                            list.clear();
                            JSONArray jsonArray = JsonUtils.getJSONArray(entry,"result");
                            // If the reply has no result array, list stays empty and the adapter
                            // shows zero rows.
                            if(jsonArray != null){
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    data = new EquipmentData();
                                    // Every field is read with "" as its fallback argument.
                                    data.id = JsonUtils.getJsonValue(item,"id","");
                                    data.deviceId = JsonUtils.getJsonValue(item,"deviceId","");
                                    data.deviceNo = JsonUtils.getJsonValue(item,"deviceNo","");
                                    data.deviceName = JsonUtils.getJsonValue(item,"deviceName","");
                                    data.deviceChannel = JsonUtils.getJsonValue(item,"deviceChannel","");
                                    data.deviceStatus = JsonUtils.getJsonValue(item,"deviceStatus","");
                                    list.add(data);
                                }
                            }
                            // Points the adapter back at the full list, replacing any filtered
                            // searchList it was showing.
                            adapter.upData(list);
                        }else {
                            // On a non-success code the message is taken from entry.respMsg, not
                            // from the top-level object.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("数据解析异常");
                    }
                }
            }
        }.execute();

    }

    public void initData(){
        projectId = getIntent().getStringExtra("projectId");
        moduleCode = getIntent().getStringExtra("moduleCode");
    }

    public void initTitle() {
        TextView centerTitle = findViewById(R.id.center_view);
        centerTitle.setText("硬件管理");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    public void initView() {
        searchView = findViewById(R.id.searchView);
        // The SearchView's inner text field has no public id constant, so its id is looked up by
        // name in the android package at run time in order to restyle it.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchView.findViewById(id);
        // The cast requires the text field's parent to use LinearLayout parameters; gravity is set
        // there to centre the text vertically.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12); //文本大小
        textView.setHintTextColor(Color.parseColor("#7B7B7B")); //提示语颜色
        searchView.setOnQueryTextListener(this);
        findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries whose serviceName is projectId, moduleCode or operatorId are prefilled;
                // for example, the operatorId entry gets the current user's subcontractor id.
                // Other entries keep whatever MakeViewData gave them.
                List<HardwareData> datalist = MakeViewData.getHarawareData(moduleCode);
                //给projectId 和 moduleCode进行赋值
                for (HardwareData item: datalist) {
                    if(item.serviceName.equals("projectId")){
                        item.value = projectId;
                    }
                    if(item.serviceName.equals("moduleCode")){
                        item.value = moduleCode;
                    }
                    if(item.serviceName.equals("operatorId")){
                        item.value = User.getInstance().getSubcontractorid();
                    }
                }
                Intent intent = new Intent(HardwareEquipmentListActivity.this,HardwareManagementActivity.class);
                intent.putExtra("title",MakeViewData.getHarawareTitle(moduleCode));
                intent.putExtra("projectId",projectId);
                intent.putExtra("getDataUrl",MakeViewData.getLoadDataUrl(moduleCode));
                intent.putExtra("upLoadUrl",MakeViewData.getUpLoadDataUrl(moduleCode));
                // HardwareData and ChooseData are Serializable, which lets the field list travel
                // as a single extra.
                intent.putExtra( "list",(Serializable) datalist);
                // An add sends no deviceId extra and sets isAdd to true; the row-click path sends
                // both deviceId and isAdd false.
                intent.putExtra("isAdd",true);
                startActivity(intent);


            }
        });

        deviceNo = findViewById(R.id.deviceNo);
        deviceName = findViewById(R.id.deviceName);
        // Module "30001" relabels the second column as the channel number and shows the extra
        // channel column; every other module shows the device name and hides that column.
        if(moduleCode.equals("30001")){
            deviceName.setText("设备通道号");
        } else {
            deviceName.setText("设备名称");
        }
        cannelNo = findViewById(R.id.cannelNo);
        cannelNo.setVisibility(moduleCode.equals("30001") ? View.VISIBLE : View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter starts out sharing the list instance, so loadData's in-place refill and
        // upData(list) stay consistent with each other.
        adapter = new HardwareEquipmentAdapter(list);
        LinearLayoutManager manger = new LinearLayoutManager(this);
        manger.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manger);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        searchList.clear();
        if(TextUtils.isEmpty(s)){
            adapter.upData(list);
        }else {
            for (EquipmentData data : list) {
                // Case-sensitive substring match on name or number; for example, the query "A1"
                // matches a deviceNo of "XA12".
                if(data.deviceName.contains(s) || data.deviceNo.contains(s)){
                    searchList.add(data);
                }
            }
            adapter.upData(searchList);
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        searchList.clear();
        if(TextUtils.isEmpty(s)){
            adapter.upData(list);
        }else {
            for (EquipmentData data : list) {
                if(data.deviceName.contains(s) || data.deviceNo.contains(s)){
                    searchList.add(data);
                }
            }
            adapter.upData(searchList);
        }
        // Returns true to report that the text change was handled here.
        return true;
    }


    /**
     * Displays whichever list upData last gave it; it keeps a reference to that list and does not
     * copy it.
     */
    class HardwareEquipmentAdapter  extends RecyclerView.Adapter<HardwareEquipmentAdapter.MyHolder>{
        List<EquipmentData> dataList;

        /**
         * Swaps the backing reference and redraws every row; no per-item change events are sent.
         */
        public void upData(List<EquipmentData> list){
            this.dataList = list;
            notifyDataSetChanged();
        }
        HardwareEquipmentAdapter(List<EquipmentData> datalist){
            this.dataList = datalist;
        }
        @NonNull
        @Override
        public HardwareEquipmentAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hardware_equipment_item,parent,false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final HardwareEquipmentAdapter.MyHolder holder, final int position) {

            // The listener is replaced on every bind and captures that bind's position, which
            // indexes into the current dataList.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<HardwareData> datalist = MakeViewData.getHarawareData(moduleCode);
                    //给projectId 和 moduleCode进行赋值
                    for (HardwareData item: datalist) {
                        // Unlike the add path, the row click also prefills the id field with the
                        // tapped device's id.
                        if(item.serviceName.equals("id")){
                            item.value = dataList.get(position).id;
                        }
                        if(item.serviceName.equals("projectId")){
                            item.value = projectId;
                        }
                        if(item.serviceName.equals("moduleCode")){
                            item.value = moduleCode;
                        }
                        if(item.serviceName.equals("operatorId")){
                            item.value = User.getInstance().getSubcontractorid();
                        }
                    }
                    Intent intent = new Intent(HardwareEquipmentListActivity.this,HardwareManagementActivity.class);
                    intent.putExtra("title",MakeViewData.getHarawareTitle(moduleCode));
                    intent.putExtra("projectId",projectId);
                    intent.putExtra("deviceId",dataList.get(position).deviceId);
                    intent.putExtra("getDataUrl",MakeViewData.getLoadDataUrl(moduleCode));
                    intent.putExtra("upLoadUrl",MakeViewData.getUpLoadDataUrl(moduleCode));
                    intent.putExtra( "list",(Serializable) datalist);
                    intent.putExtra("isAdd",false);
                    startActivity(intent);
                }
            });
            // A deviceStatus of "1" chooses the online icon and any other value the offline one;
            // the icon is then hidden, so it takes up space but is not shown.
            holder.status.setImageResource(dataList.get(position).deviceStatus.equals("1") ? R.drawable.hardware_online : R.drawable.hardware_offline);
            holder.status.setVisibility(View.INVISIBLE);
            // Numbering is 1-based: position 0 is shown as "1.".
            holder.number.setText(String.valueOf(position + 1) + ".");
            holder.deviceNo.setText(dataList.get(position).deviceNo);
            holder.deviceName.setText(dataList.get(position).deviceName);
            if(moduleCode.equals("30001")){
                holder.cannelNo.setVisibility(View.VISIBLE);
                holder.cannelNo.setText(dataList.get(position).deviceChannel);
            }else{
                holder.cannelNo.setVisibility(View.GONE);
            }
            // For module "40001" the delete icon is made INVISIBLE, which keeps its space in the
            // row, and the click handler below also returns early for that module.
            holder.delete.setVisibility(moduleCode.equals("40001") ? View.INVISIBLE : View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(moduleCode.equals("40001")) return;
                    new AsyncTask<Void,Void,String>(){

                        private MyLoadingDialog mDialog ;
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
                            // Delete sends a string map through doPost, whereas loading uses
                            // doPostJson with an object map.
                            Map<String,String> map = new HashMap<>();
                            map.put("id",dataList.get(position).id);
                            map.put("operatorId",User.getInstance().getSubcontractorid());
                            return WebOkHttpApi.doPost(MakeViewData.getDeleteUrl(moduleCode),map);
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            mDialog.dismiss();
                            if (s == null){
                                showToastMsgShort("网络异常，请检查网络");
                            }else {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    int respCode = getRespCode(object);
                                    JSONObject entry = object.getJSONObject("entry");
                                    if(respCode == 1){
                                        // After a successful delete the query is cleared and the
                                        // list is reloaded from the server, rather than the row
                                        // being removed locally.
                                        searchView.setQuery("", false);
                                        loadData();
                                    }else {
                                        // As in loadData, the error text comes from entry.respMsg.
                                        showToastMsgShort(entry.getString("respMsg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToastMsgShort("数据解析异常");
                                }
                            }
                        }
                    }.execute();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero rows while dataList is null.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Looks up the row's views once when the holder is created, so onBindViewHolder only fills
         * them in.
         */
        class MyHolder extends  RecyclerView.ViewHolder{
            LinearLayout item;
            ImageView status;
            ImageView delete;
            TextView number;
            TextView deviceNo;
            TextView deviceName;
            TextView  cannelNo;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                status = itemView.findViewById(R.id.status);
                delete = itemView.findViewById(R.id.delete);
                number = itemView.findViewById(R.id.number);
                deviceNo = itemView.findViewById(R.id.deviceNo);
                deviceName = itemView.findViewById(R.id.deviceName);
                cannelNo = itemView.findViewById(R.id.cannelNo);

            }
        }
    }

    /**
     * One row of the load reply; every field is kept as the string read from the JSON item,
     * including the status and channel values.
     */
    class EquipmentData{
        public String id;
        public String deviceId;
        public String deviceNo;
        public String deviceName;
        public String deviceChannel;
        public String deviceStatus;
    }

}
