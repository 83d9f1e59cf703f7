/*
 * Binds worker rows into list items that show name, ID number, status and job type, and opens the
 * worker detail screen on tap. It draws from whatever list it was last given, which the activity
 * shares and fills in place.
 */
package com.miretor.gomeet.activity.group.application;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailWithoutProjectActivity;

import java.util.List;

class WorkerLibraryListAdapter extends RecyclerView.Adapter<WorkerLibraryListAdapter.MyHolder> {
    List<WorkerLibraryDataModel> dataList;
    Context context;
    WorkerLibraryListAdapter(Context context, List<WorkerLibraryDataModel> dataList){
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * Swaps in the given list and redraws every row; nothing is diffed, so the whole list is bound
     * again.
     */
    void upDate(List<WorkerLibraryDataModel> newList) {
        dataList = newList;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public WorkerLibraryListAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.worker_library_list_item, parent, false);
        return new WorkerLibraryListAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkerLibraryListAdapter.MyHolder holder, int position) {
        holder.workerName.setText(dataList.get(position).workerName);
        holder.workerIdNumber.setText(dataList.get(position).idNumber);
        // Status "01" shows as present in blue and "02" as left in red; any other value shows an
        // empty label.
        if (dataList.get(position).workerStatus.equals("01")) {
            holder.workerStatus.setText("在场");
            holder.workerStatus.setTextColor(Color.parseColor("#1B85FC"));
        } else if (dataList.get(position).workerStatus.equals("02")) {
            holder.workerStatus.setText("已退场");
            holder.workerStatus.setTextColor(Color.parseColor("#FC2130"));
        } else {
            holder.workerStatus.setText("");
        }
        holder.workerType.setText(dataList.get(position).jobType);
        // On tap, the detail screen receives this row's workerId and subcontractorId as "workerId"
        // and "subId".
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewWorkerDetailWithoutProjectActivity.class);
                intent.putExtra("workerId", dataList.get(position).workerId);
                intent.putExtra("subId", dataList.get(position).subcontractorId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the item's views found once when the row is inflated, so binding does not look them up
     * again.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        LinearLayout item;
        TextView workerName;
        TextView workerIdNumber;
        TextView workerStatus;
        TextView workerType;
        public MyHolder(View view){
            super(view);
            item = view.findViewById(R.id.item);
            workerName = view.findViewById(R.id.item_name);
            workerIdNumber = view.findViewById(R.id.item_idnumber);
            workerStatus = view.findViewById(R.id.item_status);
            workerType = view.findViewById(R.id.item_type);
        }
    }
}
