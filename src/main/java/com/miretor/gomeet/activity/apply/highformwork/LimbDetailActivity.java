/*
 * Shows one device's detail screen: a header with its number, coordinates, time text and battery
 * level, and a list of six lock and sensor states. The data comes either ready-made in the
 * launching Intent or from a POST to the server with the project id and device number. A
 * background task fetches and parses the first result into a LimbListData, builds its six status
 * rows and hands them to the inner adapter. Each row's border, icon and text colour are chosen
 * from its raw value through getImagePic and getTextColor. Pull-to-refresh reruns the same
 * request.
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
import com.miretor.gomeet.activity.slient.util.DensityUtil;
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

/**
 * Serves as its own refresh listener, so a swipe gesture calls onRefresh on this activity.
 */
public class LimbDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public LinearLayout titleInfo;
    public TextView machineId;
    public TextView location;
    public TextView createTime;
    public TextView battery;
    public RecyclerView recyclerView;
    public HighFormworkDetailAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the shown record; set from the Intent in initTitle or replaced by each successful
     * load.
     */
    public LimbListData limbListData;
    /**
     * Sent as request parameters by loadData; either stays null when its extra is absent.
     */
    public String projectId;
    public String deviceNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limb_detail);
        initTitle();
        initView();
        // Reads limbListData only after initTitle has filled it, and fills the views only after
        // initView has found them. Swapping these calls would leave the fields null here.
        if (limbListData == null) {
            loadData();
        } else {
            //已有数据展示
            machineId.setText(limbListData.deviceNo);
            // Shows the coordinates as a pair, e.g. x "120.1" and y "30.2" give "(120.1, 30.2)".
            location.setText("(" + limbListData.positionGpsX + ", " + limbListData.positionGpsY + ")");

            createTime.setText(limbListData.alarmTimeStr);
            // Appends a percent sign to the raw text, so "85" shows as "85%".
            battery.setText(limbListData.battery + "%");
            adapter.upDate(limbListData.valueList);
        }

    }

    public void initTitle() {
        TextView titleText = (TextView) findViewById(R.id.center_view);
        titleText.setText("设备详情");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        // Yields null when the launching Intent carries no such extra, which sends onCreate into
        // loadData.
        limbListData = (LimbListData) getIntent().getSerializableExtra("limbListData");
        projectId = getIntent().getStringExtra("projectId");
        deviceNo = getIntent().getStringExtra("deviceNo");
    }

    public void initView() {
        titleInfo = (LinearLayout) findViewById(R.id.titleInfo);
        // Gives the header panel a white background with corner radius 40.
        titleInfo.setBackground(DrawCorner.drawCorner(40, getResources().getColor(R.color.white)));
        machineId = (TextView) findViewById(R.id.machineId);
        location = (TextView) findViewById(R.id.location);
        createTime = (TextView) findViewById(R.id.createTime);
        battery = (TextView) findViewById(R.id.battery);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(LimbDetailActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Starts with an empty list, so no rows show until upDate supplies one.
        adapter = new HighFormworkDetailAdapter(new ArrayList<>());

        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    public void loadData() {
        // Runs doInBackground off the main thread, while onPreExecute and onPostExecute run on it
        // and may touch views.
        AsyncTask<Void, Void, String> mTask = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Creates and shows a new dialog on every load, including each pull-to-refresh.
                mDialog = new MyLoadingDialog(LimbDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("projectId", projectId);
                paramsMap.put("deviceNo", deviceNo);
                // The response text is parsed in onPostExecute; an empty result is reported as a
                // server failure there.
                return WebOkHttpApi.doPostJson("smartSite/limb/queryMachinesList/v1", paramsMap);
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // A screen closed or rotated meanwhile has lost its windows: nothing is left to
                // dismiss or fill.
                if (isDestroyed()) {
                    return;
                }
                mDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Reads "entry" before checking the code, so a reply without that object
                        // throws JSONException, which the catch below absorbs.
                        int code = getRespCode(jsonObject);
                        JSONObject respMsg = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            JSONArray jsonArray = JsonUtils.getJSONArray(respMsg, "result");
                            // An empty or absent result array leaves the screen as it was; only
                            // the first element is ever shown.
                            if (jsonArray != null && jsonArray.length() != 0) {
                                JSONObject info = jsonArray.getJSONObject(0);
                                limbListData = new LimbListData();
                                limbListData.deviceNo = JsonUtils.getJsonValue(info, "deviceNo", "");
                                // A missing battery shows as "0%".
                                limbListData.battery = JsonUtils.getJsonValue(info, "battery", "0");
                                // A missing lock or sensor field defaults to "3", which falls
                                // through to the third label and gets the orange colour and
                                // early-warning icon.
                                limbListData.port1 = JsonUtils.getJsonValue(info, "port1", "3");
                                limbListData.port2 = JsonUtils.getJsonValue(info, "port2", "3");
                                limbListData.magLock1 = JsonUtils.getJsonValue(info, "magLock1", "3");
                                limbListData.magLock2 = JsonUtils.getJsonValue(info, "magLock2", "3");
                                limbListData.antiCross = JsonUtils.getJsonValue(info, "antiCross", "3");
                                limbListData.proximity = JsonUtils.getJsonValue(info, "proximity", "3");
                                limbListData.alarmTime = JsonUtils.getJsonValue(info, "alarmTime", "");
                                limbListData.status = JsonUtils.getJsonValue(info, "status", "0");
                                limbListData.positionGpsX = JsonUtils.getJsonValue(info, "positionGpsX", "");
                                limbListData.positionGpsY = JsonUtils.getJsonValue(info, "positionGpsY", "");
                                limbListData.alarmTimeStr = JsonUtils.getJsonValue(info, "alarmTimeStr", "");
                                //  值列表数据封装  线锁1  线锁2  磁锁1  磁锁2   防翻越   人员靠近
                                limbListData.valueList = new ArrayList<>();
                                //线锁1
                                limbListData.valueList.add(new ShowData("线锁一", limbListData.port1,
                                        limbListData.port1.equals("1") ? "正常" : limbListData.port1.equals("2") ? "断开" : "正常断开"));
                                //线锁2
                                limbListData.valueList.add(new ShowData("线锁二", limbListData.port2,
                                        limbListData.port2.equals("1") ? "正常" : limbListData.port2.equals("2") ? "断开" : "正常断开"));
                                //磁锁1
                                limbListData.valueList.add(new ShowData("磁锁一", limbListData.magLock1,
                                        limbListData.magLock1.equals("1") ? "正常" : limbListData.magLock1.equals("2") ? "报警" : "失效"));
                                //磁锁2
                                limbListData.valueList.add(new ShowData("磁锁二", limbListData.magLock2,
                                        limbListData.magLock2.equals("1") ? "正常" : limbListData.magLock2.equals("2") ? "报警" : "失效"));
                                //防翻越
                                limbListData.valueList.add(new ShowData("防翻越", limbListData.antiCross,
                                        limbListData.antiCross.equals("1") ? "正常" : limbListData.antiCross.equals("2") ? "报警" : "失效"));
                                //人员靠近
                                limbListData.valueList.add(new ShowData("人员靠近", limbListData.proximity,
                                        limbListData.proximity.equals("1") ? "正常" : limbListData.proximity.equals("2") ? "入侵" : "正常入侵"));
                                // By now the six rows are built in a fixed order: two line locks,
                                // two magnetic locks, anti-climb and person proximity. Value "1"
                                // reads normal, "2" the alarm label, and anything else the third
                                // label. The header is then filled exactly as in onCreate.
                                machineId.setText(limbListData.deviceNo);
                                location.setText("(" + limbListData.positionGpsX + ", " + limbListData.positionGpsY + ")");

                                createTime.setText(limbListData.alarmTimeStr);
                                battery.setText(limbListData.battery + "%");
                                adapter.upDate(limbListData.valueList);
                            }

                        } else {
                            // For any code other than 1, shows the message text that entry
                            // carries.
                            showToastMsgShort(respMsg.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // A parse failure is only logged; the refresh indicator is still stopped
                        // below.
                        e.printStackTrace();
                    }
                } else {
                    // Covers a null or empty reply from the request.
                    showToastMsgShort("访问服务器失败");
                }
                // Reached on every path once the destroyed check passes, so the spinner never
                // stays stuck after a failed or empty load.
                swipeRefreshLayout.setRefreshing(false);
            }

        };
        // Each call starts a new task, so several refreshes can have overlapping requests.
        mTask.execute();
    }

    @Override
    public void onRefresh() {
        // Reloads from the server even when the screen first showed Intent data.
        loadData();
    }

    /**
     * Picks the row icon from a raw value: "1" normal, "2" warning, "3" early warning, and any
     * other text such as "0" the offline image.
     */
    public int getImagePic(String msg) {
        switch (msg) {
            case "1":
                return R.drawable.high_formwork_machine_normal;
            case "2":
                return R.drawable.high_formwork_machine_warning;
            case "3":
                return R.drawable.high_formwork_machine_early_warning;
            default:
                return R.drawable.high_formwork_machine_offline;
        }
    }

    /**
     * Uses the same value scheme as getImagePic: green for "1", red for "2", orange for "3" and
     * grey otherwise. A row with value "2" therefore gets a red border, red text and the warning
     * icon.
     */
    public int getTextColor(String msg) {
        switch (msg) {
            case "1":
                return Color.parseColor("#2FC64B");
            case "2":
                return Color.parseColor("#FF4747");
            case "3":
                return Color.parseColor("#FF7838");
            default:
                return Color.parseColor("#9A9A9A") ;
        }
    }


    /**
     * Renders one row per ShowData, with the raw value driving colour and icon, the name as the
     * label and status as the text.
     */
    class HighFormworkDetailAdapter extends RecyclerView.Adapter<HighFormworkDetailAdapter.MyHolder> {

        List<ShowData> dataList;

        public HighFormworkDetailAdapter(List<ShowData> data) {
            dataList = data;
        }

        /**
         * Keeps the given list itself rather than a copy and redraws every row.
         */
        public void upDate(List<ShowData> data) {
            dataList = data;
            notifyDataSetChanged();
        }


        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.limb_detail_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Draws a white rounded box, radius 20, with a 0.5dp border converted to pixels and
            // coloured to match the status text.
            holder.item.setBackground(DrawCorner.drawCorner(20,
                    getResources().getColor(R.color.white), DensityUtil.dip2px(LimbDetailActivity.this, 0.5f), getTextColor(dataList.get(position).value)));
            holder.status.setImageResource(getImagePic(dataList.get(position).value));
            holder.name.setText(dataList.get(position).name);
            holder.statusText.setText(dataList.get(position).status);
            holder.statusText.setTextColor(getTextColor(dataList.get(position).value));
        }

        @Override
        public int getItemCount() {
            // A null list, as when Intent data carries no rows, shows zero items instead of
            // failing.
            if (dataList == null) return 0;
            return dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            ImageView status;
            TextView name;
            TextView statusText;

            public MyHolder(View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                status = (ImageView) itemView.findViewById(R.id.status);
                name = (TextView) itemView.findViewById(R.id.name);
                statusText = (TextView) itemView.findViewById(R.id.statusText);
            }

        }
    }
}
