/*
 * First step of creating a work record and paying wages at once. It shows today's date and the
 * project passed in by the caller, lets the user pick an end date, and on submit checks the inputs
 * and queries the server for the project's workers up to that date. Project id, name and start
 * date come from the launching Intent in initData. The chosen date lives only in the tvdataend
 * text, which validateNext and the request read back. When the server answers code 1 with a
 * non-empty result array, the next page starts with the project, end date and load type, and a
 * static instance reference lets later pages finish this one.
 */
package com.miretor.gomeet.activity.wagesput.addRecordAndWagesBill;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.RecordWorkWorkerData;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @描述 工资台账-记工资新建并直接发放 第1步
 */

public class WagesRecordWorkActivity extends BaseActivity {

    private TextView tvtodaydate;
    private TextView tvBtnChoosePro;
    private TextView tvdataend, tvSubmit;
    /**
     * Load type handed to the next page as loadType; it is fixed at "02" here.
     */
    private String mloadtype = "02";
    /**
     * Rebuilt on every date pick and used only for the comparison with today, not for the request.
     */
    private Date dateEnd;
    /**
     * Project start date from the Intent; an empty value makes validateNext report that no project
     * is chosen.
     */
    private String proStartTimeStr = "";
    private String mprojectId = "";
    private String mprojectname;

    //供后续页面关闭本页
    public static WagesRecordWorkActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_work_record_work_wages);
        // Set before the views are built so later pages of the flow can reach this activity
        // through instance and finish it.
        instance = this;
        buildTitleBar();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points at this object, so a newer copy of the page that
        // already replaced it is kept.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = this.getIntent();
        mprojectId = intent.getStringExtra("projectId");
        mprojectname = intent.getStringExtra("projectName");
        proStartTimeStr = intent.getStringExtra("startTimeStr");
        tvBtnChoosePro.setText(mprojectname);
    }

    /**
     * 创建头部
     */
    private void buildTitleBar() {
        TextView centTv = (TextView) this.findViewById(R.id.center_view);
        centTv.setText("新建记工单并直接发放");

        View rightBtn = this.findViewById(R.id.right_view);
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tvtodaydate = (TextView) this.findViewById(R.id.workconf_tv_todaydate);
        tvSubmit = (TextView) this.findViewById(R.id.tv_submit);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String todaydate = simpleDateFormat.format(new Date());
        tvtodaydate.setText(todaydate);
        tvBtnChoosePro = (TextView) findViewById(R.id.record_work_tvbtn_choosepro);
        tvdataend = (TextView) findViewById(R.id.word_comf_tvbtn_dataend);
        // Defaults to now until a date is picked; the end-date text itself stays empty, so
        // submitting before a pick is rejected by validateNext.
        dateEnd = new Date();
    }

    /**
     * 选择截止时间时弹出的框
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date, read from a fresh Calendar.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        String starttime;
                        // monthOfYear is zero-based, so one is added and single digits get a
                        // leading zero; for year Y, month index 2 and day 5 the text becomes
                        // Y-03-05, the yyyy-MM-dd form the requests use.
                        if ((monthOfYear + 1) < 10) {
                            starttime = "0" + (monthOfYear + 1);

                        } else {
                            starttime = "" + (monthOfYear + 1);
                        }
                        starttime = year + "-" + starttime;

                        String endtime;
                        if ((dayOfMonth) < 10) {
                            endtime = "0" + (dayOfMonth);
                        } else {
                            endtime = "" + (dayOfMonth);
                        }
                        starttime = starttime + "-" + endtime;

                        dateEnd = new Date();
                        // The day is set to 1 before year and month change because Date rolls an
                        // out-of-range day forward; if today is the 31st and the picked month has
                        // 30 days, setting the month first would land in the month after.
                        dateEnd.setDate(1);
                        dateEnd.setYear(year - 1900);
                        dateEnd.setMonth(monthOfYear);
                        dateEnd.setDate(dayOfMonth);
                        Date date = new Date();
                        DateToStringUtils.compareDate(date, dateEnd);
                        // If comparing today with the picked date yields DATE_COMPARE_NOMAL, the
                        // pick is rejected with a toast and the end date is cleared; any other
                        // result keeps the formatted text.
                        if (CodeContants.DATE_COMPARE_NOMAL != DateToStringUtils
                                .compareDate(date, dateEnd)) {
                            tvdataend.setText(starttime);
                        } else {
                            showToastMsgShort("截止时间不能超过当前时间");
                            tvdataend.setText("");
                        }
                    }

                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * 检验是否已选项目和时间，以及选择日期是否大于工程创建日期
     */
    private boolean validateNext() {
        // Checks stop at the first failure, each with its own toast: project first, then end date,
        // then the end date against the project start.
        if (mprojectId == null
                || "".equals(mprojectId)
                || "".equals(proStartTimeStr)) {
            showToastMsgShort("请选择项目");
            return false;
        }

        if ("".equals(tvdataend.getText().toString().trim())) {
            showToastMsgShort("请选择时间");
            return false;
        }

        // Only a DATE_COMPARE_REVESE result from comparing the project start with the chosen end
        // date rejects; every other result passes.
        if (DateToStringUtils.compareDateStr(proStartTimeStr, tvdataend
                .getText().toString().trim()) == CodeContants.DATE_COMPARE_REVESE) {
            showToastMsgShort("选择时间应大于工程创建时间");
            return false;
        }

        return true;
    }

    /**
     * 判断是否可以下一步去选择工友
     */
    private void nextChooseWorker() {
        // 检验选择日期是否大于工程创建日期
        if (validateNext()) {
            loadDataWorkerBySumIsStartNext();
        }
    }

    /**
     * 获取所有添加工友的数组
     */
    public void loadDataWorkerBySumIsStartNext() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The submit button stays disabled while the request runs, so another tap cannot
                // start a second query; onPostExecute enables it again.
                tvSubmit.setEnabled(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("projectId", mprojectId);
                map.put("endTime", tvdataend.getText().toString().trim());
                String result = null;
                try {
                    // Network errors are printed and leave result null, which onPostExecute
                    // reports as a network problem.
                    result = WebUtil.doPost(
                            "workload/subcontractor/queryWorkerInWorkload/v3",
                            map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(final String result) {
                super.onPostExecute(result);
                tvSubmit.setEnabled(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        int code = getRespCode(jsonObject);
                        JSONObject json = jsonObject.getJSONObject("entry");
                        String msg = json.getString("respMsg");
                        // Only code 1 goes on; any other code shows the server's respMsg. A
                        // JSONException, such as a missing entry object, is printed and the user
                        // sees nothing.
                        if (code == 1) {
                            JSONArray jsonArr;
                            Map<String, RecordWorkWorkerData> map = new HashMap<String, RecordWorkWorkerData>();
                            jsonArr = json.getJSONArray("result");
                            // With an empty result array nothing further happens and the user
                            // stays on this page.
                            if (jsonArr.length() > 0) {
                                Intent intent = new Intent(
                                        WagesRecordWorkActivity.this,
                                        WagesWorkChoiceWorkerActivity.class);
                                intent.putExtra("projectId", mprojectId);
                                intent.putExtra("projectName", mprojectname);
                                intent.putExtra("endTime", tvdataend.getText().toString().trim());
                                intent.putExtra("loadType", mloadtype);
                                // Passes on the origin marker this page received, or -1 when none
                                // was given.
                                intent.putExtra("from_where_activity", getIntent().getIntExtra("from_where_activity", -1));
                                startActivity(intent);
                            }
                        } else {
                            showToastMsgShort(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 处理选择日期和提交按钮的点击
     */
    public void myclick(View v) {
        // The end-date row opens the picker and the submit button runs the checks and the query;
        // other views are ignored.
        switch (v.getId()) {
            case R.id.word_comf_tvbtn_dataend:
                showDatePicker();
                break;
            case R.id.tv_submit:
                nextChooseWorker();
                break;
            default:
                break;
        }
    }
}
