/*
 * Shows a paged list of limb-device alarm records for one project, filtered by a device picked
 * from a drop-down popup. Each call to loadData starts two background requests. One fetches the
 * selectable device list and rebuilds the popup. The other fetches one page of records, which
 * replaces the shared list on page 1 and is appended to it on later pages. onResume and a popup
 * choice restart at page 1, and reaching the end of the list after a forward scroll asks for the
 * next page. The adapter draws each record's non-normal indicators as a three-column grid of icon,
 * name and coloured badge, styled by the three value helpers at the end.
 */
package com.miretor.gomeet.activity.apply.highformwork;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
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

public class LimbWarningActivity extends BaseActivity {
    public PopupWindow mPopup;
    public RecyclerView recyclerView;
    /**
     * The same list object is handed to the adapter at construction and later to upDate, so
     * clearing or appending here changes what the adapter shows once it is notified.
     */
    public List<LimbRecordData> list = new ArrayList<LimbRecordData>();
    public WarningRecordAdapter adapter;
    /**
     * Filter sent with every record request; an empty string is what a "全选" choice is mapped to.
     */
    public String terminalId = "";
    public int pageNo = 1;// 当前页数
    public boolean isSlidingUp = false;// 是否上滑
    public String projectId;//项目id
    //选择条件
    public LinearLayout selectMachine;
    public TextView chooseText;
    /**
     * Popup entries as built by initPopWindow; the item-click handler indexes into this list by
     * position, so it must stay in step with adapterPop.
     */
    public List<String> listPop;
    public ArrayAdapter<String> adapterPop;
    public ListView listviewPop;
    public View viewpop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limb_warning);
        initTitle();
        initView();
    }

    /**
     * projectId is read here from the launching Intent and is sent by both requests in loadData,
     * so it must be set before onResume first calls loadData (onCreate runs first).
     */
    public void initTitle() {
        ((TextView) findViewById(R.id.center_view)).setText("预警记录");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        projectId = getIntent().getStringExtra("projectId");
    }

    public void initView() {
        selectMachine = (LinearLayout) findViewById(R.id.selectMachine);

        chooseText = (TextView) findViewById(R.id.chooseText);
        chooseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPopup is only created by initPopWindow, after the device list request returns;
                // a tap before that does nothing.
                if (mPopup == null) {
                    return;
                }
                // Swaps the trailing arrow to the "up" icon while the popup is open; the dismiss
                // listener in initPopWindow swaps it back, so the two must stay paired.
                Drawable drawablePop = getResources().getDrawable(R.drawable.icon_arrow_top_new);
                drawablePop.setBounds(0, 0, PopUtils.dip2px(LimbWarningActivity.this, 13), PopUtils.dip2px(LimbWarningActivity.this, 8));
                chooseText.setCompoundDrawables(null, null, drawablePop, null);
                chooseText.setCompoundDrawablePadding(PopUtils.dip2px(LimbWarningActivity.this, 2));

                mPopup.showAsDropDown(v);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WarningRecordAdapter(list);
        recyclerView.setAdapter(adapter);

        // Paging trigger: onScrolled records the direction of the latest movement, and
        // onScrollStateChanged acts on it once scrolling stops.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // All three conditions must hold: scrolling has stopped, the last adapter item is
                // fully on screen, and the latest movement was toward the end. With 10 items
                // loaded, this means position 9 is completely visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && manager != null && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                    if (isSlidingUp) {
                        // pageNo is raised before the request; the record task lowers it again if
                        // the page comes back empty or the request fails, so the next end-of-list
                        // scroll asks for the same page again.
                        pageNo++;//翻页
                        loadData(terminalId, "");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //记录是否向上滑动
                isSlidingUp = dy > 0 ? true : false;
            }
        });

    }

    /**
     * Rebuilds the popup from scratch each time the device-list request returns, replacing any
     * earlier mPopup and its adapter.
     */
    public void initPopWindow(List<String> dataList) {
        // Copied so the popup keeps its own list, independent of the list built in onPostExecute.
        listPop = new ArrayList<String>(dataList);
        adapterPop = new ArrayAdapter<String>(this, R.layout.layout_historyrw_bill_pop_item, listPop);

        viewpop = LayoutInflater.from(this).inflate(R.layout.layout_historyrw_bill_pop_layout, null);

        viewpop.findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.dismiss();
            }
        });
        viewpop.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.dismiss();
            }
        });

        listviewPop = (ListView) viewpop.findViewById(R.id.lv_listview);
        listviewPop.setAdapter(adapterPop);
        // The popup fills the screen; lin_back and tv_back above are its ways to close it besides
        // choosing an entry.
        mPopup = new PopupWindow(viewpop, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, false);
        // A background drawable is set because PopupWindow on older Android releases only reacts
        // to outside touches and Back when it has one.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);

        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_bottom_new);
                drawable.setBounds(0, 0, PopUtils.dip2px(LimbWarningActivity.this, 13),
                        PopUtils.dip2px(LimbWarningActivity.this, 8));
                chooseText.setCompoundDrawables(null, null, drawable, null);
                chooseText.setCompoundDrawablePadding(PopUtils.dip2px(LimbWarningActivity.this, 2));

            }
        });

        // Choosing a device closes the popup, shows the choice in chooseText and reloads from the
        // first page with that filter.
        listviewPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopup.dismiss();
                chooseText.setText(listPop.get(position));

                // Reset before loading so the record task clears the list instead of appending the
                // new device's records to the old ones.
                pageNo = 1;
                terminalId = listPop.get(position);
                // "全选" is the entry the device-list task puts first; it is sent as an empty
                // terminalId, while any other entry is sent as it appears.
                terminalId = terminalId.equals("全选") ? "" : terminalId;

                loadData(terminalId, "");
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page with the current filter each time the screen comes back, so the
        // result replaces the list instead of being appended to it.
        pageNo = 1;
        loadData(terminalId, "");
    }

    /**
     * 网络请求
     */
    public void loadData(final String terminalId, final String stationId) {

        /**
         * 查询可选设备列表
         */
        new AsyncTask<Void, Void, String>() {
            // Each task shows its own loading dialog, so two dialogs open per loadData call.
            // AsyncTask.execute runs tasks one after another on the default serial executor, so
            // this request finishes before the record request starts.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(LimbWarningActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("projectId", projectId);

                String json = WebOkHttpApi.doPostJson("smartSite//limb/queryAlarmInit/v1", map);
                return json;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A screen closed or rotated meanwhile has lost its windows: nothing is left to
                // dismiss or fill.
                if (isDestroyed()) {
                    return;
                }
                int resultCode = 0;
                mDialog.dismiss();

                // Local list that shadows the activity's record list; it only feeds initPopWindow.
                List<String> list = new ArrayList<String>();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        resultCode = getRespCode(jsonObject);
                        JSONObject resultJson = jsonObject.getJSONObject("entry");
                        // A result code of 1, as read by getRespCode, means success; any other
                        // code shows the respMsg found inside "entry".
                        if (resultCode == 1) {
                            JSONArray jsonArray = JsonUtils.getJSONArray(resultJson, "result");
                            if (jsonArray != null) {
                                // "全选" is added only when the response carries a "result" array. A
                                // failed or empty reply leaves the list empty, and the popup is
                                // still rebuilt with no entries.
                                list.add("全选");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    list.add(jsonArray.getString(i));
                                }
                            }


                        } else {
                            showToastMsgShort(resultJson.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
                // Runs on every outcome that reaches this point, so a tap on chooseText works from
                // then on, even when the popup has nothing to choose.
                initPopWindow(list);
            }

        }.execute();

        /**
         * 分页查询预警记录
         */
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(LimbWarningActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("projectId", projectId);
                // currPage goes as an int while pageSize goes as the string "10"; each page holds
                // up to ten records.
                map.put("currPage", pageNo);
                map.put("pageSize", "10");
                map.put("terminalId", terminalId);
                map.put("stationId", stationId);
                String json;
                json = WebOkHttpApi.doPostJson("smartSite/limb/queryAlarmList/v1", map);
                return json;
            }

            @Override
            protected void onPostExecute(final String result) {
                super.onPostExecute(result);
                // A screen closed or rotated meanwhile has lost its windows: nothing is left to
                // dismiss or fill.
                if (isDestroyed()) {
                    return;
                }
                int resultCode = 0;
                mDialog.dismiss();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        resultCode = getRespCode(jsonObject);
                        JSONObject resultJson = jsonObject.getJSONObject("entry");
                        if (resultCode == 1) {
                            // Only page 1 replaces the list; later pages are appended below what
                            // is already shown.
                            if (pageNo == 1) {
                                list.clear();
                            }
                            JSONArray jsonArray = JsonUtils.getJSONArray(resultJson, "result");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    LimbRecordData data = new LimbRecordData();
                                    data.deviceId = JsonUtils.getJsonValue(json, "deviceId", "");
                                    data.projectId = JsonUtils.getJsonValue(json, "projectId", "");
                                    data.battery = JsonUtils.getJsonValue(json, "battery", "");
                                    // A missing port, lock, cross or proximity field defaults to
                                    // "3", which the helpers below style differently from "1" and
                                    // "2" and which fails the "1" check in the grid, so it is
                                    // drawn there.
                                    data.port1 = JsonUtils.getJsonValue(json, "port1", "3");
                                    data.port2 = JsonUtils.getJsonValue(json, "port2", "3");
                                    data.maglock1 = JsonUtils.getJsonValue(json, "maglock1", "3");
                                    data.maglock2 = JsonUtils.getJsonValue(json, "maglock2", "3");
                                    data.anticross = JsonUtils.getJsonValue(json, "anticross", "3");
                                    data.proximity = JsonUtils.getJsonValue(json, "proximity", "3");
                                    data.createTime = JsonUtils.getJsonValue(json, "createTime", "3");
                                    data.createTimeStr = JsonUtils.getJsonValue(json, "createTimeStr", "");

                                    //格式化显示结果
                                    data.valueList = new ArrayList<ShowData>();
                                    // Each indicator keeps its raw code for styling plus a label
                                    // chosen by code: "1" and "2" get their own labels and every
                                    // other code gets a third. Example: port1 "2" gives the label
                                    // 断开, while a missing port1 ("3") gives 正常断开.
                                    data.valueList.add(new ShowData("线锁一", data.port1, data.port1.equals("1") ? "正常" : data.port1.equals("2") ? "断开" : "正常断开"));
                                    data.valueList.add(new ShowData("线锁二", data.port2, data.port2.equals("1") ? "正常" : data.port2.equals("2") ? "断开" : "正常断开"));
                                    data.valueList.add(new ShowData("磁锁一", data.maglock1, data.maglock1.equals("1") ? "正常" : data.maglock1.equals("2") ? "报警" : "失效"));
                                    data.valueList.add(new ShowData("磁锁二", data.maglock2, data.maglock2.equals("1") ? "正常" : data.maglock2.equals("2") ? "报警" : "失效"));
                                    data.valueList.add(new ShowData("防翻越", data.anticross, data.anticross.equals("1") ? "正常" : data.anticross.equals("2") ? "报警" : "失效"));
                                    data.valueList.add(new ShowData("人员靠近", data.proximity, data.proximity.equals("1") ? "正常" : data.proximity.equals("2") ? "入侵" : "正常入侵"));

                                    list.add(data);
                                }
                            }
                            // An empty page undoes the increment made when scrolling. Example:
                            // pageNo 3 is shown, a scroll raises it to 4, the reply is empty, and
                            // pageNo returns to 3. On page 1 it drops to 0, so the next scroll
                            // asks for page 1 again and clears the list first.
                            if (jsonArray == null || jsonArray.length() == 0) {
                                pageNo--;
                            }

                            // Passes the same list object the adapter already holds, so the call
                            // mainly triggers a full redraw.
                            adapter.upDate(list);
                        } else {
                            showToastMsgShort(resultJson.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty reply also undoes the paging step, so a later scroll retries the
                    // same page.
                    pageNo--;
                    showToastMsgShort("访问服务器失败");
                }
            }

        }.execute();
    }

    /**
     * 预警记录列表适配器
     */
    class WarningRecordAdapter extends RecyclerView.Adapter<WarningRecordAdapter.MyHolder> {
        /**
         * Read by position in onBindViewHolder and getItemCount; null is counted as zero items.
         */
        public List<LimbRecordData> dataList;

        public WarningRecordAdapter(List<LimbRecordData> dataList) {
            this.dataList = dataList;
        }

        public void upDate(List<LimbRecordData> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.limb_warning_record_item, parent, false);
            MyHolder myHolder = new MyHolder(itemView);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {

            // Each row builds its whole view tree in code on every bind, and holders are kept out
            // of the recycling pool.
            holder.setIsRecyclable(false);
            // Rounded white card background; the corner value is passed as it stands to
            // DrawCorner.drawCorner.
            holder.item.setBackground(DrawCorner.drawCorner(40, getResources().getColor(R.color.white)));

            // Vertical container stacked as: device id, optional indicator grid, alarm time. It is
            // added to holder.item at the end of the method.
            LinearLayout linearLayout = new LinearLayout(LimbWarningActivity.this);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(linearLayoutParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            //设备ID
            TextView deviceId = new TextView(LimbWarningActivity.this);
            LinearLayout.LayoutParams deviceIdParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            deviceIdParams.topMargin = DensityUtil.dip2px(LimbWarningActivity.this, 14);
            deviceIdParams.leftMargin = DensityUtil.dip2px(LimbWarningActivity.this, 16);
            deviceIdParams.rightMargin = DensityUtil.dip2px(LimbWarningActivity.this, 16);
            deviceId.setLayoutParams(deviceIdParams);

            deviceId.setTextSize(13);
            deviceId.setTextColor(Color.parseColor("#4F4F4F"));
            deviceId.setText(dataList.get(position).deviceId);

            linearLayout.addView(deviceId);

            //六个指标
            if (!dataList.get(position).valueList.isEmpty()) {
                GridLayout gridLayout = new GridLayout(LimbWarningActivity.this);
                GridLayout.LayoutParams gridLayoutParams = new GridLayout.LayoutParams();
                gridLayoutParams.setMargins(0, DensityUtil.dip2px(LimbWarningActivity.this, 6), 0, 0);
                gridLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                gridLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                gridLayoutParams.setGravity(Gravity.CENTER);
                gridLayout.setLayoutParams(gridLayoutParams);

                gridLayout.setOrientation(LinearLayout.HORIZONTAL);
                // Three columns, filled left to right; a record with four non-normal indicators
                // takes two rows, three in the first and one in the second.
                gridLayout.setColumnCount(3);

                for (ShowData item : dataList.get(position).valueList) {
                    // Only indicators whose code is not "1" get a cell, so the grid lists just the
                    // abnormal or unknown ones.
                    if (!item.value.equals("1")) {
                        LinearLayout value = new LinearLayout(LimbWarningActivity.this);
                        // Each cell is a third of the screen width less 8 dp on each side.
                        // Example: if the display is 1080 px wide and dip2px gives 24 for 8, the
                        // cells are (1080 − 48) / 3 = 344 px.
                        int width = getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(LimbWarningActivity.this, 8) * 2;
                        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(width / 3, LinearLayout.LayoutParams.MATCH_PARENT);

                        value.setLayoutParams(valueParams);
                        value.setOrientation(LinearLayout.VERTICAL);
                        value.setGravity(Gravity.CENTER);

                        LinearLayout layout = new LinearLayout(LimbWarningActivity.this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.topMargin = DensityUtil.dip2px(LimbWarningActivity.this, 12);
                        layout.setLayoutParams(layoutParams);
                        layout.setOrientation(LinearLayout.HORIZONTAL);

                        ImageView imageView = new ImageView(LimbWarningActivity.this);
                        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(LimbWarningActivity.this, 17), DensityUtil.dip2px(LimbWarningActivity.this, 17));

                        imageView.setLayoutParams(imageParams);
                        imageView.setBackgroundResource(getImagePic(item.value));
                        layout.addView(imageView);

                        TextView name = new TextView(LimbWarningActivity.this);
                        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textParams.leftMargin = DensityUtil.dip2px(LimbWarningActivity.this, 5);

                        name.setLayoutParams(textParams);
                        name.setTextSize(12);
                        name.setTextColor(Color.parseColor("#4F4F4F"));
                        name.setText(item.name);
                        layout.addView(name);

                        value.addView(layout);

                        TextView status = new TextView(LimbWarningActivity.this);
                        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        statusParams.setMargins(0, DensityUtil.dip2px(LimbWarningActivity.this, 5), 0, 0);

                        status.setLayoutParams(statusParams);
                        status.setPadding(DensityUtil.dip2px(LimbWarningActivity.this, 14), DensityUtil.dip2px(LimbWarningActivity.this, 4),
                                DensityUtil.dip2px(LimbWarningActivity.this, 14), DensityUtil.dip2px(LimbWarningActivity.this, 4));

                        status.setTextColor(Color.parseColor("#5E5E5E"));
                        status.setTextSize(10);
                        // The colour from getTextColor replaces the one set two lines above, so
                        // the badge text follows the indicator code.
                        status.setTextColor(getTextColor(item.value));
                        status.setText(item.status);
                        // Badge background colour also comes from the code; the corner value 100
                        // is passed to DrawCorner.drawCorner.
                        status.setBackground(DrawCorner.drawCorner(100, getBackgroundColor(item.value)));

                        value.addView(status);

                        gridLayout.addView(value);
                    }
                }
                linearLayout.addView(gridLayout);
            }

            //报警时间
            TextView text = new TextView(LimbWarningActivity.this);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.topMargin = DensityUtil.dip2px(LimbWarningActivity.this, 10);
            textParams.bottomMargin = DensityUtil.dip2px(LimbWarningActivity.this, 14);
            textParams.leftMargin = DensityUtil.dip2px(LimbWarningActivity.this, 16);
            textParams.rightMargin = DensityUtil.dip2px(LimbWarningActivity.this, 16);

            text.setLayoutParams(textParams);
            text.setGravity(Gravity.RIGHT);
            text.setTextColor(Color.parseColor("#9C9C9C"));
            text.setTextSize(10);
            // Shows the server's formatted time string, which defaults to an empty string when the
            // field is absent.
            text.setText("报警时间：" + dataList.get(position).createTimeStr);
            linearLayout.addView(text);
            holder.item.addView(linearLayout);
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type, so RecyclerView never reuses a holder between
            // different rows.
            return position;
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;

            public MyHolder(View itemView) {
                super(itemView);
                // Rows are added to this inner container, not to itemView itself.
                item = (LinearLayout) itemView.findViewById(R.id.item);
            }
        }
    }

    /**
     * 根据不同的预警或报警匹配不同的图片
     */
    public int getImagePic(String value) {
        // Codes "1", "2" and "3" each get their own icon; any other code, including an empty
        // string, falls to the offline icon.
        int imageId = 0;
        switch (value) {
            case "1":
                imageId = R.drawable.high_formwork_machine_normal;
                break;
            case "2":
                imageId = R.drawable.high_formwork_machine_warning;
                break;
            case "3":
                imageId = R.drawable.high_formwork_machine_early_warning;
                break;
            default:
                imageId = R.drawable.high_formwork_machine_offline;
        }
        return imageId;
    }

    public int getTextColor(String value) {
        // Starts as the default colour, which stays for any code other than "1", "2" or "3".
        int color = Color.parseColor("#9A9A9A");
        switch (value) {
            case "1":
                color = Color.parseColor("#2FC64B");
                break;
            case "2":
                color = Color.parseColor("#FF4747");
                break;
            case "3":
                color = Color.parseColor("#FF7838");
                break;
            default:
        }
        return color;
    }

    public int getBackgroundColor(String value) {
        // Same scheme as getTextColor: the three known codes each override the default badge
        // background, and other codes keep it.
        int color = Color.parseColor("#F0F0F0");
        switch (value) {
            case "1":
                color = Color.parseColor("#E2FBE7");
                break;
            case "2":
                color = Color.parseColor("#FFF0F0");
                break;
            case "3":
                color = Color.parseColor("#FFEBE2");
                break;
            default:
        }
        return color;
    }
}
