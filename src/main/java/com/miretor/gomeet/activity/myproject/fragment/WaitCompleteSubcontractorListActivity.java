/*
 * Lists the teams handed over in the launching Intent, one row per team with its name and worker
 * count, and opens the per-team worker list when a row is tapped. initTitle sets the header and
 * copies the team list and project identifiers from the Intent. initView then builds a vertical
 * RecyclerView with an adapter over that same list. A row tap passes that team's detail list and
 * the project identifiers on to the next screen.
 */
package com.miretor.gomeet.activity.myproject.fragment;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WaitCompleteSubcontractorListActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public SubcontractorAdapter adapter;
    /**
     * Replaced in initTitle by the Intent's list, which is null when the extra is absent; the
     * adapter copes with null.
     */
    public List<SubcontractorData> list = new ArrayList<>();
    public String projectId, projectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_complete_subcontractor_list);
        // initTitle must run first: it assigns list, and initView hands that reference to the
        // adapter; reversed, the adapter would keep the initial empty list.
        initTitle();
        initView();
    }

    public void initTitle() {
        TextView centerView = findViewById(R.id.center_view);
        centerView.setText("班组列表");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        // Unchecked cast: the extra is only assumed to be a list of SubcontractorData, as the
        // worker screen sends it.
        list = (List<SubcontractorData>) getIntent().getSerializableExtra("list");
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
    }

    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SubcontractorAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads rows directly from the list reference given at construction; nothing here copies or
     * changes it.
     */
    class SubcontractorAdapter extends RecyclerView.Adapter<SubcontractorAdapter.MyHolder> {
        List<SubcontractorData> dataList;

        public SubcontractorAdapter(List<SubcontractorData> dataList) {
            this.dataList = dataList;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.name_count_next_item, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.name.setText(dataList.get(position).contractName);
            // The count string from the server is shown with a suffix appended, for example
            // workerCount "5" is shown as 5 followed by the suffix.
            holder.count.setText(dataList.get(position).workerCount + "人");
            // A new listener is set on every bind, replacing any listener left on a recycled row,
            // and it uses the row at the captured position.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WaitCompleteSubcontractorListActivity.this, WaitCompleteWorkerListActivity.class);
                    // Only this team's workers go on, along with the project identifiers read from
                    // the Intent.
                    intent.putExtra("list", (Serializable) dataList.get(position).detailList);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectName", projectName);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list, from a missing extra, counts as zero rows instead of throwing.
            return null == dataList ? 0 : dataList.size();
        }

        /**
         * Looks up the row's container, name and count views once, so binding does no further
         * findViewById calls.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            TextView name, count;

            public MyHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                name = itemView.findViewById(R.id.name);
                count = itemView.findViewById(R.id.count);
            }
        }
    }
}
