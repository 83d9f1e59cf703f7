/*
 * Lists the job types defined for a project and lets the user pick one for a worker. On creation
 * it posts the project id, read from the static WorkerJobTypeEditActivity.instance, to the
 * queryProjectJob endpoint. It fills two parallel collections: list holds the full DefinedJobType
 * records and adapter holds just their jobType labels, so a row position indexes both. A tap
 * either hands the label back to that edit activity (type 1) or posts the chosen projectJobId for
 * mworkerId to the modifyWorkerProjectJob endpoint and, on success, closes both screens. Loading
 * and submitting both read projectId from that instance, so it has to be set before this screen
 * opens.
 */
package com.miretor.gomeet.activity.myworker;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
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

public class DefinedWorkerJobTypeActivity extends BaseActivity {

    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Kept index-aligned with adapter: initData clears both and adds one entry to each per result
     * element, so list.get(position) is the record behind the tapped label.
     */
    private List<DefinedJobType> list = new ArrayList<>();
    /**
     * Selects the tap behaviour: 1 returns the label to the edit screen, and any other value
     * submits the change to the server. That includes the default 0 used when the extra is absent.
     */
    private int type;

    /**
     * Worker whose job type is changed, sent as workerId in the modify request; onCreate
     * overwrites it with the intent extra, which is null when the extra is not supplied.
     */
    private String mworkerId = "";

    @Override
    protected void onCreate(Bundle taskInfo) {
        super.onCreate(taskInfo);
        setContentView(R.layout.activity_defined_worker_job_type);
        buildTitleBar();
        type = getIntent().getIntExtra("type", 0);
        mworkerId = getIntent().getStringExtra("workerId");
        // initView must run first, because the adapter it creates is filled by initData's
        // onPostExecute.
        initView();
        initData();
    }

    private void buildTitleBar(){
        ((TextView) findViewById(R.id.center_view)).setText("自定义工种");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    public void initView() {
        listView= (ListView) findViewById(R.id.lv_listview);

        adapter = new ArrayAdapter<String>(DefinedWorkerJobTypeActivity.this, R.layout.list_text_item_workerjob);
        listView.setAdapter(adapter);
        setListViewListener();
    }

    private void setListViewListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Returning mode passes only the label, not projectJobId, and closes this screen
                // even when the edit activity is no longer set.
                if (type == 1) {
                    if (com.miretor.gomeet.activity.myworker.WorkerJobTypeEditActivity.instance != null) {
                        WorkerJobTypeEditActivity.instance.finishWithJobTypeData(list.get(position).jobType);
                    }
                    finish();
                }else {
                    new AsyncTask<Void, Void, String>() {
                        private MyLoadingDialog mDialog;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            mDialog = new MyLoadingDialog(DefinedWorkerJobTypeActivity.this);
                            mDialog.setTitle("请稍等");
                            mDialog.setMessage("提交数据");
                            mDialog.show();
                        }

                        @Override
                        protected String doInBackground(Void... params) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("workerId", mworkerId);
                            // position is final and read on the background thread; list is rebuilt
                            // only by initData, which runs once from onCreate, so the index still
                            // matches the tapped row.
                            map.put("projectJobId", list.get(position).projectJobId);
                            map.put("projectId", WorkerJobTypeEditActivity.instance.projectId);

                            String JSON = null;

                            try {
                                JSON = WebOkHttpApi.doPostJson("worker/subcontractor/modifyWorkerProjectJob/v1", map);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return JSON;
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            // Dismissed before any parsing, so the dialog closes whatever the
                            // reply is.
                            mDialog.dismiss();

                            if (result == null) {
                                showToastMsgShort("网络异常，请检查网络");
                            } else {
                                try {
                                    JSONObject object = new JSONObject(result);

                                    // getRespCode comes from BaseActivity. entry is read before
                                    // the code is checked, so a reply without an entry object
                                    // throws JSONException, which is only printed and shows the
                                    // user no message.
                                    int err = getRespCode(object);
                                    JSONObject entry = object.getJSONObject("entry");

                                    if (err == 1) {
                                        // On success the edit screen is finished as well, so the
                                        // user goes back past both screens.
                                        WorkerJobTypeEditActivity.instance.finish();
                                        finish();
                                        return;
                                    } else {
                                        String respMsg  = entry.getString("respMsg");
                                        showToastMsgShort(respMsg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.execute();
                }
            }
        });
    }


    public void initData() {

        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(DefinedWorkerJobTypeActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<String, Object>();
                // Only the project id is sent; the job types shown are whatever the server returns
                // for that project.
                map.put("projectId", WorkerJobTypeEditActivity.instance.projectId);
                String JSON = null;

                try {
                    JSON = WebOkHttpApi.doPostJson("worker/subcontractor/queryProjectJob/v1", map);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return JSON;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(result);

                        int err = getRespCode(object);
                        JSONObject entry = object.getJSONObject("entry");

                        if (err == 1) {
                            list.clear();
                            adapter.clear();

                            // Each result element becomes one DefinedJobType, with "" passed as
                            // the default for any missing key. For example, a reply with two
                            // elements leaves list and adapter each holding two entries, at
                            // indexes 0 and 1.
                            JSONArray array = entry.getJSONArray("result");

                            for (int i =0; i < array.length(); i ++){
                                JSONObject entryJSONObject = array.getJSONObject(i);
                                DefinedJobType list1 = new DefinedJobType();
                                list1.projectJobId = JsonUtils.getJsonValue(entryJSONObject, "projectJobId", "");
                                list1.jobType = JsonUtils.getJsonValue(entryJSONObject, "jobType", "");
                                list1.projectId = JsonUtils.getJsonValue(entryJSONObject, "projectId", "");
                                list.add(list1);
                                adapter.add(list1.jobType);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            String respMsg  = entry.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();

    }




    /**
     * Record for one result element; the click handler sends projectJobId from here, but projectId
     * comes from the edit activity instead.
     */
    class DefinedJobType{
        public String projectJobId;
        public String jobType;
        public String projectId;
    }
}
