/*
 * Shows the latest electricity readings for the project whose id arrives in the launching intent.
 * onCreate sets the title and reads the id, builds the list with an adapter bound to a shared
 * list, then starts loadData. loadData posts the id to the server on a worker thread, parses the
 * reply into RecordData rows on the UI thread, and refreshes the adapter. The adapter maps each
 * row's state code to one of three colour styles and prints the readings with their units.
 */
package com.miretor.gomeet.activity.myproject.smartsite.powermanager.view;

import android.graphics.Color;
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
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PowerManagerNewRecordActivity extends BaseActivity {

    /**
     * Filled in initTitle, which runs before loadData's worker reads it. If the extra is missing
     * it is null and is sent as null.
     */
    public String projectId;
    public RecyclerView recyclerView;
    public NewRecordAdapter adapter;
    /**
     * The same list instance is held by the adapter, refilled by onPostExecute, and passed back
     * through upData.
     */
    public List<RecordData> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_manager_new_record);
        // Order matters: initTitle reads projectId and initView creates the adapter, and both must
        // exist before the load completes.
        initTitle();
        initView();
        loadData();
    }
    public void initTitle(){
        TextView title = (TextView) findViewById(R.id.center_view);
        title.setText("最新记录");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        projectId = getIntent().getStringExtra("projectId");
    }

    public void initView(){
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new NewRecordAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        // onPreExecute and onPostExecute run on the UI thread, while doInBackground runs on a
        // worker thread, so the network call stays off the UI thread.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is shown on the UI thread before the request and dismissed first in
                // onPostExecute, whatever the result, unless the screen is gone by then.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                // A null reply is treated below as a network failure and produces the network
                // error toast.
                String result = WebOkHttpApi.doPostJson("smartSite/all/electricity/queryElectricityLatestRecord/v1", map);
                return result;
            }

            @Override
            protected void onPostExecute(String jsonStr) {
                super.onPostExecute(jsonStr);
                // A screen closed or rotated meanwhile has lost its windows: nothing is left to
                // dismiss or fill.
                if (isDestroyed()) {
                    return;
                }
                mDialog.dismiss();

                // Cleared before parsing, so an error reply, null reply or parse failure leaves an
                // empty list rather than the previous rows.
                list.clear();

                if (jsonStr != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        int code = getRespCode(jsonObject);
                        // The entry object is read before the code is checked. If it is missing, a
                        // JSONException is thrown and caught below, leaving the list empty.
                        JSONObject entityObject = jsonObject.getJSONObject("entry");
                        // Only code 1 counts as success; any other code shows the entry's respMsg
                        // as a toast.
                        if (code == 1) {
                            JSONArray datas = JsonUtils.getJSONArray(entityObject, "result");
                            if (datas != null) {
                                for (int i = 0; i < datas.length(); i++) {
                                    JSONObject jsonData = datas.getJSONObject(i);
                                    RecordData recordData = new RecordData();
                                    recordData.deviceNo = JsonUtils.getJsonValue(jsonData,"deviceNo","");
                                    recordData.state = JsonUtils.getJsonValue(jsonData,"state","");
                                    // A missing createTime falls back to the current time in
                                    // milliseconds, converted to text and parsed back to a long.
                                    recordData.createTime = Long.parseLong(JsonUtils.getJsonValue(jsonData,"createTime",String.valueOf(new Date().getTime())));
                                    // Missing readings default to the text "0", so each row always
                                    // has something to print.
                                    recordData.ua = JsonUtils.getJsonValue(jsonData,"ua","0");
                                    recordData.ia = JsonUtils.getJsonValue(jsonData,"ia","0");
                                    recordData.ub = JsonUtils.getJsonValue(jsonData,"ub","0");
                                    recordData.ib = JsonUtils.getJsonValue(jsonData,"ib","0");
                                    recordData.uc = JsonUtils.getJsonValue(jsonData,"uc","0");
                                    recordData.ic = JsonUtils.getJsonValue(jsonData,"ic","0");
                                    recordData.v1 = JsonUtils.getJsonValue(jsonData,"v1","0");
                                    recordData.powerTotal = JsonUtils.getJsonValue(jsonData,"powerTotal","0");
                                    recordData.v2 = JsonUtils.getJsonValue(jsonData,"v2","0");
                                    recordData.v3 = JsonUtils.getJsonValue(jsonData,"v3","0");
                                    recordData.v4 = JsonUtils.getJsonValue(jsonData,"v4","0");
                                    recordData.v5 = JsonUtils.getJsonValue(jsonData,"v5","0");
                                    list.add(recordData);
                                }
                            }
                        } else {
                            showToastMsgShort(entityObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    showToastMsgShort("网络异常，请检查网络");
                }
                // Reached on every branch that returns normally, so the list always reflects the
                // latest attempt.
                adapter.upData(list);
            }
        }.execute();
    }

    class NewRecordAdapter extends RecyclerView.Adapter<NewRecordAdapter.MyHolder> {

        List<RecordData> dataList;
        public NewRecordAdapter(List<RecordData> list) {
            this.dataList = list;
        }

        /**
         * Replaces the held reference and rebinds every row; there is no per-item change
         * notification.
         */
        public void upData(List<RecordData> list){
            this.dataList=list;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyHolder holder = new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.power_manager_new_record_item, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.item.setBackground(DrawCorner.drawCorner(30, getResources().getColor(R.color.white)));
            // The state string is mapped in two steps. "00" becomes the normal style and "03" the
            // alarm style. "01", "02" and any unknown code all reach the default offline style.
            int statusType = -1;
            String state = dataList.get(position).state;
            switch (state) {
                case "00":
                    statusType = 0;
                    break;
                case "03":
                    statusType = 1;
                    break;
                case "01":
                    statusType = 2;
                    break;
                case "02":
                    statusType = 3;
                    break;
            }
            switch (statusType) {
                case 0:
                    holder.statusImage.setBackgroundResource(R.drawable.power_manager_record_icon);
                    holder.statusText.setText("正常");

                    // The status box border and the dot use the same colour as the status text.
                    // The 1dp border width is converted to pixels for the current screen density.
                    holder.statusLin.setBackground(DrawCorner.drawCorner(10, getResources().getColor(R.color.white), DensityUtil.dip2px(
                            PowerManagerNewRecordActivity.this, 1), Color.parseColor("#38D14D")));
                    holder.statusPoint.setBackground(
                            DrawCorner.drawCorner(100, Color.parseColor("#38D14D"), DensityUtil.dip2px(PowerManagerNewRecordActivity.this,
                                    1), Color.parseColor("#38D14D")));
                    holder.statusText.setTextColor(Color.parseColor("#38D14D"));
                    break;

                case 1:
                    holder.statusText.setText("报警");
                    holder.statusImage.setBackgroundResource(R.drawable.power_manager_icon_warning);
                    holder.statusLin.setBackground(DrawCorner.drawCorner(10, getResources().getColor(R.color.white), DensityUtil.dip2px(
                            PowerManagerNewRecordActivity.this, 1), Color.parseColor("#F84747")));
                    holder.statusPoint.setBackground(
                            DrawCorner.drawCorner(100, Color.parseColor("#F84747"), DensityUtil.dip2px(PowerManagerNewRecordActivity.this,
                                    1), Color.parseColor("#F84747")));
                    holder.statusText.setTextColor(Color.parseColor("#F84747"));
                    break;
                default:
                    holder.statusText.setText("离线");
                    holder.statusImage.setBackgroundResource(R.drawable.power_manager_icon_offline);
                    holder.statusLin.setBackground(DrawCorner.drawCorner(10, getResources().getColor(R.color.white), DensityUtil.dip2px(
                            PowerManagerNewRecordActivity.this, 1), Color.parseColor("#808080")));
                    holder.statusPoint.setBackground(
                            DrawCorner.drawCorner(100, Color.parseColor("#808080"), DensityUtil.dip2px(PowerManagerNewRecordActivity.this,
                                    1), Color.parseColor("#808080")));
                    holder.statusText.setTextColor(Color.parseColor("#808080"));
                    break;
            }
            holder.deviceNo.setText(dataList.get(position).deviceNo);
            // Each raw reading string gets a fixed unit: V for ua/ub/uc, mA for ia/ib/ic and v1,
            // kwh for powerTotal, and °C for v2 to v5.
            holder.ua.setText(dataList.get(position).ua+"V");
            holder.ia.setText(dataList.get(position).ia+"mA");
            holder.ub.setText(dataList.get(position).ub+"V");
            holder.ib.setText(dataList.get(position).ib+"mA");
            holder.uc.setText(dataList.get(position).uc+"V");
            holder.ic.setText(dataList.get(position).ic+"mA");
            holder.v1.setText(dataList.get(position).v1+"mA");
            holder.powerTotal.setText(dataList.get(position).powerTotal+"kwh");
            holder.v2.setText(dataList.get(position).v2+"°C");
            holder.v3.setText(dataList.get(position).v3+"°C");
            holder.v4.setText(dataList.get(position).v4+"°C");
            holder.v5.setText(dataList.get(position).v5+"°C");
            // A new formatter is made for each bind. It prints a two-digit year in the device's
            // default time zone; for example, a timestamp on 5 March is shown as yy-03-05 followed
            // by the time.
            SimpleDateFormat currentTime = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
            holder.createTime.setText("最新监测时间："+currentTime.format(dataList.get(position).createTime));
        }

        @Override
        public int getItemCount() {
            // Guards against a null list passed through upData.
            return dataList == null ? 0 : dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            LinearLayout statusLin;
            TextView deviceNo;
            TextView statusPoint;
            TextView statusText;
            TextView ua;
            TextView ia;
            TextView ub;
            TextView ib;
            TextView uc;
            TextView ic;
            TextView v1;
            TextView powerTotal;
            TextView v2;
            TextView v3;
            TextView v4;
            TextView v5;
            TextView createTime;
            ImageView statusImage;

            /**
             * Each row's views are looked up once here, so binding does not search the layout
             * again.
             */
            public MyHolder(View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                statusLin = (LinearLayout) itemView.findViewById(R.id.statusLin);
                deviceNo = (TextView) itemView.findViewById(R.id.deviceNo);
                statusPoint = (TextView) itemView.findViewById(R.id.statusPoint);
                statusText = (TextView) itemView.findViewById(R.id.statusText);
                ua = (TextView) itemView.findViewById(R.id.ua);
                ia = (TextView) itemView.findViewById(R.id.ia);
                ub = (TextView) itemView.findViewById(R.id.ub);
                ib = (TextView) itemView.findViewById(R.id.ib);
                uc = (TextView) itemView.findViewById(R.id.uc);
                ic = (TextView) itemView.findViewById(R.id.ic);
                v1 = (TextView) itemView.findViewById(R.id.v1);
                powerTotal = (TextView) itemView.findViewById(R.id.powerTotal);
                v2 = (TextView) itemView.findViewById(R.id.v2);
                v3 = (TextView) itemView.findViewById(R.id.v3);
                v4 = (TextView) itemView.findViewById(R.id.v4);
                v5 = (TextView) itemView.findViewById(R.id.v5);
                createTime = (TextView) itemView.findViewById(R.id.createTime);
                statusImage = (ImageView) itemView.findViewById(R.id.statusImage);
            }
        }
    }

    /**
     * One row of the reply. Readings are kept as the strings received; only createTime is turned
     * into epoch milliseconds.
     */
    class RecordData{
        public String deviceNo;
        public String state;
        public long createTime;
        public String ua;
        public String ia;
        public String ub;
        public String ib;
        public String uc;
        public String ic;
        public String v1;
        public String powerTotal;
        public String v2;
        public String v3;
        public String v4;
        public String v5;
    }
}
