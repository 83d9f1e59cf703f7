/*
 * Lets the user pick up to 50 workers listed under a source subcontractor and reassign them to a
 * target subcontractor within one project. Setup runs in a fixed order: views are found, intent
 * extras are read and the adapter is bound, listeners are attached, and the worker list is
 * fetched. The full fetched list lives in `list`, and the search box narrows it into the adapter's
 * data by worker name. Selection is stored in each row's `isChoiced` flag and capped at 50 both by
 * select-all and by single-row ticks. Submitting posts the ticked ids shown in the adapter after a
 * confirm dialog, then reloads the list on success.
 */
package com.miretor.gomeet.activity.myworker.allocationworkers;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 开启工人分配
 */

public class AllocationWorkersActivity extends BaseActivity {
    private CheckBox cb_all;
    private TextView tv_projectName, tv_conctractorName;
    private PullToRefreshListView listview;
    private  QuickAdapter<MyData> mAdapter;
    private List<MyData> list;
    private String projectId,projectName;
    private String subcontractorId;
    private String contractName;
    public String sourceSubcontractorId;
    public String targetSubcontractorId, targetSubcontractorName;
    private EditText mNameSearch;
    private  List<MyData> filterDateList;
    /**
     * Row model for one worker. `isChoiced` is the selection flag and starts false. `loadData`
     * builds new objects on every fetch, so a refresh drops all ticks.
     */
    class MyData {

        public String workerId;
        public String subcontractorId;
        public String workerName;
        public String idNumber;
        public boolean isChoiced = false;
    }
    /**
     * Shared cap for per-row ticking. Select-all enforces the same 50 through its `i>49` index
     * test.
     */
    private  final  int choiedNum=50;//选择个数在不大于50个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allocation_workers);
        // Order matters here. `initView` must run before `initData`, which writes to the label
        // views and binds the adapter to `listview`. Listeners are set before `loadData` so that
        // the search filter is ready when the results arrive.
        initView();
        buildTitleBar();
        initData();
        setliserner();
        loadData();
    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("开启工人分配");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initData() {
        // Each extra is null if the caller did not put it. `sourceSubcontractorId` drives the
        // fetch. The target id and name are used for the label, the confirm text and the submit
        // call.
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        projectId = getIntent().getStringExtra("projectId");
        contractName = getIntent().getStringExtra("contractName");
        projectName = getIntent().getStringExtra("projectName");
        targetSubcontractorId = getIntent().getStringExtra("targetSubcontractorId");
        targetSubcontractorName = getIntent().getStringExtra("targetSubcontractorName");
        sourceSubcontractorId =  getIntent().getStringExtra("sourceSubcontractorId");

        // Creates a new empty `list` on each call, but builds and binds the adapter only on the
        // first call.
        initAdaper();

        // Shows a string resource followed by four spaces and the target subcontractor's name.
        tv_conctractorName.setText(getString(R.string.normal_change_string)+"    "+ targetSubcontractorName);
        tv_projectName.setText(projectName);
    }

    /**
     * 监听事件
     */
    private void setliserner() {
        // Only pulling down from the top is enabled, and each pull reloads the whole list from the
        // server.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }

        });

        cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When select-all is ticked, every flag in the full list, shown or not, is cleared
                // first. Only the first 50 rows then get ticked. Without this, rows ticked earlier
                // beyond index 49 would stay selected and push the total over the cap.
                if (isChecked) {
                     // With 120 rows loaded and 30 of them shown after filtering, this clears all
                     // 120 flags before the visible ones are ticked.
                     int  size= list.size();
                        for (int i = 0; i <size ; i++) {
                            list.get(i).isChoiced =  false;
                        }
                }
                // Works on the adapter's current rows, which are the filtered subset. Unticking
                // select-all clears only those rows, not rows hidden by the search.
                if (null != mAdapter.getData()) {
                    int size = mAdapter.getData().size();
                    for (int i = 0; i < size; i++) {
                        // Indices 0–49 get ticked. At index 50 the toast appears and the loop
                        // stops. For example, 70 visible rows end up with 50 ticked.
                        if(i>49&&isChecked) {
                            showToastMsgShort("只能选取50个");
                            break;
                        }
                        mAdapter.getData().get(i).isChoiced = isChecked;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mNameSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Refilters on every keystroke, using the full text currently in the box.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //查询过滤数据
    protected void filterData(String s) {
        // An empty query hands the adapter the `list` reference itself. Otherwise a new list holds
        // only the matches.
        filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(s)) {
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (MyData userBean : list) {
                // Plain case-sensitive substring match: the query "张" matches "张三" and "李张". Rows
                // with a null name never match a non-empty query.
                if (userBean.workerName != null && userBean.workerName.indexOf(s.toString()) != -1) {
                    filterDateList.add(userBean);
                }
            }
        }
        // Replaces the adapter's rows with the filtered set, so selection and submit afterwards
        // see only matching workers.
        mAdapter.replaceAll(filterDateList);
    }

    private void initView() {
        tv_projectName = (TextView) findViewById(R.id.tv_projectName);
        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
        cb_all = (CheckBox) findViewById(R.id.cb_all);
        mNameSearch = (EditText) findViewById(R.id.et_name_serach);
        tv_conctractorName = (TextView) findViewById(R.id.tv_conctractorName);
      // 设置空列表时的提示视图
        listview.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_no_message_default_center,listview, false));
    }

    /**
     * Set by a row's checked-change listener when the 50 cap blocks a tick. The same row's click
     * listener reads it to show the warning, then resets it.
     */
    private boolean isShow=false;
    /**
     * QuickAdapter Adapter
     */
    private void initAdaper() {
        list = new ArrayList<MyData>();
        if (null == mAdapter) {
            mAdapter = new QuickAdapter<MyData>(this,R.layout.list_item_allocation_workers) {

                @Override
                protected void convert(final BaseAdapterHelper helper,final MyData item) {
                      // Rows are recycled, so the previous item's listener is detached before
                      // `setChecked`. Otherwise binding the stored state would fire that old
                      // listener and change another worker's flag.
                      helper.setOnCheckedChangeListener(R.id.cb_check, (CompoundButton.OnCheckedChangeListener) null);
                      helper.setText(R.id.tv_workerName,item.workerName).
                              setText(R.id.tv_idnum,item.idNumber).
                              setChecked(R.id.cb_check,item.isChoiced);
                    // In a tap, `CompoundButton` toggles its state before calling the click
                    // listener. So by the time this runs, the checked-change handler below has
                    // already set `isShow` if the cap was hit.
                    helper.setOnClickListener(R.id.cb_check,new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            if (isShow){
                                showToastMsgShort("只能选取50个");
                            }
                            isShow=false;
                        }
                    });
                      helper.setOnCheckedChangeListener(R.id.cb_check, new CompoundButton.OnCheckedChangeListener() {
                          @Override
                          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                              if (isChecked){
                                  // Counts ticked rows across the full `list`, including rows
                                  // hidden by the search, and stops early once the count reaches
                                  // 50.
                                  int  size= list.size();
                                  int count=0;
                                  for (int i = 0; i <size ; i++) {
                                      if (list.get(i).isChoiced){
                                          count++;
                                      }
                                      if (count>=choiedNum){
                                          break;
                                      }
                                  }
                                  // With 50 already ticked, tapping a 51st box leaves its flag
                                  // false. Refreshing the adapter rebinds the box to unchecked,
                                  // which visually undoes the tap.
                                  if (count>=choiedNum){//先效果
                                      isShow= true;
                                      mAdapter.notifyDataSetChanged();
                                  }else{//做逻辑
                                      // Below the cap, the tick is stored on the row at this
                                      // helper's position in the adapter's data.
                                      mAdapter.getData().get(helper.getPosition()).isChoiced = isChecked;
                                  }
                              }else {
                                  // Unticking is always allowed and needs no count.
                                  mAdapter.getData().get(helper.getPosition()).isChoiced = isChecked;
                              }
                          }
                      });
                }
            };
            listview.setAdapter(mAdapter);
        }
    }

    /**
     * 更新工人数据
     */
    public void updateWorkers() {
        // Final so that the background task created in the dialog callback can read it.
        final List<String> listWorkerIds = new ArrayList<String>();

        // Collects ticks only from the adapter's current rows. A worker ticked and then hidden by
        // the search is not sent.
        int size =  mAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if ( mAdapter.getData().get(i).isChoiced) {
                listWorkerIds.add( mAdapter.getData().get(i).workerId);
            }
        }

        // With no ticked rows, only a toast is shown and no dialog or request follows.
        if (listWorkerIds.size() == 0) {
            showToastMsgShort("未选择工人");
        } else {
            // subcontractorId 为目标承建商，workerSubcontractorId 为工人原所在承建商
            showCustomAlertDialog(
                    "确认分配后，所选的工人将从" + contractName + "名下全部退场并进场至项目经理"
                            + targetSubcontractorName + "的名下，您是否确认执行此步操作？",
                    "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // `onPreExecute` and `onPostExecute` run on the UI thread around the
                            // network call in `doInBackground`. The loading dialog is shown before
                            // the request and dismissed after it.
                            new AsyncTask<Void, Void, String>() {
                                private MyLoadingDialog mDialog;
                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                    mDialog = new MyLoadingDialog(mContext);
                                    mDialog.setTitle("请稍等");
                                    mDialog.setMessage("请稍后");
                                    mDialog.show();
                                }

                                @Override
                                protected String doInBackground(Void... params) {
                                    try {
                                        Map<String,Object> params1 = new HashMap<String, Object>();
                                        // A role id of "8" is sent as "2", and any other role id
                                        // is sent unchanged. If the role id is null, `equals`
                                        // throws and the catch below makes the task return null.
                                        if (User.getInstance().getRoleId().equals("8")) {
                                            params1.put("roleId", "2");
                                        } else {
                                            params1.put("roleId", User.getInstance().getRoleId());
                                        }
                                        // `subcontractorId` carries the target, and
                                        // `workerSubcontractorId` carries the source the workers
                                        // currently belong to.
                                        params1.put("subcontractorId", targetSubcontractorId);
                                        params1.put("workerIds", listWorkerIds);
                                        params1.put("projectId", projectId);
                                        params1.put("workerSubcontractorId", sourceSubcontractorId);
                                        // Any exception, including a network failure, falls
                                        // through to the null return. That null then shows the
                                        // failure toast in `onPostExecute`.
                                        return  WebOkHttpApi.doPostJson("worker/subcontractor/insertDistributiveWorker/v2", params1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(String result) {
                                    super.onPostExecute(result);
                                    mDialog.dismiss();
                                    // A null or empty body counts as a server failure.
                                    if (result != null && !"".equals(result)) {
                                        try {
                                            JSONObject jo = new JSONObject(result);
                                            int respCode = getRespCode(jo);
                                            // A missing "entry" object throws even when the code
                                            // is 1. That leads to the catch, which shows a toast
                                            // and reloads.
                                            JSONObject jEntry = jo.getJSONObject("entry");
                                            if (respCode == 1) {
                                                // On success, refetching rebuilds every row with
                                                // cleared flags, so the moved workers and the old
                                                // ticks drop off the screen.
                                                loadData();
                                            } else {
                                                showToastMsgShort(jEntry.getString("respMsg"));
                                            }
                                        } catch (JSONException e) {

                                            e.printStackTrace();
                                            showToastMsgShort("访问服务器失败");
                                            loadData();
                                        }
                                    } else {
                                        showToastMsgShort("访问服务器失败");
                                    }
                                    // Ends any pull-to-refresh spinner, whatever the outcome of
                                    // the request.
                                    listview.onRefreshComplete();
                                }
                            }.execute();
                        }
                    }, "取消", null);
        }
    }

    /**
     * 获取原所在承建商下的工人列表
     *
     * 输入参数 currId, 工人原所在承建商id
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍后");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    // Uses the same role remapping as the submit request, so both calls send the
                    // same `roleId`.
                    if (User.getInstance().getRoleId().equals("8")) {
                        map.put("roleId", "2");
                    } else {
                        map.put("roleId", User.getInstance().getRoleId());
                    }
                    // The list is queried by the source subcontractor's id. The target id is not
                    // used here.
                    map.put("currId", sourceSubcontractorId);
                    return WebUtil.doPost(
                            "worker/subcontractor/querySubcontractorWorkerNoTeamList/v1", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result != null && !"".equals(result)) {
                    try {
                        JSONObject jo = new JSONObject(result);
                        int respCode = getRespCode(jo);
                        JSONObject jEntry = jo.getJSONObject("entry");
                        if (respCode == 1) {
                            // The old rows are dropped only after a successful response code. A
                            // failed request leaves the previous list in place.
                            list.clear();
                            JSONArray jResult = jEntry.getJSONArray("result");
                            for (int i = 0, len = jResult.length(); i < len; i++) {
                                JSONObject josn = jResult.getJSONObject(i);
                                MyData mData = new MyData();
                                mData.workerId = JsonUtils.getJsonValue(josn,
                                        "workerId", null);
                                mData.subcontractorId = JsonUtils.getJsonValue(
                                        josn, "subcontractorId", null);
                                mData.workerName = JsonUtils.getJsonValue(josn,
                                        "workerName", null);
                                mData.idNumber = JsonUtils.getJsonValue(josn,
                                        "idNumber", null);

                                list.add(mData);
                            }
                            // Reapplies the current search text so a refresh keeps the filter the
                            // user typed. This is also what pushes the new rows into the adapter.
                            filterData(mNameSearch.getText().toString());
                        } else {
                            showToastMsgShort(jEntry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // A parse error here is only logged. No toast appears, and the list keeps
                        // its earlier contents.
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
                listview.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * Dispatches on the clicked view's id. Only `btn_submit` acts, and any other id does nothing.
     */
    public void myclick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_submit:
                updateWorkers();
                break;
        }
    }
}
