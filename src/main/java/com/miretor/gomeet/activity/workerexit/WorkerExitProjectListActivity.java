/*
 * Shows a two-level list: with type "1" it loads the current user's projects, with type "2" it
 * loads the subcontractors of the project passed in the intent. Each loader runs an AsyncTask that
 * shows a loading dialog, posts to the server on a background thread, parses entry.result into
 * ProjectDataModel rows and hands the shared list to ListAdapter. Tapping a project reopens this
 * activity with type "2" for that project; tapping a subcontractor opens ChooseWorkerActivity.
 * Loading happens in onResume, so every return to the screen refreshes the rows.
 */
package com.miretor.gomeet.activity.workerexit;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkerExitProjectListActivity extends BaseActivity{
    public RecyclerView recyclerView ;
    public ListAdapter adapter ;
    public String type = "1" ;//1-项目 ， 2-班组
    /**
     * Parent project id from the intent; at level "2" it is sent in the request and forwarded to
     * ChooseWorkerActivity.
     */
    public String projectId = "";
    /**
     * Set to true by loadManagerData when the reply's joinList contains "11", then forwarded to
     * ChooseWorkerActivity.
     */
    public boolean isXiaMen = false ;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_exit_project_list);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both values come only from the launching intent; a type other than "1" or "2" leaves the
        // title unset and makes onResume load nothing.
        type = getIntent().getStringExtra("type");
        projectId = getIntent().getStringExtra("projectId");
        TextView centerView = (TextView) findViewById(R.id.center_view);
        if(type.equals("1")){
            centerView.setText("工人退场");
        }else if(type.equals("2")){
            centerView.setText("班组详情");
        }
        recyclerView = (RecyclerView)findViewById(R.id.project_list_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts on the same list object the loaders fill, still empty here; rows
        // appear once a loader calls upData.
        adapter = new ListAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the rows each time the screen comes back
        // to the front, for example after backing out of the subcontractor level.
        if(type.equals("1")){
            loadProjectData();
        }else if(type.equals("2")){
            loadManagerData();
        }
    }

    /**
     * Rows for the current level; both loaders clear and refill it, and the role filter in
     * loadProjectData can replace it with a new filtered list.
     */
    public List<ProjectDataModel> list = new ArrayList<>();
    /**
     * Fetches the projects for the current user and shows them; for role id "6" it keeps only
     * projects whose id is in the permission list for "20000".
     */
    public void loadProjectData(){
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            // Created in onPreExecute and dismissed in onPostExecute, both on the main thread, so
            // the dialog stays up for the whole request.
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
                // Stays null when the post throws, which onPostExecute reports with a network
                // error toast.
                String result = null;
                HashMap<String, String> datas = new HashMap<String, String>();
                // The inherited helper fills the request map; nothing else is added to it.
                putRoleIdAndCurrId(datas);
                try {
                    result = WebUtil.doPost("subproject/notification/queryProjectListByCurrId/v3", datas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed before any parsing, so neither a null reply nor a JSON error leaves
                // the dialog open.
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络，查不到项目经理");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    int respCode = getRespCode(object);
                    // entry is read before respCode is checked, so a reply without entry ends in
                    // the catch and leaves the current rows untouched.
                    JSONObject entry = object.getJSONObject("entry");
                    if (respCode == 1) {
                        // Clearing only on success keeps the previous rows when the server reports
                        // an error.
                        list.clear();
                        JSONArray array = entry.getJSONArray("result");
                        int length = array.length();
                        for (int i = 0 ; i < length ; i ++){
                            JSONObject o = array.getJSONObject(i) ;
                            ProjectDataModel dataModel = new ProjectDataModel();
                            dataModel.projectId = JsonUtils.getJsonValue(o,"projectId","");
                            dataModel.projectName = JsonUtils.getJsonValue(o,"projectName","");
                            list.add(dataModel);
                        }
                        // Example: if the server returns projects A, B and C and the permission
                        // list holds only B's id, the list becomes [B]; order is kept because the
                        // loop walks the list in order.
                        if(User.getInstance().getRoleId().equals("6")){
                            //按项目权限过滤列表
                            List<String> listProject = AuthProjectPermission.getPermissionList("20000");
                            List<ProjectDataModel> dataModels = new ArrayList<ProjectDataModel>();
                            for(int a = 0 ; a < list.size() ; a ++){
                                if(listProject.contains(list.get(a).projectId)){
                                    dataModels.add(list.get(a));
                                }
                            }
                            // From here the field points to the filtered list, which the next
                            // refresh clears and refills.
                            list = dataModels ;
                        }
                        // Hands the adapter the current list object; upData swaps its reference
                        // and redraws every row.
                        adapter.upData(list);
                    } else {
                        // On any code other than 1, shows the server's respMsg from entry and
                        // keeps the old rows.
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        task.execute();
    }


    /**
     * Fetches the subcontractors of projectId and also derives isXiaMen from the reply's joinList.
     */
    public void loadManagerData() {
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
                String result = null;
                Map<String, Object> datas = new HashMap<String, Object>();
                // Fixed filters are subProjectStatus "01" and a joinCity list holding "11"; the
                // map is typed to Object because joinCity is a List.
                datas.put("subProjectStatus", "01");
                List<String> joinCity = new ArrayList<>();
                joinCity.add("11");
                datas.put("joinCity", joinCity);
                datas.put("projectId", projectId);
                putRoleIdAndCurrIdObject(datas);
                try {
                    // Posted with doPostJson, unlike the project loader, which uses WebUtil.doPost
                    // with a String-only map.
                    result = WebOkHttpApi.doPostJson("subproject/subcontractor/queryLowProjectSubcontractorList/v1", datas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络，查不到项目经理");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    int respCode = getRespCode(object);
                    JSONObject entry = object.getJSONObject("entry");
                    if (respCode == 1) {
                        list.clear();
                        JSONArray array = entry.getJSONArray("result");
                        // getJSONArray throws when joinList is absent, so a success reply without
                        // it ends in the catch before any row is added.
                        JSONArray joinList = entry.getJSONArray("joinList");
                        if(joinList.length() != 0){
                            for(int j = 0 ; j < joinList.length() ; j ++){
                                // Stops at the first entry equal to "11"; an empty joinList leaves
                                // isXiaMen as it was.
                                if(joinList.getString(j).equals("11")){
                                    isXiaMen = true ;
                                    break;
                                }
                            }
                        }
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject o = array.getJSONObject(i);
                            ProjectDataModel dataModel = new ProjectDataModel();
                            // ProjectDataModel is reused for subcontractors: projectId holds
                            // subcontractorId and projectName holds contractName, which the click
                            // handler forwards as subcontractor id and name.
                            dataModel.projectId = JsonUtils.getJsonValue(o,"subcontractorId","");
                            dataModel.projectName = JsonUtils.getJsonValue(o,"contractName","");
                            list.add(dataModel);
                        }
                        adapter.upData(list);
                    } else {
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        task.execute();
    }
    /**
     * Binds each ProjectDataModel name into a single-text row and routes taps by the activity's
     * type.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyHolder>{
        List<ProjectDataModel> adapterList ;
        ListAdapter(List<ProjectDataModel> list){
            this.adapterList = list ;
        }

        /**
         * Swaps in the given list reference and redraws all rows; no item-level change events are
         * sent.
         */
        void upData(List<ProjectDataModel> list){
            this.adapterList = list ;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
            MyHolder holder =  new MyHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_list_item,viewGroup,false));
            return holder ;
        }

        @Override
        public void onBindViewHolder(MyHolder viewHolder, final int i) {
            // Each bind sets a new click listener, replacing the one left from the holder's
            // previous row.
            viewHolder.textView.setText(adapterList.get(i).projectName);
            viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "1" drills into this same activity at level "2" for the tapped project;
                    // type "2" opens ChooseWorkerActivity for the tapped subcontractor.
                    if(type.equals("1")){
                        Intent intent = new Intent(WorkerExitProjectListActivity.this,WorkerExitProjectListActivity.class);
                        intent.putExtra("type","2");
                        intent.putExtra("projectId",adapterList.get(i).projectId);
                        startActivity(intent);
                    }else if(type.equals("2")){
                        Intent intent = new Intent(WorkerExitProjectListActivity.this,ChooseWorkerActivity.class);
                        // projectId here is the activity field, the parent project, while
                        // subcontractorId is the tapped row's stored id.
                        intent.putExtra("projectId",projectId);
                        intent.putExtra("subcontractorId",adapterList.get(i).projectId);
                        intent.putExtra("isXiaMen",isXiaMen);
                        intent.putExtra("subcontractorName",adapterList.get(i).projectName);
                        intent.putExtra("type","1");
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the adapter's own reference, which upData keeps pointing at the activity's
            // current list.
            return adapterList.size();
        }

        class  MyHolder extends RecyclerView.ViewHolder{
            TextView textView ;
            public MyHolder(View view) {
                super(view);
                textView = (TextView)view.findViewById(R.id.item);
            }
        }
    }
}
