/*
 * Shows the rows of one historical work-record bill. initView reads the bill id, project name and
 * load type from the launching Intent. Each onResume calls loadData, which posts the id to
 * workload/queryWorkDetailByWorkId off the main thread, then rebuilds the shared
 * RecordWorkListData list in onPostExecute and refreshes the ListView adapter. Tapping a row opens
 * a signature view or a pay screen, chosen by the row's status codes and the user's role id.
 * upNetData posts the m-prefixed string fields to workload/insertWorkload and closes the screen on
 * success; SetJosonData refills the same list from a bare JSON array.
 */
package com.miretor.gomeet.activity.historybill;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.RecordWorkBillDetailHistoryAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.RecordWorkListData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordWorkDetailHistoryActivity extends BaseActivity {
    // -----------------插入一条流水数据所需参数
    private String  mloadtype;
    public  String  mbyType;
    private String  mtimetype;
    private String  mmoneyhour;
    private String  mmoneyday;
    private String  misnight;
    private String  mprojectId;
    private String  mprojectname;
    private String  mpaynum;
    private String  mstartTime;
    private String  mendTime;
    private String  mconfirmstatus;
    private String  msignInTime;
    private String  msignOutTime;
    private String  mconfirmDate;
    private String  mworkloadDetail;
    private String  mcreateTimeStr;
    private TextView       tvprojName;
    /**
     * Starts as "3" but initView replaces it with the logged-in user's role id. The click handler
     * only opens the pay screen when this equals "3".
     */
    private String                roleId = "3";
    private TextView              tvCreateDate;                            // 填单日期
    private DecimalFormat         dlf;
    /**
     * The same instance is handed to the adapter. The code only clears and refills it in place and
     * then calls notifyDataSetChanged, so the adapter and the click handler index the same rows.
     */
    private List<RecordWorkListData> list;
    private ListView              mListview;

    private RecordWorkBillDetailHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before buildTitleBar and initView, because both look up views by
        // id in it.
        setContentView(R.layout.act_record_work_billdetail_for_history);
        buildTitleBar();
        initView();
    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("历史记工单详情");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        roleId = User.getInstance().getRoleId();// 获取权限
        dlf = new DecimalFormat("0");
        mworkloadId = getIntent().getStringExtra("workloadDetail");
        mListview = (ListView) findViewById(R.id.lv_work_comf_billdetail);
        tvprojName = (TextView) findViewById(R.id.tv_work_comf_billdetail_projectname);
        tvCreateDate = (TextView) findViewById(R.id.tv_work_comf_billdetail_createdate);
        list = new ArrayList<RecordWorkListData>();
        // The click position indexes list directly, so it relies on the adapter showing the list
        // in the same order.
        mListview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Status "02" rows open a signature view. confirmType "01" opens the photo
                        // view with the row's detail id. confirmType "02" opens the other view
                        // with no extras. Any other confirmType does nothing.
                        if ("02".equals(list.get(position).getWorkComfState())) {
                            if ("01".equals(list.get(position).getConfirmType())) {
                                Intent intent = new Intent(RecordWorkDetailHistoryActivity.this,
                                        RecordworkDetailShowSignPhotoActivity.class);
                                intent.putExtra("workloadDetailId", list.get(position).getWorkloadDetailId());
                                startActivity(intent);
                            } else if ("02".equals(list.get(position)
                                    .getConfirmType())) {
                                Intent intent = new Intent(RecordWorkDetailHistoryActivity.this,
                                        RecordworkDetailShowSignWecatActivity.class);
                                startActivity(intent);
                            }
                        } else if ("01".equals(list.get(position)
                                .getWorkComfState())) {// 未发工资
                            // Status "01" rows open the pay screen only for role "3". It gets the
                            // detail id and project id, so other roles get no response to the tap.
                            if (roleId.equals("3")) {
                                Intent intent = new Intent(mContext,
                                        RecordWorkHistoryPayBillActivity.class);
                                intent.putExtra("workloadDetailId", list.get(position)
                                        .getWorkloadDetailId());
                                intent.putExtra("projectId", list.get(position).projectId);
                                startActivity(intent);
                            }
                        }
                    }
                });


        // 获取点击集合返回的数据
        Intent intent = getIntent();
        // This workloadId extra is the key loadData sends to the server.
        mworkloadId = intent.getStringExtra("workloadId");
        mprojectname = intent.getStringExtra("projectName");
        intent.getStringExtra("starttime");
        intent.getStringExtra("endtime");
        // Kept so upNetData can send it as "loadtype".
        mloadtype = getIntent().getStringExtra("byType");
        tvprojName.setText(mprojectname);

        // The adapter is bound while the list is still empty. Rows appear only after loadData's
        // callback fills it.
        adapter = new RecordWorkBillDetailHistoryAdapter(this, list);
        mListview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches the bill each time the screen returns to
        // the foreground, for example after the pay screen closes. Each resume starts a new
        // request.
        loadData();
    }


    public void myclick(View v) {
        v.getId();
    }


    /**
     * Read inside doInBackground on a worker thread. It is set only in initView, before any load
     * starts.
     */
    private String mworkloadId;

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;


            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> data = new HashMap<String, String>();
                data.put("workloadId", mworkloadId);
                try {
                    // Returns the raw response text. Both caught exceptions fall through to return
                    // null, which onPostExecute reports as a network error toast.
                    return WebUtil.doPost("workload/queryWorkDetailByWorkId", data);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        // The clear runs before the respCode check, so rows from an earlier load
                        // are dropped whatever this response holds.
                        list.clear();
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        // The response is expected to hold an "entry" object with "respMsg" and,
                        // on success, a "result" array. A missing key throws JSONException and
                        // skips the rest of this handler.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {

                            JSONArray result1 = entry.getJSONArray("result");
                            if (result1.length() > 0) {
                                // The fill date comes only from the first row. Its first ten
                                // characters are kept, so a value shaped like "yyyy-MM-dd HH:mm"
                                // shows as "yyyy-MM-dd".
                                String creatryStr = JsonUtils.getJsonValue(result1.getJSONObject(0), "createTimeStr", null);
                                if (!"".equals(creatryStr)) {
                                    tvCreateDate.setText("填单日期：" + creatryStr.substring(0, 10));
                                }
                            } else {
                                // An empty result blanks the date, so a value from a previous load
                                // does not linger.
                                tvCreateDate.setText("");
                            }

                            for (int i = 0; i < result1.length(); i++) {
                                JSONObject mData = result1.getJSONObject(i);
                                RecordWorkListData item = new RecordWorkListData();
                                // getInt converts the number to an int, so payconfirm 350.5
                                // becomes "350元".
                                item.setmPay(mData.getInt("payconfirm") + "元");
                                item.setWorkername(mData.getString("workername"));
                                item.setWorkloadDetailId(JsonUtils.getJsonValue(mData, "workloadDetailId", null));
                                // The start and end strings are joined with "至", so "A" and "B"
                                // show as "A至B".
                                item.setStartToEndTime(JsonUtils.getJsonValue(mData, "startTimeStr", null) + "至" + JsonUtils.getJsonValue(mData, "endTimeStr", null));
                                item.setWorkDay(JsonUtils.getJsonValue(mData, "signdays", "0") + "天");
                                // "01" shows the unsigned label and leaves confirmType unset. "02"
                                // shows the confirm date and stores confirmType for the click
                                // handler. Other codes set neither.
                                if ("01".equals(mData.getString("confirmstatus"))) {
                                    item.setDate("未签字");
                                } else if ("02".equals(mData.getString("confirmstatus"))) {
                                    item.setDate(JsonUtils.getJsonValue(mData, "confirmDateStr", null));
                                    item.setConfirmType(JsonUtils.getJsonValue(mData, "confirmType", null));
                                }
                                // The raw code is stored unchanged because the click handler
                                // compares it against "01" and "02".
                                item.setWorkComfState(mData.getString("confirmstatus"));
                                item.setReMarksInfo(JsonUtils.getJsonValue(mData, "confirmmark", null));
                                // Stored only so the click handler can pass it to the pay screen.
                                item.projectId = JsonUtils.getJsonValue(mData, "projectId", null);

                                list.add(item);
                            }
                            // Notifies once after the whole array is parsed, not once per row.
                            adapter.notifyDataSetChanged();
                        } else {
                            // 失败
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.execute();
    }


    /**
     * Posts one workload record built from the m-prefixed fields, each under the server's
     * parameter name. Any field still unassigned is put into the map as null.
     */
    public void upNetData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> data = new HashMap<String, String>();
                data.put("loadtype", mloadtype);// byType
                data.put("timetype", mtimetype);
                data.put("moneyhour", mmoneyhour);
                data.put("moneyday", mmoneyday);
                data.put("isnight", misnight);
                data.put("projectId", mprojectId);
                data.put("projectname", mprojectname);
                data.put("paynum", mpaynum);
                data.put("startTime", mstartTime);
                data.put("endTime", mendTime);
                data.put("confirmstatus", mconfirmstatus);
                data.put("signInTime", msignInTime);
                data.put("signOutTime", msignOutTime);
                data.put("confirmDate", mconfirmDate);
                data.put("workloadDetail", mworkloadDetail);

                try {
                    // Like loadData, a failed request returns null and is reported by
                    // onPostExecute.
                    return WebUtil.doPost("workload/insertWorkload",
                            data);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    Toast.makeText(RecordWorkDetailHistoryActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT)
                            .show();

                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Reads respCode straight from the JSON here, where loadData uses
                        // getRespCode. A missing key throws JSONException, which is only printed.
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {
                            // 成功
                            Toast.makeText(RecordWorkDetailHistoryActivity.this, respMsg, Toast.LENGTH_SHORT)
                                    .show();
                            // On success the server's message is shown and the activity closes,
                            // returning to the screen that launched it.
                            finish();
                        } else {
                            // 失败

                            Toast.makeText(RecordWorkDetailHistoryActivity.this, respMsg, Toast.LENGTH_SHORT)
                                    .show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.execute();
    }

    /**
     * Parses result as a top-level JSON array, not the entry/result wrapper loadData expects. Each
     * row gets labelled text and the confirm date held in mconfirmDate.
     */
    private void SetJosonData(String result) {
        JSONArray jsonArray = null;
        try {
            list.clear();
            jsonArray = new JSONArray(result);
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject mData = jsonArray.getJSONObject(i);
                RecordWorkListData item = new RecordWorkListData();
                // For example, payconfirm "350" becomes "确认工资   350元". The label and spacing are
                // part of the displayed string.
                item.setmPay("确认工资   " + mData.getString("payconfirm") + "元");
                item.setWorkername(mData.getString("workername"));
                item.setDate("确认时间  " + mconfirmDate);
                item.setWorkDay("已签到  " + mData.getString("signdays") + "天");
                // The state is "2", not "02" or "01", so the click handler ignores taps on rows
                // built here.
                item.setWorkComfState("2");
                item.setReMarksInfo(mData.getString("confirmmark"));

                list.add(item);
            }
            // Any JSON error is printed after the clear. In that case the list keeps only the rows
            // added before the failing element and the adapter is not notified.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
