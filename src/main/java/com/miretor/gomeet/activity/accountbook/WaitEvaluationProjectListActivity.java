/*
 * Lists the subcontractor's projects so one can be picked for evaluation. On every resume it posts
 * the user id, subcontractorId and two fixed status filters, then builds ProjectData rows from
 * entry.result. For role "6" it keeps only the projects whose id is in the permission list for
 * code "20001". Tapping a row opens WaitCompleteEvaluationActivity with that project id and the
 * same subcontractorId, which that screen reads in its initData. The list field and the adapter's
 * dataList start as one object, but the role filter replaces the field with a new list, which is
 * then handed to the adapter.
 */
package com.miretor.gomeet.activity.accountbook;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitEvaluationProjectListActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public List<ProjectData> list = new ArrayList<>();
    public EvaluationProjectAdapter adapter;
    public String subcontractorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_evaluation_project_list);
        initData();
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    public void loadData() {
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

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> pros = new HashMap<>();
                pros.put("currId", getCurrId());
                pros.put("subcontractorId", subcontractorId);
                // Both status values are sent unchanged on every load; which projects they select
                // is decided by the server.
                pros.put("createStatus", "1");
                pros.put("subProjectStatus", "0");
                return WebOkHttpApi.doPostJson("subproject/subcontractor/queryProjectCustomize/v1", pros);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // Unlike the other screens, no response code is checked here: any response that
                // parses and has entry.result is shown.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        // Cleared once entry.result is read. A parse error after that point leaves
                        // the list partly filled; the catch below still notifies the adapter.
                        JSONObject object = new JSONObject(result);
                        JSONObject entry = object.getJSONObject("entry");

                        JSONArray result2 = entry.getJSONArray("result");
                        list.clear();
                        for (int i = 0; i < result2.length(); i++) {
                            JSONObject object1 = result2.getJSONObject(i);
                            ProjectData data = new ProjectData();
                            data.projectId = JsonUtils.getJsonValue(object1, "projectId", "");
                            data.projectName = JsonUtils.getJsonValue(object1, "projectName", "");
                            list.add(data);
                        }

                        // 角色 6 只保留有权限的项目
                        if (User.getInstance().getRoleId().equals("6")) {

                            // Example: rows for projects A, B and C with a permission list that
                            // holds only B give a one-row list with B; rows keep their server
                            // order.
                            List<String> permissionList = AuthProjectPermission.getPermissionList("20001");
                            List<ProjectData> projectList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                if (permissionList.contains(list.get(i).projectId)) {
                                    projectList.add(list.get(i));
                                }
                            }
                            // From here on, the list field and the adapter's dataList are the
                            // filtered list, so the next load clears and refills this object, not
                            // the one created in initView.
                            list = projectList;
                        }


                        adapter.upDate(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adapter.upDate(list);
                    }
                }
            }
        };
        task.execute();
    }


    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);

        // The adapter starts on the same list object as the field, so rows appear as soon as the
        // first load fills it.
        adapter = new EvaluationProjectAdapter(list);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.setAdapter(adapter);
    }

    public void initData() {
        subcontractorId = getIntent().getStringExtra("subcontractorId");
    }

    public void initTitle() {
        TextView title = (TextView) this.findViewById(R.id.center_view);
        title.setText("选择评价项目");

        this.findViewById(R.id.right_view).setVisibility(View.INVISIBLE); // 隐藏右边按钮
    }


    /**
     * Keeps whichever list was last passed to it, with no copy, and renders each row as a plain
     * project name.
     */
    class EvaluationProjectAdapter extends RecyclerView.Adapter<EvaluationProjectAdapter.MyHolder> {
        List<ProjectData> dataList = new ArrayList<>();


        EvaluationProjectAdapter(List<ProjectData> dataList) {
            this.dataList = dataList;
        }

        public void upDate(List<ProjectData> list) {
            this.dataList = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_item, parent, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            holder.item_name.setText(dataList.get(position).projectName);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WaitEvaluationProjectListActivity.this, WaitCompleteEvaluationActivity.class);
                    // position is fixed when the row is bound, and dataList is read only when the
                    // row is clicked.
                    intent.putExtra("projectId", dataList.get(position).projectId);
                    intent.putExtra("subcontractorId", subcontractorId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of a failure.
            return dataList == null ? 0 : dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            TextView item_name;


            public MyHolder(@NonNull View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                item_name = (TextView) itemView.findViewById(R.id.item_name);
            }
        }
    }


    class ProjectData {
        public String projectId;
        public String projectName;
    }

}
