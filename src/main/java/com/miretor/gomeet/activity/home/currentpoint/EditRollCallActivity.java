/*
 * Shows a contractor group's roll-call entries for one date and lets the user submit a new head
 * count for that date. onCreate reads callDate, subcontractorId and projectId from the launching
 * Intent, builds the adapter and wires pull-to-refresh. It then calls loadDataList, which posts
 * those three values and replaces the adapter's rows with the parsed result. The title bar's
 * submit view reaches alterRollcallByDate through myclick, which posts the entered count with the
 * same IDs and the user's roleId and closes the screen on a success code. Each request runs in an
 * AsyncTask, so the post happens off the main thread and views are updated only in onPostExecute.
 */
package com.miretor.gomeet.activity.home.currentpoint;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.miretor.gomeet.utils.WebUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 全党包点名界面
 *
 */
public class EditRollCallActivity extends BaseActivity {
    /**
     * Pull-down list of earlier roll-call entries; setliserner allows only pulling from the start,
     * which reloads the whole list.
     */
    private PullToRefreshListView listview;
    private TextView tv_projectName, tv_contratorName, tv_timedate, tv_submit;
    private EditText et_value;

    /**
     * Bound once in initAdaper; loadDataList feeds it through replaceAll.
     */
    private QuickAdapter<MyData> mAdapter;
    private List<MyData> list;
    /**
     * Request keys taken from the Intent in initData; the call order in onCreate sets them before
     * loadDataList first runs.
     */
    private String callDate, subcontractorId, projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_current_edit_roll_call);
        buildTitleBar();
        initView();
        // initData must follow initView because it writes into the looked-up views and attaches
        // the adapter to listview.
        initData();
        setliserner();
        // First load happens here; later loads come only from the pull-to-refresh gesture.
        loadDataList();
    }

    private void buildTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("现场点名");
        // Makes the title bar's submit view visible; initView sets its label and myclick routes
        // its taps to alterRollcallByDate.
        findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
    }

    private void initData() {
        Intent intentGet = getIntent();
        callDate = intentGet.getStringExtra("callDate");
        subcontractorId = intentGet.getStringExtra("subcontractorId");

        projectId = intentGet.getStringExtra("projectId");
        tv_projectName.setText(intentGet.getStringExtra("projectName"));

        // The group label is the contract name with 组 appended, e.g. the extra "Steel" shows as
        // "Steel组".
        tv_contratorName.setText(intentGet.getStringExtra("contractName") + "组");

        tv_timedate.setText(callDate);
        String valueStr = intentGet.getStringExtra("valueStr");
        // Any value other than the literal 未填写 pre-fills the count field, so the user edits the
        // existing figure instead of retyping it.
        if (!valueStr.equals("未填写")) {
            et_value.setText(valueStr);
        }

        initAdaper();
    }

    private void initAdaper() {
        list = new ArrayList<MyData>();
        // The null guard keeps a single adapter attached to listview even if this method is called
        // again.
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<MyData>(EditRollCallActivity.this, R.layout.list_item_rollcall_editlist, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    // Each row shows creation time, contract name and the count with 人 appended,
                    // e.g. callCount "12" renders as "12人".
                    helper.setText(R.id.tv_createTime, item.createTime).setText(R.id.tv_contractName, item.contractName).setText(R.id.tv_callCount, item.callCount + "人");
                }
            };
            listview.setAdapter(mAdapter);
        }
    }

    private void initView() {
        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_projectName = (TextView) findViewById(R.id.tv_projectName);
        tv_contratorName = (TextView) findViewById(R.id.tv_contratorName);
        tv_timedate = (TextView) findViewById(R.id.tv_timedate);
        et_value = (EditText) findViewById(R.id.et_value);
        tv_submit.setText("提交");
    }

    private void setliserner() {
        // Only pull-from-start is enabled, so there is a refresh gesture but no load-more.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDataList();
            }
        });
    }

    /**
     * 得到总包细分的点名信息
     */
    public void loadDataList() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("subcontractorId", subcontractorId);
                    map.put("projectId", projectId);
                    map.put("rollDate", callDate);
                    // Any exception from the post is caught below and turned into a null result,
                    // which onPostExecute reports as a server failure.
                    String json = WebUtil.doPost("attendance/rollcall/subcontractor/listRollCall", map);
                    return json;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null or empty response is treated as a failed request.
                if (result == null || "".equals(result)) {
                    showToastMsgShort("访问服务器失败");
                } else {
                    JSONObject obj;
                    try {
                        obj = new JSONObject(result);
                        int code = getRespCode(obj);
                        // entry is read before the code is checked, so a body without it throws
                        // JSONException and ends in the catch without any message.
                        JSONObject entry = obj.getJSONObject("entry");
                        if (code == 1) {
                            // A fresh list is built on each load and passed to replaceAll, so a
                            // refresh replaces the rows instead of appending to them.
                            list = new ArrayList<MyData>();
                            JSONArray array = entry.getJSONArray("result");

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                MyData m = new MyData();

                                // callCount is read with "0" as its default value, while the other
                                // fields pass null.
                                m.callCount = JsonUtils.getJsonValue(object, "callCount", "0");
                                m.accountName = JsonUtils.getJsonValue(object, "accountName", null);
                                m.roleId = JsonUtils.getJsonValue(object, "roleId", null);
                                m.createTime = JsonUtils.getJsonValue(object, "createTime", null);
                                m.subcontractorId = JsonUtils.getJsonValue(object, "subcontractorId", null);
                                m.contractName = JsonUtils.getJsonValue(object, "contractName", null);
                                list.add(m);
                            }
                            mAdapter.replaceAll(list);
                        } else {
                            // On a non-success code the server's respMsg inside entry is shown.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every path, including failures and parse errors, so the pull-to-refresh
                // indicator always stops.
                listview.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * Click handler for the screen's views: btn_return closes the screen and tv_submit sends the
     * edited count.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                this.finish();
                break;
            case R.id.tv_submit:
                alterRollcallByDate();
            default:
                break;
        }

    }

    /*
     * 修改班组人数
     */
    public void loadData() {
        // An empty field shows a prompt and starts no request.
        if (TextUtils.isEmpty(et_value.getText().toString())) {
            showToastMsgShort("请填写");
            return;
        }
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Disabling the submit view until the response arrives stops repeated taps from
                // sending duplicate posts.
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... arg0) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("subcontractorId", subcontractorId);
                    map.put("projectId", projectId);
                    map.put("callCount", et_value.getText().toString().trim());
                    map.put("roleId", User.getInstance().getRoleId());
                    // Unlike alterRollcallByDate, this request sends no date, only the two IDs,
                    // the count and roleId.
                    String json = WebUtil.doPost("attendance/rollcall/writerRollCall", map);
                    return json;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Re-enabled before the result is checked, so after any failure the user can
                // submit again.
                tv_submit.setClickable(true);
                if (result == null || "".equals(result)) {
                    showToastMsgShort("访问服务器失败");
                } else {
                    JSONObject obj;
                    try {
                        obj = new JSONObject(result);
                        int code = getRespCode(obj);
                        JSONObject entry = obj.getJSONObject("entry");
                        if (code == 1) {
                            // Success closes the screen without refreshing the list.
                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }.execute();
    }

    /*
     * 现场包点名接口修改全党包人数
     */
    public void alterRollcallByDate() {
        // An empty field shows a prompt and starts no request, leaving the submit view clickable.
        if (TextUtils.isEmpty(et_value.getText().toString())) {
            showToastMsgShort("请填写");
            return;
        }
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... arg0) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("subcontractorId", subcontractorId);
                    map.put("projectId", projectId);
                    // callDate ties the submitted count to the date shown in tv_timedate.
                    map.put("callDate", callDate);
                    // The count is sent as the trimmed text of the field.
                    map.put("callCount", et_value.getText().toString().trim());
                    map.put("roleId", User.getInstance().getRoleId());
                    String json = WebUtil.doPost("attendance/rollcall/subcontractor/alterRollcallByDate", map);
                    return json;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                tv_submit.setClickable(true);
                if (result == null || "".equals(result)) {
                    showToastMsgShort("访问服务器失败");
                } else {
                    JSONObject obj;
                    try {
                        obj = new JSONObject(result);
                        int code = getRespCode(obj);
                        JSONObject entry = obj.getJSONObject("entry");
                        if (code == 1) {
                            // The analytics event is logged only on a success code, just before
                            // the screen closes.
                            MobclickAgent.onEvent(EditRollCallActivity.this, "EditRollCall", "总包点名");//编辑点名总包点名次数
                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }.execute();
    }

    /**
     * One parsed roll-call row; the adapter displays only createTime, contractName and callCount.
     */
    class MyData {
        public String callCount;
        public String accountName;
        public String roleId;
        public String createTime;
        public String subcontractorId;
        public String contractName;
    }
}
