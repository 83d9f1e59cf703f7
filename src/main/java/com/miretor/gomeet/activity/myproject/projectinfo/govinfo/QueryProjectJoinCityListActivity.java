/*
 * Shows which government real-name platforms a project is linked to and routes to each platform's
 * upload log. Each onResume calls loadData, which fetches the project's join-city info on an
 * AsyncTask behind a loading dialog. On success it refills list with entries whose joinCity code
 * is "01", "02" or "05". The adapter shares list and also receives projectId and the incoming
 * joinCityList, which it forwards when a row is tapped.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govinfo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryProjectJoinCityListActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public QueryProjectJoinCityListAdapter adapter;
    /**
     * Shared with the adapter through its constructor and later through upDate, so clearing and
     * refilling it here changes what the adapter shows.
     */
    public List<MyData> list = new ArrayList<>();
    public String projectId = "";
    /**
     * Taken from the intent unchanged and handed to the adapter; this activity never reads its
     * contents.
     */
    private List<String> joinCityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_project_join_city_list);

        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Records an analytics event each time the screen is created.
        MobclickAgent.onEvent(this,"QueryProjectJoinCity","查看政府对接日志");
        projectId = getIntent().getStringExtra("projectId");
        joinCityList = getIntent().getStringArrayListExtra("joinCityList");

        adapter = new QueryProjectJoinCityListAdapter(this, list, projectId, joinCityList);
        recyclerView = (RecyclerView) findViewById(R.id.project_list_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from a log screen refreshes the rows and shows
        // the dialog again.
        loadData();
    }

    public void loadData() {
        // Each call starts a new task; its result clears and refills list when it completes.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(QueryProjectJoinCityListActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("projectId", projectId);
                    return WebUtil.doGet("project/subcontractor/queryProjectJoinCityInfo/v1", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed before parsing so the dialog closes on every outcome.
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        // "entry" is read before respCode is checked. A response without "entry"
                        // therefore ends in a JSONException whether or not it succeeded, and the
                        // catch shows its message.
                        JSONObject entryObj = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // Cleared only on a success code, so a failed request leaves the
                            // previous rows in place.
                            list.clear();
                            JSONArray jsonArray = entryObj.getJSONArray("result");
                            // Only these codes are kept; they are the keys the adapter can name
                            // and route. An entry with any other code or no joinCity is dropped,
                            // e.g. a result of [{joinCity:"01"},{joinCity:"03"}] yields one row.
                            List<String> cityCodeList = new ArrayList<>();
                            cityCodeList.add("01");
                            cityCodeList.add("02");
                            cityCodeList.add("05");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                if (cityCodeList.contains(JsonUtils.getJsonValue(json, "joinCity", null))) {
                                    MyData data = new MyData();
                                    data.joinId = JsonUtils.getJsonValue(json, "joinId", null);
                                    data.joinCity = JsonUtils.getJsonValue(json, "joinCity", null);
                                    list.add(data);
                                }
                            }
                            adapter.upDate(list);
                        } else {
                            // On a non-success code the message comes from entry's "respMsg"; if
                            // that key is absent, the JSONException path shows the generic toast.
                            showToastMsgShort(entryObj.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        };
        task.execute();
    }
}
