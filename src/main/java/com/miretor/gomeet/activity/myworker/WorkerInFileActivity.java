/*
 * Lists the workers of one subcontractor on one project, showing whether each one's entry
 * attachment is uploaded (有/无), and opens the upload screen for a tapped worker. The ids come from
 * the Intent in initData. loadData posts them on a background thread and, on a successful reply,
 * refills the shared list that the QuickAdapter renders. Data reloads in onResume and on
 * pull-down, so returning from the upload screen refreshes each status.
 */
package com.miretor.gomeet.activity.myworker;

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

/**
 * 人员入场附件
 */
public class WorkerInFileActivity extends BaseActivity {

    private PullToRefreshListView listview;
    private QuickAdapter<MyData> mAdapter;
    /**
     * Backing list shared with mAdapter; loadData refills it in place, and item clicks index into
     * it.
     */
    private List<MyData> list;
    private String subcontractorId;
    private String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_worker_in_file);

        buildTitleBar();
        // initView runs before setliserner and initData because both of them use listview.
        initView();
        setliserner();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first show and again whenever the screen returns, for example
        // from UploadPhotoActivity, so statuses refresh.
        loadData();
    }

    private void initData(){
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        projectId = getIntent().getStringExtra("projectId");
        initAdaper();
    }

    private void buildTitleBar(){
        TextView textView = (TextView) findViewById(R.id.center_view);
        textView.setText("人员入场附件");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView(){
        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
    }

    private void setliserner(){
        // Only the pull from the top is enabled; there is no paging.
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
               // The code treats the click position as one past the row's index in list, so one is
               // subtracted. funcType and SOURCE_KEY are fixed values handed to
               // UploadPhotoActivity.
               intent.putExtra("workerId", list.get(position - 1).workerId);
               intent.putExtra("projectId", projectId);
               intent.putExtra("funcType", "10005");
               intent.putExtra("subcontractorId", subcontractorId);
               intent.putExtra("SOURCE_KEY", "workerInFile");
               startActivity(intent);
           }
       });
    }

    private void initAdaper(){
        list = new ArrayList<>();
        // The adapter is created once and bound to the list built just above.
        if(mAdapter == null) {
            mAdapter = new QuickAdapter<MyData>(this, R.layout.layout_worker_in_file_item, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    // Only an uploadStatus of "1" shows 有. Any other value, including null when
                    // the field is absent, shows 无.
                    helper.setText(R.id.tv_name,item.name).setText(R.id.tv_status,MyData.STATUS_1.equals(item.uploadStatus) ? "有" : "无");
                }
            };
            listview.setAdapter(mAdapter);
        }
    }


    public void loadData(){
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {

                // Runs off the UI thread; any exception from the post is printed and turned into a
                // null result.
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("subcontractorId", subcontractorId);
                    map.put("projectId", projectId);
                    String result = WebUtil.doPost("module/subcontractor/queryJudgeWorkerUploadEnterPhoto/v1",map);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null or empty reply only shows a failure toast, and the current rows stay.
                if(result != null && !"".equals(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = getRespCode(object);
                        // entry is read before the code is checked, so a reply without it throws
                        // JSONException. That exception is only printed, and the list is left
                        // unchanged.
                        JSONObject entry = object.getJSONObject("entry");
                        if(code == 1){
                            // The list is cleared only on success, so a failed reload keeps the
                            // previous rows.
                            list.clear();
                            JSONArray dateList = entry.getJSONArray("result");
                            int length = dateList.length();
                            for(int i = 0 ; i < length ; i++) {
                                JSONObject item = dateList.getJSONObject(i);
                                MyData myData = new MyData();
                                myData.workerId = JsonUtils.getJsonValue(item,"workerId",null);
                                myData.name = JsonUtils.getJsonValue(item,"name",null);
                                myData.uploadStatus = JsonUtils.getJsonValue(item,"uploadStatus",null);
                                list.add(myData);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else{
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else{
                    showToastMsgShort("访问服务器失败");
                }
                // Stops the pull-to-refresh indicator in every branch, including when loadData
                // came from onResume rather than a pull.
                listview.onRefreshComplete();
            }
        };
        asyncTask.execute();
    }

    /**
     * One row of the reply. Each field stays null when the JSON item lacks it.
     */
    class MyData{
        private static final String STATUS_1 = "1";

        public String workerId;
        public String name;
        public String uploadStatus;
    }
}
