/*
 * Lists the months a subcontractor can pick for a project's wages and opens team selection for the
 * chosen month. onCreate reads the intent extras first, then starts a background query for the
 * settlement start date, and then sets up the RecyclerView. onPostExecute runs on the main thread
 * only after onCreate returns, so the adapter exists by the time the month list is filled and
 * notified. Months run from next month back to the start month, newest first. Tapping a month
 * starts WagesChooseTeamActivity with that month as YYYYMM and the project extras.
 */
package com.miretor.gomeet.activity.newwages;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WagesChooseMonthActivity extends BaseActivity {

    public RecyclerView project_recyclerView;

    public WagesProjectAdapter adapter;

    /**
     * Holds one "yyyy-MM-dd" string per listed month, newest first; initData only appends to it.
     */
    public List<String> projectList = new ArrayList<>();

    public String projectId,projectName,subProjectId,projectScope;

    /**
     * Start date of the settlement interval as returned by the server; when it is empty the list
     * stays empty.
     */
    public String time = "";

    public Calendar startTime, endTime;

    /**
     * Read from the intent and only passed on to WagesChooseTeamActivity.
     */
    public boolean canEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wages_choose_month);
        // initTitle must come before initData, because the background query reads projectId, which
        // initTitle takes from the intent.
        initTitle();
        initData();
        initView();
    }

    public void initView() {
        project_recyclerView = (RecyclerView) findViewById(R.id.project_recyclerView);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        project_recyclerView.setLayoutManager(layoutManager1);
        adapter = new WagesProjectAdapter();
        project_recyclerView.setAdapter(adapter);
    }

    public void initData() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                // A user with role id "3" queries with their own subcontractor id; every other
                // role uses the child subcontractor id.
                map.put("subcontractorId", User.getInstance().getRoleId().equals("3") ? User.getInstance().getSubcontractorid() : User.getInstance().getSubcontractoridOfChild());
                map.put("projectId", projectId);
                try {
                    return WebOkHttpApi.doPostJson("settlement/interval/subcontractor/querySubcontractorSettlementInterval/v1", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                try {
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        JSONObject jsonObj = new JSONObject(result);
                        int code = getRespCode(jsonObj);
                        JSONObject entry = jsonObj.getJSONObject("entry");

                        if (code == 1) {
                            time = JsonUtils.getJsonValue(entry, "time", "");
                            if (TextUtils.isEmpty(time))
                                return;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            startTime = Calendar.getInstance();
                            try {
                                startTime.setTime(simpleDateFormat.parse(time));
                                // Moves the parsed start date to day 1 of its month at midnight,
                                // because parse yields midnight and set keeps the time fields. If
                                // parsing fails, startTime stays at the current time and the loop
                                // below lists only next month.
                                startTime.set(startTime.get(Calendar.YEAR)
                                        , startTime.get(Calendar.MONTH), 1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            endTime = Calendar.getInstance();
                            // temp is the same object as endTime, not a copy, so the loop leaves
                            // endTime at the first month not after the start.
                            Calendar temp = endTime;
                            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                            // Starts one month past today. Example: with the start on day 1 of
                            // month M and today day 10 of month M+3, the entries are M+4, M+3,
                            // M+2, M+1 and M, each on day 10; the next step, day 10 of M-1, is not
                            // after the start and stops the loop. Starting on the 31st, adding a
                            // month clamps the day, but only year and month are used later.
                            temp.add(Calendar.MONTH, 1);

                            while (temp.after(startTime)) {
                                projectList.add(sf.format(temp.getTime()));
                                temp.add(Calendar.MONTH, -1);
                            }
                            // The adapter already exists here, since initView ran during onCreate
                            // before this callback.
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        task.execute();
    }

    public void initTitle() {
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        subProjectId = getIntent().getStringExtra("subProjectId");
        projectScope = getIntent().getStringExtra("projectScope");
    }

    class WagesProjectAdapter extends
            RecyclerView.Adapter<WagesProjectAdapter.MyHolder> {

        /**
         * Every month row reuses the attachment_list_item layout.
         */
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.attachment_list_item, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {

            // The stored string is yyyy-MM-dd, so characters 0-4 are the year and 5-7 the month;
            // the row shows year, the 年 character, month and the 月 character.
            holder.attachmentName.setText(projectList.get(position).substring(0,4)
                    +"年"+projectList.get(position).substring(5,7)
                    +"月");

            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent wagesListIntent = new Intent(WagesChooseMonthActivity.this,
                            WagesChooseTeamActivity.class);
                    wagesListIntent.putExtra("canEdit", canEdit);
                    // Cuts the stored date to yyyy-MM and removes the dash, so "YYYY-MM-DD" is
                    // passed as "YYYYMM".
                    wagesListIntent.putExtra("month",projectList.get(position).substring(0, 7).replace("-",""));
                    wagesListIntent.putExtra("projectId",projectId);
                    wagesListIntent.putExtra("projectName",projectName);
                    wagesListIntent.putExtra("subProjectId",subProjectId);
                    wagesListIntent.putExtra("projectScope",projectScope);
                    // Started with request code 102.
                    startActivityForResult(wagesListIntent,102);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until the interval query succeeds, so the list is empty on failure or on an
            // empty start date.
            return projectList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView attachmentName;
            LinearLayout item;

            public MyHolder(View view) {
                super(view);
                attachmentName = (TextView) view.findViewById(R.id.attachmentName);
                item = (LinearLayout) view.findViewById(R.id.item);
            }
        }
    }

}
