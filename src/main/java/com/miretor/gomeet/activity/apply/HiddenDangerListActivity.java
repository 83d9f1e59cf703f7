/*
 * Shows a project's hidden-danger records in a vertical RecyclerView and reloads them from the
 * server each time the screen resumes. The project id arrives in the launching intent. It is sent
 * to the list query and forwarded to the add screen opened from the title bar. Each response
 * clears and refills the shared list field, which the inner adapter reads directly for its row
 * count and binding. Each row's delete button posts that row's risk id, shows a toast and reloads
 * the list.
 */
package com.miretor.gomeet.activity.apply;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivityHiddenDangerListBinding;
import com.miretor.gomeet.databinding.HiddenDangerListItemBinding;
import com.miretor.gomeet.utils.GetNetDataUtil;
import com.miretor.gomeet.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HiddenDangerListActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any init method runs, because initTitle and initView both reach
     * views through it.
     */
    private ActivityHiddenDangerListBinding binding;
    private String projectId, projectName;
    /**
     * Created when the field is initialised; it has no data of its own and reads the outer list on
     * every count and bind.
     */
    private HiddenDangerListAdapter adapter = new HiddenDangerListAdapter();
    /**
     * Always the same instance, cleared and refilled in place, so the adapter never needs a new
     * reference.
     */
    private List<HiddenDangerListData> list =new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHiddenDangerListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Runs first so projectId is already set when the title click or the onResume load reads
        // it.
        initData();
        initTitle();
        initView();
    }

    private void initData() {
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");

    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.recyclerView.setAdapter(adapter);

    }

    private void initTitle() {
        binding.title.tvTitle.setText("隐患列表");

        binding.title.tvSubmit.setText("新增");
        binding.title.tvSubmit.setOnClickListener(v -> {
            Intent intent = new Intent(HiddenDangerListActivity.this,NewHiddenDangerActivity.class);
            intent.putExtra("projectId",projectId);
            startActivity(intent);
        });
    }

    /**
     * Posts the project id to the risk-list endpoint and rebuilds the list from a JSON array
     * response, using an empty string as the fallback for every field.
     */
    private void loadData() {
        //查询工程风险列表
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        GetNetDataUtil.getPostJsonData(HiddenDangerListActivity.this, "smartSite/risk/queryProjectRiskList/v1", params, json -> {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(json);
                // Clearing before the refill keeps reloads from piling up: five rows followed by a
                // reload that returns three leaves three, not eight.
                list.clear();
                // An empty array leaves the list empty, but the notify below still runs so old
                // rows disappear.
                if (jsonArray.length()>0){
                    for (int i =0;i<jsonArray.length();i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        HiddenDangerListData data = new HiddenDangerListData();
                        data.riskId = JsonUtils.getJsonValue(object, "riskId", "");
                        data.riskDesc = JsonUtils.getJsonValue(object, "riskDesc", "");
                        data.riskStatus = JsonUtils.getJsonValue(object, "riskStatus", "");
                        data.riskPositionValue = JsonUtils.getJsonValue(object, "riskPositionValue", "");
                        data.uploadUserName = JsonUtils.getJsonValue(object, "uploadUserName", "");
                        data.createTime = JsonUtils.getJsonValue(object, "createTime", "");
                        list.add(data);
                    }
                }
                // A full refresh is used because any row may have changed, been added or been
                // removed.
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // A response that is not a JSON array is logged and the current rows are kept.
                e.printStackTrace();
                adapter.notifyDataSetChanged();
            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means that returning from the add screen queries
        // the list again, so the new record shows up.
        loadData();
    }

    private class HiddenDangerListAdapter extends RecyclerView.Adapter<HiddenDangerListAdapter.MyHolder> {

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            HiddenDangerListItemBinding itemBinding = HiddenDangerListItemBinding.inflate(
                    LayoutInflater.from(parent.getContext())
                    ,parent,false);
            return new MyHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.itemBinding.riskDesc.setText(list.get(position).riskDesc);
            holder.itemBinding.riskStatus.setText(list.get(position).riskStatus);
            holder.itemBinding.riskPositionValue.setText(list.get(position).riskPositionValue);
            holder.itemBinding.uploadUserName.setText(list.get(position).uploadUserName);
            holder.itemBinding.createTime.setText(list.get(position).createTime);
            // Set on every bind, so a recycled holder's listener is replaced and targets the row
            // now shown.
            holder.itemBinding.delete.setOnClickListener(v -> {
                //删除风险
                Map<String, Object> params = new HashMap<>();
                params.put("riskId", list.get(position).riskId);
                GetNetDataUtil.getPostJsonData(HiddenDangerListActivity.this, "smartSite/risk/deleteRisk/v1", params, json -> {
                    showToastMsgShort("删除成功");
                    // After a successful delete the list is fetched again instead of removing the
                    // row locally.
                    loadData();
                });
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        private class MyHolder extends RecyclerView.ViewHolder {
            HiddenDangerListItemBinding itemBinding;

            public MyHolder(@NonNull HiddenDangerListItemBinding itemBinding) {

                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }
        }
    }

    /**
     * One row parsed from the list response; onBindViewHolder displays five of its fields.
     */
    private class HiddenDangerListData {
        public String riskId;
        public String riskDesc;
        public String riskStatus;
        public String riskPositionCode;
        public String riskPositionValue;
        public String uploadUserId;
        public String uploadUserName;
        public String uploadUserRoleId;
        public String createTime;
    }
}
