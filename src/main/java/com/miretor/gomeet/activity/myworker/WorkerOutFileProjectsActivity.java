/*
 * Lists the projects returned by the worker exit-upload query and reloads them on every resume and
 * on each pull-down refresh. initData reads the worker extras and builds an adapter over list.
 * loadData posts workerId and, on response code 1, replaces list's contents and notifies the
 * adapter. Tapping a row opens UploadPhotoActivity for that project. The title-bar button opens
 * WorkerAllotProjectActivity with the same worker extras.
 */
package com.miretor.gomeet.activity.myworker;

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
import com.miretor.gomeet.activity.utilsactivity.UploadPhotoActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkerOutFileProjectsActivity extends BaseActivity {


    private PullToRefreshListView listview;
    private QuickAdapter<MyData> mAdapter;
    /**
     * Read from the intent and passed unchanged to WorkerAllotProjectActivity.
     */
    private String workerId, workerName, isTeamLeader;//是否是班组长

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_worker_out_projects);
        buildTitleBar();
        initView();
        // setliserner can run before initData because the item click handler reads list only when
        // a tap happens, and by then initData has created it.
        setliserner();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the upload screen; it
        // also provides the first load, since onCreate does not call loadData.
        loadData();
    }

    private void initData() {
        workerId = getIntent().getStringExtra("workerId");
        workerName = getIntent().getStringExtra("workerName");
        isTeamLeader = getIntent().getStringExtra("isTeamLeader");//是否是班组长
        initAdaper();
    }

    /**
     * title
     */
    private void buildTitleBar() {
        ((TextView)findViewById(R.id.tv_title)).setText("选择退场项目");
        findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
        TextView submit=((TextView)findViewById(R.id.tv_submit));
        submit.setText("退场其他项目");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WorkerAllotProjectActivity.class);
                intent.putExtra("workerId", workerId);
                intent.putExtra("workerName", workerName);
                intent.putExtra("isTeamLeader", isTeamLeader);
                // Always sends true for this flag from this screen.
                intent.putExtra("isMyWorker",true);
                startActivity(intent);

            }
        });
        findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
        listview.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_no_message_default_center, listview, false));
    }

    private void setliserner() {
        // Only a pull from the top refreshes; there is no pull-up loading of further pages.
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
                Intent intent = new Intent(mContext, UploadPhotoActivity.class);
                intent.putExtra("workerId", workerId);
                intent.putExtra("funcType", "10006");
                // Subtracts one because the pull-to-refresh list adds a header row ahead of the
                // data. For example, a tap on the first project arrives as position 1 and reads
                // list index 0.
                intent.putExtra("projectId", list.get(position - 1).projectId);
                intent.putExtra("SOURCE_KEY", "workerInFile");
                startActivity(intent);
            }
        });
    }


    /**
     * Created in initAdaper and shared with the adapter, so loadData refreshes the rows by
     * clearing and adding to this list in place.
     */
    private List<MyData> list;

    private void initAdaper() {
        list = new ArrayList<>();
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<MyData>(this, R.layout.list_text_item_defualt_arrowright, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    ((TextView) helper.getView()).setText(item.projectName);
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
                    Map<String, String> arg0 = new HashMap<String, String>();
                    arg0.put("workerId", workerId);
                    // Any exception during the request yields null, which onPostExecute reports
                    // with the same toast as an empty reply.
                    return WebUtil.doPost("module/subcontractor/queryWorkerExitWaitUploadProject/v2", arg0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null || "".equals(result)) {
                    showToastMsgShort("访问服务器失败");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        // entry is read before the code is checked, so a reply without it falls
                        // into the parse-failure toast.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // The list is cleared only on success, so a failed reload keeps the
                            // rows already shown.
                            list.clear();
                            JSONArray result1 = entry.getJSONArray("result");
                            int length = result1.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonObject1 = result1.getJSONObject(i);
                                MyData data = new MyData();
                                // null is passed as the fallback for each field; of these fields,
                                // only projectName and projectId are used on this screen.
                                data.workerId = JsonUtils.getJsonValue(jsonObject1, "workerId", null);
                                data.projectId = JsonUtils.getJsonValue(jsonObject1, "projectId", null);
                                data.name = JsonUtils.getJsonValue(jsonObject1, "name", null);
                                data.projectName = JsonUtils.getJsonValue(jsonObject1, "projectName", null);
                                data.contractName = JsonUtils.getJsonValue(jsonObject1, "contractName", null);
                                data.uploadStatus = JsonUtils.getJsonValue(jsonObject1, "uploadStatus", null);
                                list.add(data);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("访问服务器失败");
                    }
                }
                // Runs after success, after a server error message, and after a parse failure, so
                // the refresh indicator stops in each of those cases.
                listview.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * Holds one project row as plain string fields parsed from the query result.
     */
    class MyData {
        public String workerId, projectId, name, projectName, contractName, uploadStatus;
    }
}
