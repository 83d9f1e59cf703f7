/*
 * Shows a monthly attendance board for one authority role: a summary header for the role, plus a
 * pull-to-refresh list of per-project rows, each drawn with one of three layouts picked from the
 * row's attendance type. The selected year and month arrive through the intent and then move with
 * the arrow buttons or the year-month picker. Every change, every resume while logged in, and
 * every pull calls loadData. loadData starts two independent background requests for that month
 * and authRoleId: one fills the header views, and one rebuilds the shared list behind the adapter.
 * Tapping a row opens a per-project report for the same month, and the end-project button opens a
 * separate report.
 */
package com.miretor.gomeet.activity.group.attendance;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.attend.ReportFormAttendEndProjectActivity;
import com.miretor.gomeet.activity.attend.reportformattend.ReportFormAttendProActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.domain.ReportAttendFraData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NumberUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.ArcProgressView;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two month arrows are handled here through onClick; every other listener is an anonymous
 * class set up in initView or setListener.
 */
public  class  AttendBoardCompanyDetailActivity extends BaseActivity implements
        OnClickListener {

    private PullToRefreshListView listview;
    private ImageView ivMonthLeft, ivMonthRight;
    private View emptyView;
    private TextView tvDate;
    /**
     * Built over list in initAdapter; loadData refills list in place and then calls
     * notifyDataSetChanged on this adapter.
     */
    private QuickAdapter<ReportAttendFraData> adatper ;
    public ArcProgressView attendProgress;
    public TextView projectName, workerCount, signCount,progressText,
            tv_exitworker,tv_exitworkerPre;
    public ArcProgressView tv_exitprogress;
    /**
     * Role id from the launching intent; it is sent with both requests in loadData and passed on
     * to the end-project screen.
     */
    public String authRoleId;
    private String projectId = "";
    /**
     * Rows for the list view; created once in initView, cleared and refilled only by the second
     * request in loadData, and indexed by item clicks.
     */
    private List<ReportAttendFraData> list;
    private String subcontractorId = User.getInstance().getSubcontractorid();
    /**
     * Selected month (1 to 12) and year, shared by the arrows, the picker, both requests and item
     * clicks.
     */
    private int mMonth, mYear ;
    /**
     * Current year and month; set in initView and read again in isOverNowMonth before each forward
     * step.
     */
    private int mYearNow,mMonthNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_attend_board_company_detail);
        // Read before initView, because the listeners wired there and the requests started later
        // both send it.
        authRoleId = getIntent().getStringExtra("authRoleId");
        initView();
    }

    /**
     * Called from onResume when a user is logged in; only the list's visibility changes, and the
     * header views are left as they are.
     */
    private void showLogin() {
        listview.setVisibility(View.VISIBLE);
    }

    private void showNoLogin() {
        listview.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        Log.i("reurn", "abc");
        // Data reloads on every resume, not just on first start, so returning from a report screen
        // refreshes both header and list. With no login the list is hidden and no request is made.
        if (User.getInstance().getLogin()) {
            showLogin();
            loadData();
        } else {
            showNoLogin();
        }
        super.onResume();
    }

    private void initView() {
        Calendar c = Calendar.getInstance();
        mYearNow = c.get(Calendar.YEAR);
        // Calendar months count from 0, so one is added to match the 1 to 12 range used everywhere
        // else in this class.
        mMonthNow = c.get(Calendar.MONTH) + 1;
        tvDate =  findViewById(R.id.tv_sign_in_still_date);
        // The month to show comes from the caller; a missing extra leaves -1 in the field, and
        // that value flows unchanged into the label and both requests.
        mYear=getIntent().getIntExtra("mYear",-1);
        mMonth=getIntent().getIntExtra("mMonth",-1);
        tvDate.setText(mYear + "年" + mMonth
                + "月");
        ivMonthLeft =  findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
        ivMonthRight =  findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
        projectName =  findViewById(R.id.projectName);
        workerCount =  findViewById(R.id.workerCount);
        signCount =  findViewById(R.id.signCount);
        attendProgress =  findViewById(R.id.attendProgress);
        progressText =  findViewById(R.id.progressText);
        tv_exitworker =  findViewById(R.id.tv_exitworker);
        tv_exitworkerPre =  findViewById(R.id.tv_exitworkerPre);
        tv_exitprogress =  findViewById(R.id.tv_exitprogress);

        // The exit-worker views in the header start hidden here, and nothing in this class shows
        // them again, although loadData still fills their text and progress.
        tv_exitworker.setVisibility(View.GONE);
        tv_exitworkerPre.setVisibility(View.GONE);
        tv_exitprogress.setVisibility(View.GONE);
        findViewById(R.id.exit_worker_lin).setVisibility(View.GONE);

        // Opens the end-project report with type group and the same authRoleId; no month is passed
        // along.
        findViewById(R.id.showEndProject).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(AttendBoardCompanyDetailActivity.this, ReportFormAttendEndProjectActivity.class);
                intent.putExtra("type","group");
                intent.putExtra("authRoleId",authRoleId);
                startActivity(intent);
            }
        });



        listview = (PullToRefreshListView) this
                .findViewById(R.id.lv_listview);
        // The empty layout is inflated with the list as parent only for layout params and is not
        // attached (false); the list shows it whenever the adapter has no rows.
        emptyView = LayoutInflater.from(this).inflate(
                R.layout.layout_no_message_default_center, listview, false);
        listview.setEmptyView(emptyView);
        // Must exist before initAdapter, which hands this list to the adapter.
        list = new ArrayList<ReportAttendFraData>();

        initAdapter();
        setListener();

    }

    private void setListener() {
        // Only pulling from the top is enabled, and it reloads the whole month through loadData;
        // there is no paging.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pull indicator stays up until the list request in loadData calls
                // onRefreshComplete.
                loadData();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(AttendBoardCompanyDetailActivity.this,ReportFormAttendProActivity.class);
                // The click position is reduced by one before indexing list, matching the header
                // row that the pull-to-refresh list places ahead of the data rows.
                intent.putExtra("projectId",list.get(position-1).getProjectId());
                intent.putExtra("subcontractorId",list.get(position-1).getSubcontractorId());
                intent.putExtra("mYear",mYear);
                intent.putExtra("mMonth",mMonth);
                intent.putExtra("projectStatus","01");
                startActivity(intent);
            }
        });

        ivMonthLeft.setOnClickListener(this);
        ivMonthRight.setOnClickListener(this);
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the first day of the selected month.
                TimePickerUtil.showYearMonth(AttendBoardCompanyDetailActivity.this, mYear + "-" + mMonth + "-01", new TimePickerUtil.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String time) {
                        // Login is checked again when the picker returns, since the session may
                        // have ended while the dialog was open.
                        if (User.getInstance().getLogin()) {
                            // The first four characters are the year and everything after the
                            // fifth is the month, so a result ending in -07 gives month 7 because
                            // parseInt drops the leading zero.
                            mYear = Integer.parseInt(time.substring(0, 4));
                            mMonth = Integer.parseInt(time.substring(5));
                            tvDate.setText(mYear + "年" + mMonth
                                    + "月");
                            loadData();
                        } else {
                            // Without a login the chosen month is dropped and the guide screen
                            // opens instead.
                            startActivity(new Intent(AttendBoardCompanyDetailActivity.this, GuideNewActivity.class));
                        }
                    }
                });
            }
        });
    }

    private void initAdapter() {

        // Three row layouts are passed here; getItemViewType returns 0, 1 or 2 for each row, and
        // convert uses that number to decide which view ids to fill.
        adatper = new QuickAdapter<ReportAttendFraData>(AttendBoardCompanyDetailActivity.this,
                new int[]{R.layout.layout_reportform_attend_item1,R.layout.layout_reportform_attend_item2,
                        R.layout.layout_reportform_attend_item4}, list) {

            @Override
            protected void convert(BaseAdapterHelper helper, ReportAttendFraData item) {
                // This switch must stay in step with getItemViewType. Each case sets only the ids
                // its layout carries: type 1 skips the device-attendance fields, and type 0 skips
                // the hand and roll-call fields.
                switch(getItemViewType(helper.getPosition())){
                    case 2:
                        // The rate strings are parsed during binding; they come from
                        // getIntergerStr in loadData, so a non-numeric value would throw
                        // NumberFormatException here.
                        double eleAttPre= Double.parseDouble(item.getEleAttPre());
                        double handAttPre= Double.parseDouble(item.getHandAttPre());
                        helper.setText(R.id.tv_projectname,item.getProjectName())
                                .setText(R.id.tv_datestartandend,item.getStartTime()+"日-"+item.getEndTime()+"日")
                                .setText(R.id.tv_workerCount,item.getRosterAvg()+"人")
                                .setText(R.id.tv_eattCount,item.getElectronAttAvg()+"人")
                                .setText(R.id.tv_hattCount,item.getHandAttAvg() + getResources().getString(R.string.unit))
                                .setText(R.id.tv_totalCount,"本月设备考勤人数合计"+item.getTotalEleSum()+"人")
                                .setText(R.id.tv_totalHandCount,"本月"+getResources().getString(R.string.team_report_third)+"合计"+item.getTotalHandSum()+"人")
                                .setText(R.id.tv_rollcall,item.getRollcall()+"人")
                                .setText(R.id.tv_rollcallPre,item.getRollcall()+"人"+"    考勤率"+ NumberUtils.formatNoPoint(Double.parseDouble(item.getRollcallPre()))+"%")
                                .setText(R.id.tv_cardPre,item.getElectronAttAvg()+"人"+"    考勤率"+ NumberUtils.formatNoPoint(eleAttPre)+"%")
                                .setText(R.id.avgWorker,item.getHandAttAvg()+"人"+"    考勤率"+NumberUtils.formatNoPoint(handAttPre)+"%")
                                .setText(R.id.tv_exitworker,item.getLeaveDaysWorkerNumber()+"人")
                                .setText(R.id.tv_exitworkerPre,item.getLeaveDaysWorkerNumber()+"人"+"    考勤率"+ NumberUtils.formatNoPoint(Double.parseDouble(item.getAdjustSignPre()))+"%");

                        // Below, each rate string is divided by 100 for its arc view, so a
                        // rollcallPre of 80 becomes 0.8 on the arc.
                        int num1 = (int) Double.parseDouble(item.getRosterAvg());
                        int num2 = (int) Double.parseDouble(item.getElectronAttAvg());
                        int num3 = (int) Double.parseDouble(item.getHandAttAvg());

                        ((ArcProgressView)helper.retrieveView(R.id.tv_progress1)).setProgressValue(((float) Double.parseDouble(item.getRollcallPre()))/100);
                        ((ArcProgressView)helper.retrieveView(R.id.tv_progress2)).setProgressValue(((float) eleAttPre)/100);
                        ((ArcProgressView)helper.retrieveView(R.id.tv_progress3)).setProgressValue(((float) handAttPre)/100);
                        ((ArcProgressView)helper.retrieveView(R.id.tv_exitprogress)).setProgressValue(((float) Double.parseDouble(item.getAdjustSignPre())));

                        break;
                    case 1:
                        double handAttPre1= Double.parseDouble(item.getHandAttPre());
                        helper.setText(R.id.tv_projectname,item.getProjectName())
                                .setText(R.id.tv_datestartandend,item.getStartTime()+"日-"+item.getEndTime()+"日")
                                .setText(R.id.tv_workerCount,item.getRosterAvg()+"人")
                                .setText(R.id.tv_hattCount,item.getHandAttAvg() + getResources().getString(R.string.unit))
                                .setText(R.id.tv_rollcall,item.getRollcall()+"人")
                                .setText(R.id.tv_rollcallPre,item.getRollcall()+"人"+"    考勤率"+ NumberUtils.formatNoPoint(Double.parseDouble(item.getRollcallPre()))+"%")
                                .setText(R.id.avgWorker,item.getHandAttAvg()+"人"+"    考勤率"+ NumberUtils.formatNoPoint(handAttPre1)+"%")
                                .setText(R.id.tv_exitworker,item.getLeaveDaysWorkerNumber()+"人")
                                .setText(R.id.tv_exitworkerPre,item.getLeaveDaysWorkerNumber()+"人"+"    考勤率"+ NumberUtils.formatNoPoint(Double.parseDouble(item.getAdjustSignPre()))+"%");
                        int num4 = (int) Double.parseDouble(item.getRosterAvg());
                        int num5 = (int) Double.parseDouble(item.getElectronAttAvg());
                        int num6 = (int) Double.parseDouble(item.getHandAttAvg());

                        ((ArcProgressView)helper.retrieveView(R.id.tv_progress1)).setProgressValue(((float) Double.parseDouble(item.getRollcallPre()))/100);
                        ((ArcProgressView)helper.retrieveView(R.id.tv_progress3)).setProgressValue(((float) handAttPre1)/100);
                        ((ArcProgressView)helper.retrieveView(R.id.tv_exitprogress)).setProgressValue(((float) Double.parseDouble(item.getAdjustSignPre())));

                        break;
                    case 0:
                        double eleAttPre2= Double.parseDouble(item.getEleAttPre());
                        double handAttPre2= Double.parseDouble(item.getHandAttPre());
                        helper.setText(R.id.tv_projectname,item.getProjectName())
                                .setText(R.id.tv_datestartandend,item.getStartTime()+"日-"+item.getEndTime()+"日")
                                .setText(R.id.tv_workerCount,item.getRosterAvg()+"人")
                                .setText(R.id.tv_eattCount,item.getElectronAttAvg()+"人")
                                .setText(R.id.tv_totalCount,"本月设备考勤人数合计"+item.getTotalEleSum()+"人")
                                .setText(R.id.tv_onProjectTotalTimeCount,item.getOnProjectTotalTimeCount()+"小时")
                                .setText(R.id.tv_cardPre,item.getElectronAttAvg()+"人"+"    考勤率"+ NumberUtils.formatNoPoint(eleAttPre2)+"%")
                                .setText(R.id.tv_exitworker,item.getLeaveDaysWorkerNumber()+"人")
                                .setText(R.id.tv_exitworkerPre,item.getLeaveDaysWorkerNumber()+"人"+"    考勤率"+NumberUtils.formatNoPoint(Double.parseDouble(item.getAdjustSignPre()))+"%");
                        int num7 = (int) Double.parseDouble(item.getRosterAvg());
                        int num8 = (int) Double.parseDouble(item.getElectronAttAvg());
                        int num9 = (int) Double.parseDouble(item.getHandAttAvg());
                        ((ArcProgressView)helper.retrieveView(R.id.tv_progress2)).setProgressValue(((float) eleAttPre2)/100);
                        ((ArcProgressView)helper.retrieveView(R.id.tv_exitprogress)).setProgressValue(((float) Double.parseDouble(item.getAdjustSignPre())));
                        break;
                }
                // Runs after the switch for every row type: for role ids 8 and 9 the four
                // exit-worker views are hidden, and for other roles their visibility is not
                // touched here.
                if(User.getInstance().getRoleId().equals("8")||User.getInstance().getRoleId().equals("9")){
                    helper.setVisible(R.id.tv_exitworker,View.GONE)
                            .setVisible(R.id.exit_worker_lin,View.GONE)
                            .setVisible(R.id.tv_exitworkerPre,View.GONE)
                            .setVisible(R.id.tv_exitprogress,View.GONE);

                }
            }

            @Override
            public int getItemViewType(int position) {
                // Maps the row's attType 1 to type 0, 2 to type 1 and 4 to type 2; any other value
                // falls back to the adapter's default type. The row is read through adatper, the
                // field holding this same adapter.
                String headViewType=adatper.getData().get(position).getAttType();
                if (headViewType.equals("1")){
                    return 0;
                }else if (headViewType.equals("2")){
                    return 1;
                }else if (headViewType.equals("4")){
                    return 2;
                }else
                    return super.getItemViewType(position);
            }

        };
        listview.setAdapter(adatper);

    }

    @Override
    public void onClick(View v) {
        // Both arrows check login first; without it they open the guide screen and leave the month
        // unchanged.
        switch (v.getId()) {
            case R.id.btn_tv_sign_in_still_datemonth_left:
                if (User.getInstance().getLogin()) {

                    // Stepping back from January wraps to December of the previous year; there is
                    // no lower bound on how far back the user can go.
                    if (mMonth==1){
                        mMonth=12;
                        mYear -= 1;
                    }
                    else {
                        mMonth = mMonth-1;
                    }
                    tvDate.setText(mYear + "年"
                            + mMonth + "月");
                    loadData();
                } else {
                    startActivity(new Intent(this,
                            GuideNewActivity.class));
                }
                break;
            case R.id.btn_tv_sign_in_still_datemonth_right:
                if (User.getInstance().getLogin()) {
                    // A forward step is refused when the next month would come after the current
                    // one, so the user can reach the current month but not go past it.
                    if (isOverNowMonth()) {
                        showToastMsgShort("日期选择不能超过当月");
                        return;
                    }
                    // December wraps to January of the next year.
                    if (mMonth==12){
                        mMonth=1;
                        mYear += 1;
                    }
                    else {
                        mMonth = mMonth+1;
                    }
                    tvDate.setText(mYear + "年"
                            + mMonth + "月");
                    loadData();
                } else {
                    startActivity(new Intent(this,
                            GuideNewActivity.class));
                }
                break;
        }
    }

    /**
     * Returns true when the month after the selected one lies after the current month. It reads
     * the clock again first, so a screen left open across a month boundary uses the new current
     * month. Example: selected month 12 of year Y becomes month 1 of Y+1, which is true whenever
     * the current year is Y; selected month 5 with current month 5 of the same year gives 6 > 5,
     * so also true.
     */
    private boolean isOverNowMonth() {
        Calendar now = Calendar.getInstance();
        mYearNow = now.get(Calendar.YEAR);
        mMonthNow = now.get(Calendar.MONTH) + 1;
        int year = 0;
        int month = 0;
        if (mMonth==12) {
            year=mYear+1;
            month=1;
        }
        else {
            year=mYear;
            month=mMonth+1;
        }
        // Years are compared first; the month matters only when the years are equal.
        if (year > mYearNow) {
            return true;
        } else if (year == mYearNow) {
            if (month > mMonthNow) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    //签到进度页数据请求方法
    public void loadData() {
        //查询班组签到考勤看板
        new AsyncTask<Void, Void, String>() {

            // This first task fills the header and shows no dialog. It runs in parallel with the
            // list task below on the thread pool, so either one may finish first, and neither
            // waits for the other.
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                Map<String, Object> params = new HashMap<String, Object>();
                // signMonth is the year followed by a two-digit month: month 3 of year Y gives Y
                // then 03, and month 11 gives Y then 11. The values are read on the worker thread
                // as they stand when it runs.
                params.put("signMonth", mMonth < 10 ?
                        (mYear + "0" + mMonth) : (mYear + "" + mMonth));
                params.put("authRoleId", authRoleId);
                return WebOkHttpApi.doPostJson("groups/authority/queryAttendanceBoardByAuthRoleId/v1", params);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null result is treated as a network failure; the header keeps its previous
                // values.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // respCode is read from the top-level object before descending into entry,
                        // whose respMsg is read for both outcomes; a missing entry or respMsg
                        // throws JSONException, which is only logged.
                        int respCode = JsonUtils.getRespCode(jsonObject, AttendBoardCompanyDetailActivity.this);
                        jsonObject = jsonObject.getJSONObject("entry");
                        String respMsg = jsonObject.getString("respMsg");
                        if (respCode == 1) {
                            // From here on jsonObject is the currentAuthRoleInfo object, and each
                            // field falls back to a default through JsonUtils.getJsonValue.
                            jsonObject = jsonObject.getJSONObject("currentAuthRoleInfo");
                            projectName.setText(JsonUtils.getJsonValue(jsonObject,"authRoleName",""));

                            workerCount.setText(JsonUtils.getJsonValue(jsonObject,"bePresentWorkerAvg","0")+"人");
                            signCount.setText(JsonUtils.getJsonValue(jsonObject,"equipmentAttendanceAvg","0")+"人");

                            tv_exitworker.setText(JsonUtils.getJsonValue(jsonObject,"leaveDaysWorkerNumber","0")+"人");

                            // A zero roster average skips the ratio, which would otherwise divide
                            // by zero, and shows 0%. A missing value defaults to "0" and takes
                            // the same path.
                            if(Float.parseFloat(JsonUtils.getJsonValue(jsonObject,"bePresentWorkerAvg","0"))==0){
                                progressText.setText(JsonUtils.getJsonValue(jsonObject,"equipmentAttendanceAvg","0")+"人 考勤率"+0+"%");
                                attendProgress.setProgressValue(0f);
                            }else {
                                // Example: equipmentAttendanceAvg 30 over bePresentWorkerAvg 40
                                // gives 0.75 for the arc and 75.0 in the text, because float
                                // concatenation keeps one decimal place.
                                progressText.setText(JsonUtils.getJsonValue(jsonObject,"equipmentAttendanceAvg","0")+"人 "
                                        +(Float.parseFloat(JsonUtils.getJsonValue(jsonObject,"equipmentAttendanceAvg","0"))
                                        /Float.parseFloat(JsonUtils.getJsonValue(jsonObject,"bePresentWorkerAvg","1"))*100)+"%");
                                attendProgress.setProgressValue(Float.parseFloat(JsonUtils.getJsonValue(jsonObject,"equipmentAttendanceAvg","0"))
                                        /Float.parseFloat(JsonUtils.getJsonValue(jsonObject,"bePresentWorkerAvg","1")));
                            }
                            // The adjusted sign rate is shown as received, beside the leave-days
                            // worker count.
                            tv_exitworkerPre.setText(JsonUtils.getJsonValue(jsonObject,"leaveDaysWorkerNumber","0")+"人 "+JsonUtils.getJsonValue(jsonObject,"adjustSignPre","0") +"%");
                            tv_exitprogress.setProgressValue(Float.parseFloat(JsonUtils.getJsonValue(jsonObject,"adjustSignPre","0")));

                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The list task shows a loading dialog and disables both month arrows until it finishes,
        // so arrow taps cannot start overlapping list loads; the picker and pull-to-refresh are
        // not blocked.
        new AsyncTask<Void, Void, String>() {
            // Created in onPreExecute and dismissed in onPostExecute; each run of this task holds
            // its own dialog.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(AttendBoardCompanyDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                ivMonthLeft.setClickable(false);
                ivMonthRight.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... arg0) {
                Map<String, Object> params = new HashMap<String, Object>();
                // The list request sends the same two-digit month under the key month, with
                // authRoleId under authorityId and a fixed type.
                params.put("month", mMonth < 10 ?
                        (mYear + "0" + mMonth) : (mYear + "" + mMonth));
                params.put("type", "01");
                params.put("authorityId", authRoleId);
                return WebOkHttpApi.doPostJson("groups/attendance/queryAttendanceKanBoard/v5", params);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The arrows are re-enabled and the dialog dismissed before any parsing, so a
                // failed or malformed response still releases the screen.
                ivMonthLeft.setClickable(true);
                ivMonthRight.setClickable(true);
                mDialog.dismiss();
                // The list is emptied on every outcome, so a network failure, an error code or a
                // JSONException leaves an empty list and the empty view instead of the previous
                // month's rows.
                list.clear();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = JsonUtils.getRespCode(jsonObject, AttendBoardCompanyDetailActivity.this);
                        jsonObject = jsonObject.getJSONObject("entry");
                        String respMsg = jsonObject.getString("respMsg");
                        if (respCode == 1) {

                            JSONArray array = jsonObject.getJSONArray("result");

                            for (int i = 0; i < array.length(); i++) {

                                JSONObject jsonObject2 = array.getJSONObject(i);
                                ReportAttendFraData reportForm = new ReportAttendFraData();
                                reportForm.setSubcontractorId(JsonUtils.getJsonValue(jsonObject2, "subcontractorId", null));
                                reportForm.setProjectId(JsonUtils.getJsonValue(jsonObject2, "projectId", null));

                                reportForm.setProjectName(JsonUtils.getJsonValue(jsonObject2, "projectName", null));
                                // For role id 2 the scope joins contractName with projectScope in
                                // full-width parentheses; for other roles it is projectScope
                                // alone, with the same default when it is absent.
                                if (User.getInstance().getRoleId().equals("2")) {
                                    reportForm.setProjectScope(JsonUtils.getJsonValue(jsonObject2, "contractName", null) + "（" + JsonUtils.getJsonValue(jsonObject2, "projectScope", "综合组") + "）");
                                } else {
                                    reportForm.setProjectScope(JsonUtils.getJsonValue(jsonObject2, "projectScope", "综合组"));
                                }
                                // The day of the month is cut from characters 8 and 9 of the
                                // value, with a leading zero dropped: a value ending in -07 gives
                                // 7, one ending in -17 gives 17, and the fallback string gives 99.
                                reportForm.setStartTime(JsonUtils.getJsonValue(jsonObject2, "startTime", "9999-99-99").substring(8,9).equals("0")?
                                        JsonUtils.getJsonValue(jsonObject2, "startTime", "9999-99-99").substring(9,10):
                                        JsonUtils.getJsonValue(jsonObject2, "startTime", "9999-99-99").substring(8,10));
                                reportForm.setEndTime(JsonUtils.getJsonValue(jsonObject2, "endTime", "9999-99-99").substring(8,9).equals("0")?
                                        JsonUtils.getJsonValue(jsonObject2, "endTime", "9999-99-99").substring(9,10):
                                        JsonUtils.getJsonValue(jsonObject2, "endTime", "9999-99-99").substring(8,10));

                                // Numeric fields pass through getIntergerStr; convert later parses
                                // several of them with Double.parseDouble, so they must remain
                                // numeric strings.
                                reportForm.setRosterAvg(getIntergerStr(JsonUtils.getJsonValue(jsonObject2, "rosterAvg", "0")));
                                reportForm.setElectronAttAvg(getIntergerStr(JsonUtils.getJsonValue(jsonObject2, "electronAttAvg", "0")));
                                reportForm.setHandAttAvg(getIntergerStr(JsonUtils.getJsonValue(jsonObject2, "handAttAvg", "0")));
                                reportForm.setElectronWorkAvg(getIntergerStr(JsonUtils.getJsonValue(jsonObject2, "electronWorkAvg", "0")));
                                reportForm.setHandWorkloadCount(getIntergerStr(JsonUtils.getJsonValue(jsonObject2, "handWorkloadCount", "0")));
                                reportForm.setOnProjectTotalTimeCount(getIntergerStr(JsonUtils.getJsonValue(jsonObject2, "onProjectTotalTimeCount", "0")));
                                reportForm.setTotalEleSum(getIntergerStr(JsonUtils.getJsonValue(jsonObject2, "totalEleSum", "0")));
                                reportForm.setTotalHandSum(getIntergerStr(JsonUtils.getJsonValue(jsonObject2, "totalHandSum", "0")));
                                reportForm.setHandAttPre(getIntergerStr(JsonUtils.getJsonValue(jsonObject2, "handAttPre", "0")));
                                reportForm.setEleAttPre(getIntergerStr(JsonUtils.getJsonValue(jsonObject2, "eleAttPre", "0")));
                                reportForm.setRollcallPre(getIntergerStr(JsonUtils.getJsonValue(jsonObject2, "rollcallPre", "0")));
                                reportForm.setRollcall(getIntergerStr(JsonUtils.getJsonValue(jsonObject2, "rollcall", "0")));
                                // attType decides which row layout and switch case getItemViewType
                                // and convert use for this row.
                                reportForm.setAttType(JsonUtils.getJsonValue(jsonObject2, "attType", null));
                                reportForm.setLeaveDaysWorkerNumber(getIntergerStr(JsonUtils.getJsonValue(jsonObject2, "leaveDaysWorkerNumber", "0")));
                                // adjustSignPre is stored unformatted, unlike the numeric fields
                                // above.
                                reportForm.setAdjustSignPre(JsonUtils.getJsonValue(jsonObject2, "adjustSignPre", "0"));

                                list.add(reportForm);
                            }

                            adatper.notifyDataSetChanged();

                        } else {
                            // On an error code the list, already cleared above, is cleared again,
                            // and the server's respMsg is shown.
                            list.clear();
                            adatper.notifyDataSetChanged();
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every path, including a null result or a caught JSONException, so the
                // adapter always reflects the cleared or refilled list and the pull indicator
                // always stops.
                adatper.notifyDataSetChanged();
                listview.onRefreshComplete();

            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Thin wrapper over NumberUtils.formatNoPoint, used for every numeric list field in loadData
     * except adjustSignPre.
     */
    private String getIntergerStr(String str) {
        return NumberUtils.formatNoPoint(str);
    }

}
