/*
 * Shows danger-area worker counts per project for one selected day, taking the project from the
 * launching intent. onCreate wires the title, views, starting date, adapter and pull-to-refresh,
 * then calls loadData. loadData posts projectId and mSignDate on a background thread and rebuilds
 * the rows from the response's entry.result array. mSignDate is shared state: the date arrows, the
 * date picker and pull-to-refresh all change or reuse it and then reload. Forward moves that would
 * go past today are refused. Tapping one of three counts on a row opens DangerWorkersTypeActivity
 * with machineType 1, 2 or 3, the row's project and the current date.
 */
package com.miretor.gomeet.activity.myproject.dangerplaceworkers;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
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

public class DangerWorkersCountActivity extends BaseActivity {

    private ImageView ivMonthLeft;
    private ImageView ivMonthRight;
    private ImageView ivDayLeft;
    private ImageView ivDayRight;
    private TextView tvDate;
    /**
     * Selected day as a yyyy-MM-dd string; it is sent with every request and passed on to the
     * detail screen.
     */
    private String mSignDate;
    private PullToRefreshListView listview;
    /**
     * Never null after initData: a missing or empty intent extra becomes the empty string, so the
     * request map carries no null value.
     */
    private String mprojectId;
    private View emptyView;
    private DateToStringUtils mDateToStringUtils;
    private QuickAdapter<MyData> mAdapter;
    /**
     * Upper bound for forward date navigation, compared against candidate dates with
     * DateToStringUtils.compareDateStr.
     */
    private String TimeToday;
    /**
     * Each load assigns a fresh list rather than clearing this one, so an earlier list handed to
     * the adapter is never changed afterwards.
     */
    private List<MyData> list;

    /**
     * One row of the response; all values are kept as strings, read with null passed as the
     * fallback when a key is absent.
     */
    class MyData {
        public String projectId;
        public String projectName;
        public String workerCount;
        public String enCount;
        public String outCount;
        public String inCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters: initView must run before initData, because initData writes
        // tvDate and initAdaper attaches the adapter to listview. loadData comes last, once the
        // adapter and listeners exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dangerworkers_count);
        buildTitleBar();
        initView();
        initData();
        setliserner();
        loadData();
    }

    private void buildTitleBar() {
        TextView tvTitle = (TextView) findViewById(R.id.center_view);
        tvTitle.setText("危险区域统计");

        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        ivMonthLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
        ivMonthRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
        ivDayLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_left);
        ivDayRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_right);
        tvDate = (TextView) findViewById(R.id.tv_sign_in_still_date);
        listview = (PullToRefreshListView) findViewById(R.id.lv_pulllistview);

        // Inflated against listview for layout params but not attached; the list shows it whenever
        // the adapter holds no rows.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listview, false);
        listview.setEmptyView(emptyView);
    }

    private void setliserner() {
        // Only pull-down is enabled, and each pull reloads the date currently shown rather than
        // paging.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
    }

    private void initData() {
        mprojectId = getIntent().getStringExtra("projectId");
        mprojectId = TextUtils.isEmpty(mprojectId) ? "" : mprojectId;
        // TimeToday is set here and refreshed before each forward-date check.
        TimeToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The screen starts on today, which is also the latest date navigation will allow.
        mSignDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        mDateToStringUtils = new DateToStringUtils();
        tvDate.setText(mSignDate);
        initAdaper();
    }

    private void initAdaper() {
        list = new ArrayList<>();
        // The adapter is built and attached only once; later loads swap its contents through
        // replaceAll.
        if (mAdapter == null) {
            // Starts with no data; rows arrive from loadData.
            mAdapter = new QuickAdapter<MyData>(this, R.layout.list_layout_dangerworkers_item, null) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    helper.setText(R.id.tv_projectname, item.projectName)
                            .setText(R.id.tv_workerCount, item.workerCount)
                            .setText(R.id.tv_inCount, item.inCount)
                            .setText(R.id.tv_enCount, item.enCount)
                            .setText(R.id.tv_outCount, item.outCount);


                    // The three handlers differ only in machineType (1 for in, 2 for en, 3 for
                    // out). mSignDate is read when the tap happens, not when the row was bound.
                    helper.setOnClickListener(R.id.lin_inCount, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(DangerWorkersCountActivity.this.mContext, com.miretor.gomeet.activity.myproject.dangerplaceworkers.DangerWorkersTypeActivity.class);
                            intent.putExtra("machineType", "1");
                            intent.putExtra("projectName", item.projectName);
                            intent.putExtra("projectId", item.projectId);
                            intent.putExtra("signDate", mSignDate);
                            startActivity(intent);
                        }
                    });

                    helper.setOnClickListener(R.id.lin_enCount, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(DangerWorkersCountActivity.this.mContext, com.miretor.gomeet.activity.myproject.dangerplaceworkers.DangerWorkersTypeActivity.class);
                            intent.putExtra("machineType", "2");
                            intent.putExtra("projectName", item.projectName);
                            intent.putExtra("projectId", item.projectId);
                            intent.putExtra("signDate", mSignDate);
                            startActivity(intent);
                        }
                    });
                    helper.setOnClickListener(R.id.lin_outCount, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(DangerWorkersCountActivity.this.mContext, com.miretor.gomeet.activity.myproject.dangerplaceworkers.DangerWorkersTypeActivity.class);
                            intent.putExtra("machineType", "3");
                            intent.putExtra("projectName", item.projectName);
                            intent.putExtra("projectId", item.projectId);
                            intent.putExtra("signDate", mSignDate);
                            startActivity(intent);
                        }
                    });
                }
            };
            listview.setAdapter(mAdapter);

        }
    }

    /**
     * 生产日期框
     */
    private void showDatePicker() {
        // A picked date is accepted unless compareDateStr reports DATE_COMPARE_REVESE against
        // today. For example, picking today or an earlier day updates the label and reloads, while
        // picking tomorrow only shows a toast.
        DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {
            @Override
            public void doResult(String DateStr) {
                TimeToday = DateUtil.getToday();
                if (DateToStringUtils.compareDateStr(DateStr, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = DateStr;
                    tvDate.setText(mSignDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
            }
        });
    }

    public void myclick(View view) {
        // Re-read on every tap, before any forward check below uses it.
        TimeToday = DateUtil.getToday();
        switch (view.getId()) {
            case R.id.tv_sign_in_still_date:
                showDatePicker();
                break;
            case R.id.btn_tv_sign_in_still_datemonth_left:
                // Backward moves, by month here and by day below, have no lower bound and are
                // never checked.
                mSignDate = mDateToStringUtils
                        .getReformMonthToString(mSignDate);
                tvDate.setText(mSignDate);
                loadData();
                break;
            case R.id.btn_tv_sign_in_still_datemonth_right:
                // The candidate next-month date is computed once to test and again to assign. If
                // it falls after today, the move is refused outright, not clamped to today. For
                // example, on the 20th of a month the next month's 20th is in the future, so the
                // move is rejected.
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getNextMonthToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
                    tvDate.setText(mSignDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            case R.id.btn_tv_sign_in_still_date_left:
                mSignDate = mDateToStringUtils
                        .getYesterdayToString(mSignDate);
                tvDate.setText(mSignDate);
                loadData();
                break;
            case R.id.btn_tv_sign_in_still_date_right:
                // When the selected day is already today, tomorrow compares as later, so the right
                // arrow only shows the toast.
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getTomorrowToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
                    tvDate.setText(mSignDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            default:
                break;
        }
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {

            // Belongs to this single task instance, so each load shows and dismisses its own
            // dialog.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                // The arrows and the date label are made unclickable while the request runs, so
                // the date stays as it was when the request was built.
                ivMonthLeft.setClickable(false);
                ivMonthRight.setClickable(false);
                ivDayLeft.setClickable(false);
                ivDayRight.setClickable(false);
                tvDate.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> parms = new HashMap<>();
                parms.put("projectId", mprojectId);
                parms.put("signDate", mSignDate);
                // The base-class helper putRoleIdAndCurrId adds further entries to the same map
                // before it is posted.
                putRoleIdAndCurrId(parms);
                try {
                    // Returns the response body as a string. ClientProtocolException is also an
                    // IOException, and either one ends in null, which onPostExecute treats as a
                    // network failure.
                    return WebUtil.doPost("attendance/all/queryDangerArea/v1", parms);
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
                // The controls are re-enabled and the dialog dismissed before any parsing, so
                // every outcome, including the JSON error path, restores them.
                ivMonthLeft.setClickable(true);
                ivMonthRight.setClickable(true);
                ivDayLeft.setClickable(true);
                ivDayRight.setClickable(true);
                tvDate.setClickable(true);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        // A code of 1 means success. Any other code empties the list and shows the
                        // server's respMsg as a toast.
                        int code = getRespCode(object);
                        JSONObject entry = object.getJSONObject("entry");
                        // respMsg is read before code is checked; if it is missing, the
                        // JSONException skips both branches and the catch clears the rows.
                        String msg = entry.getString("respMsg");
                        if (code == 1) {
                            list = new ArrayList<>();
                            JSONArray array = entry.getJSONArray("result");
                            // A result array with zero elements gives an empty list, so the empty
                            // view appears rather than an error.
                            int count = array.length();
                            for (int i = 0; i < count; i++) {
                                JSONObject itemObj = array.getJSONObject(i);
                                MyData item = new MyData();
                                item.projectId = JsonUtils.getJsonValue(itemObj, "projectId", null);
                                item.projectName = JsonUtils.getJsonValue(itemObj, "projectName", null);
                                item.workerCount = JsonUtils.getJsonValue(itemObj, "workerCount", null);
                                item.enCount = JsonUtils.getJsonValue(itemObj, "enCount", null);
                                item.outCount = JsonUtils.getJsonValue(itemObj, "outCount", null);
                                item.inCount = JsonUtils.getJsonValue(itemObj, "inCount", null);
                                list.add(item);
                            }
                            // Replaces all rows at once, so rows for a previous date never stay
                            // mixed with the new ones.
                            mAdapter.replaceAll(list);
                        } else {
                            list = new ArrayList<>();
                            mAdapter.replaceAll(list);
                            showToastMsgShort(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed or incomplete JSON, such as a missing entry or result, leaves
                        // the screen empty instead of showing stale rows.
                        list = new ArrayList<>();
                        mAdapter.replaceAll(list);
                        showToastMsgShort("数据异常");
                    }
                }

                // Runs on every path, including network failure, so the pull header is closed
                // whether the load came from a pull or a date change.
                listview.onRefreshComplete();
            }
        }.execute();
    }
}
