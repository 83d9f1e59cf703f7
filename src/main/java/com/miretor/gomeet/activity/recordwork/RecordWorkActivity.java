/*
 * Lets the user pick a project and an end date for recording work, then checks that choice with
 * the server before opening the worker selection screen. onCreate binds the views, reads the
 * launch extras and starts an asynchronous project query; its result fills projectListData and the
 * name array that the chooser dialog shows. Choosing a project sets mprojectId, mprojectname and
 * proStartTimeStr, the date picker sets the end-date text, and validateNext checks both before the
 * worker query runs. The activity's fields hold this shared state, written on the UI thread by
 * click handlers and by AsyncTask onPostExecute callbacks. Further loaders parse worker and
 * attendance JSON into row objects, deriving time ranges and pay.
 */
package com.miretor.gomeet.activity.recordwork;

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

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.historybill.HistoryRecordWorkBillListActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.WorkComfListData;
import com.miretor.gomeet.domain.WorkComfListFathData;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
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
 * 记工
 */
public class RecordWorkActivity extends BaseActivity {
    private TextView btntv_history_list;
    private TextView tvBtnChoosePro;
    private TextView tvdataend;
    private TextView tvtodaydate;
    private TextView tvSubmit;

    /**
     * Built afresh on each chooser open; the item listener dismisses this reference, so it always
     * points at the dialog currently shown.
     */
    private Dialog listViewDialog;
    /**
     * Stays null until a project query succeeds, which is how proItemChooseShow tells "not loaded"
     * apart from "loaded but empty". Index i holds the name of projectListData element i.
     */
    private String[] StringProItem;//工程
    private List<WorkComfProjectData> projectListData;

    /**
     * Stays -1 when the launching Intent has no from_where_activity extra, so only an explicit
     * matching extra locks the project chooser.
     */
    private int codefrom = -1;
    public int WC_DATESTART_TYPE = 1;//开始
    public int WC_DATEEND_TYPE = 2;//结束

    public int WC_TIMESTART_TYPE = 3;//上班
    public int WC_TIMEEND_TYPE = 4;//下班

    /**
     * 开始时间 和结束时间(待确认)
     */
    private Date dateStart;
    private Date dateEnd;
    /**
     * Toggled between "02" and "01" by the two radio buttons in myclick, and forwarded as the
     * loadType extra to the worker choice screen.
     */
    private String mloadtype = "02";//班组
    /**
     * Selects the pay branch in loadDataWorkerByTimeMore: "01" hourly, "02" one fixed day,
     * anything else falls back to the hourly calculation.
     */
    private String mtimetype = "01";//记工单位
    /**
     * Parsed with Integer.parseInt when attendance is loaded, so it must stay a whole-number
     * string.
     */
    private String mmoneyhour = "0";
    private String mmoneyday = "0";
    private String misnight = "02";//是否计算夜班

    /**
     * An empty id makes validateNext reject submission until a project is chosen or preselected.
     */
    private String mprojectId = "";
    private String mprojectname;
    private String mstartTime;
    private String mendTime;
    private String mconfirmstatus = "01"; //确认状态
    private String msignInTime = "";//起始签到时间
    private String msignOutTime = "";//起始签退时间
    private String mpaynum;
    private String mworkloadDetail;
    private String workernum = "0";//工人数量
    private String workerIds = "";//待记工的工人
    private String mconfirmDate;//日期
    private boolean isOneDay = true;
    private String mjsonDataType = "01";

    private int Data_Type_Temp; //传递的数据类型，班组还是工人

    private boolean flag = false;

    /**
     * Starts empty so validateNext blocks submission; once set it must be in yyyy-MM-dd form,
     * because compareDateStr parses it as an integer.
     */
    private String proStartTimeStr = "";//工程开始时间

    /**
     * Matched against each loaded project id to preselect a project when the screen is opened from
     * the project-start dialog.
     */
    private String projectIdTemp; //传过来的projectID
    private String projectNameTemp; //传过来的projectName

    /**
     * Static handle to the most recently created instance; onDestroy clears it only when it still
     * refers to the instance being destroyed.
     */
    public static RecordWorkActivity instance;

    /**
     * The calls run in this order for a reason: initView must bind the views before initData
     * touches them, and initData must set codefrom and projectIdTemp before the project query's
     * callback reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_work_record_work);
        instance = this;
        initView();
        initData();
        loadDataQueryProj();// 工程查询
    }

    /**
     * The history button is hidden on every path. When the launch code matches the constant, the
     * project chooser is also made unclickable and shows the passed-in name; the ids themselves
     * are not set here but later, once the project list arrives.
     */
    private void initData() {
        Intent intent = getIntent();
        codefrom = intent.getIntExtra("from_where_activity", -1);

        projectIdTemp = intent.getStringExtra("projectId");
        projectNameTemp = intent.getStringExtra("projectName");
        btntv_history_list.setVisibility(View.INVISIBLE);
        if (codefrom == CodeContants.INTENT_WAGESPUT_FROM_NEWBILLANDPUT) { //工程开启页面弹框进入
            tvBtnChoosePro.setClickable(false);
            tvBtnChoosePro.setText(projectNameTemp);
            btntv_history_list.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The identity check stops an older instance that is destroyed late from clearing the static
     * reference a newer instance has already registered.
     */
    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        tvtodaydate = (TextView) findViewById(R.id.workconf_tv_todaydate);
        btntv_history_list = (TextView) findViewById(R.id.btntv_history_list);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        // Today's date is shown in yyyy-MM-dd, the same pattern the date picker produces and
        // compareDateStr parses.
        Date dates = new Date();
        SimpleDateFormat formatters = new SimpleDateFormat("yyyy-MM-dd");
        String registe = formatters.format(dates);
        tvtodaydate.setText(registe);

        tvBtnChoosePro = (TextView) findViewById(R.id.record_work_tvbtn_choosepro);
        tvdataend = (TextView) findViewById(R.id.word_comf_tvbtn_dataend);

        // Created before the first project query so that its callback can clear and refill it.
        projectListData = new ArrayList<WorkComfProjectData>();

        // Both start at the current instant, including the time of day. The picker later changes
        // only the year, month and day of dateEnd, so the time set here stays on it.
        dateStart = new Date();
        dateEnd = new Date();
    }

    /**
     * 比大小
     */
    private int compareDateStr(String strdateStart, String strdateEnd) {
        // Removing the dashes turns yyyy-MM-dd into the eight-digit number yyyyMMdd, so comparing
        // the integers orders the dates. The result is 1 when the first date is earlier, -1 when
        // it is later and 0 when equal. Both strings must hold only digits and dashes, or parseInt
        // throws NumberFormatException.
        int flag = 0;
        int dateStart = Integer.parseInt(strdateStart.replace("-", ""));
        int dateEnd = Integer.parseInt(strdateEnd.replace("-", ""));

        if (dateStart < dateEnd) {
            flag = 1;
        } else if (dateStart > dateEnd) {
            flag = -1;
        }
        return flag;
    }

    /**
     * 工程
     */
    class WorkComfProjectData {
        /**
         * Each instance is one entry of the project query result; startTimeStr is later compared
         * with the chosen end date in validateNext.
         */
        private String projectId;
        private String ProjectName;

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public void setStartTimeStr(String startTimeStr) {
            this.startTimeStr = startTimeStr;
        }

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

    }

    // 初始化工程
    private void initProject() {
        // The names are copied in list order, so a position clicked in the chooser dialog indexes
        // the same project in projectListData.
        StringProItem = new String[projectListData.size()];
        for (int i = 0; i < projectListData.size(); i++) {
            StringProItem[i] = projectListData.get(i).getProjectName();
        }
    }

    // 弹出 工程选择框
    private void proItemChooseShow() {
        // A null array means no successful project response has arrived yet, so a short toast is
        // shown and no dialog opens.
        if (null == StringProItem) {
            showToastMsgShort("\u53ef\u80fd\u7f51\u7edc\u5dee\uff0c\u672a\u83b7\u53d6\u5230\u5de5\u7a0b");
            return;
        }
        int itemCount = StringProItem.length;
        if (itemCount > 0) {
            // The title includes the item count, and PopUtils.dip2px is applied to 300.0F to give
            // the value passed as the last argument.
            listViewDialog = ListViewDialog.getDialog(this,
                    "\u8bf7\u9009\u62e9\u9879\u76ee(" + itemCount + ")", StringProItem,
                    new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // The dialog is dismissed before the selection is applied, so the
                            // chooser closes whatever clickChooseProItem does.
                            listViewDialog.dismiss();
                            clickChooseProItem(position);
                        }
                    }, PopUtils.dip2px(this, 300.0F));
            listViewDialog.show();
        } else {
            showToastMsgShort("\u6682\u65e0\u5de5\u7a0b");
        }
    }

    // 工程选择过后
    private void clickChooseProItem(int position) {
        // The position is valid for projectListData because StringProItem was built from it in the
        // same order.
        mprojectId = projectListData.get(position).getProjectId();
        mprojectname = projectListData.get(position).getProjectName();
        proStartTimeStr = projectListData.get(position).getStartTimeStr();
        tvBtnChoosePro.setText(mprojectname);
    }


    // 打开日期选择器
    private void showDatePicker() {
        // The picker opens on today's year, month and day.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Calendar月份是从0开始,所以month要加1
                        StringBuilder date = new StringBuilder()
                                .append(year).append("-")
                                .append((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1))
                                .append("-")
                                .append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth);

                        // The day is set to 1 before the year and month are changed, so a current
                        // day such as 31 cannot push the date into the following month when a
                        // shorter month is set; the real day is applied last.
                        dateEnd.setDate(1);
                        dateEnd.setYear(year - 1900);
                        dateEnd.setMonth(monthOfYear);
                        dateEnd.setDate(dayOfMonth);

                        // compareDate returns 1 only when now is earlier than the picked date.
                        // Because dateEnd keeps its original time of day, picking today usually
                        // gives -1 and is accepted, while any later day gives 1 and is rejected.
                        int status = compareDate(new Date(), dateEnd);
                        switch (status) {
                            case 0:
                                tvdataend.setText(date.toString());
                                mendTime = date.toString();
                                break;
                            case -1:
                                tvdataend.setText(date.toString());
                                mendTime = date.toString();
                                break;
                            // A future date clears both the displayed text and mendTime, so
                            // validateNext then sees an empty end date.
                            case 1:
                                Toast.makeText(RecordWorkActivity.this, "\u622a\u6b62\u65f6\u95f4\u4e0d\u80fd\u8d85\u8fc7\u5f53\u524d\u65f6\u95f4", Toast.LENGTH_SHORT).show();
                                tvdataend.setText("");
                                mendTime = "";
                                break;
                        }

                    }
                }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }


    // 下一步 选择工人界面
    private void nextChooseWorker() {
        // The network check runs only after the local checks pass.
        if (validateNext()) {
            loadDataWorkerBySumIsStartNext();
        }
    }

    /**
     * Runs the worker query for the chosen project up to the chosen end date, and opens the worker
     * choice screen only when the server returns respCode 1 with a non-empty result array.
     */
    public void loadDataWorkerBySumIsStartNext() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            private String endTime;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Disabling submit while the request is pending keeps repeated taps from starting
                // parallel queries; onPostExecute enables it again before any early return.
                tvSubmit.setEnabled(false);

                // The end date is read here on the UI thread, because doInBackground runs on a
                // worker thread and must not read views.
                endTime = tvdataend.getText().toString().trim();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("projectId", mprojectId);
                paramsMap.put("endTime", endTime);
                try {
                    String json = WebUtil.doPost("workload/subcontractor/queryWorkerInWorkload/v3", paramsMap);
                    return json;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Both network exception types are only logged; the null return is what
                // onPostExecute treats as a network failure.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                tvSubmit.setEnabled(true);

                if (null == result) {
                    showToastMsgShort("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
                    return;
                }

                try {

                    JSONObject rootJson = new JSONObject(result);
                    int respCode = getRespCode(rootJson);

                    JSONObject entryJson = rootJson.getJSONObject("entry");
                    String respMsg = entryJson.getString("respMsg");

                    if (respCode == 1) {
                        Map<String, String> mapTimeTemp = new HashMap<String, String>();

                        JSONArray resultArray = entryJson.getJSONArray("result");
                        // An empty result array ends the callback with no navigation and no
                        // message.
                        if (resultArray.length() > 0) { //开工
                            Intent intent = new Intent(RecordWorkActivity.this, RecordWorkChoiceWorkerActivity.class);
                            intent.putExtra("projectId", mprojectId);
                            intent.putExtra("projectName", mprojectname);
                            // The end date is read again from the text view when navigating, not
                            // taken from the captured endTime.
                            intent.putExtra("endTime", tvdataend.getText().toString().trim());
                            intent.putExtra("loadType", mloadtype);
                            intent.putExtra("from_where_activity", codefrom);
                            startActivity(intent);
                        }

                    } else {
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     * Returns false and shows a short toast at the first failed check: no project, no start time,
     * no end date, or a project start later than the end date.
     */
    private boolean validateNext() {

        if (null == mprojectId || "".equals(mprojectId)
                || "".equals(proStartTimeStr)) {
            Toast.makeText(RecordWorkActivity.this, "\u8bf7\u9009\u62e9\u9879\u76ee", Toast.LENGTH_SHORT)
                    .show();
            return false;
        }

        if ("".equals(tvdataend.getText().toString().trim())) {
            Toast.makeText(RecordWorkActivity.this, "\u8bf7\u9009\u62e9\u65f6\u95f4", Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        //当选择的时间小于工程创建时
        int status = compareDateStr(proStartTimeStr, tvdataend.getText().toString().trim());
        // Only -1, a project start after the chosen end date, is rejected; the same day or a later
        // end date passes.
        switch (status) {
            case -1:
                Toast.makeText(RecordWorkActivity.this, "\u9009\u62e9\u65f6\u95f4\u5e94\u5927\u4e8e\u5de5\u7a0b\u521b\u5efa\u65f6\u95f4", Toast.LENGTH_SHORT)
                        .show();
                return false;
        }

        return true;
    }

    /**
     * 按钮事件
     */
    public void myclick(View v) {
        // Dispatches on the clicked view's id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.rbtn_left:
                mloadtype = "02";
                break;
            case R.id.rbtn_right:
                mloadtype = "01";
                break;
            case R.id.record_work_tvbtn_choosepro:
                proItemChooseShow();
                break;
            case R.id.tv_submit:
                nextChooseWorker();
                break;
            case R.id.word_comf_tvbtn_dataend:
                showDatePicker();
                break;
            case R.id.btn_return:
                finish();
                break;
            case R.id.btntv_history_list:
                Intent i = new Intent(this, HistoryRecordWorkBillListActivity.class);
                startActivity(i);
                break;
        }
    }

	/*******************************************和服务器交互 获取页面数据数据**********************************/

    /**
     * 从服务器加载工程 -- 异步
     */
    public void loadDataQueryProj() {
        // Posts type=1 to load the project list, then rebuilds projectListData and the chooser
        // names from the entry.result array.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> paramsMap = new HashMap<>();
                try {
                    paramsMap.put("type", "1");
                    String json = WebUtil.doPost("project/subcontractor/queryProjectBySubcontractorIdV2", paramsMap);
                    return json;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Both network exception types are only logged; the null return is handled in
                // onPostExecute as a network failure.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                if (null == result) {
                    showToastMsgShort("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
                    return;
                }

                try {

                    JSONObject rootJson = new JSONObject(result);
                    int respCode = getRespCode(rootJson);

                    JSONObject entryJson = rootJson.getJSONObject("entry");
                    String respMsg = entryJson.getString("respMsg");

                    if (respCode == 1) {
                        // Clearing first means a repeated load replaces the list instead of adding
                        // duplicates.
                        projectListData.clear();
                        JSONArray resultArray = entryJson.getJSONArray("result");
                        for (int i = 0, length = resultArray.length(); i < length; i++) {
                            JSONObject tempjson = resultArray.getJSONObject(i);
                            WorkComfProjectData bean = new WorkComfProjectData();
                            bean.setProjectId(tempjson.getString("projectId"));
                            bean.setProjectName(tempjson.getString("projectName"));
                            // getString throws JSONException if any of these three keys is
                            // missing, which stops the loop and skips initProject.
                            bean.setStartTimeStr(tempjson.getString("startTimeStr"));
                            projectListData.add(bean);
                        }

                        // Runs only after the list is fully built, so the name array and the list
                        // stay the same length and order.
                        initProject();

                        //仅适用于 工程开启页面弹框进入时，选择当前的projectId
                        if (codefrom == CodeContants.INTENT_WAGESPUT_FROM_NEWBILLANDPUT) {
                            // The loop does not break, so with duplicate ids the last match wins.
                            // If no project matches, mprojectId keeps its previous value, which is
                            // still empty on first load, and validateNext blocks submission.
                            for (int i = 0, length = projectListData.size(); i < length; i++) {
                                if (projectListData.get(i).getProjectId().equals(projectIdTemp)) {
                                    mprojectId = projectListData.get(i)
                                            .getProjectId();
                                    mprojectname = projectListData.get(i)
                                            .getProjectName();
                                    proStartTimeStr = projectListData.get(i).getStartTimeStr();
                                }
                            }
                        }


                    } else {
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * 综合记工返回
     */
    public void loadDataWorkerBySum() {
        // Sends the same worker query as the submit path, but turns the response into per-worker
        // list rows with a start-to-end time range.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            private String endTime;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Captured on the UI thread before the background request uses it.
                endTime = tvdataend.getText().toString().trim();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("projectId", mprojectId);
                paramsMap.put("endTime", endTime);
                try {
                    String json = WebUtil.doPost("workload/subcontractor/queryWorkerInWorkload/v3", paramsMap);
                    return json;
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
                if (null == result) {
                    showToastMsgShort("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
                    return;
                }

                try {

                    JSONObject rootJson = new JSONObject(result);
                    int respCode = getRespCode(rootJson);

                    JSONObject entryJson = rootJson.getJSONObject("entry");
                    String respMsg = entryJson.getString("respMsg");

                    if (respCode == 1) {
                        // The end of every row's range is the current end-date text.
                        String createTime = tvdataend.getText().toString()
                                .trim();
                        String createTimeStartStr = ""; // 开始记工时间
                        Map<String, String> mapTimeTemp = new HashMap<String, String>();

                        JSONArray resultArray = entryJson.getJSONArray("result");
                        JSONArray jsonArray = entryJson.getJSONArray("time");

                        JSONObject timeJson = null;
                        // The first time entry's createTimeStr is the fallback start for workers
                        // that have no own entry in the map.
                        if (jsonArray.length() > 0) {
                            timeJson = jsonArray.getJSONObject(0);
                            createTimeStartStr = timeJson
                                    .getString("createTimeStr");
                        }

                        // Each time entry maps its workerId to endTimeStr when present and
                        // otherwise to createTimeStr. Entries without a workerId use the null key,
                        // which HashMap accepts, and any later entry with the same key overwrites
                        // an earlier one.
                        for (int i = 0, length = jsonArray.length(); i < length; i++) {
                            timeJson = jsonArray.getJSONObject(i);

                            if (!timeJson.isNull("workerId")) {
                                if (!timeJson.isNull("endTimeStr")) {
                                    mapTimeTemp.put(
                                            timeJson.getString("workerId"),
                                            timeJson.getString("endTimeStr"));
                                } else {
                                    mapTimeTemp.put(
                                            timeJson.getString("workerId"),
                                            timeJson.getString("createTimeStr"));
                                }
                            } else {
                                if (!timeJson.isNull("endTimeStr")) {
                                    mapTimeTemp.put(null,
                                            timeJson.getString("endTimeStr"));
                                } else {
                                    mapTimeTemp.put(null,
                                            timeJson.getString("createTimeStr"));
                                }
                            }
                        }

                        JSONObject tempjson = null;
                        for (int i = 0, length = resultArray.length(); i < length; i++) {
                            tempjson = resultArray.getJSONObject(i);
                            WorkComfListData bean = new WorkComfListData();
                            bean.setWorkername(tempjson.getString("name"));
                            bean.setWorkerId(tempjson.getString("workerId"));

                            // For example, if the map holds "w1" with value S, worker w1 gets S,
                            // then a separator character, then the end date; a worker absent from
                            // the map gets the first entry's createTimeStr in place of S.
                            if (mapTimeTemp.containsKey(tempjson.getString("workerId"))) {
                                bean.setStartToEndTime(mapTimeTemp.get(tempjson.getString("workerId"))
                                        + "\u81f3" + createTime);
                                bean.setStartTime(mapTimeTemp.get(tempjson.getString("workerId")));
                            } else {
                                bean.setStartToEndTime(createTimeStartStr + "\u81f3"
                                        + createTime);
                                bean.setStartTime(createTimeStartStr);
                            }
                            // New rows start unchecked with a pay confirmation of "0".
                            bean.setCheck(false); //默认未选中
                            bean.setPayconfirm("0");
                        }

                    } else {
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * 按时间记工（工人）
     */
    public void loadDataWorkerByTimeMore() {
        // Loads attendance sign records per worker for the project up to the end date and derives
        // each day's hours and pay, plus a header row per worker with its date range.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            private String endTime;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                endTime = tvdataend.getText().toString().trim();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> paramsMap = new HashMap<>();

                paramsMap.put("projectId", mprojectId);
                paramsMap.put("endTime", endTime);
                // A null workerId is put into the map on purpose; the other loaders send only
                // projectId and endTime.
                paramsMap.put("workerId", null);
                try {
                    String json = WebUtil.doPost("attendance/queryWorkloadAttendance", paramsMap);
                    return json;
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

                if (null == result) {
                    Toast.makeText(RecordWorkActivity.this, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JSONObject rootJson = new JSONObject(result);
                    // Unlike the other loaders, this reads respCode straight from the root with
                    // getInt, which throws JSONException if it is absent.
                    int respCode = rootJson.getInt("respCode");
                    String respMsg = "";

                    JSONObject jsonEn = rootJson.getJSONObject("entry");
                    respMsg = jsonEn.getString("respMsg");

                    if (respCode == 1) {
                        // With the default "0", every hourly pay works out to 0.
                        int mWorkMoney = Integer.parseInt(mmoneyhour);
                        // The "0" pattern formats numbers with no decimal places.
                        DecimalFormat df = new DecimalFormat("0");
                        JSONArray workerArray = jsonEn.getJSONArray("result");
                        JSONObject result1Obj = null;
                        // Read through JsonUtils.getJsonValue with null passed as the fallback,
                        // and used as the range start for workers with no last workload time.
                        String projectStartTimeStr = JsonUtils.getJsonValue(jsonEn, "projecStartTime", null);

                        JSONObject workloadLastTime = jsonEn.getJSONObject("workloadLastTime");
                        /**
                         * 结束日期 待确认
                         */
                        String endTime = tvdataend.getText().toString().trim();


                        for (int workerArrayi = 0, length = workerArray.length(); workerArrayi < length; workerArrayi++) {
                            result1Obj = workerArray.getJSONObject(workerArrayi);
                            // Each element of signList is one sign group for this worker, with
                            // signDateStr, earlyTime and lateTime.
                            JSONArray jsonList = result1Obj.getJSONArray("signList");// 签到分组
                            JSONObject listJson = null;


                            for (int j = 0, length1 = jsonList.length(); j < length1; j++) {

                                listJson = jsonList.getJSONObject(j);

                                WorkComfListData bean2 = new WorkComfListData();
                                // 日期---signDateStr
                                bean2.setDate(listJson.getString("signDateStr"));
                                // 签到时
                                bean2.setStartTime(listJson.getString("earlyTime"));
                                // 签到分
                                bean2.setEndTime(listJson.getString("lateTime"));
                                // 当按小时记工
                                if (mtimetype.equals("01")) {
                                    Long signin = listJson.getLong("earlyTime");
                                    Long signout = listJson.getLong("lateTime");

                                    // earlyTime and lateTime are read as millisecond longs, and
                                    // the division is on longs, so partial hours are dropped:
                                    // 30,600,000 ms (8.5 hours) gives 8.
                                    String workTime = df.format((signout - signin) / (1000 * 60 * 60));

                                    /**
                                     * 工资
                                     */
                                    double money = ((signout - signin) / (1000 * 60 * 60));
                                    bean2.setmPay("" + df.format(mWorkMoney * money));

                                    bean2.setWorkTime(workTime + "\u5c0f\u65f6");
                                } else if (mtimetype
                                        .equals("02")) {
                                    // Day mode counts every sign group as one day and uses the
                                    // fixed day rate with no time calculation.
                                    bean2.setWorkTime("1  " + "\u5929");
                                    bean2.setmPay(mmoneyday);
                                } else {
                                    // 小时计时
                                    Long signin = listJson.getLong("earlyTime");
                                    Long signout = listJson.getLong("lateTime");

                                    String workTime = df.format((signout - signin) / (1000 * 60 * 60));

                                    /**
                                     * 工资
                                     */
                                    double money = ((signout - signin) / (1000 * 60 * 60));
                                    bean2.setmPay("" + df.format(mWorkMoney * money));

                                    bean2.setWorkTime(workTime + "\u5c0f\u65f6");
                                }
                                bean2.setReMarksInfo("");
                                bean2.setCheck(false);
                            }

                            // 柱头存储
                            WorkComfListFathData bean3 = new WorkComfListFathData();

                            // 工人Id
                            String workerId = result1Obj.getString("workerId");
                            // isNull is true for both a missing key and a JSON null, so either
                            // case falls back to the project start time.
                            if (!workloadLastTime.isNull(workerId)) {
                                bean3.setmDate(workloadLastTime.getString(workerId) + "\u81f3" + endTime);
                                bean3.setStartTime(workloadLastTime.getString(workerId));
                            } else {
                                bean3.setmDate(projectStartTimeStr + "\u81f3" + endTime);
                                bean3.setStartTime(projectStartTimeStr);

                            }
                            bean3.setWorkerId(workerId);
                            bean3.setName(result1Obj.getString("name"));
                            // The header total starts at zero, which the "0" pattern formats as
                            // "0".
                            bean3.setTotalMoney(df.format(0.00) + "");
                            bean3.setCheck(false);

                        }
                        // The server message is shown whether or not the code is 1; only the
                        // success path parses the arrays first.
                        Toast.makeText(RecordWorkActivity.this, respMsg,
                                Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(RecordWorkActivity.this, respMsg,
                                Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }


    /**
     * 比大小
     */
    private int compareDate(Date dateStart, Date dateEnd) {
        // Returns 1 when the first date is earlier, -1 when it is later, and 0 only when both fall
        // on the same millisecond.
        int flag = 0;

        if (dateStart.getTime() < dateEnd.getTime()) {
            flag = 1;
        } else if (dateStart.getTime() > dateEnd.getTime()) {
            flag = -1;
        }
        return flag;
    }

    /**
     * 是否同一天
     */
    private void confirmQueryWorkerByTime() {
        // Both strings come from the same end-date view; they are checked against two placeholder
        // texts before any comparison is made.
        String datestart = tvdataend.getText().toString().trim();
        String dataend = tvdataend.getText().toString().trim();
        if (datestart != null
                && dataend != null
                && !"\u5f00\u59cb\u65e5\u671f".equals(datestart)
                && !"\u622a\u6b62\u65e5\u671f".equals(dataend)) {
            // dateStart is still the instant set in initView, so this compares the screen's
            // creation time with the picked end date.
            int isOk = compareDate(dateStart, dateEnd);
            if (isOk == 1) {
                // A start earlier than the end counts as a multi-day range and triggers the
                // attendance load; an equal instant marks a single day and loads nothing.
                isOneDay = false;
                loadDataWorkerByTimeMore();
            } else if (isOk == -1) {
                Toast.makeText(this, "\u65e5\u671f\u9009\u62e9\u6709\u8bef", Toast.LENGTH_SHORT).show();
                return;
            } else if (isOk == 0) {
                isOneDay = true;
            }
        } else {
            Toast.makeText(this, "\u8bf7\u9009\u62e9\u65e5\u671f", Toast.LENGTH_SHORT).show();
        }
    }
}
