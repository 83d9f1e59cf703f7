/*
 * Shows one authority's dashboard of project, worker and attendance counts and links each section
 * to its detail list. onCreate takes authorityId and authorityName from the Intent, binds the
 * views and wires the three section rows to screens that receive the id. onResume calls loadData,
 * so the counts are fetched again each time the screen comes to the front. loadData starts three
 * separate requests, one per panel, and each fills and reveals only its own section when it
 * succeeds.
 */
package com.miretor.gomeet.fragment.companyfragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.group.application.WorkerLibraryActivity;
import com.miretor.gomeet.activity.group.attendance.AttendRecordCompanyDetailActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.fragment.homefragment.companyproject.KanBanNextProjectListActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyAuthDetailActivity extends BaseActivity {

    /**
     * These are the views for the three sections; each LinearLayout is made visible only by its
     * own successful request.
     */
    public TextView companyName;
    public TextView unDidProjectNum;
    public TextView doingProjectNum;
    public TextView inWorkerNum;
    public TextView inBookWorkerNum;
    public TextView todayAttendance;
    public TextView todayAttendancePecent;
    public LinearLayout projectLin;
    public LinearLayout personLin;
    public LinearLayout attendanceLin;

    /**
     * Both are read once in onCreate; authorityId is sent with all three requests and passed to
     * every section screen.
     */
    public String authorityId;
    public String authorityName;

    /**
     * These hold raw strings from the last successful responses, each read with "0" as the
     * fallback value passed to JsonUtils.getJsonValue, and they are replaced on every onResume
     * refresh.
     */
    public String notInProjectCount;
    public String inProjectCount;
    public String normalProjectCount;
    public String inProjectToNormalProjectAvg;
    public String inWorkerCount;
    public String inRegisteredCount;
    public String todayAttendanceCount;
    public String todayAttendanceAvg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_auth_detail);
        authorityId = getIntent().getStringExtra("authorityId");
        authorityName = getIntent().getStringExtra("authorityName");
        projectLin = (LinearLayout) findViewById(R.id.projectLin);
        personLin = (LinearLayout) findViewById(R.id.personLin);
        attendanceLin = (LinearLayout) findViewById(R.id.attendanceLin);
        companyName = (TextView) findViewById(R.id.companyName);
        companyName.setText(authorityName);
        unDidProjectNum = (TextView) findViewById(R.id.unDidProjectNum);
        doingProjectNum = (TextView) findViewById(R.id.doingProjectNum);
        inWorkerNum = (TextView) findViewById(R.id.inWorkerNum);
        inBookWorkerNum = (TextView) findViewById(R.id.inBookWorkerNum);
        todayAttendance = (TextView) findViewById(R.id.todayAttendance);
        todayAttendancePecent = (TextView) findViewById(R.id.todayAttendancePecent);

        projectLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompanyAuthDetailActivity.this, KanBanNextProjectListActivity.class);
                intent.putExtra("authorityId", authorityId);
                startActivity(intent);
            }
        });
        personLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompanyAuthDetailActivity.this, WorkerLibraryActivity.class);
                intent.putExtra("authorityId", authorityId);
                startActivity(intent);
            }
        });
        attendanceLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompanyAuthDetailActivity.this, AttendRecordCompanyDetailActivity.class);
                // The attendance screen takes the same id under the extra name "authRoleId" rather
                // than "authorityId".
                intent.putExtra("authRoleId", authorityId);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        // Refreshing here rather than in onCreate reloads the panels after returning from any of
        // the detail screens opened above.
        super.onResume();
        loadData();
    }

    public void loadData() {
        // The three tasks are independent: none reads another's result, and a failure in one
        // leaves the other sections as they were.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String,Object> paramsMap=new HashMap<String,Object>();
                // The map starts from the base-class helper putRoleIdAndCurrIdObject, then adds
                // userId, taken from the subcontractor id, and authorityId. The other two tasks
                // build the same map for different endpoints.
                putRoleIdAndCurrIdObject(paramsMap);
                paramsMap.put("userId",User.getInstance().getSubcontractorid());
                paramsMap.put("authorityId", authorityId);
                return WebOkHttpApi.doPostJson("groups/subProject/queryProjectInformationStatisticsPanel/v1",paramsMap);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null body is reported with a retry toast; since each refresh sends three
                // requests, a lost connection can show up to three toasts.
                if(result==null){
                    showToastMsgShort("请求失败，请重试");
                }else{
                    try {
                        JSONObject jsonObject=new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        // entry is read before the code check, so respMsg on failure and result on
                        // success both come from it. A response without entry throws
                        // JSONException, which is only logged.
                        JSONObject msgObject=jsonObject.getJSONObject("entry");
                        if(respCode == 1){
                            JSONObject resultObject=msgObject.getJSONObject("result");
                            notInProjectCount = JsonUtils.getJsonValue(resultObject, "notInProjectCount", "0");
                            inProjectCount = JsonUtils.getJsonValue(resultObject, "inProjectCount", "0");
                            normalProjectCount = JsonUtils.getJsonValue(resultObject, "normalProjectCount", "0");
                            inProjectToNormalProjectAvg = JsonUtils.getJsonValue(resultObject, "inProjectToNormalProjectAvg", "0");
                            unDidProjectNum.setText(notInProjectCount);
                            doingProjectNum.setText(inProjectCount);
                            // The section is revealed only after both counts are set, so a failed
                            // or malformed response leaves it as the layout or a previous refresh
                            // left it.
                            projectLin.setVisibility(View.VISIBLE);
                        }else{
                            String errorMsg=msgObject.getString("respMsg");
                            showToastMsgShort(errorMsg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


        }.execute();

        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String,Object> paramsMap=new HashMap<String,Object>();
                putRoleIdAndCurrIdObject(paramsMap);
                paramsMap.put("userId",User.getInstance().getSubcontractorid());
                paramsMap.put("authorityId", authorityId);
                return WebOkHttpApi.doPostJson("groups/worker/queryWorkerInformationStatisticsPanel/v1",paramsMap);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if(result==null){
                    showToastMsgShort("请求失败，请重试");
                }else{
                    try {
                        JSONObject jsonObject=new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject msgObject=jsonObject.getJSONObject("entry");
                        if(respCode == 1){
                            JSONObject resultObject=msgObject.getJSONObject("result");
                            // These two values fill the worker counts; as with the project panel,
                            // personLin becomes visible only on code 1.
                            inWorkerCount = JsonUtils.getJsonValue(resultObject, "inWorkerCount", "0");
                            inRegisteredCount = JsonUtils.getJsonValue(resultObject, "inRegisteredCount", "0");
                            inWorkerNum.setText(inWorkerCount);
                            inBookWorkerNum.setText(inRegisteredCount);
                            personLin.setVisibility(View.VISIBLE);
                        }else{
                            String errorMsg=msgObject.getString("respMsg");
                            showToastMsgShort(errorMsg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


        }.execute();

        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String,Object> paramsMap=new HashMap<String,Object>();
                putRoleIdAndCurrIdObject(paramsMap);
                paramsMap.put("userId",User.getInstance().getSubcontractorid());
                paramsMap.put("authorityId", authorityId);
                // The parameters are the same as for the other two panels; only the endpoint
                // differs.
                return WebOkHttpApi.doPostJson("groups/attendance/queryAttendanceInformationStatisticsPanel/v1",paramsMap);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if(result==null){
                    showToastMsgShort("请求失败，请重试");
                }else{
                    try {
                        JSONObject jsonObject=new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject msgObject=jsonObject.getJSONObject("entry");
                        if(respCode == 1){
                            JSONObject resultObject=msgObject.getJSONObject("result");
                            todayAttendanceCount = JsonUtils.getJsonValue(resultObject, "todayAttendanceCount", "0");
                            todayAttendanceAvg = JsonUtils.getJsonValue(resultObject, "todayAttendanceAvg", "0");
                            todayAttendance.setText(todayAttendanceCount);
                            // The average is shown as returned with a percent sign appended, so
                            // "85" displays as "85%" and the fallback "0" becomes "0%".
                            todayAttendancePecent.setText(todayAttendanceAvg+"%");
                            attendanceLin.setVisibility(View.VISIBLE);
                        }else{
                            // A code other than 1 shows the server's respMsg and leaves
                            // attendanceLin as it was; a missing respMsg throws and is only
                            // logged.
                            String errorMsg=msgObject.getString("respMsg");
                            showToastMsgShort(errorMsg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


        }.execute();

    }
}
