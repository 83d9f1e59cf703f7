/*
 * Lists attendance sign-ins awaiting approval in a pull-to-refresh list and lets the user approve
 * or reject the checked ones. loadDataStill fetches one page, using the shared counters start
 * (page number) and maxId (the cursor returned by the server). Page 1 replaces the list and later
 * pages append to it. Pulling down resets start to 1, and pulling up requests the next page. The
 * select-all checkbox writes checkState on every AuditInfo. subApproval sends the attendance ids
 * of checked rows with status 1 or 2, and after a success it clears the selection and reloads from
 * page 1. The adapter holds the same list, so changes made here show up after a notify or setList.
 */
package com.miretor.gomeet.activity.myworker;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.SignComfireStillAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.AuditInfo;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.DownLoadAllTask;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.RequestBase;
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
 *   @description 签到审批
 */
public class SignComfireActivity extends BaseActivity {

    private PullToRefreshListView lvStill; //未审批 要显示的列表
    private List<AuditInfo> list;
    private SignComfireStillAdapter adapterStill;
    private LinearLayout llApproval;
    private CheckBox bcAll;
    private int stateApproval;
    /**
     * Mirrors the select-all checkbox as 1 or 0; subApproval's success path uses it to decide
     * whether to uncheck the box.
     */
    private int bcAllstate = 0;
    /**
     * Reused across submissions and cleared at the start of each one.
     */
    private List<String> listSubmitData;
    private View emptyView;
    private DateToStringUtils mDateToStringUtils;
    /**
     * 1-based page number sent to the server; set to 1 for a full reload and incremented after
     * each successful page.
     */
    private int start = 1;
    /**
     * Cursor string taken from the last successful response ("0" before any) and sent with every
     * page request.
     */
    private String maxId = "0";
    private TextView tvDate;
    private TextView mPass;
    private TextView mCancel;
    private String mSignDate;
    private String mState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_signin_still);
        stateApproval = 0;
        listSubmitData = new ArrayList<>();
        buildTitlbar(); //创建标题栏

        init(); //初始化view
        setliserner();
        // Runs after init so that list, adapterStill and llApproval exist when the first response
        // arrives.
        loadDataStill(); //加载未批准数据
    }

    private void buildTitlbar() {
        TextView title = findViewById(R.id.center_view);
        title.setText("签到审批");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void init() {
        mSignDate = getIntent().getStringExtra("date");
        mState = getIntent().getStringExtra("state");
        mDateToStringUtils = new DateToStringUtils();

        lvStill = (PullToRefreshListView) findViewById(R.id.lv_sign_in_still_list_still);
        // Inflated with lvStill as parent for layout params but not attached; the list shows it
        // when the adapter has no rows.
        emptyView = LayoutInflater.from(this).inflate(
                R.layout.layout_no_message_default_center, lvStill, false);
        lvStill.setEmptyView(emptyView);
        list = new ArrayList<AuditInfo>();

        // The adapter shares this list, so the select-all loop and the loader both change what it
        // renders.
        adapterStill = new SignComfireStillAdapter(this, list);

        lvStill.setAdapter(adapterStill);

        llApproval = (LinearLayout) findViewById(R.id.ll_sign_in_still_approval);

        // Pass sends status 1 and cancel sends status 2. Both first hide the keyboard using the
        // tapped view's window token.
        findViewById(R.id.tv_sign_in_still_pass).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        keyboardDown(arg0);
                        subApproval(1);
                    }
                });
        findViewById(R.id.tv_sign_in_still_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        keyboardDown(arg0);
                        subApproval(2);
                    }
                });
        bcAll = (CheckBox) findViewById(R.id.cb_sign_in_still);
        // A click only hides the keyboard; the actual checking is handled by the change listener
        // below.
        bcAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                keyboardDown(arg0);
            }
        });
        // Sets every row's checkState to 1 when checked or 0 when unchecked, then redraws. The
        // listener also fires when the code calls setChecked(false) after an approval, which
        // resets every row to 0.
        bcAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (arg1) {

                    if(list.size()!=0){
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setCheckState(1);
                        }
                    }
                    bcAllstate = 1;

                } else {
                    if(list.size()!=0){
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setCheckState(0);
                        }
                    }
                    bcAllstate = 0;
                }
                adapterStill.notifyDataSetChanged();
            }
        });
    }

    private void setliserner() {
        // Row taps do nothing here.
        lvStill.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
            }
        });
        // BOTH enables the pull-down refresh at the top and the pull-up load at the bottom.
        lvStill.setMode(PullToRefreshBase.Mode.BOTH);

        // The (false, true) proxy addresses the bottom, load-more indicator; the (true, false)
        // calls below address the top, refresh indicator.
        lvStill.getLoadingLayoutProxy(false, true).setPullLabel("加载更多");
        lvStill.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
        lvStill.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");

        lvStill.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        lvStill.getLoadingLayoutProxy(true, false).setRefreshingLabel("更新中...");
        lvStill.getLoadingLayoutProxy(true, false).setReleaseLabel("松开更新");
        lvStill.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() { // lv刷新

            @Override
            public void onPullDownToRefresh(PullToRefreshBase arg0) {//下拉刷新
                // Resetting to page 1 makes onPostExecute clear the list before adding rows.
                start = 1;
                        loadDataStill();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase arg0) { //上划加载
                        // start is left as the next page number, so the response is appended.
                        loadDataStill();


            }
        });
    }

    /**
     * Tapping the parent layout hides the soft keyboard.
     */
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sign_in_still_parent:
                keyboardDown(v);
                break;
        }
    }

    private void keyboardDown(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    // 提交审批 stateApproval 1同意 2.拒绝
    private void subApproval(int stateApprovalip) {
        // Rebuilds the id list from checkState. For example, rows with states 1, 0, 1 submit the
        // first and third attendanceIds.
        listSubmitData.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCheckState() == 1) {
                listSubmitData.add(list.get(i).getAttendanceId());
            }
        }
        // With nothing checked, only a toast is shown and no request is made.
        if (listSubmitData.size() == 0) {
            Toast.makeText(SignComfireActivity.this, "请选择要审批的项目", Toast.LENGTH_SHORT).show();
        } else {
            Gson gson = new Gson();
            // Gson turns the ids into a JSON array string such as ["a","b"], sent as one form
            // field.
            String jsonString = gson.toJson(listSubmitData);
            Map<String, String> map = new HashMap<String, String>();
            map.put("attendanceIdsJson", jsonString);
            map.put("attStatus", "" + stateApprovalip);
            RequestBase requestBase = new RequestBase();
            requestBase.setMood(2);
            requestBase.setMap(map);
            requestBase.setUrl("attendance/subcontractor/auditingSign");
            DownLoadAllTask task = new DownLoadAllTask(
                    new DownLoadAllTask.DownLoadAllTaskCallBack2() {

                        @Override
                        public void getData(String json) {
                            // Both null and empty responses are reported as a network error.
                            if (TextUtils.isEmpty(json)) showToastMsgShort("网络异常,请保持网络畅通");
                            else {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    int respCode = getRespCode(jsonObject);//respCode返回码
                                    JSONObject entryObject = jsonObject.getJSONObject("entry");
                                    if (respCode == 1) {
                                        // Unchecking select-all first, through its listener,
                                        // clears every row's checkState. The list is then reloaded
                                        // from page 1.
                                        if (bcAllstate == 1) {
                                            bcAll.setChecked(false);
                                            bcAllstate = 0;
                                        }
                                        start = 1;
                                        loadDataStill();
                                    } else if (respCode == 105003) {
                                        showToastMsgShort(entryObject.getString("respMsg"));
                                    } else if (respCode == 100002) {
                                        showToastMsgShort(entryObject.getString("respMsg"));
                                    } else {
                                        showToastMsgShort(entryObject.getString("respMsg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                    , this);
            task.execute(requestBase);
        }
    }

    /**
     * attendance/subcontractor/listNfcAttendanceBySubcontractorIdV2
     */
    public void loadDataStill() {
        // No loading dialog is shown; the pull-to-refresh indicator is the only progress sign.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    Map<String, String> dataMap = new HashMap<String, String>();
                    // Both values are wrapped into one JSON string sent as the single "json"
                    // field, e.g. {"start":"1","maxId":"0"}, with key order not fixed.
                    dataMap.put("start", start + "");
                    dataMap.put("maxId", maxId);
                    String json = new Gson().toJson(dataMap);
                    map.put("json", json);
                    return WebUtil.doPost("attendance/subcontractor/listNfcAttendanceBySubcontractorIdV2", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String json) {
                super.onPostExecute(json);

                if (json == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {

                    try {
                            JSONObject jsonObject = new JSONObject(json);
                            int respCode = getRespCode(jsonObject);//respCode返回码
                            JSONObject entryObject = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // Page 1 replaces the list and later pages append. For example, start
                            // 1 clears the list, adds rows and becomes 2; a pull-up then requests
                            // page 2, appends, and becomes 3.
                            if (start == 1)
                                list.clear();
                            start++;
                                // The response's maxId is kept for the next request, falling back
                                // to "0" when absent.
                                maxId = JsonUtils.getJsonValue(entryObject, "maxId", "0");
                                try {
                                    JSONArray jsonArray = entryObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json2 = jsonArray
                                            .getJSONObject(i);
                                    AuditInfo auditInfo = new AuditInfo();
                                    // A JSON null signDate is stored as "0"; checkinTime below is
                                    // treated the same way.
                                    auditInfo
                                            .setDate(json2
                                                    .isNull("signDate") ? "0"
                                                    : json2.getString("signDate"));
                                    // attendanceId, vaildPhoto, signimg and isTeamLeader use
                                    // getString, so a missing key throws into the inner catch,
                                    // which skips the remaining rows and the setList call.
                                    auditInfo.setAttendanceId(json2
                                            .getString("attendanceId"));
                                    String vaildPhoto = json2
                                            .getString("vaildPhoto");
                                    String signimg = json2
                                            .getString("signimg");
                                    // A JSON null comes back from getString as the text "null",
                                    // hence that check. Usable URLs get a resize query asking for
                                    // height 400; others become "".
                                    if (vaildPhoto != null && !"".equals(vaildPhoto) && !"null".equals(vaildPhoto)) {
                                        auditInfo.setBindimg(vaildPhoto + "?x-oss-process=image/resize,h_400");
                                    } else {
                                        auditInfo.setBindimg("");
                                    }
                                    if (signimg != null && !"".equals(signimg) && !"null".equals(signimg)) {
                                        auditInfo.setSignimg(signimg + "?x-oss-process=image/resize,h_400");
                                    } else {
                                        auditInfo.setSignimg("");
                                    }
                                    // projectName, name and leaderName fall back to null when
                                    // absent.
                                    auditInfo
                                            .setProjectName(JsonUtils.getJsonValue(json2, "projectName", null));
                                    auditInfo.setName(JsonUtils.getJsonValue(json2,
                                            "name", null));
                                    auditInfo
                                            .setCheckinTime(json2
                                                    .isNull("checkinTime") ? "0"
                                                    : json2.getString("checkinTime"));
                                    auditInfo
                                            .setIsTeamLeader(json2
                                                    .getString("isTeamLeader"));
                                    auditInfo
                                            .setTeamLeaderName(JsonUtils.getJsonValue(json2,
                                                    "leaderName", null));
                                    list.add(auditInfo);
                                }
                                    // Hands the same list to the adapter, which then redraws.
                                    adapterStill.setList(list);
                                    // The approve/reject bar is shown only while there are rows to
                                    // act on.
                                    llApproval.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                }
                            } else {
                                // On an error code, start, maxId and the list are left unchanged.
                                showToastMsgShort(entryObject.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                    }


                }
                // Called on every path, including the first load that no pull started, so the
                // refresh indicator is always stopped.
                lvStill.onRefreshComplete();
            }

        }.execute();
    }
}
