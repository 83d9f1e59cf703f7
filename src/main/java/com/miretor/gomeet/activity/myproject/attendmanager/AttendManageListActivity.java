/*
 * Shows a pull-to-refresh list of shift schedules for the project whose id arrives in the
 * launching intent, and opens AddAttendManagerActivity to add or edit one. onCreate reads
 * projectId and binds an adapter to the shared list. onResume and each pull call loadData, an
 * AsyncTask that GETs the project's shifts, refills that same list from the JSON reply and
 * notifies the adapter. Cross-day time periods are turned into readable lines by getCoverTimeStr,
 * where an hour of 24 or more means the next day.
 */
package com.miretor.gomeet.activity.myproject.attendmanager;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NumberUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendManageListActivity extends BaseActivity {

    private PullToRefreshListView listView;
    /**
     * The adapter is built over this exact instance, so loadData clears and refills it in place;
     * assigning a new list after initAdapter would leave the adapter showing stale rows.
     */
    private List<MyData> list;
    private QuickAdapter<MyData> mAdapater;
    /**
     * Read from the intent in initData; if the extra is absent it stays null and is passed on as
     * is, both to the request and to AddAttendManagerActivity.
     */
    private String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_manage_list);

        // initView must run before initData, because initAdapter sets the adapter on listView, and
        // setListener also needs listView to exist.
        buildTitleBar();
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list is reloaded
        // when returning from the add or edit screen.
        loadData();
    }

    private void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_listview);

        // Inflated against listView without attaching, so it gets layout params from that parent;
        // it is shown while the adapter has no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listView, false);

        listView.setEmptyView(emptyView);
    }

    private void buildTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("班制管理");
        TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setVisibility(View.VISIBLE);
        tv_submit.setText("新增班制");
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged before navigating; the new screen gets only
                // projectId and no shiftsId, which is how it is opened for creation.
                MobclickAgent.onEvent(AttendManageListActivity.this,"AddAttendManager","新建班制");
                Intent intent = new Intent(mContext, AddAttendManagerActivity.class);
                intent.putExtra("projectId", projectId);
                mContext.startActivity(intent);
            }
        });
    }

    private void setListener() {
        // Only pull-from-start is enabled, so there is no load-more; every pull reloads the whole
        // list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, AddAttendManagerActivity.class);
                // The click position is shifted by one to index list, treating position 0 as a
                // header row of the pull-to-refresh ListView rather than as data.
                intent.putExtra("shiftsId", list.get(position - 1).shiftsId);
                intent.putExtra("projectId", list.get(position - 1).projectId);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        projectId = getIntent().getStringExtra("projectId");

        initAdapter();
    }

    private void initAdapter() {
        list = new ArrayList<>();
        // initAdapter is only reached once from initData, so the guard just keeps a single adapter
        // instance.
        if (mAdapater == null) {
            mAdapater = new QuickAdapter<MyData>(this, R.layout.layout_attend_manager_item, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    // The time-card line is visible only when isTimeCard is "1" and shiftsName is
                    // non-empty, in which case it reads with "不需". Work hours come already
                    // formatted from loadData.
                    helper.setText(R.id.tv_shiftsName, item.shiftsName)
                            .setText(R.id.tv_isTimeCard, "不同时段间" + ("1".equals(item.isTimeCard) ? "不需" : "需要") + "打卡")
                            .setVisible(R.id.tv_isTimeCard, "1".equals(item.isTimeCard) && !TextUtils.isEmpty(item.shiftsName))
                            .setText(R.id.tv_shiftsTime, "规定工时：" + item.shiftsTime + "小时");

                    LinearLayout lin_details = helper.retrieveView(R.id.lin_details);

                    // Rows are recycled views, so the container is emptied in both branches;
                    // without removeAllViews a reused row would keep the detail lines of the item
                    // it showed before.
                    if (item.detailList != null && item.detailList.size() > 0) {
                        lin_details.removeAllViews();
                        for (int i = 0, count = item.detailList.size(); i < count; i++) {
                            // One TextView per detail line, with size, colour and left/top margins
                            // taken from dimension and colour resources.
                            TextView tv_detail = new TextView(mContext);
                            tv_detail.setText(item.detailList.get(i));
                            AppResReadUtils.setTextSize(mContext, tv_detail, R.dimen.font_size_13);
                            tv_detail.setTextColor(AppResReadUtils.getXmlColor(mContext, R.color.textcolor_alpha_50));
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            param.leftMargin = AppResReadUtils.getDimensionPixelSize(mContext, R.dimen.distance_15);
                            param.topMargin = AppResReadUtils.getDimensionPixelSize(mContext, R.dimen.distance_10);
                            tv_detail.setLayoutParams(param);

                            lin_details.addView(tv_detail);
                        }
                    } else {
                        lin_details.removeAllViews();
                    }

                }
            };
        }

        listView.setAdapter(mAdapater);
    }

    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog cannot be dismissed by touching outside it and is closed at the start
                // of onPostExecute.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {

                try {
                    // The query carries the project id and the current user's subcontractor id;
                    // any of the three caught exceptions falls through to return null.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("projectId", projectId);//项目ID
                    map.put("subcontractorId", User.getInstance().getSubcontractorid());
                    String json = WebUtil.doGet("shifts/subcontractor/queryProjectShiftList/v1", map);
                    return json;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The refresh spinner is stopped at the end on every path, including a null reply
                // and a JSONException part-way through parsing.
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(s);
                        // entry is read before respCode is checked, so a reply without entry
                        // throws JSONException and changes nothing. Code 1 is success; any other
                        // code shows entry's respMsg.
                        int code = json.getInt("respCode");
                        JSONObject entry = json.getJSONObject("entry");
                        if (code == 1) {
                            // The list is cleared only on success, so a failed request keeps the
                            // rows already shown.
                            list.clear();
                            JSONArray data = entry.getJSONArray("result");
                            for (int i = 0, count = data.length(); i < count; i++) {
                                JSONObject data_json = data.getJSONObject(i);
                                MyData myData = new MyData();
                                myData.shiftsName = JsonUtils.getJsonValue(data_json, "shiftsName", null);
                                myData.isTimeCard = JsonUtils.getJsonValue(data_json, "isTimeCard", null);
                                myData.projectId = JsonUtils.getJsonValue(data_json, "projectId", null);
                                myData.shiftsId = JsonUtils.getJsonValue(data_json, "shiftsId", null);
                                myData.type = JsonUtils.getJsonValue(data_json, "type", "0");
                                // shiftsTime arrives in minutes and is converted to hours before
                                // formatting; for example 510 minutes gives 8.5, and a missing
                                // value gives 0.
                                myData.shiftsTime = NumberUtils.formatNoPoint(Double.parseDouble(JsonUtils.getJsonValue(data_json, "shiftsTime", "0")) / (double)60, 1);
                                myData.detailList.clear();
                                // 跨天的时间段
                                String shiftsDependence = JsonUtils.getJsonValue(data_json, "shiftsDependence", null);
                                // shiftsDependence is itself a JSON array held as a string; each
                                // element becomes one numbered detail line, with a missing time
                                // defaulting to "00:00" and a missing name to "".
                                if(!TextUtils.isEmpty(shiftsDependence)){
                                    JSONArray jarr = new JSONArray(shiftsDependence);
                                    int arrCount = jarr.length();
                                    for(int k = 0; k < arrCount; k++){
                                        JSONObject jobj = jarr.getJSONObject(k);
                                        String startTime = JsonUtils.getJsonValue(jobj, "startTime", "00:00");
                                        String endTime = JsonUtils.getJsonValue(jobj, "endTime", "00:00");
                                        String dependenceName = JsonUtils.getJsonValue(jobj, "dependenceName", "");
                                        myData.detailList.add(getCoverTimeStr(k+1, dependenceName, startTime, endTime));
                                    }
                                }
                                list.add(myData);
                            }

                            // Notified once after the whole list is rebuilt, so the ListView
                            // redraws from the new contents.
                            mAdapater.notifyDataSetChanged();

                        } else {
                            showToastMsgShort(entry.getString("respMsg"));

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                listView.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * 计算跨天的班制类容
     * 
     * @param serialNum 顺序号
     * @param dep 界限名称
     * @param startTimeStr 开始时间
     * @param endTimeStr 结束时间
     * @return 界限名称加上今日/次日的起止时间
     */
    private String getCoverTimeStr(int serialNum, String dep, String startTimeStr, String endTimeStr) {
        // Input must be at least five characters with digits at 0–1 and 3–4, as in "HH:MM";
        // otherwise substring or parseInt throws. A leading zero is dropped, so "08:30" gives "8",
        // and an hour of 24 or more is marked as the next day and reduced by 24, so "25:15" gives
        // 1.
        String stime = startTimeStr.substring(startTimeStr.substring(0, 1).equals("0") ? 1 : 0, 2);
        boolean isStCover = Integer.parseInt(stime) >= 24;
        stime = isStCover ? (Integer.parseInt(stime) - 24) + "" : stime;
        // The minute keeps a single digit when the tens digit is zero, so "08:05" gives "5" and
        // "08:30" gives "30".
        String sminute = startTimeStr.substring(startTimeStr.substring(3, 4).equals("0") ? 4 : 3, 5);
        String etime = endTimeStr.substring(endTimeStr.substring(0, 1).equals("0") ? 1 : 0, 2);
        boolean isEdCover = Integer.parseInt(etime) >= 24;
        etime = isEdCover ? (Integer.parseInt(etime) - 24) + "" : etime;
        String eminute = endTimeStr.substring(endTimeStr.substring(3, 4).equals("0") ? 4 : 3, 5);

        // Each part is padded back to two digits. For example, dep "Night" with "22:00" and
        // "26:30" gives start 22 and minute "0" padded to "00", and end 26, which is flagged next
        // day and becomes "02", giving "Night:今日22:00-次日02:30". serialNum is not part of the text.
        String conTimeStr = dep + ":" + (isStCover ? "次日" : "今日") + (Integer.parseInt(stime) < 10 ? "0" : "") + stime + ":"
                + (Integer.parseInt(sminute) < 10 ? "0" : "") + sminute + "-"
                + (isEdCover ? "次日" : "今日") + (Integer.parseInt(etime) < 10 ? "0" : "") + etime + ":"
                + (Integer.parseInt(eminute) < 10 ? "0" : "") + eminute;
        return conTimeStr;
    }

    /**
     * One parsed shift row; every field except detailList is filled from the JSON in loadData.
     */
    class MyData {
        public String shiftsName;
        public String shiftsTime;
        public String isTimeCard;
        /**
         * Created with each instance, so it is never null for rows built in loadData; it holds the
         * lines produced by getCoverTimeStr.
         */
        public List<String> detailList = new ArrayList<>();
        public String projectId;
        public String shiftsId;
        /**
         * loadData sets "0" when the reply has no type.
         */
        public String type;//默认为0
    }

}
