/*
 * Shows a vertical list of salary settlement records that the launching Intent passes in, with one
 * row per record giving its date range and confirmed amount. Tapping a row opens
 * WorkerSettlementListDetailActivity for that record's salaryId, using request code 102. The row
 * click forwards the edit flag and the project and team names this screen received. When that
 * detail screen comes back with result code 102 for the same request, this screen finishes as
 * well, so a saved edit also closes the list.
 */
package com.miretor.gomeet.activity.newwages;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WorkerSettlementListActivity extends BaseActivity{

    /**
     * Replaced in onCreate by the serialized "list" extra. The adapter reads this field directly
     * on every bind and count, so it must be assigned before the adapter is attached.
     */
    public List<SettlementDetailDataModel> list = new ArrayList<>();
    public RecyclerView recyclerView;
    public WorkerSettlementListAdapter adapter;
    public String projectName;
    public String teamName;

    /**
     * Stays false when the Intent has no "canEdit" extra, and is passed on unchanged to every
     * detail screen opened from here.
     */
    public boolean canEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_settlement_list);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        projectName = getIntent().getStringExtra("projectName");
        teamName = getIntent().getStringExtra("teamName");
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        // The cast is unchecked, so the extra must be a Serializable List whose items are
        // SettlementDetailDataModel.
        list = (List<SettlementDetailDataModel>) getIntent().getSerializableExtra("list");
        recyclerView = findViewById (R.id.project_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // As an inner class, the adapter holds no data of its own. It reads list, canEdit,
        // projectName and teamName from this activity when it binds.
        adapter = new WorkerSettlementListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 102. The detail screen calls setResult(102) only after a successful
        // save, so this screen closes only after an edit has been saved.
        if(resultCode == 102 && requestCode == 102){
            finish();
        }
    }

    /**
     * 工资结算工人列表展示
     */
    class WorkerSettlementListAdapter extends RecyclerView.Adapter<WorkerSettlementListAdapter.MyHolder> {

        class MyHolder extends RecyclerView.ViewHolder{

            LinearLayout item;
            TextView settlementTime;
            TextView settlementMoney;

            public MyHolder (View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                settlementTime = itemView.findViewById(R.id.settlementTime);
                settlementMoney = itemView.findViewById(R.id.settlementMoney);
            }

        }



        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyHolder holder = new MyHolder(LayoutInflater.from(parent.getContext ())
                    .inflate(R.layout.worker_settlement__list_item, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // Each '-' in both dates becomes '.', and the two results are then joined with a
            // single '-'. That keeps the separator between start and end distinct from the
            // separators inside each date.
            holder.settlementTime.setText("结算时段：" + list.get(position).settlementDateStart.replace("-",".") + "-"+list.get(position).settlementDateEnd.replace("-","."));
            holder.settlementMoney.setText("结算金额：" + list.get(position).confirmMoney);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WorkerSettlementListActivity.this,WorkerSettlementListDetailActivity.class);
                    // The record is looked up by the position captured when the row was bound. The
                    // click therefore always refers to that row's index in list.
                    intent.putExtra("salaryId", list.get(position).salaryId);
                    intent.putExtra("canEdit",canEdit);
                    intent.putExtra("projectName",projectName);
                    intent.putExtra("teamName",teamName);
                    // Request code 102 is the one onActivityResult checks before it finishes this
                    // screen.
                    startActivityForResult(intent,102);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
