/*
 * Lists the projects the current user may set wage settlement days for, and opens the team list
 * for the tapped project. onCreate builds the title bar and RecyclerView before starting
 * loadProjectList, so the adapter exists when the request finishes. loadProjectList posts a fixed
 * filter, parses each result into a ProjectDataModel, narrows the list by role and permission,
 * then refreshes the adapter. The adapter reads the outer projectList field on every call, so the
 * list can be replaced rather than edited in place. A tap passes the project's id, name and
 * sub-project id to SetDateTeamList.
 */
package com.miretor.gomeet.activity.newwages;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/**
 * 项目列表
 *
 */
public class SetDateProjectList extends BaseActivity {
    public RecyclerView project_recyclerView;
    public WagesProjectAdapter adapter;
    /**
     * Filled or replaced in onPostExecute on the main thread, and read by index by the adapter.
     */
    public List<ProjectDataModel> projectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_date_project_list);
        initTitle();
        initView();
        // Runs once per creation, so returning from the team list does not reload the projects.
        loadProjectList();
    }

    public void loadProjectList() {
        new AsyncTask<Void, Void, String>() {

            // Created in onPreExecute and dismissed at the start of onPostExecute, before the
            // response is checked, so it closes on every outcome that reaches onPostExecute.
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
            protected String doInBackground(Void... voids) {
                Map<String, Object> map = new HashMap<String, Object>();
                // The request body holds only these two fixed values, so every call asks for the
                // same set and filtering by user happens afterwards on the client.
                map.put("createStatus", "1");
                map.put("subProjectStatus", "0");
                String url = "subproject/subcontractor/queryProjectCustomize/v1";
                return WebOkHttpApi.doPostJson(url, map);
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                mDialog.dismiss();
                if (json == null) {  //访问出错
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int resCode = getRespCode(jsonObject);
                        // entry is needed on both branches: it holds result on success and respMsg
                        // on failure. A JSONException is only logged, with no toast.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("entry");
                        if (resCode == 1) {
                            // Cleared before parsing so that a reload replaces the rows rather
                            // than appending to them.
                            projectList.clear();
                            JSONArray jsonArray = jsonObject1.getJSONArray("result");
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                ProjectDataModel dataModel = new ProjectDataModel();
                                // Each field is read with an empty string passed as the default
                                // value.
                                dataModel.subProjectId = JsonUtils.getJsonValue(jsonObject2, "subProjectId", "");
                                dataModel.projectId = JsonUtils.getJsonValue(jsonObject2, "projectId", "");
                                dataModel.projectName = JsonUtils.getJsonValue(jsonObject2, "projectName", "");
                                dataModel.subcontractorId = JsonUtils.getJsonValue(jsonObject2, "subcontractorId", "");
                                dataModel.createStatus = JsonUtils.getJsonValue(jsonObject2, "createStatus", "");

                                projectList.add(dataModel);
                            }
                            // Role "6" keeps only projects whose projectId is in
                            // getPermissionList("20073"); role "3" uses
                            // getSubPermissionList("11193"); any other role sees the unfiltered
                            // list. For example, results A, B, C with permitted ids [A, C] leave A
                            // then C, in their original order.
                            if (User.getInstance().getRoleId().equals("6")) {
                                List<String> projectIds = AuthProjectPermission.getPermissionList("20073"); //筛选要的权限
                                List<ProjectDataModel> list = new ArrayList<ProjectDataModel>();
                                for (int i = 0; i < projectList.size(); i++) {
                                    if (projectIds.contains(projectList.get(i).projectId)) {
                                        list.add(projectList.get(i));
                                    }
                                }
                                // Reassigning works for the adapter because it reads projectList
                                // from the outer instance each time instead of holding its own
                                // reference.
                                projectList = list;
                            } else if (User.getInstance().getRoleId().equals("3")) {
                                List<String> projectIds = AuthProjectPermission.getSubPermissionList("11193"); //筛选要的权限
                                List<ProjectDataModel> list = new ArrayList<ProjectDataModel>();
                                for (int i = 0; i < projectList.size(); i++) {
                                    if (projectIds.contains(projectList.get(i).projectId)) {
                                        list.add(projectList.get(i));
                                    }
                                }
                                projectList = list;
                            }
                            // Called after filtering, so the adapter's count and rows reflect the
                            // final list.
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(jsonObject1.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        project_recyclerView = findViewById(R.id.project_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        project_recyclerView.setLayoutManager(layoutManager);
        adapter = new WagesProjectAdapter();
        project_recyclerView.setAdapter(adapter);
    }

    /**
     * 标题栏
     */
    public void initTitle() {
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
    }


    /**
     * Binds each project's name into an attachment_list_item row and starts SetDateTeamList when
     * the row is tapped.
     */
    class WagesProjectAdapter extends RecyclerView.Adapter<WagesProjectAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attachment_list_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.attachmentName.setText(projectList.get(position).projectName);
            // The listener is set again on every bind, so a recycled row always opens the item at
            // its current position.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SetDateProjectList.this, SetDateTeamList.class);
                    intent.putExtra("projectId", projectList.get(position).projectId);
                    intent.putExtra("projectName", projectList.get(position).projectName);
                    // Both ids are forwarded because the team list request sends projectId and
                    // subProjectId.
                    intent.putExtra("subProjectId", projectList.get(position).subProjectId);

                    startActivityForResult(intent, 102);
                }
            });
        }

        @Override
        public int getItemCount() {
            return projectList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            /**
             * Row container that receives the click; attachmentName shows the project name.
             */
            LinearLayout item;
            TextView attachmentName;

            public MyHolder(View itemView) {
                super(itemView);
                attachmentName = itemView.findViewById(R.id.attachmentName);
                item = itemView.findViewById(R.id.item);
            }
        }
    }
}
