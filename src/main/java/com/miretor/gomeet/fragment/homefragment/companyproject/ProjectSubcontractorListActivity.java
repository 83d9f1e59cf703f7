/*
 * Shows a project's worker summary: a header card with two counts, a percentage and a pie chart,
 * then a list of unit cards below it. onCreate reads the launch extras into fields, wires the
 * views, then starts three AsyncTask POSTs. The first fills the header. The other two each parse a
 * JSON array into ProjectSubcontractorData rows and append them to one shared list that the inner
 * adapter renders. Tapping the header or a card starts a drill-down activity with the same title,
 * type, theme and project extras, and a card's own ids swapped in.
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
 * 功能:    专题------项目-----分包单位列表
 **/
public class ProjectSubcontractorListActivity extends BaseActivity {


    /**
     * Launch extras filled by initData. authorityId, type (sent as queryType) and projectId go
     * into every request body, while subcontractorId is sent only with the direct-unit request and
     * subProjectId only with the sub-unit request.
     */
    public String authorityId;
    public String type;
    public String projectId;
    public String subcontractorId;
    public String subProjectId;
    public String title;
    public String pieTitle;//饼图标题
    public String themeName;
    /**
     * Header counts kept as the raw strings from the summary response. An absent key leaves them
     * empty, which the percentage and pie code both treat as zero.
     */
    public String itemSummaryNumber;
    public String inWorkerNumber;
    /**
     * authRoleName is filled from the response's projectName key and shown in the projectName
     * view.
     */
    public String authRoleId;
    public String authRoleName;

    public TextView pie_title;
    public TextView theme_name;
    public TextView total_worker;
    public TextView theme_worker;
    public TextView percentage;
    public TextView projectName;
    public TextView secondTitle;
    public LinearLayout showDetail;

    public WorkerWarningPieView pieImage;

    public RecyclerView recyclerView;

    /**
     * Shared row store: the adapter is built on this very list, and both list requests append to
     * it, so rows appear in the order their callbacks run.
     */
    public List<ProjectSubcontractorData> list = new ArrayList<>();
    public ProjectSubcontractorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_subcontractor_list);
        // initData must run first because initTitle and initView read title, themeName and
        // pieTitle; loadData runs last since its callbacks write into views and the adapter that
        // initView creates.
        initData();
        initTitle();
        initView();
        loadData();

    }

    public void initTitle() {
        TextView centerView = (TextView) findViewById(R.id.center_view);
        // A missing title extra becomes an empty header rather than null.
        centerView.setText(TextUtils.isEmpty(title) ? "" : title);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter holds the same list object as the activity, so later appends show up once a
        // notifyDataSetChanged runs.
        adapter = new ProjectSubcontractorAdapter(list);
        recyclerView.setAdapter(adapter);



        showDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header drill-down passes the activity's own authorityId and projectId with
                // levelType fixed at "1", and neither sub-unit id.
                Intent intent = new Intent(ProjectSubcontractorListActivity.this, ManageWorkerActivity.class);
                intent.putExtra("authorityId", authorityId);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                intent.putExtra("levelType", "1");
                intent.putExtra("projectId", projectId);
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
        subProjectId = getIntent().getStringExtra("subProjectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");

    }

    /**
     * Calls execute three times in a row; each onPostExecute runs on the main thread, so its view
     * writes and list appends happen there.
     */
    public void loadData() {

        // 当前项目汇总数据
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("authorityId", authorityId);
                map.put("queryType", type);
                map.put("projectId", projectId);

                // Body carries authorityId, queryType and projectId only; the reply's entry.result
                // is read as one object, not an array.
                return WebOkHttpApi.doPostJson("groups/authority/queryCurrentProjectTwoItemSummary/v1", map);


            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null response is treated as a network failure: a toast is shown and nothing on
                // screen changes.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject resultJsonObject = new JSONObject(result);
                    // respCode 1 means success; any other code shows entry.respMsg as a toast. A
                    // missing entry key throws JSONException, which the catch below only logs.
                    int respCode = getRespCode(resultJsonObject);
                    JSONObject entryJson = resultJsonObject.getJSONObject("entry");
                    if (respCode == 1) {
                        // 获取信息成功
                        JSONObject entryResult = entryJson.getJSONObject("result");
                        authRoleId = JsonUtils.getJsonValue(entryResult, "authRoleId", "");
                        authRoleName = JsonUtils.getJsonValue(entryResult, "projectName", "");
                        inWorkerNumber = JsonUtils.getJsonValue(entryResult, "inWorkerNumber", "");
                        itemSummaryNumber = JsonUtils.getJsonValue(entryResult, "itemSummaryNumber", "");
                        secondTitle.setText(JsonUtils.getJsonValue(entryResult, "subcontractorName", ""));
                        projectName.setText(authRoleName);
                        // Counts are shown with the 人 suffix as they are, so an absent count
                        // displays as just 人.
                        total_worker.setText(inWorkerNumber + "人");
                        theme_worker.setText(itemSummaryNumber + "人");

                        int inWorker = 0;
                        int worker = 0;
                        // Both counts must be present and non-zero. A "0" total would divide by
                        // zero and a "0" part would only give 0.0%, so both fall to the plain "0%"
                        // branch.
                        if (!TextUtils.isEmpty(inWorkerNumber) && !inWorkerNumber.equals("0") && !TextUtils.isEmpty(itemSummaryNumber) && !itemSummaryNumber.equals("0")) {
                            // The pattern "0.0" keeps one decimal and a leading digit. For
                            // example, 3 of 8 gives "37.5%", 1 of 3 gives "33.3%", and 1 of 200
                            // gives "0.5%".
                            DecimalFormat df = new DecimalFormat("0.0");
                            inWorker = Integer.parseInt(inWorkerNumber);
                            worker = Integer.parseInt(itemSummaryNumber);
                            // Multiplying by 1f makes the division float; with integers, 3 / 8
                            // would be 0 and the header would read 0.0%.
                            percentage.setText(df.format((worker) / (inWorker * 1f) * 100) + "%");
                        } else {
                            percentage.setText("0%");
                        }

                        // The pie gets the total first and the part second, each 0 when its string
                        // is empty, plus the orange color resource.
                        pieImage.setData(TextUtils.isEmpty(inWorkerNumber) ? 0 : Integer.parseInt(inWorkerNumber), TextUtils.isEmpty(itemSummaryNumber) ? 0 : Integer.parseInt(itemSummaryNumber), getResources().getColor(R.color.text_orange));

                    } else {
                        // If respMsg is absent, getString throws and the catch only logs it, so no
                        // toast appears.
                        String message = entryJson.getString("respMsg");
                        showToastMsgShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }.execute();

        // 直属单位汇总数据
        list.clear();
        // list is cleared just before this request starts, so a repeat of loadData begins from an
        // empty list; the sub-unit task after this one appends without clearing.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("authorityId", authorityId);
                map.put("queryType", type);
                map.put("projectId", projectId);
                map.put("subcontractorId", subcontractorId);

                // Adds subcontractorId to the common body; the reply's entry.result is an array of
                // direct-unit summaries.
                return WebOkHttpApi.doPostJson("groups/authority/querySonDirectSubProjectTwoItemSummary/v1", map);


            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject resultJsonObject = new JSONObject(result);
                    int respCode = getRespCode(resultJsonObject);
                    JSONObject entryJson = resultJsonObject.getJSONObject("entry");
                    if (respCode == 1) {
                        // 获取信息成功
                        JSONArray entryJsonArray = entryJson.getJSONArray("result");
                        // An empty result array adds no rows but still reaches upData.
                        for (int i = 0; i < entryJsonArray.length(); i++) {
                            JSONObject entryJsonObject = entryJsonArray.getJSONObject(i);
                            ProjectSubcontractorData data = new ProjectSubcontractorData();
                            data.authRoleId = JsonUtils.getJsonValue(entryJsonObject, "authRoleId", "");
                            data.authRoleName = JsonUtils.getJsonValue(entryJsonObject, "authRoleName", "");
                            // Counts here are parsed as ints defaulting to 0, unlike the header's
                            // strings, so the adapter can compare and divide them directly.
                            data.inWorkerNumber = JsonUtils.getIntegerValue(entryJsonObject, "inWorkerNumber", 0);
                            data.itemSummaryNumber = JsonUtils.getIntegerValue(entryJsonObject, "itemSummaryNumber", 0);
                            data.projectName = JsonUtils.getJsonValue(entryJsonObject, "projectName", "");
                            data.projectId = JsonUtils.getJsonValue(entryJsonObject, "projectId", "");
                            // Every row from this endpoint is labelled 直属 instead of taking a
                            // server name; the adapter's click handler keys on this label to route
                            // the row to ImmediateTeamActivity.
                            data.subcontractorName = "直属";
                            data.subcontractorId = JsonUtils.getJsonValue(entryJsonObject, "subcontractorId", "");
                            data.subProjectId =  JsonUtils.getJsonValue(entryJsonObject, "subProjectId", "");
                            // reincarnation is required: if it is absent, getBoolean throws and
                            // the catch ends parsing before upData, though rows added earlier stay
                            // in list.
                            data.reincarnation = entryJsonObject.getBoolean("reincarnation");
                            list.add(data);
                        }
                        // upData hands back the same list object, so its effect here is the
                        // notifyDataSetChanged refresh.
                        adapter.upData(list);

                    } else {
                        String message = entryJson.getString("respMsg");
                        showToastMsgShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }.execute();

        // 子分包单位汇总数据
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("authorityId", authorityId);
                map.put("queryType", type);
                map.put("projectId", projectId);
                map.put("subProjectId", subProjectId);

                // Adds subProjectId to the common body; rows built from this reply keep the
                // server's subcontractorName.
                return WebOkHttpApi.doPostJson("groups/authority/querySonSubProjectTwoItemSummary/v1", map);


            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject resultJsonObject = new JSONObject(result);
                    int respCode = getRespCode(resultJsonObject);
                    JSONObject entryJson = resultJsonObject.getJSONObject("entry");
                    if (respCode == 1) {
                        // 获取信息成功
                        JSONArray entryJsonArray = entryJson.getJSONArray("result");
                        for (int i = 0; i < entryJsonArray.length(); i++) {
                            JSONObject entryJsonObject = entryJsonArray.getJSONObject(i);
                            ProjectSubcontractorData data = new ProjectSubcontractorData();
                            data.authRoleId = JsonUtils.getJsonValue(entryJsonObject, "authRoleId", "");
                            data.authRoleName = JsonUtils.getJsonValue(entryJsonObject, "authRoleName", "");
                            data.inWorkerNumber = JsonUtils.getIntegerValue(entryJsonObject, "inWorkerNumber", 0);
                            data.itemSummaryNumber = JsonUtils.getIntegerValue(entryJsonObject, "itemSummaryNumber", 0);
                            data.projectName = JsonUtils.getJsonValue(entryJsonObject, "projectName", "");
                            data.projectId = JsonUtils.getJsonValue(entryJsonObject, "projectId", "");
                            data.subcontractorName = JsonUtils.getJsonValue(entryJsonObject, "subcontractorName", "");
                            data.subcontractorId = JsonUtils.getJsonValue(entryJsonObject, "subcontractorId", "");
                            data.subProjectId =  JsonUtils.getJsonValue(entryJsonObject, "subProjectId", "");
                            data.reincarnation = entryJsonObject.getBoolean("reincarnation");
                            list.add(data);
                        }
                        // The direct-unit task also calls upData, so each finished list request
                        // redraws the whole list.
                        adapter.upData(list);

                    } else {
                        String message = entryJson.getString("respMsg");
                        showToastMsgShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }.execute();


    }


    /**
     * Binds each ProjectSubcontractorData to a card laid out like the header, and routes taps to
     * the next screen by the row's label and reincarnation flag.
     */
    class ProjectSubcontractorAdapter extends RecyclerView.Adapter<ProjectSubcontractorAdapter.MyHolder> {

        List<ProjectSubcontractorData> adapterList;


        ProjectSubcontractorAdapter(List<ProjectSubcontractorData> list) {
            this.adapterList = list;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, since the RecyclerView attaches the item itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.management_warning_item, parent, false);
            MyHolder holder = new MyHolder(v);
            return holder;
        }


        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            // The card's title slot shows the unit name, not the project name.
            holder.projectName.setText(adapterList.get(position).subcontractorName);
            holder.showText.setText("班组汇总");
            holder.total_worker.setText(adapterList.get(position).inWorkerNumber + "人");
            holder.theme_worker.setText(adapterList.get(position).itemSummaryNumber + "人");
            // Theme name and pie title come from the activity, so they are identical on every
            // card.
            holder.theme_name.setText(themeName);
            holder.pie_title.setText(pieTitle);

            // A zero count on either side shows "0%", which avoids dividing by a zero total. A
            // non-zero pair uses the same "0.0" formatting as the header.
            if (adapterList.get(position).inWorkerNumber != 0 && adapterList.get(position).itemSummaryNumber != 0) {
                DecimalFormat df = new DecimalFormat("0.0");
                // For inWorkerNumber 6 and itemSummaryNumber 2, 2 / 6f * 100 is 33.33..., shown as
                // 33.3%.
                holder.percentage.setText(df.format((adapterList.get(position).itemSummaryNumber) / (adapterList.get(position).inWorkerNumber * 1f) * 100) + "%");
            } else {
                holder.percentage.setText("0%");
            }
            holder.pieView.setData(adapterList.get(position).inWorkerNumber, adapterList.get(position).itemSummaryNumber, getResources().getColor(R.color.text_orange));

            holder.showDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    // Rows labelled 直属 go to ImmediateTeamActivity with their own authRoleId as
                    // authorityId and their subcontractorId.
                    if (adapterList.get(position).subcontractorName.equals("直属")) {

                        Intent intent = new Intent(ProjectSubcontractorListActivity.this, ImmediateTeamActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("authorityId", adapterList.get(position).authRoleId);
                        intent.putExtra("pieTitle", pieTitle);
                        intent.putExtra("themeName", themeName);
                        intent.putExtra("type", type);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("subcontractorId", adapterList.get(position).subcontractorId);
                        startActivity(intent);
                    } else {
                        // Other rows split on reincarnation: true opens
                        // ProjectOtherSubcontractorListActivity with both subProjectId and
                        // subcontractorId; false opens ImmediateTeamActivity with the same extras
                        // as a 直属 row.
                        if(adapterList.get(position).reincarnation) {


                            Intent intent = new Intent(ProjectSubcontractorListActivity.this, ProjectOtherSubcontractorListActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("authorityId", adapterList.get(position).authRoleId);
                            intent.putExtra("pieTitle", pieTitle);
                            intent.putExtra("themeName", themeName);
                            intent.putExtra("type", type);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("subProjectId",adapterList.get(position).subProjectId );
                            intent.putExtra("subcontractorId",adapterList.get(position).subcontractorId );
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(ProjectSubcontractorListActivity.this, ImmediateTeamActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("authorityId", adapterList.get(position).authRoleId);
                            intent.putExtra("pieTitle", pieTitle);
                            intent.putExtra("themeName", themeName);
                            intent.putExtra("type", type);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("subcontractorId", adapterList.get(position).subcontractorId);
                            startActivity(intent);
                        }

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads the current list size, so appended rows are counted after the next notify.
            return adapterList.size();
        }


        /**
         * Looks up the card's views once per inflated item so each bind reuses them.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            public TextView pie_title;
            public TextView theme_name;
            public TextView total_worker;
            public TextView theme_worker;
            public TextView percentage;
            public WorkerWarningPieView pieView;
            public LinearLayout showDetail;
            public TextView projectName;
            public TextView showText;
            public LinearLayout showLin;

            public MyHolder(View itemView) {
                super(itemView);
                projectName = itemView.findViewById(R.id.projectName);
                showText = itemView.findViewById(R.id.showText);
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
         * Swaps in the given list and redraws every item; there is no per-item change notice.
         */
        public void upData(List<ProjectSubcontractorData> list) {
            this.adapterList = list;
            notifyDataSetChanged();
        }

    }

    /**
     * One unit row parsed from either list endpoint; counts default to 0 and subcontractorName is
     * 直属 for direct-unit rows.
     */
    class ProjectSubcontractorData {
        String authRoleId;
        String authRoleName;
        int inWorkerNumber;
        int itemSummaryNumber;
        String projectId;
        String projectName;
        String subcontractorId;
        String subProjectId;
        String subcontractorName;
        boolean reincarnation;
    }

}
