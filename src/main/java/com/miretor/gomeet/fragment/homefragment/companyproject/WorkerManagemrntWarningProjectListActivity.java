/*
 * Shows a company-level worker summary and, below it, a list of per-project rows for one authority
 * and query type, both read from the launching intent. On creation it reads the extras, sets up
 * the title bar, header views and list adapter, then starts two independent background POST
 * requests. One request fills the header counts, percentage and pie, and the other rebuilds the
 * row list. The activity's list is the same object the adapter reads, so each refresh refills that
 * list and then notifies the adapter. Tapping the header opens ManageWorkerActivity, and tapping a
 * row opens ProjectSubcontractorListActivity with that row's ids and the same labels.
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
 * 劳务管理-公司项目列表
 */
public class WorkerManagemrntWarningProjectListActivity extends BaseActivity {

    /**
     * Copied from the launching intent by initData; each one is null when the caller did not
     * supply that extra.
     */
    public String title;
    public String pieTitle;
    public String themeName;
    /**
     * type is sent as queryType and authorityId as authorityId in both requests, and both are
     * passed on to the next screens.
     */
    public String type;
    public String authorityId;
    public LinearLayout showDetail;
    public TextView projectName, total_worker, theme_worker, theme_name, secondTitle, percentage;
    public TextView pie_title;
    public WorkerWarningPieView pieImage;
    public RecyclerView recyclerView;
    public WorkerManagementWarningProjectAdapter adapter;

    /**
     * Backing rows for the adapter, which holds this same list object, so the list is changed in
     * place and the adapter is notified afterwards.
     */
    public List<WarningProjectData> list = new ArrayList<>();

    /**
     * Header values kept as the strings the first request returned; each is empty when its key is
     * absent.
     */
    public String authRoleId;
    public String authRoleName;
    public String inWorkerNumber;
    public String itemSummaryNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_managemrnt_warning_project_list);
        // Order matters: initData must run before initView, which shows themeName and pieTitle,
        // and initView before loadData, whose callbacks write to the views and the adapter it
        // creates.
        initData();
        initTitle();
        initView();
        loadData();
    }

    public void initTitle() {
        TextView centerTitle = (TextView) findViewById(R.id.center_view);
        centerTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        // The back arrow only closes this screen.
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // These labels come straight from the intent extras and are not changed by either request.
        theme_name.setText(themeName);
        secondTitle = (TextView) findViewById(R.id.secondTitle);
        pieImage = (WorkerWarningPieView) findViewById(R.id.pieImage);
        percentage = (TextView) findViewById(R.id.percentage);
        pie_title = (TextView) findViewById(R.id.pie_title);
        pie_title.setText(pieTitle);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // A vertical list bound to the shared list field, which stays empty until the second
        // request succeeds.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WorkerManagementWarningProjectAdapter(list);
        recyclerView.setAdapter(adapter);

        secondTitle.setText("公司汇总");
        // A header tap opens ManageWorkerActivity with the same authority, title and type this
        // screen was opened with.
        showDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkerManagemrntWarningProjectListActivity.this, ManageWorkerActivity.class);
                intent.putExtra("authorityId", authorityId);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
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
    }

    /**
     * Starts two AsyncTasks that run independently, so either may finish first, and each updates
     * only its own part of the screen. Calling it again overwrites the header fields and replaces
     * the rows.
     */
    public void loadData() {
        /**
         * 项目汇总接口
         *
         */
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<>();
                params.put("authorityId", authorityId);
                params.put("queryType", type);
                final String url = "groups/authority/queryCurrentAuthorityTwoItemSummary/v1";
                // Runs on a background thread; the returned string reaches onPostExecute on the
                // main thread, where null is reported as a network error.
                return WebOkHttpApi.doPostJson(url, params);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject ret = new JSONObject(result);
                    int respCode = getRespCode(ret);
                    // entry is read before the code is checked, so a response without it throws
                    // JSONException and ends in the catch block with no toast.
                    JSONObject entry = ret.getJSONObject("entry");
                    // Only respCode 1 counts as success; any other code shows the respMsg from
                    // entry as a toast.
                    if (respCode == 1) {
                        JSONObject res = entry.getJSONObject("result");
                        authRoleId = JsonUtils.getJsonValue(res, "authRoleId", "");
                        authRoleName = JsonUtils.getJsonValue(res, "authRoleName", "");
                        inWorkerNumber = JsonUtils.getJsonValue(res, "inWorkerNumber", "");
                        itemSummaryNumber = JsonUtils.getJsonValue(res, "itemSummaryNumber", "");

                        projectName.setText(authRoleName);
                        // An empty count shows only the 人 suffix.
                        total_worker.setText(inWorkerNumber + "人");
                        theme_worker.setText(itemSummaryNumber + "人");
                        // If either count is empty or the literal "0", the text is 0%, which also
                        // avoids dividing by a zero total.
                        if (TextUtils.isEmpty(inWorkerNumber) || inWorkerNumber.equals("0")
                                || TextUtils.isEmpty(itemSummaryNumber) || itemSummaryNumber.equals("0")) {
                            percentage.setText("0%");
                        } else {
                            // Example: 3 of 8 workers gives 37.5%. With the pattern "0.0", a share
                            // under 1% keeps its leading zero, so 1 of 300 prints "0.3%".
                            percentage.setText(new DecimalFormat("0.0").format(Integer.parseInt(itemSummaryNumber)
                                    / (Integer.parseInt(inWorkerNumber) * 1.0f) * 100.0f) + "%");
                        }
                        // The pie gets the total, the highlighted count and the orange color;
                        // empty strings become 0, which makes the pie draw only its grey
                        // background and white centre.
                        pieImage.setData(TextUtils.isEmpty(inWorkerNumber) ? 0 : Integer.parseInt(inWorkerNumber), TextUtils.isEmpty(itemSummaryNumber) ? 0 : Integer.parseInt(itemSummaryNumber), getResources().getColor(R.color.text_orange));
                    } else {
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged, and the screen keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }
            }
        }.execute();

        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<>();
                params.put("authorityId", authorityId);
                params.put("queryType", type);
                // The second request sends the same body as the first and expects an array of
                // per-project rows under entry.result.
                final String url = "groups/authority/querySonProjectTwoItemSummary/v1";
                return WebOkHttpApi.doPostJson(url, params);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject ret = new JSONObject(result);
                    int respCode = getRespCode(ret);
                    JSONObject entry = ret.getJSONObject("entry");
                    if (respCode == 1) {
                        // Rows are collected first and the list is cleared and refilled only after
                        // all of them parse, so a repeated load replaces the rows rather than
                        // appending to them.
                        List<WarningProjectData> loaded = new ArrayList<>();
                        JSONArray array = entry.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            WarningProjectData data = new WarningProjectData();
                            data.authRoleId = JsonUtils.getJsonValue(item, "authRoleId", "");
                            data.authRoleName = JsonUtils.getJsonValue(item, "authRoleName", "");
                            // Counts are read as ints with 0 as the default, so the adapter can
                            // compute percentages without parsing text.
                            data.inWorkerNumber = JsonUtils.getIntegerValue(item, "inWorkerNumber", 0);
                            data.itemSummaryNumber = JsonUtils.getIntegerValue(item, "itemSummaryNumber", 0);
                            data.projectName = JsonUtils.getJsonValue(item, "projectName", "");
                            data.projectId = JsonUtils.getJsonValue(item, "projectId", "");
                            data.subcontractorName = JsonUtils.getJsonValue(item, "subcontractorName", "");
                            data.subcontractorId = JsonUtils.getJsonValue(item, "subcontractorId", "");
                            // Unlike the other fields, this one has no default. A missing key
                            // throws JSONException, which ends the loop early and leaves the list
                            // as it was.
                            data.reincarnation = item.getBoolean("reincarnation");
                            loaded.add(data);
                        }
                        list.clear();
                        list.addAll(loaded);
                        // upData receives the same list object the adapter already holds, so the
                        // effect is a full redraw of every row.
                        adapter.upData(list);
                    } else {
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Binds each WarningProjectData to a management_warning_item row and reuses the activity's
     * themeName, pieTitle, title and type for labels and navigation.
     */
    class WorkerManagementWarningProjectAdapter extends RecyclerView.Adapter<WorkerManagementWarningProjectAdapter.MyHolder> {
        List<WarningProjectData> adapterList;

        WorkerManagementWarningProjectAdapter(List<WarningProjectData> adapterList) {
            this.adapterList = adapterList;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.management_warning_item, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            holder.projectName.setText(adapterList.get(position).projectName);
            // The second line of the row shows the subcontractor name, not authRoleName.
            holder.showText.setText(adapterList.get(position).subcontractorName);
            holder.total_worker.setText(adapterList.get(position).inWorkerNumber + "人");
            holder.theme_worker.setText(adapterList.get(position).itemSummaryNumber + "人");
            holder.theme_name.setText(themeName);
            holder.pie_title.setText(pieTitle);
            // Same rule as the header: a zero total or a zero count prints 0% and skips the
            // division. For example, 5 of 20 prints 25.0%.
            if (adapterList.get(position).inWorkerNumber == 0 || adapterList.get(position).itemSummaryNumber == 0) {
                holder.percentage.setText("0%");
            } else {
                holder.percentage.setText(new DecimalFormat("0.0").format(adapterList.get(position).itemSummaryNumber
                        / (adapterList.get(position).inWorkerNumber * 1.0f) * 100.0f) + "%");
            }
            holder.pieView.setData(adapterList.get(position).inWorkerNumber, adapterList.get(position).itemSummaryNumber, getResources().getColor(R.color.text_orange));
            // A row tap opens ProjectSubcontractorListActivity and passes the row's authRoleId
            // under the authorityId key, so the next screen gets that row's id instead of this
            // screen's authority.
            holder.showDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(WorkerManagemrntWarningProjectListActivity.this, ProjectSubcontractorListActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("authorityId", adapterList.get(position).authRoleId);
                    intent.putExtra("projectId", adapterList.get(position).projectId);
                    intent.putExtra("pieTitle", pieTitle);
                    intent.putExtra("themeName", themeName);
                    intent.putExtra("type", type);
                    intent.putExtra("subcontractorId", adapterList.get(position).subcontractorId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        /**
         * Looks up the row's child views once per inflated item, so binding does not repeat
         * findViewById.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            public TextView projectName, total_worker, theme_worker, theme_name, percentage;
            public TextView pie_title;
            public LinearLayout showDetail;
            public WorkerWarningPieView pieView;
            public LinearLayout showLin;
            public TextView showText;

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

        /**
         * Replaces the list reference and rebinds every row, with no per-item change notification.
         */
        public void upData(List<WarningProjectData> adapterList) {
            this.adapterList = adapterList;
            notifyDataSetChanged();
        }
    }

    /**
     * One row of the second request's result; counts default to 0 and strings to empty when keys
     * are missing, while reincarnation has no default.
     */
    class WarningProjectData {
        String authRoleId;
        String authRoleName;
        int inWorkerNumber;
        int itemSummaryNumber;
        String projectName;
        String projectId;
        boolean reincarnation;
        String subcontractorName;
        String subcontractorId;
    }
}
