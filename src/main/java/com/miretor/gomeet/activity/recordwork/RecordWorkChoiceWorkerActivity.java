/*
 * Lets the user pick workers for a work record of one project and passes the picks to a billing
 * screen. onCreate binds the views, reads the intent extras, then posts a request that loads the
 * worker list with start dates and reward/penalty records. A SearchView filters by name into
 * searchList, and the adapter shows either that list or the full one. Both lists hold the same
 * worker objects, so a check made while filtered stays on the worker. Submit collects the checked
 * workers from the full list, posts their ids to fetch start times, and then opens the billing
 * screen.
 */
package com.miretor.gomeet.activity.recordwork;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.RecordWorkWorkerData;
import com.miretor.gomeet.domain.RewardInfo;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 劳务记工--选择工人
 */
public class RecordWorkChoiceWorkerActivity extends BaseActivity implements
        SearchView.OnQueryTextListener {
    /**
     * Set in onCreate and cleared in onDestroy only when it still points to this instance, so an
     * earlier instance's destroy does not clear a later instance's reference.
     */
    public static RecordWorkChoiceWorkerActivity Instance;
    private PullToRefreshListView listview;

    /**
     * Holds the "from_where_activity" extra, or -1 when it is absent; it is only forwarded to the
     * next screen.
     */
    private int codefrom = -1;
    private RecordWorkChoiceWorkerAdapter adapter;
    /**
     * Full worker list from the last successful load. initView replaces this initial list with the
     * one bound to the adapter, and loadDataWorkerBySum clears and refills it in place, so that
     * reference stays valid.
     */
    private List<RecordWorkWorkerData> list = new ArrayList<RecordWorkWorkerData>();
    private List<RecordWorkWorkerData> listMegerUtil;
    public SearchView searchView;
    private TextView tvProjceName, tvDate, tvLoadType, tvEndDate, tvSubmit;
    private CheckBox cbAll;

    /**
     * Checked workers gathered by isCheck; writeBillToNext sets their start dates and
     * startActivityNext sends them on.
     */
    private List<RecordWorkWorkerData> listdata;
    private String subString;
    private String mprojectId, projectName, mEndTime, mloadType;

    /**
     * Workers whose name contains the current query; filled by the query callbacks and holding the
     * same objects as list.
     */
    private List<RecordWorkWorkerData> searchList = new ArrayList<RecordWorkWorkerData>();
    private int count = 0;
    /**
     * Ids of the checked workers in list order, sent as a JSON array by writeBillToNext.
     */
    private List<String> WorkerIdsList;

    private CompoundButton.OnCheckedChangeListener myCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recordwork_choice_worker);
        Instance = this;
        buildTitleBar();

        // initView must run before initData, which writes into the header views, and before the
        // load, whose callback uses listview and searchView.
        initView();
        initData();

        loadDataWorkerBySum();

    }

    @Override
    protected void onDestroy() {
        if (Instance == this) {
            Instance = null;
        }
        super.onDestroy();
    }

    private void buildTitleBar() {
        TextView centerView = (TextView) findViewById(R.id.center_view);
        centerView.setText("选择工友");

        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initData() {
        Intent intent = getIntent();
        mprojectId = intent.getStringExtra("projectId");
        projectName = intent.getStringExtra("projectName");
        mEndTime = intent.getStringExtra("endTime");
        mloadType = intent.getStringExtra("loadType");
        codefrom = intent.getIntExtra("from_where_activity", -1);

        tvProjceName.setText(projectName);
        tvEndDate.setText("截止：" + mEndTime);

        // The "loadType" extra must be present, because a null value throws at this equals call.
        // "01" and "02" each set their own label, and any other code leaves the label as laid out.
        if (mloadType.equals("01")) {
            tvLoadType.setText("点工");
        } else if (mloadType.equals("02")) {
            tvLoadType.setText("包工");
        }

        // The generation date is the device's current date in its default time zone, formatted as
        // yyyy-MM-dd.
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = sdf.format(d);
        tvDate.setText("生成日期：" + currentDate);

    }

    private void initView() {

        tvSubmit = (TextView) findViewById(R.id.btn_submit);
        tvProjceName = (TextView) findViewById(R.id.tv_projectname);
        tvLoadType = (TextView) findViewById(R.id.tv_loadtype);
        tvEndDate = (TextView) findViewById(R.id.tv_enddate);
        tvDate = (TextView) findViewById(R.id.tv_date);
        cbAll = (CheckBox) findViewById(R.id.cb_all);
        // A click listener is used here rather than a checked-change listener, so the programmatic
        // setChecked in setAllChoose never fans out to the rows.
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the click has already toggled the box, so this is the
                // new state.
                boolean ischeck = cbAll.isChecked();
                // While a query is entered the click applies to searchList, even when it matched
                // nothing. Otherwise the click applies to the full list.
                if (TextUtils.isEmpty(searchView.getQuery())) {
                    if (list != null && list.size() != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setCheck(ischeck);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (searchList != null && searchList.size() != 0) {
                        for (int i = 0; i < searchList.size(); i++) {
                            // searchList items are the same objects as in list, so checks set here
                            // also count when isCheck scans the full list.
                            searchList.get(i).setCheck(ischeck);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        listview = (PullToRefreshListView) findViewById(R.id.lv_mine_supplier);
        listMegerUtil = new ArrayList<RecordWorkWorkerData>();
        list = new ArrayList<RecordWorkWorkerData>();
        adapter = new RecordWorkChoiceWorkerAdapter(this, list);
        listview.setAdapter(adapter);
        // Pull works from the top only, and each pull reloads the whole list through
        // loadDataWorkerBySum.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDataWorkerBySum();

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // 搜索
        searchView = (SearchView) findViewById(R.id.searchView);
        // Finds the SearchView's inner framework text field by resource name so it can be
        // restyled. The cast below relies on that field sitting inside a LinearLayout.
        int id = searchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchView.findViewById(id);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView
                .getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setHintTextColor(Color.parseColor("#7B7B7B"));
        searchView.setOnQueryTextListener(this);// 为searchView设置事件监听器
        searchView.clearFocus();

    }

    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                writeBillToNext();
                break;

        }
    }

    /**
     * Rebuilds listdata and WorkerIdsList from every checked worker in the full list, including
     * those hidden by a search filter. Shows a toast and returns false when list is empty or
     * nothing is checked. Example: A checked, B unchecked, C checked gives ids [A, C].
     */
    private boolean isCheck() {
        listdata = new ArrayList<RecordWorkWorkerData>();
        WorkerIdsList = new ArrayList<String>();
        if (list == null || list.size() == 0) {
            Toast.makeText(this, "请选择工人", Toast.LENGTH_SHORT).show();
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            boolean cb = list.get(i).isCheck();
            if (cb) {
                WorkerIdsList.add(list.get(i).getWorkerId());
                listdata.add(list.get(i));
            }
        }
        if (listdata != null && listdata.size() != 0) {
            return true;
        } else {
            Toast.makeText(this, "请选择工人", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    /**
     * Does nothing unless isCheck found at least one worker. The background step posts projectId
     * and the ids as a JSON array; the result step maps each worker to a start time and then opens
     * the next screen.
     */
    public void writeBillToNext() {
        if (isCheck()) {
            new AsyncTask<Void, Void, String>() {
                private MyLoadingDialog mDialog;

                protected void onPreExecute() {
                    super.onPreExecute();
                    // Submit stays disabled while the request runs. onPostExecute re-enables it
                    // before checking the result, so it is restored on every outcome.
                    tvSubmit.setEnabled(false);

                }

                @Override
                protected String doInBackground(Void... params) {
                    String data = new Gson().toJson(WorkerIdsList);
                    Map<String, String> d = new HashMap<String, String>();
                    d.put("projectId", mprojectId);
                    d.put("workerIds", data);

                    try {
                        return WebUtil.doPost("workload/queryProTimeAndWorkloadTimeWorkIdsV1", d);
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // A null return tells onPostExecute that the request failed, and it shows the
                    // network toast.
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    tvSubmit.setEnabled(true);

                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                        return;
                    }
                    try {
                        JSONObject jo = new JSONObject(result);
                        int respCode = getRespCode(jo);
                        // "entry" is read before the code check, so a reply without it lands in
                        // the JSONException catch, which only prints the trace: no toast and no
                        // navigation.
                        JSONObject entryObj = jo.getJSONObject("entry");
                        if (respCode == 1) {

                            JSONArray ja = entryObj.getJSONArray("result");
                            // Fallback start time for workers without their own record: the first
                            // record's createTimeStr, or "" when result is empty.
                            String createTime = "";
                            Map<String, String> worker2createTime = new HashMap<String, String>();
                            if (ja.length() > 0) {
                                JSONObject joo = ja.getJSONObject(0);
                                createTime = joo.getString("createTimeStr");
                            }
                            for (int i = 0, lenta = ja.length(); i < lenta; i++) {
                                JSONObject projectJo = ja.getJSONObject(i);
                                // Records without a workerId go under the HashMap's null key. For
                                // each record the time taken is endTimeStr if present, else
                                // enterTimeStr (only for records with a workerId), else
                                // createTimeStr. A later record for the same key overwrites an
                                // earlier one. Example: {workerId "w1", enterTimeStr T, no
                                // endTimeStr} maps w1 to T.
                                if (projectJo.isNull("workerId")) {
                                    if (projectJo.isNull("endTimeStr")) {
                                        worker2createTime.put(null, projectJo.getString("createTimeStr"));
                                    } else {
                                        worker2createTime.put(null, projectJo.getString("endTimeStr"));
                                    }
                                } else {
                                    if (projectJo.isNull("endTimeStr")) {
                                        if (projectJo.isNull("enterTimeStr")) {
                                            worker2createTime.put(projectJo.getString("workerId"), projectJo.getString("createTimeStr"));
                                        } else {
                                            worker2createTime.put(projectJo.getString("workerId"), projectJo.getString("enterTimeStr"));
                                        }
                                    } else {
                                        worker2createTime.put(projectJo.getString("workerId"), projectJo.getString("endTimeStr"));
                                    }
                                }
                            }
                            // A worker with a mapped record gets that time; every other worker
                            // gets createTime. A worker whose id is null would receive the
                            // null-key entry if one was stored.
                            for (int a = 0, lenlist = listdata.size(); a < lenlist; a++) {
                                if (worker2createTime.containsKey(listdata.get(a).getWorkerId())) {
                                    listdata.get(a).setStartDate(worker2createTime.get(listdata.get(a).getWorkerId()));
                                } else {
                                    listdata.get(a).setStartDate(createTime);
                                }
                            }

                            // Reached only after every selected worker's start date has been set.
                            startActivityNext();

                        } else {
                            String msg = entryObj.getString("respMsg");
                            showToastMsgShort(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.execute();
        }
    }


    /**
     * "01" opens the time-based bill; "02" and any other code open the sum-based one.
     */
    private void startActivityNext() {
        Intent intent;
        if (mloadType.equals("01")) {
            intent = new Intent(RecordWorkChoiceWorkerActivity.this,
                    RecordWorkBillByTimeActivity.class);
        } else if (mloadType.equals("02")) {
            intent = new Intent(RecordWorkChoiceWorkerActivity.this,
                    RecordWorkBillBySumActivity.class);
        } else {
            intent = new Intent(RecordWorkChoiceWorkerActivity.this,
                    RecordWorkBillBySumActivity.class);
        }
        // The cast relies on listdata being the ArrayList that isCheck creates. The next screen
        // receives these entries with the start dates set in writeBillToNext.
        intent.putExtra("dataWorkers", (Serializable) listdata);
        intent.putExtra("from_where_activity", codefrom);
        intent.putExtra("projectId", mprojectId);
        intent.putExtra("projectName", projectName);
        intent.putExtra("endTime", mEndTime);
        startActivity(intent);
    }

    /**
     * Posts projectId and endTime, then rebuilds list from "result", takes start dates from "time"
     * and reward/penalty lists from "rewardsPenaltiesList", and finally reapplies the current
     * query. Called from onCreate and on each pull-to-refresh.
     */
    public void loadDataWorkerBySum() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {

                Map<String, String> d = new HashMap<String, String>();
                d.put("projectId", mprojectId);
                d.put("endTime", mEndTime);

                try {
                    return WebUtil.doPost("workload/subcontractor/queryWorkerInWorkload/v3", d);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    // The refresh indicator must be closed on every path. This path returns early;
                    // the others reach the call at the end of the method.
                    listview.onRefreshComplete();
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(result);
                    int respCode = getRespCode(jo);
                    JSONObject entryObj = jo.getJSONObject("entry");
                    // respMsg is read before the code check, so a reply lacking it goes to the
                    // catch even when respCode is 1.
                    String msg = entryObj.getString("respMsg");
                    if (respCode == 1) {
                        // Clearing in place lets the adapter, which may hold this same list, see
                        // the rebuild. Earlier checks are lost, because every rebuilt worker
                        // starts unchecked.
                        list.clear();
                        listMegerUtil.clear();
                        String createTime = "";
                        Map<String, String> worker2createTime = new HashMap<String, String>();
                        JSONArray ja = entryObj.getJSONArray("result");
                        JSONArray ja1 = entryObj.getJSONArray("time");
                        // Same fallback as in writeBillToNext: the first "time" record's
                        // createTimeStr, or "" when that array is empty.
                        if (ja1.length() > 0) {
                            JSONObject joo = ja1.getJSONObject(0);
                            createTime = joo.getString("createTimeStr");
                        }
                        // Unlike the submit step, enterTimeStr is not consulted here: endTimeStr
                        // wins, otherwise createTimeStr is used. Records without a workerId again
                        // go under the null key.
                        for (int b = 0, lenba = ja1.length(); b < lenba; b++) {
                            JSONObject projectJo = ja1.getJSONObject(b);
                            if (projectJo.isNull("workerId")) {
                                if (projectJo.isNull("endTimeStr")) {
                                    worker2createTime.put(null, projectJo.getString("createTimeStr"));
                                } else {
                                    worker2createTime.put(null, projectJo.getString("endTimeStr"));
                                }
                            } else {
                                if (projectJo.isNull("endTimeStr")) {
                                    worker2createTime.put(projectJo.getString("workerId"), projectJo.getString("createTimeStr"));
                                } else {
                                    worker2createTime.put(projectJo.getString("workerId"), projectJo.getString("endTimeStr"));
                                }
                            }
                        }
                        for (int j = 0, lenja = ja.length(); j < lenja; j++) {
                            JSONObject projectJo = ja.getJSONObject(j);
                            RecordWorkWorkerData data = new RecordWorkWorkerData();
                            data.setName(projectJo.getString("name"));
                            data.setWorkerId(projectJo.getString("workerId"));
                            /**是否存在工种**/
                            String jobType = JsonUtils.getJsonValue(projectJo, "jobType", "暂无工种");
                            data.setJobType(jobType);
                            // Every worker's end date is this screen's endTime; only the start
                            // date depends on whether "time" held a record for that worker.
                            if (worker2createTime.containsKey(projectJo.getString("workerId"))) {
                                data.setStartDate(worker2createTime.get(projectJo.getString("workerId")));
                                data.setEndDate(mEndTime);
                            } else {
                                data.setStartDate(createTime);
                                data.setEndDate(mEndTime);
                            }

                            data.setCheck(false);
                            list.add(data);
                        }

                        /*********奖惩**********/
                        JSONArray ja_rp = entryObj.getJSONArray("rewardsPenaltiesList");
                        // For each reward/penalty group, every worker in list whose id equals the
                        // group's workerId gets a new RewardInfo list built from rpList. A group
                        // with a null workerId matches no one, and a later group for the same
                        // worker replaces the earlier list.
                        for (int m = 0, lenjarp = ja_rp.length(); m < lenjarp; m++) {
                            JSONObject joRP = ja_rp.getJSONObject(m);
                            String RWorkerId = JsonUtils.getJsonValue(joRP, "workerId", null);
                            for (int n = 0, lenjalist = list.size(); n < lenjalist; n++) {
                                if (list.get(n).getWorkerId().equals(RWorkerId)) {
                                    List<RewardInfo> mlistRewardInfo = new ArrayList<RewardInfo>();
                                    JSONArray rplist = joRP.getJSONArray("rpList");
                                    for (int z = 0, lenza = rplist.length(); z < lenza; z++) {
                                        JSONObject projectJo = rplist.getJSONObject(z);
                                        RewardInfo rewardInfo = new RewardInfo();
                                        rewardInfo.setRewardsId(JsonUtils.getJsonValue(projectJo, "rewardsId", null));
                                        // recordTime is read with getLong, so an entry without it
                                        // throws. The rest of the parse, including the filter
                                        // refresh below, is skipped.
                                        rewardInfo.setRecordTime(projectJo.getLong("recordTime"));
                                        rewardInfo.setRemark(JsonUtils.getJsonValue(projectJo, "remark", null));
                                        rewardInfo.setRecordTimeStr(JsonUtils.getJsonValue(projectJo, "recordTimeStr", null));
                                        mlistRewardInfo.add(rewardInfo);
                                    }
                                    list.get(n).setListRewardInfo(mlistRewardInfo);
                                }
                            }
                        }
                        // Reapplies the current filter to the rebuilt list. This also points the
                        // adapter at the new data and refreshes the select-all box.
                        onQueryTextChange(searchView.getQuery().toString());
                    } else {
                        showToastMsgShort(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listview.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * Each row shows a worker's name and job type, with a checkbox bound to that worker's check
     * flag. The rows come from whichever list upData last handed the adapter.
     */
    class RecordWorkChoiceWorkerAdapter extends BaseAdapter {

        private Context context;
        private List<RecordWorkWorkerData> list;

        public RecordWorkChoiceWorkerAdapter(Context context, List<RecordWorkWorkerData> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Swaps in the list to show, redraws the rows, then syncs the select-all box to that list.
         */
        public void upData(List<RecordWorkWorkerData> list2) {
            this.list = list2;
            notifyDataSetChanged();
            setAllChoose();
        }

        @Override
        public int getCount() {
            if (list == null) return 0;
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecordWorkWorkerData user = (RecordWorkWorkerData) getItem(position);
            ViewHolder vh = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.list_item_recordwork_choiceworker, null);
                vh = new ViewHolder();
                vh.tv_name = (TextView) convertView.findViewById(R.id.tv_workername);
                vh.tv_jobType = (TextView) convertView.findViewById(R.id.tv_jobtype);
                vh.cb_choiceworker = (CheckBox) convertView.findViewById(R.id.cb_recordwork_choiceworker);
                vh.myOnCheckedChangeListener = new MyOnCheckedChangeListener();

                vh.cb_choiceworker.setOnCheckedChangeListener(vh.myOnCheckedChangeListener);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // The position must be updated before setChecked, because setChecked fires the
            // listener. Otherwise a recycled row would write the check to the worker at its
            // previous position.
            vh.updatePositionCheck(position);
            vh.tv_name.setText(user.getName());
            vh.tv_jobType.setText(user.getJobType());
            vh.cb_choiceworker.setChecked(user.isCheck());
            return convertView;
        }

        /**
         * 全选状态显示
         */
        public void setAllChoose() {
            // An empty list leaves isAllChoose true, so the select-all box ends up checked.
            boolean isAllChoose = true;
            for (RecordWorkWorkerData data : list) {
                if (!data.isCheck()) {
                    isAllChoose = false;
                    break;
                }
            }
            cbAll.setChecked(isAllChoose);
        }

        /**
         * There is one listener per row view, moved to the current position by getView. It writes
         * through the adapter's current list, full or filtered.
         */
        class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
            private int mPosition;

            public void updatePositionCheck(int position) {
                mPosition = position;
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(mPosition).setCheck(isChecked);
                // Keeps the select-all box in step after each row toggle.
                setAllChoose();
            }
        }

        public class ViewHolder {
            public TextView tv_name, tv_jobType;
            public CheckBox cb_choiceworker;
            MyOnCheckedChangeListener myOnCheckedChangeListener;

            public void updatePositionCheck(int position) {
                myOnCheckedChangeListener.updatePositionCheck(position);
            }
        }


    }

    /**
     * Filters list into searchList by case-sensitive substring match on the name; an empty query
     * shows the full list. Example: the query "an" keeps "Dan" but not "Anna". Returns true to
     * mark the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String query) {

        searchList.clear();
        if (TextUtils.isEmpty(query)) {
            adapter.upData(list);
        } else {
            for (final RecordWorkWorkerData user : list) {
                if (user.getName().contains(query)) {
                    searchList.add(user);
                }
            }
            adapter.upData(searchList);
        }
        return true;
    }

    /**
     * Applies the same filter as onQueryTextChange. Returning false lets the SearchView also
     * perform its default submit action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        searchList.clear();
        if (TextUtils.isEmpty(query)) {
            adapter.upData(list);
        } else {
            for (final RecordWorkWorkerData user : list) {
                if (user.getName().contains(query)) {
                    searchList.add(user);
                }
            }
            adapter.upData(searchList);
        }
        return false;
    }

    class ProData {
        private String subId;

        public String getSubId() {
            return subId;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }
    }

}
