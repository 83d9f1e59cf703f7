/*
 * Shows a worker-warning summary for one authority node: a header with its own worker totals,
 * share percentage and pie chart, and a list of its child nodes with the same figures. onCreate
 * reads the intent extras first, then builds the title bar and views, then starts two background
 * POST requests. One request fills the header and stores authRoleId. The other replaces the shared
 * list that the adapter draws. Tapping a child either reopens this screen one level down with
 * isFirst false, or opens the project list screen when the child has no lower level.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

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
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目工人管理预警页面
 */
public class WorkerManagementWarningActivity extends BaseActivity {
    /**
     * Header widgets for the current node, bound in initView and filled when the current-summary
     * request succeeds.
     */
    public TextView projectName, total_worker, theme_worker, theme_name, secondTitle, percentage, pie_title;
    public LinearLayout showDetail;
    public WorkerWarningPieView pieImage;
    public RecyclerView recyclerView;
    public ManagementWarningAdapter adapter;
    /**
     * Read from the intent extras in initData and forwarded unchanged to every screen opened from
     * here, so each level shows the same metric and labels.
     */
    public String title, pieTitle, themeName,type;
    public List<WarningData> list = new ArrayList<>();
    /**
     * The node whose own summary and children are requested; it is sent as the authorityId
     * parameter of both requests.
     */
    public String authorityId;
    /**
     * Set only when the current-summary request returns code 1; the header's detail button
     * forwards this value, not authorityId.
     */
    public String authRoleId;//项目iD
    public String authRoleName;//项目名称
    /**
     * Counts are kept as the strings received and parsed only to compute the percentage and the
     * pie.
     */
    public String inWorkerNumber;//项目内工人总数
    public String itemSummaryNumber;
    /**
     * True for the top level; rows opened from a list item pass false, which changes the second
     * title and hides each row's showLin.
     */
    public boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_management_warning);

        // initData must run first because initTitle and initView read title, themeName, pieTitle
        // and isFirst.
        initData();
        initTitle();
        initView();
        // Runs last, since both request callbacks write into views and the adapter created in
        // initView.
        loadData();
    }

    //标题栏
    public void initTitle() {
        TextView title_view = findViewById(R.id.center_view);
        // A missing title extra leaves the bar blank instead of showing "null".
        title_view.setText(TextUtils.isEmpty(title) ? "" : title);

        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void initData() {
        title = getIntent().getStringExtra("title");
        pieTitle = getIntent().getStringExtra("pieTitle");
        themeName = getIntent().getStringExtra("themeName");
        type = getIntent().getStringExtra("type");
        // When the extra is absent the screen behaves as the top level.
        isFirst = getIntent().getBooleanExtra("isFirst", true);
        authorityId = getIntent().getStringExtra("authorityId");
    }


    public void initView() {
        showDetail = findViewById(R.id.showDetail);
        projectName = findViewById(R.id.projectName);
        total_worker = findViewById(R.id.total_worker);
        theme_worker = findViewById(R.id.theme_worker);
        theme_name = findViewById(R.id.theme_name);
        theme_name.setText(themeName);
        secondTitle = findViewById(R.id.secondTitle);
        pieImage = findViewById(R.id.pieImage);
        percentage = findViewById(R.id.percentage);
        pie_title = findViewById(R.id.pie_title);
        pie_title.setText(pieTitle);
        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter keeps a reference to this same list object, so later clear and addAll calls
        // change what it draws.
        adapter = new ManagementWarningAdapter(list);
        recyclerView.setAdapter(adapter);

        // Non-top levels label the header as a company summary, and the top level as a group
        // summary.
        if (!isFirst) {
            secondTitle.setText("公司汇总");
        } else {
            secondTitle.setText("集团汇总");
        }
        showDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the worker list for the node id returned by the server, along with the
                // current title and query type.
                Intent intent = new Intent(WorkerManagementWarningActivity.this, ManageWorkerActivity.class);
                intent.putExtra("authorityId", authRoleId);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }

    public void loadData() {

        //获取当前人员信息
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // Both requests send the same two parameters and differ only in endpoint.
                Map<String, Object> params = new HashMap<>();
                params.put("authorityId", authorityId);
                params.put("queryType", type);
                return WebOkHttpApi.doPostJson("groups/authority/queryCurrentAuthorityTwoItemSummary/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A null response is treated as a network failure: a toast is shown and the views
                // keep their current values.
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(s);
                    int code = getRespCode(json);
                    // entry is read before the code check, so both branches need it; if it is
                    // absent the JSONException is caught and neither the data nor the error
                    // message is shown.
                    JSONObject object = json.getJSONObject("entry");
                    if (code == 1) {
                        //解析获取结果
                        JSONObject jsonObject = object.getJSONObject("result");
                        // Each field is read with an empty string as the fallback, which the empty
                        // checks below treat as no data.
                        authRoleId = JsonUtils.getJsonValue(jsonObject, "authRoleId", "");
                        authRoleName = JsonUtils.getJsonValue(jsonObject, "authRoleName", "");
                        inWorkerNumber= JsonUtils.getJsonValue(jsonObject, "inWorkerNumber", "");
                        itemSummaryNumber = JsonUtils.getJsonValue(jsonObject, "itemSummaryNumber", "");
                        projectName.setText(authRoleName);
                        total_worker.setText(inWorkerNumber+"人");
                        theme_worker.setText(itemSummaryNumber+"人");

                        // Any empty or exactly "0" count shows "0%" without dividing; for example
                        // inWorkerNumber "0" with itemSummaryNumber "5" shows "0%".
                        if(TextUtils.isEmpty(inWorkerNumber)||inWorkerNumber.equals("0")||TextUtils.isEmpty(itemSummaryNumber)||itemSummaryNumber.equals("0")){
                            percentage.setText("0%");
                        }else{
                            // The pattern "0.0" gives one fraction digit and at least one integer
                            // digit. For example, 3 of 8 workers gives 0.375 * 100 = 37.5, shown
                            // as "37.5%", and a value of 0.5 is shown as "0.5%".
                            DecimalFormat df=new DecimalFormat("0.0");
                            float s1 = Integer.parseInt(itemSummaryNumber);
                            float s2 = Integer.parseInt(inWorkerNumber);
                            float s3 = s1 / (s2*1.0f);
                            percentage.setText(df.format(s3*100)+"%");
                        }

                        // The pie is updated only when both counts are present; otherwise it keeps
                        // whatever it showed before.
                        if(!TextUtils.isEmpty(inWorkerNumber)&&!TextUtils.isEmpty(itemSummaryNumber)){
                            pieImage.setData(Integer.parseInt(inWorkerNumber),Integer.parseInt(itemSummaryNumber),getResources().getColor(R.color.text_orange));
                        }

                    } else {
                        // On a non-1 code the server message is read from entry, not from the
                        // top-level object.
                        showToastMsgShort(object.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Both tasks are queued on AsyncTask's default serial executor, so this request runs
        // before the child-list request.
        task.execute();

        //获取下级人员信息
        AsyncTask<Void, Void, String> lowLevelTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<>();
                params.put("authorityId", authorityId);
                params.put("queryType", type);
                return WebOkHttpApi.doPostJson("groups/authority/querySonAuthorityTwoItemSummary/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(s);
                    int code = getRespCode(json);
                    JSONObject object = json.getJSONObject("entry");
                    if (code == 1) {
                        //解析获取结果
                        List<WarningData> loaded = new ArrayList<>();
                        // Here result is an array of child nodes, where the current-summary
                        // response holds a single object.
                        JSONArray array = object.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            WarningData data = new WarningData();
                            data.authRoleId = JsonUtils.getJsonValue(jsonObject,"authRoleId","");
                            data.authRoleName = JsonUtils.getJsonValue(jsonObject,"authRoleName","");
                            data.inWorkerNumber = JsonUtils.getJsonValue(jsonObject,"inWorkerNumber","");
                            data.itemSummaryNumber = JsonUtils.getJsonValue(jsonObject,"itemSummaryNumber","");
                            // Unlike the other fields, reincarnation has no default value. If it
                            // is missing, the JSONException ends the loop and leaves the list as
                            // it was.
                            data.reincarnation = jsonObject.getBoolean("reincarnation");
                            loaded.add(data);
                        }
                        // The shared list is replaced only after every item parsed, so a failure
                        // partway leaves the previous rows on screen.
                        list.clear();
                        list.addAll(loaded);
                        // Passes the same list the adapter already holds; the call mainly triggers
                        // a full redraw.
                        adapter.upData(list);
                    } else {
                        showToastMsgShort(object.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        lowLevelTask.execute();
    }


    /**
     * 下级管理人员信息   reincarnation   true 有下级   false 没有下级
     */
    class WarningData {
        /**
         * Counts stay as strings and are parsed at bind time; reincarnation is always overwritten
         * while parsing and decides where a row click leads.
         */
        public String authRoleId;
        public String authRoleName;
        public String inWorkerNumber;
        public String itemSummaryNumber;
        public boolean reincarnation=false;
    }

    /**
     * 下级项目的Adapter
     */
    class ManagementWarningAdapter extends RecyclerView.Adapter<ManagementWarningAdapter.MyHolder> {
        /**
         * Aliases the activity's list, so clearing or refilling that list changes this adapter's
         * rows.
         */
        List<WarningData>  adapterList;

        ManagementWarningAdapter(List<WarningData> list) {
            adapterList = list;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.management_warning_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {

            holder.projectName.setText(adapterList.get(position).authRoleName);
            // INVISIBLE hides the row's showLin but keeps its space, so row heights match across
            // levels.
            if (!isFirst) {
                holder.showLin.setVisibility(View.INVISIBLE);
            } else {
                holder.showLin.setVisibility(View.VISIBLE);
            }
            // Rows share the activity's themeName and pieTitle labels; only the counts and the
            // name differ per row.
            holder.total_worker.setText(adapterList.get(position).inWorkerNumber+"人");
            holder.theme_worker.setText(adapterList.get(position).itemSummaryNumber+"人");
            holder.theme_name.setText(themeName);
            holder.pie_title.setText(pieTitle);
            // Same zero and empty rule as the header: for example 2 of 8 workers gives 0.25 * 100,
            // shown as "25.0%".
            if(TextUtils.isEmpty(adapterList.get(position).inWorkerNumber)||adapterList.get(position).inWorkerNumber.equals("0")||TextUtils.isEmpty(adapterList.get(position).itemSummaryNumber)||adapterList.get(position).itemSummaryNumber.equals("0")){
                holder.percentage.setText("0%");
            }else{
                DecimalFormat df=new DecimalFormat("0.0");
                float s1 = Integer.parseInt(adapterList.get(position).itemSummaryNumber);
                float s2 = Integer.parseInt(adapterList.get(position).inWorkerNumber);
                float s3 = s1 / (s2*1.0f);
                holder.percentage.setText(df.format(s3*100)+"%");
            }
            // Unlike the header, empty counts are drawn as 0 here, so a row's pie is always reset
            // on rebind.
            holder.pieView.setData(TextUtils.isEmpty(adapterList.get(position).inWorkerNumber)?0:Integer.parseInt(adapterList.get(position).inWorkerNumber),TextUtils.isEmpty(adapterList.get(position).itemSummaryNumber)?0:Integer.parseInt(adapterList.get(position).itemSummaryNumber),getResources().getColor(R.color.text_orange));
            holder.showDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A child with lower levels reopens this activity for that child with isFirst
                    // false, giving one screen per level of the tree.
                    if (adapterList.get(position).reincarnation) {
                        //判断是否有下级部门
                        Intent intent = new Intent(WorkerManagementWarningActivity.this, WorkerManagementWarningActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("authorityId", adapterList.get(position).authRoleId);
                        intent.putExtra("pieTitle", pieTitle);
                        intent.putExtra("themeName", themeName);
                        intent.putExtra("type", type);
                        intent.putExtra("isFirst", false);
                        startActivity(intent);
                    } else {
                        // A child with no lower level opens the project list instead, which gets
                        // no isFirst extra.
                        Intent intent = new Intent(WorkerManagementWarningActivity.this, WorkerManagemrntWarningProjectListActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("authorityId", adapterList.get(position).authRoleId);
                        intent.putExtra("pieTitle", pieTitle);
                        intent.putExtra("themeName", themeName);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the size of the shared list on each call, so it follows clear and addAll
            // without extra bookkeeping.
            return adapterList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            public TextView projectName, total_worker, theme_worker, theme_name, percentage, pie_title;
            public LinearLayout showDetail,showLin;
            public WorkerWarningPieView pieView;

            /**
             * Looks up each row view once per inflated item, so binding only sets values.
             */
            public MyHolder(View itemView) {
                super(itemView);
                projectName = itemView.findViewById(R.id.projectName);
                showLin = itemView.findViewById(R.id.showLin);
                total_worker = itemView.findViewById(R.id.total_worker);
                theme_worker = itemView.findViewById(R.id.theme_worker);
                theme_name = itemView.findViewById(R.id.theme_name);
                percentage = itemView.findViewById(R.id.percentage);
                pie_title = itemView.findViewById(R.id.pie_title);
                pieView = itemView.findViewById(R.id.pieView);
                showDetail = itemView.findViewById(R.id.showDetail);
            }
        }

        /**
         * 更新数据
         */
        public void upData(List<WarningData> list) {
            // Swaps in the given list and redraws every row, since no per-item change is tracked.
            this.adapterList = list;
            notifyDataSetChanged();
        }
    }
}
