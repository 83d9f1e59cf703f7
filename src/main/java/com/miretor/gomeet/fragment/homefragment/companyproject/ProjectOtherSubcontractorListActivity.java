/*
 * Shows a summary header for one subcontractor of a project and, below it, a list of child rows,
 * each with two worker counts, a percentage and a pie chart. onCreate reads the intent extras into
 * fields, binds the header views and builds the adapter over the shared list, then starts three
 * background POST requests. One request fills the header, and the other two append rows to list
 * and refresh the adapter. Tapping a row opens either a team screen or another instance of this
 * activity with the row's ids, so the screen can nest level by level. The header's detail area
 * opens the worker management screen for the project.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

import android.annotation.SuppressLint;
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

public class ProjectOtherSubcontractorListActivity extends BaseActivity {

    /**
     * View references bound in initView; they stay null until initView runs, and the request
     * callbacks write to them.
     */
    public LinearLayout showDetail;
    public TextView projectName;
    public TextView total_worker;
    public TextView theme_worker;
    public WorkerWarningPieView pieImage;
    public TextView percentage;
    public TextView secondTitle;
    public RecyclerView recyclerView;
    public TextView pie_title;
    /**
     * title, pieTitle, themeName, type, authorityId, projectId, subProjectId and subcontractorId
     * come from intent extras in initData and are null when an extra is absent. authRoleId,
     * authRoleName, inWorkerNumber and itemSummaryNumber are filled as strings from the header
     * response.
     */
    public String title;
    public String pieTitle;
    public String themeName;
    public TextView theme_name;
    public String type;
    public String authorityId;
    public String projectId;
    public String authRoleId;
    public String authRoleName;
    public String inWorkerNumber;
    public String itemSummaryNumber;
    public String subProjectId;
    public String subcontractorId;

    /**
     * One row of the child list. Its counts are ints, unlike the string counts kept for the
     * header, and reincarnation decides whether tapping the row opens another level of this same
     * screen.
     */
    class ProjectSubcontractorData {
        String authRoleId;
        String authRoleName;
        int inWorkerNumber;
        int itemSummaryNumber;
        String projectName;
        String projectId;
        String subcontractorName;
        boolean reincarnation;
        String subcontractorId;
        String subProjectId;
    }

    /**
     * Shared with the adapter by reference. The adapter is built over this list and upData is
     * handed it back, so both row callbacks append to it and a single notify redraws everything.
     */
    public List<ProjectSubcontractorData> list = new ArrayList<>();
    public ProjectSubcontractorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_other_subcontractor_list);
        // initData must run first because initTitle and initView read title, themeName and
        // pieTitle. initView must run before loadData because the request callbacks call
        // adapter.upData and write to the header views.
        initData();
        initTitle();
        initView();
        loadData();
    }

    public void initTitle() {
        TextView textView = (TextView) findViewById(R.id.center_view);
        // A missing or empty title extra shows an empty string.
        textView.setText(TextUtils.isEmpty(title) ? "" : title);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(ProjectOtherSubcontractorListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds this same list object, which is still empty here; rows appear only
        // when the row requests finish.
        adapter = new ProjectSubcontractorAdapter(list);
        recyclerView.setAdapter(adapter);
        showDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProjectOtherSubcontractorListActivity.this,
                        ManageWorkerActivity.class);
                intent.putExtra("authorityId", authorityId);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                // Only the project-level ids are passed, with levelType fixed at "2"; subProjectId
                // and subcontractorId are not sent.
                intent.putExtra("levelType", "2");
                intent.putExtra("projectId", projectId);
                startActivity(intent);
            }
        });
    }

    /**
     * The values are not checked here, so a request posts a null map value for any extra that is
     * absent.
     */
    public void initData() {
        title = getIntent().getStringExtra("title");
        pieTitle = getIntent().getStringExtra("pieTitle");
        themeName = getIntent().getStringExtra("themeName");
        type = getIntent().getStringExtra("type");
        authorityId = getIntent().getStringExtra("authorityId");
        projectId = getIntent().getStringExtra("projectId");
        subProjectId = getIntent().getStringExtra("subProjectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
    }

    /**
     * Fetches the header summary. It posts authorityId, type as queryType, projectId and
     * subcontractorId, and on success writes the name, the two counts, the percentage and the pie
     * into the header views.
     */
    @SuppressLint("StaticFieldLeak")
    private class MyAsy extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            Map<String, Object> map = new HashMap<>();
            map.put("authorityId", authorityId);
            map.put("queryType", type);
            map.put("projectId", projectId);
            map.put("subcontractorId", subcontractorId);
            return WebOkHttpApi.doPostJson("groups/authority/queryCurrentSubProjectTwoItemSummary/v1", map);
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, which is what lets these callbacks touch
            // views and list directly.
            super.onPostExecute(result);
            if (result == null) {
                showToastMsgShort("网络异常，请检查网络");
            } else {
                try {
                    JSONObject object = new JSONObject(result);
                    // A respCode of 1 counts as success. entry is read before the check because
                    // the failure branch also needs its respMsg, and a missing entry throws a
                    // JSONException that goes to the catch.
                    int respCode = getRespCode(object);
                    JSONObject entry = object.getJSONObject("entry");
                    if (respCode == 1) {
                        JSONObject object1 = entry.getJSONObject("result");

                        authRoleId = JsonUtils.getJsonValue(object1, "authRoleId", "");
                        // The header name is read from the subcontractorName key but stored in
                        // authRoleName.
                        authRoleName = JsonUtils.getJsonValue(object1, "subcontractorName", "");
                        inWorkerNumber = JsonUtils.getJsonValue(object1, "inWorkerNumber", "");
                        itemSummaryNumber = JsonUtils.getJsonValue(object1, "itemSummaryNumber", "");

                        projectName.setText(authRoleName);
                        total_worker.setText(inWorkerNumber + "人");
                        theme_worker.setText(itemSummaryNumber + "人");
                        // An empty or "0" count shows 0% and keeps the division below from using a
                        // zero divisor; for example, 0 of 12 workers shows "0%" without dividing.
                        if (TextUtils.isEmpty(inWorkerNumber) || inWorkerNumber.equals("0")
                                ||TextUtils.isEmpty(itemSummaryNumber) || itemSummaryNumber.equals("0")) {
                            percentage.setText("0%");
                        } else {
                            // The pattern "0.0" keeps one decimal and a leading zero. For example,
                            // 3 of 8 workers gives "37.5%", and 1 of 300 gives "0.3%".
                            DecimalFormat df = new DecimalFormat("0.0");
                            // The ratio is computed in float. For 2 of 3 workers, 2 / 3.0f is
                            // about 0.6667; times 100 that is 66.67, which is formatted as
                            // "66.7%".
                            percentage.setText(df.format(Integer.parseInt(itemSummaryNumber)/(Integer.parseInt(inWorkerNumber)*1.0f)*100.0f) + "%");
                        }
                        // This runs outside the zero/empty check above, so empty counts skip the
                        // pie chart.
                        if (!TextUtils.isEmpty(inWorkerNumber) && !TextUtils.isEmpty(itemSummaryNumber)) {
                            pieImage.setData(Integer.parseInt(inWorkerNumber), Integer.parseInt(itemSummaryNumber),getResources().getColor(R.color.text_orange));
                        }
                    } else {
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches one group of rows with the same four parameters as MyAsy but a different endpoint.
     * Every row it builds is named with the "直属" literal, which routes its tap to
     * ImmediateTeamActivity.
     */
    @SuppressLint("StaticFieldLeak")
    private class SubAsy extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            Map<String, Object> map = new HashMap<>();
            map.put("authorityId", authorityId);
            map.put("queryType", type);
            map.put("projectId", projectId);
            map.put("subcontractorId",subcontractorId);
            return WebOkHttpApi.doPostJson("groups/authority/querySonDirectSubProjectTwoItemSummary/v1", map);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                showToastMsgShort("网络异常，请检查网络");
            } else {
                try {
                    JSONObject object = new JSONObject(result);
                    int respCode = getRespCode(object);
                    JSONObject entry = object.getJSONObject("entry");
                    if (respCode == 1) {
                        JSONArray array = entry.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object1 = array.getJSONObject(i);
                            ProjectSubcontractorData data = new ProjectSubcontractorData();
                            data.authRoleId = JsonUtils.getJsonValue(object1, "authRoleId", "");
                            data.authRoleName = JsonUtils.getJsonValue(object1, "authRoleName", "");
                            // Counts are read as ints with 0 as the fallback, and the adapter's
                            // zero check turns a 0 into "0%".
                            data.inWorkerNumber = JsonUtils.getIntegerValue(object1, "inWorkerNumber", 0);
                            data.itemSummaryNumber = JsonUtils.getIntegerValue(object1, "itemSummaryNumber", 0);
                            data.projectName = JsonUtils.getJsonValue(object1, "projectName", "");
                            data.projectId = JsonUtils.getJsonValue(object1, "projectId", "");
                            // This literal is the marker that the row click handler compares
                            // against; no name from the response is read for these rows.
                            data.subcontractorName = "直属";
                            data.subcontractorId = JsonUtils.getJsonValue(object1, "subcontractorId", "");
                            data.subProjectId = JsonUtils.getJsonValue(object1, "subProjectId", "");
                            // getBoolean throws a JSONException when reincarnation is missing or
                            // not a boolean. The catch then ends the loop, rows already added stay
                            // in list, and upData is skipped for this response.
                            data.reincarnation = object1.getBoolean("reincarnation");
                            list.add(data);
                        }
                        // The adapter already holds this list, so the call mainly triggers
                        // notifyDataSetChanged, which also redraws any rows ItemAsy added earlier.
                        adapter.upData(list);
                    } else {
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches the remaining rows. It sends subProjectId instead of subcontractorId and keeps each
     * row's subcontractorName from the response, so these rows carry the "直属" marker only if the
     * server returns that exact name.
     */
    @SuppressLint("StaticFieldLeak")
    private class ItemAsy extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            Map<String, Object> map = new HashMap<>();
            map.put("authorityId", authorityId);
            map.put("queryType", type);
            map.put("projectId", projectId);
            map.put("subProjectId",subProjectId);
            return WebOkHttpApi.doPostJson("groups/authority/querySonSubProjectTwoItemSummary/v1", map);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                showToastMsgShort("网络异常，请检查网络");
            } else {
                try {
                    JSONObject object = new JSONObject(result);
                    int respCode = getRespCode(object);
                    JSONObject entry = object.getJSONObject("entry");
                    if (respCode == 1) {
                        JSONArray array = entry.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object1 = array.getJSONObject(i);
                            ProjectSubcontractorData data = new ProjectSubcontractorData();
                            data.authRoleId = JsonUtils.getJsonValue(object1, "authRoleId", "");
                            data.authRoleName = JsonUtils.getJsonValue(object1, "authRoleName", "");
                            data.inWorkerNumber = JsonUtils.getIntegerValue(object1, "inWorkerNumber", 0);
                            data.itemSummaryNumber = JsonUtils.getIntegerValue(object1, "itemSummaryNumber", 0);
                            data.projectName = JsonUtils.getJsonValue(object1, "projectName", "");
                            data.projectId = JsonUtils.getJsonValue(object1, "projectId", "");
                            data.subcontractorName = JsonUtils.getJsonValue(object1, "subcontractorName", "");
                            data.subcontractorId = JsonUtils.getJsonValue(object1, "subcontractorId", "");
                            data.subProjectId = JsonUtils.getJsonValue(object1, "subProjectId", "");
                            data.reincarnation = object1.getBoolean("reincarnation");
                            list.add(data);
                        }
                        adapter.upData(list);
                    } else {
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * list is cleared before the two row requests start, so their rows begin from empty. MyAsy
     * never touches list, so starting it before the clear changes nothing. Both row requests
     * append to the same list, and the row order follows the order in which their responses are
     * handled.
     */
    public void loadData() {
        new MyAsy().execute();
        list.clear();
        new SubAsy().execute();
        new ItemAsy().execute();
    }

    /**
     * Binds each ProjectSubcontractorData to a management_warning_item row. themeName and pieTitle
     * come from the activity fields, so every row shows the same captions.
     */
    class ProjectSubcontractorAdapter extends RecyclerView.Adapter<ProjectSubcontractorAdapter.MyHolder> {

        List<ProjectSubcontractorData> adapterList;

        ProjectSubcontractorAdapter(List<ProjectSubcontractorData> adapterList) {
            this.adapterList = adapterList;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new MyHolder(layoutInflater.inflate(R.layout.management_warning_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            // The row heading is the subcontractor name, which for SubAsy rows is the "直属" marker.
            holder.projectName.setText(adapterList.get(position).subcontractorName);
            holder.showText.setText("班组汇总");
            holder.total_worker.setText(adapterList.get(position).inWorkerNumber + "人");
            holder.theme_worker.setText(adapterList.get(position).itemSummaryNumber + "人");
            holder.theme_name.setText(themeName);
            holder.pie_title.setText(pieTitle);
            // A zero in either count shows 0% and avoids a zero divisor. Otherwise, 5 of 20
            // workers gives 5 / 20.0f * 100 = 25.0, shown as "25.0%".
            if (adapterList.get(position).inWorkerNumber==0||adapterList.get(position).itemSummaryNumber==0) {
                holder.percentage.setText("0%");
            } else {
                DecimalFormat df = new DecimalFormat("0.0");
                holder.percentage.setText(df.format(((float) adapterList.get(position).itemSummaryNumber / (adapterList.get(position).inWorkerNumber*1.0f)) * 100f) + "%");
            }
            // The pie gets the raw counts, including when one or both counts are zero.
            holder.pieView.setData(adapterList.get(position).inWorkerNumber,
                    adapterList.get(position).itemSummaryNumber,getResources().getColor(R.color.text_orange));
            holder.showDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows are routed in order: the "直属" marker first, then reincarnation, then
                    // the default. A "直属" row goes to ImmediateTeamActivity even when its
                    // reincarnation is true.
                    if (adapterList.get(position).subcontractorName.equals("直属")) {
                        Intent intent = new Intent(ProjectOtherSubcontractorListActivity.this,
                                ImmediateTeamActivity.class);
                        intent.putExtra("title",title);
                        // The row's authRoleId is passed on as the next screen's authorityId.
                        intent.putExtra("authorityId", adapterList.get(position).authRoleId);
                        intent.putExtra("pieTitle",pieTitle);
                        intent.putExtra("themeName",themeName);
                        intent.putExtra("type", type);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("subcontractorId", adapterList.get(position).subcontractorId);
                        startActivity(intent);
                    }else if (adapterList.get(position).reincarnation) {
                        // Reopens this activity one level down. The row's subProjectId and
                        // subcontractorId become the ids that the next instance's three requests
                        // send, while title, captions, type and projectId carry over unchanged.
                        Intent intent = new Intent(ProjectOtherSubcontractorListActivity.this,
                                ProjectOtherSubcontractorListActivity.class);
                        intent.putExtra("title",title);
                        intent.putExtra("authorityId", adapterList.get(position).authRoleId);
                        intent.putExtra("pieTitle",pieTitle);
                        intent.putExtra("themeName",themeName);
                        intent.putExtra("type", type);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("subProjectId",adapterList.get(position).subProjectId);
                        intent.putExtra("subcontractorId", adapterList.get(position).subcontractorId);
                        startActivity(intent);
                    } else {
                        // Same extras as the "直属" branch; no subProjectId is passed.
                        Intent intent = new Intent(ProjectOtherSubcontractorListActivity.this,
                                ImmediateTeamActivity.class);
                        intent.putExtra("title",title);
                        intent.putExtra("authorityId", adapterList.get(position).authRoleId);
                        intent.putExtra("pieTitle",pieTitle);
                        intent.putExtra("themeName",themeName);
                        intent.putExtra("type", type);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("subcontractorId", adapterList.get(position).subcontractorId);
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
         * Replaces the backing list reference and redraws all rows. When it is called with the
         * activity's own list, the reference stays the same.
         */
        public void upData(List<ProjectSubcontractorData> list) {
            this.adapterList = list;
            this.notifyDataSetChanged();
        }

        /**
         * Holds the row's views, looked up once per inflated item, so binding does not repeat
         * findViewById.
         */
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
                pieView = (WorkerWarningPieView)itemView.findViewById(R.id.pieView);
                showDetail = (LinearLayout) itemView.findViewById(R.id.showDetail);
            }
        }
    }
}
