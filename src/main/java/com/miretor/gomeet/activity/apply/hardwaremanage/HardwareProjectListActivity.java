/*
 * Lists projects fetched from the subcontractor project query and opens HardwareTypeActivity for
 * the tapped one. onResume calls loadData each time the screen comes to the front, so the list is
 * fetched again after the user comes back from the next screen. loadData sends the request on an
 * AsyncTask and fills the shared list on the UI thread. For role "6" it narrows that list to the
 * project ids that AuthProjectPermission returns for "20001", then hands it to the adapter.
 * initView must run in onCreate before the first onResume, because onPostExecute calls
 * adapter.upDate.
 */
package com.miretor.gomeet.activity.apply.hardwaremanage;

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

public class HardwareProjectListActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public HardwareProjectAdapter adapter;
    /**
     * Shared with the adapter, which starts with this same instance; loadData may replace the
     * field with a filtered list and then passes that list to the adapter through upDate.
     */
    public List<ProjectData> list = new ArrayList<>();

    /**
     * One row, filled in loadData with "" passed as the fallback to JsonUtils.getJsonValue; the
     * name is shown and both values go to the next screen.
     */
    class ProjectData {
        public String projectId;
        public String projectName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware_project_list);
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches again on every return to the foreground,
        // including the first start.
        loadData();
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Created on the UI thread before the request and dismissed in onPostExecute, so
                // the dialog covers the whole round trip.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The body has the current id from getCurrId and both status flags fixed at 1; the
                // returned string goes to onPostExecute, where null is treated as a network
                // failure.
                Map<String, Object> parmMap = new HashMap<String, Object>();
                parmMap.put("currId", getCurrId());
                parmMap.put("createStatus", 1);
                parmMap.put("subProjectStatus", 1);
                return WebOkHttpApi.doPostJson("subproject/subcontractor/queryProjectCustomize/v1", parmMap);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        // Only code 1 counts as success; entry is read before the check because
                        // both branches use it, the result array on success and respMsg for the
                        // toast otherwise.
                        int respCode = getRespCode(jsonObj);
                        JSONObject jsonEntry = jsonObj.getJSONObject("entry");
                        if (respCode == 1) {
                            // Clearing first makes each reload replace rows rather than append; an
                            // empty result array leaves the screen with no rows.
                            list.clear();
                            JSONArray jsonArray = jsonEntry.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                ProjectData data = new ProjectData();
                                data.projectId = JsonUtils.getJsonValue(json, "projectId", "");
                                data.projectName = JsonUtils.getJsonValue(json, "projectName", "");
                                list.add(data);
                            }

                            // Users whose role id is "6" keep only projects whose id is in the
                            // permission list for "20001", in the server's order; for example,
                            // server ids A, B, C with permissions C and A give A, C. Any other
                            // role sees the full list.
                            if (User.getInstance().getRoleId().equals("6")) {
                                List<String> projectIds = AuthProjectPermission.getPermissionList("20001");
                                List<ProjectData> projectDataList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    if (projectIds.contains(list.get(i).projectId)) {
                                        projectDataList.add(list.get(i));
                                    }
                                }
                                // The field now points to a new list, so it is no longer the
                                // instance the adapter was built with; upDate below points the
                                // adapter at it.
                                list = projectDataList;
                            }

                            adapter.upDate(list);
                        } else {
                            showToastMsgShort(jsonEntry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // A parse failure is only logged: no toast is shown and upDate is not
                        // called.
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    public void initView() {
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new HardwareProjectAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void initTitle() {
        ((TextView) findViewById(R.id.center_view)).setText("硬件管理");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * Keeps the list it is given by reference rather than copying it; rows use the
     * person_permissions_item layout.
     */
    class HardwareProjectAdapter extends RecyclerView.Adapter<HardwareProjectAdapter.MyHolder> {
        List<ProjectData> dataList;

        public HardwareProjectAdapter(List<ProjectData> datas) {
            dataList = datas;
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout linearLayout;
            TextView textView;

            public MyHolder(View itemView) {
                super(itemView);
                linearLayout = itemView.findViewById(R.id.item_linearlayout);
                textView = itemView.findViewById(R.id.item_textView);
            }
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_permissions_item, parent, false);
            return new MyHolder(inflate);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            holder.textView.setText(dataList.get(position).projectName);

            //项目点击事件
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // HardwareTypeActivity reads the projectId extra in initData and passes it on
                    // to every module screen.
                    Intent intent = new Intent(HardwareProjectListActivity.this, HardwareTypeActivity.class);
                    intent.putExtra("projectId", dataList.get(position).projectId);
                    intent.putExtra("projectName", dataList.get(position).projectName);
                    startActivity(intent);
                }
            });
        }

        public void upDate(List<ProjectData> datas) {
            this.dataList = datas;
            // Redraws every row, because the whole list may have been replaced or filtered.
            notifyDataSetChanged();
        }

    }
}
