/*
 * Binds each CompanyPageDataModel row to a partition_item layout, showing the unit name and its
 * four counts. Tapping a row opens CompanyDetailActivity for that row's authorityId. The owner
 * hands in the list at construction and calls update after refilling it.
 */
package com.miretor.gomeet.fragment.companyfragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;

import java.util.List;

class PartitionAdapter extends RecyclerView.Adapter<PartitionAdapter.MyHolder>{
    Context context;
    List<CompanyPageDataModel> list;


    public PartitionAdapter(Context context, List<CompanyPageDataModel> list) {
        this.context = context;
        // The list is kept by reference, so any change the caller makes to it shows up after the
        // next notify.
        this.list = list;
    }

    /**
     * Replaces the list reference and redraws every row; it does not compute which rows changed.
     */
    public void update(List<CompanyPageDataModel> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public PartitionAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.partition_item,parent,false);
        PartitionAdapter.MyHolder holder = new PartitionAdapter.MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.name.setText(list.get(position).authorityName);
        holder.dongProjectNum.setText(list.get(position).inProjectCount);
        holder.workerNum.setText(list.get(position).inWorkerCount);
        holder.managerNum.setText(list.get(position).projectManageCount);
        holder.todayWorkerNum.setText(list.get(position).todayAttendanceCount);
        // A new listener is set on each bind, because recycled holders would otherwise keep the
        // click target of the row they showed before.
        holder.allLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,CompanyDetailActivity.class);
                // position is the value captured at bind time; the id is read when the row is
                // tapped, not when it is bound.
                intent.putExtra("authorityId",list.get(position).authorityId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly, so an empty list shows no rows.
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        TextView name,dongProjectNum,workerNum,managerNum,todayWorkerNum;
        LinearLayout allLinearLayout;
        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            dongProjectNum = (TextView) itemView.findViewById(R.id.dongProjectNum);
            workerNum = (TextView) itemView.findViewById(R.id.workerNum);
            managerNum = (TextView) itemView.findViewById(R.id.managerNum);
            todayWorkerNum = (TextView) itemView.findViewById(R.id.todayWorkerNum);
            // The Java field is allLinearLayout, while the layout id it reads is allLinerLayout.
            allLinearLayout = (LinearLayout) itemView.findViewById(R.id.allLinerLayout);
        }
    }
}
