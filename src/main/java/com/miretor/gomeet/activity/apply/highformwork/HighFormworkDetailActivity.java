/*
 * Shows one high-formwork monitoring device as a header (terminal id, device id, request time)
 * above a list of its sensor readings. onCreate reads the intent extras and builds the views. If a
 * serialized HighFormworkData came with the intent, it fills the header and adapter at once;
 * otherwise loadData posts projectId, deviceId and terminalId to the server off the main thread
 * and parses the first result into a new HighFormworkData, which fills the same views.
 * Pull-to-refresh reruns loadData. The adapter maps each sensor's status string to an icon and a
 * text colour, and shows a time row only for statuses "3" and "4".
 */
package com.miretor.gomeet.activity.apply.highformwork;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;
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

public class HighFormworkDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public LinearLayout titleInfo;
    public TextView machineId;
    public TextView sn;
    public TextView createTime;


    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    /**
     * Only the adapter's starting data; upDate swaps the adapter's reference to another list, so
     * this list itself never gets items and the list starts with zero rows.
     */
    public List<SensorData> list = new ArrayList<>();
    /**
     * Comes from the intent in initTitle, and each successful load replaces it with a freshly
     * parsed object.
     */
    public HighFormworkData highFormworkData;
    public HighFormworkDetailAdapter adapter;
    public String projectId;
    public String deviceId;
    public String terminalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_formwork_detail);

        // initTitle has to run before the null check because it reads highFormworkData from the
        // intent; initView has to run before it because both branches write to the header views
        // and the adapter.
        initTitle();
        initView();
        if (highFormworkData == null) {
            loadData();
        } else {
            machineId.setText(highFormworkData.terminalId);
            // The serial-number view shows the deviceId intent extra, not a field of the loaded
            // data.
            sn.setText(deviceId);
            createTime.setText(highFormworkData.requestDateStr);
            adapter.upDate(highFormworkData.sensorList);
        }
    }

    public void initTitle() {
        TextView tv_title_center = (TextView) findViewById(R.id.center_view);
        tv_title_center.setText("设备详情");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

        // getSerializableExtra returns null when the extra is absent, which sends onCreate down
        // the network path.
        highFormworkData = (HighFormworkData) getIntent().getSerializableExtra("highFormworkData");
        projectId = getIntent().getStringExtra("projectId");
        deviceId = getIntent().getStringExtra("deviceId");
        terminalId = getIntent().getStringExtra("terminalId");
    }

    public void initView() {
        titleInfo = findViewById(R.id.titleInfo);
        // Same rounded white background that onBindViewHolder gives each list row.
        titleInfo.setBackground(DrawCorner.drawCorner(40, getResources().getColor(R.color.white)));

        sn = findViewById(R.id.sn);
        machineId = findViewById(R.id.machineId);
        createTime = findViewById(R.id.createTime);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HighFormworkDetailAdapter(list);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Each call starts a new AsyncTask. The loading dialog is shown in onPreExecute and dismissed
     * in onPostExecute, and both run on the main thread, so the views can be touched there but not
     * in doInBackground.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(HighFormworkDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> params2 = new HashMap<String, Object>();
                params2.put("projectId", projectId);
                params2.put("deviceId", deviceId);
                params2.put("terminalId", terminalId);
                // The response body comes back as a string; TextUtils.isEmpty in onPostExecute
                // treats both null and "" as a failed request.
                return WebOkHttpApi.doPostJson("smartSite/highFormwork/queryRaiseDustSite/v1", params2);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The response is read in two parts: getRespCode takes the code from the
                        // top-level object, and the payload or error message sits under "entry".
                        int respCode = getRespCode(jsonObject);
                        // A missing "entry" object throws here, and the catch below handles it and
                        // shows a toast.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        // Only code 1 is treated as success; any other code shows the server's
                        // "respMsg" from entry, and if that key is missing getString throws and
                        // the catch shows the generic failure toast.
                        if (respCode == 1) {
                            JSONArray jsonArray = JsonUtils.getJSONArray(entry, "result");
                            // A missing or empty "result" array leaves the header and rows as they
                            // were and shows no message.
                            if (jsonArray != null && jsonArray.length() != 0) {
                                // Only the first element of "result" is used; any further devices
                                // in the array are ignored.
                                JSONObject object = jsonArray.getJSONObject(0);
                                highFormworkData = new HighFormworkData();
                                highFormworkData.terminalId = JsonUtils.getJsonValue(object, "terminalId", "");
                                // Missing statuses default to "0". For a sensor, "0" matches no
                                // case in getImagePic or getTextColor, so it is drawn with the
                                // offline icon and grey text.
                                highFormworkData.status = JsonUtils.getJsonValue(object, "status", "0");
                                highFormworkData.requestDate = JsonUtils.getJsonValue(object, "requestDate", "");
                                highFormworkData.requestDateStr = JsonUtils.getJsonValue(object, "requestDateStr", "");

                                highFormworkData.sensorList = new ArrayList<>();
                                JSONArray jsonArray1 = JsonUtils.getJSONArray(object, "sensorList");
                                // Without a "sensorList" key the list stays empty, so the adapter
                                // ends up with zero rows rather than keeping the old ones.
                                if (jsonArray1 != null) {
                                    for (int i = 0; i < jsonArray1.length(); i++) {
                                        JSONObject object1 = jsonArray1.getJSONObject(i);
                                        SensorData sensorData = new SensorData();
                                        sensorData.stationId = JsonUtils.getJsonValue(object1, "stationId", "");
                                        sensorData.collectTime = JsonUtils.getJsonValue(object1, "collectTime", "");
                                        sensorData.stationStatus = JsonUtils.getJsonValue(object1, "stationStatus", "0");
                                        sensorData.stationData = JsonUtils.getJsonValue(object1, "stationData", "");
                                        sensorData.stationInit = JsonUtils.getJsonValue(object1, "stationInit", "");
                                        sensorData.stationCaution = JsonUtils.getJsonValue(object1, "stationCaution", "");
                                        sensorData.stationEarly = JsonUtils.getJsonValue(object1, "stationEarly", "");
                                        sensorData.stationCoordinateX = JsonUtils.getJsonValue(object1, "stationCoordinateX", "");
                                        sensorData.stationCoordinateY = JsonUtils.getJsonValue(object1, "stationCoordinateY", "");
                                        sensorData.sensorName = JsonUtils.getJsonValue(object1, "sensorName", "");
                                        sensorData.collectTimeStr = JsonUtils.getJsonValue(object1, "collectTimeStr", "");
                                        sensorData.stationDataStr = JsonUtils.getJsonValue(object1, "stationDataStr", "");
                                        highFormworkData.sensorList.add(sensorData);
                                    }
                                }
                                // Same header filling as onCreate's intent branch, with the
                                // freshly parsed data.
                                machineId.setText(highFormworkData.terminalId);
                                sn.setText(deviceId);
                                createTime.setText(highFormworkData.requestDateStr);
                                adapter.upDate(highFormworkData.sensorList);
                            }
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("加载失败");
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
                // Runs after every branch (success, empty result, error code, parse failure, no
                // response), so the pull-to-refresh spinner always stops once the request
                // finishes.
                swipeRefreshLayout.setRefreshing(false);
            }
        }.execute();
    }

    @Override
    public void onRefresh() {
        // A pull starts another request through loadData; the header and rows are replaced only if
        // it returns a non-empty result.
        loadData();
    }

    // Status codes: 1 normal, 3 alarm, 4 early warning; anything else is shown as offline
    public int getImagePic(String stationStatus) {
        // Codes "1", "4" and "3" each map to their own icon; any other string falls to the offline
        // icon.
        switch (stationStatus) {
            case "1":
                return R.drawable.high_formwork_machine_normal;
            case "4":
                return R.drawable.high_formwork_machine_early_warning;
            case "3":
                return R.drawable.high_formwork_machine_warning;
            default:
                return R.drawable.high_formwork_machine_offline;
        }
    }

    /**
     * Uses the same codes as getImagePic, so a row's icon and its text colour always match. For
     * example, "3" gives #FF4747 and an unknown code gives #9A9A9A.
     */
    public int getTextColor(String stationStatus) {
        switch (stationStatus) {
            case "1":
                return Color.parseColor("#2FC64B");
            case "4":
                return Color.parseColor("#FF7838");
            case "3":
                return Color.parseColor("#FF4747");
            default:
                return Color.parseColor("#9A9A9A");
        }
    }

    /**
     * Non-static inner class, so it can call the activity's getResources, getImagePic and
     * getTextColor while binding.
     */
    class HighFormworkDetailAdapter extends RecyclerView.Adapter<HighFormworkDetailAdapter.MyHolder> {

        List<SensorData> dataList;

        public HighFormworkDetailAdapter(List<SensorData> dataList) {
            this.dataList = dataList;
        }

        /**
         * Keeps the passed list by reference, not a copy, and redraws every row. Passing null is
         * handled because getItemCount then reports zero.
         */
        public void upDate(List<SensorData> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.high_formwork_detail_item, parent, false);
            MyHolder holder = new MyHolder(root);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // A new rounded drawable is built on every bind, including for recycled rows.
            holder.item.setBackground(DrawCorner.drawCorner(40, getResources().getColor(R.color.white)));
            holder.status.setImageResource(getImagePic(dataList.get(position).stationStatus));
            holder.sensorName.setText(dataList.get(position).sensorName + "：");
            // The reading and stationDataStr are joined with no separator, so any spacing has to
            // come from the server strings themselves.
            holder.stationData.setText(dataList.get(position).stationData + dataList.get(position).stationDataStr);
            holder.stationData.setTextColor(getTextColor(dataList.get(position).stationStatus));

            holder.stationId.setText(dataList.get(position).stationId);
            // The coordinates are formatted as a pair, so X "3" and Y "7" display as "(3, 7)".
            holder.location.setText("(" + dataList.get(position).stationCoordinateX + ", " + dataList.get(position).stationCoordinateY + ")");
            holder.stationInit.setText(dataList.get(position).stationInit);
            holder.stationEarly.setText(dataList.get(position).stationEarly);
            holder.stationCaution.setText(dataList.get(position).stationCaution);
            // The time row is visible only for status "3" (alarm time label) and "4"
            // (early-warning time label). The else branch must hide it explicitly, because a
            // recycled holder may still show the row from an earlier alarm item.
            if (dataList.get(position).stationStatus.equals("3")) {
                holder.timeLin.setVisibility(View.VISIBLE);
                holder.collectTime.setText("报警时间：" + dataList.get(position).collectTimeStr);
                holder.collectTime.setTextColor(getTextColor(dataList.get(position).stationStatus));
            } else if (dataList.get(position).stationStatus.equals("4")) {
                holder.timeLin.setVisibility(View.VISIBLE);
                holder.collectTime.setText("预警时间：" + dataList.get(position).collectTimeStr);
                holder.collectTime.setTextColor(getTextColor(dataList.get(position).stationStatus));
            } else {
                holder.timeLin.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Guards against a null list passed to the constructor or to upDate.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Finds each child view once when a row is inflated, so binding only sets values on the
         * cached references.
         */
        class MyHolder extends RecyclerView.ViewHolder {

            LinearLayout item;
            ImageView status;
            LinearLayout timeLin;
            TextView sensorName;
            TextView stationData;
            TextView collectTime;

            TextView stationId;
            TextView location;
            TextView stationInit;
            TextView stationEarly;
            TextView stationCaution;

            public MyHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                timeLin = itemView.findViewById(R.id.timeLin);
                status = itemView.findViewById(R.id.status);
                sensorName = itemView.findViewById(R.id.sensorName);
                stationData = itemView.findViewById(R.id.stationData);
                stationId = itemView.findViewById(R.id.stationId);
                location = itemView.findViewById(R.id.location);
                stationInit = itemView.findViewById(R.id.stationInit);
                stationEarly = itemView.findViewById(R.id.stationEarly);
                stationCaution = itemView.findViewById(R.id.stationCaution);
                collectTime = itemView.findViewById(R.id.collectTime);
            }
        }

    }
}
