/*
 * Lets a user record work for one worker: pick a project and an end date, check the date, then
 * open a by-time or by-sum bill screen for that worker. On start, the intent's source value
 * decides where the project comes from. It is either loaded as a list the user picks from, fetched
 * and auto-selected from an exit-billing query, or passed in directly. Submitting runs
 * validateNext, then fetches the worker's reward and penalty records into listMeger, then fetches
 * the worker's billing start date. The last step builds listdata and calls StartNextActivity. The
 * steps share state through fields such as mprojectId, proStartTimeStr, mloadtype and the text of
 * the end-date view, so each network callback must finish before the next step reads them.
 */
package com.miretor.gomeet.activity.recordworkforworker;

import android.accounts.NetworkErrorException;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.historybill.HistoryRecordWorkBillListActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.RecordWorkWorkerData;
import com.miretor.gomeet.domain.RewardInfo;
import com.miretor.gomeet.domain.WorkComfListData;
import com.miretor.gomeet.domain.WorkComfListFathData;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for entering a work bill for a single worker; every network call runs in an AsyncTask and
 * reports failures as short toasts.
 */
public class RecordWorkForWorkerActivity extends BaseActivity {

    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy only if it still
     * points to this instance, so a newer instance is not wiped by an older one's destroy.
     */
    public static RecordWorkForWorkerActivity Instance;
    public int WC_DATESTART_TYPE = 1;
    public int WC_DATEEND_TYPE = 2;

    public int WC_TIMESTART_TYPE = 3;

    public int WC_TIMEEND_TYPE = 4;

    /**
     * Project names in the same order as projectListData, so a dialog position indexes both; stays
     * null until a project list query succeeds.
     */
    private String[] StringProItem;
    /**
     * "01" bills by time and "02" bills by sum; set by the two radio buttons in myclick, it picks
     * both the existence query and the next screen; defaults to by sum.
     */
    private String mloadtype = "02";
    /**
     * Read only by loadDataWorkerByTimeMore: "02" pays a flat day, and any other value is treated
     * as hourly.
     */
    private String mtimetype = "01";
    /**
     * Parsed with Integer.parseInt in the hourly pay calculation, so it must hold a whole number.
     */
    private String mmoneyhour = "0";
    private String mmoneyday = "0";
    /**
     * An empty string means no project is chosen yet; validateNext stops on it.
     */
    private String mprojectId = "";
    private String mprojectname;
    private String mconfirmstatus = "01";
    private String msignInTime = "";
    private String msignOutTime = "";
    private String mstartTime;
    private String mendTime;
    private TextView tvBtnChoosePro;
    private String workernum = "0";
    private String workerIds = "";
    private TextView tvdataend;
    private boolean isOneDay = true;
    private String mconfirmDate;

    private Date dateStart;
    private Date dateEnd;
    private Dialog listViewDialog;
    private String mjsonDataType = "01";
    /**
     * Projects returned by the worker-project query; rebuilt on each successful load.
     */
    private List<WorkComfProjectData> projectListData;
    private TextView tvtodaydate;
    private TextView tv_submit;
    /**
     * One-element list for the chosen worker, built in querySubProjectWorkerStartTime and passed
     * to the next screen.
     */
    private List<RecordWorkWorkerData> listdata;
    private boolean flag = false;

    private String mworkloadDetail;
    private String mworkerId;
    private String mworkername;
    private TextView tvWorkerName;
    /**
     * Source screen code from the intent, -1 when absent; it decides how the project is obtained,
     * whether project and end date are editable, and whether the end date is checked against the
     * project start.
     */
    private int wherefrom;
    /**
     * Project start as yyyy-MM-dd, compared with compareDateStr in validateNext; the check is
     * skipped for both exit sources.
     */
    private String proStartTimeStr = "";
    /**
     * Reward and penalty entries per worker, filled by the two existence queries and searched by
     * worker id in querySubProjectWorkerStartTime.
     */
    private List<RecordWorkWorkerData> listMeger;
    /**
     * Stays -1 unless the exit query sets it to the number of returned projects; StartNextActivity
     * sends type "02" only when it equals 1.
     */
    private int projectCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_work_record_work_for_worker);
        Instance = this;
        // Views must be found before initData, which writes into them.
        initView();
        initData();

        // Exit billing fetches and auto-selects a project, a single-project exit takes it from the
        // intent, and any other source loads a list for the user to choose from.
        if (wherefrom == CodeContants.INTENT_WORKER_EXIT_WRITE_BILL) {
            loadDataQueryProByExit();
        } else if (wherefrom == CodeContants.INTENT_WORKER_EXIT_WRITE_BILL_SINGLE_PROJECT) {
            mprojectId = getIntent().getStringExtra("projectId");
            mprojectname = getIntent().getStringExtra("projectName");
            // This value is never compared here, because validateNext skips the start-date check
            // for this source.
            proStartTimeStr = "9999-99-99";
            tvBtnChoosePro.setText(mprojectname);
        } else {
            // The choose-project dialog only has names once this query has returned.
            loadDataQueryProj();
        }
    }

    @Override
    protected void onDestroy() {
        if (Instance == this) {
            Instance = null;
        }
        super.onDestroy();
    }

    private void initData() {
        Intent intent = getIntent();
        // The extra keys must match what the calling screens put in.
        mworkerId = intent.getStringExtra("mWorkId");
        mworkername = intent.getStringExtra("workername");
        // A missing extra gives -1, which falls to the ordinary project-list path in onCreate.
        wherefrom = intent.getIntExtra("from_where_activity", -1);
        tvWorkerName.setText(mworkername);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Today in yyyy-MM-dd, the same shape the date picker builds and compareDateStr parses.
        String mCurrentDate = sdf.format(new Date());

        tvtodaydate.setText(mCurrentDate);

        // 来源为 1021 或 1022 时，项目和截止日期不可更改
        if (wherefrom == CodeContants.INTENT_WORKER_EXIT_WRITE_BILL || wherefrom == CodeContants.INTENT_WORKER_EXIT_WRITE_BILL_SINGLE_PROJECT) {
            // For both exit sources the end date is fixed to today and cannot be changed.
            tvdataend.setText(mCurrentDate);

            // Not clickable, so taps no longer reach myclick for the end date or the project.
            tvdataend.setClickable(false);
            tvBtnChoosePro.setClickable(false);

            // Removes the compound drawables from both views.
            tvdataend.setCompoundDrawables(null, null, null, null);
            tvBtnChoosePro.setCompoundDrawables(null, null, null, null);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initView() {
        // Lists are created up front so the network callbacks can clear and add without null
        // checks.
        listMeger = new ArrayList<>();
        tvtodaydate = (TextView) findViewById(R.id.workconf_tv_todaydate);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tvBtnChoosePro = (TextView) findViewById(R.id.record_work_tvbtn_choosepro);
        tvdataend = (TextView) findViewById(R.id.word_comf_tvbtn_dataend);
        tvWorkerName = (TextView) findViewById(R.id.recordwork_tv_workername);
        projectListData = new ArrayList<WorkComfProjectData>();
        // Placeholder dates; showDatePicker replaces dateEnd on each pick.
        dateStart = new Date();
        dateEnd = new Date();
    }

    // dateStr1 < dateStr2 返回 1，dateStr1 > dateStr2 返回 -1，相等返回 0

    private int compareDateStr(String dateStr1, String dateStr2) {
        // Removing dashes turns yyyy-MM-dd into an eight-digit int whose order matches calendar
        // order because month and day are zero-padded; for example, month 05 day 12 becomes
        // ...0512, which sorts below month 06 day 01 as ...0601. Any non-digit left over, or an
        // empty string, makes parseInt throw NumberFormatException.
        dateStr1 = dateStr1.replace("-", "");
        dateStr2 = dateStr2.replace("-", "");

        int iDateStr1 = Integer.parseInt(dateStr1);
        int iDateStr2 = Integer.parseInt(dateStr2);
        // The sign is the reverse of compareTo: the result is 1 when the first date is earlier.
        if (iDateStr1 < iDateStr2) {
            return 1;
        } else if (iDateStr1 > iDateStr2) {
            return -1;
        }
        return 0;
    }


    private void initProject() {
        // Called after each successful project load, so the dialog array always matches
        // projectListData position by position.
        StringProItem = new String[projectListData.size()];
        for (int i = 0; i < projectListData.size(); i++) {
            WorkComfProjectData mProData = projectListData.get(i);
            StringProItem[i] = mProData.getProjectName();
        }
    }

    private void proItemChooseShow() {
        // Before the project list arrives the array is null and counts as zero, which shows the
        // "no project" toast instead of an empty dialog.
        int lenght = StringProItem == null ? 0 : StringProItem.length;
        if (lenght > 0) {
            // The title carries the project count, and the list height is fixed at 300dp converted
            // to pixels.
            listViewDialog = ListViewDialog.getDialog(RecordWorkForWorkerActivity.this,
                    "请选择项目" + "(" + lenght + ")", StringProItem, new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The dialog is closed first, then the chosen position is applied.
                            listViewDialog.dismiss();
                            clickChooseProItem(position);
                        }
                    }, PopUtils.dip2px(RecordWorkForWorkerActivity.this, 300));
            listViewDialog.show();
        } else {
            Toast.makeText(RecordWorkForWorkerActivity.this, "暂无工程", Toast.LENGTH_SHORT).show();
        }
    }


    private void clickChooseProItem(int index) {
        // The index is the dialog position, which matches projectListData because initProject
        // filled the name array in the same order.
        WorkComfProjectData mProData = projectListData.get(index);
        mprojectId = mProData.getProjectId();
        mprojectname = mProData.getProjectName();
        // Keeps the project start so validateNext can reject an end date earlier than it.
        proStartTimeStr = mProData.getStartTimeStr();
        tvBtnChoosePro.setText(mprojectname);
    }

    private void showDatePicker() {
        // The dialog opens on today's year, month and day.
        Calendar c = Calendar.getInstance();
        DatePickerDialog pickerPopWindow = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker month is 0-based, so 1 is added before padding; monthOfYear 4
                        // and dayOfMonth 7 give "-05-07".
                        final StringBuilder mBuilder = new StringBuilder().append(year).append("-")
                                .append((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1))
                                .append("-").append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth);


                        // The java.util.Date setters take year minus 1900 and a 0-based month.
                        // dateEnd is renewed first, so it takes the time of day of the pick.
                        dateEnd = new Date();
                        // Setting day 1 first keeps a day such as 31 from rolling into the next
                        // month when the month is changed to a shorter one.
                        dateEnd.setDate(1);
                        dateEnd.setYear(year - 1900);
                        dateEnd.setMonth(monthOfYear);
                        dateEnd.setDate(dayOfMonth);

                        // Taken after dateEnd, so a pick of today is never later than now.
                        Date dateCur = new Date();

                        // compareDate returns 1 only when now is earlier than dateEnd, meaning a
                        // future day was picked. Picking today is accepted because dateEnd's time
                        // of day was taken just before now.
                        switch (compareDate(dateCur, dateEnd)) {
                            // A past day or the exact current instant is accepted and shown as the
                            // end date.
                            case -1:
                                tvdataend.setText(mBuilder.toString());
                                mendTime = mBuilder.toString();
                                break;
                            case 0:
                                tvdataend.setText(mBuilder.toString());
                                mendTime = mBuilder.toString();
                                break;
                            // A future day clears the field, so validateNext will then ask for a
                            // date.
                            case 1:
                                showToastMsgShort("截止时间不能超过当前时间");
                                tvdataend.setText("");
                                mendTime = "";
                                break;
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        pickerPopWindow.show();
    }

    private void nextChooseWorker() {
        // Nothing is sent unless a project and an end date pass validation.
        if (validateNext()) {
            // Both branches call the same server query; mloadtype matters again when
            // StartNextActivity picks the screen to open.
            if ("01".equals(mloadtype)) {
                loadDataWorkerHasBillByTime();
            } else if ("02".equals(mloadtype)) {
                loadDataWorkerHasBillBySum();

            }
        }
    }

    private void StartNextActivity() {
        Intent intent = null;
        // Any value other than "01" or "02" falls back to the by-sum screen, so the intent is
        // never null.
        if (mloadtype.equals("01")) {
            intent = new Intent(this, RecordWorkBillByTimeForWorkerActivity.class);
        } else if (mloadtype.equals("02")) {
            intent = new Intent(this, RecordWorkBillBySumForWorkerActivity.class);
        }
        else {
            intent = new Intent(this, RecordWorkBillBySumForWorkerActivity.class);
        }
        // Holds the single worker entry built just before this call, including its reward and
        // penalty list.
        intent.putExtra("dataWorkers", (Serializable) listdata);
        intent.putExtra("projectId", mprojectId);
        intent.putExtra("projectName", mprojectname);
        // The end date is read from the view rather than mendTime, so the fixed date set for exit
        // sources is passed on too.
        intent.putExtra("endTime", tvdataend.getText().toString().trim());
        intent.putExtra("from_where_activity", wherefrom);
        // "02" only when the exit query returned exactly one project; otherwise "01", including
        // when no exit query ran.
        intent.putExtra("type", projectCount == 1 ? "02" : "01");
        intent.putExtra("mWorkId", mworkerId);
        intent.putExtra("workername", mworkername);
        startActivity(intent);
    }

    private boolean validateNext() {
        // An empty project id means nothing was chosen yet.
        if (mprojectId != null && "".equals(mprojectId)) {
            showToastMsgShort("请选择项目");
            return false;
        }
        // The field is empty until a date is picked, or after a future date was rejected.
        if ("".equals(tvdataend.getText().toString().trim())) {
            showToastMsgShort("请选择时间");
            return false;
        }

        // Only the ordinary source compares against the project start; both exit sources skip this
        // check.
        if (wherefrom != CodeContants.INTENT_WORKER_EXIT_WRITE_BILL) {
            if (wherefrom != CodeContants.INTENT_WORKER_EXIT_WRITE_BILL_SINGLE_PROJECT) {
                // -1 means the project start is later than the end date; an end date equal to the
                // start passes.
                if (compareDateStr(proStartTimeStr, tvdataend.getText().toString().trim()) == -1) {
                    showToastMsgShort("选择时间应大于工程创建时间");
                    return false;
                }
            }
        }
        return true;

    }

    // date1 早于 date2 返回 1，晚于返回 -1，相等返回 0
    private int compareDate(Date date1, Date date2) {
        // Compares milliseconds, with the same reversed sign as compareDateStr: 1 when date1 is
        // earlier.
        if (date1.getTime() < date2.getTime()) {
            return 1;
        }
        if (date1.getTime() > date2.getTime()) {
            return -1;
        }
        return 0;
    }

    /**
     * Shared click handler for this screen's views, dispatched by view id.
     */
    public void myclick(View v) {

        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.rbtn_right:
                // The right radio button selects billing by time, the left one billing by sum.
                mloadtype = "01";
                break;
            case R.id.rbtn_left:
                mloadtype = "02";
                break;
            case R.id.btntv_history_list:
                startActivity(new Intent(this, HistoryRecordWorkBillListActivity.class));
                break;
            // Not reached in the exit flows, where initData made the project view unclickable.
            case R.id.record_work_tvbtn_choosepro:
                proItemChooseShow();
                break;
            case R.id.word_comf_tvbtn_dataend:
                showDatePicker();
                break;
            case R.id.tv_submit:
                nextChooseWorker();
                break;
        }
    }

    /**
     * One project row from the worker-project query, built only in loadDataQueryProj; it is an
     * inner class, so each instance belongs to this activity.
     */
    class WorkComfProjectData {

        private String projectId;
        private String ProjectName;
        private String startTimeStr;


        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String projectName) {
            ProjectName = projectName;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public void setStartTimeStr(String startTimeStr) {
            this.startTimeStr = startTimeStr;
        }
    }

    /**
     * 获取工人所在项目
     */
    public void loadDataQueryProj() {
        // The request runs in doInBackground, and parsing and UI updates happen on the main thread
        // in onPostExecute.
        AsyncTask<Void, Void, String> mAsyncTask = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Stays null when the request throws, and onPostExecute reports null as a network
                // error.
                String resultStr = null;
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("type", "1");
                    map.put("workerId", mworkerId);
                    resultStr = WebUtil.doPost(
                            "project/subcontractor/queryWorkerProject/v1", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return resultStr;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    int respCode = getRespCode(json);
                    // The entry object and its respMsg are read before respCode is checked, so a
                    // reply without them throws JSONException, which is caught and printed with no
                    // toast.
                    JSONObject entryJson = json.getJSONObject("entry");
                    String respMsg = entryJson.getString("respMsg");
                    if (respCode == 1) {
                        // 将数据加载到一个list里面
                        projectListData.clear();
                        JSONArray jsonArray = entryJson.getJSONArray("result");
                        int jsonLength = jsonArray.length();
                        for (int i = 0; i < jsonLength; i++) {
                            JSONObject jso = jsonArray.getJSONObject(i);
                            WorkComfProjectData mdata = new WorkComfProjectData();
                            // All three fields must be present; getString throws JSONException
                            // otherwise, and the catch below skips the rest of the parsing.
                            mdata.setProjectId(jso.getString("projectId"));
                            mdata.setProjectName(jso
                                    .getString("projectName"));
                            mdata.setStartTimeStr(jso.getString("startTimeStr"));
                            projectListData.add(mdata);
                        }
                        // Rebuilds the name array the choose-project dialog shows.
                        initProject();
                    } else {
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        mAsyncTask.execute();
    }


    public void loadDataQueryProByExit() {
        // Used for exit billing, where the server names the project and the user cannot pick one.
        AsyncTask<Void, Void, String> mAsyncTask = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                String resultStr = null;
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("workerId", mworkerId);

                    // This query uses GET and can also fail with NetworkErrorException; every
                    // failure leaves the result null.
                    resultStr = WebUtil.doGet(
                            "workload/worker/queryWorkerCurrDateWirterWorkloadProject", map);


                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                }
                return resultStr;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    int respCode = getRespCode(json);
                    JSONObject entryJson = json.getJSONObject("entry");
                    String respMsg = entryJson.getString("respMsg");
                    // Here respCode 1 means there is no project to bill, so the screen closes.
                    if (respCode == 1) {

                        showToastMsgShort("无工程可填记工单");
                        finish();
                    } else if (respCode == 102010) {
                        JSONArray jarray = entryJson.getJSONArray("result");
                        projectCount = jarray.length();
                        if (projectCount > 0) {
                            // 只取第一个项目
                            JSONObject json1 = jarray.getJSONObject(0);

                            // getJsonValue supplies the default when a field is absent: null for
                            // id and name, "9999-99-99" for the start date.
                            mprojectId = JsonUtils.getJsonValue(json1,
                                    "projectId", null);
                            mprojectname = JsonUtils.getJsonValue(json1,
                                    "projectName", null);

                            proStartTimeStr = JsonUtils.getJsonValue(json1,
                                    "startTimeStr", "9999-99-99");

                            // The chosen project name appears on the view, which initData made
                            // unclickable for this source.
                            tvBtnChoosePro.setText(mprojectname);
                        } else {
                            // An empty project list also closes the screen.
                            showToastMsgShort("无工程可填记工单");
                            finish();
                        }
                    } else {
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        mAsyncTask.execute();
    }


    /**
     * 查询施工队工班记录
     */
    public void loadDataWorkerBySum() {
        // Posts the project and end date, then works out a billing range per worker from the
        // reply.
        AsyncTask<Void, Void, String> mAsyncTask = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("projectId", mprojectId);
                map.put("endTime", tvdataend.getText().toString().trim());
                String resultStr = null;
                try {
                    resultStr = WebUtil
                            .doPost("workload/subcontractor/queryWorkerInWorkload/v3", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return resultStr;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    int respCode = getRespCode(json);
                    JSONObject entryJson = json.getJSONObject("entry");
                    String respMsg = entryJson.getString("respMsg");
                    if (respCode == 1) {

                        // 截止时间
                        String endTime = tvdataend.getText().toString().trim();

                        String projectStartTimeStr = "";

                        Map<String, String> mPayConfMap = new HashMap<String, String>();

                        // 这边进行一些设定，将每个人的时间分开
                        JSONArray workLoadJSONArray = entryJson.getJSONArray("result");
                        JSONArray workLoadLastTimeArray = entryJson
                                .getJSONArray("time");
                        // The first time row's createTimeStr is the fallback start for workers who
                        // have no row of their own.
                        if (workLoadLastTimeArray.length() > 0) {
                            projectStartTimeStr = workLoadLastTimeArray
                                    .getJSONObject(0).getString("createTimeStr");
                        }

                        workLoadLastTimeArray.length();
                        for (int i = 0, sizei = workLoadLastTimeArray
                                .length(); i < sizei; i++) {
                            final JSONObject jsonLoadLastTime = workLoadLastTimeArray
                                    .getJSONObject(i);

                            // Maps each worker id to its endTimeStr, or to createTimeStr when the
                            // end is null; a later row for the same worker overwrites an earlier
                            // one.
                            if (!jsonLoadLastTime.isNull("workerId")) {
                                if (!jsonLoadLastTime.isNull("endTimeStr")) {
                                    mPayConfMap.put(jsonLoadLastTime
                                            .getString("workerId"), jsonLoadLastTime
                                            .getString("endTimeStr"));

                                } else {
                                    mPayConfMap.put(jsonLoadLastTime
                                            .getString("workerId"), jsonLoadLastTime
                                            .getString("createTimeStr"));

                                }
                            } else {
                                // Rows without a worker id share the single null key of the
                                // HashMap, so only the last such row is kept.
                                if (!jsonLoadLastTime.isNull("endTimeStr")) {
                                    mPayConfMap.put(null, jsonLoadLastTime
                                            .getString("endTimeStr"));
                                } else {
                                    mPayConfMap.put(null, jsonLoadLastTime
                                            .getString("createTimeStr"));
                                }
                            }
                        }
                        for (int i = 0, sizei = workLoadJSONArray.length(); i < sizei; i++) {
                            final JSONObject jo = workLoadJSONArray
                                    .getJSONObject(i);

                            WorkComfListData mWork = new WorkComfListData();

                            mWork.setWorkername(jo.getString("name"));
                            mWork.setWorkerId(jo.getString("workerId"));

                            // 首先检查记工时间
                            if (mPayConfMap.containsKey(jo.getString("workerId"))) {

                                // 记工起始时间
                                mWork.setStartToEndTime(mPayConfMap.get(jo
                                        .getString("workerId")) + "至" + endTime);
                                mWork.setStartTime(mPayConfMap.get(jo.getString("workerId")));

                            } else {
                                mWork.setStartToEndTime(projectStartTimeStr
                                        + "至" + endTime);
                                mWork.setStartTime(projectStartTimeStr);

                            }
                            // Each entry starts unchecked and with pay confirmation "0".
                            mWork.setCheck(false);
                            mWork.setPayconfirm("0");
                        }

                    } else {
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        mAsyncTask.execute();
    }

    /**
     * 按工时，查询工班考勤表
     */
    public void loadDataWorkerByTimeMore() {
        // Fetches the attendance of every worker on the project up to the end date and works out
        // hours and pay per sign-in day.
        AsyncTask<Void, Void, String> mAsyncTask = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("projectId", mprojectId);
                map.put("endTime", tvdataend.getText().toString().trim());
                // Sends a null worker id so the query covers all workers.
                map.put("workerId", null);

                String resultStr = null;
                try {
                    resultStr = WebUtil
                            .doPost("attendance/queryWorkloadAttendance",
                                    map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return resultStr;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    Toast.makeText(RecordWorkForWorkerActivity.this, "网络异常，请检查网络",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    // respCode is read straight from the reply here, not through getRespCode as in
                    // the other queries.
                    int respCode = json.getInt("respCode");
                    JSONObject entryJson = json.getJSONObject("entry");
                    String respMsg = entryJson.getString("respMsg");
                    if (respCode == 1) {
                        // Whole-number amount per hour taken from mmoneyhour.
                        int mHours = Integer.parseInt(mmoneyhour);

                        // The pattern "0" formats without decimals, so results are whole numbers.
                        final DecimalFormat df = new DecimalFormat("0");

                        JSONArray workLoadArray = entryJson.getJSONArray("result");

                        // The key is spelled "projecStartTime" and must match the reply; null is
                        // used when it is absent.
                        String projectStartTimeStr = JsonUtils.getJsonValue(entryJson, "projecStartTime", null);
                        JSONObject workloadLastTime = entryJson.getJSONObject("workloadLastTime");
                        String endTime = tvdataend.getText().toString().trim();
                        workLoadArray.length();
                        for (int i = 0, sizei = workLoadArray.length(); i < sizei; i++) {
                            JSONObject allData = workLoadArray.getJSONObject(i);
                            JSONArray signList = allData.getJSONArray("signList");


                            for (int j = 0, sizej = signList.length(); j < sizej; j++) {
                                JSONObject jo = signList.getJSONObject(j);
                                WorkComfListData mWork = new WorkComfListData();
                                mWork.setDate(jo.getString("signDateStr"));
                                mWork.setStartTime(jo.getString("earlyTime"));
                                mWork.setEndTime(jo.getString("lateTime"));

                                if ("01".equals(mtimetype)) {
                                    // Both times are epoch milliseconds, so their difference is
                                    // the span worked.
                                    long workTime = jo.getLong("lateTime")
                                            - jo.getLong("earlyTime");

                                    // 按整小时计算工时
                                    String mHourString = df.format((double) (workTime / (1000l * 60 * 60)));
                                    double mHour = Double.parseDouble(mHourString);
                                    mWork.setWorkTime(mHourString + "小时");// 单位为小时
                                    mWork.setmPay(df.format(mHours * mHour)
                                            + "");
                                } else if (mtimetype.equals("02")) {
                                    // Day billing counts one day per sign-in row and pays the
                                    // fixed mmoneyday.
                                    mWork.setWorkTime("1  天");// 默认设置为一天
                                    mWork.setmPay(mmoneyday);
                                } else {
                                    // Any other time type is billed the same way as hourly.
                                    long workTime = jo.getLong("lateTime")
                                            - jo.getLong("earlyTime");

                                    // 按整小时计算工时
                                    String mHourString = df.format((double) (workTime / (1000l * 60 * 60)));
                                    double mHour = Double.parseDouble(mHourString);
                                    mWork.setWorkTime(mHourString + "小时");// 单位为小时
                                    mWork.setmPay(df.format(mHours * mHour)
                                            + "");
                                }
                                mWork.setReMarksInfo("");
                                mWork.setCheck(false);
                            }

                            WorkComfListFathData mfathData = new WorkComfListFathData();

                            String workerId = allData.getString("workerId");
                            // workloadLastTime is keyed by worker id; a worker missing there
                            // starts from the project start, which can be null.
                            if (!workloadLastTime.isNull(workerId)) {
                                mfathData.setmDate(workloadLastTime.getString(workerId) + "至" + endTime);
                                mfathData.setStartTime(workloadLastTime.getString(workerId));
                            } else {
                                mfathData.setmDate(projectStartTimeStr + "至" + endTime);
                                mfathData.setStartTime(projectStartTimeStr);
                            }
                            mfathData.setWorkerId(workerId);
                            mfathData.setName(allData.getString("name"));
                            // The total starts at "0", formatted by the same pattern.
                            mfathData.setTotalMoney("" + df.format(0.0));
                            mfathData.setCheck(false);

                        }
                        // The server message is shown on success as well as on failure.
                        showToastMsgShort(respMsg);
                    } else {
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        mAsyncTask.execute();
    }

    /**
     * 每次都需要检查当前工人是不是已经出现在工单里面去了
     */
    public void loadDataWorkerHasBillBySum() {
        // Fetches the worker's reward and penalty records for the chosen project and end date,
        // then chains into the start-date query.
        AsyncTask<Void, Void, String> mAsyncTask = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Submit is disabled while the request runs and re-enabled first thing in
                // onPostExecute, before any early return, so a network failure does not leave it
                // stuck.
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("workerId", mworkerId);
                map.put("projectId", mprojectId);
                map.put("endTime", tvdataend.getText().toString().trim());
                String resultStr = null;
                try {
                    resultStr = WebUtil.doPost(
                            "workload/queryPackageWorkerExistV2",
                            map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return resultStr;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                tv_submit.setClickable(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    int respCode = getRespCode(json);
                    JSONObject entryJson = json.getJSONObject("entry");
                    String respMsg = entryJson.getString("respMsg");
                    if (respCode == 1) {
                        // 将数据加载到一个list里面
                        listMeger.clear();
                        // Each element carries a worker id and an rpList of its records.
                        JSONArray jsonArray = entryJson.getJSONArray("rewardsPenaltiesList");

                        int l = jsonArray.length();

                        for (int i = 0; i < l; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            RecordWorkWorkerData data = new RecordWorkWorkerData();
                            data.setWorkerId(JsonUtils.getJsonValue(jsonObject, "workerId", null));

                            List<RewardInfo> dataList = new ArrayList<>();
                            JSONArray jsonArray1 = jsonObject.getJSONArray("rpList");

                            int s = jsonArray1.length();

                            for (int j = 0; j < s; j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                RewardInfo info = new RewardInfo();
                                info.setRewardsId(JsonUtils.getJsonValue(jsonObject1, "rewardsId", null));
                                // recordTime is read with getLong, which throws if it is missing
                                // or not numeric, ending the parse in the catch below.
                                info.setRecordTime(jsonObject1.getLong("recordTime"));
                                info.setRemark(JsonUtils.getJsonValue(jsonObject1, "remark", null));
                                info.setRecordTimeStr(JsonUtils.getJsonValue(jsonObject1, "recordTimeStr", null));
                                dataList.add(info);
                            }
                            data.setListRewardInfo(dataList);
                            listMeger.add(data);
                        }

                        // Runs only after listMeger is filled, because the next query reads it
                        // when it builds the worker entry.
                        querySubProjectWorkerStartTime();
                    } else {
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        mAsyncTask.execute();
    }

    /**
     * 每次都需要检查当前工人是不是已经出现在工单里面去了
     */
    public void loadDataWorkerHasBillByTime() {
        // Same endpoint, parameters and parsing as loadDataWorkerHasBillBySum; only mloadtype
        // later decides which bill screen opens.
        AsyncTask<Void, Void, String> mAsyncTask = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Blocks repeat submits until this reply arrives.
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("workerId", mworkerId);
                map.put("projectId", mprojectId);
                map.put("endTime", tvdataend.getText().toString().trim());
                String resultStr = null;
                try {
                    resultStr = WebUtil.doPost(
                            "workload/queryPackageWorkerExistV2",
                            map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return resultStr;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                tv_submit.setClickable(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    int respCode = getRespCode(json);
                    JSONObject entryJson = json.getJSONObject("entry");
                    String respMsg = entryJson.getString("respMsg");
                    if (respCode == 1) {
                        // 将数据加载到一个list里面
                        listMeger.clear();
                        // Reward and penalty groups per worker, each with an rpList.
                        JSONArray jsonArray = entryJson.getJSONArray("rewardsPenaltiesList");

                        int l = jsonArray.length();

                        for (int i = 0; i < l; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            RecordWorkWorkerData data = new RecordWorkWorkerData();
                            data.setWorkerId(JsonUtils.getJsonValue(jsonObject, "workerId", null));

                            List<RewardInfo> dataList = new ArrayList<>();
                            JSONArray jsonArray1 = jsonObject.getJSONArray("rpList");

                            int s = jsonArray1.length();

                            for (int j = 0; j < s; j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                RewardInfo info = new RewardInfo();
                                info.setRewardsId(JsonUtils.getJsonValue(jsonObject1, "rewardsId", null));
                                info.setRecordTime(jsonObject1.getLong("recordTime"));
                                info.setRemark(JsonUtils.getJsonValue(jsonObject1, "remark", null));
                                info.setRecordTimeStr(JsonUtils.getJsonValue(jsonObject1, "recordTimeStr", null));
                                dataList.add(info);
                            }
                            data.setListRewardInfo(dataList);
                            listMeger.add(data);
                        }
                        // The next step needs listMeger filled, so it is only started from here.
                        querySubProjectWorkerStartTime();
                    } else {
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        mAsyncTask.execute();
    }

    /**
     * 查询工人记工开始时间
     */
    public void querySubProjectWorkerStartTime() {
        // Fetches the date from which the worker's billing starts, checks the end date against it,
        // and opens the next screen.
        AsyncTask<Void, Void, String> mAsyncTask = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                // Gson turns the one-id list into a JSON array string, which the server reads as
                // workerIds.
                List<String> listWorkerIds = new ArrayList<>();
                listWorkerIds.add(mworkerId);

                Gson gson = new Gson();
                String gsonWorkerIds = gson.toJson(listWorkerIds);

                String resultStr = null;
                Map<String, String> map;
                try {
                    map = new HashMap<String, String>();
                    map.put("projectId", mprojectId);
                    map.put("workerIds", gsonWorkerIds);
                    resultStr = WebUtil.doPost(
                            "workload/queryProTimeAndWorkloadTimeWorkIdsV1",
                            map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return resultStr;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                tv_submit.setClickable(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    int iRespCode = getRespCode(json);
                    JSONObject entryJson = json.getJSONObject("entry");
                    String respMsg = entryJson.getString("respMsg");
                    if (iRespCode == 1) {
                        JSONArray jsonArray = entryJson.getJSONArray("result");

                        String createTimeStr;

                        // Only the first result is used; an empty array makes getJSONObject(0)
                        // throw, and the catch below ends the flow with no toast.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        // The start is endTimeStr when present, else enterTimeStr, else
                        // createTimeStr.
                        if (!jsonObject.isNull("endTimeStr")) {
                            createTimeStr = jsonObject.getString("endTimeStr");
                        } else {
                            if (!jsonObject.isNull("enterTimeStr")) {
                                createTimeStr = jsonObject.getString("enterTimeStr");
                            } else {
                                createTimeStr = jsonObject.getString("createTimeStr");
                            }
                        }

                        // Passes when the start is not later than the end date: a start of ...0510
                        // against an end of ...0512 returns 1, and equal dates return 0.
                        if (compareDateStr(createTimeStr, tvdataend.getText().toString().trim()) != -1) {
                            // A fresh list on each submit, so the next screen gets only this
                            // worker.
                            listdata = new ArrayList<>();
                            RecordWorkWorkerData data = new RecordWorkWorkerData();
                            data.setName(mworkername);
                            data.setWorkerId(mworkerId);
                            data.setStartDate(createTimeStr);
                            data.setEndDate(tvdataend.getText().toString().trim());

                            int size = listMeger.size();
                            for (int i = 0; i < size; i++) {
                                // Copies the worker's reward and penalty records by matching ids;
                                // if several groups match, the last one wins.
                                if (listMeger.get(i).getWorkerId().equals(mworkerId)) {
                                    data.setListRewardInfo(listMeger.get(i).getListRewardInfo());
                                }
                            }
                            listdata.add(data);
                            // Reads listdata together with the project and end date chosen on this
                            // screen.
                            StartNextActivity();
                        } else {
                            showToastMsgShort("选择时间有误，时间应大于开始日期");
                        }
                    } else {
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        mAsyncTask.execute();
    }
}
