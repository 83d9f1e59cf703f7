/*
 * Lists projects by name in a RecyclerView. Each bound row gets a click listener that starts
 * GatePermissionsManager with the row's project id as the "projectId" extra. upDate swaps in a new
 * list and redraws every row.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;

import java.util.List;

/**
 * One row per project. Tapping a row opens that project's gate permissions in GatePermissionsManager.
 */
class PersonPermissionsAdapter extends RecyclerView.Adapter<PersonPermissionsAdapter.MyHolder> {
    Context context;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    List<MyData> list;

    PersonPermissionsAdapter(Context context, List<MyData> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference instead of editing the old list, then notifies a full data
     * change, because no per-item differences are tracked.
     */
    void upDate(List<MyData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        TextView textView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.item_linearlayout);
            textView = itemView.findViewById(R.id.item_textView);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params, while
        // RecyclerView itself attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_permissions_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.textView.setText(list.get(position).projectName);
        //项目点击事件
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GatePermissionsManager.class);
                intent.putExtra("projectId", list.get(position).projectId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
