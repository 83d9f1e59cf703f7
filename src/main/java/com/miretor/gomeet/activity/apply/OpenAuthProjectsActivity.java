/*
 * Shows a pull-to-refresh list of projects fetched from the server, with a local name filter, and
 * sends a tapped project either to a generic next screen or to a group-ID dialog that can open an
 * external app. Intent extras read at creation decide which request loadData sends and which click
 * path applies. loadData runs on every resume and on each pull, rebuilds list, and re-applies the
 * current search text through filterData, which pushes the visible subset into the adapter. For
 * one subcontractor code, a tap runs loadGroupId. Its dialog either launches the deep link
 * directly or first saves an edited ID through updateGroupId, and canClick blocks new taps while
 * either request is pending.
 */
package com.miretor.gomeet.activity.apply;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.domain.ProjectInfo;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LivenessIntentUtils;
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

public class OpenAuthProjectsActivity extends BaseActivity {

    private PullToRefreshListView listview;
    /**
     * Full result of the last successful load. filterData always reads from it, so it must be
     * non-null before any text change, and initAdaper ensures that.
     */
    private List<ProjectInfo> list;
    private QuickAdapter<ProjectInfo> mAdapter;
    private EditText mNameSearch;
    /**
     * Sent as resId or as resCategory depending on the role in loadData. It is an empty string
     * rather than null when the extra is absent.
     */
    private String permissionCode = "";
    /**
     * Sent as resCode for other roles and compared against "10608" in the item click handler. It
     * is normalized to an empty string so equals never sees null.
     */
    private String subcontractorCode = "";
    private LinearLayout lin_hint_nomessage;
    private LinearLayout lin_search;
    /**
     * Subset currently handed to the adapter. For an empty query it is the same list object as
     * list.
     */
    private List<ProjectInfo> filterDateList;
    /**
     * Passed through unchanged to GetIntent when a tap opens the generic next screen. It defaults
     * to 0 when the extra is absent.
     */
    private int flag = 0;
    /**
     * Cleared in onPreExecute and restored in onPostExecute of both loadGroupId and updateGroupId,
     * so taps while a group-ID request is pending are ignored.
     */
    private boolean canClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the calls below matters: extras are read first, views are looked up before
        // setliserner attaches listeners to listview, and initAdaper needs listview already found.
        // Nothing is requested here; onResume, which follows, does the first load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_open_auth_projects);
        buildTitleBar();
        initView();
        setliserner();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so the list is fetched again each time it becomes
        // visible.
        loadData();
    }

    private void buildTitleBar() {
        flag = getIntent().getIntExtra("flag", 0);
        permissionCode = getIntent().getStringExtra("permissionCode");
        permissionCode = TextUtils.isEmpty(permissionCode) ? "" : permissionCode;
        subcontractorCode = getIntent().getStringExtra("subcontractorCode");
        subcontractorCode = TextUtils.isEmpty(subcontractorCode) ? "" : subcontractorCode;
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    private void initData() {
        initAdaper();
    }

    private void initView() {
        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
        lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);
    }

    private void setliserner() {
        findViewById(R.id.btn_finish).setOnClickListener(v -> finish());
        mNameSearch = (EditText) findViewById(R.id.et_name_serach);
        lin_search = (LinearLayout) findViewById(R.id.lin_search);
        // The search icon only reveals the search bar; the text watcher below does the filtering.
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_search.setVisibility(View.VISIBLE);
            }
        });
        // Cancel hides the bar and clears the text, which fires onTextChanged with an empty string
        // and so restores the full list.
        findViewById(R.id.tvbtn_seachcancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_search.setVisibility(View.GONE);
                mNameSearch.setText("");
            }
        });

        mNameSearch.addTextChangedListener(new TextWatcher() {

            // Filters on every keystroke against the in-memory list; no request is sent.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable arg0) {

            }
        });
        // Only pull-down refresh is enabled, so there is no loading of more rows at the end of the
        // list.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
        listview.setOnItemClickListener((parent, view, position, id) -> {
            // the pull-to-refresh header occupies position 0
            ProjectInfo item = mAdapter.getData().get(position - 1);
            // For this subcontractor code a tap opens the group-ID flow, but only when no group-ID
            // request is in flight. Every other code forwards the project id, name and flag to
            // GetIntent.
            if (subcontractorCode.equals("10608")) {
                if (canClick) {
                    // projectCreateUser becomes loadGroupId's second argument, which decides
                    // whether the ID field is editable.
                    loadGroupId(item.getProjectId(), item.projectCreateUser);
                }
            } else {
                GetIntent.INSTANCE.getMyIntent(OpenAuthProjectsActivity.this, subcontractorCode, item.getProjectId(), item.getProjectName(), flag);
            }
        });
    }

    /**
     * 模糊查询
     */
    protected void filterData(String string) {
        // An empty query shows list itself. Otherwise matching is a case-sensitive substring test:
        // with projects "Block A" and "Tower B", the query "A" keeps only "Block A", and the query
        // "a" keeps neither.
        filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(string)) {
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (ProjectInfo bean : list) {
                String name = bean.getProjectName();
                if (name.contains(string)) {
                    filterDateList.add(bean);
                }
            }
        }
        // replaceAll swaps the adapter's contents for the subset, so the visible rows follow the
        // filter.
        mAdapter.replaceAll(filterDateList);
    }

    private void initAdaper() {
        // list is created before the adapter so filterData has a non-null source even before the
        // first load finishes. The adapter itself is built only once.
        list = new ArrayList<>();
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<ProjectInfo>(this, R.layout.list_item_defaut_sigletext_arrow, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, ProjectInfo item) {
                    // Each row shows only the project name.
                    helper.setText(R.id.tv_value, item.getProjectName());
                }
            };
            listview.setAdapter(mAdapter);
        }
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // Fetches the project list off the main thread and rebuilds list on completion. Each call
        // starts a new task, so a pull during a resume load sends a second request.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The role id selects endpoint and body. Role "6" posts JSON with permissionCode
                // as resId. Roles "8" and "9" post form fields, filled by putRoleIdAndCurrId, with
                // permissionCode as resCategory. Any other role posts JSON with subcontractorCode
                // as resCode.
                if (User.getInstance().getRoleId().equals("6")) {
                    Map<String, Object> bodyParams = new HashMap<>();
                    bodyParams.put("resId", permissionCode);
                    return WebOkHttpApi.doPostJson("authorization/account/queryAccountProjectList/v1", bodyParams);
                } else if (User.getInstance().getRoleId().equals("8") || User.getInstance().getRoleId().equals("9")) {
                    try {
                        Map<String, String> map = new HashMap<>();
                        putRoleIdAndCurrId(map);
                        map.put("resCategory", permissionCode);
                        return WebUtil.doPost("subproject/all/querySmartSiteProjectAuthByCategory/v2", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Map<String, Object> bodyParams = new HashMap<>();
                    bodyParams.put("resCode", subcontractorCode);
                    return WebOkHttpApi.doPostJson("authorization/all/queryAuthProjectByResCode/v1", bodyParams);
                }
                // Reached only when the form-post branch throws. The null result then leads to the
                // server-failure toast.
                return null;
            }

            @Override
            protected void onPostExecute(String respose) {
                super.onPostExecute(respose);
                // Null and empty responses are both treated as a failed request.
                if (respose != null && !"".equals(respose)) {
                    try {
                        JSONObject resJson = new JSONObject(respose);
                        int respCode = getRespCode(resJson);
                        // entry is read before respCode is checked because the error message also
                        // lives in it. If entry is missing, getJSONObject throws and the catch
                        // below only logs it.
                        JSONObject jsondata = resJson.getJSONObject("entry");
                        if (respCode == 1) {
                            // A new list replaces the old one, so rows from the previous load are
                            // dropped rather than merged.
                            list = new ArrayList<ProjectInfo>();
                            JSONArray array = jsondata.getJSONArray("result");
                            int length = array.length();
                            JSONObject json;
                            for (int i = 0; i < length; i++) {
                                json = array.getJSONObject(i);
                                ProjectInfo bean = new ProjectInfo();
                                bean.setProjectName(JsonUtils.getJsonValue(json, "projectName", null));
                                bean.setProjectId(JsonUtils.getJsonValue(json, "projectId", null));
                                bean.setSubcontractorId(JsonUtils.getJsonValue(json, "subcontractorId", null));
                                bean.projectCreateUser = JsonUtils.getJsonValue(json, "projectCreateUser", null);
                                // Coordinates default to an empty string, while the other fields
                                // default to null.
                                bean.setLongitude(JsonUtils.getJsonValue(json, "longitude", ""));
                                bean.setLatitude(JsonUtils.getJsonValue(json, "latitude", ""));
                                list.add(bean);
                            }
                            // The empty hint follows the full result, not the filtered subset, so
                            // a search with no matches still shows no hint.
                            lin_hint_nomessage.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                            // Re-applies whatever is in the search box, so a refresh keeps the
                            // user's filter.
                            filterData(mNameSearch.getText().toString());
                        } else {
                            showToastMsgShort(jsondata.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
                // Runs on every outcome, including a failed request and a caught JSON error, so
                // the pull-to-refresh header resets.
                listview.onRefreshComplete();
            }

        };
        task.execute();
    }

    /**
     * 集团ID接口
     *
     * @param projectId       项目id
     * @param subcontractorId 总包项目经理id
     */
    public void loadGroupId(String projectId, String subcontractorId) {
        // Fetches the project's group ID and auth id, then shows an edit dialog. Its confirm
        // button either launches the external app or saves a changed ID first.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // A loading dialog and canClick set to false cover the request until
                // onPostExecute.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
                canClick = false;
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<>();
                    putRoleIdAndCurrId(map);
                    map.put("projectId", projectId);
                    return WebUtil.doPost("module/project/subcontractor/queryProjectEngineeringInspection/v1", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String respose) {
                super.onPostExecute(respose);
                mDialog.dismiss();
                // canClick is restored before parsing, so a failed or rejected request still
                // re-enables taps.
                canClick = true;
                if (respose != null && !"".equals(respose)) {
                    try {
                        JSONObject resJson = new JSONObject(respose);
                        int respCode = getRespCode(resJson);
                        JSONObject jsondata = resJson.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONObject json = jsondata.getJSONObject("result");
                            String modaauthId = JsonUtils.getJsonValue(json, "modAuthId", null);
                            String groupId = JsonUtils.getJsonValue(json, "groupId", null);
                            View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_edit_custom, null);
                            ((TextView) viewDialog.findViewById(R.id.tv_title)).setText("集团ID号");
                            EditText editText = (EditText) viewDialog.findViewById(R.id.et_input);
                            // The field stays editable only when the creator id passed in equals
                            // the current user's subcontractor id. A null creator always disables
                            // it.
                            if (subcontractorId == null || !subcontractorId.equals(User.getInstance().getSubcontractorid())) {//不是总包人员，不可编辑
                                editText.setEnabled(false);
                            }
                            // Pre-filled with the server value, which the confirm check below
                            // compares against.
                            editText.setText(groupId);
                            EditDialog.getDialog(mContext, viewDialog, "进入智建云", (dialog, which) -> {
                                // Blank or whitespace-only input stops here with a toast. For a
                                // user who cannot edit, this happens whenever the server returned
                                // no group ID.
                                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                    showToastMsgShort("请联系总包项目经理填写集团ID");
                                } else {
                                    // An unchanged ID opens the app directly. An edited one is
                                    // first saved through updateGroupId, which launches the app
                                    // only after the save succeeds.
                                    if (editText.getText().toString().equals(groupId)) {//和接口返回值一致
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        // The deep link carries the current user's subcontractor
                                        // id and the group ID as query parameters.
                                        Uri uri = Uri.parse("zhijiancloud://buildingqm/login?uuid=" + User.getInstance().getSubcontractorid() + "&group_code=jgw&group_id=" + groupId);
                                        intent.setData(uri);
                                        // The activity is started only when this check passes;
                                        // otherwise a toast is shown instead.
                                        if (LivenessIntentUtils.isAvaliteActivityIntent(mContext, intent)) {
                                            startActivity(intent);
                                        } else {
                                            showToastMsgShort("未安装相应app应用");
                                        }
                                    } else {//和接口返回值不一致
                                        updateGroupId(editText.getText().toString(), modaauthId, projectId);
                                    }
                                }
                            }).show();
                        } else {
                            showToastMsgShort(jsondata.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
            }

        };
        task.execute();
    }

    /**
     * 重置GroupId
     */
    public void updateGroupId(String groupId, String modAuthId, String projectId) {
        // Saves the edited group ID for the given project and auth id, then opens the external app
        // with that new ID.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Same loading dialog and tap guard as in loadGroupId, released in onPostExecute.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
                canClick = false;
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<>();
                    // Form fields from putRoleIdAndCurrId are sent together with the project, the
                    // new group ID and the auth id from loadGroupId's response.
                    putRoleIdAndCurrId(map);
                    map.put("projectId", projectId);
                    map.put("groupId", groupId);
                    map.put("modAuthId", modAuthId);
                    return WebUtil.doPost("module/project/subcontractor/updateEngineeringInspectionGroupId/v1", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String respose) {
                super.onPostExecute(respose);
                mDialog.dismiss();
                // Taps are re-enabled before parsing, as in loadGroupId, so every outcome releases
                // the guard.
                canClick = true;
                if (respose != null && !"".equals(respose)) {
                    try {
                        JSONObject resJson = new JSONObject(respose);
                        int respCode = getRespCode(resJson);
                        JSONObject jsondata = resJson.getJSONObject("entry");
                        if (respCode == 1) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // Uses the groupId argument, which is the text the user typed, not a
                            // value read back from the response.
                            Uri uri = Uri.parse("zhijiancloud://buildingqm/login?uuid=" + User.getInstance().getSubcontractorid() + "&group_code=jgw&group_id=" + groupId);
                            intent.setData(uri);
                            if (LivenessIntentUtils.isAvaliteActivityIntent(mContext, intent)) {
                                startActivity(intent);
                            } else {
                                showToastMsgShort("未安装相应app应用");
                            }
                        } else {
                            showToastMsgShort(jsondata.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
            }
        };
        task.execute();
    }

}
