/*
 * Lets the user pick workers of a project, look up a start date for each picked worker, and then
 * open the next screen with those workers. onCreate reads the project id, name, end time and load
 * type from the launching Intent. It then POSTs to a worker-in-workload endpoint and builds one
 * row per worker, with start and end dates and any reward/penalty entries, in a pull-to-refresh
 * list. The select-all checkbox ticks or unticks every row. Submit gathers the ticked rows into
 * listdata and WorkerIdsList, POSTs those ids to a second endpoint to refresh start dates, and
 * starts a follow-up activity picked by load type.
 */
package com.miretor.gomeet.activity.wagesput.addRecordAndWagesBill;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.recordwork.RecordWorkBillByTimeActivity;
import com.miretor.gomeet.adapter.RecordWorkChoiceWorkerAdapter;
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

public class WagesWorkChoiceWorkerActivity extends BaseActivity {
    public static WagesWorkChoiceWorkerActivity Instance;
    private TextView tvProjceName, tvLoadType, tvEndDate, tvDate, tvSubmit;
    private CheckBox cbAll;
    private PullToRefreshListView listview;
    /**
     * list is the adapter's backing list; it is only cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the current rows. listdata is rebuilt by isCheck to
     * hold only the ticked rows.
     */
    private List<RecordWorkWorkerData> list, listdata;
    private List<RecordWorkWorkerData> listMegerUtil;
    private String mprojectId, projectName, mEndTime, mloadType, subString;
    /**
     * Ids of the ticked rows, in list order and parallel to listdata; rebuilt on every submit and
     * sent to the server as one JSON array string.
     */
    private List<String> WorkerIdsList;
    private RecordWorkChoiceWorkerAdapter adapter;
    /**
     * Stays -1 when the launching Intent lacks the extra; it is passed on unchanged to the next
     * activity.
     */
    private int codefrom = -1;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recordwork_choice_worker_wages);
        // Static handle to the latest created instance; it is set here and cleared in onDestroy.
        Instance = this;
        // The order matters: initView must run before initData, which writes into the text views.
        // initData must run before loadDataWorkerBySum, which reads mprojectId and mEndTime.
        buildTitleBar();
        initView();
        initData();
        loadDataWorkerBySum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only when it still points here, so a newer instance that already
        // replaced it is not wiped when this one is destroyed.
        if (Instance == this) {
            Instance = null;
        }
    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("选择工友");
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
        // Any load type other than "01" or "02" leaves the load-type label at whatever the layout
        // shows.
        if (mloadType.equals("01")) {
            tvLoadType.setText("点工");
        } else if (mloadType.equals("02")) {
            tvLoadType.setText("包工");
        }
        Date date = new Date();
        // The generation date is the device's local date when the screen opens, as a four-digit
        // year, two-digit month and two-digit day joined by hyphens.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String now = simpleDateFormat.format(date);
        tvDate.setText("生成日期：" + now);
    }

    private void initView() {
        tvSubmit = (TextView) findViewById(R.id.btn_submit);
        tvProjceName = (TextView) findViewById(R.id.tv_projectname);
        tvLoadType = (TextView) findViewById(R.id.tv_loadtype);
        tvEndDate = (TextView) findViewById(R.id.tv_enddate);
        tvDate = (TextView) findViewById(R.id.tv_date);
        cbAll = (CheckBox) findViewById(R.id.cb_all);
        cbAll.setOnCheckedChangeListener(myCheckedChangeListener);
        listview = (PullToRefreshListView) findViewById(R.id.lv_mine_supplier);
        listMegerUtil = new ArrayList<>();
        list = new ArrayList<>();
        // The adapter shares the list reference, so both the loader and the select-all listener
        // change rows in place and then call notifyDataSetChanged.
        adapter = new RecordWorkChoiceWorkerAdapter(this, list);
        listview.setAdapter(adapter);
        // Only pull-down from the top is enabled. Each pull reloads the whole worker list, which
        // resets every row to unticked.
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
    }

    /**
     * Only the submit button's id is handled; clicks from any other view id fall through and do
     * nothing.
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                writeBillToNext();
                break;
        }
    }

    /**
     * Rebuilds listdata and WorkerIdsList from scratch on each call and returns whether at least
     * one row is ticked. It shows the same toast both when no rows are loaded and when rows exist
     * but none is ticked. writeBillToNext and startActivityNext depend on the lists it fills.
     */
    private boolean isCheck() {
        listdata = new ArrayList<>();
        WorkerIdsList = new ArrayList<>();
        if (list == null || list.size() == 0) {
            showToastMsgShort("请选择工人");
            return false;
        } else {
            int len = list.size();
            for (int i = 0; i < len; i++) {
                if (list.get(i).isCheck()) {
                    WorkerIdsList.add(list.get(i).getWorkerId());
                    listdata.add(list.get(i));
                }
            }
            if (listdata == null || listdata.size() == 0) {
                showToastMsgShort("请选择工人");
                return false;
            }
        }
        return true;
    }

    private CheckBox.OnCheckedChangeListener myCheckedChangeListener = new CheckBox.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // With no rows loaded the listener returns early; the select-all box itself still
            // shows the new checked state.
            if (list == null || list.size() == 0) {
                return;
            }
            int len = list.size();
            for (int i = 0; i < len; i++) {
                list.get(i).setCheck(isChecked);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Runs only when isCheck finds ticked rows. A background POST sends projectId and the ticked
     * worker ids. On a reply code of 1, each ticked row in listdata gets a start date, and
     * startActivityNext then launches the next screen.
     */
    public void writeBillToNext() {
        if (isCheck()) {
            new AsyncTask<Void, Void, String>() {
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Submit stays disabled while the request is in flight and is re-enabled as
                    // the first step of onPostExecute, whatever the outcome, so the button cannot
                    // be used again mid-request.
                    tvSubmit.setEnabled(false);
                }

                @Override
                protected String doInBackground(Void... params) {
                    String json = "";
                    Gson gson = new Gson();
                    // Gson writes the id list as a JSON array, e.g. ids a and b become ["a","b"],
                    // sent as a single form field.
                    json = gson.toJson(WorkerIdsList);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("projectId", mprojectId);
                    map.put("workerIds", json);
                    try {
                        String url = "workload/queryProTimeAndWorkloadTimeWorkIdsV1";
                        String postResult = WebUtil.doPost(url, map);
                        return postResult;
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A ClientProtocolException or IOException leads here; onPostExecute treats
                    // the null as a network failure and shows a toast.
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    tvSubmit.setEnabled(true);
                    if (null == result) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject json = new JSONObject(result);
                            int respCode = getRespCode(json);
                            // entry is read before the reply code is checked, so a reply without
                            // it throws JSONException even on a failure code; the catch only
                            // prints it and no message is shown.
                            JSONObject object = json.getJSONObject("entry");
                            if (respCode == 1) {
                                // 加载成功
                                JSONArray result2 = object.getJSONArray("result");
                                  // Fallback start date: the first record's createTimeStr, or an
                                  // empty string when the result array is empty.
                                  String defaultTime= "";
                                Map<String, String> timeMap=new HashMap<>();
                                if (result2.length()>0){
                                    JSONObject object2 = result2.getJSONObject(0);
                                    defaultTime = object2.getString("createTimeStr");
                                }
                                // Builds workerId → start date. For a record with a workerId the
                                // date is endTimeStr if set, else enterTimeStr, else
                                // createTimeStr. Records without a workerId go under the null key,
                                // which HashMap allows, using endTimeStr or else createTimeStr.
                                // Later records for the same key overwrite earlier ones. Example:
                                // {workerId:"w1", endTimeStr:null, enterTimeStr:"E"} maps w1 to
                                // "E".
                                for (int i = 0, len = result2.length(); i < len; i++) {
                                    JSONObject object2 = result2.getJSONObject(i);
                                    if (object2.isNull("workerId")){
                                        if (!object2.isNull("endTimeStr")){
                                            timeMap.put(null,object2.getString("endTimeStr"));
                                        }else{
                                            timeMap.put(null,object2.getString("createTimeStr"));
                                        }
                                    }else{
                                        if (!object2.isNull("endTimeStr")){
                                            timeMap.put(object2.getString("workerId"),object2.getString("endTimeStr"));
                                       }else if (!object2.isNull("enterTimeStr")){
                                            timeMap.put(object2.getString("workerId"),object2.getString("enterTimeStr"));
                                        }else{
                                            timeMap.put(object2.getString("workerId"),object2.getString("createTimeStr"));
                                        }
                                    }
                                }
                                // Each ticked row takes its worker's mapped date, or defaultTime
                                // when the server sent nothing for that id. Example: with map
                                // {w1:"E"} and default "C", rows w1 and w2 get "E" and "C".
                                for (int i=0,len=listdata.size();i<len;i++){
                                    if (timeMap.containsKey(listdata.get(i).getWorkerId())){
                                        listdata.get(i).setStartDate(timeMap.get(listdata.get(i).getWorkerId()));
                                    }else{
                                        listdata.get(i).setStartDate(defaultTime);
                                    }
                                }
                                // The next screen opens only after a reply code of 1 and a full
                                // parse; a JSONException anywhere above skips it silently.
                                startActivityNext();
                            } else {
                                showToastMsgShort(object.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }.execute();
        }
    }

    /**
     * Load type "01" opens RecordWorkBillByTimeActivity. "02" and any other value open
     * WagesWorkBillBySumActivity.
     */
    private void startActivityNext() {
        Intent intent = null;
        if (mloadType.equals("01")) {// 点工
            intent = new Intent(WagesWorkChoiceWorkerActivity.this, RecordWorkBillByTimeActivity.class);
        } else if (mloadType.equals("02")) {// 包工
            intent = new Intent(WagesWorkChoiceWorkerActivity.this, WagesWorkBillBySumActivity.class);
        } else {
            intent = new Intent(WagesWorkChoiceWorkerActivity.this, WagesWorkBillBySumActivity.class);
        }
        // Passes on the ticked rows, which now carry their refreshed start dates, together with
        // the origin code and the project and end-time values this screen received.
        intent.putExtra("dataWorkers", (Serializable) listdata);
        intent.putExtra("from_where_activity", codefrom);
        intent.putExtra("projectId", mprojectId);
        intent.putExtra("projectName", projectName);
        intent.putExtra("endTime", mEndTime);
        startActivity(intent);
    }

    /**
     * Called from onCreate and on each pull-to-refresh. It POSTs projectId and endTime and, on
     * success, replaces every row with freshly parsed, unticked workers.
     */
    public void loadDataWorkerBySum() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("projectId", mprojectId);
                map.put("endTime", mEndTime);
                try {
                    String url = "workload/subcontractor/queryWorkerInWorkload/v3";
                    String postResult = WebUtil.doPost(url, map);
                    return postResult;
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
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = getRespCode(json);
                        JSONObject object = json.getJSONObject("entry");
                        // respMsg is required even on success; a reply without it throws before
                        // the code is checked, leaving the list unchanged.
                        String respMsg = object.getString("respMsg");
                        if (respCode == 1) {
                            // Rows are built in a separate list and swapped in only after the whole
                            // reply parses, so a failed refresh keeps the previous rows on screen.
                            List<RecordWorkWorkerData> rows = new ArrayList<>();
                            listMegerUtil.clear();
                            String defaultTime= "";
                            Map<String, String> timeMap=new HashMap<>();
                            JSONArray array = object.getJSONArray("result");
                             // The time array is required; without it the whole refresh is
                             // abandoned through the JSONException path and the old rows stay on
                             // screen.
                             JSONArray array0 = object.getJSONArray("time");
                            if (array0.length()>0){
                                JSONObject object0=array0.getJSONObject(0);
                                defaultTime = object0.getString("createTimeStr");
                            }
                            array0.length();
                            // Same workerId → date map as on submit, except that a record with a
                            // workerId falls back straight from endTimeStr to createTimeStr, with
                            // no enterTimeStr step.
                            for (int i=0,len0=array0.length();i<len0;i++){
                                JSONObject object0=array0.getJSONObject(i);
                                if (object0.isNull("workerId")){
                                    if (!object0.isNull("endTimeStr")){
                                        timeMap.put(null,object0.getString("endTimeStr"));
                                    }else{
                                        timeMap.put(null,object0.getString("createTimeStr"));
                                    }
                                }else{
                                    if (!object0.isNull("endTimeStr")){
                                        timeMap.put(object0.getString("workerId"),object0.getString("endTimeStr"));
                                    }else{
                                        timeMap.put(object0.getString("workerId"),object0.getString("createTimeStr"));
                                    }
                                }
                            }
                            // Each result record needs name and workerId; jobType falls back to a
                            // placeholder. The end date is always mEndTime, and the start date
                            // comes from the map or defaultTime.
                            for (int i = 0, len = array.length(); i < len; i++) {
                                JSONObject object2 = array.getJSONObject(i);
                                RecordWorkWorkerData data = new RecordWorkWorkerData();
                                data.setName(object2.getString("name"));
                                data.setWorkerId(object2.getString("workerId"));
                                data.setJobType(JsonUtils.getJsonValue(object2, "jobType", "暂无工种"));
                                // Example: with time entries {w1 end "E1"} and first createTimeStr
                                // "C0", worker w1 starts at "E1" and worker w2 at "C0".
                                if (timeMap.containsKey(object2.getString("workerId"))){
                                    data.setStartDate(timeMap.get(object2.getString("workerId")));
                                    data.setEndDate(mEndTime);
                                }else{
                                    data.setStartDate(defaultTime);
                                    data.setEndDate(mEndTime);
                                }
                                data.setCheck(false);
                                rows.add(data);
                            }
                            //得到奖惩信息
                            JSONArray array1 = object.getJSONArray("rewardsPenaltiesList");
                            // Attaches reward/penalty entries to every row whose workerId equals
                            // the entry's workerId. Entries matching no row are dropped. A later
                            // entry for the same worker replaces the earlier list, since each
                            // match builds a new list. rpList and a numeric recordTime are
                            // required in each matched entry.
                            for (int i = 0, len = array1.length(); i < len; i++) {
                                JSONObject object2 = array1.getJSONObject(i);
                                String wId = JsonUtils.getJsonValue(object2, "workerId", null);
                                for (int j = 0, len2 = rows.size(); j < len2; j++) {
                                    if (rows.get(j).getWorkerId().equals(wId)) {
                                        List<RewardInfo> listrewardinfo = new ArrayList<>();
                                        JSONArray array2 = object2.getJSONArray("rpList");
                                        for (int k = 0, len3 = array2.length(); k < len3; k++) {
                                            JSONObject object3 = array2.getJSONObject(k);
                                            RewardInfo rewardInfoTemp = new RewardInfo();
                                            rewardInfoTemp.setRewardsId(JsonUtils.getJsonValue(object3, "rewardsId", null));
                                            rewardInfoTemp.setRecordTime(object3.getLong("recordTime"));
                                            rewardInfoTemp.setRemark(JsonUtils.getJsonValue(object3, "remark", null));
                                            rewardInfoTemp.setRecordTimeStr(JsonUtils.getJsonValue(object3, "recordTimeStr", null));
                                            listrewardinfo.add(rewardInfoTemp);
                                        }
                                        rows.get(j).setListRewardInfo(listrewardinfo);
                                    }
                                }
                            }
                            // The backing list is swapped only at this point, after everything
                            // above has parsed without error.
                            list.clear();
                            list.addAll(rows);
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Runs on every path, including network failure, a failure code and parse errors,
                // so the pull-to-refresh indicator always stops.
                listview.onRefreshComplete();

            }

        }.execute();
    }
}
