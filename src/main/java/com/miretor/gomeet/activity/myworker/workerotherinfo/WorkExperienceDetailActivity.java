/*
 * Lists one worker's work history, fetched by GET with the worker id from the intent. The rows are
 * rendered through a QuickAdapter that prefixes each field with a label. onCreate builds the
 * title, views and adapter, reads the worker id, attaches the pull-down listener and loads once;
 * pulling down repeats the load. loadData's background step returns the raw reply or null. Its
 * main-thread step rebuilds the shared list, turning the start and end dates into display strings
 * before the adapter is notified.
 */
package com.miretor.gomeet.activity.myworker.workerotherinfo;

import android.accounts.NetworkErrorException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.WorkExprenceData;
import com.miretor.gomeet.utils.DateToStringUtils;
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

/**
 * 工作经历明细
 */
public class WorkExperienceDetailActivity extends BaseActivity {
    private PullToRefreshListView listView;
    private QuickAdapter<WorkExprenceData> mAdapter;
    /**
     * Backing list for mAdapter, created in initAdaper; afterwards loadData only clears and
     * refills it.
     */
    private List<WorkExprenceData> moduleBeans;
    private String workerId;
    private LinearLayout lin_hint_nomessage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_work_experience_detail);
        buildTitlbar();
        initView();
        // workerId is read after the views are built but before loadData, which sends it as the
        // query parameter.
        initData();
        initListener();
        loadData();

    }

    private void initListener() {
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
    }

    private void initData() {
        workerId = getIntent().getStringExtra("workerId");
    }

    private void buildTitlbar() {
        TextView title = (TextView) findViewById(R.id.center_view);
        title.setText("工作经历详情");
        // The right title-bar view is hidden, so this screen is read-only.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        lin_hint_nomessage = (LinearLayout)findViewById(R.id.lin_hint_nomessage);
        listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
        initAdaper();
    }

    private void initAdaper() {
        moduleBeans = new ArrayList<WorkExprenceData>();
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<WorkExprenceData>(this, R.layout.list_item_work_experience_detail, moduleBeans) {
                @Override
                protected void convert(BaseAdapterHelper helper, WorkExprenceData item) {
                    // Each row joins label prefixes to the stored values. The time line is
                    // start~end, so a job with no end date ends in "~至今", and one with no start
                    // date begins with "~".
                    helper.setText(R.id.tv_jobtype,"工种："+item.getJobName())
                            .setText(R.id.tv_WorkUnit,"工作单位："+item.getCompanyName())
                            .setText(R.id.tv_address,"工地名称："+item.getProjectName())
                            .setText(R.id.tv_onTime,"在场时间："+item.getStartTimeStr()+"~"+item.getEndTimeStr());
                }
            };
            listView.setAdapter(mAdapter);
        }
    }

    public void loadData() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("workerId", workerId);
                    // Each of the caught exceptions ends at the return null below, which
                    // onPostExecute shows as a network error toast.
                    String json = WebUtil.doGet("worker/record/queryWorkerRecord", params);
                    return json;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                if (json == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Only respCode 1 rebuilds the list; otherwise entry's respMsg is shown
                        // and the previous rows stay.
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject obj = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // Cleared only after the reply has parsed and yielded respCode and
                            // entry, so a malformed reply keeps the old rows.
                            moduleBeans.clear();
                            JSONArray jsonArray = obj.getJSONArray("result");
                            int len = jsonArray.length();
                            WorkExprenceData data = null;
                            for (int i = 0; i < len; i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                data = new WorkExprenceData();
                                data.setRecordId(JsonUtils.getJsonValue(object, "recordId", null));//工作经历id
                                data.setProjectId(JsonUtils.getJsonValue(object, "projectId", null));
                                data.setWorkerId(JsonUtils.getJsonValue(object, "workerId", null));
                                // A missing jobName gets the default "暂无" (none) instead of null.
                                data.setJobName(JsonUtils.getJsonValue(object, "jobName", "暂无"));

                                // Both dates start empty. startTime stays empty unless
                                // startTimeStr is present and non-empty.
                                String startTime= "";
                                String endTime = "";
                                // isNull covers a missing key or a JSON null, and the string
                                // comparison covers an empty value. Only a value that passes both
                                // checks is converted by getYMDChStr.
                                if(!object.isNull("startTimeStr")&&!"".equals(JsonUtils.getJsonValue(object, "startTimeStr", null))){
                                    startTime = DateToStringUtils.getYMDChStr(JsonUtils.getJsonValue(object, "startTimeStr", "9999-99-99"));
                                }
                                // An absent, null or empty end date is treated as ongoing and
                                // shown as "至今" (to date). The start date, by contrast, is left
                                // blank in that case.
                                if(!object.isNull("endTimeStr")&&!"".equals(JsonUtils.getJsonValue(object, "endTimeStr", null))){
                                    endTime = DateToStringUtils.getYMDChStr(JsonUtils.getJsonValue(object, "endTimeStr", "9999-99-99"));
                                }else {
                                    endTime = "至今";
                                }

                                data.setStartTimeStr(startTime);//开始时间
                                data.setEndTimeStr(endTime);//结束时间
                                data.setProjectName(JsonUtils.getJsonValue(object, "projectName", null));//施工项目名称
                                data.setCompanyName(JsonUtils.getJsonValue(object, "companyName", null));//公司名称
                                moduleBeans.add(data);
                            }
                            // An empty result array reaches this point with an empty list, and the
                            // hint below is then shown.
                            mAdapter.notifyDataSetChanged();

                            //列表为空时显示提示
                            if(moduleBeans.size()>0){
                                lin_hint_nomessage.setVisibility(View.GONE);
                            }else {
                                lin_hint_nomessage.setVisibility(View.VISIBLE);
                            }
                        }else {
                            showToastMsgShort(obj.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Ends the pull indicator whether the load succeeded, failed on the network, or
                // failed to parse.
                listView.onRefreshComplete();
            }
        };
        task.execute();
    }

}
