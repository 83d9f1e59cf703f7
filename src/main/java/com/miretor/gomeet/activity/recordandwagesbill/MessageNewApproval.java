/*
 * Shows the projects that have visitor applications waiting, one row per project. Each resume and
 * each pull-down posts an empty request to the grouped query. On respCode 1 it replaces the shared
 * list with rows holding only projectId and projectName, and the adapter then redraws. No loading
 * dialog is shown, and the refresh spinner is stopped as soon as any result arrives.
 */
package com.miretor.gomeet.activity.recordandwagesbill;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.RecordAndWagesData;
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

public class MessageNewApproval extends BaseActivity {
    RecyclerView recyclerView;
    NewApprovalAdapter newApprovalAdapter;
    /**
     * Handed to the adapter in initView and refilled in place by loadData, so the adapter and this
     * activity see the same rows.
     */
    List<RecordAndWagesData> list;
    //下滑刷新
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_new_approval);
        buildTitle();
        initView();
    }
    private void buildTitle() {
        TextView centerView = (TextView) findViewById(R.id.center_view);
        centerView.setText("新的来访审批");
        View rightView = findViewById(R.id.right_view);
        rightView.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first after onCreate, which must
        // already have built the list and adapter that the load callback uses.
        loadData();
    }

    private void initView() {
        list = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        newApprovalAdapter = new NewApprovalAdapter(this, list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置纵向布局
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newApprovalAdapter);
        //设置下滑刷新
        swipeRefreshLayout =(SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }
    /**
     * 查询项目内待审核的信息
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected String doInBackground(Void... params) {
                // The map is left empty, so no project id is sent with this query.
                Map<String, Object> map = new HashMap<>();
                return WebOkHttpApi.doPostJson("guest/all/queryGuestSubcontractorApplyGroupByProject/v2", map);
            }
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                swipeRefreshLayout.setRefreshing(false);
                if(result==null){
                    showToastMsgShort("网络异常，请检查网络");
                }else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        // Only respCode 1 replaces the rows. The list is not cleared beforehand,
                        // so on any other code the previous rows stay on screen while
                        // entry.respMsg is toasted, and a missing entry or respMsg ends in the
                        // catch.
                        if (respCode == 1) {
                            list.clear();
                            JSONArray jsonArray = entry.getJSONArray("result");
                            int length = jsonArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                RecordAndWagesData model = new RecordAndWagesData();
                                // Missing fields default to null here, not to "" as in
                                // CompanyApprovalList, so a row may carry a null project id or
                                // name.
                                model.setProjectId(JsonUtils.getJsonValue(object, "projectId", null));
                                model.setProjectName(JsonUtils.getJsonValue(object, "projectName", null));
                                list.add(model);
                            }
                            //刷新数据
                            newApprovalAdapter.upDate(list);
                            //下滑关闭
                            swipeRefreshLayout.setRefreshing(false);
                    } else {

                        showToastMsgShort(entry.getString("respMsg"));
                    }
                        int s = list.size();
                    }catch (JSONException e){
                        // Parse errors are logged and a short message is shown.
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }
}
