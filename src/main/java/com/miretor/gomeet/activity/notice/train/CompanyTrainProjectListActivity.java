/*
 * Lists the projects for training, loading them once when the screen is created, and opens
 * CompanyTrainListActivity for the project the user picks. The result array in the response is
 * parsed into ProjectDataModel rows. A user with role "6" or "3" then sees only the projects whose
 * ids are in the matching permission list, and other roles see every project. The type extra this
 * screen receives is passed on unchanged with each project's id and name.
 */
package com.miretor.gomeet.activity.notice.train;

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

public class CompanyTrainProjectListActivity extends BaseActivity {


    public RecyclerView recyclerView;
    public Adapter adapter;
    /**
     * At first the adapter shares this list. After role filtering the field points to a new
     * filtered list, and upData hands that list to the adapter.
     */
    public List<ProjectDataModel> list = new ArrayList<>();
    /**
     * Read from the intent in initTitle and forwarded as-is to each CompanyTrainListActivity this
     * screen opens.
     */
    public String type = "0";//传给CompanyTrainListActivity的查看类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_train_project_list);
        initTitle();
        initView();
        // Loaded only here and not on resume, so returning from the task list keeps the rows
        // already shown.
        loadData();
    }

    public void initTitle() {
        TextView title = (TextView) findViewById(R.id.center_view);
        title.setText("项目列表");

        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

        type = getIntent().getStringExtra("type");

    }

    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new Adapter(list);
        recyclerView.setAdapter(adapter);
    }

    class Adapter extends RecyclerView.Adapter<Adapter.MyHolder> {

        List<ProjectDataModel> adapterList;

        public Adapter(List<ProjectDataModel> list) {
            adapterList = list;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_item, parent, false);
            return new MyHolder(mView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            holder.textView.setText(adapterList.get(position).projectName);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CompanyTrainListActivity reads projectId, projectName and type in its
                    // initTitle, so all three extras are needed there.
                    Intent intent = new Intent(CompanyTrainProjectListActivity.this, CompanyTrainListActivity.class);
                    intent.putExtra("projectId", adapterList.get(position).projectId);
                    intent.putExtra("projectName", adapterList.get(position).projectName);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });
        }

        /**
         * Takes the new reference as well as redrawing, which matters after filtering has replaced
         * the activity's list.
         */
        public void upData(List<ProjectDataModel> list) {
            adapterList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return adapterList == null ? 0 : adapterList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            LinearLayout item;
            TextView textView;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                textView = itemView.findViewById(R.id.item_name);
            }
        }
    }

    public void loadData() {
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
                Map<String, Object> postParams = new HashMap<>();
                // These two fixed filters go with every request.
                postParams.put("createStatus", "1");
                postParams.put("subProjectStatus", "0");
                return WebOkHttpApi.doPostJson("subproject/subcontractor/queryProjectCustomize/v1", postParams);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject mJsonObject = new JSONObject(s);
                        int mRespCode = getRespCode(mJsonObject);
                        // entry is read before respCode is checked. A response without entry is
                        // printed and shown as a parse error toast.
                        JSONObject entry = mJsonObject.getJSONObject("entry");
                        if (mRespCode == 1) {//1:成功
                            // After an earlier filtered load this clears the filtered list, which
                            // is the one the adapter now holds.
                            list.clear();
                            JSONArray jsonArray = entry.getJSONArray("result");
                            int length = jsonArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                ProjectDataModel data = new ProjectDataModel();
                                data.projectId = JsonUtils.getJsonValue(jsonObject1, "projectId", "");
                                data.projectName = JsonUtils.getJsonValue(jsonObject1, "projectName", "");
                                list.add(data);
                            }
                            //角色6:按项目权限过滤项目
                            if (User.getInstance().getRoleId().equals("6")) {
                                List<String> list1 = AuthProjectPermission.getPermissionList("20005");
                                List<ProjectDataModel> correctList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    if (list1.contains(list.get(i).projectId)) {
                                        correctList.add(list.get(i));
                                    }
                                }
                                // Reassigning the field does not update the adapter on its own.
                                // The upData call below is what shows the filtered rows.
                                list = correctList;
                            }
                            //角色3:按分包权限过滤项目
                            else if (User.getInstance().getRoleId().equals("3")) {
                                List<String> list1 = AuthProjectPermission.getSubPermissionList("10622");
                                List<ProjectDataModel> correctList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    if (list1.contains(list.get(i).projectId)) {
                                        correctList.add(list.get(i));
                                    }
                                }
                                list = correctList;
                            }
                            // The same call covers every role, whether the list was filtered or
                            // refilled in place.
                            adapter.upData(list);
                        } else {
                            // If respMsg is missing, getString throws and the generic error toast
                            // shows instead.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();

    }
}
