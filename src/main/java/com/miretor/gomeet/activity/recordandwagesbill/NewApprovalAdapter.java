/*
 * Lists projects by name. Tapping a row starts CompanyApprovalList with that row's project id
 * under the "projectId" extra. upDate swaps in a new list and redraws all rows, and a null list
 * shows no rows.
 */
package com.miretor.gomeet.activity.recordandwagesbill;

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
import com.miretor.gomeet.domain.RecordAndWagesData;

import java.util.List;

/**
 * One row per project with pending visitor applications. Tapping a row opens that project's
 * applications in CompanyApprovalList.
 */
class NewApprovalAdapter extends RecyclerView.Adapter<NewApprovalAdapter.MyHolder> {
    Context context;
    /**
     * Replaced as a whole by upDate. A null value is allowed and counts as empty.
     */
    List<RecordAndWagesData> list;

    public NewApprovalAdapter(Context context, List<RecordAndWagesData> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the reference and calls notifyDataSetChanged, so every visible row is rebound. Without
     * the notify call, the view would keep showing the old rows.
     */
    public void upDate(List<RecordAndWagesData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        TextView projectName;

        public MyHolder(@NonNull View view) {
            super(view);
            linearLayout = view.findViewById(R.id.linearLayout);
            projectName = view.findViewById(R.id.tv_projectname);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's. attachToRoot is false
        // because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.message_new_approval_adapter, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.projectName.setText(list.get(position).getProjectName());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CompanyApprovalList.class);
                // The row is looked up at tap time using the position captured at bind, so the id
                // comes from the list held at that moment.
                intent.putExtra("projectId", list.get(position).getProjectId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
