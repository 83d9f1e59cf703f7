/*
 * Lists a worker's job type for each project, plus a final 其它项目 row that holds the worker's common
 * job type. loadData runs on every onResume, so the list is refreshed after returning from the
 * edit screen. The activity's list is shared by reference with the adapter, which renders each
 * row. For the 其它项目 row only, the adapter opens WorkerJobTypeEditActivity when editing is allowed
 * and no projectId was passed. The intent extras workerId, projectId and canEdit are read once in
 * onCreate.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.WorkerJobTypeEditActivity;
import com.miretor.gomeet.base.BaseActivity;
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

public class QueryAllJobTypeActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public QueryJobTypeAdapter adapter;
    //工人ID
    public String workerId;
    public String projectId;

    public List<JobTypeData> list=new ArrayList<>();
    /**
     * Defaults to false when the extra is absent, which leaves every row read-only.
     */
    public boolean canEdit=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_all_job_type);
        TextView title=findViewById(R.id.center_view);
        title.setText("工人工种");
        findViewById(R.id.right_view).setVisibility(View.GONE);
        workerId=getIntent().getStringExtra("workerId");
        projectId=getIntent().getStringExtra("projectId");
        canEdit=getIntent().getBooleanExtra("canEdit",false);
        recyclerView=findViewById(R.id.recyclerView);
        // The adapter holds the same list object that loadData clears and refills, so later
        // changes only need notifyDataSetChanged.
        adapter=new QueryJobTypeAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume(){
        super.onResume();
        loadData();
    }

    public void loadData() {

        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(QueryAllJobTypeActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... args) {

                Map<String, Object> map = new HashMap<>();
                map.put("workerId", workerId);

                String result = WebOkHttpApi.doPostJson("worker/all/queryWorkerAllJobTypeList/v1", map);
                return result;
            }

            @Override
            protected void onPostExecute(String string) {
                super.onPostExecute(string);
                mDialog.dismiss();
                //加载完毕
                if (null == string) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int respCode = getRespCode(jsonObject);
                    JSONObject entry = jsonObject.getJSONObject("entry");
                    if (respCode == 1) {

                        // Cleared only after a successful reply, so an error response keeps the
                        // rows already shown.
                        list.clear();

                        // optJSONArray returns null when the key is missing, so only the loop is
                        // skipped and the "其它项目" row below is still added.
                        JSONArray jsonArray = entry.optJSONArray("SpecialJobTypes");
                        if(jsonArray!=null){
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jobObject = jsonArray.getJSONObject(i);
                                JobTypeData jobTypeData=new JobTypeData();
                                jobTypeData.projectId = JsonUtils.getJsonValue(jobObject, "projectId", "");
                                jobTypeData.projectName = JsonUtils.getJsonValue(jobObject, "projectName", "");
                                jobTypeData.workerId = JsonUtils.getJsonValue(jobObject, "workerId", "");
                                jobTypeData.jobType = JsonUtils.getJsonValue(jobObject, "jobType", "");
                                jobTypeData.pwJobId = JsonUtils.getJsonValue(jobObject, "pwJobId", "");
                                list.add(jobTypeData);
                            }

                        }

                        // Always appended last after a successful reply, even when there are no
                        // project rows, so the list has at least one row. For example, two
                        // projects give three rows, with 其它项目 at position 2.
                        JobTypeData jobTypeData=new JobTypeData();
                        jobTypeData.projectName="其它项目";
                        jobTypeData.jobType=JsonUtils.getJsonValue(entry, "commJobType", "");
                        list.add(jobTypeData);

                        // Passes the same list back in, so the effective part of this call is
                        // notifyDataSetChanged.
                        adapter.upData(list);

                    } else {
                        String respMsg = entry.getString("respMsg");
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }.execute();

    }


    class QueryJobTypeAdapter extends RecyclerView.Adapter<QueryJobTypeAdapter.MyHolder>
    {
        List<JobTypeData> dataList;

        QueryJobTypeAdapter(List<JobTypeData> list)
        {
            this.dataList=list;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.job_type_item_layout,parent,false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // Rows are read from the activity's list, which is the same object dataList refers to
            // after upData.
            holder.projectName.setText(list.get(position).projectName);
            holder.jobType.setText(list.get(position).jobType);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the 其它项目 row is editable, and only when canEdit is true and no
                    // projectId came with the intent. The edit screen receives the current common
                    // job type as its starting value.
                    if(canEdit&&dataList.get(position).projectName.equals("其它项目")&& TextUtils.isEmpty(projectId)){
                        Intent intent=new Intent(QueryAllJobTypeActivity.this,WorkerJobTypeEditActivity.class);
                        intent.putExtra("projectId",projectId);
                        intent.putExtra("workerId",workerId);
                        intent.putExtra("jobType",dataList.get(position).jobType);
                        startActivity(intent);
                    }
                }
            });
        }

        public void upData(List<JobTypeData> list){
            this.dataList=list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Returns zero rows when no list is set.
            if(null==dataList){
                return 0;
            }else{
                return dataList.size();
            }

        }

        class MyHolder extends RecyclerView.ViewHolder
        {
            public LinearLayout item;
            public TextView projectName;
            public TextView jobType;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                item=itemView.findViewById(R.id.item);
                projectName=itemView.findViewById(R.id.projectName);
                jobType=itemView.findViewById(R.id.jobType);
            }
        }
    }

    /**
     * One row of the list. projectId, workerId and pwJobId are filled from the reply, but only
     * projectName and jobType are shown. The 其它项目 row leaves the other three null.
     */
    class JobTypeData{
        String projectId;
        String projectName;
        String workerId;
        String jobType;
        String pwJobId;
    }


}
