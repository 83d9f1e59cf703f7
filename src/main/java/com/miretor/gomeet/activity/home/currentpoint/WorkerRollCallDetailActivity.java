package com.miretor.gomeet.activity.home.currentpoint;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivityWorkerRollCallDetailBinding;
import com.miretor.gomeet.databinding.RollCallDetailItemBinding;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.my_interface.OnGetNetDataListener;
import com.miretor.gomeet.utils.GetNetDataUtil;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个工人当天的点名记录，可改写该工人的点名
 */
public class WorkerRollCallDetailActivity extends BaseActivity {

    private ActivityWorkerRollCallDetailBinding binding;
    private Dialog listViewDialog;
    private RollCallDetailAdapter adapter;
    private List<RecordData> list = new ArrayList<>();

    public String projectId;
    public String projectName;
    public String subcontractorId;
    public String contractName;
    public String signDate;
    public RollCallWorkerData workerData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWorkerRollCallDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titlebar.tvTitle.setText("点名详情");
        binding.titlebar.tvSubmit.setVisibility(View.INVISIBLE);
        initView();
        initData();
        loadData();
    }

    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.lvPulllistview.setLayoutManager(linearLayoutManager);
        adapter = new RollCallDetailAdapter();
        binding.lvPulllistview.setAdapter(adapter);

        final String[] options = new String[]{"0", "1"};
        binding.changeRollCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listViewDialog = ListViewDialog.getDialog(WorkerRollCallDetailActivity.this, "写点名", options,
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                listViewDialog.dismiss();
                                writeRollCall(position);
                            }
                        }, PopUtils.dip2px(WorkerRollCallDetailActivity.this, 300));
                listViewDialog.show();
            }
        });
    }

    public void initData() {
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        contractName = getIntent().getStringExtra("contractName");
        signDate = getIntent().getStringExtra("signDate");
        workerData = (RollCallWorkerData) getIntent().getSerializableExtra("workerData");

        binding.tvProjectName.setText(projectName);
        binding.tvContratorName.setText(contractName);
        binding.tvTimedate.setText(signDate);
        binding.rollCall.setText(workerData.rollCallNumber);
    }

    public void loadData() {
        Map<String, Object> param = new HashMap<>();
        param.put("projectId", projectId);
        param.put("subcontractorId", subcontractorId);
        param.put("signDate", signDate);
        param.put("workerId", workerData.teamLeaderId);
        GetNetDataUtil.getPostJsonData(this, "attendance/rollCall/queryWorkerRollCallRecord/v1", param, new OnGetNetDataListener() {
            @Override
            public void returnData(String result) {
                try {
                    list.clear();
                    JSONArray resultArray = new JSONArray(result);
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject json = resultArray.getJSONObject(i);
                        RecordData data = new RecordData();
                        data.accountName = JsonUtils.getJsonValue(json, "accountName", "");
                        data.rollCallNumber = JsonUtils.getJsonValue(json, "rollCallNumber", "0");
                        data.createTime = JsonUtils.getJsonValue(json, "createTime", "");
                        list.add(data);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void writeRollCall(final int rollCallNumber) {
        List<String> workerIds = new ArrayList<>();
        workerIds.add(workerData.teamLeaderId);
        Map<String, Object> param = new HashMap<>();
        param.put("userId", User.getInstance().getUserId());
        param.put("roleId", User.getInstance().getRoleId());
        param.put("projectId", projectId);
        param.put("subContractorId", subcontractorId);
        param.put("signDate", signDate);
        param.put("rollCallNumber", rollCallNumber);
        param.put("workerIds", workerIds);
        GetNetDataUtil.getPostJsonData(this, "attendance/rollCall/multipartWriteRollCallWorker/v1", param, new OnGetNetDataListener() {
            @Override
            public void returnData(String result) {
                showToastMsgShort("操作成功");
                workerData.rollCallNumber = String.valueOf(rollCallNumber);
                binding.rollCall.setText(workerData.rollCallNumber);
                loadData();
            }
        });
    }

    class RecordData {
        String accountName;
        String rollCallNumber;
        String createTime;
    }

    class RollCallDetailAdapter extends RecyclerView.Adapter<RollCallDetailAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MyHolder(RollCallDetailItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }

        @Override
        public void onBindViewHolder(MyHolder myHolder, int i) {
            RecordData item = list.get(i);
            myHolder.itemBinding.rollCallName.setText(item.accountName);
            myHolder.itemBinding.rollCallStatus.setText("0".equals(item.rollCallNumber) ? "未到" : "已到");
            myHolder.itemBinding.rollCallTime.setText(item.createTime);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            RollCallDetailItemBinding itemBinding;

            public MyHolder(RollCallDetailItemBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }
        }
    }
}
