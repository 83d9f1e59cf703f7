/*
 * Shows a list of ApprovalItemDataModel entries in a RecyclerView, one company_approval_item row
 * each, and reports confirm-button clicks by position. onBindViewHolder fills the row's text views
 * and photo, tags sureButton with the row position and registers the adapter itself as its click
 * listener. onClick reads that tag back and forwards it to the OnItemClickLiener set through
 * setOnItemClickLiener. upDate swaps in a new list and rebinds every row.
 */
package com.miretor.gomeet.activity.recordandwagesbill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;

import java.util.List;

class CompanyApprovalAdapter extends RecyclerView.Adapter<CompanyApprovalAdapter.MyHolder> implements View.OnClickListener{
    Context context;
    /**
     * Must be non-null, because getItemCount and onBindViewHolder read it directly. It is the
     * caller's list, not a copy.
     */
    List<ApprovalItemDataModel> list;
    public CompanyApprovalAdapter(Context context, List<ApprovalItemDataModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        // Clicks before a listener is registered are dropped. The cast only holds for views tagged
        // with an Integer, which onBindViewHolder does for sureButton.
        if (mOnItemClickLiener != null) {
            // 注意这里使用getTag方法获取数据
            mOnItemClickLiener.onItemClickLiener((Integer) view.getTag());
        }
    }

    public interface OnItemClickLiener {
        void onItemClickLiener(int position);
    }

    private OnItemClickLiener mOnItemClickLiener;
    public void setOnItemClickLiener(OnItemClickLiener mOnItemClickLiener) {
        this.mOnItemClickLiener = mOnItemClickLiener;
    }

    /**
     * Replaces the list reference and asks RecyclerView to rebind all rows, which also refreshes
     * the position tags on the buttons.
     */
    public void upDate(List<ApprovalItemDataModel> list){
        this.list = list;
        notifyDataSetChanged();
    }
    class MyHolder extends RecyclerView.ViewHolder {
        TextView projectName,name,idNumber,jobName,phoneNumber,unuseTime,contextText;
        ImageView image;
        Button sureButton;
        public MyHolder(@NonNull View view) {
            super(view);
            projectName=view.findViewById(R.id.projectName);
            name=view.findViewById(R.id.name);
            idNumber=view.findViewById(R.id.idNumber);
            jobName=view.findViewById(R.id.jobName);
            phoneNumber=view.findViewById(R.id.phoneNumber);
            unuseTime=view.findViewById(R.id.unuseTime);
            contextText=view.findViewById(R.id.contextText);
            image=view.findViewById(R.id.image);
            sureButton=view.findViewById(R.id.sureButton);

        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.company_approval_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.projectName.setText(list.get(position).getProjectName());
        holder.name.setText(list.get(position).getVisitorName());
        holder.idNumber.setText(list.get(position).getIdNumber());
        holder.jobName.setText(list.get(position).getVisitorJob());
        holder.phoneNumber.setText(list.get(position).getVisitorPhone());
        holder.unuseTime.setText(list.get(position).getVisitorTermOfValidity());
        holder.contextText.setText(list.get(position).getVisitorReason());
        // A row with an empty photo path clears the image view.
        if(!list.get(position).getVisitorPhoto().equals("")){
            Glide.with(context).load(""+list.get(position).getVisitorPhoto()).into(holder.image);
        } else {
            Glide.with(context).clear(holder.image);
            holder.image.setImageDrawable(null);
        }
        // The tag is the position at bind time. If items move without a rebind, it can point at a
        // different entry.
        holder.sureButton.setTag(position);
        holder.sureButton.setOnClickListener(this);



    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
