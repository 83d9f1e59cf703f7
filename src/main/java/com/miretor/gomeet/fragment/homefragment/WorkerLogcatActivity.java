/*
 * Lists the site entries and exits of the worker whose id arrives in the intent. On every resume,
 * loadData shows a loading dialog, posts the worker id as JSON, and parses the response into
 * WorkerLagcatModel rows. The rows are cleared and rebuilt in the shared list, and then the
 * adapter redraws. A failed request ends in a toast, and the rows from the previous load stay on
 * screen.
 */
package com.miretor.gomeet.fragment.homefragment;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class WorkerLogcatActivity extends BaseActivity {

    public RecyclerView recyclerView;

    public WorkerLagcatAdapter adapter;

    public List<WorkerLagcatModel> list = new ArrayList<>();

    /**
     * Replaced in onCreate by the "workerId" intent extra, which is null when the intent does not
     * carry it.
     */
    public String workerId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_logcat);

        workerId = getIntent().getStringExtra("workerId");

        recyclerView = (RecyclerView) findViewById(R.id.item_recyclerview);
        adapter = new WorkerLagcatAdapter(this,list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData(){
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is created on the UI thread before the request, and onPostExecute
                // dismisses it first, whatever the outcome.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The worker id is the only parameter, sent as a JSON body.
                Map<String, Object> par = new HashMap<>();
                par.put("workerId",workerId);

                return WebOkHttpApi.doPostJson("groups/worker/queryWorkerInAndOutSiteRecord/v1", par);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(s);
                        // Uses the inherited getRespCode; code 1 means success.
                        int resultCode = getRespCode(object);
                        JSONObject entry = object.getJSONObject("entry");
                        if (resultCode == 1) {
                            // Cleared and rebuilt so that each load replaces, rather than extends,
                            // the earlier rows.
                            list.clear();
                            JSONArray result = entry.getJSONArray("result");
                            int length = result.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject obj = result.getJSONObject(i);
                                WorkerLagcatModel workerLagcatModel = new WorkerLagcatModel();
                                workerLagcatModel.projectId = JsonUtils.getJsonValue(obj, "projectId", "");
                                workerLagcatModel.projectName = JsonUtils.getJsonValue(obj, "projectName", "");
                                workerLagcatModel.inAndOutStatus = JsonUtils.getJsonValue(obj, "inAndOutStatus", "");
                                workerLagcatModel.inAndOutDate = JsonUtils.getJsonValue(obj, "inAndOutDate", "");
                                list.add(workerLagcatModel);
                            }

                            adapter.upData(list);
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // If parsing fails partway through the array, the rows added before the
                        // failure are shown. If it fails at "entry", before the clear, the
                        // previous rows stay.
                        e.printStackTrace();
                        adapter.upData(list);
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }
}
