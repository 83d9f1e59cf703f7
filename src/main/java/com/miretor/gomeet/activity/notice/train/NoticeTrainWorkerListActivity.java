/*
 * Shows the workers of one subcontractor on a project and lets the user check them one by one, all
 * at once, or within a name search, then returns the checked ones. The intent carries the workers
 * chosen earlier, the project and subcontractor ids, the subcontractor name and the isWorkerNull
 * flag. loadData refills the shared list from the server, checks the workers chosen earlier and
 * appends any of them the server did not return. filterData then passes the visible subset to the
 * adapter. doNext gathers the checked workers from the full list into listdata and finishes with
 * result code 102.
 */
package com.miretor.gomeet.activity.notice.train;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.NoticeTrainWorkerAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参与培训的工人
 */
public class NoticeTrainWorkerListActivity extends BaseActivity {
    private PullToRefreshListView listview;
    /**
     * list holds every row; filterDateList the shown subset; listcontractordata the workers passed
     * in; listdata the checked ones sent back; listunique the passed-in workers missing from the
     * server result.
     */
    private List<WorkerInfo> list, filterDateList, listcontractordata, listdata, listunique;
    private EditText mNameSearch;
    private NoticeTrainWorkerAdapter adapter;
    private CheckBox cb_all;
    private int count = 0;
    private String subString, projectId = "", subcontractorId = "", subcontractorName = "";
    /**
     * When true, submit is allowed with nothing checked, and an empty listdata is returned.
     */
    private boolean isWorkerNull = false;
    /**
     * Select-all: sets every item the adapter currently holds to the box's state and refreshes the
     * view.
     */
    private CompoundButton.OnCheckedChangeListener myCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            List<WorkerInfo> mlist = NoticeTrainWorkerListActivity.this.adapter
                    .getList();// 得到list全部数据
            if ((mlist == null) || (mlist.size() == 0))
                return;
            int len = mlist.size();
            for (int i = 0; i < len; i++) {
                WorkerInfo item = mlist.get(i);
                item.setCheck(isChecked);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notice_train_worker_list);
        buildTitleBar();


        initView();
        // Runs after initView, which sets list, listunique, cb_all and listcontractordata, all of
        // which loadData uses.
        loadData();
    }

    private void buildTitleBar() {
        TextView center_view = (TextView) findViewById(R.id.center_view);
        center_view.setText("参与培训的工人");
        View right_view = findViewById(R.id.right_view);
        right_view.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        mNameSearch = (EditText) findViewById(R.id.et_name_serach);
        mNameSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                filterData(s.toString());
            }
        });
        cb_all = (CheckBox) findViewById(R.id.cb_all);
        cb_all.setOnCheckedChangeListener(NoticeTrainWorkerListActivity.this.myCheckedChangeListener);

        listview = (PullToRefreshListView) findViewById(R.id.lv_mine_supplier);
        //获取传过来的值
        Intent mIntent = getIntent();
        // The caller has to supply this extra, as its size is read directly below.
        listcontractordata = (List<WorkerInfo>) mIntent
                .getSerializableExtra("listWorkerdata");
        projectId = mIntent.getStringExtra("projectId");
        subcontractorId = mIntent.getStringExtra("subcontractorId");
        subcontractorName = mIntent.getStringExtra("subcontractorName");
        isWorkerNull = mIntent.getBooleanExtra("isWorkerNull", false);//用来区分是不是原来就没工人，用来区别返回的时候要不要要求有数据
        int lens = listcontractordata.size();
        for (int j = 0; j < lens; j++) {
            WorkerInfo entry = listcontractordata.get(j);
            // These objects may be appended to list later, so marking them checked makes them show
            // as selected.
            entry.setCheck(true);
        }
        listunique = new ArrayList<WorkerInfo>();
        list = new ArrayList<WorkerInfo>();
        // The adapter starts on list; after that filterData feeds it through updateListView.
        adapter = new NoticeTrainWorkerAdapter(this, list);
        listview.setAdapter(adapter);

        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
    }

    /**
     * 搜索数据过滤
     *
     * @param filterStr
     */
    protected void filterData(String filterStr) {
        filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // With no search text the adapter gets list itself, so a refill of list also changes
            // what is shown.
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (WorkerInfo sortModel : list) {
                String name = sortModel.getName();
                // Case-sensitive substring match on the worker name.
                if (name.indexOf(filterStr.toString()) != -1) {
                    filterDateList.add(sortModel);
                }
            }
        }
        adapter.updateListView(filterDateList);
    }

    /**
     * 提交点击事件
     */
    public void myclick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            // Only the submit button is handled; other ids do nothing.
            case R.id.btn_submit:
                doNext();
                break;
        }
    }

    private void doNext() {
        List<WorkerInfo> flist = getIsCheck();
        // Example: isWorkerNull is true and nothing is checked, so flist is null and the screen
        // still returns, with listdata as an empty list.
        if (flist == null && !isWorkerNull) {
            showToastMsgShort("请选择工人");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("subcontractorId", subcontractorId);
        // listdata was filled by getIsCheck just above and holds the checked workers taken from
        // the full list.
        intent.putExtra("listWorkerdata", (Serializable) listdata);
        setResult(102, intent);
        finish();
    }

    private List<WorkerInfo> getIsCheck() {
        // Reset on every call, so an earlier submit attempt leaves nothing behind.
        listdata = new ArrayList<WorkerInfo>();
        List<WorkerInfo> mlist = list;// 得到list全部数据
        if ((mlist == null) || (mlist.size() == 0)) {
            return null;
        }
        int len = mlist.size();
        for (int i = 0; i < len; i++) {
            WorkerInfo entry = mlist.get(i);
            if (entry.isCheck()) {
                listdata.add(mlist.get(i));
            }
        }
        // listdata is never null at this point, so only the size test decides.
        if ((listdata == null) || (listdata.size() == 0)) {
            return null;
        }
        return listdata;
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // workerStatus is sent exactly as given; the filter values come from the intent.
                Map<String, Object> paramsMap = new HashMap<String, Object>();
                paramsMap.put("projectId", projectId);
                paramsMap.put("subcontractorId", subcontractorId);
                paramsMap.put("workerStatus", "01");
                return WebOkHttpApi.doPostJson(
                        "workerExitorentre/subcontractor/queryWorkerList/v1",
                        paramsMap);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null body from the JSON post counts as a network failure.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject content = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {// 返回状态值为1时才成功
                            // Cleared only on success, so a failed or rejected response keeps the
                            // current rows.
                            list.clear();
                            // The select-all box starts unchecked for each fresh set of rows.
                            cb_all.setChecked(false);
                            // Rebuilt on every successful load, so appended workers are not
                            // doubled across refreshes.
                            listunique.clear();
                            JSONArray jsonArray = content.getJSONArray("result");
                            int length = jsonArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject contactData = jsonArray
                                        .getJSONObject(i);
                                WorkerInfo worker = new WorkerInfo();
                                worker.setWorkerId(JsonUtils.getJsonValue(
                                        contactData, "workerId", null));
                                worker.setName(JsonUtils.getJsonValue(contactData,
                                        "name", null));
                                worker.setSubcontractorId(JsonUtils.getJsonValue(
                                        contactData, "subcontractorId", null));
                                // The name comes from the intent, not from the response.
                                worker.setSubcontractorName(subcontractorName);
                                worker.setCheck(false);
                                list.add(worker);
                            }
                            // Example: A and B were passed in and the server returns A and C; the
                            // result is A checked, C unchecked, then B appended checked.
                            int lens1 = listcontractordata.size();
                            for (int k = 0; k < lens1; k++) {
                                WorkerInfo info1 = listcontractordata.get(k);
                                String workerId = info1.getWorkerId();
                                int num = 0;
                                // 必须所有人都试一遍
                                int lens2 = list.size();
                                for (int m = 0; m < lens2; m++) {
                                    WorkerInfo info2 = list.get(m);
                                    // Each passed-in worker needs a non-null workerId, as equals
                                    // is called on it.
                                    if (workerId.equals(info2
                                            .getWorkerId())) {
                                        list.get(m).setCheck(true);
                                        num++;
                                    }
                                }
                                // 未在接口结果中的已选工人，追加到列表末尾
                                if (num == 0)
                                    listunique.add(listcontractordata.get(k));
                            }
                            // Passed-in workers the server did not return go after all server
                            // rows.
                            int lens3 = listunique.size();
                            for (int x = 0; x < lens3; x++) {
                                list.add(listunique.get(x));
                            }
                            // Reapply the current search so the adapter shows the refilled list.
                            filterData(mNameSearch.getText().toString());
                        } else {
                            showToastMsgShort(content.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a parse failure the user gets a generic error toast, and any rows
                        // already cleared stay cleared.
                        showToastMsgShort("出现异常");
                    }
                }
                // Stops the pull-down spinner on every path.
                listview.onRefreshComplete();
            }

        }.execute();
    }

}
