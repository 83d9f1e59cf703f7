/*
 * Lists BadWorker rows returned by the rewardsPenalties night blacklist query and opens
 * RewardBadListActivity for the worker that is tapped. Paging uses a start counter together with a
 * maxId value that the server returns. loadData posts both values in the background and turns each
 * row into a BadWorker. On success it replaces the list when start is 1 or appends to it
 * otherwise, then advances start. onCreate does the first load, pulling down sets start back to 1,
 * pulling up loads the next start, and another class can set the static isNeedFresh flag so that
 * the next onResume reloads from the first page.
 */
package com.miretor.gomeet.activity.rewardorpunishment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.notice.AddNoticeActivity;
import com.miretor.gomeet.adapter.RewardWorkerListAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.BadWorker;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardWorkerListActivity extends BaseActivity {
    private PullToRefreshListView listview;
    /**
     * After initData this list is changed in place with clear and addAll and never reassigned, so
     * the adapter keeps showing the same object.
     */
    private List<BadWorker> list;
    private RewardWorkerListAdapter adapter;
    /**
     * Starts as "0" and is replaced after each successful response by entry's maxId, which
     * defaults to "0". The next request sends it, and a pull-down resets start but keeps the last
     * maxId.
     */
    private String maxId = "0";
    /**
     * A 1-based page counter. When it is 1, the next successful response replaces the list instead
     * of appending to it.
     */
    private int start = 1;
    private View emptyView;
    /**
     * Because the flag is static, it outlives any one instance and can be set from other classes.
     * onResume uses it up once.
     */
    public static  boolean isNeedFresh=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rewardworkerlist);
        buildTitleBar();
        initView();
        initData();
        setliserner();
        loadData();

    }
@Override
protected void onResume() {
	super.onResume();
	// The flag is cleared as soon as the load starts, so later resumes don't reload even if that
	// load fails.
	if(isNeedFresh){
		start=1;
		loadData();
		isNeedFresh=false;
	}
}
    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("问题工人");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
        emptyView = LayoutInflater.from(this).inflate(
                R.layout.layout_no_message_default_center, listview, false);
        // The list shows this view whenever the adapter has no rows.
        listview.setEmptyView(emptyView);
    }

    private void initData() {
        list = new ArrayList<BadWorker>();
        adapter = new RewardWorkerListAdapter(this, list);
        listview.setAdapter(adapter);
    }

    private void setliserner() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // For example, the first row arrives as position 1 and is read from list index 0.
                Intent intent = new Intent(RewardWorkerListActivity.this,
                        RewardBadListActivity.class);
                // Positions are offset by the pull-to-refresh header
                intent.putExtra("workerId", list.get(position - 1).getWorkerId());
                startActivity(intent);
            }
        });

        listview.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        listview.getLoadingLayoutProxy(false, true)// 从底部向上拉时
                .setPullLabel("加载更多");// 刚下拉时，显示的提示
        listview.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                "加载中...");// 刷新时
        listview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");// 下来达到一定距离时，显示的提示

        listview.getLoadingLayoutProxy(true, false)// 从顶部下拉时
                .setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        listview.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                "更新中...");// 刷新时
        listview.getLoadingLayoutProxy(true, false).setReleaseLabel("松开更新");// 下来达到一定距离时，显示的提示
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // The list is not cleared here. The old rows stay visible until a successful
                // response with start 1 replaces them.
                start = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });

    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The list is disabled during the request, and onPostExecute enables it again for
                // every result.
                listview.getRefreshableView().setClickable(false);
                listview.getRefreshableView().setEnabled(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                // Protocol and I/O failures are logged and returned as null, which onPostExecute
                // reports as a network error.
                try {
                    Map<String, String> params1 = new HashMap<String, String>();
                    params1.put("maxId", maxId);
                    params1.put("start", start + "");
                    String results = WebUtil.doPost(
                            "rewardsPenalties/night/queryNightBlackListWorkerV1",
                            params1);
                    return results;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;

            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                listview.getRefreshableView().setClickable(true);
                listview.getRefreshableView().setEnabled(true);
                if (json == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            JSONArray result = entry.getJSONArray("result");
                            // Rows are collected in a separate list first, so a JSONException
                            // partway through leaves the shown list untouched.
                            List<BadWorker> rows = new ArrayList<BadWorker>();
                            for (int i = 0, len = result.length(); i < len; i++) {
                                JSONObject jo = result.getJSONObject(i);
                                BadWorker badWorker = new BadWorker();
                                badWorker.setBadCount(JsonUtils.getJsonValue(
                                        jo, "badCount", "0"));
                                badWorker.setWorkerId(JsonUtils.getJsonValue(
                                        jo, "workerId", null));
                                badWorker.setSacnnerTime(JsonUtils
                                        .getJsonValue(jo, "sacnnerTime", null));
                                badWorker.setIdimage(JsonUtils.getJsonValue(jo,
                                        "idimage", null));
                                badWorker.setName(JsonUtils.getJsonValue(jo,
                                        "name", null));
                                rows.add(badWorker);
                            }
                            // Example: a response to start 1 clears and refills the list, moves
                            // start to 2 and stores entry's maxId. The next pull-up sends start
                            // "2" with that maxId and appends the new rows.
                            maxId = JsonUtils
                                    .getJsonValue(entry, "maxId", "0");
                            if (start == 1) {
                                list.clear();
                            }
                            list.addAll(rows);
                            // start advances only after every row has been parsed.
                            start++;
                            adapter.notifyDataSetChanged();

                        } else {
                            // For any code other than 1, the server's respMsg is shown, and the
                            // list, start and maxId stay unchanged.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
                // This stops the pull indicator for every response, including a null response
                // or a JSONException.
                listview.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * Only right_view is handled here, and buildTitleBar makes that view invisible.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.right_view:
                openActivity(AddNoticeActivity.class);
                break;
        }
    }
}
