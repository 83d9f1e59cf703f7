/*
 * Shows the temporary visitors of one project, passed in by intent, as a paged pull-to-refresh
 * list. Each page comes from a POST carrying projectId, a rowId cursor and a name filter. The
 * reply's rowId becomes the cursor for the next pull-up, and a cursor of "0" marks a first page,
 * which replaces the list instead of extending it. The field list is the one backing store:
 * loadData fills it and hands it to the adapter. onCreate must look up the views before the
 * listeners and adapter are attached, and the first load comes from onResume; tapping a row opens
 * TemporaryPersonActivity with that visitor's id.
 */
package com.miretor.gomeet.activity.temporaryperson;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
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

public class ProjectVisitorListActivity extends BaseActivity {

    /**
     * Created once in initAdapter; loadData, the pull-down handler and filterData replace its
     * rows, and the click handler reads rows back from it.
     */
    private QuickAdapter<MyData> mAdapater;
    /**
     * One visitor row parsed from a reply; every field is a string, left null when the reply lacks
     * that key.
     */
    class MyData {
        public String visitorName;     // 姓名
        public String visitorId;     // id
        public String visitorPhone;     //号码
        public String visitorReason;     // 事由
        public String visitorTermOfValidity;     // 到期时间
        public String projectId;     // 所属项目id
        public String cardBind;     // 卡是否绑定
        public String visitorCard;     // 绑定卡
        public String deleteFlag;     // 删除标识
        public String projectName;     // 项目名字
        public String visitorPhoto;     // 照片
        public String visitorJob;     // 职务
        public String idNumber;     // 身份证
    }

    private PullToRefreshListView listView;
    /**
     * Holds every row loaded so far: it is cleared for a first page and appended to for each later
     * page.
     */
    private List<MyData> list;
    /**
     * Holds the last result of filterData; for an empty filter it is the same object as list, not
     * a copy.
     */
    private List<MyData> filterDateList;
    // 筛选名字
    public String visitorName = "";
    /**
     * Paging cursor sent with every request; after each successful reply it holds the rowId the
     * server returned, or "0" when the reply has none.
     */
    public String rowId = "0";
    private TextView tv_projectName; // 项目名
    private EditText mNameSearch;
    private String projectId; // 项目id
    private String projectName; //项目名字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_visitor_list);
        buildTitleBar();
        // initView must run before setliserner and initData, because both use the views it looks
        // up; no request is made here, since onResume follows onCreate and loads the first page.
        initView();
        setliserner();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on every return to this screen, so edits made in
        // TemporaryPersonActivity show up.
        rowId = "0";
        loadData();
    }

    private void initData() {
        // Read once here; the same projectId is then sent unchanged with every request.
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        tv_projectName.setText(projectName);
        initAdapter();
    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("当前临时人员有效信息");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void setliserner() {

        // BOTH turns on pull-down, which restarts from the first page, and pull-up, which fetches
        // the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The cursor is reset and the view emptied at once, before any reply; visitorName
                // is kept, so a refresh repeats the current search.
                rowId = "0";
                list.clear();
                mAdapater.replaceAll(list);
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sends the rowId of the last answer, so the next page is appended.
                loadData();
            }

        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The click position is taken as one past the adapter index, hence the minus one.
                MyData data = mAdapater.getData().get(position - 1);
                // 点击临时人员
                Intent intent = new Intent(mContext, TemporaryPersonActivity.class);
                // Only the id and a flag are passed, not the parsed row.
                intent.putExtra("flag", 1);
                intent.putExtra("visitorId", data.visitorId);
                startActivity(intent);
            }
        });

        //搜索框按下回车/搜索键时的监听
        mNameSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId 3, or actionId 0 on a key-down KeyEvent, starts a search; returning false
                // for anything else leaves the editor's default handling in place.
                if (actionId == 3 || (actionId == 0 && event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // The trimmed text becomes the filter for every later request, pull refreshes
                    // included, until another search replaces it; resetting rowId makes the reply
                    // replace the list.
                    visitorName = mNameSearch.getText().toString().trim();
                    rowId = "0";
                    loadData();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Filters the rows already loaded, with no request, keeping those whose visitorName contains
     * filterStr, case-sensitively; for example "Li" keeps "Li Ming" but drops "li ming".
     */
    protected void filterData(String filterStr) {
        filterDateList = new ArrayList<>();
        // An empty or null filter shows every loaded row.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (MyData data : list) {
                if (data.visitorName.indexOf(filterStr.toString()) != -1) {
                    filterDateList.add(data);
                }
            }
        }
        mAdapater.replaceAll(filterDateList);
    }

    private void initView() {
        mNameSearch = (EditText) findViewById(R.id.et_name_serach);
        tv_projectName = (TextView) findViewById(R.id.tv_projectName);
        listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
        // Inflated without attaching, then handed to setEmptyView so it shows whenever the adapter
        // has no rows.
        View empty = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listView, false);
        listView.setEmptyView(empty);
    }

    private void initAdapter() {
        list = new ArrayList<>();
        // The adapter is built only if none exists yet, but list is always a fresh empty list.
        if (mAdapater == null) {
            mAdapater = new QuickAdapter<MyData>(ProjectVisitorListActivity.this, R.layout.layout_project_visitor_item) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    helper
                            .setText(R.id.tv_visitorName, "姓名：" + item.visitorName)
                            .setText(R.id.tv_idNumber, "身份证号：" + item.idNumber)
                            .setText(R.id.tv_visitorJob, "职务：" + item.visitorJob)
                            .setText(R.id.tv_visitorPhone, "临时人员手机号：" + item.visitorPhone)
                            .setText(R.id.tv_visitorTermOfValidity, "临时人员身份失效时间：" + item.visitorTermOfValidity)
                            .setText(R.id.tv_visitorReason, "事由：" + item.visitorReason)
                    ;
                }
            };
        }
        listView.setAdapter(mAdapater);
    }

    private void loadData() {
        // Each call starts a new task: the request runs off the main thread, while onPreExecute
        // and onPostExecute run on it, so the dialog, list and adapter are touched only there.
        new AsyncTask<Void, Void, String>() {
            MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                // The dialog stays up until onPostExecute dismisses it.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The fields are read when the task runs, so the request uses whatever cursor and
                // filter are current at that moment.
                Map<String, Object> model = new HashMap<>();
                model.put("projectId", projectId);
                model.put("rowId", rowId);
                model.put("visitorName", visitorName);
                return WebOkHttpApi.doPostJson("guest/subcontractor/queryProjectVisitor/v2", model);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // A null reply from doPostJson is treated as a network failure.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int respCode = object.getInt("respCode");
                        // entry is read before respCode is checked, so a reply without it ends in
                        // the catch block instead of showing respMsg.
                        JSONObject entry = object.getJSONObject("entry");
                        if (respCode == 1) {
                            // A first page (rowId "0") replaces the list; a later page is
                            // appended to it.
                            if ("0".equals(rowId)) {
                                list.clear();
                            }
                            // For example, if the first reply carries rowId 20, the next pull-up
                            // posts 20, and because that is not "0" its rows are appended. A reply
                            // without rowId sets the cursor back to "0", so the next pull-up
                            // replaces the list.
                            rowId = JsonUtils.getJsonValue(entry, "rowId", "0");
                            JSONArray array = entry.getJSONArray("result");
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                MyData data = new MyData();
                                JSONObject data2 = array.getJSONObject(i);
                                data.visitorName = JsonUtils.getJsonValue(data2, "visitorName", null);/// 姓名
                                data.visitorPhone = JsonUtils.getJsonValue(data2, "visitorPhone", null);/// 号码
                                data.visitorReason = JsonUtils.getJsonValue(data2, "visitorReason", null);/// 事由
                                data.visitorTermOfValidity = JsonUtils.getJsonValue(data2, "visitorTermOfValidity", null);/// 到期时间
                                data.projectId = JsonUtils.getJsonValue(data2, "projectId", null);/// 项目id
                                data.cardBind = JsonUtils.getJsonValue(data2, "cardBind", null);/// 卡是否绑定
                                data.visitorCard = JsonUtils.getJsonValue(data2, "visitorCard", null);/// 绑定卡
                                data.visitorId = JsonUtils.getJsonValue(data2, "visitorId", null);/// 临时人员id
                                data.deleteFlag = JsonUtils.getJsonValue(data2, "deleteFlag", null);/// 删除标识
                                data.projectName = JsonUtils.getJsonValue(data2, "projectName", null);/// 项目名字
                                data.visitorJob = JsonUtils.getJsonValue(data2, "visitorJob", null);/// 职务
                                data.visitorPhoto = JsonUtils.getJsonValue(data2, "visitorPhoto", null);/// 照片
                                data.idNumber = JsonUtils.getJsonValue(data2, "idNumber", null);/// 身份证
                                list.add(data);
                            }
                            // replaceAll gets the whole accumulated list, so the adapter shows
                            // every page loaded so far.
                            mAdapater.replaceAll(list);
                        } else {
                            // On any respCode other than 1 the list is left as it was and only the
                            // server's message is shown.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse error shows a generic message and still reaches
                        // onRefreshComplete below.
                        showToastMsgShort("出现异常");
                    }
                }
                // Reached after a null reply, a server error, a JSONException or success, so on
                // all of these paths the pull indicator is stopped.
                listView.onRefreshComplete();
            }
        }.execute();
    }
}
