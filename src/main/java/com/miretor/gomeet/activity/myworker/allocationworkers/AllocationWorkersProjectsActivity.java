/*
 * Shows a list of projects from the server, with pull-to-refresh and a local name search, and
 * opens a worker allocation screen for a tapped project. onCreate finds the views, builds the
 * adapter once, wires the listeners and then calls loadData. loadData posts a query off the UI
 * thread and parses the reply into list. For role "6" it narrows list by project permission, then
 * passes the current search text to filterData, which pushes either all of list or only its
 * matches into the adapter. Search works on the rows already in memory and never asks the server
 * for more.
 */
package com.miretor.gomeet.activity.myworker.allocationworkers;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分配工人时，已分包工程列表，注意点！没有请求服务器加载更多
 *
 */
public class AllocationWorkersProjectsActivity extends BaseActivity {

    /**
     * Master copy of the loaded rows, which the adapter never owns. The permission step replaces
     * this reference instead of clearing it, so filterData must read the field each time it runs.
     */
    private List<MyData> list;

    private PullToRefreshListView listview;
    private QuickAdapter<MyData> mAdapter;
    private ImageView iv_search;
    private EditText mNameSearch;
    private LinearLayout lin_search;
    /**
     * Holds the last result of filterData. With empty search text it is the same object as list,
     * not a copy.
     */
    private List<MyData> filterDateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allocation_workers_projects);
        // The order matters: initView must run first because initAdaper calls listview.setAdapter
        // and setliserner uses the found views. initData creates list and mAdapter, which
        // loadData's callback needs, so loadData comes last.
        initView();
        buildTitleBar();
        initData();
        setliserner();
        loadData();
    }

    private void initView() {
        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_no_message_default_center
                , listview, false);
        // The empty view also appears when the search text matches no project, because the adapter
        // is then given an empty list.
        listview.setEmptyView(view);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        lin_search = (LinearLayout) findViewById(R.id.lin_search);
        mNameSearch = (EditText) findViewById(R.id.et_name_serach);
    }

    private void buildTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("在建工程");
    }

    private void initData() {
        initAdaper();
    }

    private void setliserner() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllocationWorkersProjectsActivity.this.finish();
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_search.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.tvbtn_seachcancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_search.setVisibility(View.GONE);
                // Clearing the text fires onTextChanged, which calls filterData(""), so the full
                // list comes back as the search bar hides.
                mNameSearch.setText("");
            }
        });
        // Only pulling from the top is enabled, which fits the single non-paged query in loadData.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
        mNameSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the list narrows or widens as each character is typed or
                // deleted.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Does a case-sensitive substring match on projectName, and rows with a null name never match.
     * For example, "A1" keeps "Tower A1" and "A12" but drops "a1 block". Empty text shows every
     * row in list.
     */
    protected void filterData(String string) {
        filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(string)) {
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (MyData myData : list) {
                String name = myData.projectName;
                if (name != null && name.indexOf(string.toString()) != -1) {
                    filterDateList.add(myData);
                }
            }
        }
        mAdapter.replaceAll(filterDateList);
    }

    private void initAdaper() {
        // list is created here, so this must run before any loadData result arrives. The null
        // check means the adapter is built and attached only once.
        list = new ArrayList<>();
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<MyData>(AllocationWorkersProjectsActivity.this, R.layout
                    .list_item_allocation_workers_projects) {
                @Override
                protected void convert(BaseAdapterHelper helper, final MyData item) {
                    // Counts are strings as received and are joined straight into the labels. A
                    // missing count shows as "0" because of the defaults in loadData.
                    helper.setText(R.id.tv_projectName, item.projectName)
                            .setText(R.id.tv_contractName, getString(R.string.first_string) + item.contractName)
                            .setText(R.id.tv_workerCount, "在场人员：" + item.workerNum + "人")
                            .setText(R.id.tv_sonCount, getString(R.string.add_company) + "：" + item.lowNum + "个")
                            .setOnClickListener(R.id.item, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The next screen receives only the project id and name as
                                    // extras, not the sub-project or subcontractor ids.
                                    Intent intent = new Intent(mContext,
                                            AllocationWorkerFromContractorActivity.class);
                                    intent.putExtra("projectId",item.projectId);
                                    intent.putExtra("projectName",item.projectName);
                                    startActivity(intent);
                                }
                            });
                }
            };
            listview.setAdapter(mAdapter);
        }
    }

    public void loadData() {
        // onPreExecute and onPostExecute run on the UI thread, and only doInBackground does the
        // network call.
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
            protected String doInBackground(Void... voids) {
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("subProjectStatus", "01");
                    // The request carries the status field plus whatever entries
                    // putRoleIdAndCurrId adds to the same map.
                    putRoleIdAndCurrId(params);
                    return WebUtil.doPost("worker/all/queryRosterApplicationList/v1", params);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure becomes null, which onPostExecute reports with the generic
                    // server-failure toast.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The dialog is dismissed before parsing, so it closes on every path, including a
                // JSONException.
                mDialog.dismiss();
                if (s != null && !"".equals(s)) {
                    try {
                        JSONObject obj = new JSONObject(s);
                        int respCode = getRespCode(obj);
                        // entry is read before respCode is checked. A reply without it throws
                        // JSONException, which is only logged, and the rows already shown stay
                        // unchanged.
                        JSONObject entry = obj.getJSONObject("entry");
                        if (respCode == 1) {
                            // list is cleared only on success, so a failed refresh keeps the
                            // previous rows on screen.
                            list.clear();
                            JSONArray jsonArray = entry.getJSONArray("result");
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject itemObj = jsonArray.getJSONObject(i);
                                MyData data = new MyData();
                                data.projectId = JsonUtils.getJsonValue(itemObj, "projectId", null);
                                data.projectName = JsonUtils.getJsonValue(itemObj, "projectName", null);
                                data.subProjectId = JsonUtils.getJsonValue(itemObj, "subProjectId", null);
                                data.subcontractorId = JsonUtils.getJsonValue(itemObj, "subcontractorId", null);
                                data.contractName = JsonUtils.getJsonValue(itemObj, "contractName", null);
                                data.workerNum = JsonUtils.getJsonValue(itemObj, "workerNum", "0");
                                data.lowNum = JsonUtils.getJsonValue(itemObj, "lowNum", "0");
                                // Rows that lack projectScope get a fixed default group label
                                // instead of null.
                                data.projectScope = JsonUtils.getJsonValue(itemObj,"projectScope" , "综合组" );
                                list.add(data);
                            }
                            // For this role only rows whose projectId is in the permission list
                            // for that key survive. For example, loaded projects A, B and C with
                            // permitted ids [A, C] leave list as [A, C].
                            if (User.getInstance().getRoleId().equals("6")) {//进行权限过滤
                                List<String> permissionList = AuthProjectPermission.getPermissionList("20072");
                                List<MyData> temList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    if (permissionList.contains(list.get(i).projectId)) {
                                        temList.add(list.get(i));
                                    }
                                }
                                list = temList;
                            }
                            // Re-applying the current search text means a refresh keeps any active
                            // filter instead of showing every row.
                            filterData(mNameSearch.getText().toString());
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
                // Runs on every path, so the pull indicator stops even after the first load from
                // onCreate or after an error.
                listview.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * Holds one project row parsed from the reply. Every field is a String, including the two
     * counts.
     */
    class MyData {
        public String projectId;
        public String subProjectId;
        public String subcontractorId;
        public String projectName;
        public String contractName;
        public String workerNum;
        public String lowNum;
        public String projectScope;
    }
}
