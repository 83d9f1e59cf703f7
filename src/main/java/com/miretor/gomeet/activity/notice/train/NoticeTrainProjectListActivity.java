/*
 * Lets the user pick one project from a server-loaded list, filter it by name, and return the
 * choice to the caller. Projects passed in under "listprojectdata" are flagged as checked, and the
 * first one's id picks the row that starts out selected. loadData chooses its endpoint by role "9"
 * and, for role "6", keeps only projects in the "20005" permission list. The selection is an index
 * into the adapter's current (possibly filtered) list, so every refresh or filter has to re-map
 * it. doNext returns the chosen project under "listproject" with result code 17.
 */
package com.miretor.gomeet.activity.notice.train;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.NoticeTrainProjectAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.ProjectInfo;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeTrainProjectListActivity extends BaseActivity {

    private NoticeTrainProjectAdapter adapter;
    /**
     * Full result of the last successful load, after the role "6" permission filter; filterData
     * always reads from this list, not from what is shown.
     */
    private List<ProjectInfo> list;// 查询工程列表
    private PullToRefreshListView listview;
    /**
     * Rebuilt by each getIsCheck call and holds at most one project, the selected row.
     */
    private List<ProjectInfo> listdata;//确定返回数据
    /**
     * Passed in by the caller; only its first element's id is used to preselect a row after
     * loading.
     */
    private List<ProjectInfo> listprojectdata;//之前的工程数据


    private EditText mNameSearch;
    private String subString;// 输入名称
    private List<ProjectInfo> filterDateList;// 筛选后列表
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notice_train_projectlist);
        buildTitleBar();
        initView();
        setListener();
        loadData();
    }

    private void setListener() {
        mNameSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-filters on every keystroke, which also swaps the list the adapter's selection
                // index refers to.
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
                // The pull-to-refresh list counts its header row as position 0, so the first data
                // row arrives as position 1 and is shifted down to adapter index 0.
                adapter.setSelectPosition(position - 1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void buildTitleBar() {
        TextView tv_center = (TextView) findViewById(R.id.center_view);
        tv_center.setText("推送项目列表");
        View myleft = findViewById(R.id.right_view);
        myleft.setVisibility(View.INVISIBLE);

    }

    private void initView() {
        mNameSearch = (EditText) findViewById(R.id.et_name_serach);

        listview = (PullToRefreshListView) findViewById(R.id.lv_mine_supplier);

        listprojectdata = (List<ProjectInfo>) getIntent().getSerializableExtra("listprojectdata");

        if (listprojectdata.size() != 0) {
            for (int i = 0; i < listprojectdata.size(); i++) {
                // Each previously chosen project is flagged as checked.
                listprojectdata.get(i).setCheck(true);
            }
        }


        list = new ArrayList<ProjectInfo>();


        // The adapter starts out sharing the same list instance as the list field.
        adapter = new NoticeTrainProjectAdapter(this, list);
        listview.setAdapter(adapter);

    }

    /**
     * An empty filter shows the whole list; otherwise it keeps names containing the text,
     * case-sensitively, so "A" matches "Project A" but not "project a".
     */
    protected void filterData(String filterStr) {
        filterDateList = new ArrayList<ProjectInfo>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (ProjectInfo sortModel : list) {
                String name = sortModel.getProjectName();
                if (name.indexOf(filterStr.toString()) != -1) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // The adapter now holds the filtered list, so its selection index refers to positions in
        // this list.
        adapter.updateListView(filterDateList);
    }

    /**
     * @see 下一步按钮点击
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                doNext();
                break;
        }
    }

    /**
     * @see 下一步按钮点击
     */
    private void doNext() {
        // getIsCheck fills listdata as a side effect, and that list is what goes back to the
        // caller.
        if (getIsCheck() != null) {
            Intent intent = new Intent();
            intent.putExtra("listproject", (Serializable) listdata);
            setResult(17, intent);
            finish();
        } else {
            showToastMsgShort("请选择工程");
        }

    }

    /**
     * @see 判断是否选择了工程
     */
    private List<ProjectInfo> getIsCheck() {
        // Returns the one-element list only when the selection index falls inside the adapter's
        // current list; for example, a selection of -1, or of 5 in a 3-row list, gives null.
        listdata = new ArrayList<ProjectInfo>();

        List<ProjectInfo> templist = adapter.getList();

        if (templist != null) {
            if (templist.size() != 0) {
                if (adapter.getSelectPosition() > -1 && adapter.getSelectPosition() < templist.size()) {
                    listdata.add(templist.get(adapter.getSelectPosition()));
                }

                if (listdata != null && listdata.size() != 0) {
                    return listdata;
                }
            }
        }
        return null;
    }


    /**
     * @see 加载数据
     */
    public void loadData() {
        // The request runs on a background thread, and onPostExecute applies the result on the UI
        // thread.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
            };

            @Override
            protected String doInBackground(Void... params) {
                try {
                    HashMap<String, String> map = new HashMap<String, String>();
                    putRoleIdAndCurrId(map);
                    String url;
                    // Role "9" queries the group-level project list; every other role uses the
                    // sub-project endpoint.
                    if(User.getInstance().getRoleId().equals("9")) {
                        url = "groups/notification/queryProjectListByCurrId/v2";//查询集团项目列表
                    } else {
                        url = "subproject/notification/queryProjectListByCurrId/v3";
                    }
                    String json = WebUtil.doPost(url, map);
                    return json;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Null tells onPostExecute that the request failed on the network.
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    // The list is cleared before parsing, so a failed parse leaves it empty.
                    list.clear();
                    try {
                        JSONObject object = new JSONObject(result);
                        int respCode = getRespCode(object);
                        JSONObject entry = object.getJSONObject("entry");
                        if (respCode == 1) {
                            // The selection is reset so that no index from the previous load
                            // survives.
                            adapter.setSelectPosition(-1);
                            JSONArray result_data = entry.getJSONArray("result");
                            int datas = result_data.length();
                            for (int i = 0; i < datas; i++) {
                                JSONObject data = result_data.getJSONObject(i);
                                ProjectInfo itemdata = new ProjectInfo();
                                itemdata.setProjectId(JsonUtils.getJsonValue(data, "projectId", null));//项目ID
                                itemdata.setProjectName(JsonUtils.getJsonValue(data, "projectName", null));//工程名称


                                if (listprojectdata != null && listprojectdata.size() > 0) {
                                    if (JsonUtils.getJsonValue(data, "projectId", null).equals(listprojectdata.get(0).getProjectId())) {
                                        // The index recorded here refers to the unfiltered list
                                        // being built, not to the rows shown.
                                        adapter.setSelectPosition(i);
                                    }
                                }

                                itemdata.setCheck(false);
                                list.add(itemdata);
                            }
                            // Keeps the selected object itself before the permission and text
                            // filters shift positions, so it can be found again by identity.
                            ProjectInfo selected = adapter.getSelectPosition() > -1 ? list.get(adapter.getSelectPosition()) : null;

                            // 角色6按权限过滤项目
                            if(User.getInstance().getRoleId().equals("6")){
                                // Only projects whose id is in the permission list for "20005" are
                                // kept.
                                List<String> permissonlist = AuthProjectPermission.getPermissionList("20005");
                                List<ProjectInfo> data = new ArrayList<ProjectInfo>();
                                for (int i = 0; i < list.size(); i++) {
                                    if (permissonlist.contains(list.get(i).getProjectId())) {
                                        data.add(list.get(i));
                                    }
                                }
                                // The list field is replaced by a new instance, which later
                                // filters then read from.
                                list = data;
                                adapter.updateListView(list);
                            }


                            filterData(mNameSearch.getText().toString());
                            // Maps the kept object to its index in the shown list; for example, a
                            // project at index 3 that becomes the only row matching the search
                            // moves to index 0, and one that is filtered out gets -1, which clears
                            // the selection.
                            adapter.setSelectPosition(adapter.getList().indexOf(selected));
                            adapter.notifyDataSetChanged();
                        }else{
                            // For any respCode other than 1, the server's message from entry is
                            // shown.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs on every path, including failure, so the pull-to-refresh spinner always
                // stops.
                listview.onRefreshComplete();//刷新完毕
            };
        }.execute();
    }
}
