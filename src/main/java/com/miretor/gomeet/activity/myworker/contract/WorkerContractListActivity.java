/*
 * Shows the labour contracts of one worker within one project and subcontractor as a
 * pull-to-refresh list, with all three ids and the project name passed in as intent extras.
 * onCreate wires the title bar, views, extras and adapter. onResume then fetches the list from the
 * server in an AsyncTask, so the list reloads every time the screen comes back, including after
 * returning from AddWorkerContractActivity. The response is parsed into MyData rows and handed to
 * the QuickAdapter. Editing by row tap and adding via tv_submit both need the isMyWorker extra and
 * the current user's role id "3", and adding is offered only when no contract exists.
 */
package com.miretor.gomeet.activity.myworker.contract;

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
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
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
 * Describe: 工人合同
 */
public class WorkerContractListActivity extends BaseActivity {

    /**
     * Reused buffer of parsed rows, cleared and refilled on each successful load and then pushed
     * into the adapter.
     */
    private List<MyData> list;
    private PullToRefreshListView listView;
    private QuickAdapter<MyData> mAdapater;
    private TextView tv_submit;


    // Data
    private String workerId;
    /**
     * Filled from intent extras in initData, sent as request parameters, and forwarded to
     * AddWorkerContractActivity on add or edit.
     */
    private String projectId;
    private String projectName;
    private String subcontractorId;


    /**
     * The call order matters: buildTitleBar must run before anything reads isMyWorker or
     * tv_submit, and initView must run before initData because initAdapter sets the adapter on
     * listView.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_worker_contractlist);
        buildTitleBar();
        initView();
        initData();
        setListener();
    }

    /**
     * Reloading here refreshes the list after the add/edit screen finishes. The first load also
     * comes from here, because onResume follows onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Inflated against listView without being attached to it; the list shows it whenever the
     * adapter is empty.
     */
    private View emptyView = null;
    private void initView() {
        listView = (PullToRefreshListView) this.findViewById(R.id.lv_listview);
        emptyView = LayoutInflater.from(WorkerContractListActivity.this).inflate(
                R.layout.layout_no_message_default_center, listView, false);
        listView.setEmptyView(emptyView);
    }

    /**
     * Extras missing from the intent stay null and are then sent as null parameter values.
     */
    private void initData() {
        workerId = getIntent().getStringExtra("workerId");
        projectId = getIntent().getStringExtra("projectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        projectName = getIntent().getStringExtra("projectName");

        initAdapter();
    }

    /**
     * Defaults to true when the caller passes no isMyWorker extra. Together with role id "3", it
     * controls both row editing and the add button.
     */
    private boolean isMyWorker = true;
    private void buildTitleBar() {
        isMyWorker = getIntent().getBooleanExtra("isMyWorker", true);
        ((TextView) findViewById(R.id.tv_title)).setText("项目合同");
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        tv_submit.setText("新增");
    }

    /**
     * The adapter starts with null data and is filled only by replaceAll after a load. The null
     * check keeps an existing adapter if this runs again, while list is always recreated.
     */
    private void initAdapter() {
        list = new ArrayList<>();

        if (mAdapater == null) {
            mAdapater = new QuickAdapter<MyData>(this, R.layout.layout_worker_contract_item,
                    null) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    // Yes/no flags show 是 only for the exact string "1"; any other value,
                    // including null from a missing JSON key, shows 否. The salary type code is
                    // turned into a display name through LocalParseJsonUtils using the
                    // JOBSALARY_TYPE table.
                    helper.setText(R.id.tv_projectName, item.projectName)
                            .setText(R.id.tv_joinMedicalInsurance,
                                    "1".equals(item.joinMedicalInsurance) ? "是":"否")
                            .setText(R.id.tv_joinEndowmentInsurance,
                                    "1".equals(item.joinEndowmentInsurance) ? "是":"否")
                            .setText(R.id.tv_jobSalaryType,
                                    LocalParseJsonUtils.getInstance().parseCode2Name(
                                            item.jobSalaryType,
                                            LocalParseJsonUtils.JOBSALARY_TYPE))
                            .setText(R.id.tv_jobSalaryCriterion, item.jobSalaryCriterion)
                            .setText(R.id.tv_signEasyContract,
                                    "1".equals(item.signEasyContract) ? "是":"否");
                }
            };

        }
        listView.setAdapter(mAdapater);
    }

    private void setListener() {
        // Only pull-down from the top is enabled, and it re-runs the same full reload as onResume;
        // there is no paging.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                    final long id) {
                // 修改合同
                if (isMyWorker && User.getInstance().getRoleId().equals("3")) {
                    Intent intent = new Intent(mContext, AddWorkerContractActivity.class);
                    // The click position is one ahead of the adapter data index, so position 1
                    // reads element 0.
                    intent.putExtra("contractId", mAdapater.getData().get(position-1).contractId);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("subcontractorId", subcontractorId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Each call starts a new AsyncTask with its own loading dialog, which a touch outside cannot
     * dismiss. The POST runs on a background thread, and all parsing and view updates happen in
     * onPostExecute on the main thread.
     */
    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(final Void... params) {
                // result stays null when the request throws, and onPostExecute treats that as a
                // network failure.
                String result = null;
                try {
                    Map<String, String> rawParams = new HashMap<>();
                    rawParams.put("projectId", projectId);
                    rawParams.put("subcontractorId", subcontractorId);
                    rawParams.put("workerId", workerId);

                    result = WebUtil.doPost("module/all/queryWorkerContractList/v1", rawParams);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        // entry is read before respCode is checked, so a response without entry
                        // throws JSONException. The exception is only logged, and the list stays
                        // unchanged.
                        JSONObject rootObject = new JSONObject(result);
                        int respCode = rootObject.getInt("respCode");
                        JSONObject entryObject = rootObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // The list is cleared only on respCode 1, so a failed response keeps
                            // the rows already shown.
                            list.clear();
                            JSONArray jsonArray = entryObject.getJSONArray("result");
                            int len = jsonArray.length();
                            for (int i = 0; i < len; i++) {
                                MyData myData = new MyData();
                                JSONObject data = jsonArray.getJSONObject(i);

                                // Each field falls back to null when its key is missing, through
                                // the default argument of getJsonValue.
                                myData.contractId = JsonUtils.getJsonValue(data, "contractId", null);
                                myData.projectId = JsonUtils.getJsonValue(data, "projectId", null);
                                myData.projectName = JsonUtils.getJsonValue(data, "projectName", null);
                                myData.subcontractorId = JsonUtils.getJsonValue(data, "subcontractorId", null);
                                myData.workerId = JsonUtils.getJsonValue(data, "workerId", null);
                                myData.joinMedicalInsurance = JsonUtils.getJsonValue(data, "joinMedicalInsurance", null);
                                myData.joinEndowmentInsurance = JsonUtils.getJsonValue(data, "joinEndowmentInsurance", null);
                                myData.jobSalaryType = JsonUtils.getJsonValue(data, "jobSalaryType", null);
                                myData.jobSalaryCriterion = JsonUtils.getJsonValue(data, "jobSalaryCriterion", null);
                                myData.signEasyContract = JsonUtils.getJsonValue(data, "signEasyContract", null);

                                list.add(myData);
                            }

                            // The add button is visible only with zero contracts, isMyWorker true
                            // and role id "3". For example, a single returned contract hides it
                            // even for that role.
                            if (list.size() == 0 && isMyWorker && User.getInstance().getRoleId().equals("3") ) {
                                tv_submit.setVisibility(View.VISIBLE);
                            } else {
                                tv_submit.setVisibility(View.INVISIBLE);
                            }


                            mAdapater.replaceAll(list);
                        } else {
                            showToastMsgShort(entryObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Runs after every outcome, including a null result and JSON errors, so the
                // pull-to-refresh header always stops.
                listView.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * Routes clicks by view id. The return button closes the screen, and tv_submit opens
     * AddWorkerContractActivity with the project context but, unlike the row tap, no contractId.
     */
    public void myclick(final View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.tv_submit: {
                Intent intent = new Intent(this, AddWorkerContractActivity.class);
                intent.putExtra("workerId", workerId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                intent.putExtra("subcontractorId", subcontractorId);
                startActivity(intent);
                break;
            }

        }
    }

    /**
     * One contract row parsed from the queryWorkerContractList response. All values are kept as
     * raw strings, and the flags are compared with "1" only when displayed.
     */
    class MyData {
        public String contractId;
        public String projectId;
        public String projectName;
        public String subcontractorId;
        public String workerId;
        public String joinMedicalInsurance;
        public String joinEndowmentInsurance;
        public String jobSalaryType;
        public String jobSalaryCriterion;
        public String signEasyContract;
    }
}
