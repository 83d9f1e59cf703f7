/*
 * Binds a list of NewBlackProjectData into the shared choose_item layout, showing each projectName
 * in item_name. The click handler passes the project's id and name to the next screen as the
 * "projectId" and "projectName" extras. upData swaps in a new list.
 */
package com.miretor.gomeet.fragment.homefragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;

import java.util.List;

/**
 * One row per project. Tapping a row opens that project's workers in NewBlackWorkerListActivity,
 * where workers are marked as refused.
 */
class NewBlackWorkerProjectListAdapter extends RecyclerView.Adapter<NewBlackWorkerProjectListAdapter.MyHolder> {
    Context context;
    List<NewBlackProjectData> list;

    NewBlackWorkerProjectListAdapter(Context context, List<NewBlackProjectData> list) {
        this.context = context;
        this.list = list;
    }

    void upData(List<NewBlackProjectData> list) {
        // Keeps the caller's list rather than a copy and redraws every row; a null list is allowed
        // and shows no rows.
        this.list = list;
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_name);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.textView.setText(list.get(position).projectName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read when the tap happens, using the position this row was bound
                // with.
                Intent intent = new Intent(context, NewBlackWorkerListActivity.class);
                intent.putExtra("projectId", list.get(position).projectId);
                intent.putExtra("projectName", list.get(position).projectName);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return list == null ? 0 : list.size();
    }
}
