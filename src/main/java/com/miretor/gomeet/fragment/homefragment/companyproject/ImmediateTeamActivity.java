/*
 * Shows a summary screen for one project or subcontractor: a header with a name, two worker
 * counts, a percentage and a pie chart, followed by a vertical list of team rows with the same
 * figures. onCreate first copies intent extras into fields, then binds views, then starts three
 * background POST requests that all send the same four parameters. The first request fills the
 * header, and the other two each append rows to the shared list that the adapter displays. Tapping
 * the header or a row opens ManageWorkerActivity with a levelType of "3", "4" or "5" and the ids
 * that level needs.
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

public class ImmediateTeamActivity extends BaseActivity {

    /**
     * Filled only by initData from intent extras; the three label fields are shown in the header
     * and on every row, and the ids go into each request and each ManageWorkerActivity intent.
     */
    public String title;
    public String pieTitle;
    public String type;
    public String themeName;
    public String authorityId;
    public String projectId;
    public String subcontractorId;
    public String authRoleId;
    /**
     * Set from the header response's "subcontractorName" key, not an "authRoleName" key, and shown
     * as the header name.
     */
    public String authRoleName;
    /**
     * Kept as the raw strings from the header response; the percentage and pie code parse them,
     * treating empty text as 0.
     */
    public String inWorkerNumber;
    public String itemSummaryNumber;
    //view
    public LinearLayout showDetail;
    public TextView projectName;
    public TextView total_worker;
    public TextView theme_worker;
    public TextView theme_name;
    public TextView secondTitle;
    public WorkerWarningPieView pieImage;
    public TextView percentage;
    public TextView pie_title;
    public RecyclerView recyclerView;
    //adapter
    public ProjectSubcontractorAdapter adapter;
    /**
     * The same list object is handed to the adapter, so rows appended by the team requests become
     * visible once upData calls notifyDataSetChanged.
     */
    public List<ProjectSubcontractorData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immediate_team);
        // initData has to run first, because initTitle, initView and loadData all read the fields
        // it sets.
        initData();
        initTitle();
        initView();
        loadData();
    }

    public void initTitle() {
        TextView textView = (TextView) findViewById(R.id.center_view);
        // A missing title extra leaves the centre title blank instead of passing null to setText.
        textView.setText(TextUtils.isEmpty(title) ? "" : title);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    public void initView() {
        showDetail = (LinearLayout) findViewById(R.id.showDetail);
        projectName = (TextView) findViewById(R.id.projectName);
        total_worker = (TextView) findViewById(R.id.total_worker);
        theme_worker = (TextView) findViewById(R.id.theme_worker);
        theme_name = (TextView) findViewById(R.id.theme_name);
        theme_name.setText(themeName);
        secondTitle = (TextView) findViewById(R.id.secondTitle);
        pieImage = (WorkerWarningPieView) findViewById(R.id.pieImage);
        percentage = (TextView) findViewById(R.id.percentage);
        pie_title = (TextView) findViewById(R.id.pie_title);
        pie_title.setText(pieTitle);
        secondTitle.setText("班组汇总");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(ImmediateTeamActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter starts out empty and is filled later by the two team requests.
        adapter = new ProjectSubcontractorAdapter(list);
        recyclerView.setAdapter(adapter);

        //点击直属
        showDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImmediateTeamActivity.this, ManageWorkerActivity.class);
                intent.putExtra("authorityId", authorityId);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                // The header opens the worker list at level "3" using the screen's own
                // subcontractorId; rows use "4" or "5" instead.
                intent.putExtra("levelType", "3");
                intent.putExtra("projectId", projectId);
                intent.putExtra("subcontractorId", subcontractorId);
                startActivity(intent);
            }
        });


    }

    public void initData() {
        title = getIntent().getStringExtra("title");
        pieTitle = getIntent().getStringExtra("pieTitle");
        themeName = getIntent().getStringExtra("themeName");
        type = getIntent().getStringExtra("type");
        authorityId = getIntent().getStringExtra("authorityId");
        projectId = getIntent().getStringExtra("projectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
    }

    /**
     * Starts three independent requests whose results are handled on the main thread in
     * onPostExecute. Nothing here waits for one request before the next, so the header and the
     * rows can appear in any order.
     */
    public void loadData() {
        //直属
        AsyncTask<Void, Void, String> firstPresenter = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> values = new HashMap<>();
                values.put("authorityId", authorityId);
                values.put("queryType", type);
                values.put("projectId", projectId);
                values.put("subcontractorId", subcontractorId);
                // The result is the response body as a string; a null result is handled below as a
                // network error.
                String resultStr = WebOkHttpApi.doPostJson("groups/authority/queryCurrentDirectSubProjectTwoItemSummary/v1", values);
                return resultStr;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null body shows the network-error toast. A JSONException is only printed, so
                // the header keeps whatever text it had before.
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        // "entry" is read before respCode is checked, so the failure branch can
                        // show entry.respMsg; a response without "entry" ends in the JSONException
                        // catch.
                        JSONObject jsonEntry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONObject jsonResult = jsonEntry.getJSONObject("result");
                            authRoleId = JsonUtils.getJsonValue(jsonResult, "authRoleId", "");
                            authRoleName = JsonUtils.getJsonValue(jsonResult, "subcontractorName", "");
                            inWorkerNumber = JsonUtils.getJsonValue(jsonResult, "inWorkerNumber", "");
                            itemSummaryNumber = JsonUtils.getJsonValue(jsonResult, "itemSummaryNumber", "");

                            projectName.setText(authRoleName);
                            total_worker.setText(inWorkerNumber + "人");
                            theme_worker.setText(itemSummaryNumber + "人");
                            // This guard avoids dividing by zero. It also shows "0%" where
                            // DecimalFormat("0.0") would render zero as "0.0".
                            if (TextUtils.isEmpty(inWorkerNumber) || inWorkerNumber.equals("0") || TextUtils.isEmpty(itemSummaryNumber) || itemSummaryNumber.equals("0")) {
                                percentage.setText("0%");
                            } else {
                                // Multiplying by 1.0f makes the division floating point; with
                                // integers only, 3/8 would give 0. Example: itemSummaryNumber "3"
                                // and inWorkerNumber "8" give 3/8.0 = 0.375, times 100 = 37.5,
                                // shown as "37.5%".
                                percentage.setText(new DecimalFormat("0.0").format(Integer.parseInt(itemSummaryNumber) / (Integer.parseInt(inWorkerNumber) * 1.0f) * 100) + "%");
                            }
                            // The pie receives the total count, then the matching count, then the
                            // orange colour, with empty strings passed as 0.
                            pieImage.setData(TextUtils.isEmpty(inWorkerNumber) ? 0 : Integer.parseInt(inWorkerNumber), TextUtils.isEmpty(itemSummaryNumber) ? 0 : Integer.parseInt(itemSummaryNumber), getResources().getColor(R.color.text_orange));
                        } else {
                            showToastMsgShort(jsonEntry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        firstPresenter.execute();
        //子项目列表重新赋值
        list.clear();
        //第一级班组
        AsyncTask<Void, Void, String> firstTeam = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> values = new HashMap<>();
                values.put("authorityId", authorityId);
                values.put("queryType", type);
                values.put("projectId", projectId);
                values.put("subcontractorId", subcontractorId);
                String resultStr = WebOkHttpApi.doPostJson("groups/authority/querySonDirectLeaderTeamTwoItemSummary/v1", values);
                return resultStr;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject jsonEntry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // "result" here is an array of team rows, while the header request
                            // reads it as a single object.
                            JSONArray jsonResult = jsonEntry.getJSONArray("result");
                            for (int i = 0; i < jsonResult.length(); i++) {
                                JSONObject resultObject = jsonResult.getJSONObject(i);
                                ProjectSubcontractorData data = new ProjectSubcontractorData();
                                data.authRoleId = JsonUtils.getJsonValue(resultObject, "authRoleId", "");
                                data.authRoleName = JsonUtils.getJsonValue(resultObject, "authRoleName", "");
                                data.inWorkerNumber = JsonUtils.getIntegerValue(resultObject, "inWorkerNumber", 0);
                                data.itemSummaryNumber = JsonUtils.getIntegerValue(resultObject, "itemSummaryNumber", 0);
                                data.projectName = JsonUtils.getJsonValue(resultObject, "projectName", "");
                                data.projectId = JsonUtils.getJsonValue(resultObject, "projectId", "");
                                data.subcontractorName = JsonUtils.getJsonValue(resultObject, "subcontractorName", "");
                                data.subcontractorId = JsonUtils.getJsonValue(resultObject, "subcontractorId", "");
                                // Rows from this request get the fixed direct-team name; the row
                                // click handler checks for this exact text to choose level "4".
                                data.teamName = "直属";
                                // getBoolean throws if "reincarnation" is missing, and that stops
                                // the loop. Rows added before that point stay in the list, but
                                // upData is skipped.
                                data.reincarnation = resultObject.getBoolean("reincarnation");
                                list.add(data);
                            }
                            // The adapter already holds this list, so upData mainly triggers a
                            // redraw of every row.
                            adapter.upData(list);
                        } else {
                            showToastMsgShort(jsonEntry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        firstTeam.execute();
        //其余班组
        AsyncTask<Void, Void, String> otherTeam = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> values = new HashMap<>();
                values.put("authorityId", authorityId);
                values.put("queryType", type);
                values.put("projectId", projectId);
                values.put("subcontractorId", subcontractorId);
                String resultStr = WebOkHttpApi.doPostJson("groups/authority/querySonLeaderTeamTwoItemSummary/v1", values);
                return resultStr;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject jsonEntry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONArray jsonResult = jsonEntry.getJSONArray("result");
                            for (int i = 0; i < jsonResult.length(); i++) {
                                JSONObject resultObject = jsonResult.getJSONObject(i);
                                ProjectSubcontractorData data = new ProjectSubcontractorData();
                                data.authRoleId = JsonUtils.getJsonValue(resultObject, "authRoleId", "");
                                data.authRoleName = JsonUtils.getJsonValue(resultObject, "authRoleName", "");
                                data.inWorkerNumber = JsonUtils.getIntegerValue(resultObject, "inWorkerNumber", 0);
                                data.itemSummaryNumber = JsonUtils.getIntegerValue(resultObject, "itemSummaryNumber", 0);
                                data.projectName = JsonUtils.getJsonValue(resultObject, "projectName", "");
                                data.projectId = JsonUtils.getJsonValue(resultObject, "projectId", "");
                                data.subcontractorName = JsonUtils.getJsonValue(resultObject, "subcontractorName", "");
                                data.subcontractorId = JsonUtils.getJsonValue(resultObject, "subcontractorId", "");
                                // Unlike the direct rows, these rows take their team name from the
                                // server and carry a leaderTeamId, which a tap on the row forwards
                                // at level "5".
                                data.teamName = JsonUtils.getJsonValue(resultObject, "teamName", "");
                                data.leaderTeamId = JsonUtils.getJsonValue(resultObject, "leaderTeamId", "");
                                data.reincarnation = resultObject.getBoolean("reincarnation");
                                list.add(data);
                            }
                            adapter.upData(list);
                        } else {
                            showToastMsgShort(jsonEntry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        otherTeam.execute();
    }

    /**
     * One team row. The counts are ints parsed by JsonUtils with a default of 0, so the row code
     * needs no string checks.
     */
    class ProjectSubcontractorData {
        String authRoleId;
        String authRoleName;
        String subcontractorId;
        /**
         * Only set for rows from the other-teams request; direct rows leave it null.
         */
        String leaderTeamId;
        String subcontractorName;
        String teamName;
        int inWorkerNumber;
        int itemSummaryNumber;
        String projectName;
        String projectId;
        boolean reincarnation;
    }

    /**
     * Binds each ProjectSubcontractorData into a management_warning_item view. The labels come
     * from the activity's themeName and pieTitle fields.
     */
    class ProjectSubcontractorAdapter extends RecyclerView.Adapter<ProjectSubcontractorAdapter.MyHolder> {
        List<ProjectSubcontractorData> adapterList;

        ProjectSubcontractorAdapter(List<ProjectSubcontractorData> list) {
            this.adapterList = list;
        }

        @Override
        public ProjectSubcontractorAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.management_warning_item, parent, false);
            return new ProjectSubcontractorAdapter.MyHolder(view);
        }

        @Override
        public void onBindViewHolder(ProjectSubcontractorAdapter.MyHolder holder, final int position) {
            // Every row heading is the team name with the team suffix appended, so the direct row
            // reads as the direct-team name plus that suffix.
            holder.projectName.setText(adapterList.get(position).teamName + "班组");
            holder.showText.setText("班组汇总");
            holder.total_worker.setText(adapterList.get(position).inWorkerNumber + "人");
            holder.theme_worker.setText(adapterList.get(position).itemSummaryNumber + "人");
            holder.theme_name.setText(themeName);
            holder.pie_title.setText(pieTitle);
            // The counts are ints, so only zero needs a guard here. Zero in either count shows
            // "0%" and also avoids dividing by zero.
            if (adapterList.get(position).inWorkerNumber == 0 || adapterList.get(position).itemSummaryNumber == 0) {
                holder.percentage.setText("0%");
            } else {
                // Example: 5 matching workers out of 20 gives 5/20.0 × 100 = 25.0, shown as
                // "25.0%".
                holder.percentage.setText(new DecimalFormat("0.0").format(adapterList.get(position).itemSummaryNumber / (adapterList.get(position).inWorkerNumber * 1.0f) * 100) + "%");
            }
            holder.pieView.setData(adapterList.get(position).inWorkerNumber, adapterList.get(position).itemSummaryNumber, getResources().getColor(R.color.text_orange));
            // A new listener replaces the old one on each bind; it captures the bind-time position
            // and reads the row from adapterList when tapped.
            holder.showDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Direct rows send level "4" with the row's subcontractorId, and all other
                    // rows send level "5" with leaderTeamId. Both send the activity's projectId.
                    if (adapterList.get(position).teamName.equals("直属")) {
                        Intent intent = new Intent(ImmediateTeamActivity.this, ManageWorkerActivity.class);
                        intent.putExtra("authorityId", authorityId);
                        intent.putExtra("title", title);
                        intent.putExtra("type", type);
                        intent.putExtra("levelType", "4");
                        intent.putExtra("subcontractorId", adapterList.get(position).subcontractorId);
                        intent.putExtra("projectId", projectId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ImmediateTeamActivity.this, ManageWorkerActivity.class);
                        intent.putExtra("authorityId", authorityId);
                        intent.putExtra("title", title);
                        intent.putExtra("type", type);
                        intent.putExtra("levelType", "5");
                        intent.putExtra("leaderTeamId", adapterList.get(position).leaderTeamId);
                        intent.putExtra("projectId", projectId);
                        startActivity(intent);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        /**
         * Replaces the list reference and redraws every row, whether the list passed in is new or
         * the same one.
         */
        public void upData(List<ProjectSubcontractorData> list) {
            this.adapterList = list;
            notifyDataSetChanged();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            public TextView projectName;
            public TextView showText;
            public LinearLayout showLin;
            public TextView total_worker;
            public TextView theme_worker;
            public TextView theme_name;
            public TextView percentage;
            public TextView pie_title;
            public WorkerWarningPieView pieView;
            public LinearLayout showDetail;

            /**
             * The pie chart's id in the row layout is pieView, while the header uses pieImage.
             */
            public MyHolder(View itemView) {
                super(itemView);
                projectName = (TextView) itemView.findViewById(R.id.projectName);
                showText = (TextView) itemView.findViewById(R.id.showText);
                showLin = (LinearLayout) itemView.findViewById(R.id.showLin);
                total_worker = (TextView) itemView.findViewById(R.id.total_worker);
                theme_worker = (TextView) itemView.findViewById(R.id.theme_worker);
                theme_name = (TextView) itemView.findViewById(R.id.theme_name);
                percentage = (TextView) itemView.findViewById(R.id.percentage);
                pie_title = (TextView) itemView.findViewById(R.id.pie_title);
                pieView = (WorkerWarningPieView) itemView.findViewById(R.id.pieView);
                showDetail = (LinearLayout) itemView.findViewById(R.id.showDetail);
            }
        }
    }
}
