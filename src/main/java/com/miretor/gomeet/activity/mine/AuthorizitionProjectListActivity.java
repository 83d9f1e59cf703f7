/*
 * Lists the projects the current user may assign and forwards the chosen project to
 * AddAuthorizitionActivity for either adding a new sub-account or editing an existing one. The
 * mode and, in edit mode, the account id and name arrive in the starting Intent and are passed on
 * unchanged with the chosen project's id and name. loadProjectList fetches the projects with
 * parameters filled by putRoleIdAndCurrId and refills the list shared with the RecyclerView
 * adapter. When the next screen finishes with result code 102, this screen closes as well.
 */
package com.miretor.gomeet.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizitionProjectListActivity extends BaseActivity {

    public List<ProjectDataModel> list = new ArrayList<>();
    public RecyclerView recyclerView;
    public Adapter adapter;
    public String accountId;
    public String accountName;
    /**
     * Defaults to add mode; onCreate overwrites it from the Intent, where a missing extra also
     * means true.
     */
    public boolean isNewAdd=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorizition_project_list);

        View leftView = findViewById(R.id.left_view);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.item_recyclerview);

        adapter = new Adapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        isNewAdd = getIntent().getBooleanExtra("isNewAdd",true);
        // accountId and accountName are only read in edit mode and stay null in add mode.
        if(!isNewAdd){
            accountId = getIntent().getStringExtra("accountId");
            accountName = getIntent().getStringExtra("accountName");
        }

        loadProjectList();
    }

    public void loadProjectList() {
        new AsyncTask<Void, Void, String>() {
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

                HashMap<String, String> map = new HashMap<>();
                putRoleIdAndCurrId(map);
                try {
                    result = WebUtil.doPost("subproject/notification/queryProjectListByCurrId/v3", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // Only null is treated as a network failure here; an empty body fails in the
                // JSONObject constructor and ends in the parse-error toast instead.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                JSONObject resultObject;
                JSONObject entry;
                int respCode = 0;
                try {
                    resultObject = new JSONObject(result);
                    respCode = getRespCode(resultObject);
                    // Read before the success check because the error branch also takes respMsg
                    // from entry.
                    entry = resultObject.getJSONObject("entry");
                    if (respCode == 1) {
                        // The list is cleared only on a success code, so an error reply leaves the
                        // previous projects visible.
                        list.clear();
                        JSONArray result2 = entry.getJSONArray("result");
                        int length = result2.length();
                        ProjectDataModel projectDataModel;
                        JSONObject projectObject;
                        for (int j = 0; j < length; j++) {
                            projectObject = result2.getJSONObject(j);
                            projectDataModel = new ProjectDataModel();
                            String projectId = JsonUtils.getJsonValue(projectObject, "projectId", "");
                            String projectName = JsonUtils.getJsonValue(projectObject, "projectName", "");
                            projectDataModel.projectId = projectId;
                            projectDataModel.projectName = projectName;

                            list.add(projectDataModel);
                        }

                        // The adapter already holds this same list instance, so this call amounts
                        // to redrawing it.
                        adapter.upData(list);
                    } else {

                        String respMsg = entry.getString("respMsg");
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    // Parse errors are logged, any rows already added are shown and a message is given.
                    e.printStackTrace();
                    adapter.upData(list);
                    showToastMsgShort("数据解析异常");
                }


            }

        }.execute();
    }

    /**
     * RecyclerView adapter showing one project name per row; tapping a name opens the add or edit
     * screen for that project.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.MyHolder> {
        Context context;
        List<ProjectDataModel> adapterList;

        Adapter(Context context, List<ProjectDataModel> list) {
            this.context = context;
            this.adapterList = list;

        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_item, parent, false);
            MyHolder myHolder = new MyHolder(inflate);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
            holder.textView.setText(adapterList.get(position).projectName);

            // The listener is replaced on every bind, so a reused holder always opens the project
            // of the position it was last bound to.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AddAuthorizitionActivity.class);

                    intent.putExtra("isNewAdd",isNewAdd);
                    // Account extras are added only in edit mode, matching what onCreate received.
                    if(!isNewAdd){
                        intent.putExtra("accountId",accountId);
                        intent.putExtra("accountName",accountName);
                    }
                    intent.putExtra("projectId", adapterList.get(position).projectId);
                    intent.putExtra("projectName", adapterList.get(position).projectName);
                    // Request code 102 is the one onActivityResult checks to decide whether to
                    // close this screen.
                    startActivityForResult(intent, 102);
                }
            });
        }

        public void upData(List<ProjectDataModel> list) {
            this.adapterList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }


        class MyHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public MyHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.item_name);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when both the request code and the result code are 102; any
        // other result, such as backing out of the next screen, keeps the project list open.
        if (resultCode == 102) {
            if (requestCode == 102) {
                finish();
            }
        }
    }
}
