/*
 * Shows the projects the signed-in user may settle wages for, and lets them pick one to go on to
 * month selection. onCreate sets up the title bar and the RecyclerView, then starts an AsyncTask
 * that posts the query and parses the reply into ProjectDataModel items. It then narrows those
 * items by role-based project permissions and refreshes the adapter. The inner adapter reads the
 * activity's projectList field on every call, so swapping that field for a filtered list is picked
 * up by notifyDataSetChanged. Tapping a row passes the project's ids, name, scope and an edit flag
 * to WagesChooseMonthActivity.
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

public class NewWagesSettlementActivity extends BaseActivity {
    public WagesProjectAdapter adapter;
    public RecyclerView project_recyclerView;
    /**
     * Backing data for the adapter. loadProjectList either clears and refills it or replaces it
     * with a new filtered list, so code should not hold on to an older instance.
     */
    public List<ProjectDataModel> projectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_wages_settlement);
        initTitle();
        // initView must run before loadProjectList, because the reply handler calls
        // adapter.notifyDataSetChanged and the adapter is only created in initView.
        initView();
        loadProjectList();
    }

    public void loadProjectList() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is built here on the UI thread and dismissed first thing in
                // onPostExecute, so it closes whatever the reply turns out to be.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Both filters are sent as the string "0". The call returns the raw body string,
                // and onPostExecute treats a null return as a network failure.
                Map<String,Object> parms = new HashMap<>();
                parms.put("createStatus" , "0");
                parms.put("subProjectStatus", "0");
                return WebOkHttpApi.doPostJson("subproject/subcontractor/queryProjectCustomize/v1",
                        parms);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if(s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject resObj = new JSONObject(s);
                    int resCode = getRespCode(resObj);
                    // entry is read before resCode is checked, so a reply without an "entry"
                    // object throws JSONException even on success; the user is shown a message, and the
                    // list and dialog-free screen stay as they were.
                    JSONObject entry = resObj.getJSONObject("entry");
                    if (resCode == 1) {
                        // Cleared before refilling, so repeated loads do not append duplicates of
                        // earlier rows.
                        projectList.clear();
                        JSONArray list = entry.getJSONArray("result");
                        for (int i = 0, len = list.length(); i < len; i++) {
                            JSONObject obj = list.getJSONObject(i);
                            ProjectDataModel item = new ProjectDataModel();
                            // Each field is read with an empty string as its default, so later
                            // checks such as the createStatus comparison in the row click work on
                            // a string value.
                            item.subProjectId = JsonUtils.getJsonValue(obj, "subProjectId", "");
                            item.projectId = JsonUtils.getJsonValue(obj, "projectId", "");
                            item.projectName = JsonUtils.getJsonValue(obj, "projectName", "");
                            item.subcontractorId = JsonUtils.getJsonValue(obj, "subcontractorId", "");
                            item.createStatus = JsonUtils.getJsonValue(obj, "createStatus", "");

                            item.projectScope = JsonUtils.getJsonValue(obj, "projectScope", "");



                            projectList.add(item);
                        }
                        // Keep only the projects the current role is authorised for
                        if(User.getInstance().getRoleId().equals("6")) {
                            // Project ids this role may see. A project is kept only when its
                            // projectId is in this list, so with permitted ids ["A"] and projects
                            // A and B, only A remains.
                            List<String> li = AuthProjectPermission.getPermissionList("20073");
                            List<ProjectDataModel> finalLi = new ArrayList<>();

                            for (int i = 0; i < projectList.size(); i++) {
                                if (li.contains(projectList.get(i).projectId)) {
                                    finalLi.add(projectList.get(i));
                                }
                            }
                            // The field is replaced rather than cleared. This works because the
                            // adapter always reads projectList through the activity instead of
                            // keeping its own copy.
                            projectList = finalLi;
                        } else if(User.getInstance().getRoleId().equals("3")) {
                            List<String> li = AuthProjectPermission.getSubPermissionList("11193");
                            List<ProjectDataModel> finalLi = new ArrayList<>();

                            for (int i = 0; i < projectList.size(); i++) {
                                if (li.contains(projectList.get(i).projectId)) {
                                    finalLi.add(projectList.get(i));
                                }
                            }
                            projectList = finalLi;
                        }
                        adapter.notifyDataSetChanged();

                    } else {
                        // When the result code is not 1, the respMsg from inside entry is shown,
                        // and the list keeps its previous contents and display.
                        showToastMsgShort(entry.getString("respMsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any JSONException raised while reading the reply ends here with a generic
                    // toast, and the adapter is not refreshed.
                    showToastMsgShort("出现异常");
                }
            }
        }.execute();

    }

    public void initView() {
        project_recyclerView = (RecyclerView) findViewById(R.id.project_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        project_recyclerView.setLayoutManager(layoutManager);
        adapter = new WagesProjectAdapter();
        project_recyclerView.setAdapter(adapter);
    }

    public void initTitle() {
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right title button opens SetDateProjectList, while the left one closes this screen.
        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewWagesSettlementActivity.this, SetDateProjectList.class);
                startActivity(intent);
            }
        });
    }

    class WagesProjectAdapter extends RecyclerView.Adapter<WagesProjectAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows reuse the attachment_list_item layout, and MyHolder picks out its
            // attachmentName text and item container.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attachment_list_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.attachmentName.setText(projectList.get(position).projectName);

            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open the month selection for the chosen project
                    Intent intent = new Intent(NewWagesSettlementActivity.this, WagesChooseMonthActivity.class);
                    intent.putExtra("projectId",projectList.get(position).projectId);
                    intent.putExtra("projectName",projectList.get(position).projectName);
                    intent.putExtra("subProjectId", projectList.get(position).subProjectId);
                    // canEdit is true only when createStatus is exactly "1". A value of "0", an
                    // empty string or anything else passes false.
                    intent.putExtra("canEdit" , projectList.get(position).createStatus.equals("1"));
                    intent.putExtra("projectScope" , projectList.get(position).projectScope);
                    // Request code 102 marks replies coming back from the month screen.
                    startActivityForResult(intent , 102);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads the current field each time, so the count matches the filtered list once
            // loadProjectList has replaced it.
            return projectList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView attachmentName;
            LinearLayout item;

            public MyHolder(View itemView) {
                super(itemView);
                attachmentName = itemView.findViewById(R.id.attachmentName);
                item = itemView.findViewById(R.id.item);
            }
        }


    }
}
