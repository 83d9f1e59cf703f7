/*
 * Binds CompanyPageDataModel rows to the same partition_item layout as PartitionAdapter, and uses
 * the same fields for the name and the four counts. It differs in the tap action: each row's
 * reincarnation flag selects the screen that opens. Rows that are true open CompanyDetailActivity
 * with the authorityId, so the user can drill down another level. Rows that are false open
 * CompanyAuthDetailActivity with both the id and the name.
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

class PartitionDetailAdapter extends RecyclerView.Adapter<PartitionDetailAdapter.MyHolder>{
    Context context;
    /**
     * Shared by reference with the caller, which refills it and then calls update.
     */
    List<CompanyPageDataModel> list;


    public PartitionDetailAdapter(Context context, List<CompanyPageDataModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps in the given list and redraws every row without per-item animations.
     */
    public void update(List<CompanyPageDataModel> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public PartitionDetailAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.partition_item,parent,false);
        PartitionDetailAdapter.MyHolder holder = new PartitionDetailAdapter.MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Each row is bound from the item at its current adapter position, so the shown values
        // follow the order of the list.
        holder.name.setText(list.get(position).authorityName);
        holder.dongProjectNum.setText(list.get(position).inProjectCount);
        holder.workerNum.setText(list.get(position).inWorkerCount);
        holder.managerNum.setText(list.get(position).projectManageCount);
        holder.todayWorkerNum.setText(list.get(position).todayAttendanceCount);
        // The listener is set again on every bind, so a recycled holder takes the target of the
        // row it now shows.
        holder.allLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag defaults to false when the server leaves it out, so such rows open the
                // auth detail screen.
                if (list.get(position).reincarnation){
                    Intent intent = new Intent(context,CompanyDetailActivity.class);
                    intent.putExtra("authorityId",list.get(position).authorityId);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context,CompanyAuthDetailActivity.class);
                    intent.putExtra("authorityId",list.get(position).authorityId);
                    // Only this branch also passes the name, for use by the auth detail screen.
                    intent.putExtra("authorityName",list.get(position).authorityName);
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning the list size means an empty list leaves the RecyclerView blank.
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
            // The field name differs from its layout id, allLinerLayout, which is the id that must
            // exist in partition_item.
            allLinearLayout = (LinearLayout) itemView.findViewById(R.id.allLinerLayout);
        }
    }
}
