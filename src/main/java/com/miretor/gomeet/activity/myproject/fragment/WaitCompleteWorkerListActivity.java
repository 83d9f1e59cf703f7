/*
 * Shows the workers passed in by the caller as a vertical list, each row with a name and photo,
 * and opens WaitCompleteItemActivity for the tapped worker. onCreate calls initTitle and then
 * initView. initTitle sets the title, hides the right-hand header view and copies the "list",
 * "projectId" and "projectName" extras into fields. initView then hands that list to
 * WorkerAdapter. Each row's click handler reads the project fields and that row's WorkerData to
 * build the next intent.
 */
package com.miretor.gomeet.activity.myproject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WaitCompleteWorkerListActivity extends BaseActivity {


    public RecyclerView recyclerView;
    public WorkerAdapter adapter;
    /**
     * The empty list set here is replaced in initTitle by the "list" extra, which is null when
     * that extra is absent.
     */
    public List<WorkerData> list = new ArrayList<>();
    public String projectId;
    public String projectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_complete_worker_list);
        // initTitle must run first because it loads list and the project fields; if the order were
        // swapped, the adapter would get the initial empty list instead.
        initTitle();
        initView();
    }

    public void initTitle(){
        TextView v = (TextView)findViewById(R.id.center_view);
        v.setText("工人列表");
        View rightView = findViewById(R.id.right_view);
        rightView.setVisibility(View.INVISIBLE);
        // Unchecked cast of the Serializable extra; an extra of a different type throws
        // ClassCastException here.
        list = (List<WorkerData>)getIntent().getSerializableExtra("list");
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
    }

    public void initView(){
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(WaitCompleteWorkerListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter stores this same list reference, so it keeps its own copy of the reference
        // even if the field is reassigned later.
        adapter = new WorkerAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    class WorkerAdapter extends RecyclerView.Adapter<WorkerAdapter.MyHolder> {

        List<WorkerData> dataList;

        public WorkerAdapter(List<WorkerData> dataList) {
            this.dataList = dataList;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_name_nextstep, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            holder.name.setText(dataList.get(position).name);
            // Glide loads the worker's verifyPhoto into the row image and shows the portrait
            // drawable if the load fails.
            Glide.with(WaitCompleteWorkerListActivity.this).load(dataList.get(position).verifyPhoto)
                    .error(getResources().getDrawable(R.drawable.portrait))
                    .into(holder.image);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The next screen gets the project id and name from this activity's intent,
                    // plus the tapped worker's id, name and id number.
                    Intent intent = new Intent(WaitCompleteWorkerListActivity.this, WaitCompleteItemActivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("workerId", dataList.get(position).workerId);
                    intent.putExtra("workerName", dataList.get(position).name);
                    intent.putExtra("idNumber", dataList.get(position).idNumber);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list, for example when the "list" extra was missing, gives zero rows instead
            // of a NullPointerException.
            return dataList == null ? 0 : dataList.size();
        }


        /**
         * Looks up the row container, name and image views once per inflated row so that binding
         * can reuse them.
         */
        class MyHolder extends RecyclerView.ViewHolder {

            LinearLayout item;
            TextView name;
            ImageView image;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                name = itemView.findViewById(R.id.name);
                image = itemView.findViewById(R.id.image);
            }
        }
    }
}
