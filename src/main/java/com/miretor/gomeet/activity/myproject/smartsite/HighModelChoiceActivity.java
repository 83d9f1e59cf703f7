/*
 * Lists the monitoring devices of one project and opens HighModelActivity for the device tapped.
 * onCreate takes the project identifier, name and type from the Intent, sets up the list and
 * adapter, titles the screen by type and starts a load. loadData posts the project identifier in a
 * background task and fills the list with the deviceId string of each entry.result item; pulling
 * down reloads it. A tap passes the project, the chosen device identifier (also used as the
 * title), the type and the row index on to the detail screen.
 */
package com.miretor.gomeet.activity.myproject.smartsite;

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
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:高支模监测选择设备
 */

public class HighModelChoiceActivity extends BaseActivity {

    private PullToRefreshListView listview;
    private String projectId;
    private String projectName;
    private QuickAdapter<String> mAdapter;
    /**
     * Backing list for item clicks; onPostExecute replaces it with each new result, so clicks
     * index the device identifiers of the latest load.
     */
    private List<String> list = new ArrayList<>();
    /**
     * 0 selects the first title and sets isJikeng for the detail screen; any other value selects
     * the second title. Stays 0 when the extra is absent.
     */
    private int type = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_model_choice);
        projectId = getIntent().getStringExtra("projectId");
        initView();
        initData();
        // Must follow initData, which reads type from the Intent; called earlier it would see the
        // default 0 and show the type-0 title.
        buildTitleBar();
        setliserner();
        loadData();
    }

    private void buildTitleBar() {
        TextView titleName = (TextView) findViewById(R.id.center_view);
        if (type == 0) {
            titleName.setText("基坑监测");
        } else {
            titleName.setText("高支模监测");
        }
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
    }

    private void initData() {
        projectName = getIntent().getStringExtra("projectName");
        type = getIntent().getIntExtra("type",0);
        initAdaper();
    }

    private void setliserner() {
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list's header row takes position 0
                Intent intent = new Intent(HighModelChoiceActivity.this, HighModelActivity.class);
                intent.putExtra("projectName", projectName);
                intent.putExtra("projectId", projectId);
                // position - 1 turns the clicked row into a list index: the first device row
                // arrives as position 1 and maps to list.get(0).
                intent.putExtra("deviceId",list.get(position - 1));
                intent.putExtra("type",type);
                // The same index is passed as position, and the device identifier is reused as the
                // detail screen's title.
                intent.putExtra("position",position - 1);
                intent.putExtra("title",list.get(position - 1));
                // isJikeng is put only for type 0; for other types it is left out, and
                // HighModelActivity then reads its false default.
                if (type == 0) {
                    intent.putExtra("isJikeng", true);
                }
                startActivity(intent);
            }
        });
    }

    private void initAdaper() {
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<String>(this, R.layout.list_highmodel_choice_item, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, String object) {
                    // Each row shows a fixed label followed by the raw device identifier.
                    helper.setText(R.id.tv_device, "终端编号：" + object);
                }
            };
            listview.setAdapter(mAdapter);
        }
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map map = new HashMap<String, Object>();
                    map.put("projectId", projectId);
                    // Only projectId is posted, and the response lists the project's devices; any
                    // exception becomes null for onPostExecute.
                    return WebOkHttpApi.doPostJson("smartSite/deep/queryProjectDeepExcavationDevice/v1", map);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A new list is built for each response, so a failed load empties the screen and
                // later clicks index the new contents.
                list = new ArrayList<>();

                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jObj = new JSONObject(s);
                        int code = getRespCode(jObj);
                        // entry is read before the code check, so a response with no entry object
                        // ends in the catch with an empty list.
                        JSONObject entry = jObj.getJSONObject("entry");

                        if (code == 1) {
                            JSONArray data = JsonUtils.getJSONArray(entry, "result");
                            if (data != null && data.length() > 0) {
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject object = data.getJSONObject(i);

                                    // Only deviceId is kept from each item; an item without it is
                                    // still added, using the empty-string fallback given here.
                                    list.add(JsonUtils.getJsonValue(object,"deviceId",""));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Runs after success, network failure and JSON errors alike, so the
                // pull-to-refresh indicator is closed in each case.
                mAdapter.replaceAll(list);
                listview.onRefreshComplete();
            }
        }.execute();
    }

    class MyData {
        public String title;
        public String device;
        public String weight;

        public MyData(String title, String device) {
            this.title = title;
            this.device = device;
        }
    }
}
