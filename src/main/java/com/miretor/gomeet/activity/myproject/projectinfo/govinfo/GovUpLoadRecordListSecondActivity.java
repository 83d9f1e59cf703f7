/*
 * Shows one project's government-platform upload records for a single selected date, in a
 * pull-to-refresh list. onCreate must call initView before initData, because initData writes to
 * tvDate and initAdapter binds listView; loadData runs last because it reads projectId, type and
 * mSignDate. The selected date lives in mSignDate. loadData sends it to a server endpoint that the
 * "type" extra chooses, parses the reply into MyData rows and hands them to the adapter. The arrow
 * buttons, the date picker and pull-down all change or reuse that date and call loadData again.
 * Tapping a row opens a detail screen for that record.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govinfo;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.miretor.gomeet.utils.DateUtil;

/**
 * 政府平台上传记录
 */
public class GovUpLoadRecordListSecondActivity extends BaseActivity {

    /**
     * Pull-to-refresh wrapper around a ListView. The library places a header row before the
     * adapter rows, so tapped positions are offset by one.
     */
    private PullToRefreshListView listView;
    private QuickAdapter<MyData> mAdapater;
    /**
     * Rows parsed from the last successful reply. The item click handler reads from this list.
     */
    private List<MyData> list;

    /**
     * Success and failure icons, loaded once in initData. convert puts one of them beside each
     * row's project name.
     */
    private Drawable drawableSuccess, drawableFail;
    private String joinCity;
    /**
     * Received from the caller and forwarded unchanged to the detail screen.
     */
    private List<String> joinCityList = new ArrayList<>();
    private Map<String, String> webMap = new HashMap<>();
    private ImageView ivMonthLeft, ivMonthRight, ivDayLeft, ivDayRight;
    private TextView tvDate;
    /**
     * Instance helper that computes the dates one day or one month away from mSignDate for the
     * arrow buttons.
     */
    private DateToStringUtils mDateToStringUtils;
    private String timeToday, mSignDate,projectId;
    /**
     * Read from the intent. Only "01" and "05" pick a request URL in doInBackground.
     */
    public String  type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov_up_load_record_list_second);
        buildTitleBar();
        initView();
        setListener();
        initData();
        loadData();
    }

    private void initData() {
        // Replaces the empty initial list. Android returns null here if the caller sent no such
        // extra.
        joinCityList = getIntent().getStringArrayListExtra("joinCityList");
        drawableSuccess = getResources().getDrawable(R.drawable.icon_gov_up_success);
        drawableFail = getResources().getDrawable(R.drawable.icon_gov_up_fail);
        mDateToStringUtils = new DateToStringUtils();
        // Builds year-month-day strings. The same string is shown in tvDate and sent as the "date"
        // request parameter.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Both start as today. timeToday, refreshed before each check, is the upper bound for
        // forward navigation.
        timeToday = mSignDate = df.format(new Date());// new Date()为获取当前系统时间
        tvDate.setText(mSignDate);
        projectId = getIntent().getStringExtra("projectId");
        // Any value other than "01" or "05" makes doInBackground return null, which onPostExecute
        // reports as a network error.
        type = getIntent().getStringExtra("type");
        initAdapter();

    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("上传记录");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
        listView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listView, false));
        ivMonthLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
        ivMonthRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
        ivDayLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_left);
        ivDayRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_right);
        tvDate = (TextView) findViewById(R.id.tv_sign_in_still_date);
    }

    private void setListener() {
        // Pull-down is the only gesture enabled, and it reloads the whole current date. There is
        // no load-more.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one for the pull-to-refresh header row, so tapping the first record
                // (position 1) reads list index 0.
                MyData d = list.get(position - 1);
                Intent intent = new Intent(mContext, GovUpLoadRecordDetailSecondActivity.class);
                intent.putExtra("projectName", d.projectName);
                intent.putExtra("result", d.eventResult);
                intent.putExtra("requestTime", d.createTime);
                intent.putExtra("projectId", projectId);
                intent.putExtra("content", d.eventData);
                // The carrier list is built as an ArrayList of HashMaps, so it can travel as a
                // Serializable extra. It is null when the record had none.
                intent.putExtra("errorList", (Serializable) d.additionalCarrierList);
                intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        // The adapter is created only once because of the null check below. Calling this again
        // would reuse the same adapter but give a fresh backing list.
        list = new ArrayList<>();
        if (mAdapater == null) {
            mAdapater = new QuickAdapter<MyData>(this, R.layout.layout_govupload_second_item, null) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    // A result equal to "成功" shows green text, "-" as the reason and the success
                    // icon. Any other result shows red text, a "tap for details" hint and the fail
                    // icon.
                    helper
                            .setText(R.id.tv_result, item.eventResult)
                            .setText(R.id.tv_requestTime, item.createTime)
                            .setText(R.id.tv_content, item.eventData)
                            .setText(R.id.tv_reason, item.eventResult.equals("成功") ? "-" : "点击查看详情")
                            .setText(R.id.tv_projectName, item.projectName)
                            .setTextColor(R.id.tv_result, AppResReadUtils.getXmlColor(mContext, item.eventResult.equals("成功") ? R.color.flag_green : R.color.red));
                    TextView textView = (TextView) helper.retrieveView(R.id.tv_projectName);
                    textView.setCompoundDrawablesWithIntrinsicBounds(item.eventResult.equals("成功") ? drawableSuccess : drawableFail, null, null, null);
                }
            };
        }
        listView.setAdapter(mAdapater);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Each call starts a new background task. The request runs off the UI thread and parsing
        // runs back on it in onPostExecute.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                // Disables the date buttons and date text while the request runs, so mSignDate,
                // which doInBackground reads, cannot change mid-request. onPostExecute enables
                // them again.
                ivMonthLeft.setClickable(false);
                ivMonthRight.setClickable(false);
                ivDayLeft.setClickable(false);
                ivDayRight.setClickable(false);
                tvDate.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("projectId", projectId);
                    map.put("date", mSignDate);
                    //广州和非广州不同的url
                    switch (type) {
                        case "01":
                            return WebUtil.doGet("help/all/guangzhou/queryGovernmentPlatformLog/v1", map);
                        case "05":
                            return WebUtil.doGet("help/all/queryGovernmentPlatformLog/v1", map);
                    }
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
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Dismisses the dialog and enables the controls before any parsing, so they are
                // restored whatever the outcome.
                mDialog.dismiss();
                ivMonthLeft.setClickable(true);
                ivMonthRight.setClickable(true);
                ivDayLeft.setClickable(true);
                ivDayRight.setClickable(true);
                tvDate.setClickable(true);
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(s);
                        int respCode = json.getInt("respCode");
                        // entry is read before respCode is checked. A reply without entry
                        // therefore throws JSONException, which is only printed, and the list
                        // keeps its old rows.
                        JSONObject jsonObject = json.getJSONObject("entry");
                        if (respCode == 1) {
                            // Cleared only on success, so a failed reply leaves the previous
                            // date's rows on screen.
                            list.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            int length = jsonArray.length();
                            for (int i = 0; i < length; i++) {
                                MyData data = new MyData();
                                JSONObject js = jsonArray.getJSONObject(i);
                                // These four fields default to null when missing from the record.
                                data.projectName = JsonUtils.getJsonValue(js, "projectName", null);
                                data.eventResult = JsonUtils.getJsonValue(js, "eventResult", null);
                                data.eventData = JsonUtils.getJsonValue(js, "eventData", null);
                                data.createTime = JsonUtils.getJsonValue(js, "createTime", null);
                                // isNull is true both for a missing key and for a JSON null.
                                // Either way additionalCarrierList stays null.
                                if (!js.isNull("additionalCarrierList")) {
                                    JSONArray jsa = js.getJSONArray("additionalCarrierList");
                                    // An empty array is treated like a missing one:
                                    // additionalCarrierList stays null rather than becoming an
                                    // empty list.
                                    if (jsa.length() > 0) {
                                        // This local list hides the field only inside this block.
                                        // The add after the block goes to the field.
                                        List<Map<String, String>> list = new ArrayList<>();
                                        int le = jsa.length();
                                        for (int j = 0; j < le; j++) {
                                            JSONObject jsj = jsa.getJSONObject(j);
                                            Map<String, String> map = new HashMap<>();
                                            // A missing name or eventData is stored as an empty
                                            // string, not null.
                                            map.put("name", JsonUtils.getJsonValue(jsj, "name", ""));
                                            map.put("eventData", JsonUtils.getJsonValue(jsj, "eventData", ""));
                                            list.add(map);
                                        }
                                        data.additionalCarrierList = list;
                                    }
                                }
                                list.add(data);
                            }
                            mAdapater.replaceAll(list);
                        } else {
                            // On a non-1 code the message is read from entry, not from the
                            // top-level object.
                            showToastMsgShort(jsonObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every path, including errors, so the pull indicator stops. It is also
                // reached when a button started the load.
                listView.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * One upload record as parsed from the reply. additionalCarrierList holds maps with "name" and
     * "eventData" keys, or null.
     */
    class MyData {
        public String projectName;
        public String eventResult;
        public String eventData;
        public String createTime;
        public List<Map<String, String>> additionalCarrierList;
    }

    /**
     * Lets the user pick any date. The date is accepted, shown and reloaded only if the comparison
     * against today passes; otherwise a toast rejects it.
     */
    private void showDatePicker() {
        DialogUtils.showDatePicker(mContext, new DialogUtils.DatePickerDialogResultListener() {
            @Override
            public void doResult(String result) {
                // Today is read again at selection time, so a screen left open past midnight
                // compares against the new day.
                timeToday = DateUtil.getToday();
                if (DateToStringUtils.compareDateStr(result, timeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = result;
                    tvDate.setText(mSignDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }


            }
        });
    }

    /**
     * Dispatches on the tapped view's id. Backward moves are applied without a check. Each forward
     * move computes the candidate date, compares it with today, and stores it only if
     * compareDateStr does not return DATE_COMPARE_REVESE.
     */
    public void myclick(View view) {
        timeToday = DateUtil.getToday();
        switch (view.getId()) {
            case R.id.btn_tv_sign_in_still_datemonth_left:
                mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
                tvDate.setText(mSignDate);
                loadData();
                break;
            case R.id.btn_tv_sign_in_still_datemonth_right:
                // The next-month date is computed once for the check and again for the assignment.
                // Both calls take the same mSignDate.
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getNextMonthToString(mSignDate), timeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
                    tvDate.setText(mSignDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            case R.id.btn_tv_sign_in_still_date_left:
                mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
                tvDate.setText(mSignDate);
                loadData();
                break;
            case R.id.btn_tv_sign_in_still_date_right:
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getTomorrowToString(mSignDate), timeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
                    tvDate.setText(mSignDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            // The date text opens the picker instead of stepping the date.
            case R.id.tv_sign_in_still_date:
                showDatePicker();
                break;
        }
    }

}
