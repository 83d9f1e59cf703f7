/*
 * Builds a dashboard screen: the layout is inflated once and reused, a child warning fragment is
 * placed in it, and tap targets open detail activities. Each time the fragment resumes with a
 * logged-in user, initData starts nine background POST requests. They write totals and warning
 * counts into text views and feed a per-project attendance bar chart. Every request body starts
 * from putRoleIdAndCurrIdObject plus the user's subcontractor id. Views must be bound by initView
 * before initData runs, which holds because onCreateView precedes onResume.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.group.application.WorkerLibraryActivity;
import com.miretor.gomeet.activity.group.attendance.AttendRecordAndBoardCompanyActivity;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.DisplayUtil;

/**
 * Its fields are public and shared between lifecycle callbacks, click listeners and the
 * asynchronous callbacks started in initData.
 */
public class HomePageFragment extends BaseFragment {

    /**
     * Kept across onCreateView calls, so the inflated hierarchy and every field bound from it
     * survive when the framework asks for the view again.
     */
    public View rootView;

    /**
     * Set from getActivity only on the first onCreateView, then used for analytics events, intents
     * and the dp conversion in initChatView.
     */
    public Context context;

    public String roleId;

    /**
     * 信息窗口
     */
    public LinearLayout window_lin;

    /**
     * 工人预警窗口
     */
    public LinearLayout worker_warning_lin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, so initView and its child fragment transaction run once
        // per fragment instance, not once per view creation.
        if (rootView == null) {
            // Passing a null parent means the root's layout params are not resolved against a
            // container; the framework attaches the returned view itself.
            rootView = inflater.inflate(R.layout.fra_homepage, null);
            // main view init
            context = getActivity();
            initView(rootView);
        }

        // A reused rootView may still hang under the previous container, and a View can have only
        // one parent, so it is detached before being returned; otherwise adding it again throws
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // These two are looked up on every call rather than in initView, so their visibility is
        // re-applied each time the cached view is handed out.
        window_lin = (LinearLayout) rootView.findViewById(R.id.window_lin);
        worker_warning_lin = (LinearLayout) rootView.findViewById(R.id.worker_warning_lin);
        // 特定版本不显示信息窗口和工人预警窗口
        if (AppUtils.isLvCheng(context)) {
            // GONE removes both panels from the layout so they take no space; INVISIBLE would
            // leave blank areas.
            window_lin.setVisibility(View.GONE);
            worker_warning_lin.setVisibility(View.GONE);
        } else {
            // Set explicitly because the cached view keeps whatever visibility an earlier call
            // gave it.
            window_lin.setVisibility(View.VISIBLE);
            worker_warning_lin.setVisibility(View.VISIBLE);
        }
        // The same instance is returned every time; only its parent link was cleared above.
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests run only for a logged-in user; otherwise the views keep their last text.
        // Because this runs on every resume, returning from a detail activity refreshes all
        // counts.
        if (User.getInstance().getLogin()) {
            initData();
        }

    }

    /**
     * The three summary cells; their tap targets are the *_data_lin views wired in initView, not
     * these layouts.
     */
    public LinearLayout first, second, third;
    /**
     * Written by the first request in initData with the project count, present-worker count and
     * today's attendance count.
     */
    public TextView first_data, second_data, third_data;
    /**
     * Each bound value view is written by one warning request in initData; the order differs from
     * the row order, e.g. seventhValue gets the no-contact count and eighthValue the
     * no-physical-exam count.
     */
    public TextView firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, seventhValue, eighthValue;

    /**
     * The seven tappable warning rows; they all share warningListener, which tells them apart by
     * view id.
     */
    public LinearLayout unSignCrotract, unRealVerify, expiredDocument, unRegisteredBankCount, badRecord, unPhysicalExamination, noContact;

    /**
     * Called with rootView, and the later lookups use the rootView field directly, so onCreateView
     * must assign rootView first, as it does.
     */
    public void initView(View view) {
        first = (LinearLayout) view.findViewById(R.id.first);
        second = (LinearLayout) view.findViewById(R.id.second);
        third = (LinearLayout) view.findViewById(R.id.third);

        // R.id.fragment must exist inside fra_homepage. commit() is asynchronous, so
        // WarningMessage is not attached when this method returns.
        FragmentManager fragmentManager = getChildFragmentManager();// fragmentManager开启事务
        // getChildFragmentManager ties the warning fragment's lifecycle to this fragment instead
        // of the hosting activity.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //设置容器ID和目标Fragment
        transaction.replace(R.id.fragment, new WarningMessage());
        transaction.commit();

        // These lookups run once; since rootView is cached, the references stay valid for the
        // fragment's lifetime.
        first_data = (TextView) rootView.findViewById(R.id.first_data);
        second_data = (TextView) rootView.findViewById(R.id.second_data);
        third_data = (TextView) rootView.findViewById(R.id.third_data);
        firstValue = (TextView) rootView.findViewById(R.id.firstValue);
        secondValue = (TextView) rootView.findViewById(R.id.secondValue);
        thirdValue = (TextView) rootView.findViewById(R.id.thirdValue);
        fourthValue = (TextView) rootView.findViewById(R.id.fourthValue);
        fifthValue = (TextView) rootView.findViewById(R.id.fifthValue);
        seventhValue = (TextView) rootView.findViewById(R.id.seventhValue);
        eighthValue = (TextView) rootView.findViewById(R.id.eighthValue);
        unSignCrotract = (LinearLayout) rootView.findViewById(R.id.unSignCrotract);
        unRealVerify = (LinearLayout) rootView.findViewById(R.id.unRealVerify);
        expiredDocument = (LinearLayout) rootView.findViewById(R.id.expiredDocument);
        unRegisteredBankCount = (LinearLayout) rootView.findViewById(R.id.unRegisteredBankCount);
        badRecord = (LinearLayout) rootView.findViewById(R.id.badRecord);
        unPhysicalExamination = (LinearLayout) rootView.findViewById(R.id.unPhysicalExamination);
        noContact = (LinearLayout) rootView.findViewById(R.id.noContact);
        // warningListener is a field initializer, so it already holds its listener when initView
        // runs during onCreateView.
        unSignCrotract.setOnClickListener(warningListener);
        unRealVerify.setOnClickListener(warningListener);
        expiredDocument.setOnClickListener(warningListener);
        unRegisteredBankCount.setOnClickListener(warningListener);
        badRecord.setOnClickListener(warningListener);
        unPhysicalExamination.setOnClickListener(warningListener);
        noContact.setOnClickListener(warningListener);


        // Opens the project board screen; no extras are passed.
        rootView.findViewById(R.id.first_data_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ProjectKanBanActivity.class);
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.second_data_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the worker library screen with no extras.
                startActivity(new Intent(getActivity(), WorkerLibraryActivity.class));
            }
        });

        rootView.findViewById(R.id.third_data_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The analytics event is logged before navigating, so a tap counts even if the
                // activity fails to start.
                MobclickAgent.onEvent(context, "AttendRecordAndBoardCompany", "集团考勤统计公司视图");
                startActivity(new Intent(context, AttendRecordAndBoardCompanyActivity.class));
            }
        });
    }


    /**
     * Each task runs on AsyncTask.THREAD_POOL_EXECUTOR instead of execute(), which uses a serial
     * executor, so the nine requests run concurrently and may finish in any order. Each writes
     * only its own views, so the order does not matter. A repeated resume starts a fresh set;
     * older ones are not cancelled.
     */
    public void initData() {

        // Summary request: one response fills the three headline counts.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                // No setup is needed before the request; this just delegates to the default.
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> maps = new HashMap<>();
                // The shared parameters go in first, so the userId put below replaces any userId
                // key the helper might have added.
                putRoleIdAndCurrIdObject(maps);
                maps.put("userId", User.getInstance().getSubcontractorid());
                // Runs on a worker thread; the returned string is delivered to onPostExecute on
                // the main thread, where views may be touched.
                String result = WebOkHttpApi.doPostJson("groups/index/dataStatistics/v3", maps);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null result leaves the three counts showing their previous text.
                if (null != result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // Each key is checked on its own, so a partial entry still updates the
                        // counts it has. A missing "entry" throws JSONException, which skips all
                        // three.
                        if (obj.getJSONObject("entry").has("projectCount")) {
                            first_data.setText(obj.getJSONObject("entry").getString("projectCount"));
                        }
                        if (obj.getJSONObject("entry").has("bePresentWorkerCount")) {
                            // getString returns numbers as text, so a JSON value 42 is shown as
                            // "42".
                            second_data.setText(obj.getJSONObject("entry").getString("bePresentWorkerCount"));
                        }
                        if (obj.getJSONObject("entry").has("todayAttendanceCount")) {
                            third_data.setText(obj.getJSONObject("entry").getString("todayAttendanceCount"));
                        }

                    } catch (JSONException e) {
                        // Parse failures are only printed; the views keep their old values.
                        e.printStackTrace();
                    }
                }


            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        // First of seven warning requests to the same endpoint; they differ only in
        // queryIndexType, the response key read and the target view.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> maps = new HashMap<>();
                putRoleIdAndCurrIdObject(maps);
                maps.put("userId", User.getInstance().getSubcontractorid());
                // Selects the category this call counts; the value comes from QueryIndexType and
                // is sent as is.
                maps.put("queryIndexType", QueryIndexType.INSTANCE.get无合同人员());
                String result = WebOkHttpApi.doPostJson("groups/index/queryWorkerEarlyWarning/v4", maps);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (null != result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // Responses nest the counts as entry.result; if either level is missing,
                        // JSONException skips this update.
                        JSONObject obj1 = obj.getJSONObject("entry");
                        JSONObject obj2 = obj1.getJSONObject("result");
                        // A result without the expected key leaves firstValue unchanged.
                        if (obj2.has("noSigningContract")) {
                            firstValue.setText(obj2.getString("noSigningContract"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        // Warning request whose noRealNameAuthentication count goes to secondValue.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> maps = new HashMap<>();
                putRoleIdAndCurrIdObject(maps);
                maps.put("userId", User.getInstance().getSubcontractorid());
                maps.put("queryIndexType", QueryIndexType.INSTANCE.get未实名认证());
                String result = WebOkHttpApi.doPostJson("groups/index/queryWorkerEarlyWarning/v4", maps);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (null != result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject obj1 = obj.getJSONObject("entry");
                        JSONObject obj2 = obj1.getJSONObject("result");
                        // Only this request's own key is read, even though the result object may
                        // carry others.
                        if (obj2.has("noRealNameAuthentication")) {
                            secondValue.setText(obj2.getString("noRealNameAuthentication"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Warning request whose certificatesOverdue count goes to thirdValue.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> maps = new HashMap<>();
                putRoleIdAndCurrIdObject(maps);
                maps.put("userId", User.getInstance().getSubcontractorid());
                maps.put("queryIndexType", QueryIndexType.INSTANCE.get证件过期());
                String result = WebOkHttpApi.doPostJson("groups/index/queryWorkerEarlyWarning/v4", maps);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (null != result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject obj1 = obj.getJSONObject("entry");
                        JSONObject obj2 = obj1.getJSONObject("result");
                        // A missing key leaves thirdValue unchanged.
                        if (obj2.has("certificatesOverdue")) {
                            thirdValue.setText(obj2.getString("certificatesOverdue"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Warning request whose noRegisterBankAccount count goes to fourthValue.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> maps = new HashMap<>();
                putRoleIdAndCurrIdObject(maps);
                maps.put("userId", User.getInstance().getSubcontractorid());
                maps.put("queryIndexType", QueryIndexType.INSTANCE.get未绑定银行卡人数());
                String result = WebOkHttpApi.doPostJson("groups/index/queryWorkerEarlyWarning/v4", maps);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (null != result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject obj1 = obj.getJSONObject("entry");
                        JSONObject obj2 = obj1.getJSONObject("result");
                        // A missing key leaves fourthValue unchanged.
                        if (obj2.has("noRegisterBankAccount")) {
                            fourthValue.setText(obj2.getString("noRegisterBankAccount"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Warning request whose existBadRecord count goes to fifthValue.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> maps = new HashMap<>();
                putRoleIdAndCurrIdObject(maps);
                maps.put("userId", User.getInstance().getSubcontractorid());
                maps.put("queryIndexType", QueryIndexType.INSTANCE.get黑名单人员());
                String result = WebOkHttpApi.doPostJson("groups/index/queryWorkerEarlyWarning/v4", maps);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (null != result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject obj1 = obj.getJSONObject("entry");
                        JSONObject obj2 = obj1.getJSONObject("result");
                        // A missing key leaves fifthValue unchanged.
                        if (obj2.has("existBadRecord")) {
                            fifthValue.setText(obj2.getString("existBadRecord"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Warning request whose noContact count goes to seventhValue, matching the noContact row.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> maps = new HashMap<>();
                putRoleIdAndCurrIdObject(maps);
                maps.put("userId", User.getInstance().getSubcontractorid());
                maps.put("queryIndexType", QueryIndexType.INSTANCE.get无联系方式人数());
                String result = WebOkHttpApi.doPostJson("groups/index/queryWorkerEarlyWarning/v4", maps);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (null != result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject obj1 = obj.getJSONObject("entry");
                        JSONObject obj2 = obj1.getJSONObject("result");
                        // A missing key leaves seventhValue unchanged.
                        if (obj2.has("noContact")) {
                            seventhValue.setText(obj2.getString("noContact"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Warning request whose noPhysicalExamination count goes to eighthValue.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> maps = new HashMap<>();
                putRoleIdAndCurrIdObject(maps);
                maps.put("userId", User.getInstance().getSubcontractorid());
                maps.put("queryIndexType", QueryIndexType.INSTANCE.get无体检报告());
                String result = WebOkHttpApi.doPostJson("groups/index/queryWorkerEarlyWarning/v4", maps);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (null != result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject obj1 = obj.getJSONObject("entry");
                        JSONObject obj2 = obj1.getJSONObject("result");
                        // A missing key leaves eighthValue unchanged.
                        if (obj2.has("noPhysicalExamination")) {
                            eighthValue.setText(obj2.getString("noPhysicalExamination"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Attendance chart request covering the last seven days.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> maps = new HashMap<>();
                putRoleIdAndCurrIdObject(maps);
                maps.put("userId", User.getInstance().getSubcontractorid());
                // 开始时间往前
                long startTime = new Date().getTime() - 1000L * 60 * 60 * 24 * 6;
                // 当前时间
                long endTime = new Date().getTime();
                // startTime is now minus 1000L*60*60*24*6 = 518,400,000 ms, six days back; the
                // 1000L literal keeps the product in long arithmetic. With endTime at now, the
                // range spans today and the six days before it.
                maps.put("startTime", startTime);
                maps.put("endTime", endTime);
                String result = WebOkHttpApi.doPostJson("groups/subProject/queryProjectAttendanceStatistics/v1", maps);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A page left meanwhile (its activity gone) has no resources to draw the chart with.
                if (null != result && getActivity() != null) {
                    // The list is built in full before the chart sees it, so a JSONException
                    // partway through the array skips the chart update entirely.
                    try {
                        List<MultiGroupHistogramGroupData> dataList = new ArrayList<>();
                        JSONObject obj = new JSONObject(result);
                        JSONObject entryObj = obj.getJSONObject("entry");
                        JSONArray resultArray = entryObj.getJSONArray("result");
                        // Each array element becomes one chart group named by projectName. An
                        // empty array gives an empty list, which still reaches initChatView.
                        for (int jsonIndex = 0; jsonIndex < resultArray.length(); jsonIndex++) {
                            JSONObject jsonObject = resultArray.getJSONObject(jsonIndex);
                            // Every group gets exactly two children in fixed order, present
                            // workers at index 0 and average attendance at index 1; initChatView
                            // reads both indexes, so this order and count must hold.
                            List<MultiGroupHistogramChildData> childDataList = new ArrayList<>();
                            MultiGroupHistogramGroupData groupData = new MultiGroupHistogramGroupData();
                            groupData.setGroupName(jsonObject.getString("projectName"));
                            //实到
                            MultiGroupHistogramChildData childData0 = new MultiGroupHistogramChildData();
                            childData0.setSuffix("");
                            // The value is read as text and parsed, so a JSON value 12 becomes
                            // "12" and then 12.0f.
                            childData0.setValue(Float.valueOf(jsonObject.getString("bePresentWorkerCount")));
                            childDataList.add(childData0);
                            //平均出勤
                            MultiGroupHistogramChildData childData1 = new MultiGroupHistogramChildData();
                            childData1.setSuffix("");
                            childData1.setValue(Float.valueOf(jsonObject.getString("averageAttendanceCount")));
                            childDataList.add(childData1);
                            groupData.setChildDataList(childDataList);
                            dataList.add(groupData);
                        }
                        // Runs on the main thread from onPostExecute, which initChatView needs
                        // because it touches views.
                        initChatView(dataList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


    }

    /**
     * Looked up again on every initChatView call rather than cached in initView.
     */
    public AttendanceBarChart attendanceBarChart;

    /**
     * maxData is the largest per-group sum of the two children plus 20 dp in pixels. Groups (12,
     * 9.5) and (30, 25) sum to 21.5 and 55, so 55 is kept; if dp2px returns 60 for 20 dp, maxData
     * becomes 115.
     */
    public void initChatView(List<MultiGroupHistogramGroupData> source) {
        attendanceBarChart = rootView.findViewById(R.id.attendBarChart);
        // With an empty source the loop never runs and maxData is only the padding.
        float maxData = 0.0f;
        for (MultiGroupHistogramGroupData data : source) {
            float total = 0.0f;
            // get(0) and get(1) assume at least two children per group, which the parser in
            // initData always supplies.
            total = total + data.getChildDataList().get(0).getValue();
            total = total + data.getChildDataList().get(1).getValue();
            if (total > maxData)
                maxData = total;
        }
        //额外增加20，使图中的上面显示点空隙,显示效果更好
        maxData += DisplayUtil.dp2px(context, 20);
        // The list and its scale are passed together, so the chart gets a maximum computed from
        // the same data.
        attendanceBarChart.setDataList(source, maxData);
        // getResources needs the fragment to be attached, which the getActivity check before this
        // call ensures.
        int[] kwhColor = {getResources().getColor(R.color.leftColor), getResources().getColor(R.color.leftColorBottom)};
        int[] bMadeArray = {getResources().getColor(R.color.rightColor), getResources().getColor(R.color.rightColorBottom)};
        attendanceBarChart.setHistogramColor(kwhColor, bMadeArray);
    }


    /**
     * Every warning row opens the same warning activity; the view id picks the extras, so the
     * target screen is driven by title texts, a type code sent as a string, and two flags.
     */
    public View.OnClickListener warningListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Logged once for any row before the switch, so the event does not say which row was
            // tapped.
            MobclickAgent.onEvent(context, "WorkerManagementWarning", "集团工人管理预警");
            Intent intent = new Intent(context, WorkerManagementWarningActivity.class);
            switch (v.getId()) {
                case R.id.unSignCrotract:
                    // hasDetail is true only for this row and badRecord; isFirst is true for all
                    // seven.
                    intent.putExtra("title", "未签订劳务合同");
                    intent.putExtra("pieTitle", "未签订比例");
                    intent.putExtra("themeName", "未签订合同人数");
                    intent.putExtra("type", "1");
                    intent.putExtra("isFirst", true);
                    intent.putExtra("hasDetail", true);
                    break;
                case R.id.unRealVerify:
                    intent.putExtra("title", "未实名认证");
                    intent.putExtra("pieTitle", "未认证比例");
                    intent.putExtra("themeName", "未认证人数");
                    intent.putExtra("type", "3");
                    intent.putExtra("isFirst", true);
                    intent.putExtra("hasDetail", false);
                    break;

                case R.id.expiredDocument:
                    intent.putExtra("title", "证件过期");
                    intent.putExtra("pieTitle", "证件过期比例");
                    intent.putExtra("themeName", "证件过期人数");
                    intent.putExtra("type", "4");
                    intent.putExtra("isFirst", true);
                    intent.putExtra("hasDetail", false);
                    break;
                case R.id.unRegisteredBankCount:
                    intent.putExtra("title", "未登记账户");
                    intent.putExtra("pieTitle", "未登记比例");
                    intent.putExtra("themeName", "未登记人数");
                    intent.putExtra("type", "5");
                    intent.putExtra("isFirst", true);
                    intent.putExtra("hasDetail", false);
                    break;
                case R.id.badRecord:
                    intent.putExtra("title", "有不良记录");
                    intent.putExtra("pieTitle", "带差评比例");
                    intent.putExtra("themeName", "带差评人数");
                    intent.putExtra("type", "6");
                    intent.putExtra("isFirst", true);
                    intent.putExtra("hasDetail", true);
                    break;
                case R.id.unPhysicalExamination:
                    intent.putExtra("title", "无体检报告");
                    intent.putExtra("pieTitle", "无报告比例");
                    intent.putExtra("themeName", "无报告人数");
                    // Type codes are not in row order: this row sends "8" and noContact below
                    // sends "7".
                    intent.putExtra("type", "8");
                    intent.putExtra("isFirst", true);
                    intent.putExtra("hasDetail", false);
                    break;
                case R.id.noContact:
                    intent.putExtra("title", "无联系方式");
                    intent.putExtra("pieTitle", "无联系比例");
                    intent.putExtra("themeName", "无联系人数");
                    intent.putExtra("type", "7");
                    intent.putExtra("isFirst", true);
                    intent.putExtra("hasDetail", false);
                    break;
                // An id not listed still starts the activity, just without any extras.
                default:
                    break;
            }
            // Started from the fragment, so any result would go to this fragment.
            startActivity(intent);
        }
    };

}
