/*
 * Shows the current subcontractor's projects and their open status in a vertical RecyclerView.
 * onCreate wires the back button and attaches EntryProcessSetAdapter to the list field. Every
 * onResume reloads the data by posting a JSON request in an AsyncTask behind a loading dialog.
 * onPostExecute rebuilds the shared list from entry.result and gives it to the adapter through
 * upDate.
 */
package com.miretor.gomeet.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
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

public class EntryProcessSetActivity extends BaseActivity {

    EntryProcessSetAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Given to the adapter in onCreate and rebuilt in place on each load.
     */
    List<EntryProcessData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_process_set);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        adapter = new EntryProcessSetAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 每次回到当前页面时都会调用，刷新页面中的信息
     */
    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time this screen comes back
        // into view, including the first time it is shown.
        initData();
    }


    private void initData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Sends subcontractorId and a fixed type of "2" as a JSON body.
                Map<String, Object> params1 = new HashMap<String, Object>();
                // 供应商id
                params1.put("subcontractorId", User.getInstance().getSubcontractorid());
                params1.put("type", "2");

                return WebOkHttpApi.doPostJson("module/subcontractor/querySubcontractorOpenFuncByType/v1",
                        params1);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();

                // A null result is shown as a network error and leaves the current list unchanged.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        // The list is cleared before parsing, so a JSONException partway through
                        // leaves only the rows read so far and skips upDate.
                        list.clear();
                        JSONObject jsonObj = new JSONObject(result);
                        JSONObject object = jsonObj.getJSONObject("entry");

                        // Rows are read directly from entry.result; a body missing either key ends
                        // in the catch below.
                        JSONArray array = object.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object1 = array.getJSONObject(i);
                            EntryProcessData data = new EntryProcessData();
                            // Missing fields default to empty strings, except openStatus, which
                            // defaults to "0".
                            data.projectId = JsonUtils.getJsonValue(object1, "projectId", "");
                            data.projectName = JsonUtils.getJsonValue(object1, "projectName", "");
                            data.openStatus = JsonUtils.getJsonValue(object1, "openStatus", "0");
                            data.subcontractorId = JsonUtils.getJsonValue(object1, "subcontractorId", "");
                            list.add(data);
                        }
                        adapter.upDate(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }.execute();

    }


}
