/*
 * Shows the list of a worker's direct family relatives and reloads it from the server each time
 * the screen resumes or is pulled down. The worker is identified by an id taken from the launching
 * intent. onCreate wires the screen in order: title, views, listeners, then intent data. onResume
 * then runs loadData, whose AsyncTask fetches JSON off the main thread and, back on the main
 * thread, rebuilds the shared list and refreshes the adapter. Tapping a row opens the edit/delete
 * screen with that entry, and the title-bar button opens the add screen; returning from either
 * triggers a fresh load through onResume.
 */
package com.miretor.gomeet.activity.myworker.workerotherinfo;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.FamilyRelativesAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.FamilyRelativesData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直系亲属关系列表
 */
public class FamilyRelativesListActivity extends BaseActivity {

    private PullToRefreshListView listView;
    /**
     * Backing list handed to the adapter once in initView. loadData clears and refills this same
     * instance instead of assigning a new list, then calls notifyDataSetChanged.
     */
    private List<FamilyRelativesData> list;
    private FamilyRelativesAdapter adapter;
    /**
     * Sent as the query parameter for the list request and passed on to the add screen. initData
     * replaces it with the intent extra, which Android returns as null when the extra is absent.
     */
    private String workerId = "";
    private TextView tv_submit;
    private LinearLayout lin_hint_nomessage;
    /**
     * Read from the intent in initData, defaulting to true when the extra is missing. When false
     * it hides the add button, and it is always forwarded to the edit screen.
     */
    private boolean isMineWorker = true;//是否是我的工人
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_family_relatives);
        buildTitleBar();
        // initView must run before setListener and initData, because both use listView or
        // tv_submit, which initView looks up.
        initView();
        setListener();
        // The first fetch is not started here; onResume follows onCreate and calls loadData.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on the add or edit screens once they
        // finish.
        loadData();
    }

    public void initData() {
        workerId = getIntent().getStringExtra("workerId");
        isMineWorker = getIntent().getBooleanExtra("isMineWorker",true);
        // The add button is hidden when the current user's role id is "2" or "6", or when the
        // worker is not the user's own. INVISIBLE keeps the button's space in the title bar.
        if(User.getInstance().getRoleId().equals("2")||User.getInstance().getRoleId().equals("6")||!isMineWorker){
            //角色为2或6，或不是我的工人时，不允许添加信息
            tv_submit.setVisibility(View.INVISIBLE);
        }
    }

    private void setListener() {
        // Only pulling down from the top triggers a refresh; there is no load-more from the end.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position counts the header row that the pull-to-refresh list places above
                // the items, so subtracting one maps it to the list index. For example, the first
                // relative arrives as position 1 and reads list.get(0).
                FamilyRelativesData data = list.get(i - 1);
                Intent intent = new Intent(FamilyRelativesListActivity.this, EditOrDelFamilyRelativesActivty.class);
                Bundle b = new Bundle();
                b.putSerializable("fimilyRelatData", data);
                intent.putExtras(b);
                intent.putExtra("isMineWorker",isMineWorker);

                startActivity(intent);
            }
        });
    }

    private void buildTitleBar() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("直系亲属关系");
        // The same variable is reused for tv_submit, which becomes the add button handled in
        // myclick.
        title = (TextView)findViewById(R.id.tv_submit);
        title.setText("新增");
    }

    public void initView() {
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        lin_hint_nomessage = (LinearLayout) this.findViewById(R.id.lin_hint_nomessage);
        listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
        list = new ArrayList<FamilyRelativesData>();
        adapter = new FamilyRelativesAdapter(this, list);
        listView.setAdapter(adapter);
    }

    /**
     * Each call starts a new AsyncTask. A pull refresh and a resume can both start loads, and
     * whichever finishes last leaves its rows in the list, since each one clears and refills it.
     */
    public void loadData() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("workerId", workerId);
                try {
                    // Runs on a background thread. Any of the three caught exceptions falls
                    // through to return null, which onPostExecute reports as a network error.
                    String json = WebUtil.doGet("worker/family/queryFamilyList", params);
                    return json;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                if (json == null) {
                    // The toast says the network is unavailable and asks the user to check it; the
                    // list is left unchanged.
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int respCode = getRespCode(jsonObject);
                        // entry and its respMsg are read before the code is checked. If either is
                        // missing, the JSONException handler runs and the list stays as it was.
                        JSONObject obj = jsonObject.getJSONObject("entry");
                        String respMsg = obj.getString("respMsg");
                        // Only respCode 1 counts as success; any other code shows the server's
                        // respMsg instead.
                        if (respCode == 1) {
                            // Clearing first means a successful reply replaces the whole list, and
                            // an empty result array empties it.
                            list.clear();
                            JSONArray jsonArray = obj.getJSONArray("result");
                            int len = jsonArray.length();
                            FamilyRelativesData data = null;
                            for (int i = 0; i < len; i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                data = new FamilyRelativesData();
                                // The third argument of getJsonValue is the default for an absent
                                // key; every field here passes null.
                                data.setWorkerId(JsonUtils.getJsonValue(object, "workerId", null));//工人id
                                data.setFamilyId(JsonUtils.getJsonValue(object, "familyId", null));//家人id
                                data.setFamilyName(JsonUtils.getJsonValue(object, "familyName", null));//家人姓名
                                data.setRelation(JsonUtils.getJsonValue(object, "relation", null));//家人关系
                                data.setTelephone(JsonUtils.getJsonValue(object, "telephone", null));//电话
                                data.setIdNumber(JsonUtils.getJsonValue(object, "idNumber", null));//身份证号码
                                data.setBirthday(JsonUtils.getJsonValue(object, "birthday", null));//生日
                                data.setMinor(JsonUtils.getJsonValue(object, "minor", null));//未成年
                                data.setSex(JsonUtils.getJsonValue(object, "sex", null));//性别
                                data.setAddress(JsonUtils.getJsonValue(object, "address", null));//家庭住址
                                list.add(data);
                            }
                            //列表为空时显示提示
                            if (list.size() > 0) {
                                lin_hint_nomessage.setVisibility(View.GONE);
                            } else {
                                lin_hint_nomessage.setVisibility(View.VISIBLE);
                            }

                            // An empty result array still reaches this point; the list is then
                            // empty and the hint above is visible.
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after success, a null reply and a parse failure alike, so the refresh
                // indicator is stopped whatever the outcome.
                listView.onRefreshComplete();
            }
        };
        task.execute();
    }

    /**
     * Handles the return and add buttons. It is public and takes a View, the form a layout onClick
     * binding requires.
     */
    public void myclick(View view) {
        switch (view.getId()){
            case R.id.btn_return:
                finish();
                break;
            case R.id.tv_submit:
                Intent intent = new Intent(FamilyRelativesListActivity.this,AddFamilyRelativesActivty.class);
                // The add screen receives only the worker id, not isMineWorker.
                intent.putExtra("workerId",workerId);
                startActivity(intent);
                break;
        }
    }
}
