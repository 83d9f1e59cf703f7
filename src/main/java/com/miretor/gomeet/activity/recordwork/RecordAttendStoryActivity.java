/*
 * Shows the day-by-day attendance summary of one project up to an end date, and opens the per-day
 * edit screen for a tapped day. onCreate reads the Intent extras once into fields that both the
 * request and the row-click Intent reuse, then builds the views and adapter. loadData runs from
 * onResume, so the list is fetched when the screen first appears and again each time it returns to
 * the front, for example after the edit screen closes. A pull from the top also reruns loadData,
 * and each successful result replaces the whole list.
 */
package com.miretor.gomeet.activity.recordwork;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.RecordAttendStoryAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.RecordWorkAttStoryData;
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
 * 考勤记录
 *
 */
public class RecordAttendStoryActivity extends BaseActivity {

    private TextView tvProName;

    private PullToRefreshListView listview;

    /**
     * Row data shared by reference with the adapter; it is changed only in loadData's
     * onPostExecute on the main thread, and each change is followed by notifyDataSetChanged.
     */
    private List<RecordWorkAttStoryData> list;

    private RecordAttendStoryAdapter adapter;

    private String projectName;

    /**
     * Raw text from the "dataWorkers" extra, sent unchanged as the jsonStr request field.
     */
    private String workerIdsAndstatimes;

    private String projectId;

    private String mEndTime;

    private TextView tvEndTime;

    private int count = 0;

    private String subString;

    private String workerIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recordattend_story);
        buildTitleBar();
        // initData must run before initView, because initView writes projectName and mEndTime into
        // the header views.
        initData();
        initView();
    }

    private void buildTitleBar() {
        TextView tvCenter = (TextView) findViewById(R.id.center_view);
        tvCenter.setText("考勤记录");

        View rightLayout = findViewById(R.id.right_view);
        // INVISIBLE hides the right title button but keeps its space, so the title bar layout does
        // not shift.
        rightLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate refreshes the counts whenever the user comes back
        // from the edit screen.
        loadData();
    }

    private void initData() {
        Intent intent = getIntent();
        projectName = intent.getStringExtra("projectName");
        projectId = intent.getStringExtra("projectId");
        mEndTime = intent.getStringExtra("endTime");
        workerIdsAndstatimes = intent.getStringExtra("dataWorkers");
        workerIds = intent.getStringExtra("workerIds");
    }

    private void initView() {
        tvProName = (TextView) findViewById(R.id.tv_projectname);
        tvEndTime = (TextView) findViewById(R.id.tv_endtime);
        tvEndTime.setText("截止" + mEndTime);

        tvProName.setText(projectName);

        listview = (PullToRefreshListView) findViewById(R.id.lv_mine_supplier);

        list = new ArrayList<>();

        adapter = new RecordAttendStoryAdapter(this, list);

        listview.setAdapter(adapter);

        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 设置拉动方向
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecordAttendStoryActivity.this, RecordAttendStoryEditActivity.class);
                // The pull-to-refresh list puts its refresh header at position 0, so data row i
                // arrives as position i + 1; tapping the first day gives position 1 and reads
                // list.get(0).
                intent.putExtra("signDate", list.get(position - 1).getDate());
                intent.putExtra("projectId", projectId);
                intent.putExtra("workerIds", workerIds);
                intent.putExtra("endTime", mEndTime);
                intent.putExtra("projectName", projectName);
                startActivity(intent);
            }
        });
    }

    /**
     * Layout click handler; the submit button only closes this screen, and other ids are ignored.
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 获取考勤记录
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // 请求参数
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("endTime", mEndTime);
                map.put("jsonStr", workerIdsAndstatimes);
                // Runs on a worker thread; onPostExecute treats a null result as a network
                // failure.
                return WebOkHttpApi.doPostJson("workload/queryWorkloadByDayZ/v2", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        // The old rows are dropped before parsing, so a malformed or rejected
                        // response leaves the list empty rather than stale.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        JSONObject json = new JSONObject(result);
                        int respCode = getRespCode(json);
                        // entry is read before the code check, so a body without it goes to the
                        // JSONException branch, which only prints the trace.
                        JSONObject entry = json.getJSONObject("entry");
                        if (respCode == 1) {
                            list.clear();
                            JSONArray array = entry.getJSONArray("result");
                            int len = array.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject jsonobject = array.getJSONObject(i);

                                RecordWorkAttStoryData dayBean = new RecordWorkAttStoryData();
                                dayBean.setDate(JsonUtils.getJsonValue(jsonobject, "ymday", null));
                                // Each element supplies its ymday as the row date and its
                                // peopleCount as the head count, with "0" passed as the fallback
                                // for the count.
                                dayBean.setPepleCount(JsonUtils.getJsonValue(jsonobject, "peopleCount", "0"));
                                list.add(dayBean);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            String respMsg = entry.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Reached after success, network failure and JSON errors alike, so the refresh
                // indicator is stopped in each of these cases.
                listview.onRefreshComplete();
            }
        }.execute();
    }

}
