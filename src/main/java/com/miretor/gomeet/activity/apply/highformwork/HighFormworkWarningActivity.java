/*
 * Shows one project's records as a paged list and lets the user filter them by a choice from a
 * drop-down popup. Each loadData call starts two background POST requests: one fetches the
 * selectable names and rebuilds the popup, and the other fetches one page of records into the list
 * that the RecyclerView adapter shares. The fields terminalId and pageNo carry the current filter
 * and page between the popup, the scroll listener and onResume, and each of these resets or
 * advances them before calling loadData. Page 1 replaces the list, later pages are appended, and
 * an empty or failed later page steps pageNo back.
 */
package com.miretor.gomeet.activity.apply.highformwork;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;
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
 * Describe 预警记录
 */
public class HighFormworkWarningActivity extends BaseActivity {


    /**
     * Replaced by a new PopupWindow each time the selection list request returns, so it stays null
     * until the first response and then always reflects the latest list.
     */
    public PopupWindow mPopup;
    public View viewpop;
    public LinearLayout selectMachine;
    public TextView chooseText;
    /**
     * Backs adapterPop, so a clicked position in the popup indexes straight into this list.
     */
    public List<String> listPop;
    public ArrayAdapter<String> adapterPop;
    public ListView listviewPop;
    public RecyclerView recyclerView;
    public String projectId;
    /**
     * The same list object is handed to WarningRecordAdapter, so clearing or appending here
     * changes what the adapter shows once it is notified.
     */
    public List<RecordData> list = new ArrayList<RecordData>();
    public WarningRecordAdapter adapter;
    /**
     * Empty means no filter is sent; it holds the label chosen in the popup, with the first entry,
     * "全选", mapped to "".
     */
    public String terminalId = "";
    /**
     * One-based page number sent as currPage; it is reset to 1 by a new filter or onResume, raised
     * by the scroll listener and lowered when a page comes back empty or fails.
     */
    public int pageNo = 1;
    /**
     * Set on every scroll step, so it records only the direction of the most recent movement
     * before the list comes to rest.
     */
    public boolean isSlidingUp=false;

    /**
     * No data is loaded here because onResume always follows onCreate and makes the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_formwork_warning);
        initTitle();
        initView();
    }

    /**
     * projectId must come from the launching intent; it is read before any request, since both
     * requests send it.
     */
    public void initTitle() {
        TextView textview = (TextView) findViewById(R.id.center_view);
        textview.setText("预警记录");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        projectId = getIntent().getStringExtra("projectId");
    }

    /**
     * Wires the filter label to open the popup and sets up the list with paging on scroll.
     */
    public void initView() {
        selectMachine = findViewById(R.id.selectMachine);
        chooseText = findViewById(R.id.chooseText);
        chooseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mPopup is only created by initPopWindow, after the station list request returns;
                // a tap before that does nothing.
                if (mPopup == null) {
                    return;
                }
                Drawable arrow = getResources().getDrawable(R.drawable.icon_arrow_top_new);
                // The arrow is sized to 13 by 8 dp so it matches the one restored by the popup's
                // dismiss listener.
                arrow.setBounds(0, 0, PopUtils.dip2px(HighFormworkWarningActivity.this, 13), PopUtils.dip2px(HighFormworkWarningActivity.this, 8));
                chooseText.setCompoundDrawables(null, null, arrow, null);
                chooseText.setCompoundDrawablePadding(PopUtils.dip2px(HighFormworkWarningActivity.this, 2));
                mPopup.showAsDropDown(view);
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WarningRecordAdapter(list);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当屏幕停止滚动，加载下一页数据
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {
                    // The next page is requested only when the list stops with its last item fully
                    // in view and the last movement was toward the end. A list that fits on screen
                    // cannot scroll, so isSlidingUp stays false and no further page is requested.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && isSlidingUp) {
                        pageNo++;
                        loadData(terminalId, "");
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward later items.
                if (dy > 0) {
                    //上滑
                    isSlidingUp = true;
                } else {
                    isSlidingUp = false;
                }
            }
        });
    }

    /**
     * Builds a fresh popup from listData; it is called after every selection list response,
     * including failed ones, in which case the list is empty.
     */
    public void initPopWindow(List<String> listData) {
        // A copy is kept, so later changes to the caller's list do not reach the popup adapter.
        listPop = new ArrayList<>(listData);
        adapterPop = new ArrayAdapter<String>(this, R.layout.layout_historyrw_bill_pop_item, listPop);

        LayoutInflater inflater = LayoutInflater.from(this);
        viewpop = inflater.inflate(R.layout.layout_historyrw_bill_pop_layout, null);
        viewpop.findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
        viewpop.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
        listviewPop = (ListView) viewpop.findViewById(R.id.lv_listview);
        listviewPop.setAdapter(adapterPop);
        // The window fills the screen, so the two back views inside its layout give the user
        // explicit ways to close it.
        mPopup = new PopupWindow(viewpop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        // A background drawable together with outside touch lets a touch outside the content
        // dismiss the popup.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        // Restores the downward arrow however the popup closes, undoing the upward arrow set when
        // it was opened.
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable arrow = getResources().getDrawable(R.drawable.icon_arrow_bottom_new);
                arrow.setBounds(0, 0, PopUtils.dip2px(HighFormworkWarningActivity.this, 13), PopUtils.dip2px(HighFormworkWarningActivity.this, 8));
                chooseText.setCompoundDrawables(null, null, arrow, null);
                chooseText.setCompoundDrawablePadding(PopUtils.dip2px(HighFormworkWarningActivity.this, 2));
            }
        });
        // Choosing an entry starts over at page 1 with the new filter; the reload also rebuilds
        // this popup once the selection list returns.
        listviewPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mPopup.dismiss();
                chooseText.setText(listPop.get(position));
                pageNo = 1;
                terminalId = listPop.get(position);
                // "全选" is the entry the selection request puts first, and it becomes an empty
                // terminalId.
                terminalId = terminalId.equals("全选") ? "" : terminalId;
                loadData(terminalId, "");
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads page 1 with the current terminalId each time the screen returns to the
        // foreground.
        super.onResume();
        pageNo = 1;
        loadData(terminalId, "");
    }

    /**
     * Starts two independent AsyncTasks, each with its own loading dialog, and their results may
     * arrive in either order. The terminalId parameter hides the field of the same name, so the
     * records request uses whatever the caller passes; every caller here passes the field itself.
     */
    public void loadData(final String terminalId, final String stationId) {
        //获取设备列表
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(HighFormworkWarningActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                // This request ignores terminalId and stationId and depends only on projectId.
                String getData = WebOkHttpApi.doPostJson("smartSite/highFormwork/queryMachinesAlarmInit/v1", map);
                return getData;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // Stays empty when the response is empty, unparsable or not a success, so the
                // popup is then rebuilt with no entries.
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jb = new JSONObject(result);
                        int respCode = getRespCode(jb);
                        // "entry" is read before respCode is checked, so a response without it
                        // goes to the JSONException branch and shows no message.
                        JSONObject jsonObject = jb.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONArray jsonArray = JsonUtils.getJSONArray(jsonObject, "station");
                            if (jsonArray != null) {
                                // "全选" is added only when a "station" array is present, ahead of
                                // the names it contains.
                                list.add("全选");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    list.add(jsonArray.getString(i));
                                }
                            }
                        } else {
                            showToastMsgShort(jsonObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
                // Runs on every outcome, replacing any earlier popup.
                initPopWindow(list);
            }
        }.execute();
        //获取预警记录
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(HighFormworkWarningActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                // pageNo is read here on the background thread, so the value sent is the one at
                // the moment the task runs.
                map.put("currPage", pageNo);
                // The page size is sent as the string "10", while currPage is sent as an int.
                map.put("pageSize", "10");
                map.put("terminalId", terminalId);
                map.put("stationId", stationId);
                String getData = WebOkHttpApi.doPostJson("smartSite/highFormwork/queryMachinesAlarmList/v1", map);
                return getData;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jb = new JSONObject(result);
                        int respCode = getRespCode(jb);
                        JSONObject jsonObject = jb.getJSONObject("entry");
                        if (respCode == 1) {
                            // Clearing only for page 1 makes a new filter or a resume replace the
                            // list, while later pages are appended.
                            if (pageNo == 1) {
                                list.clear();
                            }
                            JSONArray jsonArray = JsonUtils.getJSONArray(jsonObject, "result");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonItem = jsonArray.getJSONObject(i);
                                    RecordData recordData = new RecordData();
                                    recordData.terminalId = JsonUtils.getJsonValue(jsonItem, "terminalId", "");
                                    recordData.stationData = JsonUtils.getJsonValue(jsonItem, "stationData", "");
                                    recordData.stationId = JsonUtils.getJsonValue(jsonItem, "stationId", "");
                                    // A missing stationStatus defaults to "2", which getImagePic
                                    // and getTextColor show with the offline icon and grey text.
                                    recordData.stationStatus = JsonUtils.getJsonValue(jsonItem, "stationStatus", "2");
                                    recordData.collectTime = JsonUtils.getJsonValue(jsonItem, "collectTime", "");
                                    recordData.collectTimeStr = JsonUtils.getJsonValue(jsonItem, "collectTimeStr", "");
                                    recordData.stationDataStr = JsonUtils.getJsonValue(jsonItem, "stationDataStr", "");
                                    recordData.sensorName = JsonUtils.getJsonValue(jsonItem, "sensorName", "");
                                    list.add(recordData);
                                }
                            }
                            if (jsonArray == null || jsonArray.length() == 0) {
                                // An empty or missing result page undoes the earlier pageNo++, so
                                // the next scroll to the end asks for the same page again. For
                                // example, if page 3 comes back empty, pageNo drops to 2 and the
                                // next request is for page 3 again. A non-1 respCode leaves
                                // pageNo where it is.
                                pageNo--;
                            }
                            // Passes the same list object the adapter already holds, so this
                            // mainly triggers notifyDataSetChanged.
                            adapter.upDate(list);
                        } else {
                            showToastMsgShort(jsonObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // For example, if page 2 fails to parse, pageNo goes back to 1, so the
                        // next scroll to the end asks for page 2 again.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        showToastMsgShort("访问服务器失败");
                    }
                } else {
                    // An empty response also rolls back the page that was just requested, unless
                    // it was page 1.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    showToastMsgShort("访问服务器失败");
                }
            }
        }.execute();
    }

    /**
     * Binds RecordData items to rows of warning_record_item; it reads the list it was given and
     * keeps no copy.
     */
    class WarningRecordAdapter extends RecyclerView.Adapter<WarningRecordAdapter.MyHolder> {

        public List<RecordData> dataList;

        public WarningRecordAdapter(List<RecordData> list) {
            this.dataList = list;
        }

        /**
         * Replaces the reference and redraws every row; it does not compute which rows changed.
         */
        public void upDate(List<RecordData> list) {
            this.dataList = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.warning_record_item, parent, false);
            // 视图创建
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // 赋值
            holder.item.setBackground(DrawCorner.drawCorner(40, getResources().getColor(R.color.white)));
            // The icon and the text colour of the terminal id both come from stationStatus,
            // through getImagePic and getTextColor.
            holder.statusPic.setImageResource(getImagePic(dataList.get(position).stationStatus));
            holder.machineId.setText(dataList.get(position).terminalId);
            holder.machineId.setTextColor(getTextColor(dataList.get(position).stationStatus));
            holder.stationId.setText(dataList.get(position).stationId);
            holder.sensorName.setText(dataList.get(position).sensorName);
            // The value and its accompanying string are joined with no separator between them.
            holder.stationData.setText(dataList.get(position).stationData + dataList.get(position).stationDataStr);
            holder.collectTime.setText(dataList.get(position).collectTimeStr);
        }

        @Override
        public int getItemCount() {
            // 数据个数设定
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Looks up each row view once when the holder is created, so binding only sets values.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            // 视图定义
            LinearLayout item;
            ImageView statusPic;
            TextView machineId;
            TextView stationId;
            TextView sensorName;
            TextView stationData;
            TextView collectTime;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                statusPic = itemView.findViewById(R.id.statusPic);
                machineId = itemView.findViewById(R.id.machineId);
                stationId = itemView.findViewById(R.id.stationId);
                sensorName = itemView.findViewById(R.id.sensorName);
                stationData = itemView.findViewById(R.id.stationData);
                collectTime = itemView.findViewById(R.id.collectTime);
            }
        }
    }

    /**
     * Maps "1", "3" and "4" to their own drawables, and "2" or any other value to the offline
     * drawable.
     */
    public int getImagePic(String stationStatus) {
        switch (stationStatus) {
            case "1":
                return R.drawable.high_formwork_machine_normal;
            case "3":
                return R.drawable.high_formwork_machine_warning;
            case "4":
                return R.drawable.high_formwork_machine_early_warning;
            case "2":
                return R.drawable.high_formwork_machine_offline;
            default:
                return R.drawable.high_formwork_machine_offline;
        }
    }

    /**
     * Uses the same status codes as getImagePic: "1" is green, "3" red, "4" orange, and "2" or
     * anything else grey.
     */
    public int getTextColor(String stationStatus) {
        switch (stationStatus) {
            case "1":
                return Color.parseColor("#2FC64B");
            case "3":
                return Color.parseColor("#FF4747");
            case "4":
                return Color.parseColor("#FF7838");
            case "2":
                return Color.parseColor("#9A9A9A");
            default:
                return Color.parseColor("#9A9A9A");
        }
    }

}
