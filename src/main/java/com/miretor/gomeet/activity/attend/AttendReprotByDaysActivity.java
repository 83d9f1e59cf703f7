/*
 * Shows a per-day attendance report for one month, for either a whole project or one subcontractor
 * team, in a pull-to-refresh list. onCreate finds the views, copies the intent extras into fields
 * and then calls loadData. loadData posts those fields to the server on a background thread and
 * refills the list on the UI thread. The adapter holds the same list object, so clearing and
 * refilling it and then calling notifyDataSetChanged is what redraws the rows. Each response
 * carries one attType, which is copied to every row and picks one of three row layouts.
 */
package com.miretor.gomeet.activity.attend;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NumberUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 项目考勤统计分日 */
public class AttendReprotByDaysActivity extends BaseActivity
{
    private PullToRefreshListView listview;
    private MyAdapter adapter;
    /**
     * This same object is passed to MyAdapter in initData, so loadData's clear and add calls
     * change the adapter's data directly. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<MyData> list = new ArrayList<MyData>();
    private TextView tv_projectname, tv_projectscope, tv_datestartandend;
    /**
     * flag starts as "1", but initData overwrites it from the intent extra, which may be null.
     * initData then calls flag.equals, so the "flag" extra has to be supplied.
     */
    private String startTime, endTime, projectId, flag = "1", subcontractorId, subcontractorName;
    private LinearLayout lin_hint_nomessage;
    /**
     * Both values are -1 when the extras are absent. doInBackground joins them into the "month"
     * request parameter.
     */
    private int mYear, mMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_attend_report_by_days);
        // The order matters. initView must run first because initData writes to the TextViews and
        // the list view. initData must come before buildTitleBar, which reads subcontractorName,
        // and before loadData, which sends the fields.
        initView();
        setListener();
        initData();
        buildTitleBar();
        loadData();
    }

    private void buildTitleBar() {
        TextView tvCenter = (TextView) findViewById(R.id.center_view);
        // The title is chosen by whether a subcontractor name was passed, not by flag.
        if (TextUtils.isEmpty(subcontractorName)) {
            tvCenter.setText("项目分日统计");
        } else {
            tvCenter.setText("班组分日统计");
        }
        View rightView = findViewById(R.id.right_view);
        rightView.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
        tv_projectname = (TextView) findViewById(R.id.tv_projectname);
        tv_projectscope = (TextView) findViewById(R.id.tv_projectscope);
        tv_datestartandend = (TextView) findViewById(R.id.tv_datestartandend);
        lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);

    }

    private void initData() {
        Intent getIntent = this.getIntent();
        flag = getIntent.getStringExtra("flag");// 0:项目统计,1:班组统计
        startTime = getIntent.getStringExtra("startTime");
        endTime = getIntent.getStringExtra("endTime");
        projectId = getIntent.getStringExtra("projectId");
        mYear = getIntent.getIntExtra("mYear", -1);
        mMonth = getIntent.getIntExtra("mMonth", -1);
        subcontractorName = getIntent.getStringExtra("subcontractorName");
        subcontractorId = getIntent.getStringExtra("subcontractorId");
        tv_projectname.setText(getIntent.getStringExtra("ProjectName"));
        // When flag is "0" only the project scope is shown. Any other value shows the scope in
        // brackets after the subcontractor name, as in "Name(scope)".
        if (flag.equals("0")) {
            tv_projectscope.setText(getIntent.getStringExtra("projectScope"));
        } else {
            tv_projectscope.setText(getIntent.getStringExtra("subcontractorName") + "(" + getIntent.getStringExtra("projectScope") + ")");
        }
        String monthTwo = null;
        // startTime must be at least seven characters in a year-dash-month form, with the month at
        // index 5 and 6. The leading zero is dropped: "yyyy-03-dd" shows "3月" and "yyyy-11-dd"
        // shows "11月".
        if (startTime.substring(5, 6).equals("0")) {
            monthTwo = startTime.substring(6, 7);
        } else {
            monthTwo = startTime.substring(5, 7);
        }
        tv_datestartandend.setText(monthTwo + "月");
        // The adapter is built over the field list itself, not over a copy, which is what lets
        // loadData update the rows in place.
        adapter = new MyAdapter(list, AttendReprotByDaysActivity.this);
        listview.setAdapter(adapter);
    }

    private void setListener() {
        // Only pulling down from the top is enabled. Each refresh reloads the whole month, and
        // there is no paging at the bottom.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // loadData clears the list before it fills it, so repeated pulls replace the rows
                // rather than append to them.
                loadData();
            }
        });
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // 开启一个子线程
        new AsyncTask<Void, Void, String>() {
            // 加载数据过程显示加载框
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is created here on the UI thread and dismissed at the start of
                // onPostExecute, so it closes whatever the outcome.
                mDialog = new MyLoadingDialog(AttendReprotByDaysActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // 请求网络数据
                Map<String, Object> paramMap = new HashMap<String, Object>();
                paramMap.put("startTime", startTime);
                paramMap.put("endTime", endTime);
                paramMap.put("projectId", projectId);
                paramMap.put("flag", flag); // 0:项目统计,1:班组统计
                paramMap.put("subcontractorId", subcontractorId); // 班组ID
                // A month below 10 gets a zero before it, so month 3 becomes the year followed by
                // "03" and month 11 becomes the year followed by "11". The default of -1 is also
                // below 10 and gets the same prefix.
                paramMap.put("month", (mMonth < 10) ? (mYear + "0" + mMonth) : (mYear + "" + mMonth)); // 月份

                String url = "attendance/all/kanboard/queryAttendanceKanBanByDate/v4";
                // onPostExecute treats a null result as a network failure.
                String result = WebOkHttpApi.doPostJson(url, paramMap);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    // 网络异常
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    // The list is cleared before parsing. An error code or a malformed body
                    // therefore leaves it empty, and the no-data hint appears.
                    list.clear();
                    // 获得JSON根节点
                    JSONObject root = null;
                    try {
                        root = new JSONObject(result);
                        // 响应码
                        int respCode = getRespCode(root);
                        // entry and respMsg are read before respCode is checked. If either is
                        // missing, a JSONException goes to the catch block, which shows an empty
                        // list and no toast.
                        JSONObject entry = root.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {
                            // 正常响应

                            JSONArray resultList = null;
                            int length = 0;
                            // When "result" is missing or null, length stays 0, the loop is
                            // skipped and resultList is never dereferenced.
                            if (!entry.isNull("result")) {
                                resultList = entry.getJSONArray("result");
                                length = resultList.length();
                            }
                            // attType is read once from entry, not from each row. Every row gets
                            // the same value, so the whole list uses a single layout.
                            String attType = JsonUtils.getJsonValue(entry, "attType", null);
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonObject = resultList.getJSONObject(i);
                                MyData data = new MyData();
                                // The fallback "9999-99-99" still has ten characters, so getView's
                                // substring(8, 10) does not fail and shows "99日".
                                data.signDate = JsonUtils.getJsonValue(jsonObject, "signDate", "9999-99-99");
                                // Each count goes through getIntergerStr, with "0" as the default
                                // when the key is absent.
                                data.rosterCount = getIntergerStr(JsonUtils.getJsonValue(jsonObject, "rosterCount", "0"));
                                data.inProjectTime = getIntergerStr(JsonUtils.getJsonValue(jsonObject, "inProjectTime", "0"));
                                data.electronAttCount = getIntergerStr(JsonUtils.getJsonValue(jsonObject, "electronAttCount", "0"));
                                data.electronWorkCount = getIntergerStr(JsonUtils.getJsonValue(jsonObject, "electronWorkCount", "0"));
                                data.handAttCount = getIntergerStr(JsonUtils.getJsonValue(jsonObject, "handAttCount", "0"));
                                data.handWorkloadCount = getIntergerStr(JsonUtils.getJsonValue(jsonObject, "handWorkloadCount", "0"));
                                data.rollcallCount = getIntergerStr(JsonUtils.getJsonValue(jsonObject, "rollcallCount", "0"));
                                data.leaveDaysWorkerNumber = getIntergerStr(JsonUtils.getJsonValue(jsonObject, "leaveDaysWorkerNumber", "0"));
                                data.attType = attType;
                                list.add(data);
                            }
                        } else {
                            // 异常
                            showToastMsgShort(respMsg);
                        }
                        // The success path and the error-code path both reach this point, and the
                        // catch block repeats these two steps. The screen therefore always matches
                        // the cleared or refilled list.
                        adapter.notifyDataSetChanged();
                        lin_hint_nomessage.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                        lin_hint_nomessage.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }
                // 刷新完成
                listview.onRefreshComplete();

            }

        }.execute();
    }

    /**
     * Reads rows from the list it was given and keeps no copy. Layouts are picked per position
     * from attType.
     */
    class MyAdapter extends BaseAdapter {
        private Context context;
        private List<MyData> list;

        public MyAdapter(List<MyData> list, Context context) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list is reported as empty rather than throwing.
            if (list == null) {
                return 0;
            } else {
                return list.size();
            }
        }

        @Override
        public MyData getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // There are three layouts, matching the values 0 to 2 that getItemViewType returns.
            // ListView needs every type to be below this count when it recycles views.
            return 3;
        }

        /**
         * Maps the shared attType to a layout: "1" to type 0, "2" to type 1 and "4" to type 2. Any
         * other value falls back to BaseAdapter's default of 0 and so uses the first layout.
         * A null attType is treated the same way.
         */
        @Override
        public int getItemViewType(int position) {
            MyData data = list.get(position);
            String attType = data.attType;
            if ("1".equals(attType)) {
                return 0;
            } else if ("2".equals(attType)) {
                return 1;
            } else if ("4".equals(attType)) {
                return 2;
            }

            return super.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // One viewType drives both inflation and binding. ListView recycles views by type, so
            // a reused convertView always has the layout, and the ViewHolder fields, that this
            // type binds.
            int viewType = getItemViewType(position);
            MyData data = getItem(position);
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                // Each case looks up only the views its layout contains. Type 0, for example,
                // leaves tv_handAttCount and tv_rollcallCount null, and its binding below never
                // touches them.
                switch (viewType) {
                case 0:

                    convertView = View.inflate(context, R.layout.list_item_attend_reporttotal_by_days1, null);

                    vh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                    vh.tv_rosterCount = (TextView) convertView.findViewById(R.id.tv_rosterCount);
                    vh.tv_inProjectTime = (TextView) convertView.findViewById(R.id.tv_inProjectTime);
                    vh.tv_electronAttCount = (TextView) convertView.findViewById(R.id.tv_electronAttCount);
                    vh.tv_exitWorker = (TextView) convertView.findViewById(R.id.tv_exitWorker);
                    break;
                case 1:

                    convertView = View.inflate(context, R.layout.list_item_attend_reporttotal_by_days2, null);

                    vh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                    vh.tv_rosterCount = (TextView) convertView.findViewById(R.id.tv_rosterCount);
                    vh.tv_electronAttCount = (TextView) convertView.findViewById(R.id.tv_electronAttCount);
                    vh.tv_handAttCount = (TextView) convertView.findViewById(R.id.tv_handAttCount);
                    vh.tv_rollcallCount = (TextView) convertView.findViewById(R.id.tv_rollcallCount);
                    vh.tv_exitWorker = (TextView) convertView.findViewById(R.id.tv_exitWorker);
                    break;
                case 2:
                    convertView = View.inflate(context, R.layout.list_item_attend_reporttotal_by_days4, null);

                    vh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                    vh.tv_rosterCount = (TextView) convertView.findViewById(R.id.tv_rosterCount);
                    vh.tv_inProjectTime = (TextView) convertView.findViewById(R.id.tv_inProjectTime);
                    vh.tv_electronAttCount = (TextView) convertView.findViewById(R.id.tv_electronAttCount);
                    vh.tv_handAttCount = (TextView) convertView.findViewById(R.id.tv_handAttCount);
                    vh.tv_rollcallCount = (TextView) convertView.findViewById(R.id.tv_rollcallCount);
                    vh.tv_exitWorker = (TextView) convertView.findViewById(R.id.tv_exitWorker);
                    break;

                }

                // The holder is stored in the tag so recycled rows skip findViewById and read it
                // back below.
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            switch (viewType) {
            case 0:
                // The day comes from characters 8 and 9 of signDate, with a leading zero dropped,
                // so "..-05" shows "5日" and "..-15" shows "15日". signDate must therefore have at
                // least ten characters.
                vh.tv_date.setText((data.signDate.substring(8, 9).equals("0") ? data.signDate.substring(9, 10) : data.signDate.substring(8, 10)) + "日");
                vh.tv_rosterCount.setText(data.rosterCount + "人");
                vh.tv_inProjectTime.setText(data.inProjectTime + "小时");
                vh.tv_electronAttCount.setText(data.electronAttCount + "人");
                vh.tv_exitWorker.setText(data.leaveDaysWorkerNumber + "人");
                break;
            case 1:
                vh.tv_date.setText((data.signDate.substring(8, 9).equals("0") ? data.signDate.substring(9, 10) : data.signDate.substring(8, 10)) + "日");
                vh.tv_rosterCount.setText(data.rosterCount + "人");
                vh.tv_electronAttCount.setText(data.electronAttCount + "人");
                // The hand attendance count uses the string resource R.string.unit as its suffix
                // instead of the literal "人" used for the other counts.
                vh.tv_handAttCount.setText(data.handAttCount + context.getResources().getString(R.string.unit));
                vh.tv_rollcallCount.setText(data.rollcallCount + "人");
                vh.tv_exitWorker.setText(data.leaveDaysWorkerNumber + "人");
                break;
            case 2:
                vh.tv_date.setText((data.signDate.substring(8, 9).equals("0") ? data.signDate.substring(9, 10) : data.signDate.substring(8, 10)) + "日");
                vh.tv_rosterCount.setText(data.rosterCount + "人");
                vh.tv_inProjectTime.setText(data.inProjectTime + "小时");
                vh.tv_electronAttCount.setText(data.electronAttCount + "人");
                vh.tv_handAttCount.setText(data.handAttCount + context.getResources().getString(R.string.unit));
                vh.tv_rollcallCount.setText(data.rollcallCount + "人");
                vh.tv_exitWorker.setText(data.leaveDaysWorkerNumber + "人");
                break;

            }
            return convertView;
        }

        /**
         * Caches the row's TextViews. A field is set only when the inflated layout type contains
         * that view.
         */
        class ViewHolder {

            public TextView tv_date, tv_rosterCount, tv_inProjectTime, tv_electronAttCount, tv_exitWorker, tv_handAttCount, tv_rollcallCount;

        }

    }

    /**
     * 格式化为不带小数点的数字字符串
     */
    private String getIntergerStr(String number) {
        // Delegates to NumberUtils.formatNoPoint. Every count field of MyData passes through here
        // before it is stored.
        return NumberUtils.formatNoPoint(number);
    }

    /**
     * One row per signDate from the response. Every field is a display-ready string, and attType
     * holds the same value for every row of one response.
     */
    class MyData {
        public String signDate;
        public String rosterCount;
        public String inProjectTime;
        public String electronAttCount;// 智能考勤
        public String electronWorkCount;// 智能验工
        public String handAttCount;// 手工点名
        public String handWorkloadCount;// 手工验工
        public String rollcallCount;
        public String leaveDaysWorkerNumber;
        public String attType;
    }
}
