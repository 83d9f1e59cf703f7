package com.miretor.gomeet.activity.group.application;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.RefusedWorkerListItemBinding;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拒用工人：集团的拒用（黑名单）人员列表，点击进入 RefusedWorkerDetailActivity（rslId），
 * 详情里移除后返回 19 + refresh，列表重新加载。
 */
public class RefusedWorkerListActivity extends BaseActivity {
    public List<RefusedWorkerData> list = new ArrayList<>();
    public RefusedWorkerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refused_worker_list);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.refused_worker_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RefusedWorkerAdapter();
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 19 && data != null && data.getBooleanExtra("refresh", false)) {
            loadData();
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
                mDialog.setMessage("获取数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, String> params = new HashMap<>();
                putRoleIdAndCurrId(params);
                params.put("userId", User.getInstance().getUserId());
                return WebOkHttpApi.doPost("groups/worker/queryBlacklistWorkerList/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(s);
                    JSONObject entry = json.getJSONObject("entry");
                    if (getRespCode(json) != 1) {
                        showToastMsgShort(entry.getString("respMsg"));
                        return;
                    }
                    list.clear();
                    JSONArray array = JsonUtils.getJSONArray(entry, "result");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        RefusedWorkerData data = new RefusedWorkerData();
                        data.rslId = JsonUtils.getJsonValue(o, "rslId", "");
                        data.name = JsonUtils.getJsonValue(o, "name", "");
                        data.idNumber = JsonUtils.getJsonValue(o, "idNumber", "");
                        data.projectId = JsonUtils.getJsonValue(o, "projectId", "");
                        data.projectName = JsonUtils.getJsonValue(o, "projectName", "");
                        data.createUser = JsonUtils.getJsonValue(o, "createUser", "");
                        data.createUserName = JsonUtils.getJsonValue(o, "createUserName", "");
                        data.createTime = JsonUtils.getJsonValue(o, "createTime", "");
                        data.createTimeStr = JsonUtils.getJsonValue(o, "createTimeStr", "");
                        data.createRole = JsonUtils.getJsonValue(o, "createRole", "");
                        list.add(data);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    class RefusedWorkerAdapter extends RecyclerView.Adapter<RefusedWorkerAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(RefusedWorkerListItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            final RefusedWorkerData data = list.get(position);
            holder.binding.checkBox.setVisibility(View.GONE);
            holder.binding.itemName.setText(data.name);
            holder.binding.itemIdnumber.setText(data.idNumber);
            holder.binding.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RefusedWorkerDetailActivity.class);
                    intent.putExtra("rslId", data.rslId);
                    startActivityForResult(intent, 19);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            RefusedWorkerListItemBinding binding;

            MyHolder(RefusedWorkerListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
