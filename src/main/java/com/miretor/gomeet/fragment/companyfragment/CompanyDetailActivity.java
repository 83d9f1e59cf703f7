/*
 * Shows one authority's summary and the list of its child authorities. onCreate builds the views
 * and the RecyclerView adapter over partitionList. Every resume while logged in then fires two
 * background POSTs in parallel, both keyed by authorityId. The first fills the header TextViews
 * and sets a click that opens CompanyAuthDetailActivity for this authority. The second rebuilds
 * partitionList and pushes it to the adapter. Both need a top-level code of 1 and otherwise toast
 * the server's respMsg, while a null reply or malformed JSON toasts a fixed error.
 */
package com.miretor.gomeet.fragment.companyfragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyDetailActivity extends BaseActivity {
    public LinearLayout allLinerLayout;
    public RecyclerView recyclerView;
    public TextView name;
    public TextView dongProjectNum;
    public TextView workerNum;
    public TextView managerNum;
    public TextView todayWorkerNum;

    /**
     * Starts as the Intent extra and is overwritten by the summary reply. The requests and the
     * click handler read whatever value it holds at that moment.
     */
    public String authorityId;
    public String authorityName;
    /**
     * The counts are kept as strings and shown as they are in the header TextViews.
     */
    public String inProjectCount;
    public String inWorkerCount;
    public String projectManageCount;
    public String todayAttendanceCount;
    public boolean reincarnation;

    /**
     * Passed to partitionAdapter at construction. It is refilled in place by the child-authority
     * reply and then handed to update().
     */
    public List<CompanyPageDataModel> partitionList = new ArrayList<>();
    private PartitionDetailAdapter partitionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        // initView has to run here, before onResume, because the callbacks in initData write into
        // these views and this adapter.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (User.getInstance().getLogin()) {
            initData();
        }
    }

    public void initView() {
        authorityId = getIntent().getStringExtra("authorityId");
        // A missing or empty extra becomes "", so the requests still send an authorityId key
        // rather than null.
        if (TextUtils.isEmpty(authorityId)) authorityId = "";
        allLinerLayout = findViewById(R.id.allLinerLayout);
        name = findViewById(R.id.name);
        dongProjectNum = findViewById(R.id.dongProjectNum);
        workerNum = findViewById(R.id.workerNum);
        managerNum = findViewById(R.id.managerNum);
        todayWorkerNum = findViewById(R.id.todayWorkerNum);
        recyclerView = findViewById(R.id.portitionRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        partitionAdapter = new PartitionDetailAdapter(this, partitionList);
        recyclerView.setAdapter(partitionAdapter);
    }

    public void initData() {
        // Both requests run concurrently on the thread pool, so their replies can arrive in either
        // order. Each reads authorityId when its background step starts, so an id rewritten by the
        // first reply is used only from the next resume on.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<String, Object>();
                putRoleIdAndCurrIdObject(map);
                map.put("userId", User.getInstance().getSubcontractorid());
                map.put("authorityId", authorityId);
                String json = WebOkHttpApi.doPostJson("groups/authority/queryCurrentAuthorityInfo/v1", map);
                return json;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null result counts as a failed request and shows a toast. The header keeps its
                // previous text.
                if (result == null) {
                    showToastMsgShort("请求失败，请重试");
                } else {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // The response code is read from the top level before obj is replaced by
                        // "entry". respMsg is then read from inside "entry". If it is missing,
                        // getString throws and the catch shows a toast.
                        int resp = getRespCode(obj);
                        obj = obj.getJSONObject("entry");
                        if (resp == 1) {
                            JSONObject jsonObject = obj.getJSONObject("result");
                            // Missing keys fall back to "" through JsonUtils instead of throwing,
                            // so an absent count shows as empty text.
                            authorityId = JsonUtils.getJsonValue(jsonObject, "authorityId", "");
                            authorityName = JsonUtils.getJsonValue(jsonObject, "authorityName", "");
                            inProjectCount = JsonUtils.getJsonValue(jsonObject, "inProjectCount", "");
                            inWorkerCount = JsonUtils.getJsonValue(jsonObject, "inWorkerCount", "");
                            projectManageCount = JsonUtils.getJsonValue(jsonObject, "projectManageCount", "");
                            todayAttendanceCount = JsonUtils.getJsonValue(jsonObject, "todayAttendanceCount", "");
                            reincarnation = JsonUtils.getBooleanValue(jsonObject, "reincarnation", false);

                            name.setText(authorityName);
                            dongProjectNum.setText(inProjectCount);
                            workerNum.setText(inWorkerCount);
                            managerNum.setText(projectManageCount);
                            todayWorkerNum.setText(todayAttendanceCount);
                            // The listener is replaced on each successful reply and reads
                            // authorityId and authorityName at click time. Until the first
                            // successful reply, this code sets no listener.
                            allLinerLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(CompanyDetailActivity.this, CompanyAuthDetailActivity.class);
                                    intent.putExtra("authorityId", authorityId);
                                    intent.putExtra("authorityName", authorityName);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            String respMsg = obj.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Shown both for unparseable JSON and for a missing entry, result or
                        // respMsg key.
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<String, Object>();
                putRoleIdAndCurrIdObject(map);
                map.put("userId", User.getInstance().getSubcontractorid());
                map.put("authorityId", authorityId);
                String json = WebOkHttpApi.doPostJson("groups/authority/querySonAuthorityInfo/v1", map);
                return json;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("请求失败，请重试");
                } else {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // Read the same way as the first reply: the code comes from the top level
                        // and everything else from entry.
                        int resp = getRespCode(obj);
                        obj = obj.getJSONObject("entry");
                        if (resp == 1) {
                            // The list is cleared only after a successful code, so a failed reply
                            // keeps the rows already shown. Clearing before refilling stops
                            // repeated resumes from duplicating rows.
                            partitionList.clear();
                            JSONArray array = obj.getJSONArray("result");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                CompanyPageDataModel data = new CompanyPageDataModel();
                                data.authorityId = JsonUtils.getJsonValue(jsonObject, "authorityId", "");
                                data.authorityName = JsonUtils.getJsonValue(jsonObject, "authorityName", "");
                                data.inProjectCount = JsonUtils.getJsonValue(jsonObject, "inProjectCount", "");
                                data.inWorkerCount = JsonUtils.getJsonValue(jsonObject, "inWorkerCount", "");
                                data.projectManageCount = JsonUtils.getJsonValue(jsonObject, "projectManageCount", "");
                                data.todayAttendanceCount = JsonUtils.getJsonValue(jsonObject, "todayAttendanceCount", "");
                                // reincarnation defaults to false when the key is absent.
                                data.reincarnation = JsonUtils.getBooleanValue(jsonObject, "reincarnation", false);
                                partitionList.add(data);
                            }
                            // The adapter is updated only after the whole array has been parsed.
                            partitionAdapter.update(partitionList);
                        } else {
                            String respMsg = obj.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
